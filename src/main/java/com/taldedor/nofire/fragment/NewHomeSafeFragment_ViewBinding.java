/*
 * Binds sixteen views of NewHomeSafeFragment's layout to the fragment's fields and clears them
 * again. The constructor must run on the UI thread with the inflated source view, and unbind may
 * be called only once after it. The fragment's fields are usable only between those two calls.
 */
package com.taldedor.nofire.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;
import com.ms.banner.Banner;

public class NewHomeSafeFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null here marks the bindings as cleared.
   */
  private NewHomeSafeFragment target;

  /**
   * Every lookup by id is required: findRequiredViewAsType throws when a view is missing or of
   * another type, naming the field in the message. The layout must therefore contain all sixteen
   * ids.
   */
  @UiThread
  public NewHomeSafeFragment_ViewBinding(NewHomeSafeFragment target, View source) {
    this.target = target;

    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.framelayout, "field 'frameLayout'", FrameLayout.class);
    target.ll_vp = Utils.findRequiredViewAsType(source, R.id.ll_vp, "field 'll_vp'", LinearLayout.class);
    target.ryBandlist = Utils.findRequiredViewAsType(source, R.id.ry_bandlist, "field 'ryBandlist'", RecyclerView.class);
    target.vpDeviceType = Utils.findRequiredViewAsType(source, R.id.vp_device_type, "field 'vpDeviceType'", ViewPager.class);
    target.ryDeviceType = Utils.findRequiredViewAsType(source, R.id.ry_device_type, "field 'ryDeviceType'", RecyclerView.class);
    target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", LinearLayout.class);
    target.spinner_address = Utils.findRequiredViewAsType(source, R.id.spinner_address, "field 'spinner_address'", Spinner.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeRefreshLayout.class);
    target.ll_add_device = Utils.findRequiredViewAsType(source, R.id.ll_add_device, "field 'll_add_device'", LinearLayout.class);
    target.llInsuranceTip = Utils.findRequiredViewAsType(source, R.id.llInsuranceTip, "field 'llInsuranceTip'", LinearLayout.class);
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView, "field 'nestedScrollView'", NestedScrollView.class);
    target.tv_msgnum = Utils.findRequiredViewAsType(source, R.id.tv_msgnum, "field 'tv_msgnum'", TextView.class);
    target.tv_devnum = Utils.findRequiredViewAsType(source, R.id.tv_devnum, "field 'tv_devnum'", TextView.class);
    target.img_gg = Utils.findRequiredViewAsType(source, R.id.img_gg, "field 'img_gg'", ImageView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.indicatorBannar = Utils.findRequiredViewAsType(source, R.id.indicator_bannar, "field 'indicatorBannar'", LinearLayout.class);
  }

  /**
   * Clears this binder's reference before the fields, so a second call hits the check and throws
   * instead of nulling again. Nulling the fields lets the fragment drop its views, so any use of
   * them after this is a null dereference.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewHomeSafeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.frameLayout = null;
    target.ll_vp = null;
    target.ryBandlist = null;
    target.vpDeviceType = null;
    target.ryDeviceType = null;
    target.indicator = null;
    target.spinner_address = null;
    target.refresh = null;
    target.ll_add_device = null;
    target.llInsuranceTip = null;
    target.nestedScrollView = null;
    target.tv_msgnum = null;
    target.tv_devnum = null;
    target.img_gg = null;
    target.banner = null;
    target.indicatorBannar = null;
  }
}
