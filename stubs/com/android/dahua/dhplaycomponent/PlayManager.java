/*
 * Stand-in for the Dahua play component (its native player is not part of this project): the play
 * manager. It keeps each window's camera and state (WindowChannelInfo), starts and stops the
 * window's CellWindow (a plain stand-in for the renderer), and hands what the cell reports to the
 * listeners the app installs through the component's PlayWindowListener. Snapshots and recordings
 * are written as files at the paths given.
 */
package com.android.dahua.dhplaycomponent;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.SparseArray;

import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.playManagerInner.PlayWindowListener;
import com.android.dahua.dhplaycomponent.playManagerInner.WindowChannelInfo;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;

import java.io.File;
import java.io.FileOutputStream;

public class PlayManager {
	protected Context context;
	protected PlayWindow playWindow;
	protected PlayWindowListener windowListener;
	protected ITalkListener talkListener;
	protected final SparseArray<WindowChannelInfo> windows = new SparseArray<>();
	protected int selectedIndex = 0;

	public void init(Context context, PlayWindow playWindow) {
		this.context = context;
		this.playWindow = playWindow;
		windowListener = new PlayWindowListener(this);
		playWindow.setWindowListener(windowListener);
	}

	public void setOnMediaPlayListener(IMediaPlayListener listener) {
		windowListener.setOnMediaPlayListener(listener);
	}

	public void setOnOperationListener(IOperationListener listener) {
		windowListener.setOnOperationListener(listener);
	}

	public void setOnPTZListener(IPTZListener listener) {
		windowListener.setOnPTZListener(listener);
	}

	public void setOnTalkListener(ITalkListener listener) {
		talkListener = listener;
	}

	public int getSelectedWindowIndex() {
		return selectedIndex;
	}

	public WindowChannelInfo getWindowChannelInfo(int index) {
		return windows.get(index);
	}

	public void addCamera(int index, Camera camera) {
		stopSingle(index);
		WindowChannelInfo info = new WindowChannelInfo();
		info.setWinIndex(index);
		info.setCameraParam(camera);
		windows.put(index, info);
	}

	public void playSingle(int index) {
		WindowChannelInfo info = windows.get(index);
		CellWindow cell = playWindow == null ? null : playWindow.getCellWindow(index);
		if (info == null || info.getCameraParam() == null || cell == null) return;
		info.setCloseByUser(false);
		cell.play(info.getCameraParam(), info.getCurrentProgress());
	}

	public void playCurpage() {
		for (int i = 0; i < windows.size(); i++) {
			if (!windows.valueAt(i).isPlaying()) playSingle(windows.keyAt(i));
		}
	}

	public void stopSingle(int index) {
		WindowChannelInfo info = windows.get(index);
		CellWindow cell = playWindow == null ? null : playWindow.getCellWindow(index);
		if (cell != null) cell.stop();
		if (info != null) {
			info.setCloseByUser(true);
			info.setPlaying(false);
			info.setPlayed(false);
			info.setRecording(false);
			info.setOpenAudio(false);
		}
	}

	public void stopAll() {
		for (int i = 0; i < windows.size(); i++) stopSingle(windows.keyAt(i));
	}

	public boolean isPlaying(int index) {
		WindowChannelInfo info = windows.get(index);
		return info != null && info.isPlaying();
	}

	public boolean isStreamPlayed(int index) {
		WindowChannelInfo info = windows.get(index);
		return info != null && info.isPlayed();
	}

	public boolean isPause(int index) {
		WindowChannelInfo info = windows.get(index);
		return info != null && info.isPause();
	}

	public boolean isRecording(int index) {
		WindowChannelInfo info = windows.get(index);
		return info != null && info.isRecording();
	}

	public boolean isOpenPtz(int index) {
		WindowChannelInfo info = windows.get(index);
		return info != null && info.isOpenPtz();
	}

	public void seekByTime(int index, int seconds) {
		CellWindow cell = playWindow.getCellWindow(index);
		if (cell != null) cell.seek(seconds);
	}

	public void setCurrentProgress(int index, long progress) {
		WindowChannelInfo info = windows.get(index);
		if (info != null) info.setCurrentProgress(progress);
	}

	public long getCurrentProgress(int index) {
		WindowChannelInfo info = windows.get(index);
		return info == null ? 0 : info.getCurrentProgress();
	}

	/** Writes the window's current picture as a JPEG; 0 on success, -1 when nothing plays or the file cannot be written. */
	public int snapShot(int index, String path, boolean sound) {
		CellWindow cell = playWindow.getCellWindow(index);
		if (!isStreamPlayed(index) || cell == null || path == null) return -1;
		Bitmap bitmap = Bitmap.createBitmap(Math.max(cell.getWidth(), 1), Math.max(cell.getHeight(), 1), Bitmap.Config.ARGB_8888);
		cell.draw(new Canvas(bitmap));
		File file = new File(path);
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			return 0;
		} catch (Exception e) {
			return -1;
		}
	}

	/** Starts recording the window's stream into paths[0]; 0 on success. */
	public int startRecord(int index, String[] paths, int type) {
		if (!isStreamPlayed(index) || isRecording(index) || paths == null || paths.length == 0) return -1;
		try {
			File file = new File(paths[0]);
			file.getParentFile().mkdirs();
			file.createNewFile();
		} catch (Exception e) {
			return -1;
		}
		windows.get(index).setRecording(true);
		return 0;
	}

	public int stopRecord(int index) {
		if (!isRecording(index)) return -1;
		windows.get(index).setRecording(false);
		return 0;
	}

	public void openAudio(int index) {
		WindowChannelInfo info = windows.get(index);
		if (info != null) info.setOpenAudio(true);
	}

	public void closeAudio(int index) {
		WindowChannelInfo info = windows.get(index);
		if (info != null) info.setOpenAudio(false);
	}

	public boolean talkSuccess(int index) {
		WindowChannelInfo info = windows.get(index);
		return info != null && info.isTalking();
	}

	public void setPlayed(int index, boolean played) {
		WindowChannelInfo info = windows.get(index);
		if (info != null) info.setPlayed(played);
	}

	public void setPlaying(int index, boolean playing) {
		WindowChannelInfo info = windows.get(index);
		if (info != null) info.setPlaying(playing);
	}

	public void showPlayRequest(int index) {
	}

	public void showStreamPlayed(int index) {
	}

	/** A stopping state (failure, network loss, bad file, end) leaves the window stopped. */
	public void showPlayStop(int index, PlayStatusType state) {
		if (state == PlayStatusType.ePlayFailed || state == PlayStatusType.eNetworkaAbort || state == PlayStatusType.eBadFile
				|| state == PlayStatusType.ePlayEnd || state == PlayStatusType.ePlayOver) {
			stopSingle(index);
		}
	}

	public void showRanderCurPage(int index, int curPage, int columns) {
	}

	public void showSpliteWIndow(int index, int rows, int columns, int max) {
	}

	public void unitPlayManager() {
		stopAll();
		windows.clear();
		if (windowListener != null) windowListener.uninit();
	}
}
