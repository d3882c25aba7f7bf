/*
 * Edit screen for one device, passed in as the "bean" intent extra. It shows the device's serial,
 * name and expiry read-only, lets the user pick one of their addresses and an install position,
 * and saves or unbinds the device through HttpUtil requests. On creation it fetches the device's
 * notification settings (getData, then setLayout) and the user's addresses with their contacts
 * (getMyContact). The addresses are cached in addressBeans so later address picks fill the contact
 * list without another request. Checkbox toggles and the two dialogs change notification settings
 * on the server at once, while EventBus events re-fetch contacts or clear the chosen address.
 */
package com.taldedor.nofire.activity.menci_wenshidu;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AddHelperActivity;
import com.taldedor.nofire.activity.DeviceLinkageActivity;
import com.taldedor.nofire.adapter.PeopleAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.eventbean.DeleteAddressEvent;
import com.taldedor.nofire.eventbean.MyHelperEvent;
import com.taldedor.nofire.fragment.AddressDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePhoneCallNumDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePushTimeDialogFragment;
import com.taldedor.nofire.fragment.MyHelperFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenciSetActivity extends BaseActivity {

    /**
     * Kept so anonymous listeners can reach this activity's fragment manager.
     */
    private MenciSetActivity activity;
    private Button bt_submit, bt_del;
    private TextView tvOverTime, tv_people, tv_selete_address;
    private EditText et_deviceId, et_deviceName, et_position;
    private RecyclerView ry_people;
    PeopleAdapter peopleAdapter;
    private LinearLayout ll_people;
    private RelativeLayout rlPushTime, rlPushTelNum;
    private TextView tvStartTime, tvEndTime, tvPushPhoneNum;
    private CheckBox checkboxPush, checkboxMessage;//推送通知,app内消息
    /**
     * Addresses with their contacts from the last successful getMyContact; null until then, which
     * makes getUsersByAddressId return null.
     */
    List<AddressBean> addressBeans;
    /**
     * Id of the address picked in the address dialog; null on entry and after that address is
     * deleted, so checkDeviceType refuses to save until one is picked on this screen.
     */
    private String addressId = null;
    /**
     * Device handed in by the caller; onCreate casts the extra without a null check, and every
     * other method reads it as present.
     */
    private DeviceListBean bean;
    private TextView tvDeviceLinkage;//设备联动
    /**
     * Filled from the detail's pushfrequency in setLayout and passed to the phone-number dialog;
     * stays empty if the details never load.
     */
    private String hz = ""; //设备重复提醒频率

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        setContentView(R.layout.activity_menci_set);
        // Registered before any request so events posted while this screen is open reach
        // refreshMyHelper and deleteAddressEvent.
        EventBus.getDefault().register(this);
        bean = (DeviceListBean) getIntent().getSerializableExtra("bean");
        // initUI must run before both requests, because their callbacks write into the views and
        // the adapter it creates.
        initUI();
        getData();
        getMyContact();
    }

    private void initUI() {
        initTitleBar("编辑设备", R.id.titlebar);
        et_deviceId = findViewById(R.id.et_deviceId);
        tv_selete_address = findViewById(R.id.tv_selete_address);
        et_deviceName = findViewById(R.id.et_deviceName);
        et_position = findViewById(R.id.et_position);
        tvOverTime = findViewById(R.id.tv_over_time);
        tv_people = findViewById(R.id.tv_people);
        ll_people = findViewById(R.id.ll_people);
        ry_people = findViewById(R.id.ry_people);
        bt_submit = findViewById(R.id.bt_submit);
        bt_del = findViewById(R.id.bt_del);

        //推送通知
        rlPushTime = findViewById(R.id.rlPushTime);
        rlPushTelNum = findViewById(R.id.rlPushTelNum);
        tvStartTime = findViewById(R.id.tvStartTime);
        tvEndTime = findViewById(R.id.tvEndTime);
        tvPushPhoneNum = findViewById(R.id.tvPushPhoneNum);
        checkboxPush = findViewById(R.id.checkboxPush);
        checkboxMessage = findViewById(R.id.checkboxMessage);
        rlPushTime.setOnClickListener(this);
        rlPushTelNum.setOnClickListener(this);
        checkboxPush.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxMessage.setOnCheckedChangeListener(onCheckedChangeListener);
        //设备联动
        tvDeviceLinkage = findViewById(R.id.tv_device_linkage);
        tvDeviceLinkage.setOnClickListener(this);

        bt_submit.setText("保存");
        bt_submit.setOnClickListener(this);
        bt_del.setOnClickListener(this);
        // The adapter starts empty; tapping a person opens MyHelperFragment with that contact and
        // the current address id, which may still be null.
        peopleAdapter = new PeopleAdapter(this, new ArrayList<>(), new PeopleAdapter.ChangePeopleInfo() {
            @Override
            public void change(UserInfo info) {
                MyHelperFragment myHelperFragment = MyHelperFragment.newInstance(info, addressId);
                myHelperFragment.show(getSupportFragmentManager(), "MyHelperFragment");
            }
        }, R.layout.item_people);
        ry_people.setLayoutManager(new LinearLayoutManager(this));
        ry_people.setAdapter(peopleAdapter);
        tv_selete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //弹框。供选择已经存在地址
                AddressDialogFragment alertDialog = AddressDialogFragment.newInstance(new AddressDialogFragment.SeleteAddress() {
                    @Override
                    public void seleted(AddressBean item) {
                        // Picking an address replaces the contact list with that address's cached
                        // contacts; if the addresses are not loaded or none matches, the list is
                        // just cleared and shown empty.
                        addressId = item.getAddress_id();
                        tv_selete_address.setText(item.getAddress_area());
                        ll_people.setVisibility(View.VISIBLE);
                        peopleAdapter.clear();
                        List<UserInfo> users = getUsersByAddressId(addressId);
                        if (users != null) {
                            peopleAdapter.addAll(users);
                        }
                    }
                });
                FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
                transaction.add(alertDialog, this.getClass().getSimpleName());
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // is saved, where commit would throw.
                transaction.commitAllowingStateLoss();
            }
        });
        // Every "T" in the expiry string becomes a space, so an ISO-style date-time reads as date,
        // space, time.
        tvOverTime.setText("" + bean.getExpiry_date().replace("T", " "));
        et_deviceId.setText("" + bean.getDevice_sn());
        // Serial and name are shown read-only; only the address and position are edited here,
        // though toSave still sends the name back.
        et_deviceId.setFocusable(false);
        et_deviceName.setText("" + bean.getName());
        et_deviceName.setFocusable(false);
        tv_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddHelperActivity.startActivity(context);
            }
        });
    }


    /**
     * Looks up an address's contacts in the cached list: returns null when the list is not loaded,
     * the id is empty or equals the literal below, or no address matches; otherwise returns the
     * first match's contact list.
     */
    private List<UserInfo> getUsersByAddressId(String addressId) {
        if (addressBeans == null) {
            return null;
        }
        if (TextUtils.isEmpty(addressId) || "1234567890".equals(addressId)) {
            return null;
        }
        for (AddressBean a : addressBeans) {
            if (addressId.equals(a.getAddress_id())) {
                return a.getMyContact();
            }
        }
        return null;
    }


    @Override
    public void onClick(View v) {
        // Routes the clicks that initUI registered with setOnClickListener(this).
        switch (v.getId()) {
            case R.id.bt_submit:
                checkDeviceType();
                break;
            case R.id.bt_del:
                equipmentUnty();
                break;
            case R.id.rlPushTelNum:
                // The phone dialog gets the number currently shown and the frequency hz from the
                // last loaded details; on success phoneCallNumLister shows the new number and
                // reloads the details.
                ElectricAlterDevicePhoneCallNumDialogFragment.newInstance(tvPushPhoneNum.getText().toString(), bean.getDevice_id(), hz, phoneCallNumLister)
                        .show(getSupportFragmentManager(), "AlterPhoneCallNumDialog");
                break;

            case R.id.rlPushTime:
                // The time dialog is seeded with the start and end times on screen; on success
                // pushTimeListener only updates the labels, with no reload.
                ElectricAlterDevicePushTimeDialogFragment.newInstance(tvStartTime.getText().toString(), tvEndTime.getText().toString(), bean.getDevice_id(), pushTimeListener)
                        .show(getSupportFragmentManager(), "AlterPushTimeDialog");
                break;
            case R.id.tv_device_linkage:
                startActivity(new Intent(context, DeviceLinkageActivity.class)
                        .putExtra("deviceId", bean.getDevice_id())
                        .putExtra("device_sn", bean.getDevice_sn()));
                break;
        }
    }

    /**
     * 获取设备详情
     */
    private DeviceDetailBean deviceDetailBean;

    /**
     * Loads the device's notification settings. On code 0 with data it caches them in
     * deviceDetailBean and renders them with setLayout, otherwise it shows the server message.
     * Loading is hidden in onComplete or onError, and a network error shows nothing else.
     */
    private void getData() {
        // Without a device id no request is made.
        if (TextUtils.isEmpty(bean.getDevice_id())) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request().getYGDeviceDetail(UserHelper.getToken(), UserHelper.getSid(), bean.getDevice_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<DeviceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<DeviceDetailBean> result) {

                        // Both a non-zero code and a missing data object fall to the message
                        // toast.
                        if (result.code == 0 && result.data != null) {
                            deviceDetailBean = result.data;
                            setLayout(deviceDetailBean);
                        } else {
                            T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });

    }

    //推送通知
    private ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener phoneCallNumLister = new ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String num) {
            tvPushPhoneNum.setText(num);
            // Reloads the details so values such as hz match the server after the number changes.
            getData();
        }
    };

    private ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener pushTimeListener = new ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String startTime, String endTime) {
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        }
    };
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // setLayout calls setChecked when details arrive, which also fires this listener. The
            // isPressed check lets only a user's tap send a request, so showing the server's state
            // never writes it back.
            if (!buttonView.isPressed()) {
                return;
            }
            // The push box sends notice type 1 and the message box type 2; state is 1 when ticked
            // and 0 when not, e.g. unticking the message box calls setNoticeType(2, 0).
            switch (buttonView.getId()) {
                case R.id.checkboxPush:
                    if (isChecked) {
                        setNoticeType(1, 1);
                    } else {
                        setNoticeType(1, 0);
                    }
                    break;
                case R.id.checkboxMessage:
                    if (isChecked) {
                        setNoticeType(2, 1);
                    } else {
                        setNoticeType(2, 0);
                    }
                    break;
            }
        }
    };

    private void setLayout(DeviceDetailBean detailBean) {
        // Checks the cached field, not the argument; getData assigns it just before calling, so
        // both are the same object.
        if (deviceDetailBean == null) {
            return;
        }
        String msgPush = detailBean.msgPush;
        String msgNote = detailBean.msgNote;
        String pushstartTime = detailBean.pushstartTime;
        String pushendtTime = detailBean.pushendtTime;
        String pushNumber = detailBean.pushNumber;
        hz = detailBean.pushfrequency;

        // A box is ticked when its flag string contains "1" anywhere, e.g. "1" or "0,1"; null,
        // empty or "0" leave it unticked.
        if (TextUtils.isEmpty(msgPush) || !msgPush.contains("1")) {
            checkboxPush.setChecked(false);
        } else {
            checkboxPush.setChecked(true);
        }
        if (TextUtils.isEmpty(msgNote) || !msgNote.contains("1")) {
            checkboxMessage.setChecked(false);
        } else {
            checkboxMessage.setChecked(true);
        }

        // Empty values keep whatever the views already show instead of blanking them.
        if (!TextUtils.isEmpty(pushstartTime)) tvStartTime.setText(pushstartTime);
        if (!TextUtils.isEmpty(pushendtTime)) tvEndTime.setText(pushendtTime);
        if (!TextUtils.isEmpty(pushNumber)) tvPushPhoneNum.setText(pushNumber);
    }

    /**
     * Sends one notification switch to the server and reports the outcome as a toast, without
     * changing the checkbox.
     */
    private void setNoticeType(int noticeType, int state) {
        if (TextUtils.isEmpty(bean.getDevice_id())) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        HttpUtil.request()
                .setNoticeType(UserHelper.getToken(), UserHelper.getSid(), bean.getDevice_id(), noticeType, state)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // Loading is hidden as soon as a reply is handled; onComplete repeats the
                        // call.
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            showToast("操作成功");
                        } else {
                            T.showShort(context, baseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Validates in order and stops at the first failure with a toast: device serial, name, chosen
     * address, then position. Serial and name come read-only from the bean, so the address and
     * position checks are the ones a user can meet.
     */
    private void checkDeviceType() {
        if (TextUtils.isEmpty(et_deviceId.getText().toString())) {
            showToast("设备异常");
            return;
        }
        if (TextUtils.isEmpty(et_deviceName.getText().toString())) {
            showToast("设备名称为空");
            return;
        }
        if (TextUtils.isEmpty(addressId)) {
            showToast("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(et_position.getText().toString())) {
            showToast("安装位置为空");
            return;
        }
        toSave();
    }

    /**
     * Sends the device id, name, chosen address id and position. On any server reply it shows the
     * returned message and closes the screen; a failed request keeps it open and leaves the error
     * to ErrorHelper.
     */
    private void toSave() {
        showLoading();
        HttpUtil.request().UpdateElectricBox(UserHelper.getToken(), UserHelper.getSid(),
                bean.getDevice_id(),
                et_deviceName.getText().toString(),
                addressId,
                et_position.getText().toString()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        T.showShort(context, result.msg);
                        finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);

                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();

                    }
                });
    }

    /**
     * Unbinds the device through the requestForHt client rather than request.
     */
    private void equipmentUnty() {
        showLoading();
        HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(), UserHelper.getSid(),
                bean.getDevice_id()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult result) {
                        cancelLoading();
                        if (result.code == 0) {
                            // On success the string "menciFinish" is posted on the EventBus for
                            // any subscriber before this screen closes.
                            EventBus.getDefault().post("menciFinish");
                            T.showShort(context, "处理成功");
                            finish();
                        } else {
                            T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);

                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();

                    }
                });
    }

    /**
     * Reloads the user's addresses and their contacts into addressBeans and clears the contact
     * list. On the first load from onCreate nothing is shown, because addressId is still null.
     */
    private void getMyContact() {
        showLoading();
        HttpUtil.request().getMyContact(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<AddressBean>> result) {
                        cancelLoading();
                        if (result.code != 0) {
                            T.showShort(context, result.msg);
                            return;
                        }
                        peopleAdapter.clear();
                        addressBeans = result.data;
                        // The list is refilled only when an address is already chosen, e.g. after
                        // a MyHelperEvent while the user is editing, and then shows that address's
                        // contacts.
                        if (addressBeans != null && !TextUtils.isEmpty(addressId)) {
                            List<UserInfo> users = getUsersByAddressId(addressId);
                            for (AddressBean a : addressBeans) {
                                if (a.getAddress_id().equals(addressId)) {
                                    peopleAdapter.addAll(a.getMyContact());
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context, e);

                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();

                    }
                });
    }

    //刷新我的帮扶人
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyHelper(MyHelperEvent messageEvent) {
        // Re-fetches addresses and contacts on every MyHelperEvent, so the shown list follows
        // helper changes posted from elsewhere.
        getMyContact();
    }

    // 删除地址
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAddressEvent(DeleteAddressEvent messageEvent) {
        // Only deleting the address chosen here matters. It clears the choice and hides the
        // contact section, so saving again needs a new pick.
        if (!TextUtils.isEmpty(messageEvent.addressId) && messageEvent.addressId.equals(addressId)) {
            addressId = null;
            tv_selete_address.setText("");
            ll_people.setVisibility(View.GONE);
            if (peopleAdapter != null) {
                peopleAdapter.clear();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate; without it the bus would keep delivering to, and
        // holding on to, a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
