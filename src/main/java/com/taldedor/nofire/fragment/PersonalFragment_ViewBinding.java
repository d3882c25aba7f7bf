/*
 * Connects twenty-two clickable views in a PersonalFragment layout to that fragment's single click
 * handler, and undoes the connection on request. The constructor finds each view by id under the
 * given source view and keeps it in a field. It then gives each view a DebouncingOnClickListener
 * that passes the clicked view to target.onClickListener, so the fragment must tell the views
 * apart by the view it receives. unbind clears the target, every listener and every view field. It
 * can run only once per instance; a second call throws.
 */
package com.taldedor.nofire.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.taldedor.nofire.R;

public class PersonalFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. unbind checks for null here to detect a repeated
   * call.
   */
  private PersonalFragment target;

  /**
   * Each view field holds a bound view only so that unbind can remove its listener later. Adding a
   * clickable view takes three matching edits: a field, a lookup-and-listener block in the
   * constructor, and a clear in unbind.
   */
  private View rlMyPromotionView;

  private View rlDeviceBandView;

  private View rlMyCustomerServicesView;

  private View rlMyDataView;

  private View rlMyHelpPeopeleView;

  private View rlCommonQaView;

  private View rlStoreView;

  private View ivPicView;

  private View rlChangePasswordView;

  private View btLogoutView;

  private View ivHeaderView;

  private View rlChangePhoneView;

  private View rlAboutView;

  private View rlInsuranceView;

  private View rlFamilySafetyView;

  private View rlAddressManagementView;

  private View llInsuranceView;

  private View llYaoQingView;

  private View llInsuranceTipView;

  private View rlMyHoseView;

  private View rlYsxyView;

  private View rlPhoneDeleteView;

  /**
   * The target parameter is final because every anonymous listener captures it. The listeners keep
   * that parameter, not the field, so clearing the field alone would still leave the fragment
   * reachable from the views. findRequiredView throws if an id is not found under source, and its
   * message includes the description string. Binding therefore fails on the first missing id and
   * leaves the earlier views already wired.
   */
  public PersonalFragment_ViewBinding(final PersonalFragment target, View source) {
    this.target = target;

    // A single local variable is reused for every lookup. Each view is stored in its own field
    // before it gets a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.rl_my_promotion, "method 'onClickListener'");
    rlMyPromotionView = view;
    // ButterKnife's DebouncingOnClickListener ignores a click that arrives while another debounced
    // click is still being handled. This keeps a quick double tap, even on two different rows,
    // from reaching the fragment twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view passed on is the one that was clicked. onClickListener usually branches on its
        // id, so each id bound here needs a case there or the click does nothing visible.
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_device_band, "method 'onClickListener'");
    rlDeviceBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_customer_services, "method 'onClickListener'");
    rlMyCustomerServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_data, "method 'onClickListener'");
    rlMyDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_help_peopele, "method 'onClickListener'");
    rlMyHelpPeopeleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_common_qa, "method 'onClickListener'");
    rlCommonQaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_store, "method 'onClickListener'");
    rlStoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pic, "method 'onClickListener'");
    ivPicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_password, "method 'onClickListener'");
    rlChangePasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // The logout button follows the same pattern as the rows. It has no handler of its own and
    // reaches the shared onClickListener like every other bound view.
    view = Utils.findRequiredView(source, R.id.bt_logout, "method 'onClickListener'");
    btLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_header, "method 'onClickListener'");
    ivHeaderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_change_phone, "method 'onClickListener'");
    rlChangePhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onClickListener'");
    rlAboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_insurance, "method 'onClickListener'");
    rlInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_family_safety, "method 'onClickListener'");
    rlFamilySafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_address_management, "method 'onClickListener'");
    rlAddressManagementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // These three ids use camelCase instead of underscores. They must match the layout's ids
    // exactly, or findRequiredView throws when the binding is built.
    view = Utils.findRequiredView(source, R.id.llInsurance, "method 'onClickListener'");
    llInsuranceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llYaoQing, "method 'onClickListener'");
    llYaoQingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llInsuranceTip, "method 'onClickListener'");
    llInsuranceTipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_hose, "method 'onClickListener'");
    rlMyHoseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_ysxy, "method 'onClickListener'");
    rlYsxyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    // This is the last view bound. The constructor and unbind go through the views in the same
    // order, which makes it easy to check that each one is released.
    view = Utils.findRequiredView(source, R.id.rl_phone_delete, "method 'onClickListener'");
    rlPhoneDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, so callers must pair each binding with exactly one unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before any view is touched. If a later line throws, the binding still
    // counts as cleared, and calling unbind again also throws.
    target = null;

    // Removing the listener drops the anonymous object that holds the fragment. Nulling the field
    // drops this binding's own reference to the view.
    rlMyPromotionView.setOnClickListener(null);
    rlMyPromotionView = null;
    rlDeviceBandView.setOnClickListener(null);
    rlDeviceBandView = null;
    rlMyCustomerServicesView.setOnClickListener(null);
    rlMyCustomerServicesView = null;
    rlMyDataView.setOnClickListener(null);
    rlMyDataView = null;
    rlMyHelpPeopeleView.setOnClickListener(null);
    rlMyHelpPeopeleView = null;
    rlCommonQaView.setOnClickListener(null);
    rlCommonQaView = null;
    rlStoreView.setOnClickListener(null);
    rlStoreView = null;
    ivPicView.setOnClickListener(null);
    ivPicView = null;
    rlChangePasswordView.setOnClickListener(null);
    rlChangePasswordView = null;
    btLogoutView.setOnClickListener(null);
    btLogoutView = null;
    ivHeaderView.setOnClickListener(null);
    ivHeaderView = null;
    rlChangePhoneView.setOnClickListener(null);
    rlChangePhoneView = null;
    rlAboutView.setOnClickListener(null);
    rlAboutView = null;
    rlInsuranceView.setOnClickListener(null);
    rlInsuranceView = null;
    rlFamilySafetyView.setOnClickListener(null);
    rlFamilySafetyView = null;
    rlAddressManagementView.setOnClickListener(null);
    rlAddressManagementView = null;
    llInsuranceView.setOnClickListener(null);
    llInsuranceView = null;
    llYaoQingView.setOnClickListener(null);
    llYaoQingView = null;
    llInsuranceTipView.setOnClickListener(null);
    llInsuranceTipView = null;
    rlMyHoseView.setOnClickListener(null);
    rlMyHoseView = null;
    rlYsxyView.setOnClickListener(null);
    rlYsxyView = null;
    // The last pair matches the last binding in the constructor. All twenty-two views are now
    // released.
    rlPhoneDeleteView.setOnClickListener(null);
    rlPhoneDeleteView = null;
  }
}
