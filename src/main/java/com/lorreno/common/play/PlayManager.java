/*
 * Wraps one native player object behind a Java instance and keeps its handle in mHandle. The
 * constructor creates the object; each public method checks that the handle is nonzero and then
 * forwards its arguments, plus the handle as the last argument, to a private static native method
 * of the same or a related name. When the handle is zero, a method does nothing, or returns false,
 * 0 or FAIL depending on its return type. destroyObject releases the native object and zeroes the
 * handle, so every later call takes the early-return path.
 */
package com.lorreno.common.play;

public class PlayManager {
	/**
	 * Result codes for the int-returning wrappers. The Java side only ever produces FAIL itself,
	 * when there is no native object; any other int is whatever the native call returned, passed
	 * through unchanged.
	 */
	public final static int FAIL = -1;

	public final static int OK = 1;

	public enum PLAY_STATUS {
		STATUS_PLAYING, STATUS_STOPED, STATUS_PAUSE, STATUS_REQUESING, STATUS_FAILED
	};

	public enum RECORD_TYPE {
		RECORDER_TYPE_DAV, RECORDER_TYPE_MP4
	};

	/**
	 * Handle to the native object. Zero means there is none, either because it was destroyed or
	 * because createObject yielded zero. It is written only by the constructor and destroyObject,
	 * and it is read by every wrapper as its final native argument.
	 */
	private long mHandle = 0;

	public PlayManager() {
		// The native library must already be loaded at this point, or this call throws
		// UnsatisfiedLinkError. If it returns 0, the instance behaves as if it were already
		// destroyed.
		mHandle = createObject();
	}

	/**
	 * Can be called more than once. The first call frees the native object; later calls see a zero
	 * handle and return at once. Nothing else in this class frees the object, so the owner must
	 * call this when done.
	 */
	public void destroyObject() {
		if (mHandle != 0) {
			destroyObject(this.mHandle);
			// Zeroing the handle right after release stops any wrapper from passing the freed
			// handle to native code again.
			this.mHandle = 0;
		}
	}

	/**
	 * The native setKey returns a boolean, but this wrapper drops it, so callers can't tell
	 * whether the key was accepted.
	 */
	public void setKey(String keysString) {
		if (mHandle == 0) {
			return;
		}
		setKey(keysString, this.mHandle);
	}

	public void setCleanScreenColor(int c_nRed, int c_nGreen, int c_nBlue,
			int c_nAlpha) {
		if (mHandle == 0) {
			return;
		}
		setCleanScreenColor(c_nRed, c_nGreen, c_nBlue, c_nAlpha, this.mHandle);
	}

	public void playAsync() {
		if (mHandle == 0) {
			return;
		}
		playAsync(this.mHandle);
	}

	public void pauseAsync() {
		if (mHandle == 0) {
			return;
		}
		pauseAsync(this.mHandle);
	}

	public void resumeAsync() {
		if (mHandle == 0) {
			return;
		}
		resumeAsync(this.mHandle);
	}

	/**
	 * Goes to the separate native entry stopAsyncEx, not to the plain stopAsync, with the flag
	 * passed through as given.
	 */
	public void stopAsync(boolean bUpdateViewInfo) {
		if (mHandle == 0) {
			return;
		}
		stopAsyncEx(bUpdateViewInfo, this.mHandle);
	}

	public void stopAsync() {
		if (mHandle == 0) {
			return;
		}
		stopAsync(this.mHandle);
	}

	public void seekAsync(long timeStamp) {
		if (mHandle == 0) {
			return;
		}
		seekAsync(timeStamp, this.mHandle);
	}

	public void setIdentity() {
		if (mHandle == 0) {
			return;
		}
		setIdentity(this.mHandle);
	}

	public void scale(float scale) {
		if (mHandle == 0) {
			return;
		}
		scale(scale, this.mHandle);
	}

	/**
	 * Returns false when no native object exists; otherwise returns the native result as is.
	 */
	public boolean setViewProportion(int times, int type) {
		if (mHandle == 0) {
			return false;
		}
		return setViewProportion(times, type, this.mHandle);
	}

