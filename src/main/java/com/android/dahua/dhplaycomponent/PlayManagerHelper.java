package com.android.dahua.dhplaycomponent;

import android.content.Context;

import com.android.dahua.dhplaycomponent.playManagerInner.MusicTool;

/**
 * Owns one MusicTool built from the given Context; call uninit when done so its resources are
 * cleared.
 */
public class PlayManagerHelper {

	private MusicTool mMusicTool = null;

	private Context context;

	public PlayManagerHelper(Context context){
		this.context = context;
		initMusicTool();
	}

	public void uninit(){
		uninitMusicTool();
	}
	/**
	 * 初始化音频采样工具
	 */
	private void initMusicTool() {
		// The constructor calls initMusicTool, so mMusicTool is set up before playMusicSound
		// is used.
		mMusicTool = new MusicTool(context);
		if (mMusicTool != null) {
			// The sound is registered under slot 0, which playMusicSound then plays.
			mMusicTool.SetRes(0, R.raw.capture);
		}
	}

	/**
	 * 反初始化音频采样工具
	 */
	private void uninitMusicTool() {
		if (mMusicTool != null) {
			mMusicTool.clear();
		}
	}

	/**
	 * @Description 播放音频采样资源
	 */
	public void playMusicSound(){
		if (mMusicTool != null) {
			mMusicTool.playSound(0,0);
		}
	}
}
