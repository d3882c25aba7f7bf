/*
 * Holds one InsuranceUnReceivedChildFragment from construction until unbind: the constructor
 * assigns its list, refresh layout and empty-state container from the root, and unbind drops all
 * three and the target.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated view fields of InsuranceUnReceivedChildFragment to views found in the given root, and clears them
 * again on unbind.
 */
public class InsuranceUnReceivedChildFragment_ViewBinding implements Unbinder {
  private InsuranceUnReceivedChildFragment target;

  public InsuranceUnReceivedChildFragment_ViewBinding(InsuranceUnReceivedChildFragment target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or holds a view of another class, with
    // the field name in the message.
    target.lv_unreceived = Utils.findRequiredViewAsType(source, R.id.lv_unreceived, "field 'lv_unreceived'", RecyclerView.class);
    // The field refreshLayout is bound to the id swipeRefreshLayout, and that view must be a
    // SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceUnReceivedChildFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_unreceived = null;
    target.refreshLayout = null;
    target.ll_empty = null;
  }
}