	public void translate(float tx, float ty) {
		if (mHandle == 0) {
			return;
		}
		translate(tx, ty, this.mHandle);
	}

	/**
	 * Begin, translating and end are separate calls. The wrapper enforces no order among them and
	 * only checks the handle, so any ordering the gesture needs is up to the caller.
	 */
	public boolean doTranslateBegin() {
		if (mHandle == 0) {
			return false;
		}
		return doTranslateBegin(this.mHandle);
	}

	public void doTranslating(float x, float y) {
		if (mHandle == 0) {
			return;
		}
		doTranslating(x, y, this.mHandle);
	}

	public boolean doTranslateEnd() {
		if (mHandle == 0) {
			return false;
		}
		return doTranslateEnd(this.mHandle);
	}

	/**
	 * Like the translate sequence, these three zoom calls are forwarded independently, with no
	 * state kept on the Java side between them.
	 */
	public void doEZoomBegin() {
		if (mHandle == 0) {
			return;
		}
		doEZoomBegin(this.mHandle);
	}

	public void doEZooming(float dbScale) {
		if (mHandle == 0) {
			return;
		}
		doEZooming(dbScale, this.mHandle);
	}

	public void doEZoomEnd() {
		if (mHandle == 0) {
			return;
		}
		doEZoomEnd(this.mHandle);
	}

	public boolean isFishEyeStream() {
		if (mHandle == 0) {
			return false;
		}
		return isFishEyeStream(this.mHandle);
	}

	public boolean isOptHandleOK(String handleName) {
		if (mHandle == 0) {
			return false;
		}
		return isOptHandleOK(handleName, this.mHandle);
	}

	/**
	 * Returns FAIL (-1) with no native object; otherwise returns the native int unchanged.
	 */
	public int setRealPlayPolicy(int leftPlayWay, int midPlayWay,
			int rightPlayWay) {
		if (mHandle == 0) {
			return FAIL;
		}
		return setRealPlayPolicy(leftPlayWay, midPlayWay, rightPlayWay,
				this.mHandle);
	}

	public void setPlayMethod(int leftPlayFPS, int leftPlayFGap,
			int rightPlayFPS, int rightPlayFGap) {
		if (mHandle == 0) {
			return;
		}
		setPlayMethod(leftPlayFPS, leftPlayFGap, rightPlayFPS, rightPlayFGap,
				this.mHandle);
	}

	public void setStreamType(int iStreamType) {
		if (mHandle == 0) {
			return;
		}
		setStreamType(iStreamType, this.mHandle);
	}

	public int getStreamType() {
		if (mHandle == 0) {
			return FAIL;
		}
		return getStreamType(this.mHandle);
	}

	public void setMaxScale(float fMaxScale) {
		if (mHandle == 0) {
			return;
		}
		setMaxScale(fMaxScale, this.mHandle);
	}

	/**
	 * Returns 0 when there is no native object, which can't be told apart from a native scale of
	 * 0.
	 */
	public float getScale() {
		if (mHandle == 0) {
			return 0;
		}
		return getScale(this.mHandle);
	}

	public float getTranslateX() {
		if (mHandle == 0) {
			return 0;
		}
		return getTranslateX(this.mHandle);
	}

	public float getTranslateY() {
		if (mHandle == 0) {
			return 0;
		}
		return getTranslateY(this.mHandle);
	}

	public void setStreamCallback(int type) {
		if (mHandle == 0) {
			return;
		}
		setStreamCallback(type, this.mHandle);
	}

	public void setNetWaitTime(int second) {
		if (mHandle == 0) {
			return;
		}
		setNetWaitTime(second, this.mHandle);
	}

	/**
	 * The surface is typed as Object and is not checked here; whether the type is acceptable is
	 * decided on the native side.
	 */
	public void setSurfaceView(Object surface) {
		if (mHandle == 0) {
			return;
		}
		setSurfaceView(surface, this.mHandle);
	}

