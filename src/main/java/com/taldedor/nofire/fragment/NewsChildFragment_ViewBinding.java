/*
 * Connects a NewsChildFragment to its views. The constructor looks up the list, empty text,
 * banner, dot container and refresh layout by id in the given view and stores them in the
 * fragment's fields; unbind clears those fields again. A binding serves one fragment and can be
 * unbound once.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;
import com.ms.banner.Banner;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewsChildFragment_ViewBinding implements Unbinder {
  private NewsChildFragment target;

  public NewsChildFragment_ViewBinding(NewsChildFragment target, View source) {
    this.target = target;

    // Each lookup fails if its view is missing or has another type, so the layout must contain all
    // five ids.
    target.lv_news = Utils.findRequiredViewAsType(source, R.id.lv_news, "field 'lv_news'", RecyclerView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NewsChildFragment target = this.target;
    // A second unbind call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference marks the binding as cleared before the fields are nulled.
    this.target = null;

    target.lv_news = null;
    target.emptyView = null;
    target.banner = null;
    target.indicator = null;
    target.refreshLayout = null;
  }
}
