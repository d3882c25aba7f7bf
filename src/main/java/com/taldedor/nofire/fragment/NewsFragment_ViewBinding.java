/*
 * Holds one NewsFragment from construction until unbind, setting its SlidingTabLayout and
 * ViewPager from the root and nulling them again on unbind.
 */
package com.taldedor.nofire.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;
import com.flyco.tablayout.SlidingTabLayout;

/**
 * ButterKnife binding that fills NewsFragment's tab strip and pager. Both are required lookups and
 * throw if their id is missing.
 */
public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  /**
   * Marked for the main thread, so the binding must be created where views are inflated.
   */
  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'viewPager'", ViewPager.class);
  }

  /**
   * Subclasses overriding unbind must call this one, or the fields and target stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    // Target is nulled on the first call, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.viewPager = null;
  }
}
