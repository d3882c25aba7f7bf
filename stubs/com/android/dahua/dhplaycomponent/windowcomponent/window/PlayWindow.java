/*
 * Stand-in for the Dahua play component (its native player is not part of this project): the
 * play window, here one CellWindow (a plain stand-in for the renderer) that fills it.
 */
package com.android.dahua.dhplaycomponent.windowcomponent.window;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.android.dahua.dhplaycomponent.windowcomponent.listener.IWindowListener;

public class PlayWindow extends FrameLayout {
	private final CellWindow cell;

	public PlayWindow(Context context) {
		this(context, null);
	}

	public PlayWindow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(0xFF000000);
		cell = new CellWindow(context, 0);
		addView(cell, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
	}

	public void setWindowListener(IWindowListener listener) {
		cell.setListener(listener);
		listener.onSurfaceCreated(cell, 0);
	}

	public CellWindow getCellWindow(int index) {
		return index == 0 ? cell : null;
	}

	public void forceLayout(int width, int height) {
		cell.setLayoutParams(new LayoutParams(width, height));
		requestLayout();
	}
}
