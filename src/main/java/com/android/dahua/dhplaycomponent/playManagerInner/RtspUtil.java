/*
 * Maps RTSP state codes to talk results and play statuses. Any code without a case returns the
 * corresponding Unknow constant.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class RtspUtil {

    /**
     * The codes are not declared in numeric order, and -1, 99 and 100 lie outside 0..7. Describe
     * ready (2), key mismatch (7), service unavailable (99) and user info base (100) have no case
     * in either method.
     */
    static final int STATE_PACKET_FRAME_ERROR = 0;
    static final int STATE_RTSP_AUTHORIZATION_FAIL = 3;
    static final int STATE_RTSP_DESCRIBE_READY = 2;
    static final int STATE_RTSP_FILE_PLAY_OVER = 5;
    static final int STATE_RTSP_KEY_MISMATCH = 7;
    static final int STATE_RTSP_PAUSE_READY = 6;
    static final int STATE_RTSP_PLAY_READY = 4;
    static final int STATE_RTSP_REQ_ERROR = -1;
    static final int STATE_RTSP_TEARDOWN_ERROR = 1;
    static final int STATE_RTSP_SERVICE_UNAVAILABLE = 99;
    static final int STATE_RTSP_USER_INFO_BASE_START = 100;

    /**
     * Codes 0, 1 and 3 mean failure and 4 means success. Request error -1 returns eTalkUnknow
     * here, unlike in changePlayStatus, where it counts as a failure.
     */
    public static TalkResultType changeTalkerStatus(int RTSPTalkResultType) {

        TalkResultType talkResultType = TalkResultType.eTalkUnknow;

        switch (RTSPTalkResultType) {
            case STATE_PACKET_FRAME_ERROR:
            case STATE_RTSP_TEARDOWN_ERROR:
            case STATE_RTSP_AUTHORIZATION_FAIL:
                talkResultType = TalkResultType.eTalkFailed;
                break;
            case STATE_RTSP_PLAY_READY:
                talkResultType = TalkResultType.eTalkSuccess;
                break;
        }

        return talkResultType;
    }

    /**
     * Both play ready (4) and pause ready (6) become eStatusPlayReady, and file play over (5)
     * becomes ePlayEnd. Request error -1 joins 0, 1 and 3 as ePlayFailed.
     */
    public static PlayStatusType changePlayStatus(int RTSPPlayResultType) {

        PlayStatusType playStatus = PlayStatusType.eStatusUnknow;

        switch (RTSPPlayResultType) {
            case STATE_PACKET_FRAME_ERROR:
            case STATE_RTSP_TEARDOWN_ERROR:
            case STATE_RTSP_AUTHORIZATION_FAIL:
            case STATE_RTSP_REQ_ERROR:
                playStatus = PlayStatusType.ePlayFailed;
                break;
            case STATE_RTSP_PLAY_READY:
                playStatus = PlayStatusType.eStatusPlayReady;
                break;
            case STATE_RTSP_FILE_PLAY_OVER:
                playStatus = PlayStatusType.ePlayEnd;
                break;
            case STATE_RTSP_PAUSE_READY:
                playStatus = PlayStatusType.eStatusPlayReady;
                break;
        }

        return playStatus;
    }

}
