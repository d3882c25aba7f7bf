// Stand-in for SmartRefreshLayout 1.x (not served): the refresh layout as its listeners see it.
package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Only part of the library's interface, which has many more methods.
 */
public interface RefreshLayout {
	RefreshLayout setRefreshHeader(RefreshHeader header);
	RefreshLayout setRefreshFooter(RefreshFooter footer);
	RefreshLayout setEnableLoadMore(boolean enabled);
	RefreshLayout setOnRefreshListener(OnRefreshListener listener);
	RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener);
	RefreshLayout setNoMoreData(boolean noMoreData);
	RefreshLayout finishRefresh();
	RefreshLayout finishLoadMore();
	boolean autoRefresh();
	RefreshState getState();
}
