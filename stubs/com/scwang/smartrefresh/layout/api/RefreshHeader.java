// Stand-in for SmartRefreshLayout 1.x (not served): a header view that shows the refresh state.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public interface RefreshHeader {
	View getView();
	/**
	 * The library also passes the layout and the old state.
	 */
	void onStateChanged(RefreshState state);
}
