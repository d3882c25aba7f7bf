/*
 * Connects the fragment's single onClickListener to fourteen views in the inflated layout and
 * removes those links on unbind. The constructor finds each id with Utils.findRequiredView, which
 * throws when the view is absent, keeps the view in a field and attaches a
 * DebouncingOnClickListener that passes the tapped view to target.onClickListener. unbind clears
 * the target first, then detaches each listener and drops each view reference; a second call
 * throws IllegalStateException.
 */
package com.taldedor.nofire.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;

public class NewPersonalFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the bindings as already
   * cleared.
   */
  private NewPersonalFragment target;

  /**
   * The view fields exist only so unbind can reach the same views again to detach their listeners.
   */
  private View imgBx;

  private View rlHeader;

  private View rlDeviceBand;

  private View rlMyHelperPeople;

  private View rlCheckUpdate;

  private View ivHeader;

  private View rlAddressManagement;

  private View rlPhoneDelete;

  private View rlSubOrder;

  private View llInsurance;

  private View llYaoQing;

  private View rlKf;

  private View rlYsxy;

  private View btLogout;

  @UiThread
  public NewPersonalFragment_ViewBinding(final NewPersonalFragment target, View source) {
    this.target = target;

    View view;
    // The third argument describes the binding in the exception message thrown when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.rl_device_band, "method 'onClickListener'");
    rlDeviceBand = view;
    // A debouncing listener drops a second click that arrives before the first one is handled, so
    // one tap cannot open two screens or two dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // p0 is the view that was tapped; the fragment's handler switches on its id.
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_help_peopele, "method 'onClickListener'");
    rlMyHelperPeople = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onClickListener'");
    btLogout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "method 'onClickListener'");
    ivHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_kf, "method 'onClickListener'");
    rlKf = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_management, "method 'onClickListener'");
    rlAddressManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInsurance, "method 'onClickListener'");
    llInsurance = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llYaoQing, "method 'onClickListener'");
    llYaoQing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ysxy, "method 'onClickListener'");
    rlYsxy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_phone_delete, "method 'onClickListener'");
    rlPhoneDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_bx, "method 'onClickListener'");
    imgBx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_header, "method 'onClickListener'");
    rlHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_check_update, "method 'onClickListener'");
    rlCheckUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_sub_order, "method 'onClickListener'");
    rlSubOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Guards against a second unbind; without this check the view fields below would already be
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching each listener stops later taps from reaching the fragment, and nulling each field
    // drops the reference to the view.
    rlDeviceBand.setOnClickListener(null);
    rlDeviceBand = null;
    rlMyHelperPeople.setOnClickListener(null);
    rlMyHelperPeople = null;
    btLogout.setOnClickListener(null);
    btLogout = null;
    ivHeader.setOnClickListener(null);
    ivHeader = null;
    rlKf.setOnClickListener(null);
    rlKf = null;
    rlAddressManagement.setOnClickListener(null);
    rlAddressManagement = null;
    llInsurance.setOnClickListener(null);
    llInsurance = null;
    llYaoQing.setOnClickListener(null);
    llYaoQing = null;
    rlYsxy.setOnClickListener(null);
    rlYsxy = null;
    rlPhoneDelete.setOnClickListener(null);
    rlPhoneDelete = null;
    imgBx.setOnClickListener(null);
    imgBx = null;
    rlHeader.setOnClickListener(null);
    rlHeader = null;
    rlCheckUpdate.setOnClickListener(null);
    rlCheckUpdate = null;
    rlSubOrder.setOnClickListener(null);
    rlSubOrder = null;
  }
}
