/*
 * Binds fourteen view fields of HomeSafeFragment to views of an inflated layout and later releases
 * them. Each view is found in source by id and type-checked by Utils.findRequiredViewAsType, which
 * throws an IllegalStateException naming the field if the id is missing or has another type.
 * unbind nulls the stored target and every bound field, and throws if called twice.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;
import com.taldedor.nofire.widget.RatingBar;
import com.ms.banner.Banner;

public class HomeSafeFragment_ViewBinding implements Unbinder {
  /**
   * The target is non-null only between construction and the first unbind.
   */
  private HomeSafeFragment target;

  public HomeSafeFragment_ViewBinding(HomeSafeFragment target, View source) {
    this.target = target;

    // All fourteen lookups must succeed, so the layout passed in must contain each of these ids
    // with a compatible view type.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.ryBandlist = Utils.findRequiredViewAsType(source, R.id.ry_bandlist, "field 'ryBandlist'", RecyclerView.class);
    target.ryDeviceType = Utils.findRequiredViewAsType(source, R.id.ry_device_type, "field 'ryDeviceType'", RecyclerView.class);
    target.ryRecommended = Utils.findRequiredViewAsType(source, R.id.ry_recommended, "field 'ryRecommended'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.ratingbar = Utils.findRequiredViewAsType(source, R.id.ratingbar, "field 'ratingbar'", RatingBar.class);
    target.spinner_address = Utils.findRequiredViewAsType(source, R.id.spinner_address, "field 'spinner_address'", Spinner.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.img_suggest = Utils.findRequiredViewAsType(source, R.id.img_suggest, "field 'img_suggest'", ImageView.class);
    target.rl_shop = Utils.findRequiredViewAsType(source, R.id.rl_shop, "field 'rl_shop'", RelativeLayout.class);
    target.ll_need_device = Utils.findRequiredViewAsType(source, R.id.ll_need_device, "field 'll_need_device'", LinearLayout.class);
    target.img_safe_hint = Utils.findRequiredViewAsType(source, R.id.img_safe_hint, "field 'img_safe_hint'", ImageView.class);
    target.tv_add_device = Utils.findRequiredViewAsType(source, R.id.tv_add_device, "field 'tv_add_device'", TextView.class);
    target.llInsuranceTip = Utils.findRequiredViewAsType(source, R.id.llInsuranceTip, "field 'llInsuranceTip'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeSafeFragment target = this.target;
    // Clearing the stored target before releasing the views makes any later unbind throw instead
    // of repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here. A field added there needs a matching
    // line in this block.
    target.banner = null;
    target.ryBandlist = null;
    target.ryDeviceType = null;
    target.ryRecommended = null;
    target.indicator = null;
    target.ratingbar = null;
    target.spinner_address = null;
    target.refresh = null;
    target.img_suggest = null;
    target.rl_shop = null;
    target.ll_need_device = null;
    target.img_safe_hint = null;
    target.tv_add_device = null;
    target.llInsuranceTip = null;
  }
}