	public void setPlayerListener(Object playerListener) {
		if (mHandle == 0) {
			return;
		}
		setPlayerListener(playerListener, this.mHandle);
	}

	/**
	 * A synchronous counterpart to pauseAsync that returns the native int. With no native object
	 * it returns FAIL, as resume, stop and seek below also do.
	 */
	public int pause() {
		if (mHandle == 0) {
			return FAIL;
		}
		return pause(this.mHandle);
	}

	public int resume() {
		if (mHandle == 0) {
			return FAIL;
		}

		return resume(this.mHandle);
	}

	public int stop() {
		if (mHandle == 0) {
			return FAIL;
		}

		return stop(this.mHandle);
	}

	public int seek(long timeStamp) {
		if (mHandle == 0) {
			return FAIL;
		}

		return seek(timeStamp, this.mHandle);
	}

	public boolean chooseAudio(int channelNo, boolean chooseOrNot) {
		if (mHandle == 0) {
			return false;
		}

		return chooseAudio(channelNo, chooseOrNot, this.mHandle);
	}

	public int getAudioChannelNum() {
		if (mHandle == 0) {
			return FAIL;
		}

		return getAudioChannelNum(this.mHandle);
	}

	/**
	 * FAIL is widened to the long -1 here, so a native time value of -1 looks the same as "no
	 * native object".
	 */
	public long getCurTime() {
		if (mHandle == 0) {
			return FAIL;
		}

		return getCurTime(this.mHandle);
	}

	public void setPlaySpeed(float fPlaySpeed) {
		if (mHandle == 0) {
			return;
		}

		setPlaySpeed(fPlaySpeed, this.mHandle);
	}

	public float getPlaySpeed() {
		if (mHandle == 0) {
			return 0;
		}

		return getPlaySpeed(this.mHandle);
	}

	/**
	 * Both arrays go to native code as they are. This class neither allocates them nor checks
	 * their lengths, so the caller must size them for whatever the native side writes.
	 */
	public boolean getPlayAndLoginHandle(long[] loginHandles, long[] playHandles) {
		if (mHandle == 0) {
			return false;
		}

		return getPlayAndLoginHandle(loginHandles, playHandles, this.mHandle);
	}

	public void disableFishEye() {
		if (mHandle == 0) {
			return;
		}

		disableFishEye(this.mHandle);
	}

	public boolean enableFishEye() {
		if (mHandle == 0) {
			return false;
		}

		return enableFishEye(this.mHandle);
	}

	/**
	 * Returns a raw int, not a PLAY_STATUS value; no mapping between the two is done in this
	 * class. With no native object the result is FAIL.
	 */
	public int getPlayerStatus() {
		if (mHandle == 0) {
			return FAIL;
		}
		return getPlayerStatus(this.mHandle);
	}

	/**
	 * Returns nothing, so a failure to create the player is not reported through this call.
	 */
	public void createPlayer(String playUrl) {
		if (mHandle == 0) {
			return;
		}
		createPlayer(playUrl, this.mHandle);
	}

	public void createBroPlayer(String streamPlayUrl) {
		if (mHandle == 0) {
			return;
		}
		createBroPlayer(streamPlayUrl, this.mHandle);
	}

	public void preparePlay() {
		if (mHandle == 0) {
			return;
		}
		preparePlay(this.mHandle);
	}

	public void stopPreparePlay() {
		if (mHandle == 0) {
			return;
		}
		stopPreparePlay(this.mHandle);
	}

	public void playBroAsync() {
		if (mHandle == 0) {
			return;
		}
		playBroAsync(this.mHandle);
	}

	public void stopBroAsync() {
		if (mHandle == 0) {
			return;
		}
		stopBroAsync(this.mHandle);
	}

	/**
	 * Returns false without a native object. Otherwise both flags are forwarded as given and the
	 * native boolean is returned.
	 */
	public boolean switchPlayer(boolean isSlave, boolean isPrepareSwitch) {
		if (mHandle == 0) {
			return false;
		}
		return switchPlayer(isSlave, isPrepareSwitch, this.mHandle);
	}

