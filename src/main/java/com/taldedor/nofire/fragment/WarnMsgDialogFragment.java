/*
 * Shows an alarm alert as a centered dialog, built from an AlarmInfoBean passed in the fragment
 * arguments. onCreateView inflates the layout, reads the bean, binds the views, fills them and
 * wires the listeners, in that order. The device type string decides the icon, whether the mute
 * button shows, and which number the one-tap call button dials. The buttons dial a number, let the
 * user pick a contact, or send a mute or false-alarm request through HttpUtil; the last two then
 * open DangerDetailActivity with the message id and device type. The dismiss listener sits in a
 * static field set by newInstance and is shared by every instance.
 */
package com.taldedor.nofire.fragment;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DangerDetailActivity;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AlarmInfoBean;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 报警信息弹窗
 */
public class WarnMsgDialogFragment extends BaseDialogFragment {
    /**
     * Bundle key under which newInstance stores the alarm bean and initIntentData reads it back.
     */
    private static final String INTENT_TAG_ALARM_INFO_BEAN = "AlarmInfoBean";

    private View root;
    /**
     * Static, so each newInstance call replaces the listener for every instance; only the close
     * icon invokes it.
     */
    private static OnDialogDismissListener mDismissListener;
    private ImageView ivClose;
    private TextView tvBaoJing;
    private Button btnFriend;
    private Button btnNoSound;
    private TextView tvAddress;
    private TextView tvMsg;
    private Button btnNothing;
    private ImageView ivPic;
    private TextView tvSuggestTitle;
    private TextView tvSuggestContent;
    private LinearLayout llSuggest;

    /**
     * Stays null when the arguments hold no bean. setData then leaves the views as inflated, and
     * the mute and false-alarm buttons show an error toast.
     */
    private AlarmInfoBean alarmInfoBean;

