/*
 * Binds the news list, its empty-state text and the refresh layout of NewNewsChildFragment,
 * failing at construction if any of the three ids is missing, and clears those fields in unbind.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewNewsChildFragment_ViewBinding implements Unbinder {
  private NewNewsChildFragment target;

  @UiThread
  public NewNewsChildFragment_ViewBinding(NewNewsChildFragment target, View source) {
    this.target = target;

    target.lv_news = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lv_news'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  /**
   * A second call throws because the target reference is cleared first. The fields are nulled so
   * the fragment holds no views afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewNewsChildFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_news = null;
    target.emptyView = null;
    target.refreshLayout = null;
  }
}
