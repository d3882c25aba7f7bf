// Stand-in for MPAndroidChart 3.0.x (not served): the rectangle of the chart that the data is drawn in.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class ViewPortHandler {
	private final RectF mContentRect = new RectF();

	public void setContentRect(float left, float top, float right, float bottom) {
		mContentRect.set(left, top, right, bottom);
	}

	public RectF getContentRect() {
		return mContentRect;
	}

	public float contentLeft() {
		return mContentRect.left;
	}

	public float contentRight() {
		return mContentRect.right;
	}

	public float contentTop() {
		return mContentRect.top;
	}

	public float contentBottom() {
		return mContentRect.bottom;
	}
}
