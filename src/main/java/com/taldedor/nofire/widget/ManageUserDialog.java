/*
 * A bottom-docked, full-width dialog for one lock user that offers actions: add a card or
 * fingerprint over Bluetooth, set or change a password, freeze or unfreeze, and delete. For a card
 * or fingerprint, the flow runs from onClick to scanDevices, then connectDevice when needed, then
 * addCard or addFinger, sometimes through toSure, and ends with an HTTP call (addCards or
 * addFingerPrint) that records the result on the server. The other actions go straight from their
 * confirm or input dialogs to an HTTP call. The fields mac, FrozenAction and passAction are shared
 * across calls, and one lazily created LoadingView covers the Bluetooth and card or fingerprint
 * steps. Each server success posts an AddUserEvent named "refresh" so that listeners reload the
 * user list.
 */
package com.taldedor.nofire.widget;

import android.app.Activity;
import android.app.Dialog;
import android.bluetooth.BluetoothGatt;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.LoadingView;
import com.taldedor.nofire.bean.lock.LockDetailBean;
import com.taldedor.nofire.bean.lock.LockUserBean;
import com.taldedor.nofire.eventbean.AddUserEvent;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.listener.OnStringBackListener;
import com.taldedor.nofire.util.CommonUtils;
import com.taldedor.nofire.util.LogUtils;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.util.TimeUtils;
import com.ixrirex.fastble.callback.BleScanCallback;
import com.ixrirex.fastble.data.BleDevice;
import com.ixrirex.fastble.exception.BleException;
import com.ixrirex.liblock.ICINLock;
import com.ixrirex.liblock.listener.BleConnectCallback;
import com.ixrirex.liblock.listener.BleSendCallback;
import com.ixrirex.liblock.request.AddCardRequest;
import com.ixrirex.liblock.request.AddFingerprintRequest;
import com.ixrirex.liblock.request.ControlCardRequest;
import com.ixrirex.liblock.response.AbsResponse;
import com.ixrirex.liblock.response.AddCardResponse;
import com.ixrirex.liblock.response.AddFingerprintResponse;
import com.ixrirex.liblock.response.ControlCardResponse;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
 * 管理用户
 */

public class ManageUserDialog extends Dialog implements View.OnClickListener{
    private TextView tvFingerPrint;
    private TextView tvCard;
    private TextView tvPass;
    private TextView tvFrozenUser;
    private TextView tvCancel;
    private TextView tvDeleteUser;
    private RelativeLayout rlFingerPrint;
    private RelativeLayout rlCard;
    private RelativeLayout rlPass;
    private RelativeLayout rlFrozenUser;
    /**
     * The host Activity, used for screen width, toasts, child dialogs and the isFinishing check in
     * showLoading.
     */
    private Activity context;
    /**
     * The user being managed. Its status, password, card, fingerprint and auth-code fields decide
     * which actions are enabled and which branch each click takes.
     */
    private LockUserBean.ListBean lockUserBean;
    /**
     * Supplies the lock id and super-admin id for every Bluetooth request, and the lock id is also
     * the device-name prefix matched during scanning.
     */
    private LockDetailBean detailBean;
    private ImageView img1;
    private ImageView img2;
    private ImageView img3;
    /**
     * The slot index sent is always EndCardNo + 1; for example, EndCardNo 2 gives slot 3 in
     * addCard, toSure and addCards alike. The (byte) cast keeps only the low eight bits, so 255 +
     * 1 becomes 0.
     */
    private int EndCardNo;
    /**
     * Set once in initView: "1" when a tap should freeze the user, "0" when it should unfreeze. It
     * is passed unchanged to frozenLockUser.
     */
    private String FrozenAction="";
    /**
     * Set in initView: "3" when the user already has a password (getMiMa is "1"), otherwise "1".
     * It is sent as the action to handleLockPass.
     */
    private String passAction="";
    /**
     * Empty until a scan finds a device whose name starts with the lock id. After that,
     * scanDevices skips scanning for as long as this dialog instance lives.
     */
    private String mac="";

    /**
     * The content view is set here, before show, so that initView's findViewById calls can resolve
     * the views; onCreate only adjusts the window.
     */
    public ManageUserDialog(Activity context,LockUserBean.ListBean lockUserBean,
                            LockDetailBean detailBean,int EndCardNo) {

        super(context);
        this.context=context;
        this.lockUserBean=lockUserBean;
        this.detailBean=detailBean;
        this.EndCardNo=EndCardNo;
        setContentView(R.layout.dialog_manage_user);
        initView();

    }

