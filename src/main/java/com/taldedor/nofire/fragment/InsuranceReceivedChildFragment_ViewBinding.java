/*
 * Holds one InsuranceReceivedChildFragment from construction until unbind: the constructor assigns
 * its list, refresh layout and empty-state container from the root, and unbind drops all three and
 * the target.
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
 * Binds the annotated view fields of InsuranceReceivedChildFragment to views found in the given root, and clears them
 * again on unbind.
 */
public class InsuranceReceivedChildFragment_ViewBinding implements Unbinder {
  private InsuranceReceivedChildFragment target;

  public InsuranceReceivedChildFragment_ViewBinding(InsuranceReceivedChildFragment target, View source) {
    this.target = target;

    // Each required lookup throws if source lacks the id or holds a view of another class, with
    // the field name in the message.
    target.lv_received = Utils.findRequiredViewAsType(source, R.id.lv_received, "field 'lv_received'", RecyclerView.class);
    // The field refreshLayout is bound to the id swipeRefreshLayout, and that view must be a
    // SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    InsuranceReceivedChildFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv_received = null;
    target.refreshLayout = null;
    target.ll_empty = null;
  }
}
