/*
 * Connects HomeFragment's view fields to the views of an inflated layout, and later disconnects
 * them. The constructor looks up each view in source by id, checks its type and assigns it to the
 * matching field of target. Utils.findRequiredViewAsType throws an IllegalStateException naming
 * the field when a view is absent or of the wrong type, so the layout must hold every listed id.
 * unbind sets each of those fields and the stored target to null, and a second call throws.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.ExpandableListView;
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

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * The target is held until unbind and is null afterwards, which is how unbind spots a repeated
   * call.
   */
  private HomeFragment target;

  public HomeFragment_ViewBinding(HomeFragment target, View source) {
    this.target = target;

    // The description strings name the fields and appear only in exception messages, so they must
    // match the field names for errors to point at the right place.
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
    // The ExpandableListView is found under the id listview, which differs from the field name.
    // Renaming either side must keep this pairing.
    target.expandableListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'expandableListView'", ExpandableListView.class);
    target.ll_bind = Utils.findRequiredViewAsType(source, R.id.ll_bind, "field 'll_bind'", LinearLayout.class);
    target.fhrv = Utils.findRequiredViewAsType(source, R.id.fhrv, "field 'fhrv'", RecyclerView.class);
    target.img_share = Utils.findRequiredViewAsType(source, R.id.img_share, "field 'img_share'", ImageView.class);
    target.img_analysis = Utils.findRequiredViewAsType(source, R.id.img_analysis, "field 'img_analysis'", ImageView.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // The target is copied to a local and the field is cleared before the views are released. A
    // repeated unbind therefore fails at once instead of writing to the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once this block runs, the fragment's view fields are null. Code that runs after unbind must
    // check them before use.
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
    target.expandableListView = null;
    target.ll_bind = null;
    target.fhrv = null;
    target.img_share = null;
    target.img_analysis = null;
  }
}
