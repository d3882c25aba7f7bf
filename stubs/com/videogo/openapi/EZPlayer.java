// Stand-in for the EZVIZ SDK (not served): a player that shows no video but sends its handler the progress (125-127) and success/failure messages for known cameras (see EZOpenSDK.addCamera).
package com.videogo.openapi;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Handler;
import android.view.SurfaceHolder;

import com.videogo.errorlayer.ErrorInfo;

import static com.videogo.openapi.EZConstants.EZRealPlayConstants.*;

public class EZPlayer {
	/** The players streaming now (started, not yet stopped or released): what the cameras are sending. */
	private static final java.util.Set<EZPlayer> streaming = java.util.concurrent.ConcurrentHashMap.newKeySet();
	private final String serial, url;
	private final int cameraNo;
	private String verifyCode;
	private Handler handler;
	private SurfaceHolder holder;
	private boolean playing, sound, talking, talkSending;

	EZPlayer(String serial, int cameraNo, String url) {
		this.serial = serial;
		this.cameraNo = cameraNo;
		this.url = url;
	}

	public void setPlayVerifyCode(String code) { verifyCode = code; }

	public void setHandler(Handler h) { handler = h; }

	public void setSurfaceHold(SurfaceHolder h) { holder = h; }

	private boolean reachable() {
		return url != null ? !url.isEmpty() : EZOpenSDK.accepts(serial, verifyCode);
	}

	private ErrorInfo error() {
		return url == null && serial != null && EZOpenSDK.cameras.containsKey(serial)
				? new ErrorInfo(400036, "验证码错误") : new ErrorInfo(400901, "设备不存在");
	}

	private void send(int what, Object obj) {
		if (handler != null) handler.obtainMessage(what, obj).sendToTarget();
	}

	public boolean startRealPlay() {
		playing = reachable();
		if (playing) streaming.add(this);
		if (playing) for (int what = 125; what <= 127; what++) send(what, null);
		send(playing ? MSG_REALPLAY_PLAY_SUCCESS : MSG_REALPLAY_PLAY_FAIL, playing ? null : error());
		return playing;
	}

	public static int streamingCount() { return streaming.size(); }

	public boolean stopRealPlay() {
		streaming.remove(this);
		playing = false;
		return true;
	}

	public void release() {
		streaming.remove(this);
		playing = talking = false;
		handler = null;
	}

	/** The last frame: a black picture of the surface's size while playing. */
	public Bitmap capturePicture() {
		if (!playing) return null;
		Rect r = holder != null ? holder.getSurfaceFrame() : null;
		boolean sized = r != null && r.width() > 0 && r.height() > 0;
		// With no surface of positive size, this stub falls back to a 640 by 360 picture, whereas
		// the EZVIZ player captures the actual decoded video frame.
		Bitmap bmp = Bitmap.createBitmap(sized ? r.width() : 640, sized ? r.height() : 360, Bitmap.Config.ARGB_8888);
		bmp.eraseColor(Color.BLACK);
		return bmp;
	}

	public boolean openSound() { return sound = true; }

	public boolean closeSound() {
		sound = false;
		return true;
	}

	public boolean startVoiceTalk() {
		talking = reachable() && url == null;
		send(talking ? MSG_REALPLAY_VOICETALK_SUCCESS : MSG_REALPLAY_VOICETALK_FAIL, talking ? null : error());
		return talking;
	}

	public boolean stopVoiceTalk() {
		talking = talkSending = false;
		return true;
	}

	public void setVoiceTalkStatus(boolean sending) { talkSending = talking && sending; }
}