    /**
     * The bean goes into the arguments bundle, so it is restored if the fragment is recreated. The
     * listener is held only in the static field.
     */
    public static WarnMsgDialogFragment newInstance(AlarmInfoBean alarmInfoBean, OnDialogDismissListener dismissListener) {
        Bundle args = new Bundle();
        args.putParcelable(INTENT_TAG_ALARM_INFO_BEAN, alarmInfoBean);
        WarnMsgDialogFragment fragment = new WarnMsgDialogFragment();
        fragment.setArguments(args);
        mDismissListener = dismissListener;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_warn_msg_layout, container, false);
        // Transparent window background so only the inflated layout shows; onStart sets it again
        // while sizing the window.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Order matters: setData needs both the bean and the bound views, and initListener needs
        // the views.
        initIntentData();
        initView();
        setData();
        initListener();
        return root;
    }

    private void initIntentData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            alarmInfoBean = bundle.getParcelable(INTENT_TAG_ALARM_INFO_BEAN);
        }
    }

    private void initView() {
        ivPic = root.findViewById(R.id.ivPic);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvMsg = root.findViewById(R.id.tvMsg);
        tvBaoJing = root.findViewById(R.id.tvBaoJing);
        btnFriend = root.findViewById(R.id.btnFriend);
        btnNoSound = root.findViewById(R.id.btnNoSound);
        btnNothing = root.findViewById(R.id.btnNothing);
        ivClose = root.findViewById(R.id.ivClose);
        llSuggest = root.findViewById(R.id.llSuggest);
        tvSuggestTitle = root.findViewById(R.id.tvSuggestTitle);
        tvSuggestContent = root.findViewById(R.id.tvSuggestContent);
    }

    private void setData() {
        if (alarmInfoBean == null) {
            return;
        }

        // Address and title fall back to "----", value and content to empty. For example, title
        // "X" with no value shows "X " in tvMsg. The suggestion block is made visible only for
        // nonempty content, which is rendered as HTML.
        String address = "----", msgTitle = "----", msgContent = "", value = "";
        if (!TextUtils.isEmpty(alarmInfoBean.getAddress())) {
            address = alarmInfoBean.getAddress();
        }
        if (!TextUtils.isEmpty(alarmInfoBean.getMsg_title())) {
            msgTitle = alarmInfoBean.getMsg_title();
        }
        if (!TextUtils.isEmpty(alarmInfoBean.getAlarmValue())) {
            value = alarmInfoBean.getAlarmValue();
        }
        if (!TextUtils.isEmpty(alarmInfoBean.getMsg_Message())) {
            msgContent = alarmInfoBean.getMsg_Message();
        }
        String devType = alarmInfoBean.getDevType();
        String networkType = alarmInfoBean.getNetworkType();
        tvAddress.setText(address);
        String msg = msgTitle + " " + value;
        tvMsg.setText(msg);
        if (!TextUtils.isEmpty(msgContent)) {
            llSuggest.setVisibility(View.VISIBLE);
            tvSuggestContent.setText(Html.fromHtml(msgContent));
        }

        //区分设备，设置图标与按钮情况
        if (!TextUtils.isEmpty(devType) && devType.contains("0201")) {
            ivPic.setImageResource(R.drawable.icon_alarm_gas);
        } else if (!TextUtils.isEmpty(devType) && (devType.contains("0202") || devType.contains("0205"))) {
            if (!TextUtils.isEmpty(networkType) && (networkType.contains("wifi") || networkType.contains("14"))) {
                btnNoSound.setVisibility(View.VISIBLE);
            } else {
                btnNoSound.setVisibility(View.GONE);
            }
            ivPic.setImageResource(R.drawable.icon_alarm_gas);
        }

        //设置一键报警功能
        if (!TextUtils.isEmpty(devType) && devType.contains("0201")) { //直接打119
            tvBaoJing.setText("一键报警");
            tvBaoJing.setTag("119");
        } else if (!TextUtils.isEmpty(devType) && (devType.contains("0202") || devType.contains("0205"))) {
            initBaoJingBtnInfo(alarmInfoBean.getPeopleList());
        } else {  // 其他设备直接打119
            tvBaoJing.setText("一键报警");
            tvBaoJing.setTag("119");
        }
    }

    private void initListener() {
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mDismissListener != null) {
                    mDismissListener.dialogDismiss();
                }
                // The listener runs before dismiss. The other buttons dismiss without calling it.
                dismiss();
            }
        });

        // 119一键报警
        tvBaoJing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // When the bean was null, setData set no tag, so the click falls back to "119".
                String tag = (String) view.getTag();
                if (TextUtils.isEmpty(tag)) {
                    callPhone("119");
                } else {
                    callPhone(tag);
                }
                dismiss();
            }
        });

        // 呼叫联系人
        btnFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(alarmInfoBean != null) {
                    List<AlarmInfoBean.PeopleListBean> peopleList = alarmInfoBean.getPeopleList();
                    callPhone(peopleList);
                }
            }
        });

        // 误报处理
        btnNothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alarmInfoBean != null) {
                    String devType = alarmInfoBean.getDevType();
                    String msgId = alarmInfoBean.getMsg_id();
                    // Both branches send the same false-alarm request, and other device types skip
                    // it. The detail page opens and the dialog closes at once, without waiting for
                    // the request.
                    if (!TextUtils.isEmpty(devType) && devType.contains("0201")) {
                        falsePositives(msgId);
                    } else if (!TextUtils.isEmpty(devType) && (devType.contains("0202") || devType.contains("0205"))) {
                        falsePositives(msgId);
                    }
                    // 跳转至详情页
                    Intent intent = new Intent(getActivity(), DangerDetailActivity.class);
                    intent.putExtra("id", alarmInfoBean.getMsg_id());
                    intent.putExtra("deviceTypeID", alarmInfoBean.getDevType());
                    startActivity(intent);
                    dismiss();
                } else {
                    T.show(getContext(), "数据异常", 0);
                }
            }
        });

        // 关闭声音
        btnNoSound.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (alarmInfoBean != null) {
                    String devType = alarmInfoBean.getDevType();
                    String msgId = alarmInfoBean.getMsg_id();
                    // 0201, 0202 and 0205 devices send the close-sound request; other types just
                    // open the detail page.
                    if (!TextUtils.isEmpty(devType) && (devType.contains("0201") || devType.contains("0202") || devType.contains("0205"))) {
                        closePolice(msgId);
                    }
                    // 跳转至详情页
                    Intent intent = new Intent(getActivity(), DangerDetailActivity.class);
                    intent.putExtra("id", alarmInfoBean.getMsg_id());
                    intent.putExtra("deviceTypeID", alarmInfoBean.getDevType());
                    startActivity(intent);
                    dismiss();
                } else {
                    T.show(getContext(), "数据异常", 0);
                }
            }
        });
    }

    /**
     * Sets "119" first, then scans the contacts in list order. The first contact whose user type
     * trims to "2" and has a nonempty phone takes over the label and tag. For example, types ["1",
     * " 2 " with phone A, "2" with phone B] give phone A.
     */
    private void initBaoJingBtnInfo(List<AlarmInfoBean.PeopleListBean> peopleList) {
        //设置默认 一键报警那个按钮
        tvBaoJing.setText("一键报警");
        tvBaoJing.setTag("119");
        if (peopleList == null || peopleList.isEmpty()) {
            return;
        }
        for (AlarmInfoBean.PeopleListBean peopleBean : peopleList) {
            if (!TextUtils.isEmpty(peopleBean.getUser_type()) && peopleBean.getUser_type().trim().equals("2")) {
                if (!TextUtils.isEmpty(peopleBean.getUser_Phone())) {
                    tvBaoJing.setText("呼叫物业");
                    tvBaoJing.setTag(peopleBean.getUser_Phone());
                    break;
                }
            }
        }
    }

    /**
     * Only calls super; the dismiss listener is not invoked here.
     */
    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    /**
     * Opens the dialer with the number filled in. If CALL_PHONE is not granted, it asks for it;
     * the dialer needs no permission and opens either way.
     */
    private void callPhone(String callNum) {
        if (TextUtils.isEmpty(callNum)) {
            T.showShort(getContext(), "电话号码错误");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + callNum);
        intent.setData(data);
        if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.CALL_PHONE}, 0);
        }
        getActivity().startActivity(intent);
    }

    /**
     * 呼叫联系人
     */
    private void callPhone(List<AlarmInfoBean.PeopleListBean> peopleList) {
        // A null or empty list gives a toast. One contact is dialled directly, and an empty phone
        // there ends in the wrong-number toast. Two or more contacts open CallPhoneFragment2,
        // whose callback passes the chosen number back to callPhone(String).
        if (peopleList == null || peopleList.size() == 0) {
            T.showShort(getContext(), "暂无联系人");
            return;
        }
        if (peopleList.size() == 1) { //只有一个联系人直接拨号
            callPhone(peopleList.get(0).getUser_Phone());
        } else {
            CallPhoneFragment2.newInstance(peopleList, new CallPhoneFragment2.CallPhone() {
                @Override
                public void call(String call) {
                    callPhone(call); //拨打电话
                }
            }).show(getFragmentManager(), "callphonefragment");
        }
    }


    /**
     * 关闭声音
     *
     * @param msgId
     */
    private void closePolice(final String msgId) {
        // onNext, onError and onComplete each call cancelLoading, so a normal reply calls it
        // twice, in onNext and then onComplete. A code of 0 shows the success toast; any other
        // code shows the server's msg.
        showLoading();
        HttpUtil.request().ClosePolice(UserHelper.getToken(), UserHelper.getSid(), msgId)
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
                            T.showShort(getContext(), "处理成功");
                        } else {
                            T.showShort(getContext(), baseHttpResult.msg);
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

    /**
     * 误报
     */
    private void falsePositives(final String msgId) {
        // Same flow as closePolice, but on code 0 it also posts a MyDeviceEvent on the default
        // EventBus for any subscribers.
        showLoading();
        HttpUtil.request().FalsePositives(UserHelper.getToken(), UserHelper.getSid(), msgId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseBean) {
                        cancelLoading();
                        if (baseBean.code == 0) {
                            EventBus.getDefault().post(new MyDeviceEvent());
                            T.showShort(getContext(), "处理成功");
                        } else {
                            T.showShort(getContext(), baseBean.msg);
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

    @Override
    public void onStart() {
        super.onStart();
        // 点击弹窗外部不关闭
        getDialog().setCanceledOnTouchOutside(false);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        // Width is 95% and height 85% of the activity's default display, centered. For example, a
        // 1080x2340 display gives a 1026x1989 window.
        DisplayMetrics dm = new DisplayMetrics();
        // 获取屏幕宽、高用
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (dm.widthPixels * 0.95);           // 宽度
        lp.height = (int) (dm.heightPixels * 0.85);         // 高度
        dialogWindow.setAttributes(lp);
    }

    /**
     * Callback run only by the close icon, just before the dialog dismisses.
     */
    public interface OnDialogDismissListener {
        void dialogDismiss();
    }
}
