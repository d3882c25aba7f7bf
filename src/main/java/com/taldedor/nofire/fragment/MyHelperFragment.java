/*
 * Shows a centred dialog for editing or deleting one contact, filled from a UserInfo and an
 * address id passed in its arguments. onCreateView reads the arguments, then initView fills the
 * fields and, for state 3, locks them, then initListener wires the close, delete and submit
 * buttons. Delete asks for confirmation before deleteContactRequest runs, and submit runs
 * modContact, which checks the input before calling addContact. Both requests run on the IO
 * scheduler and report on the main thread, where success posts a MyHelperEvent on the default
 * EventBus and then dismisses the dialog.
 */
package com.taldedor.nofire.fragment;

import android.app.AlertDialog;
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseDialogFragment;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.eventbean.MyHelperEvent;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MyHelperFragment extends BaseDialogFragment {

    /**
     * Argument keys shared by newInstance, which writes the bundle, and onCreateView, which reads
     * it back under the same names.
     */
    public static final String KEY_INTENT_BEAN = "UserInfo";
    public static final String KEY_INTENT_ADDRESS = "address";
    private View root;
    private EditText tvName;
    private EditText tvPhone;
    private TextView tvClose;
    private UserInfo userInfo;
    /**
     * Address id from the arguments, only passed through unchanged as one field of the addContact
     * request.
     */
    private String addressId;
    private Button tvSubmit;
    private Button tvDelete;

    /**
     * Packs the contact as a Serializable and the address id as a string. Either may be null, and
     * onCreateView reads both back under the same keys.
     */
    public static MyHelperFragment newInstance(UserInfo bean,String id) {
        Bundle args = new Bundle();
        args.putSerializable(KEY_INTENT_BEAN, bean);
        args.putString(KEY_INTENT_ADDRESS,id);
        MyHelperFragment fragment = new MyHelperFragment();
        fragment.setArguments(args);
        return fragment;
    }
    /**
     * Views are looked up only after root is inflated and the arguments are read, so initView and
     * then initListener must run after both. ColorDrawable(0) is a fully transparent colour that
     * replaces the window's default background.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        root = inflater.inflate(R.layout.dialog_my_helper, container, false);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        Bundle arguments = getArguments();
        // userInfo may be null. initView, modContact and deleteContactRequest check for that.
        userInfo = (UserInfo) arguments.getSerializable(KEY_INTENT_BEAN);
        addressId = arguments.getString(KEY_INTENT_ADDRESS);
        initView();
        initListener();
        return root;
    }

    private void initView() {
        tvName = root.findViewById(R.id.tv_name);
        tvPhone = root.findViewById(R.id.tv_phone);
        tvClose = root.findViewById(R.id.tv_close);
        tvSubmit = root.findViewById(R.id.tv_submit);
        tvDelete = root.findViewById(R.id.tv_delete);
        if (null != userInfo) {
            // A non-empty remark wins over the user name: an empty remark and the name "abc" show
            // "abc".
            tvName.setText(!TextUtils.isEmpty(userInfo.getUser_remark()) ? userInfo.getUser_remark() : userInfo.getUser_name());
            tvPhone.setText(userInfo.getPhone_number());

            // For state 3 both fields become read-only and submit is hidden with INVISIBLE, which
            // keeps its layout space. Delete stays usable.
            if(3==userInfo.getState()){
                tvName.setEnabled(false);
                tvPhone.setEnabled(false);
                tvSubmit.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * The buttons only dispatch: close dismisses, delete goes through a confirmation first, and
     * submit checks the input and sends at once.
     */
    private void initListener() {
        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteWarnDialog();
            }
        });

        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modContact();
            }
        });


    }

    /**
     * Only delegates to the base class; nothing extra happens on dismiss.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }


    /**
     * Sizes the window each time the fragment starts, relative to the activity's display. For a
     * 1080 by 1920 display the dialog is 864 by 921 pixels, because the int cast drops the .6 of
     * 921.6.
     */
    @Override
    public void onStart() {
        super.onStart();
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.transparent)));
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.gravity = Gravity.CENTER;
        lp.width = (int) (displaymetrics.widthPixels * 0.8);
        lp.height = (int) (displaymetrics.heightPixels * 0.48);
        dialogWindow.setAttributes(lp);
    }

    /**
     * The negative button does nothing beyond the alert's own dismissal. Only the positive button
     * sends the delete request.
     */
    private void showDeleteWarnDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setMessage("是否删除联系人？");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteContactRequest();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.create().show();
    }

    /**
     * Without a friend id nothing is sent and no loading indicator appears, so the dialog just
     * stays open.
     */
    private void deleteContactRequest() {
        String sId = userInfo == null ? null : userInfo.getMy_friend_id();
        if (TextUtils.isEmpty(sId)) {
            return;
        }
        showLoading();
        HttpUtil.request().deleteContact(UserHelper.getToken(), UserHelper.getSid(), sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        // Code 0 is success. Any other code shows the server's msg and keeps the
                        // dialog open for another try.
                        if (result.code == 0) {
                            // 删除联系人成功后发送事件更新列表
                            EventBus.getDefault().post(new MyHelperEvent());
                            T.showShort(getContext(), "删除成功");
                            dismiss();
                        } else {
                            T.showShort(getContext(), result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // An error whose message contains this server text is handled as the
                        // contact already being gone: it posts the same event and closes the
                        // dialog, as on success. Every other error goes to ErrorHelper.
                        if(!TextUtils.isEmpty(e.getMessage())&&e.getMessage().contains("事务提交执行失败")){
                            T.showShort(getContext(),"联系人已被删除");
                            // 联系人已被删除，同样发送事件更新列表
                            EventBus.getDefault().post(new MyHelperEvent());
                            dismiss();
                        }else {
                            ErrorHelper.handle(getContext(), e);
                        }
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Checks run in order and stop at the first failure, each with its own toast: a missing friend
     * id (silent), an empty name, an empty phone, a phone equal to UserHelper.getUserName(), then
     * a length other than 11. Both inputs are trimmed first, so " 13800000000 " passes as 11
     * characters. Only the length of the phone is checked.
     */
    private void modContact() {
        String sId = userInfo == null ? null : userInfo.getMy_friend_id();
        if (TextUtils.isEmpty(sId)) {
            return;
        }
        String username = tvName.getText().toString().trim();
        String phone = tvPhone.getText().toString().trim();

        if (TextUtils.isEmpty(username)) {
            T.showShort(getContext(), "请输入姓名");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            T.showShort(getContext(), "请输入手机号");
            return;
        }
        if(phone.equals(UserHelper.getUserName())){
            T.showShort(getContext(),"不能添加自己的手机号");
            return;
        }
        if(phone.length()!=11){
            T.showShort(getContext(),"请输入正确的手机号");
            return;
        }

        showLoading();
        // Edits go through addContact with the friend id as the last argument. The state is sent
        // as its decimal text, so 1 becomes "1".
        HttpUtil.request().addContact(
                UserHelper.getToken(),
                UserHelper.getSid(),
                phone,
                username,
                addressId,
                userInfo.getState()+"",
                sId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        if (result.code == 0) {
                            T.showShort(getContext(), "修改成功");
                            EventBus.getDefault().post(new MyHelperEvent());
                            dismiss();
                        } else {
                            T.showShort(getContext(), result.msg);
                        }
                    }

                    // Every failure goes to ErrorHelper, and the dialog stays open with the
                    // entered values.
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
}
