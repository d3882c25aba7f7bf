/*
 * Shows a dialog with an editable device name, prefilled from the arguments, and a submit button
 * that sends the new name with the user's token and sid to the server. The request runs on the io
 * scheduler and delivers its result on the main thread; code 0 shows a success toast, passes the
 * new name to the static listener and dismisses, while any other code shows a failure toast and
 * leaves the dialog open. The subscription is kept so onDestroyView can dispose an unfinished
 * request and hide the loading indicator. The listener is static, set by newInstance or
 * setOnUpdateSucessListener, and shared by all instances.
 */
package com.taldedor.nofire.fragment;

import android.content.DialogInterface;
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
 * 智慧用电设备修改设备名称
 */
public class ElectricAlterDeviceNameDialogFragment extends BaseDialogFragment {
    private View     root;
    private EditText etName;
    private TextView tvCancel;
    private TextView tvSubmit;

    /**
     * Starts as "" so length() in initView has a non-null string whether or not arguments exist.
     */
    private String                     mDeviceName = "";
    private String                     mDeviceId   = "";
    private static final String        DEVICE_NAME = "DeviceName";
    private static final String        DEVICE_ID   = "DeviceId";
    private Disposable                 mDisposable;
    /**
     * Static and outside the arguments Bundle, so it is shared by every instance and replaced by
     * each newInstance or setOnUpdateSucessListener call.
     */
    private static OnUpdateSucessListener mOnUpdateSucessListener;

    /**
     * @param mDeviceName             设备名称
     * @param mDeviceId               设备ID
     * @param pOnUpdateSucessListener 更新成功监听器
     */
    public static ElectricAlterDeviceNameDialogFragment newInstance(String mDeviceName, String mDeviceId,
                                                                    OnUpdateSucessListener pOnUpdateSucessListener) {
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, mDeviceName);
        bundle.putString(DEVICE_ID, mDeviceId);

        ElectricAlterDeviceNameDialogFragment fragment = new ElectricAlterDeviceNameDialogFragment();
        fragment.setArguments(bundle);

        // Set after the Bundle is built, overwriting whatever an earlier instance registered.
        mOnUpdateSucessListener = pOnUpdateSucessListener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_electric_alter_device_name_hint, container, false);
        this.getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));

        // Arguments must be read before initView, which writes mDeviceName into the text field.
        initIntentData();
        initView();
        initListener();
        return root;
    }

    private void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            // getString with a default yields "" when the key is missing or its value is null.
            mDeviceName = bundle.getString(DEVICE_NAME, "");
            // No default here, so a missing id leaves null; the TextUtils.isEmpty check in
            // updateDeviceName treats null and "" alike and stops before the request.
            mDeviceId = bundle.getString(DEVICE_ID);
        }
    }

    private void initView() {
        tvSubmit = root.findViewById(R.id.tvSubmit);
        tvCancel = root.findViewById(R.id.tvCancel);
        etName = root.findViewById(R.id.etName);
        etName.setText(mDeviceName);
        // Puts the cursor at the end of the existing name.
        etName.setSelection(mDeviceName.length());
    }

    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDeviceName();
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
     * 智慧用电更新设备名称
     */
    private void updateDeviceName() {
        // The name is sent as typed, without trimming; a name made only of spaces passes the empty
        // check.
        String name = etName.getText().toString();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "设备名称为空", Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(mDeviceId)) {
            Toast.makeText(getContext(), "设备ID异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        String token = UserHelper.getToken();
        String sid = UserHelper.getSid();
        // The loading indicator is hidden by whichever callback arrives, onNext, onError or
        // onComplete, or by onDestroyView when it disposes the request.
        showLoading();
        HttpUtil.request().updateDeviceName(token, sid, mDeviceId, name).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Kept so onDestroyView can cancel a request that is still running.
                mDisposable = d;
            }

            @Override
            public void onNext(BaseHttpResult o) {
                cancelLoading();
                if (o.getCode() == 0) {
                    Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    if (mOnUpdateSucessListener != null) {
                        // Passes the name read at submit time, not re-read from the field, so
                        // edits made while the request runs are not reported.
                        mOnUpdateSucessListener.onUpdateSucess(name);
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
    public void onDestroyView() {
        // Disposing stops RxJava from delivering onNext or onError after the view is gone; loading
        // is hidden here because no callback will now do it.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            cancelLoading();
        }
        super.onDestroyView();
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
        // 80% of width by 25% of height, centred: 864×480 on a 1080×1920 screen.
        p.width = (int) (d.widthPixels * 0.8);
        p.height = (int) (d.heightPixels * 0.25);
        dialogWindow.setAttributes(p);
    }

    public interface OnUpdateSucessListener {
        void onUpdateSucess(String name);
    }
}
