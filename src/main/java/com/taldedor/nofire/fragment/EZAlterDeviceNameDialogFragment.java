/*
 * Dialog for renaming a camera device on the server. The current name and the device id arrive as
 * arguments, and the name prefills the edit box. Submit trims and checks the input, shows loading
 * and sends updateDeviceName off the main thread. On a zero result code it reports the new name to
 * the static listener and closes. The subscription is kept so that onDestroyView can cancel a
 * request that is still running and clear the loading state.
 */
package com.taldedor.nofire.fragment;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
 * 萤石摄像头修改设备名称（平台设备名）
 */
public class EZAlterDeviceNameDialogFragment extends BaseDialogFragment {
    private static final String DEVICE_NAME = "DeviceName";
    private static final String DEVICE_ID = "DeviceId";
    /**
     * Static because a listener cannot be put in the arguments.
     */
    private static OnUpdateSucessListener mOnUpdateSucessListener;

    private EditText etName;
    private String mDeviceId;
    private Disposable mDisposable;

    public static EZAlterDeviceNameDialogFragment newInstance(String deviceName, String deviceId, OnUpdateSucessListener listener) {
        Bundle bundle = new Bundle();
        bundle.putString(DEVICE_NAME, deviceName);
        bundle.putString(DEVICE_ID, deviceId);
        EZAlterDeviceNameDialogFragment fragment = new EZAlterDeviceNameDialogFragment();
        fragment.setArguments(bundle);
        mOnUpdateSucessListener = listener;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.dialog_electric_alter_device_name_hint, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        String name = null;
        if (getArguments() != null) {
            name = getArguments().getString(DEVICE_NAME);
            mDeviceId = getArguments().getString(DEVICE_ID);
        }
        etName = root.findViewById(R.id.etName);
        if (name != null) {
            etName.setText(name);
            // Puts the cursor at the end of the prefilled name so that typing appends to it.
            etName.setSelection(name.length());
        }
        root.findViewById(R.id.tvSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                updateDeviceName();
            }
        });
        root.findViewById(R.id.tvCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return root;
    }

    private void updateDeviceName() {
        // Trimmed, so input made only of spaces counts as empty and is rejected.
        final String name = etName.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            Toast.makeText(getContext(), "设备名称为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without an id the request would have no target, so the user is asked to log in again.
        if (TextUtils.isEmpty(mDeviceId)) {
            Toast.makeText(getContext(), "设备ID异常，请重新登录", Toast.LENGTH_SHORT).show();
            return;
        }
        showLoading();
        HttpUtil.request().updateDeviceName(UserHelper.getToken(), UserHelper.getSid(), mDeviceId, name)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Saved so that onDestroyView can cancel the request if the dialog goes away
                // first.
                mDisposable = d;
            }

            @Override
            public void onNext(BaseHttpResult o) {
                cancelLoading();
                // Code 0 means the rename was accepted. Any other code keeps the dialog open so
                // the user can retry.
                if (o.getCode() == 0) {
                    Toast.makeText(getContext(), "修改成功", Toast.LENGTH_SHORT).show();
                    if (mOnUpdateSucessListener != null) {
                        // Passes the trimmed name that was sent, not a value taken from the
                        // response.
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
                // On failure the dialog stays open and ErrorHelper reports the error.
                ErrorHelper.handle(getContext(), e);
            }

            @Override
            public void onComplete() {
                // Loading is cleared on every ending path: onNext, onError and onComplete all call
                // cancelLoading.
                cancelLoading();
            }
        });
    }

    @Override
    public void onDestroyView() {
        // Only a request that is still running needs disposing. Its loading indicator is cleared
        // here because, once disposed, no callback will arrive to clear it.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
            cancelLoading();
        }
        super.onDestroyView();
    }

    public interface OnUpdateSucessListener {
        void onUpdateSucess(String name);
    }
}
