// Stand-in for SmartRefreshLayout 1.x header (not served): a spinning progress circle shown while refreshing.
package com.scwang.smartrefresh.header;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.constant.RefreshState;

public class MaterialHeader extends ProgressBar implements RefreshHeader {

	public MaterialHeader(Context context) {
		this(context, null);
	}

	public MaterialHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		setIndeterminate(true);
		setVisibility(GONE);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onStateChanged(RefreshState state) {
		// Visible only while refreshing; the library's header already appears during the pull.
		setVisibility(state == RefreshState.Refreshing ? VISIBLE : GONE);
	}
}