	public int snapPic(String desPath) {
		if (mHandle == 0) {
			return FAIL;
		}
		return snapPic(desPath, this.mHandle);
	}

	/**
	 * recordType is a plain int, not the RECORD_TYPE enum declared above; this class does no
	 * conversion, so the caller must pass the int the native side expects.
	 */
	public int startRecord(String desPath, int recordType, long recordTime) {
		if (mHandle == 0) {
			return FAIL;
		}
		return startRecord(desPath, recordType,recordTime, this.mHandle);
	}
	/**
	 * Same arguments as startRecord, but forwarded to its own native entry, startRecordVideoOnly.
	 */
	public int startRecordVideoOnly(String desPath, int recordType, long recordTime) {
		if (mHandle == 0) {
			return FAIL;
		}
		return startRecordVideoOnly(desPath, recordType,recordTime, this.mHandle);
	}

	public int stopRecord() {
		if (mHandle == 0) {
			return FAIL;
		}
		return stopRecord(this.mHandle);
	}

	/**
	 * Returns FAIL without a native object; otherwise returns the native int.
	 */
	public int playAudio() {
		if (mHandle == 0) {
			return FAIL;
		}

		return playAudio(this.mHandle);
	}

	public int stopAudio() {
		if (mHandle == 0) {
			return FAIL;
		}
		return stopAudio(this.mHandle);
	}

	public int playContinuousFrame() {
		if (mHandle == 0) {
			return FAIL;
		}
		return playContinuousFrame(this.mHandle);
	}

	public int playNextFrame() {
		if (mHandle == 0) {
			return FAIL;
		}
		return playNextFrame(this.mHandle);
	}

	public void setDecodeEngine(int type) {
		if (mHandle == 0) {
			return;
		}
		setDecodeEngine(type, this.mHandle);
	}

	public boolean setSEnhanceMode(int type) {
		if (mHandle == 0) {
			return false;
		}
		return setSEnhanceMode(type, this.mHandle);
	}

	public void changePlayParams(String fileName) {
		if (mHandle == 0) {
			return;
		}
		changePlayParams(fileName, this.mHandle);
	}

	public boolean isRecording() {
		if (mHandle == 0) {
			return false;
		}
		return isRecording(this.mHandle);
	}

	/**
	 * The file list is forwarded as a single string. Any splitting or parsing happens on the
	 * native side.
	 */
	public int addFileList(String fileList) {
		if (mHandle == 0) {
			return FAIL;
		}
		return addFileList(fileList, this.mHandle);
	}

	public boolean isStreamPlayed() {
		if (mHandle == 0) {
			return false;
		}
		return isStreamPlayed(this.mHandle);
	}

	public void setPlaySDKLog(int level) {
		if (mHandle == 0) {
			return;
		}
		setPlaySDKLog(level, this.mHandle);
	}

	public boolean startFishEye(float fParam, float effectMode) {
		if (mHandle == 0) {
			return false;
		}
		return startFishEye(fParam, effectMode, this.mHandle);
	}

	public void doingFishEye(float x, float y) {
		if (mHandle == 0) {
			return;
		}
		doingFishEye(x, y, this.mHandle);
	}

	/**
	 * Forwards to the native endFisEye under that exact name; renaming either side would break the
	 * JNI binding.
	 */
	public boolean endFisEye() {
		if (mHandle == 0) {
			return false;
		}
		return endFisEye(this.mHandle);
	}

	public boolean fishEyeCheckPointPosition(int x, int y, int operType) {
		if (mHandle == 0) {
			return false;
		}
		return fishEyeCheckPointPosition(x, y, operType, this.mHandle);
	}

	/**
	 * recvFisInfoArray is handed to native code as is; the wrapper does not allocate or read it,
	 * so the caller owns its shape.
	 */
	public boolean fishEyeDragPic(int x, int y, int dragEventKind,
			int operType, int[][] recvFisInfoArray) {
		if (mHandle == 0) {
			return false;
		}
		return fishEyeDragPic(x, y, dragEventKind, operType, recvFisInfoArray,
				this.mHandle);
	}

