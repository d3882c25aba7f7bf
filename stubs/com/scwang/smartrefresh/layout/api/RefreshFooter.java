// Stand-in for SmartRefreshLayout 1.x (not served): a footer view that shows the load-more state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshFooter {
	View getView();
	/**
	 * The library also passes the layout and the old state.
	 */
	void onStateChanged(RefreshState state);
	boolean setNoMoreData(boolean noMoreData);
}
