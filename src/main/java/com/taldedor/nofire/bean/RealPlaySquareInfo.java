/*
 * Mutable playback state for a live preview; the sound flag starts muted.
 */
package com.taldedor.nofire.bean;

/**
 * 实时预览的播放状态；mSoundType 0 为静音，1 为开声音
 */
public class RealPlaySquareInfo {
    public int mSoundType = 0;
}