	public boolean fishEyeExtend(int x, int y, int extendEventKind,
			int[][] recvFisInfoArray) {
		if (mHandle == 0) {
			return false;
		}
		return fishEyeExtend(x, y, extendEventKind, recvFisInfoArray,
				this.mHandle);
	}

	/**
	 * Two caller-supplied 2-D arrays go to native code: sendFisInfoArray as input,
	 * recvFisInfoArray for the result, going by their names. Neither is checked for size here.
	 */
	public boolean fishEyeGetOptInfo(int width, int height, int realWidth,
			int realHeight, int[][] sendFisInfoArray, int[][] recvFisInfoArray) {
		if (mHandle == 0) {
			return false;
		}
		return fishEyeGetOptInfo(width, height, realWidth, realHeight,
				sendFisInfoArray, recvFisInfoArray, this.mHandle);
	}

	public boolean fishEyeMove(int x, int y, int moveEventKind,
			int[][] recvFisInfoArray) {
		if (mHandle == 0) {
			return false;
		}
		return fishEyeMove(x, y, moveEventKind, recvFisInfoArray, this.mHandle);
	}

	public boolean fishEyeRotate(int x, int y, int[][] recvFisInfoArray) {
		if (mHandle == 0) {
			return false;
		}
		return fishEyeRotate(x, y, recvFisInfoArray, this.mHandle);
	}

	public boolean fishEyeSetOptInfo(int optType, int w) {
		if (mHandle == 0) {
			return false;
		}
		return fishEyeSetOptInfo(optType, w, this.mHandle);
	}

	/**
	 * Each native method is static and takes the object handle explicitly as its last parameter,
	 * origin. Their names and signatures must match the native library's exported functions, or
	 * the call fails with UnsatisfiedLinkError.
	 */
	private static native long createObject();

	private static native void destroyObject(long origin);

	/**
	 * The boolean result is dropped by the public setKey.
	 */
	private static native boolean setKey(String keysString, long origin);

	private static native void setCleanScreenColor(int c_nRed, int c_nGreen,
			int c_nBlue, int c_nAlpha, long origin);

	private static native void playAsync(long origin);

	private static native void pauseAsync(long origin);

	private static native void resumeAsync(long origin);

	/**
	 * A separate native entry from stopAsync below, taking an extra flag.
	 */
	private static native void stopAsyncEx(boolean bUpdateViewInfo, long origin);

	private static native void stopAsync(long origin);

	private static native void seekAsync(long timeStamp, long origin);

	private static native void setIdentity(long origin);

	private static native void scale(float scale, long origin);

	private static native boolean setViewProportion(int times, int type, long origin);

	private static native void translate(float tx, float ty, long origin);

	private static native boolean doTranslateBegin(long origin);

	private static native void doTranslating(float x, float y, long origin);

	private static native boolean doTranslateEnd(long origin);

	private static native void doEZoomBegin(long origin);

	private static native void doEZooming(float dbScale, long origin);

	private static native void doEZoomEnd(long origin);

	private static native boolean isFishEyeStream(long origin);

	private static native boolean isOptHandleOK(String handleName, long origin);

	private static native int setRealPlayPolicy(int leftPlayWay, int midPlayWay,
			int rightPlayWay, long origin);

	private static native void setPlayMethod(int leftPlayFPS, int leftPlayFGap,
			int rightPlayFPS, int rightPlayFGap, long origin);

	private static native void setStreamType(int iStreamType, long origin);

	private static native int getStreamType(long origin);

	private static native void setMaxScale(float fMaxScale, long origin);

	private static native float getScale(long origin);

	private static native float getTranslateX(long origin);

	private static native float getTranslateY(long origin);

	private static native void setStreamCallback(int type, long origin);

	private static native void setNetWaitTime(int second, long origin);

	private static native void setSurfaceView(Object surface, long origin);

	private static native void setPlayerListener(Object playerListener, long origin);

