/*
 * Translates platform integer codes into component enums, with one table for talk results and one
 * for play status. Both methods return an Unknow constant for codes they do not list, so callers
 * may pass any integer.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.TalkResultType;

public class DssUtil {

    /**
     * Talk codes 1 to 6 as delivered by the platform. Codes 4 and 5 have no case in
     * changeTalkerStatus and therefore map to eTalkUnknow.
     */
    static final int PLATFORM_STARK_TALK_SUCCESS = 1;
    static final int PLATFORM_STARK_TALK_FAILED = 2;
    static final int PLATFORM_RESTART_TALK = 3;
    static final int PLATFORM_STOP_TALK_FAILED = 4;
    static final int PLATFORM_STOP_TALK_SUCCESS = 5;
    static final int PLATFORM_TALK_EXPECTION = 6;

    /**
     * Play status codes 1 to 10, each with its own PlayStatusType constant in changePlayStatus.
     */
    static final int STATUS_ePlayFirstFrame = 1;
    static final int STATUS_ePlayEnd = 2;
    static final int STATUS_eNetworkaAbort = 3;
    static final int STATUS_ePlayFailed = 4;
    static final int STATUS_eBadFile = 5;
    static final int STATUS_eSeekFailed = 6;
    static final int STATUS_eSeekSuccess = 7;
    static final int STATUS_eSeekCrossBorder = 8;
    static final int STATUS_ePlayOver = 9;
    static final int STATUS_ePlayNoPermission = 10;

    /**
     * Example: 2 and 6 both yield eTalkFailed, 3 yields eTalkReStart, and 0 or 5 yield
     * eTalkUnknow. AudioTalkerListener feeds this method the parsed talk result string for DSS,
     * Express and cloud cameras.
     */
    public static TalkResultType changeTalkerStatus(int platformTalkResult) {
        TalkResultType talkResultType = TalkResultType.eTalkUnknow;

        switch (platformTalkResult) {
            case PLATFORM_STARK_TALK_SUCCESS:
                talkResultType = TalkResultType.eTalkSuccess;
                break;
            case PLATFORM_STARK_TALK_FAILED:
            case PLATFORM_TALK_EXPECTION:
                talkResultType = TalkResultType.eTalkFailed;
                break;
            case PLATFORM_RESTART_TALK:
                talkResultType = TalkResultType.eTalkReStart;
                break;
            default:
                talkResultType = TalkResultType.eTalkUnknow;
                break;
        }
        return talkResultType;
    }

    /**
     * One-to-one mapping for codes 1 to 10. Because the switch has no default, 0, negatives and
     * values above 10 keep the initial eStatusUnknow.
     */
    public static PlayStatusType changePlayStatus(int nStatus) {

        PlayStatusType playStatus = PlayStatusType.eStatusUnknow;

        switch (nStatus) {
            case STATUS_ePlayFirstFrame:
                playStatus = PlayStatusType.ePlayFirstFrame;
                break;
            case STATUS_ePlayEnd:
                playStatus = PlayStatusType.ePlayEnd;
                break;
            case STATUS_eNetworkaAbort:
                playStatus = PlayStatusType.eNetworkaAbort;
                break;
            case STATUS_ePlayFailed:
                playStatus = PlayStatusType.ePlayFailed;
                break;
            case STATUS_eBadFile:
                playStatus = PlayStatusType.eBadFile;
                break;
            case STATUS_eSeekFailed:
                playStatus = PlayStatusType.eSeekFailed;
                break;
            case STATUS_eSeekSuccess:
                playStatus = PlayStatusType.eSeekSuccess;
                break;
            case STATUS_eSeekCrossBorder:
                playStatus = PlayStatusType.eSeekCrossBorder;
                break;
            case STATUS_ePlayOver:
                playStatus = PlayStatusType.ePlayOver;
                break;
            case STATUS_ePlayNoPermission:
                playStatus = PlayStatusType.ePlayNoPermission;
                break;
        }

        return playStatus;
    }
}
