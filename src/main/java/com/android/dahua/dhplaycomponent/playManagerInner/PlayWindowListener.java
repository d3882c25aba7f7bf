/*
 * Receives window and player events from the play-window component and passes them on to a
 * PlayManager owner and three optional app listeners. Playback status and media data go to
 * IMediaPlayListener, gestures and layout changes go to IOperationListener, and pan/tilt/zoom
 * gestures go to IPTZListener. A per-window start timeout runs on an Android Handler:
 * onStreamStartRequest schedules a delayed message, and the played, failed, finished and
 * disconnected paths remove it, so only a stream that stalls before those states gets an
 * eStatusTimeOut callback. Raw player results become PlayStatusType values chosen by the camera
 * type stored in the owner's WindowChannelInfo.
 */
package com.android.dahua.dhplaycomponent.playManagerInner;

import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dahua.dhplaycomponent.IPTZListener;
import com.android.dahua.dhplaycomponent.PlayManager;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudBasePBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.CloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.DPSPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FileCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.FinanceCloudPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.LCPBCamera;
import com.android.dahua.dhplaycomponent.camera.PBCamera.RTSPPBCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudBaseRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.CommunityCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.DPSRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.ExpressRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.FinanceCloudRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.LCRTCamera;
import com.android.dahua.dhplaycomponent.camera.RTCamera.RTSPRTCamera;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.common.PtzOperation;
import com.android.dahua.dhplaycomponent.common.PtzZoomState;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.BaseWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

/**
 * Extends BaseWindowListener, so most overrides call super first to keep the base behaviour, then
 * forward to whichever listener is set. Each use of a listener, the owner or the handler is
 * null-checked, so setters may run in any order, and after uninit() forwarding and timeouts stop.
 */
public class PlayWindowListener extends BaseWindowListener implements IWindowListener{

