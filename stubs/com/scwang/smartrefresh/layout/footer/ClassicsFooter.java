// Stand-in for SmartRefreshLayout 1.x (not served): a text footer that tells the load-more state; a tap loads more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/**
 * Text only here; the library's footer also shows an arrow and a progress spinner beside its text.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {

	private boolean noMoreData;

	public ClassicsFooter(Context context) {
		this(context, null);
	}

	public ClassicsFooter(Context context, AttributeSet attrs) {
		super(context, attrs);
		setGravity(Gravity.CENTER);
		int pad = (int) (12 * getResources().getDisplayMetrics().density);
		setPadding(pad, pad, pad, pad);
		onStateChanged(RefreshState.None);
	}

	@Override
	public View getView() {
		return this;
	}

	@Override
	public void onStateChanged(RefreshState state) {
		setText(noMoreData ? "没有更多数据了" : state == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
	}

	@Override
	public boolean setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
		onStateChanged(RefreshState.None);
		return true;
	}
}
