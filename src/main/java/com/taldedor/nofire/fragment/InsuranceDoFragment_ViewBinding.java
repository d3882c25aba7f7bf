/*
 * Holds one InsuranceDoFragment from construction until unbind: the constructor assigns its
 * RecyclerView and empty-state TextView from the root, and unbind drops both and the target.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;

/**
 * Binds the annotated view fields of InsuranceDoFragment to views found in the given root, and clears them
 * again on unbind.
 */
public class InsuranceDoFragment_ViewBinding implements Unbinder {
  private InsuranceDoFragment target;

  public InsuranceDoFragment_ViewBinding(InsuranceDoFragment target, View source) {
    this.target = target;

    // Each lookup throws if source lacks the id or the view has another type, naming the field in
    // the message.
    target.recycle = Utils.findRequiredViewAsType(source, R.id.recycle, "field 'recycle'", RecyclerView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
  }

  @Override
  public void unbind() {
    InsuranceDoFragment target = this.target;
    // Target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycle = null;
    target.tv_empty = null;
  }
}
