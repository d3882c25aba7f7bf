/*
 * Maps HLS download and seek event codes to play statuses. Only five of the ten declared codes
 * have a case; the rest return eStatusUnknow.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import com.android.dahua.dhplaycomponent.common.PlayStatusType;

public class HlsUtil {

    static final int HLS_DOWNLOAD_FAILD = 0;
    static final int HLS_DOWNLOAD_BEGIN = 1;
    static final int HLS_DOWNLOAD_END = 2;
    static final int HLS_SEEK_SUCCESS = 3;
    static final int HLS_SEEK_FAILD = 4;
    static final int HLS_ABORT_DONE = 5;
    static final int HLS_RESUME_DONE = 6;
    static final int HLS_DOWNLOAD_TIMEOUT = 7;
    static final int HLS_DOWNLOAD_INDEX_FAILED = 8;
    static final int HLS_SLICE_DONE = 9;

    /**
     * A download failure gives ePlayFailed, while both timeout (7) and abort (5) give
     * eNetworkaAbort, so callers cannot tell those two apart from the result. Begin, end, resume,
     * index failure and slice events (1, 2, 6, 8, 9) all fall through to eStatusUnknow.
     */
    public static PlayStatusType changePlayStatus(int HLSPlayResultType) {

        PlayStatusType playStatus = PlayStatusType.eStatusUnknow;

        switch (HLSPlayResultType) {
            case HLS_DOWNLOAD_FAILD:
                playStatus = PlayStatusType.ePlayFailed;
                break;
            case HLS_DOWNLOAD_TIMEOUT:
                playStatus = PlayStatusType.eNetworkaAbort;
                break;
            case HLS_SEEK_SUCCESS:
                playStatus = PlayStatusType.eSeekSuccess;
                break;
            case HLS_SEEK_FAILD:
                playStatus = PlayStatusType.eSeekFailed;
                break;
            case HLS_ABORT_DONE:
                playStatus = PlayStatusType.eNetworkaAbort;
                break;
        }

        return playStatus;
    }
}
