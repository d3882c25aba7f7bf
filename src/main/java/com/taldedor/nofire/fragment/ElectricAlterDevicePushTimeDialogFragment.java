/*
 * Edits the time window during which a device receives push notifications, then submits it to the
 * server. newInstance packs the start time, end time and device id into the fragment arguments and
 * stores the result listener in a static field shared by every instance. onCreateView reads those
 * arguments, shows the two "HH:mm" strings and wires the clicks. Tapping either time opens
 * SelectedTimeDialogFragment, seeded from the current text, and writes its pick back. Submit
 * validates the fields, calls the server on an IO thread, and on success notifies the listener and
 * dismisses. onStart sizes the window to a share of the screen.
 */
package com.taldedor.nofire.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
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
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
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

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/*
 * 电气安全 —— 修改设备接收推送时间 Fragment
 * */
public class ElectricAlterDevicePushTimeDialogFragment extends BaseDialogFragment {

    /**
     * Bundle keys; newInstance writes them and initIntentData reads them back, so both must use
     * the same constants.
     */
    private static final String START_TIME = "StartTime";
    private static final String END_TIME = "EndTime";
    private static final String DEVICE_ID = "DeviceId";

    private View root;
    private TextView tvSubmit;
    private TextView tvCancel;
    private PopupWindow popupWindow;
    private TextView tvStartTime;
    private TextView tvEndTime;

    /**
     * Start as empty strings, but initIntentData replaces them with whatever getString returns,
     * which is null when a key was never put.
     */
    private String mStartTime = "";
    private String mEndTime = "";
    private String mDeviceId = "";
    /**
     * Static, so it outlives any one fragment and is shared by all of them; the latest newInstance
     * or setOnUpdateSucessListener call decides who hears about a successful update.
     */
    private static  OnUpdateSucessListener mOnUpdateSucessListener;

    public interface OnUpdateSucessListener{
        void onUpdateSucess(String startTime, String endTime);
    }


    /**
     * Stores values in the arguments Bundle rather than in fields, so they can be read back
     * through getArguments in onCreateView.
     */
    public static ElectricAlterDevicePushTimeDialogFragment newInstance(String strattTime, String endTime, String deviceId,OnUpdateSucessListener onUpdateSucesssListener) {
        Bundle bundle = new Bundle();
        bundle.putString(START_TIME, strattTime);
        bundle.putString(END_TIME, endTime);
        bundle.putString(DEVICE_ID, deviceId);
        ElectricAlterDevicePushTimeDialogFragment mSelectedTimeDialogFragment = new ElectricAlterDevicePushTimeDialogFragment();
        mSelectedTimeDialogFragment.setArguments(bundle);
        mOnUpdateSucessListener = onUpdateSucesssListener;
        return mSelectedTimeDialogFragment;
    }

