/*
 * Confirms and submits an insurance application in a centred dialog. newInstance packs the ten
 * form values into arguments. onCreateView inflates the layout, copies those values into fields
 * and wires the buttons. Submit runs addInsurance, which checks each field in turn and stops at
 * the first failure with a toast; otherwise it sends all values to the server. On success it
 * broadcasts the result, closes the dialog and finishes the host activity. Each of the three link
 * texts opens a web page, passing its own label.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.insurance.InsuranceCommonWebActivity;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InsuranceReceivedDialogFragment extends BaseDialogFragment {
    /**
     * Argument keys: newInstance writes each one and initIntentData reads it, so both must use the
     * same constant.
     */
    public static final String INSURANCE_ID = "InsuranceId";
    public static final String TOUBAOREN_NAME = "TouBaoRenName";
    public static final String TOUBAOREN_CARDID = "TouBaoRenCardId";
    public static final String TOUBAOREN_PHONENUM = "TouBaoRenPhoneNum";
    public static final String VERIFICATION_CODE = "VerificationCode";
    public static final String BEIBAOREN_NAME = "BeiBaoRenName";
    public static final String BEIBAOREN_CARDID = "BeiBaoRenCardId";
    public static final String ADDRESS = "Address";
    public static final String BEIBAOREN_PHONENUM = "BeiBaoRenPhoneNum";
    public static final String ADDRESS_ID = "AddressId";
    /**
     * The inflated dialog layout; initView finds its children here, so it must be set before
     * initView runs.
     */
    private View root;


    private String mInsuranceId;//必填

    private String toubaorenName;//必填 投保人姓名

    private String touBaoRenCardId;//必填 投保人身份证号

    private String touBaoRenPhoneNum;// 必填 投保人手机号码

    private String verificationCode; //必填 验证码

    private String beibaorenName;//必填 被保人姓名

    private String beibaorenCardId;//必填 被保人身份证号

    private String address;//必填 详细住址

    /**
     * Has no required marker, but addInsurance rejects the form when this or address is empty.
     */
    private String addressID;

    private String beibaorenPhoneNum;// 必填 被保人手机号码

    private TextView tvSubmit;
    private TextView tvTouBaoXuZhi;
    private TextView tvBaoXianTiaoKuan;
    private TextView tvPingTaiFuWuXieYi;

    /**
     * The parameter order differs from the request order in addInsurance. Values are stored by
     * key, so this order matters only to callers.
     */
    public static InsuranceReceivedDialogFragment newInstance(String mInsuranceId, String toubaorenName, String touBaoRenCardId,
                                                              String touBaoRenPhoneNum, String verificationCode, String beibaorenName,
                                                              String beibaorenCardId, String address, String beibaorenPhoneNum,
                                                              String addressID) {
        Bundle bundle = new Bundle();
        bundle.putString(INSURANCE_ID, mInsuranceId);
        bundle.putString(TOUBAOREN_NAME, toubaorenName);
        bundle.putString(TOUBAOREN_CARDID, touBaoRenCardId);
        bundle.putString(TOUBAOREN_PHONENUM, touBaoRenPhoneNum);
        bundle.putString(VERIFICATION_CODE, verificationCode);
        bundle.putString(BEIBAOREN_NAME, beibaorenName);
        bundle.putString(BEIBAOREN_CARDID, beibaorenCardId);
        bundle.putString(ADDRESS, address);
        bundle.putString(ADDRESS_ID, addressID);
        bundle.putString(BEIBAOREN_PHONENUM, beibaorenPhoneNum);
        InsuranceReceivedDialogFragment fragment = new InsuranceReceivedDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_insurance_received_layout, container, false);
        // Makes the window background transparent at once; onStart sets it again before the dialog
        // is shown.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        initIntentData();
        // initView must run before initListener, because initListener sets click listeners on the
        // views that initView looks up.
        initView();
        initListener();
        return root;
    }

    private void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Bundle.getString with a default returns "" for a missing key or a null value, so the
            // length() calls in addInsurance never see null. With no arguments at all the fields
            // stay null, but the TextUtils.isEmpty checks still catch that before any length()
            // call.
            mInsuranceId = bundle.getString(INSURANCE_ID, "");
            toubaorenName = bundle.getString(TOUBAOREN_NAME, "");
            touBaoRenCardId = bundle.getString(TOUBAOREN_CARDID, "");
            touBaoRenPhoneNum = bundle.getString(TOUBAOREN_PHONENUM, "");
            verificationCode = bundle.getString(VERIFICATION_CODE, "");
            beibaorenName = bundle.getString(BEIBAOREN_NAME, "");
            beibaorenCardId = bundle.getString(BEIBAOREN_CARDID, "");
            address = bundle.getString(ADDRESS, "");
            addressID = bundle.getString(ADDRESS_ID, "");
            beibaorenPhoneNum = bundle.getString(BEIBAOREN_PHONENUM, "");
        }
    }

    private void initView() {
        tvSubmit = root.findViewById(R.id.tvSubmit);
        tvTouBaoXuZhi = root.findViewById(R.id.tvTouBaoXuZhi);
        tvBaoXianTiaoKuan = root.findViewById(R.id.tvBaoXianTiaoKuan);
        tvPingTaiFuWuXieYi = root.findViewById(R.id.tvPingTaiFuWuXieYi);
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addInsurance();
            }
        });
        tvTouBaoXuZhi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label as currently shown is passed, so changing the text in the layout
                // changes what is sent to the web screen.
                InsuranceCommonWebActivity.startActivity(getContext(), tvTouBaoXuZhi.getText().toString());
            }
        });
        tvBaoXianTiaoKuan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsuranceCommonWebActivity.startActivity(getContext(), tvBaoXianTiaoKuan.getText().toString());
            }
        });
        tvPingTaiFuWuXieYi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                InsuranceCommonWebActivity.startActivity(getContext(), tvPingTaiFuWuXieYi.getText().toString());
            }
        });
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Checks run in a fixed order, and only the first failure is shown. For example, an empty
     * payer name together with a 17-character ID shows only "投保人姓名为空". The length checks set a
     * minimum only, so a 19-character ID or a 12-digit phone number passes.
     */
    private void addInsurance() {
        if (TextUtils.isEmpty(mInsuranceId)) {
            T.showShort(getContext(), "数据异常，请重新进入此页");
            return;
        }
        if (TextUtils.isEmpty(toubaorenName)) {
            T.showShort(getContext(), "投保人姓名为空");
            return;
        }
        if (TextUtils.isEmpty(touBaoRenCardId)) {
            T.showShort(getContext(), "投保人身份证号为空");
            return;
        }
        // Reached only after the isEmpty check, so the field is not null here. A 17-character ID
        // is rejected; 18 or more is accepted.
        if (touBaoRenCardId.length() < 18) {
            T.showShort(getContext(), "请输入正确的身份证号");
            return;
        }
        if (TextUtils.isEmpty(touBaoRenPhoneNum)) {
            T.showShort(getContext(), "投保人手机号为空");
            return;
        }
        if (touBaoRenPhoneNum.length() < 11) {
            T.showShort(getContext(), "请输入正确的手机号");
            return;
        }
        if (TextUtils.isEmpty(verificationCode)) {
            T.showShort(getContext(), "验证码为空");
            return;
        }
        if (TextUtils.isEmpty(beibaorenName)) {
            T.showShort(getContext(), "被保人姓名为空");
            return;
        }
        if (TextUtils.isEmpty(beibaorenCardId)) {
            T.showShort(getContext(), "被保人身份证号为空");
            return;
        }
        if (beibaorenCardId.length() < 18) {
            T.showShort(getContext(), "请输入正确的身份证号");
            return;
        }
        // Both the address text and its id must be present; either one empty gives the same "地址为空"
        // message.
        if (TextUtils.isEmpty(address) || TextUtils.isEmpty(addressID)) {
            T.showShort(getContext(), "地址为空");
            return;
        }
        if (TextUtils.isEmpty(beibaorenPhoneNum)) {
            T.showShort(getContext(), "被保人手机号为空");
            return;
        }
        if (beibaorenPhoneNum.length() < 11) {
            T.showShort(getContext(), "请输入正确的手机号");
            return;
        }

        // The loading indicator is cancelled in onNext, onError and onComplete, so it is hidden
        // however the request ends. After a normal reply it is cancelled twice.
        showLoading();
        // Arguments follow the request method's parameter order, not the form order, and the
        // literal "Y" is sent every time.
        HttpUtil.request().addInsuranceInfo(UserHelper.getToken(), UserHelper.getSid(),
                beibaorenPhoneNum, beibaorenName, beibaorenCardId, touBaoRenPhoneNum, address,
                verificationCode, mInsuranceId, toubaorenName, touBaoRenCardId, "Y", addressID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            // The broadcast is sent first, while getContext() is still available.
                            // Closing the dialog and then finishing the activity also leaves the
                            // screen that opened it.
                            setInsuranceSendResult(true);
                            T.showShort(getContext(), "投保成功");
                            dismiss();
                            getActivity().finish();
                        } else {
                            // On failure the message comes from the data field when it is text,
                            // otherwise a general failure message is shown. A reply containing
                            // "公共信息" is turned into a hint that the name and ID number must match.
                            Object data = baseHttpResult.getData();
                            // A non-String data value, including null, falls back to "投保失败", so
                            // contains() is never called on null.
                            String msg = data instanceof String ? (String) data : "投保失败";
                            if (msg.contains("公共信息")) {
                                msg = "请保持姓名和身份证号一致";
                            }
                            T.showShort(getContext(), msg);
                            // On failure only the dialog closes; the host activity stays open.
                            dismiss();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(getContext(), e);
                        // Network or parsing errors are reported through ErrorHelper, and the
                        // dialog closes without finishing the activity.
                        dismiss();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Sets the background again here, from the transparent color resource.
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // The size is a share of the screen; for example, a 1080 by 1920 screen gives a dialog 864
        // wide and 576 high.
        params.width = (int) (dm.widthPixels * 0.8);
        params.height = (int) (dm.heightPixels * 0.3);
        window.setAttributes(params);
    }

    /**
     * Broadcasts the PersonalFragment receiver action with the int extra VISIBLE set to
     * View.VISIBLE.
     */
    private void setInsuranceReceiverVisible() {
        Intent intent = new Intent("com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver");
        intent.putExtra("VISIBLE", View.VISIBLE);
        getContext().sendBroadcast(intent);
    }

    /**
     * Same action as above, with VISIBLE set to View.INVISIBLE.
     */
    private void setInsuranceReceiverInVisible() {
        Intent intent = new Intent("com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver");
        intent.putExtra("VISIBLE", View.INVISIBLE);
        getContext().sendBroadcast(intent);
    }

    /**
     * Receivers for this action read the boolean RESULT extra; addInsurance calls this only with
     * true.
     */
    private void setInsuranceSendResult(boolean isSendSuccess) {
        Intent intent = new Intent("com.taldedor.nofire.activity.insurance.InsuranceMainActivity.MyRecrecer");
        intent.putExtra("RESULT", isSendSuccess);
        getContext().sendBroadcast(intent);
    }

    public interface OnCancelDialogListener {
        void cancelDialog();
    }
}
