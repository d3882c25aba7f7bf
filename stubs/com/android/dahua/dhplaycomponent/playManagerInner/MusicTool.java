/* Stand-in for the Dahua play component (its native player is not part of this project): plays short sounds (the capture click) by slot. */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

public class MusicTool {
	private final Context context;
	private final SoundPool pool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
	private final SparseIntArray sounds = new SparseIntArray();

	public MusicTool(Context context) {
		this.context = context;
	}

	public void SetRes(int slot, int resId) {
		sounds.put(slot, pool.load(context, resId, 1));
	}

	public void playSound(int slot, int loop) {
		pool.play(sounds.get(slot), 1, 1, 0, loop, 1);
	}

	public void clear() {
		pool.release();
	}
}