    /**
     * Docks the window at the bottom with a transparent background and sets its width to the full
     * pixel width of the default display.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setBackgroundDrawableResource(R.color.transparent);
        Display d = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = d.getWidth(); // 宽度设置为屏宽
        dialogWindow.setAttributes(lp);
    }
    /**
     * Binds views and derives the UI state from lockUserBean. The freeze, cancel and delete
     * controls are always clickable. The fingerprint, card and password rows get a listener only
     * when getUserStatus is 1; otherwise they show grey icons and taps on them do nothing.
     */
    private void initView(){
        img1=findViewById(R.id.image1);
        img2=findViewById(R.id.image2);
        img3=findViewById(R.id.image3);
        rlFingerPrint=findViewById(R.id.rl_fingerprint);
        rlCard=findViewById(R.id.rl_card);
        rlPass=findViewById(R.id.rl_pass);
        rlFrozenUser=findViewById(R.id.rl_frozen_user);
        tvFingerPrint=findViewById(R.id.tv_fingerprint);
        tvCard=findViewById(R.id.tv_card);
        tvPass=findViewById(R.id.tv_pass);
        tvFrozenUser=findViewById(R.id.tv_frozen_user);
        tvCancel=findViewById(R.id.tv_cancel);
        tvDeleteUser=findViewById(R.id.tv_delete);
        rlFrozenUser.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        tvDeleteUser.setOnClickListener(this);
        if (lockUserBean.getUserStatus()==1){
            img1.setImageResource(R.drawable.btn_lock_fingerprint);
            img2.setImageResource(R.drawable.btn_lock_card);
            img3.setImageResource(R.drawable.btn_lock_pass);
            rlFingerPrint.setOnClickListener(this);
            rlCard.setOnClickListener(this);
            rlPass.setOnClickListener(this);
        }else {
            img1.setImageResource(R.drawable.btn_lock_fingerprint_g);
            img2.setImageResource(R.drawable.btn_lock_card_g);
            img3.setImageResource(R.drawable.btn_lock_pass_g);
        }
        // getMiMa must not be null, because equals is called on it. "1" means a password exists,
        // so the row offers to change it.
        if (lockUserBean.getMiMa().equals("1")){
            tvPass.setText("修改密码");
            passAction="3";
        }else {
            tvPass.setText("设置密码");
            passAction="1";
        }

        // Status 1 gives freeze with action "1", and status 2 gives unfreeze with action "0". Any
        // other status, such as 0 or 3, falls to the last branch and also offers freeze with
        // action "1".
        if (lockUserBean.getUserStatus()==1){
            tvFrozenUser.setText("冻结用户");
            FrozenAction="1";
        }else {
            TimeUtils.getCurrentTime();
            TimeUtils.getStringToDate(lockUserBean.getFrozenEndTime(),"yyyy-MM-dd hh:mm:ss");

            if (lockUserBean.getUserStatus()==2){
                tvFrozenUser.setText("解冻用户");
                FrozenAction="0";
            }else{
                tvFrozenUser.setText("冻结用户");
                FrozenAction="1";
            }
        }
    }

