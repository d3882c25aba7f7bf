/*
 * Shows a dialog with two fields, a notification phone number and a notification frequency,
 * prefilled from the arguments, and on submit sends both to the server with the user's token and
 * sid. A text watcher caps the frequency field at 1440 as the user types. The request runs on the
 * io scheduler with results on the main thread; code 0 shows a success toast, passes the phone
 * number to the static listener and dismisses, while other codes show a failure toast and keep the
 * dialog open. The phone number lives in etName and mDeviceName: the first factory argument fills
 * etName, and its text is sent as the number.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 智慧用电设备修改通知电话号码及通知频率
 */
public class ElectricAlterDevicePhoneCallNumDialogFragment extends BaseDialogFragment {
    private View     root;
    private TextView tvTipTitle;
    private EditText etName;
    private EditText etPinLv;
    private TextView tvCancel;
    private TextView tvSubmit;

    private String                     mDeviceName = "";
    private String                     mNoticeHz   = "";
    private String                     mDeviceId   = "";
    private static final String        DEVICE_NAME = "DeviceName";
    private static final String        NOTICE_HZ   = "NoticeHz";
    private static final String        DEVICE_ID   = "DeviceId";
    /**
     * Static and outside the arguments Bundle, so it is shared by all instances and replaced by
     * each newInstance or setOnUpdateSucessListener call.
     */
    private static OnUpdateSucessListener mOnUpdateSucessListener;

    /**
     * mMoudelId is stored under DEVICE_ID and becomes the id sent in the update request;
     * mDeviceName is the number shown in the phone field.
     */
    public static ElectricAlterDevicePhoneCallNumDialogFragment newInstance(String mDeviceName, String mMoudelId, String
            mNoticeHz, OnUpdateSucessListener pOnUpdateSucessListener) {
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, mDeviceName);
        bundle.putString(NOTICE_HZ, mNoticeHz);
        bundle.putString(DEVICE_ID, mMoudelId);

        ElectricAlterDevicePhoneCallNumDialogFragment fragment = new ElectricAlterDevicePhoneCallNumDialogFragment();
        fragment.setArguments(bundle);

        mOnUpdateSucessListener = pOnUpdateSucessListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_electric_alter_device_phone_call_num_hint, container, false);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        initIntentData();
        initView();
        initListener();
        return root;
    }

    private void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // Read without defaults, so any of these may be null when the key is missing or was
            // stored as null.
            mDeviceName = bundle.getString(DEVICE_NAME);
            mNoticeHz = bundle.getString(NOTICE_HZ);
            mDeviceId = bundle.getString(DEVICE_ID);
        }
    }

    private void initView() {
        tvSubmit = root.findViewById(R.id.tvSubmit);
        tvCancel = root.findViewById(R.id.tvCancel);
        tvTipTitle = root.findViewById(R.id.tvTipTitle);
        etName = root.findViewById(R.id.etName);
        etPinLv = root.findViewById(R.id.etPinLv);
        etName.setText(mDeviceName);
        // Moves the cursor after the prefilled text; skipped when the value is null or empty,
        // since length() cannot be called on null.
        if (!TextUtils.isEmpty(mDeviceName)) {
            etName.setSelection(mDeviceName.length());
        }
        etPinLv.setText(mNoticeHz);
        if (!TextUtils.isEmpty(mNoticeHz)) {
            etPinLv.setSelection(mNoticeHz.length());
        }

        etPinLv.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or non-numeric text fails to parse and leaves freq_min at 0, as does a
                // number too large for int such as 10000000000, so only a parsed value above 1440
                // is clamped.
                String temp = s.toString();
                int freq_min = 0;
                try {
                    freq_min = Integer.parseInt(temp);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                if (freq_min > 1440) {
                    Toast.makeText(getContext(), "最高频率为1440 min", Toast.LENGTH_SHORT).show();
                    // Typing "1500" replaces the text with "1440"; that setText fires
                    // onTextChanged again, where 1440 is not above the limit, so the watcher does
                    // not loop.
                    etPinLv.setText("1440");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDevicePhoneCallNum();
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 智慧用电更新设备通知电话号码及通知频率
     */
    private void updateDevicePhoneCallNum() {
        String phonecall_num = etName.getText().toString();
        String freq_min = etPinLv.getText().toString();
        // Both fields must be non-empty; the frequency is sent as its raw text, after the watcher
        // has capped parsed values at 1440.
        if (TextUtils.isEmpty(phonecall_num) || TextUtils.isEmpty(freq_min)) {
            Toast.makeText(getContext(), "内容为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // mDeviceId comes from the mMoudelId factory argument and may be null; isEmpty catches
        // both null and "".
        if (TextUtils.isEmpty(mDeviceId)) {
            Toast.makeText(getContext(), "设备ID异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        showLoading();
        HttpUtil.request().updateElectricalDevicePhoneCallNum(token, sid, mDeviceId, phonecall_num, freq_min).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult o) {
                // Loading is hidden on every terminal path: here, in onError, and again in
                // onComplete after a normal result.
                cancelLoading();
                if (o.getCode() == 0) {
                    Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    if (mOnUpdateSucessListener != null) {
                        // The listener receives only the submitted phone number; the new frequency
                        // is not passed on.
                        mOnUpdateSucessListener.onUpdateSucess(phonecall_num);
                    }
                    dismiss();
                } else {
                    Toast.makeText(getContext(), "修改失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                ErrorHelper.handle(getContext(), e);
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });


    }


    public static void setOnUpdateSucessListener(OnUpdateSucessListener pOnUpdateSucessListener) {
        mOnUpdateSucessListener = pOnUpdateSucessListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));

        DisplayMetrics d = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(d);
        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.gravity = Gravity.CENTER;
        p.width = (int) (d.widthPixels * 0.8);
        // Centred at 80% of width like the other dialogs, but 35% of height: 864×672 on a
        // 1080×1920 screen.
        p.height = (int) (d.heightPixels * 0.35);
        dialogWindow.setAttributes(p);
    }

    public interface OnUpdateSucessListener {
        void onUpdateSucess(String num);
    }
}