    /**
     * Log tag, used only by the debug line in onStreamStartRequest.
     */
    private final static String CLASS_LABEL = "LiveWindowListener";
    /**
     * PTZ gesture target; receives pan/tilt commands from long presses and slips, and zoom
     * begin/progress/end from PTZ pinch gestures.
     */
    private IPTZListener mIPTZListener = null;
    /**
     * Receives play status, timeout, time, data and resolution callbacks; onPlayerResult returns
     * early when this is null.
     */
    private IMediaPlayListener mIMediaPlayListener = null;
    private IOperationListener mIOperationListener = null;
    /**
     * Owner that supplies per-window channel info, PTZ state and the selected index, and redraws
     * windows for play states; cleared by uninit.
     */
    private PlayManager mOwner = null;
    /**
     * Zero or below turns the start timeout off, because onStreamStartRequest only schedules a
     * message when this is positive.
     */
    private int timeOut = 0;       /* 播放视频超时，单位秒  */
    /* 超时消息的 what 为窗口索引 + 1 */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (mIMediaPlayListener != null) {
               // Passes -1 as the result code because a timeout has no player result.
               mIMediaPlayListener.onPlayeStatusCallback(msg.what- 1, PlayStatusType.eStatusTimeOut, -1);
            }
        }
    };

    public PlayWindowListener(PlayManager owner){
        this.mOwner = owner;
    }


    /**
     * Pending messages are removed before the handler is nulled, so no timeout fires after
     * teardown; later callbacks then skip the handler and owner work through their null checks.
     */
    public void uninit(){
        mIPTZListener = null;
        mIMediaPlayListener = null;
        mIOperationListener = null;
        handler.removeCallbacksAndMessages(null);
        handler = null;
        mOwner = null;
    }
    /**
     * Takes effect for the next onStreamStartRequest; messages already scheduled keep their old
     * delay.
     */
    public void setTimeOut(int time){
        this.timeOut = time;
    }

    /**
     * Cancels the pending timeout of one window by removing every message whose what is index + 1.
     */
    public void reSetState(int index) {
        if (handler != null) {
            handler.removeMessages(index + 1);
        }
    }

    /**
     * Cancels the pending timeouts of all windows at once.
     */
    public void reSetAllState() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }

    public void setOnPTZListener(IPTZListener listener){
        mIPTZListener = listener;
    }
    public void setOnMediaPlayListener(IMediaPlayListener listener){
        mIMediaPlayListener = listener;
    }
    public void setOnOperationListener(IOperationListener listener){
        mIOperationListener = listener;
    }

    @Override
    public void onPlayerResult(int windowIndex, int result, int serverCode) {
        if (mIMediaPlayListener == null) return;
        if (mOwner == null) return;
        // Stays eStatusUnknow when no camera type below matches, and that value is still reported.
        PlayStatusType realState = PlayStatusType.eStatusUnknow;
        WindowChannelInfo windowChannelInfo = mOwner.getWindowChannelInfo(windowIndex);
        if (windowChannelInfo == null) return;
        if (windowChannelInfo.getCameraParam() == null) return;
        // The type checks run in sequence and later assignments overwrite earlier ones, so their
        // order decides the mapping when a camera matches more than one test.
        if (windowChannelInfo.getCameraParam() instanceof RTSPRTCamera
                || windowChannelInfo.getCameraParam() instanceof RTSPPBCamera) {
            realState = RtspUtil.changePlayStatus(result);

        }
        if (windowChannelInfo.getCameraParam() instanceof LCRTCamera) {
            realState =  RtspUtil.changePlayStatus(result);
        } else if (windowChannelInfo.getCameraParam() instanceof ExpressRTCamera
                || windowChannelInfo.getCameraParam() instanceof ExpressPbCamera
                || windowChannelInfo.getCameraParam() instanceof DPSRTCamera
                || windowChannelInfo.getCameraParam() instanceof DPSPBCamera
                || windowChannelInfo.getCameraParam() instanceof CloudBaseRTCamera
                || windowChannelInfo.getCameraParam() instanceof CloudBasePBCamera
                || windowChannelInfo.getCameraParam() instanceof FinanceCloudRTCamera
                || windowChannelInfo.getCameraParam() instanceof FinanceCloudPBCamera) {
            realState = DssUtil.changePlayStatus(result);
        } else if (windowChannelInfo.getCameraParam() instanceof CloudRTCamera
                || windowChannelInfo.getCameraParam() instanceof CloudPBCamera) {
            realState = HlsUtil.changePlayStatus(result);
        }
        // An LCPBCamera result is mapped with HlsUtil only when serverCode is 1; with any other
        // serverCode it keeps the value set above.
        if(windowChannelInfo.getCameraParam() instanceof LCPBCamera && serverCode == 1){
            realState = HlsUtil.changePlayStatus(result);
        }
        if(windowChannelInfo.getCameraParam() instanceof CommunityCloudRTCamera){
            realState = RtspUtil.changePlayStatus(result);
        }
        // A serverCode of 99 overrides every camera-based mapping. For example, an RTSP result
        // that RtspUtil would map to a playing state is still reported as ePlayFailed.
        if (serverCode == 99) {
            realState = PlayStatusType.ePlayFailed;
        }
        // Only these four terminal states cancel the timeout; other states leave it running, so a
        // pending eStatusTimeOut can still follow.
        if (realState == PlayStatusType.eNetworkaAbort
                || realState ==PlayStatusType.ePlayFailed
                || realState == PlayStatusType.ePlayEnd
                || realState == PlayStatusType.eBadFile) {
            if (handler != null) {
                handler.removeMessages(windowIndex + 1);
            }
        }
        // The listener gets the mapped state plus the original result code, so callers can still
        // tell apart results that map to the same state.
        mIMediaPlayListener.onPlayeStatusCallback(windowIndex, realState, result);
        // Called for every result, not only for failures, with the mapped state.
        mOwner.showPlayStop(windowIndex, realState);
    }

    @Override
    public void onStreamStartRequest(int windowIndex) {
        // A new playback attempt starts here: a timeout is armed, the listener hears
        // eStreamStartRequest, and the owner shows its request state.
        Log.d(CLASS_LABEL, "onStreamStartRequest---" + windowIndex);
        if (handler != null) {
            if (timeOut > 0) {
                // The timeout is converted to milliseconds, e.g. 10 s gives 10000 ms. A repeated
                // request for the same window adds another message, but the later removeMessages
                // calls clear all of them.
                handler.sendEmptyMessageDelayed(windowIndex + 1, timeOut * 1000);
            }
        }
        if (mIMediaPlayListener != null) {
            mIMediaPlayListener.onPlayeStatusCallback(windowIndex, PlayStatusType.eStreamStartRequest, -1);
        }
        if (mOwner != null) {
            mOwner.showPlayRequest(windowIndex);
        }
    }

    @Override
    public void onStreamPlayed(int windowIndex) {
        // Stream playback has started; the timeout is cancelled before anything else so it cannot
        // report a stream that is already playing.
        super.onStreamPlayed(windowIndex);
        if (handler != null) {
            handler.removeMessages(windowIndex + 1);
        }
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onPlayeStatusCallback(windowIndex, PlayStatusType.eStreamPlayed, -1);
        }
        if (mOwner != null) {
            mOwner.showStreamPlayed(windowIndex);
        }
        if (mOwner != null) {
            // Marks the window as both played and playing in the owner after the UI update.
            mOwner.setPlayed(windowIndex, true);
        }
        if (mOwner != null) {
            mOwner.setPlaying(windowIndex, true);
        }
    }

    @Override
    public void onNetworkDisconnected(int windowIndex) {
        // Cancels the timeout, then reports eNetworkaAbort to the listener and the owner's stop
        // display.
        super.onNetworkDisconnected(windowIndex);
        if (handler != null) {
            handler.removeMessages(windowIndex + 1);
        }
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onPlayeStatusCallback(windowIndex, PlayStatusType.eNetworkaAbort, -1);
        }
        if (mOwner != null) {
            mOwner.showPlayStop(windowIndex, PlayStatusType.eNetworkaAbort);
        }
    }

    @Override
    public void onRecordStop(int windowIndex, int preErrorCode) {

    }

    @Override
    public void onFrameLost(int windowIndex) {

    }

    @Override
    public void onSurfaceCreated(CellWindow window, int windowIndex) {
        super.onSurfaceCreated(window, windowIndex);
    }

    @Override
    public void onSurfaceChanged(CellWindow window, int windowIndex) {
        super.onSurfaceChanged(window, windowIndex);
    }

    @Override
    public void onMoveWindowBegin(int windowIndex) {
        super.onMoveWindowBegin(windowIndex);
        if (mIOperationListener != null) {
            mIOperationListener.onMoveWindowBegin(windowIndex);
        }
    }

    @Override
    public void onMovingWindow(int windowIndex, float x, float y) {
        super.onMovingWindow(windowIndex, x, y);
        if (mIOperationListener != null) {
            mIOperationListener.onMovingWindow(windowIndex, x, y);
        }
    }

    @Override
    public boolean onMoveWindowEnd(int windowIndex, float x, float y) {
        super.onMoveWindowEnd(windowIndex, x, y);
        boolean result = false;
        if (mIOperationListener != null) {
            result = mIOperationListener.onMoveWindowEnd(windowIndex, x, y);
        }
        return result;
    }

    @Override
    public void onWindowSelected(int windowIndex) {
        super.onWindowSelected(windowIndex);
        if (mIOperationListener != null) {
            mIOperationListener.onWindowSelected(windowIndex);
        }
    }

    @Override
    public void onWindowUnSelected(int windowIndex) {
        super.onWindowUnSelected(windowIndex);
    }

    @Override
    public void onMaximineWindowSize(int windowIndex, int windowWidth, int windowHeight) {
        super.onMaximineWindowSize(windowIndex, windowWidth, windowHeight);
    }

    @Override
    public void onResumeWindowSize(int windowIndex, int windowWidth, int windowHeight) {
        super.onResumeWindowSize(windowIndex, windowWidth, windowHeight);
    }

    /**
     * The owner redraws the current page first, then the operation listener is told of the page,
     * column count and window.
     */
    @Override
    public void onPageChange(int windowIndex, int curPage, int columns) {
        super.onPageChange(windowIndex, curPage, columns);
        if (mOwner != null) {
            mOwner.showRanderCurPage(windowIndex, curPage, columns);
        }
        if (mIOperationListener != null) {
            mIOperationListener.onPageChange(windowIndex, curPage, columns);
        }
    }

    @Override
    public void onNoMorePage(boolean lastPage) {
        super.onNoMorePage(lastPage);
    }

    @Override
    public void onSwapCell(int srcIndex, int destIndex) {
        super.onSwapCell(srcIndex, destIndex);
    }

    @Override
    public boolean onWindowDBClick(int windowIndex, int newRows) {
        if (mIOperationListener != null) {
            mIOperationListener.onWindowDBClick(windowIndex, newRows);
        }
        return super.onWindowDBClick(windowIndex, newRows);
    }

    @Override
    public boolean onWindowLongPressed(int windowIndex) {
        return super.onWindowLongPressed(windowIndex);
    }

    @Override
    public boolean onWindowLongPressBegin(int windowIndex, Direction direction) {
        if (mIPTZListener != null && mOwner != null) {
            if (mOwner.isOpenPtz(windowIndex)) {
                mIPTZListener.onPTZControl(windowIndex, direction2Ptz(direction), false, true);
            }
        }
        return super.onWindowLongPressBegin(windowIndex, direction);
    }

    @Override
    public boolean onWindowLongPressing(int windowIndex, Direction direction) {
        return super.onWindowLongPressing(windowIndex, direction);
    }

    @Override
    public boolean onWindowLongPressEnd(int windowIndex, Direction direction) {
        if (mIPTZListener != null && mOwner != null) {
            if (mOwner.isOpenPtz(windowIndex)) {
                mIPTZListener.onPTZControl(windowIndex, direction2Ptz(direction), true, true);
            }
        }
        return super.onWindowLongPressEnd(windowIndex, direction);
    }

    @Override
    public void onSlippingBegin(Direction direction) {
        super.onSlippingBegin(direction);
        if (mIPTZListener != null && mOwner != null) {
            int windowIndex = mOwner.getSelectedWindowIndex();
            if (mOwner.isOpenPtz(windowIndex)) {
                mIPTZListener.onPTZControl(-1, direction2Ptz(direction), false, false);
            }
        }
    }

    @Override
    public void onSlippingEnd(Direction direction) {
        super.onSlippingEnd(direction);
        if (mIPTZListener != null && mOwner != null) {
            int windowIndex = mOwner.getSelectedWindowIndex();
            if (mOwner.isOpenPtz(windowIndex)) {
                mIPTZListener.onPTZControl(-1, direction2Ptz(direction), true, false);
            }
        }
    }

    @Override
    public void onEZoomBegin(int windowIndex) {
        super.onEZoomBegin(windowIndex);
    }

    @Override
    public void onEZooming(int windowIndex, float scale) {
        super.onEZooming(windowIndex, scale);
    }

    @Override
    public void onEZoomEnd(int windowIndex) {
        super.onEZoomEnd(windowIndex);
    }

    @Override
    public void onSplitNumber(int windowIndex, int sence, int hornor, int max) {
        super.onSplitNumber(windowIndex, sence, hornor, max);
        if (mOwner != null) {
            mOwner.showSpliteWIndow(windowIndex, sence, hornor, max);
        }
        if (mIOperationListener != null) {
            mIOperationListener.onSplitNumber(windowIndex, sence, hornor, max);
        }
    }

    @Override
    public void onControlClick(int windowIndex, ControlType type) {
        super.onControlClick(windowIndex, type);
        if (mIOperationListener != null) {
            mIOperationListener.onControlClick(windowIndex, type);
        }
    }

    @Override
    public void onSelectWinIndexChange(int oldIndex, int newIndex) {
        super.onSelectWinIndexChange(oldIndex, newIndex);
        if (oldIndex != newIndex) {
            if (mIOperationListener != null) {
                mIOperationListener.onSelectWinIndexChange(oldIndex, newIndex);
            }
        }
    }

    @Override
    public void onPTZZoomBegin(int windowIndex) {
        super.onPTZZoomBegin(windowIndex);
        if (mIPTZListener != null) {
            mIPTZListener.onPTZZooming(windowIndex, 0.0f, PtzOperation.deFault, PtzZoomState.zoomBegin);
        }
    }

    @Override
    public void onPTZZooming(int windowIndex, float scale) {
        super.onPTZZooming(windowIndex, scale);
        if(mIPTZListener != null){
            mIPTZListener.onPTZZooming(windowIndex, scale, PtzOperation.deFault, PtzZoomState.zooming);
        }
    }

    @Override
    public void onPTZZoomEnd(int windowIndex, ZoomType type) {
        super.onPTZZoomEnd(windowIndex, type);
        switch (type){
            case ZOOM_IN:
                if(mIPTZListener != null){
                    mIPTZListener.onPTZZooming(windowIndex, 0.0f, PtzOperation.zoomin, PtzZoomState.zoomEnd);
                }
                break;
            case ZOOM_OUT:
                if(mIPTZListener != null){
                    mIPTZListener.onPTZZooming(windowIndex, 0.0f, PtzOperation.zoomout, PtzZoomState.zoomEnd);
                }
                break;
        }
    }

    @Override
    public void onFishEyeZoomBegin(int windowIndex) {
        super.onFishEyeZoomBegin(windowIndex);
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeZoomBegin(windowIndex);
        }
    }

    @Override
    public void onFishEyeZoomEnd(int windowIndex, ZoomType type) {
        super.onFishEyeZoomEnd(windowIndex, type);
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeZoomEnd(windowIndex);
        }
    }

    @Override
    public void onFishEyeZooming(int windowIndex, float besaZ) {
        super.onFishEyeZooming(windowIndex, besaZ);
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeZooming(windowIndex, besaZ);
        }
    }

    /**
     * Maps ZOOM_IN and ZOOM_OUT to their PTZ operations and returns null for any other value; a
     * null type throws NullPointerException at the switch.
     */
    private PtzOperation zoomToPtz(ZoomType type){
        PtzOperation result = null;
        switch (type){
            case ZOOM_IN:
                result = PtzOperation.zoomin;
                break;
            case ZOOM_OUT:
                result = PtzOperation.zoomout;
                break;
        }
        return result;
    }

    /**
     * Maps the eight gesture directions to PTZ operations. Any other Direction yields null, which
     * callers pass straight to onPTZControl, and a null direction throws NullPointerException at
     * the switch.
     */
    private PtzOperation direction2Ptz(Direction direction) {
        PtzOperation operation = null;
        switch (direction) {
            case Left:
                operation = PtzOperation.left;
                break;
            case Right:
                operation = PtzOperation.right;
                break;
            case Down:
                operation = PtzOperation.down;
                break;
            case Up:
                operation = PtzOperation.up;
                break;
            case Left_down:
                operation = PtzOperation.leftDown;
                break;
            case Left_up:
                operation = PtzOperation.leftUp;
                break;
            case Right_down:
                operation = PtzOperation.rightDown;
                break;
            case Right_up:
                operation = PtzOperation.rightUp;
                break;
        }
        return operation;
    }

    @Override
    public void onBadFile(int windowIndex) {
        super.onBadFile(windowIndex);
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onPlayeStatusCallback(windowIndex, PlayStatusType.eBadFile, -1);
        }
    }

    @Override
    public void onFishEyeWindowUserClick(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserClick(windowIndex, x, y);
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeWindowUserClick(windowIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveBegin(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveBegin(windowIndex, x, y);
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeWindowUserMoveBegin(windowIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoving(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoving(windowIndex, x, y);
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeWindowUserMoving(windowIndex, x, y);
        }
    }

    @Override
    public void onFishEyeWindowUserMoveEnd(int windowIndex, float x, float y) {
        super.onFishEyeWindowUserMoveEnd(windowIndex, x, y);
        if (mIOperationListener != null) {
            mIOperationListener.onFishEyeWindowUserMoveEnd(windowIndex, x, y);
        }
    }

    @Override
    public boolean onTranslateBegin(int windowIndex) {
        super.onTranslateBegin(windowIndex);
        return true;
    }

    @Override
    public void onTranslate(int windowIndex, float newX, float newY) {
        super.onTranslate(windowIndex, newX, newY);
    }

    @Override
    public boolean onTranslateEnd(int windowIndex) {
        super.onTranslateEnd(windowIndex);
        return true;
    }

    @Override
    public boolean onDirectionEvent(Direction direction) {
        return super.onDirectionEvent(direction);
    }

    @Override
    public boolean onEvent(EventType type, String command, String content) {
        return super.onEvent(type, command, content);
    }

    @Override
    public void onFileTime(int windowIndex, Time startTime, Time endTime) {
        super.onFileTime(windowIndex, startTime, endTime);
        if (mIMediaPlayListener != null) {
            mIMediaPlayListener.onFileTime(windowIndex, startTime.toSeconds(), endTime.toSeconds());

        }
        if (mOwner != null) {
            WindowChannelInfo windowChannelInfo = mOwner.getWindowChannelInfo(windowIndex);
            // Non-file cameras and missing channel info stop here, so they never get an MP4 start
            // time.
            if (windowChannelInfo == null || windowChannelInfo.getCameraParam() == null  || !(windowChannelInfo.getCameraParam() instanceof FileCamera)) {
                return;
            }
            // The match is a case-insensitive substring test on the whole path, so "/clips/A.MP4"
            // matches, as does any path containing "mp4" elsewhere.
            if (((FileCamera)windowChannelInfo.getCameraParam()).getFileCameraParam().getFilePath().toLowerCase().contains("mp4")) {
                windowChannelInfo.setMp4StartTime(startTime.toSeconds());
            }
        }
    }

    @Override
    public void onPlayerTime(int windowIndex, Time currentTime, int totalTime) {
        super.onPlayerTime(windowIndex, currentTime, totalTime);
        if (mIMediaPlayListener != null && mOwner != null) {
            WindowChannelInfo windowChannelInfo = mOwner.getWindowChannelInfo(windowIndex);
            if (windowChannelInfo == null || windowChannelInfo.getCameraParam() == null) {
                return;
            }
            if (windowChannelInfo.getCameraParam() instanceof FileCamera) {
                // For a file camera with a recorded MP4 start time above 0, totalTime is reported
                // instead of currentTime, converted from milliseconds by integer division: 65999
                // gives 65.
                if (windowChannelInfo.getMp4StartTime() > 0) {
                    mIMediaPlayListener.onPlayTime(windowIndex, totalTime / 1000);
                    return;
                }
            }
                   // All other cameras, and file cameras without a positive MP4 start time, report
                   // the current time in seconds.
                   mIMediaPlayListener.onPlayTime(windowIndex, currentTime.toSeconds());
        }
    }


    @Override
    public void onPlayFinished(int windowIndex) {
        super.onPlayFinished(windowIndex);
        if (handler != null) {
            handler.removeMessages(windowIndex + 1);
        }
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onPlayeStatusCallback(windowIndex, PlayStatusType.ePlayEnd, -1);
        }
    }

    @Override
    public void onPlayReady(int windowIndex) {
        super.onPlayReady(windowIndex);
    }

    @Override
    public void onReceiveData(int windowIndex, byte[] bytes, int bytesSize) {
        super.onReceiveData(windowIndex, bytes, bytesSize);
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onReceiveData(windowIndex,bytes, bytesSize);
        }
    }

    @Override
    public void onReceiveData(int windowIndex, int size) {
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onReceiveData(windowIndex,size);
        }
    }

    @Override
    public void onResolutionChanged(int windowIndex, int width, int height) {
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onResolutionChanged(windowIndex,width,height);
        }
    }

    @Override
    public void onProgressStatus(int windowIndex, String content) {
        super.onProgressStatus(windowIndex, content);
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onProgressStatus(windowIndex,content);
        }
    }

    @Override
    public void onStreamLogInfo(int windowIndex, String content) {
        super.onStreamLogInfo(windowIndex, content);
        if(mIMediaPlayListener != null){
            mIMediaPlayListener.onStreamLogInfo(windowIndex,content);
        }
    }

    @Override
    public boolean onFlingMoveing(int windowIndex, MotionEvent oldEvent, MotionEvent newEvent, float velocityX, float velocityY, Direction direction) {
        return super.onFlingMoveing(windowIndex, oldEvent, newEvent, velocityX, velocityY, direction);
    }

    @Override
    public boolean onScrollMoveing(int windowIndex, MotionEvent oldEvent, MotionEvent newEvent, float distanceX, float distanceY, Direction direction) {
        if(mIOperationListener != null){
            mIOperationListener.onScrollMoving(windowIndex, oldEvent, newEvent, distanceX, distanceY, direction);
        }
        return super.onScrollMoveing(windowIndex, oldEvent, newEvent, distanceX, distanceY, direction);
    }

    @Override
    public boolean onTouch(int windowIndex, MotionEvent event) {
        return super.onTouch(windowIndex, event);
    }

    @Override
    public void onIVSInfo(int windowIndex, String philosophyRelationInfo, byte[] um, long ums, long width, long height) {
        super.onIVSInfo(windowIndex,philosophyRelationInfo,um,ums,width,height);
    }

    @Override
    public void onPlayerTimeAndStamp(int windowIndex, String time, long gvUint, long stamp) {
        super.onPlayerTimeAndStamp(windowIndex, time, gvUint, stamp);
        if (mOwner != null) {
            WindowChannelInfo windowChannelInfo = mOwner.getWindowChannelInfo(windowIndex);
            if (windowChannelInfo != null) {
                windowChannelInfo.setCurrentProgress(gvUint);
            }
        }
        if (mIMediaPlayListener != null) {
            mIMediaPlayListener.onPlayerTimeAndStamp(windowIndex,gvUint,stamp);
        }
    }
    @Override
    public void onStartSitPosition(int windowIndex,float x,float y) {
        if (mIOperationListener != null) {
            mIOperationListener.onStartSitPosition(windowIndex,x,y);
        }
    }
    @Override
    public void onDoingSitPosition(int windowIndex,float x,float y) {
        if (mIOperationListener != null) {
            mIOperationListener.onDoingSitPosition(windowIndex,x,y);
        }
    }
    @Override
    public void onStopSitPosition(int windowIndex,float x,float y) {
        if (mIOperationListener != null) {
            mIOperationListener.onStopSitPosition(windowIndex,x,y);
        }
    }
}
