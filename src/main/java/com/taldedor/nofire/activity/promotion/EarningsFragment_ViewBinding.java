/*
 * Binds the same five view fields for EarningsFragment: search box, search button, list, refresh
 * layout and empty text. The constructor fills them from source, and unbind sets them back to
 * null. Construction must follow inflation of the fragment's layout, and unbind may be called only
 * once.
 */
package com.taldedor.nofire.activity.promotion;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binds the annotated view fields of EarningsFragment to views found in the given root, and clears them
 * again on unbind.
 */
public class EarningsFragment_ViewBinding implements Unbinder {
  private EarningsFragment target;

  public EarningsFragment_ViewBinding(EarningsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view cannot be cast to the
    // given class.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.btn_search = Utils.findRequiredViewAsType(source, R.id.btn_search, "field 'btn_search'", Button.class);
    target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    // The field refreshLayout maps to the id swipeRefreshLayout and must be a SmartRefreshLayout.
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyView'", TextView.class);
  }

  @Override
  public void unbind() {
    EarningsFragment target = this.target;
    // Unbinding twice throws because target was set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_search = null;
    target.btn_search = null;
    target.rv = null;
    target.refreshLayout = null;
    target.emptyView = null;
  }
}