	/**
	 * These four return ints that the public wrappers pass straight through.
	 */
	private static native int pause(long origin);

	private static native int resume(long origin);

	private static native int stop(long origin);

	private static native int seek(long timeStamp, long origin);

	private static native boolean chooseAudio(int channelNo, boolean chooseOrNot,
			long origin);

	private static native int getAudioChannelNum(long origin);

	/**
	 * Returns a long, which getCurTime passes through after its zero-handle check.
	 */
	private static native long getCurTime(long origin);

	private static native void setPlaySpeed(float fPlaySpeed, long origin);

	private static native float getPlaySpeed(long origin);

	/**
	 * Both arrays are passed by reference, so the native side can write into them.
	 */
	private static native boolean getPlayAndLoginHandle(long[] loginHandles,
			long[] playHandles, long origin);

	private static native void disableFishEye(long origin);

	private static native boolean enableFishEye(long origin);

	private static native int getPlayerStatus(long origin);

	private static native void createPlayer(String playUrl, long origin);

	private static native void createBroPlayer(String streamPlayUrl, long origin);

	private static native void preparePlay(long origin);

	private static native void stopPreparePlay(long origin);

	private static native void playBroAsync(long origin);

	private static native void stopBroAsync(long origin);

	private static native boolean switchPlayer(boolean isSlave,
			boolean isPrepareSwitch, long origin);

	/**
	 * snapPic and the two record entries take a destination path string as given by the caller.
	 */
	private static native int snapPic(String desPath, long origin);

	private static native int startRecord(String desPath, int recordType,long recordTime, long origin);

	private static native int startRecordVideoOnly(String desPath,
			int recordType,long recordTime, long origin);

	private static native int stopRecord(long origin);

	private static native int playAudio(long origin);

	private static native int stopAudio(long origin);

	private static native int playContinuousFrame(long origin);

	private static native int playNextFrame(long origin);

	private static native void setDecodeEngine(int type, long origin);

	/**
	 * Returns the native boolean to setSEnhanceMode, which passes it through.
	 */
	private static native boolean setSEnhanceMode(int type, long origin);

	private static native void changePlayParams(String fileName, long origin);

	private static native boolean isRecording(long origin);

	private static native int addFileList(String fileList, long origin);

	private static native boolean isStreamPlayed(long origin);

	private static native void setPlaySDKLog(int level, long origin);

	private static native boolean startFishEye(float fParam, float effectMode,
			long origin);

	private static native void doingFishEye(float x, float y, long origin);

	private static native boolean endFisEye(long origin);

	private static native boolean fishEyeCheckPointPosition(int x, int y,
			int operType, long origin);

	/**
	 * The drag, extend and move entries share the same shape: coordinates, an event kind, and an
	 * output array.
	 */
	private static native boolean fishEyeDragPic(int x, int y, int dragEventKind,
			int operType, int[][] recvFisInfoArray, long origin);

	private static native boolean fishEyeExtend(int x, int y,
			int extendEventKind, int[][] recvFisInfoArray, long origin);

	private static native boolean fishEyeMove(int x, int y,
			int moveEventKind, int[][] recvFisInfoArray, long origin);

	/**
	 * Declares sendFisInfoArray before recvFisInfoArray; the public fishEyeGetOptInfo keeps that
	 * order when forwarding.
	 */
	private static native boolean fishEyeGetOptInfo(int width, int height, int realWidth, int realHeight, int[][] sendFisInfoArray,
			int[][] recvFisInfoArray, long origin);

	private static native boolean fishEyeRotate(int x, int y,
			int[][] recvFisInfoArray, long origin);

	private static native boolean fishEyeMoveExtendRotate(int fisOperType, int x,
			int y, int[][] recvFisInfoArray, long origin);

	/**
	 * The last fish-eye entry. It takes an operation type and an int w and returns the native
	 * boolean to fishEyeSetOptInfo.
	 */
	private static native boolean fishEyeSetOptInfo(int optType, int w,
			long origin);

}
