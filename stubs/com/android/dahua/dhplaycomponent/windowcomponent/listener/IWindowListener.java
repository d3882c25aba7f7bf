/* Stand-in for the Dahua play component (its native player is not part of this project): what a PlayWindow reports about its cells (stream, time, gestures); every callback defaults to nothing. */
package com.android.dahua.dhplaycomponent.windowcomponent.listener;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.EventType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.ZoomType;
import com.android.dahua.dhplaycomponent.windowcomponent.utils.Time;
import com.android.dahua.dhplaycomponent.windowcomponent.window.CellWindow;

public interface IWindowListener {
	default void onPlayerResult(int index, int result, int serverCode) {}
	default void onStreamStartRequest(int index) {}
	default void onStreamPlayed(int index) {}
	default void onNetworkDisconnected(int index) {}
	default void onRecordStop(int index, int preErrorCode) {}
	default void onFrameLost(int index) {}
	default void onSurfaceCreated(CellWindow window, int index) {}
	default void onSurfaceChanged(CellWindow window, int index) {}
	default void onMoveWindowBegin(int index) {}
	default void onMovingWindow(int index, float x, float y) {}
	default boolean onMoveWindowEnd(int index, float x, float y) { return false; }
	default void onWindowSelected(int index) {}
	default void onWindowUnSelected(int index) {}
	default void onMaximineWindowSize(int index, int width, int height) {}
	default void onResumeWindowSize(int index, int width, int height) {}
	default void onPageChange(int index, int curPage, int columns) {}
	default void onNoMorePage(boolean lastPage) {}
	default void onSwapCell(int srcIndex, int destIndex) {}
	default boolean onWindowDBClick(int index, int newRows) { return false; }
	default boolean onWindowLongPressed(int index) { return false; }
	default boolean onWindowLongPressBegin(int index, Direction direction) { return false; }
	default boolean onWindowLongPressing(int index, Direction direction) { return false; }
	default boolean onWindowLongPressEnd(int index, Direction direction) { return false; }
	default void onSlippingBegin(Direction direction) {}
	default void onSlippingEnd(Direction direction) {}
	default void onEZoomBegin(int index) {}
	default void onEZooming(int index, float scale) {}
	default void onEZoomEnd(int index) {}
	default void onSplitNumber(int index, int rows, int columns, int max) {}
	default void onControlClick(int index, ControlType type) {}
	default void onSelectWinIndexChange(int oldIndex, int newIndex) {}
	default void onPTZZoomBegin(int index) {}
	default void onPTZZooming(int index, float scale) {}
	default void onPTZZoomEnd(int index, ZoomType type) {}
	default void onFishEyeZoomBegin(int index) {}
	default void onFishEyeZoomEnd(int index, ZoomType type) {}
	default void onFishEyeZooming(int index, float scale) {}
	default void onBadFile(int index) {}
	default void onFishEyeWindowUserClick(int index, float x, float y) {}
	default void onFishEyeWindowUserMoveBegin(int index, float x, float y) {}
	default void onFishEyeWindowUserMoving(int index, float x, float y) {}
	default void onFishEyeWindowUserMoveEnd(int index, float x, float y) {}
	default boolean onTranslateBegin(int index) { return false; }
	default void onTranslate(int index, float x, float y) {}
	default boolean onTranslateEnd(int index) { return false; }
	default boolean onDirectionEvent(Direction direction) { return false; }
	default boolean onEvent(EventType type, String command, String content) { return false; }
	default void onFileTime(int index, Time startTime, Time endTime) {}
	default void onPlayerTime(int index, Time currentTime, int totalTime) {}
	default void onPlayFinished(int index) {}
	default void onPlayReady(int index) {}
	default void onReceiveData(int index, byte[] data, int size) {}
	default void onReceiveData(int index, int size) {}
	default void onResolutionChanged(int index, int width, int height) {}
	default void onProgressStatus(int index, String content) {}
	default void onStreamLogInfo(int index, String content) {}
	default boolean onFlingMoveing(int index, MotionEvent from, MotionEvent to, float vx, float vy, Direction direction) { return false; }
	default boolean onScrollMoveing(int index, MotionEvent from, MotionEvent to, float dx, float dy, Direction direction) { return false; }
	default boolean onTouch(int index, MotionEvent event) { return false; }
	default void onIVSInfo(int index, String info, byte[] data, long size, long width, long height) {}
	default void onPlayerTimeAndStamp(int index, String time, long seconds, long stamp) {}
	default void onStartSitPosition(int index, float x, float y) {}
	default void onDoingSitPosition(int index, float x, float y) {}
	default void onStopSitPosition(int index, float x, float y) {}
}
