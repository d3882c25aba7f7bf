package com.android.dahua.dhplaycomponent;

import android.view.MotionEvent;

import com.android.dahua.dhplaycomponent.windowcomponent.entity.ControlType;
import com.android.dahua.dhplaycomponent.windowcomponent.entity.Direction;

/**
 * Despite its name this is a class of empty default callbacks, so a listener overrides only the
 * events it needs and every other event is ignored.
 */
public class IOperationListener {

	/**
	 * 开始移动play窗口
	 */
	public void onMoveWindowBegin(int windowId) {
	}

	/**
	 * 移动play窗口 结束 后回调
	 * 
	 * @return 是否成功,如果失败，界面会告知用户此窗口不能被拖动
	 */
	public boolean onMoveWindowEnd(int beginWindowIndex, float endX, float endY) {
		// The default reports failure, so unless a subclass overrides this a dragged window is
		// treated as not movable and the user is told so.
		return false;
	}

	/**
	 * 畸形窗口被用户选择
	 * 
	 * @param windowId
	 */
	public void onFishEyeWindowUserClick(int windowId, float x, float y) {
	}

	/**
	 * 移动play窗口过程中
	 */
	public void onMovingWindow(int beginWindowIndex, float nowX, float nowY) {
	}

	/**
	 * 选中PlayWindow索引发生变化
	 * 
	 * @param windowId
	 * @param selectedWindowId
	 */
	public void onSelectWinIndexChange(int windowId, int selectedWindowId) {
	}

	/**
	 * 分屏模式改变后回调
	 * 
	 * @param rows
	 * @param columns
	 * @param windowsSum
	 */
	public void onSplitNumber(int windowId, int rows, int columns,
			int windowsSum) {

	}

	/**
	 * play窗口被选中，从未选中状态变为选中状态
	 * 
	 * @param windowId
	 */
	public void onWindowSelected(int windowId) {
	}

	/**
	 * 鱼眼缩放操作开始
	 * 
	 * @param windowId
	 */
	public void onFishEyeZoomBegin(int windowId) {
	}

	/**
	 * 鱼眼缩放操作中
	 * 
	 * @param windowId
	 */
	public void onFishEyeZooming(int windowId, float SpreadPara) {
	}

	/**
	 * 鱼眼缩放操作结束
	 * 
	 * @param windowId
	 */
	public void onFishEyeZoomEnd(int windowId) {
	}

	/**
	 * 电子围栏鼠标开始拖动窗口
	 */
	public void onStartSitPosition(int windowId, float x, float y) {
	}

	/**
	 * 电子围栏鼠标拖动窗口过程中
	 */
	public void onDoingSitPosition(int windowId, float x, float y) {
	}

	/**
	 * 电子围栏鼠标拖动窗口结束
	 */
	public void onStopSitPosition(int windowId, float x, float y) {
	}

	/**
	 * PTZ按钮点击
	 * 
	 * @param windowId
	 * @param ptzType
	 */
	public void onControlClick(int windowId, ControlType ptzType) {
	}

	/**
	 * 鱼眼窗口移动开始
	 * 
	 * @param windowId
	 * @param startX
	 * @param startY
	 */
	public void onFishEyeWindowUserMoveBegin(int windowId, float startX,
			float startY) {
	}

	/**
	 * 鱼眼窗口移动中
	 * 
	 * @param windowId
	 * @param startX
	 * @param startY
	 */
	public void onFishEyeWindowUserMoving(int windowId, float startX,
			float startY) {
	}

	/**
	 * 鱼眼窗口移动结束
	 * 
	 * @param windowId
	 * @param startX
	 * @param startY
	 */
	public void onFishEyeWindowUserMoveEnd(int windowId, float startX,
			float startY) {
	}

	/**
	 * play显示界面频道矩阵翻页回调
	 * 
	 * @param windowId
	 * @param currentPage
	 * @param totalPageNum
	 */
	public void onPageChange(int windowId, int currentPage, int totalPageNum) {
	}

	/**
	 * 双击 play窗口
	 */
	public void onWindowDBClick(int windowId, int windowIndex) {
	}

	/**
	 * 鱼眼平滑移动中
	 * 
	 * @param windowId
	 * @param distanceX
	 * @param distanceY
	 */
	public void onScrollMoving(int windowId, MotionEvent e1, MotionEvent e2,
			float distanceX, float distanceY, Direction direction) {
	}
}