    /**
     * Handles each control. Card and fingerprint share the Bluetooth path through scanDevices,
     * where type 0 means card and 1 means fingerprint; the other cases open input or confirm
     * dialogs that lead to an HTTP call.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_card:
                // The refresh event is posted before any check, so listeners reload even when the
                // user already has a card or Bluetooth is off.
                AddUserEvent addUserEvent4 = new AddUserEvent();
                addUserEvent4.setAdd(false);
                addUserEvent4.setName("refresh");
                EventBus.getDefault().post(addUserEvent4);

                 // getKaPian "1" means the user already has a card, so only a toast is shown and
                 // no Bluetooth work starts; getKaPian must not be null.
                 if (lockUserBean.getKaPian().equals("1")){
                     CommonUtils.showToastShort(context, "已有卡片了，请添加其他方式");
                }else {
                    // Returning here instead of breaking has the same effect, because nothing
                    // follows the switch.
                    if (!ICINLock.Companion.getInstance().isBluetoothEnable()) {
                        CommonUtils.showToastShort(context, "请打开蓝牙");
                        return;
                    }
                    // Without an auth code the lock request cannot be built, so showWarnDialog is
                    // shown instead; null and empty are treated the same.
                    if (lockUserBean.getAuthCode() == null || "".equals(lockUserBean.getAuthCode())) {
                        showWarnDialog();
                    } else {
                        scanDevices(0);
                    }
                }
                break;
            case R.id.rl_fingerprint:
                AddUserEvent addUserEvent2 = new AddUserEvent();
                addUserEvent2.setAdd(false);
                addUserEvent2.setName("refresh");
                EventBus.getDefault().post(addUserEvent2);

                // Same guard sequence as the card case (existing fingerprint, Bluetooth on, auth
                // code present), but it uses early returns; the outcome is identical.
                if (lockUserBean.getZhiWen().equals("1")){
                    CommonUtils.showToastShort(context, "已有指纹了，请添加其他方式");
                }else {
                    if (!ICINLock.Companion.getInstance().isBluetoothEnable()) {
                        CommonUtils.showToastShort(context, "请打开蓝牙");
                        return;
                    }
                    if (lockUserBean.getAuthCode() == null || "".equals(lockUserBean.getAuthCode())) {
                        showWarnDialog();
                        return;
                    }
                    scanDevices(1);
                }
                break;
            case R.id.rl_pass:
                // The password dialog hands the entered text to alterPass, and passAction decides
                // whether the server sets or changes it. The listener is attached after show, so
                // it is in place before any user input arrives.
                AlterPassDialog dialog=new AlterPassDialog(context);
                dialog.show();
                dialog.setOnStringBackListener(new OnStringBackListener() {
                    @Override
                    public void onStringBack(String string) {
                        alterPass(string);
                    }
                });
                break;
            case R.id.rl_frozen_user:
                // Freezing asks FrozenUserDialog for a string that becomes the time argument.
                // Unfreezing only asks for confirmation and then sends an empty time.
                if (FrozenAction.equals("1")){
                    FrozenUserDialog frozenUserDialog=new FrozenUserDialog(context);
                    frozenUserDialog.show();
                    frozenUserDialog.setOnStringBackListener(new OnStringBackListener() {
                        @Override
                        public void onStringBack(String string) {
                            frozenUser(string);
                        }
                    });
                }else {
                    new AlertDialog.Builder(context).setMessage("确认是否解冻此用户")
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            }).setPositiveButton("解冻", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            frozenUser("");
                        }
                    }).show();
                }
                break;
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_delete:
                // Deletion runs only after the positive button of this confirmation is pressed.
                new AlertDialog.Builder(context).setMessage("确认要删除此用户吗")
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        deleteUser();
                    }
                }).show();
                break;
            default:
                break;
        }
    }
    /**
     * Both buttons close the hint and also this dialog, so the user returns to the screen beneath.
     * It is used when the auth code is missing and after a successful freeze or password change.
     * The message says the action becomes available after four hours, or after pressing *1# on the
     * lock to bring it online.
     */
    private void showWarnDialog() {
        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(context);
        builder.setMessage("四小时后可操作或在锁端按*1#手动联网后操作");
        builder.setTitle("提示");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                dismiss();
            }
        });
        builder.create().show();
    }
    /**
     * Sends an add-card request to the already-connected lock, with the lock, admin, user, key and
     * auth-code values plus the slot index. On status 0 with completeFlag 1, a security value of
     * 1, 2 or 3 routes through toSure before recording; any other value records at once and
     * disconnects. Status 0 with a different completeFlag is ignored. A nonzero status only closes
     * the loading view and leaves the connection open.
     */
    private void addCard() {
        AddCardRequest request = new AddCardRequest();
        request.setLockId(detailBean.getLockerID());
        request.setSuperAdminId(detailBean.getLockerSuperAdminId());
        request.setAuthUserId(lockUserBean.getLockerUserID());
        request.setKeyId(lockUserBean.getKeyId());
        request.setUserId(lockUserBean.getLockerUserID());
        request.setCardIndex((byte) (EndCardNo + 1));
        request.setAuthCode(lockUserBean.getAuthCode());
        ICINLock.Companion.getInstance().send(request, new BleSendCallback() {

            @Override
            public void onResponse(byte status, AbsResponse response) {
                if (status == 0) {
                    AddCardResponse addCardResponse = (AddCardResponse) response;
                    if (addCardResponse.getCompleteFlag() == 1) {
                        //保密模式
                        if (addCardResponse.isSecurity() == 1 || addCardResponse.isSecurity() == 2||addCardResponse.isSecurity() == 3) {
                            toSure(addCardResponse.getCardNo());
                        } else {
                            addCards(addCardResponse.getCardNo());
                            ICINLock.Companion.getInstance().disconnectAll();
                        }
                    }
                } else {
                    cancelLoading();
                }
            }
        });
    }
    /**
     * This confirms the card just read, at the same slot index as addCard. Only a zero status
     * records the card on the server. On a nonzero status the loading view is closed and the
     * connection is dropped.
     */
    private void toSure(String cardNo) {
        // The card flag is fixed at 0, and the card number read by addCard is passed back with the
        // same slot index.
        ControlCardRequest controlCard = new ControlCardRequest();
        controlCard.setSuperAdminId(detailBean.getLockerSuperAdminId());
        controlCard.setLockId(detailBean.getLockerID());
        controlCard.setAuthUserId(lockUserBean.getLockerUserID());
        controlCard.setKeyId(lockUserBean.getKeyId());
        controlCard.setUserId(lockUserBean.getLockerUserID());
        controlCard.setCardIndex((byte) (EndCardNo + 1));
        controlCard.setCardNo(cardNo);
        controlCard.setCardFlag((byte) 0);
        ICINLock.Companion.getInstance().send(controlCard, new BleSendCallback() {
            @Override
            public void onResponse(byte status, AbsResponse response) {
                if (status == 0) {
                    ControlCardResponse controlCardResponse = (ControlCardResponse) response;
                    addCards(cardNo);
                    ICINLock.Companion.getInstance().disconnectAll();
                } else {
                    cancelLoading();
                    ICINLock.Companion.getInstance().disconnectAll();
                }
            }
        });
    }
    /**
     * Records the card on the server with action "1" and the slot index EndCardNo + 1 as a string,
     * using the locker id from lockUserBean. showLoading re-shows the shared loading view.
     */
    private void addCards(String cardnu) {
        showLoading();
        HttpUtil.requestForHt().handleLockCard(UserHelper.getToken(),UserHelper.getSid(),lockUserBean.getLockerID(),
                        lockUserBean.getLockerUserID(),"1",""+(EndCardNo+1)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // Code 0 means success: a toast, a refresh event, then this dialog closes.
                        // Any other code shows the server message, and onComplete closes the
                        // loading view afterwards.
                        if (baseHttpResult.code == 0) {
                            CommonUtils.showToastShort(context, "添加成功");
                            AddUserEvent addUserEvent = new AddUserEvent();
                            addUserEvent.setAdd(false);
                            addUserEvent.setName("refresh");
                            EventBus.getDefault().post(addUserEvent);
                            dismiss();
                        } else {
                            CommonUtils.showToastShort(context, baseHttpResult.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failure closes the loading view and shows the throwable's text.
                        cancelLoading();
                        T.showShort(context, e.toString());
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
    /**
     * Shown when no matching device is found. Unlike showWarnDialog, its buttons close only the
     * hint and leave this dialog open for a retry.
     */
    private void showLyDialog() {
        android.app.AlertDialog.Builder builder=new android.app.AlertDialog.Builder(context);
        builder.setMessage("扫描不到设备，请确定在设备附近以及手机蓝牙打开并允许应用获取蓝牙权限");
        builder.setTitle("提示");
        builder.setPositiveButton("好的", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.create().show();
    }
    /**
     * Starts the Bluetooth path for type 0 (card) or 1 (fingerprint), with the loading view shown
     * first. A cached mac skips scanning: if that address is still connected, the request is sent
     * at once, otherwise connectDevice is called. With no cache, it scans and lets onScanning pick
     * the first device whose name starts with the lock id.
     */
    private void scanDevices(int type) {
        showLoading();
        if (!TextUtils.isEmpty(mac)) {
            if (ICINLock.Companion.getInstance().isConnected(mac)) {
                if (type==0){
                    addCard();
                }else {
                    addFinger();
                }
            } else {
                connectDevice(mac,type);
            }
        } else {
            ICINLock.Companion.getInstance().scanDevices(new BleScanCallback() {
                @Override
                public void onScanFinished(List<BleDevice> devicelist) {
                    // Finding a matching device has already started the add flow from onScanning.
                    // Here the loading view is only closed, and the hint dialog shown, when no
                    // device name starts with this lock's id.
                    if (devicelist != null && devicelist.size() > 0) {
                        // Logs the list size and the first device's address; the list is known to
                        // be non-empty here.
                        LogUtils.e("devicelist", devicelist.size()+"---"+devicelist.get(0).getMac());
                        boolean isfind = false;
                        // An exception while checking names is only logged. isfind keeps the value
                        // reached so far, so a failure before any match still leads to the hint
                        // dialog.
                        try {
                            for (BleDevice device : devicelist) {
                                if (device.getName() != null && device.getName().startsWith(detailBean.getLockerID())) {
                                    isfind = true;
                                }
                            }
                        } catch (Exception e) {
                            Log.e("扫描结果异常添加。。。。。", e.toString());
                        }

                        if (!isfind) {
                            cancelLoading();
                            showLyDialog();
                        }
                    } else {
                        cancelLoading();
                        showLyDialog();
                    }
                }

                @Override
                public void onScanning(BleDevice result) {
                    // The device whose name starts with this lock's id stops the scan and becomes
                    // the target. Its address is stored in mac so the next call can skip scanning.
                    if (result.getName() != null && result.getName().startsWith(detailBean.getLockerID())) {
                        ICINLock.Companion.getInstance().cancelScan();
                        mac = result.getMac();
                        if (ICINLock.Companion.getInstance().isConnected(mac)) {
                            if (type==0){
                                addCard();
                            }else {
                                addFinger();
                            }
                        } else {
                            connectDevice(mac,type);
                        }
                    }
                }

                @Override
                public void onScanStarted(boolean success) {

                }
            });

        }
    }
    /**
     * Connects to the given address and then sends the request for the given type. On failure, the
     * connection state is checked again: if the library reports the address as connected anyway,
     * the add proceeds; otherwise the loading view closes and a retry toast appears.
     */
    private void connectDevice(String mac,int type) {
        ICINLock.Companion.getInstance().connect(mac, new BleConnectCallback() {
            @Override
            public void onConnectFail(BleDevice bleDevice, BleException exception) {
                LogUtils.e("connectfail", exception.toString() + "");
                    if (ICINLock.Companion.getInstance().isConnected(mac)) {
                        if (type==0){
                            addCard();
                        }else {
                            addFinger();
                        }
                    } else {
                        cancelLoading();
                        CommonUtils.showToastShort(context, "操作失败，请重试。");
                    }
            }

            @Override
            public void onConnectSuccess(BleDevice bleDevice, BluetoothGatt gatt, int status) {
                if (type==0){
                    addCard();
                }else {
                    addFinger();
                }
            }

            @Override
            public void onDisConnected(boolean isActive, BleDevice device, BluetoothGatt gatt, int
                    status) {
            }
        });
    }
    /**
     * Sends an add-fingerprint request to the connected lock. Unlike a card, there is no slot
     * index here, and the lock returns the fingerprint number. Status 0 with completeFlag 1
     * records that number on the server and disconnects; status 0 with any other completeFlag is
     * ignored. A nonzero status closes the loading view and disconnects.
     */
    private void addFinger() {
        AddFingerprintRequest addFingerprintRequest = new AddFingerprintRequest();
        addFingerprintRequest.setLockId(detailBean.getLockerID());
        addFingerprintRequest.setSuperAdminId(detailBean.getLockerSuperAdminId());
        addFingerprintRequest.setAuthUserId(lockUserBean.getLockerUserID());
        addFingerprintRequest.setKeyId(lockUserBean.getKeyId());
        addFingerprintRequest.setUserId(lockUserBean.getLockerUserID());
        addFingerprintRequest.setAlarmFinger((byte) 0); // 是否设置为胁迫指纹 0-否 1-是
        addFingerprintRequest.setAuthCode(lockUserBean.getAuthCode());
        ICINLock.Companion.getInstance().send(addFingerprintRequest, new BleSendCallback() {
            @Override
            public void onResponse(byte status, AbsResponse response) {
                if (status == 0) {
                    AddFingerprintResponse addFingerprintResponse = (AddFingerprintResponse) response;
                    if (addFingerprintResponse.getCompleteFlag() == 1) {
                        addFingerPrint(addFingerprintResponse.getFingerprintNo());
                        ICINLock.Companion.getInstance().disconnectAll();
                        // The number is widened to int only for this log line.
                        Log.e("指纹id", (int) addFingerprintResponse.getFingerprintNo() + "");
                    }
                } else {
                    cancelLoading();
                    ICINLock.Companion.getInstance().disconnectAll();
                }
            }
        });
    }
    /**
     * Records the fingerprint on the server with the lock id from detailBean, action "1" and the
     * fingerprint number as a string. For example, number 5 is sent as "5".
     */
    private void addFingerPrint(int nos) {
        showLoading();
        HttpUtil.requestForHt().handleLockFingerprint(UserHelper.getToken(), UserHelper.getSid(),
                detailBean.getLockerID(), lockUserBean.getLockerUserID(),"1",""+nos)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // Success toasts, posts a refresh event and closes this dialog. A nonzero
                        // code shows the server message, and onComplete then closes the loading
                        // view.
                        if (baseHttpResult.code == 0) {
                            CommonUtils.showToastShort(context, "添加成功");
                            AddUserEvent addUserEvent = new AddUserEvent();
                            addUserEvent.setAdd(false);
                            addUserEvent.setName("refresh");
                            EventBus.getDefault().post(addUserEvent);
                            dismiss();
                        } else {
                            CommonUtils.showToastShort(context, baseHttpResult.getMsg() + "");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure closes the loading view without showing any message.
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
    /**
     * Deletes the user on the server without a loading view. On code 0 it toasts, posts a refresh
     * event and closes this dialog; on any other code it shows the server message.
     */
    private void deleteUser(){
        HttpUtil.requestForHt().deleteLockUser(UserHelper.getToken(),UserHelper.getSid(),
                        lockUserBean.getLockerID(),lockUserBean.getLockerUserID())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        if (baseHttpResult.code==0){
                            CommonUtils.showToastShort(context,"删除成功");
                            AddUserEvent addUserEvent=new AddUserEvent();
                            addUserEvent.setAdd(false);
                            addUserEvent.setName("refresh");
                            EventBus.getDefault().post(addUserEvent);
                            dismiss();
                        }else {
                            CommonUtils.showToastShort(context,baseHttpResult.getMsg()+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Sends FrozenAction with the given time ("" for unfreeze). On code 0 it posts a refresh event
     * and shows showWarnDialog, whose buttons then close this dialog.
     */
    private void frozenUser(String time){
        HttpUtil.requestForHt().frozenLockUser(UserHelper.getToken(),UserHelper.getSid(),
                        lockUserBean.getLockerID(),lockUserBean.getLockerUserID(),FrozenAction,time)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        if (baseHttpResult.code==0){
                            CommonUtils.showToastShort(context,"操作成功");
                            AddUserEvent addUserEvent=new AddUserEvent();
                            addUserEvent.setAdd(false);
                            addUserEvent.setName("refresh");
                            EventBus.getDefault().post(addUserEvent);
                            showWarnDialog();
                        }else {
                            CommonUtils.showToastShort(context,baseHttpResult.getMsg()+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * Sends passAction, the entered password and the user's key id. On code 0 it posts a refresh
     * event and shows showWarnDialog; otherwise it shows the server message.
     */
    private void alterPass(String pass){
        HttpUtil.requestForHt().handleLockPass(UserHelper.getToken(),UserHelper.getSid(),
                        lockUserBean.getLockerID(),lockUserBean.getLockerUserID(),lockUserBean.getKeyId(),
                        passAction,pass)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        if (baseHttpResult.code==0){
                            CommonUtils.showToastShort(context,"操作成功");
                            AddUserEvent addUserEvent=new AddUserEvent();
                            addUserEvent.setAdd(false);
                            addUserEvent.setName("refresh");
                            EventBus.getDefault().post(addUserEvent);
                            showWarnDialog();
                        }else {
                            CommonUtils.showToastShort(context,baseHttpResult.getMsg()+"");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
    /**
     * A single loading view shared by the scan, connect, Bluetooth-send and server steps. It is
     * created on first use and cannot be dismissed by the back key.
     */
    LoadingView dialog;
    public void showLoading() {
        // Nothing is shown while the host activity is finishing, because a window cannot be
        // attached to an activity that is going away.
        if(context.isFinishing()) {
            return;
        }
        if(dialog == null){
            dialog = new LoadingView(context,R.style.CustomAlertDialog, true);
            dialog.setCancelable(false);
        }
        // A view that is already showing is cancelled and shown again. Repeated calls, such as
        // scanDevices followed by addCards, therefore leave a single visible loading view.
        if(dialog.isShowing()){
            dialog.cancel();
        }
        dialog.show();
    }
    /**
     * Can be called whether or not the loading view was ever created or shown; it acts only when
     * the view is showing.
     */
    public void cancelLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