    /**
     * Copies the arguments into fields; if there are no arguments, the empty defaults stay and
     * submit later stops at the device id check.
     */
    private void initIntentData() {
        Bundle arguments = getArguments();
        if (arguments != null) {
            mStartTime = arguments.getString(START_TIME);
            mEndTime = arguments.getString(END_TIME);
            mDeviceId = arguments.getString(DEVICE_ID);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_electric_alter_device_push_time_hint, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));//背景透明
        // Must run before initView, which puts mStartTime and mEndTime into the text views.
        initIntentData();
        initView();
        initListener();
        return root;

    }

    private void initView() {
        tvSubmit = (TextView) root.findViewById(R.id.tvSubmit);
        tvCancel = (TextView) root.findViewById(R.id.tvCancel);
        tvStartTime = (TextView) root.findViewById(R.id.tvStartTime);
        tvEndTime = (TextView) root.findViewById(R.id.tvEndTime);
        tvStartTime.setText(mStartTime);
        tvEndTime.setText(mEndTime);
        tvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeds the picker from the shown text: "08:30" splits into {"08","30"}, giving
                // hour 8 and minute 30. Text with no colon, or with a number of parts other than
                // two (such as "8:30:00"), leaves both at 0.
                String tvTime = tvStartTime.getText().toString();
                String[] times = null;
                if(!TextUtils.isEmpty(tvTime) && tvTime.contains(":")) {
                    times = tvTime.split(":");
                }
                int hour = 0;
                int minute = 0;
                if (times != null && times.length == 2) {
                    hour = Integer.parseInt(times[0]);
                    minute = Integer.parseInt(times[1]);
                }
                // The child dialog returns plain ints through its own listener; nothing is sent to
                // the server until Submit is pressed.
                SelectedTimeDialogFragment.newInstance(hour, minute, new SelectedTimeDialogFragment.OnUpdateSucessListener() {
                    @Override
                    public void onUpdateSucess(int hour, int min) {
                        // Pads each field to two digits: hour 7 and minute 5 become "07:05", while
                        // 14 and 30 stay "14:30".
                        String time = hour < 10 ? "0" + hour : "" + hour;
                        String timeMinute = min < 10 ? "0" + min : "" + min;
                        tvStartTime.setText(time + ":" + timeMinute);
                    }
                }).show(getFragmentManager(), "TimeDialog");
            }
        });
        // Same parse, pick and pad flow as the start time, but it reads and writes tvEndTime.
        tvEndTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String tvTime = tvEndTime.getText().toString();
                String[] times = null;
                if(!TextUtils.isEmpty(tvTime) && tvTime.contains(":")) {
                    times = tvTime.split(":");
                }
                int hour = 0;
                int minute = 0;
                if (times != null && times.length == 2) {
                    hour = Integer.parseInt(times[0]);
                    minute = Integer.parseInt(times[1]);
                }
                SelectedTimeDialogFragment.newInstance(hour, minute, new SelectedTimeDialogFragment.OnUpdateSucessListener() {
                    @Override
                    public void onUpdateSucess(int hour, int min) {
                        String time = hour < 10 ? "0" + hour : "" + hour;
                        String timeMinute = min < 10 ? "0" + min : "" + min;
                        tvEndTime.setText(time + ":" + timeMinute);
                    }
                }).show(getFragmentManager(), "TimeDialog");
            }
        });
    }

    /**
     * Submit starts the request; cancel closes the dialog without changing anything.
     */
    private void initListener() {
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updateDevicePushTime();
            }
        });

        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * Reads the text views rather than mStartTime and mEndTime, so the values sent are the ones
     * picked in this dialog.
     */
    private void updateDevicePushTime() {
        String startTime = tvStartTime.getText().toString();
        String endTime = tvEndTime.getText().toString();
        if (TextUtils.isEmpty(startTime)) {
            Toast.makeText(getContext(), "请输入开始时间",Toast.LENGTH_SHORT).show();
            return;
        }
        if (TextUtils.isEmpty(endTime)) {
            Toast.makeText(getContext(), "请输入结束时间",Toast.LENGTH_SHORT).show();
            return;
        }
        // The device id comes only from the arguments, so an empty id can only be fixed by opening
        // the dialog again with a new one.
        if (TextUtils.isEmpty(mDeviceId)) {
            Toast.makeText(getContext(), "设备ID异常，请重新登录",Toast.LENGTH_SHORT).show();
            return;
        }

        // Each terminal callback below (onNext, onError, onComplete) calls cancelLoading, so the
        // indicator is cleared on success and on failure.
        showLoading();
        // The request runs on the IO scheduler, and results come back on the Android main thread,
        // where the toasts, listener and dismiss run.
        HttpUtil.request().updateElectricalDevicePushTime(UserHelper.getToken(), UserHelper.getSid(), mDeviceId,
                startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {

                        cancelLoading();
                        // A code of 0 means success; the listener receives the exact strings that
                        // were submitted, before the dialog is dismissed.
                        if (baseHttpResult.getCode() == 0) {
                            Toast.makeText(getContext(),"修改成功",Toast.LENGTH_SHORT).show();
                            if(mOnUpdateSucessListener != null){
                                mOnUpdateSucessListener.onUpdateSucess(startTime, endTime);
                            }
                            dismiss();
                        } else {
                            // Any other code keeps the dialog open, so the user can adjust the
                            // times and submit again.
                            Toast.makeText(getContext(),"修改失败",Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();

                        // Network or parsing errors go to ErrorHelper instead of the success and
                        // failure toasts.
                        ErrorHelper.handle(getContext(), e);

                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();

                    }
                });
    }

    /**
     * Replaces the shared static listener, which affects any instance that is open or created
     * later.
     */
    public static void setOnUpdateSucessListener(OnUpdateSucessListener listener) {
        mOnUpdateSucessListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Window attributes are set in onStart because the dialog window exists by then.
        Window window = getDialog().getWindow();
        //去掉Dialog默认的padding
        window.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        //宽度为屏宽的80%，高度为屏高的25%，居中显示。
        android.view.WindowManager.LayoutParams wlp = window.getAttributes();
        wlp.gravity = Gravity.CENTER;
        // On a 1080×1920 screen, the window is 864 px wide and 480 px high, centered.
        wlp.width = (int) (dm.widthPixels * 0.8);
        wlp.height = (int) (dm.heightPixels * 0.25);
        window.setAttributes(wlp);
    }


    /**
     * Builds a bottom-sheet wheel picker that starts at today's 00:00:00 and writes the chosen
     * time into the given TextView as "HH:mm".
     */
    private void createDialog(final TextView editText) {
        // 开始时间
        Calendar starDate = Calendar.getInstance();
        starDate.set(Calendar.HOUR_OF_DAY, Integer.parseInt("0"));
        starDate.set(Calendar.MINUTE, Integer.parseInt("0"));
        starDate.set(Calendar.SECOND, Integer.parseInt("0"));

        TimePickerView pickerView = new TimePickerBuilder(getContext(), new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                editText.setText(getTime(date));
            }
        })
                .setTitleText("请选择时间")
                .setType(new boolean[]{false, false, false, true, true,true})
                .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .setDate(starDate)
                .setSubmitColor(Color.parseColor("#008577"))
                .setCancelColor(Color.parseColor("#008577"))
                .setTitleColor(Color.parseColor("#008577"))
                .setLabel("年","月","日","时","分","秒")
                .isDialog(true)
                .build();
        // The picker only creates its own Dialog when built with isDialog(true); the null check
        // covers any other case.
        Dialog mDialog = pickerView.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            // Makes the picker container fill the full width with no side margins and sit at the
            // bottom of the dialog.
            pickerView.getDialogContainerLayout().setLayoutParams(params);
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(com.taldedor.nofire.R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.1f);
            }
        }
        pickerView.show();
    }

    /**
     * Seconds are dropped, so a picked 9:05:42 is shown as "09:05", the same form the text views
     * and the server request use.
     */
    private String getTime(Date date) {//可根据需要自行截取数据显示
        SimpleDateFormat format = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return format.format(date);
    }

}
