// Stand-in for SmartRefreshLayout 1.x (not served): a vertical layout around its content that shows a header while refreshing and a footer for loading more, calling the listeners on a pull, a footer tap or autoRefresh.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * The library's layout is a ViewGroup that drags the content and animates the header and footer;
 * this stub is a LinearLayout that moves nothing.
 */
public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

	private RefreshHeader header;
	private RefreshFooter footer;
	private View content;
	private RefreshState state = RefreshState.None;
	private boolean enableLoadMore = true;
	private boolean noMoreData;
	private OnRefreshListener refreshListener;
	private OnLoadMoreListener loadMoreListener;
	private float downY;
	private final int slop;

	public SmartRefreshLayout(Context context) {
		this(context, null);
	}

	public SmartRefreshLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		slop = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child instanceof RefreshHeader) header = (RefreshHeader) child;
			else if (child instanceof RefreshFooter) footer = (RefreshFooter) child;
			else if (content == null) content = child;
		}
		if (content != null) content.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		updateViews();
	}

	@Override
	public RefreshLayout setRefreshHeader(RefreshHeader newHeader) {
		if (header != null) removeView(header.getView());
		header = newHeader;
		addView(header.getView(), 0, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		((LayoutParams) header.getView().getLayoutParams()).gravity = android.view.Gravity.CENTER_HORIZONTAL;
		updateViews();
		return this;
	}

	@Override
	public RefreshLayout setRefreshFooter(RefreshFooter newFooter) {
		if (footer != null) removeView(footer.getView());
		footer = newFooter;
		addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		updateViews();
		return this;
	}

	@Override
	public RefreshLayout setEnableLoadMore(boolean enabled) {
		enableLoadMore = enabled;
		updateViews();
		return this;
	}

	@Override
	public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
		return this;
	}

	@Override
	public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
		return this;
	}

	@Override
	public RefreshLayout setNoMoreData(boolean noMoreData) {
		this.noMoreData = noMoreData;
		if (footer != null) footer.setNoMoreData(noMoreData);
		return this;
	}

	@Override
	public RefreshLayout finishRefresh() {
		// Here the state goes back to None at once; the library closes the header with an
		// animation after a short delay.
		if (state == RefreshState.Refreshing) setState(RefreshState.None);
		return this;
	}

	@Override
	public RefreshLayout finishLoadMore() {
		if (state == RefreshState.Loading) setState(RefreshState.None);
		return this;
	}

	/** Starts a refresh on the next main-loop turn, so listeners set right after this call are called. */
	@Override
	public boolean autoRefresh() {
		if (state != RefreshState.None) return false;
		new Handler(Looper.getMainLooper()).post(this::startRefresh);
		return true;
	}

	@Override
	public RefreshState getState() {
		return state;
	}

	private void startRefresh() {
		if (state != RefreshState.None) return;
		setState(RefreshState.Refreshing);
		if (refreshListener != null) refreshListener.onRefresh(this);
	}

	private void startLoadMore() {
		if (state != RefreshState.None || !enableLoadMore || noMoreData) return;
		setState(RefreshState.Loading);
		if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
	}

	private void setState(RefreshState newState) {
		state = newState;
		updateViews();
	}

	private void updateViews() {
		if (header != null) header.onStateChanged(state);
		if (footer != null) {
			// Starting a load on a tap of the footer is this stub's own; the library loads on a
			// pull or, by default, when the content scrolls to its end.
			footer.getView().setOnClickListener(v -> startLoadMore());
			footer.getView().setVisibility(enableLoadMore ? VISIBLE : GONE);
			footer.onStateChanged(state);
		}
	}

	/** A pull down at the top of the content refreshes; a pull up at its end loads more. */
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
			downY = ev.getY();
		} else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && state == RefreshState.None) {
			float dy = ev.getY() - downY;
			View target = scrollTarget(content);
			if (target == null) target = content;
			// This stub starts as soon as the move passes three touch slops; the library waits for
			// a pull past the header or footer height and a release.
			if (target != null && dy > slop && !target.canScrollVertically(-1)) startRefresh();
			else if (target != null && dy < -slop && !target.canScrollVertically(1)) startLoadMore();
		}
		return false;
	}

	private static View scrollTarget(View view) {
		if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
				|| view instanceof NestedScrollView) return view;
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				View found = scrollTarget(group.getChildAt(i));
				if (found != null) return found;
			}
		}
		return null;
	}
}
