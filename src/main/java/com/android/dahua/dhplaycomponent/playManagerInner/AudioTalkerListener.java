/*
 * Receives talk callbacks from the SDK for one window and forwards them to an ITalkListener,
 * translating the string result code into a TalkResultType. onTalkPlayReady asks the owning
 * PlayManager to confirm talk startup and stores the answer. onTalkResult then uses that stored
 * flag to downgrade a DSS-style success to eSampleAudioFailed. Which translation table is used
 * depends on the camera type held in the window's channel info.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.ITalkListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.common.TalkResultType;
import com.lorreno.opensdk.LCOpenSDK_TalkerListener;

public class AudioTalkerListener extends LCOpenSDK_TalkerListener {

    private String TAG = AudioTalkerListener.class.getSimpleName();

    private int mIndex = -1;
    private ITalkListener mListener = null;
    private PlayManager mOwner = null;

    /**
     * Set only by onTalkPlayReady and cleared after a DSS-style success is reported, so a success
     * that arrives without a fresh ready callback is reported as a sampling failure.
     */
    boolean startSampleAudioSuccess = false;

    public AudioTalkerListener(int index, ITalkListener listener, PlayManager owner) {
        mIndex = index;
        mListener = listener;
        mOwner = owner;
    }

    /**
     * Received and recorded audio buffers are discarded by this listener.
     */
    @Override
    public void onAudioReceive(byte[] pBuffer, int dwBufSize, int enAudioEncType, int nSamples, int nBitWidth) {

    }

    @Override
    public void onAudioRecord(byte[] pBuffer, int dwBufSize, int enAudioEncType, int nSamples, int nBitWidth) {
    }

    @Override
    public void onTalkPlayReady() {
        // Reset first so that a null owner leaves the flag false.
        startSampleAudioSuccess = false;

        if (null != mOwner) {
            startSampleAudioSuccess = mOwner.talkSuccess(mIndex);
        }
    }

    @Override
    public void onTalkResult(String talkResultType, int errorCode) {

        if (null != this.mListener) {
            // The window index given at construction selects the channel; if no channel info
            // exists for it, no callback is made at all.
            WindowChannelInfo channelInfo = mOwner.getWindowChannelInfo(mIndex);
            TalkResultType talkType = TalkResultType.eTalkUnknow;

            if (channelInfo != null) {

                if ((channelInfo.getCameraParam() instanceof RTSPRTCamera) || (channelInfo.getCameraParam() instanceof LCRTCamera)) {
                    // RTSP and LC cameras: Integer.valueOf parses the code, so "4" maps to
                    // eTalkSuccess and is forwarded without looking at the sampling flag. A
                    // non-numeric string throws NumberFormatException.
                    talkType = RtspUtil.changeTalkerStatus(Integer.valueOf(talkResultType));
                    this.mListener.onTalkResult(mIndex, talkType, talkResultType, errorCode);

                } else if (channelInfo.getCameraParam() instanceof ExpressRTCamera || channelInfo.getCameraParam() instanceof DPSRTCamera
                        || channelInfo.getCameraParam() instanceof CloudBaseRTCamera) {

                    // DSS, Express and cloud cameras: code "1" maps to eTalkSuccess. It is
                    // reported as success only if onTalkPlayReady got true from the owner, and the
                    // flag is cleared afterwards.
                    talkType = DssUtil.changeTalkerStatus(Integer.valueOf(talkResultType));
                    if (talkType == TalkResultType.eTalkSuccess) {
                        if (startSampleAudioSuccess) {
                            this.mListener.onTalkResult(mIndex, talkType, talkResultType, errorCode);
                        } else {
                            this.mListener.onTalkResult(mIndex, TalkResultType.eSampleAudioFailed, talkResultType, errorCode);
                        }
                        startSampleAudioSuccess = false;
                    } else {
                        this.mListener.onTalkResult(mIndex, talkType, talkResultType, errorCode);
                    }
                } else {
                    // Any other camera type forwards eTalkUnknow together with the raw code and
                    // error code.
                    this.mListener.onTalkResult(mIndex, talkType, talkResultType, errorCode);
                }
            }
        }
    }
}
