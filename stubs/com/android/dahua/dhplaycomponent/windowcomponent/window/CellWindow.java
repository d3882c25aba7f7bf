/*
 * Stand-in for the Dahua play component (its native player is not part of this project): one cell
 * of a PlayWindow, a plain stand-in for the renderer. It shows, as text, what it plays and the
 * stream time, and reports start, play, time (each second), seek and end to the window's listener
 * as the player would. Plays Express cameras: live from now on; playback by time from the needed
 * begin time (or the begin time) to the end time, or over the record files.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CellWindow extends TextView {
	// result codes of the platform stream (see playManagerInner.DssUtil)
	static final int FIRST_FRAME = 1, PLAY_FAILED = 4, SEEK_SUCCESS = 7, SEEK_CROSS_BORDER = 8, PLAY_OVER = 9;
	private final int index;
	private final Handler handler = new Handler(Looper.getMainLooper());
	private IWindowListener listener;
	private String title;
	private long time, begin, end;
	private boolean live, playing;

	public CellWindow(Context context, int index) {
		super(context);
		this.index = index;
		setGravity(Gravity.CENTER);
		setTextColor(0xFFFFFFFF);
		setText("未播放");
	}

	void setListener(IWindowListener listener) {
		this.listener = listener;
	}

	public boolean isPlaying() {
		return playing;
	}

	public void play(Camera camera, long needBegin) {
		stop();
		listener.onStreamStartRequest(index);
		String id = null, token = null;
		if (camera instanceof ExpressRTCamera) {
			live = true;
			id = ((ExpressRTCamera) camera).getParam().getCameraID();
			token = ((ExpressRTCamera) camera).getParam().getDpRestToken();
			begin = System.currentTimeMillis() / 1000;
			end = Long.MAX_VALUE;
		} else if (camera instanceof ExpressPbCamera) {
			live = false;
			ExpressPBCameraParam p = ((ExpressPbCamera) camera).getParam();
			id = p.getCameraID();
			token = p.getDpRestToken();
			List<DPSRecordFile> files = p.getDPSRecordFiles();
			if (p.isPlayBackByTime()) {
				begin = p.getBeginTime();
				end = p.getEndTime();
			} else if (files != null && !files.isEmpty()) {
				begin = files.get(0).getBeginTime();
				end = files.get(files.size() - 1).getEndTime();
			} else {
				begin = end = -1;
			}
		}
		title = (live ? "实时 " : "回放 ") + id;
		// the platform refuses a stream without a channel, a token or (playback) a time span
		if (id == null || id.isEmpty() || token == null || token.isEmpty() || begin < 0 || end < begin) {
			setText("播放失败");
			listener.onPlayerResult(index, PLAY_FAILED, 0);
			return;
		}
		time = needBegin >= begin && needBegin <= end ? needBegin : begin;
		playing = true;
		setText(title);
		handler.post(() -> {
			if (!playing) return;
			listener.onStreamPlayed(index);
			listener.onPlayerResult(index, FIRST_FRAME, 0);
			tick.run();
		});
	}

	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			if (!playing) return;
			if (time > end) {
				stop();
				setText("播放结束");
				listener.onPlayerResult(index, PLAY_OVER, 0);
				return;
			}
			String text = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(time * 1000));
			setText(title + "\n" + text);
			listener.onPlayerTimeAndStamp(index, text, time, System.currentTimeMillis());
			time++;
			handler.postDelayed(this, 1000);
		}
	};

	public void seek(long seconds) {
		if (!playing || live) return;
		if (seconds < begin || seconds > end) {
			listener.onPlayerResult(index, SEEK_CROSS_BORDER, 0);
			return;
		}
		time = seconds;
		listener.onPlayerResult(index, SEEK_SUCCESS, 0);
	}

	public void stop() {
		playing = false;
		handler.removeCallbacksAndMessages(null);
		if (title != null) setText("已停止 " + title);
	}
}
