/*
 * Settings screen for a single device, identified by the device id passed in the launching intent.
 * onCreate reads that id, binds the views and calls getData, which fetches the device detail off
 * the main thread. setLayout then fills the name, expiry, Wi‑Fi, push-time and phone-number rows
 * and the three notification checkboxes from that detail. Clicking a row opens either an edit
 * dialog, whose success listener writes the new value back into the row, or another activity.
 * Toggling a checkbox sends setNoticeType, and the delete button unbinds the device and finishes
 * the activities tracked by App.
 */
package com.taldedor.nofire.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.deviceConfigWifi.DeviceMainAddWifiActivity;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import org.greenrobot.eventbus.EventBus;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceDetailBean;
import com.taldedor.nofire.fragment.ElectricAlterDeviceNameDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePhoneCallNumDialogFragment;
import com.taldedor.nofire.fragment.ElectricAlterDevicePushTimeDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GASDevicesSettingActivity extends BaseActivity{
    /**
     * Extra key shared by startActivity(Context, String) and initIntentData; both sides must use
     * the same key or mDeviceId stays null.
     */
    private static final String INTENT_TAG_DEVICE_ID="DeviceId";//设备id

    private RelativeLayout rlName;
    private RelativeLayout rlEndDate;
    private RelativeLayout rlBindWifi;
    private RelativeLayout rlPushTime;
    private RelativeLayout rlPushTelNum;


    private TextView tvName;
    private TextView tvAnZhuangDate;
    private TextView tvEndDate;
    private TextView tvWiFiName;
    private TextView tvStartTime;
    private TextView tvEndTime;
    private TextView tvPushPhoneNum;
    private TextView tvDeviceLinkage;

    private Button btnDelete;

    private CheckBox checkboxPush;
    private CheckBox checkboxNote;
    private CheckBox checkboxPhone;

    /**
     * Comes only from the intent; getData, setNoticeType and equipmentUnty each refuse to run and
     * show a toast while it is null or empty.
     */
    private String mDeviceId;
    /**
     * Filled from bean.pushfrequency on each successful load and handed unchanged to the
     * phone-number dialog; stays "" until the first load.
     */
    private String hz = ""; // 推送频率


    /**
     * Stays null until getData gets a response with code 0 and non-null data, which is why the
     * Wi‑Fi and linkage handlers check it before use.
     */
    private DeviceDetailBean deviceDetailBean;

    /**
     * Launches without a device id, so the first getData call stops at its empty-id check and
     * shows only a toast; nothing is loaded.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, GASDevicesSettingActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context,String deviceId) {
        Intent intent = new Intent();
        // An empty id is simply not put into the intent, which ends in the same no-id state as the
        // one-argument overload.
        if(!TextUtils.isEmpty(deviceId)){
            intent.putExtra(INTENT_TAG_DEVICE_ID,deviceId);
        }
        intent.setClass(context, GASDevicesSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gas_devices_setting_layout);
        // Paired with App.removeSucceedClass in onDestroy, so the registration lasts as long as
        // this activity.
        App.addSucceedClass(this);
        // Order matters: the id must be read before setData, and the views must be bound before
        // any response reaches setLayout.
        initIntentData();
        initView();
        setData();
    }
    private void initIntentData(){
        Intent intent=getIntent();
        if(intent!=null){
            mDeviceId=intent.getStringExtra(INTENT_TAG_DEVICE_ID);
        }
    }
    private void initView(){
        initTitleBar("设置",R.id.titlebar);
        titlebar.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        rlName=(RelativeLayout)findViewById(R.id.rlName);

        tvName=(TextView) findViewById(R.id.tvName);
        tvEndDate=(TextView)findViewById(R.id.tvEndDate);

        btnDelete=(Button)findViewById(R.id.btnDelete);

        rlEndDate=(RelativeLayout) findViewById(R.id.rlEndDate);
        rlBindWifi=(RelativeLayout)findViewById(R.id.rlBindWifi);
        rlPushTime=(RelativeLayout)findViewById(R.id.rlPushTime);
        rlPushTelNum=(RelativeLayout)findViewById(R.id.rlPushTelNum);

        tvWiFiName=(TextView)findViewById(R.id.tvWiFiName);
        tvStartTime=(TextView)findViewById(R.id.tvStartTime);
        tvEndTime=(TextView)findViewById(R.id.tvEndTime);
        tvPushPhoneNum=(TextView)findViewById(R.id.tvPushPhoneNum);

        checkboxPush=(CheckBox)findViewById(R.id.checkboxPush);
        checkboxNote=(CheckBox)findViewById(R.id.checkboxNote);
        checkboxPhone=(CheckBox)findViewById(R.id.checkboxPhone);
        tvDeviceLinkage=findViewById(R.id.tv_device_linkage);
        // Every clickable row and the delete button share one OnSingleClickListener and are told
        // apart by view id in onSingleClick.
        tvDeviceLinkage.setOnClickListener(onSingleClickListener);


        rlName.setOnClickListener(onSingleClickListener);
        rlEndDate.setOnClickListener(onSingleClickListener);
        btnDelete.setOnClickListener(onSingleClickListener);
        rlBindWifi.setOnClickListener(onSingleClickListener);
        rlPushTime.setOnClickListener(onSingleClickListener);
        rlPushTelNum.setOnClickListener(onSingleClickListener);

        // The three checkboxes share one listener that maps each box to its own notice type.
        checkboxPush.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxNote.setOnCheckedChangeListener(onCheckedChangeListener);
        checkboxPhone.setOnCheckedChangeListener(onCheckedChangeListener);

    }
    private void setData(){
        //获取设备信息
        getData();
    }

    /**
     * 获取烟感设备详情
     */
    private void getData(){
        // Without an id there is nothing to request, so the loading indicator is never shown and
        // the screen keeps its layout defaults.
        if(TextUtils.isEmpty(mDeviceId)){
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        // The request is subscribed on the io scheduler and observed on the main thread, so
        // setLayout can touch views directly from onNext.
        HttpUtil.request().getYGDeviceDetail(UserHelper.getToken(), UserHelper.getSid(), mDeviceId).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseHttpResult<DeviceDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<DeviceDetailBean> result) {
                        // Only code 0 with a non-null payload replaces deviceDetailBean; any other
                        // result leaves the previous detail and rows as they were and shows the
                        // server message.
                        if (result.code == 0 && result.data != null) {
                            deviceDetailBean = result.data;
                            setLayout(deviceDetailBean);
                        } else {
                            T.showShort(context, result.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Clears the loading indicator on a failed request; onComplete does the
                        // same on success because onNext here does not.
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
    /**
     * Re-run on every successful load, including the reloads from onRestart and after the phone
     * number is saved.
     */
    private void setLayout(DeviceDetailBean bean){
        if(deviceDetailBean==null)return;
        // Null or empty text fields become "" so setText never receives null and stale text is
        // cleared.
        String deviceName=TextUtils.isEmpty(bean.device_name)?"":bean.device_name;
        String endDate=TextUtils.isEmpty(bean.expiry_date)?"":bean.expiry_date;
        String wifiName=TextUtils.isEmpty(bean.wifiName)?"":bean.wifiName;
        String msgPush = bean.msgPush;// 推送开关
        String msgNote = bean.msgNote;// 短信开关
        String msgPhone = bean.msgPhone;// 电话开关
        String pushstartTime = bean.pushstartTime;// 推送开始时间
        String pushendtTime = bean.pushendtTime;// 推送结束时间
        String pushNumber = bean.pushNumber;// 推送号码
        hz = bean.pushfrequency;            // 推送频率

        tvName.setText(deviceName);
        tvWiFiName.setText(wifiName);
        // Only an expiry value with a "T" separator is shown, trimmed to the part before the first
        // "T"; for example "yyyy-MM-ddThh:mm:ss" is shown as "yyyy-MM-dd". A value without "T"
        // leaves the row unchanged.
        if(endDate.contains("T")){
            String[]d=endDate.split("T");
            if(d.length>0)tvEndDate.setText(d[0]);
        }
        // Any value containing "1" checks the box ("1" and "10" both do), and null, empty or "0"
        // unchecks it. These setChecked calls also fire onCheckedChangeListener, which ignores
        // them because the box is not pressed.
        if(!TextUtils.isEmpty(msgPush) && msgPush.contains("1")){
            checkboxPush.setChecked(true);
        }else {
            checkboxPush.setChecked(false);
        }
        if(!TextUtils.isEmpty(msgNote) && msgNote.contains("1")){
            checkboxNote.setChecked(true);
        }else {
            checkboxNote.setChecked(false);
        }
        if(!TextUtils.isEmpty(msgPhone) && msgPhone.contains("1")){
            checkboxPhone.setChecked(true);
        }else {
            checkboxPhone.setChecked(false);
        }
        // Empty push times and numbers leave whatever the row already shows, so a value entered in
        // a dialog is not cleared by a reload that returns nothing.
        if(!TextUtils.isEmpty(pushstartTime)){
            tvStartTime.setText(pushstartTime);
        }
        if(!TextUtils.isEmpty(pushendtTime)){
            tvEndTime.setText(pushendtTime);
        }
        if(!TextUtils.isEmpty(pushNumber)){
            tvPushPhoneNum.setText(pushNumber);
        }
    }
    /**
     * The dialogs are seeded with the text currently shown in their rows and report back through
     * the matching listener fields below.
     */
    private BaseActivity.OnSingleClickListener onSingleClickListener=new BaseActivity.OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()){
                case R.id.btnDelete:
                    equipmentUnty();
                    break;
                case R.id.rlName://修改名称
                    ElectricAlterDeviceNameDialogFragment.newInstance(tvName.getText().toString(), mDeviceId, onUpdateSucessListener)
                            .show(getSupportFragmentManager(), "AlterNameDialog");
                    break;
                case R.id.rlEndDate://到期续费
                    // Passes deviceDetailBean under the "bean" extra; the refreshed detail is
                    // picked up by onRestart when this screen comes back.
                    startActivity(new Intent(context, RenewActivity.class).putExtra("bean", deviceDetailBean));
                    break;
                case R.id.rlBindWifi:
                    //跳转wifi配置
                    if(deviceDetailBean==null){
                        showToast("该设备异常，请重新加载此页");
                        break;
                    }
                    // Passes the loaded device_id, not mDeviceId, so this needs a completed load;
                    // the "0202" argument is passed through unchanged.
                    DeviceMainAddWifiActivity.startActivity(context,deviceDetailBean.device_id,"0202");
                    break;
                case R.id.rlPushTime://推送时间
                    ElectricAlterDevicePushTimeDialogFragment. newInstance(tvStartTime.getText().toString()
                            ,tvEndTime.getText().toString(),mDeviceId,pushTimeListener)
                            .show(getSupportFragmentManager(), "AlterPushTimeDialog");
                    break;
                case R.id.rlPushTelNum://推送号码
                    // Besides the current number and device id, the dialog gets hz, the push
                    // frequency from the last load.
                    ElectricAlterDevicePhoneCallNumDialogFragment.newInstance(tvPushPhoneNum.getText().toString()
                            ,mDeviceId,hz,phoneCallNumLister)
                            .show(getSupportFragmentManager(),"AlterPhoneCallNumDialog");
                    break;
                case R.id.tv_device_linkage:
                    // 跳转联动配置页
                    if(deviceDetailBean==null){
                        showToast("该设备异常，请重新加载此页");
                        break;
                    }
                    // Passes both the intent id and the loaded device_sn, which is why a missing
                    // detail blocks this route.
                    startActivity(new Intent(context, DeviceLinkageActivity.class).
                            putExtra("deviceId", mDeviceId).
                            putExtra("device_sn", deviceDetailBean.device_sn)
                    );
                    break;
            }
        }
    };

    /**
     * 下发信息开关
     */
    private void setNoticeType(int noticeType,int state) {
        // Same guard as getData: without an id no request is made and the checkbox keeps the state
        // the user just gave it.
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("该设备异常，请重新加载此页");
            return;
        }
        showLoading();
        // noticeType selects the channel and state is 1 for on and 0 for off;
        // onCheckedChangeListener sets both.
        HttpUtil.request().setNoticeType(UserHelper.getToken(), UserHelper.getSid(), mDeviceId,noticeType,state).
                subscribeOn(io.reactivex.schedulers.Schedulers.io()).
                observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult r) {
                        cancelLoading();
                        if (r.code == 0) {
                            showToast("操作成功");
                        } else {
                            T.showShort(context, r.msg);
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
     * Each box maps to a fixed type: push is 1, note is 2, phone is 3. For example, unchecking
     * checkboxNote sends setNoticeType(2, 0).
     */
    private CompoundButton.OnCheckedChangeListener onCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // isPressed is true only while the user is touching the box, so the setChecked calls
            // in setLayout return here and send no request.
            if(!buttonView.isPressed()){
                return;
            }
            switch (buttonView.getId()){
                case R.id.checkboxPush:
                    if(isChecked){
                        setNoticeType(1,1);
                    }else {
                        setNoticeType(1,0);
                    }
                    break;
                case R.id.checkboxNote:
                    if(isChecked){
                        setNoticeType(2,1);
                    }else {
                        setNoticeType(2,0);
                    }
                    break;
                case R.id.checkboxPhone:
                    if(isChecked){
                        setNoticeType(3,1);
                    }else {
                        setNoticeType(3,0);
                    }
                    break;
            }
        }
    };
    /**
     * 设备解绑
     */
    private void equipmentUnty(){
        // With no id the unbind request is skipped and a toast is the only feedback.
        if(TextUtils.isEmpty(mDeviceId)){
            showToast("设备异常异常");
            return;
        }
        showLoading();
        // Sent through HttpUtil.requestForHt(), not the HttpUtil.request() client that the detail
        // and notice calls use.
        HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult r) {
                        cancelLoading();
                        if (r.code == 0){
                            T.showShort(context,"处理成功");
                            // Posted before the activities close, so any subscriber to
                            // MyDeviceEvent hears about the unbind even if it belongs to an
                            // activity that cancelActivitys is about to finish.
                            EventBus.getDefault().post(new MyDeviceEvent());
                            cancelActivitys();
                        }else {
                            T.showShort(context,r.msg);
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

    private void cancelActivitys(){
        // Finishes every activity held in App.EZBindActivitysSucceed; a null or empty list does
        // nothing.
        if (App.EZBindActivitysSucceed != null && !App.EZBindActivitysSucceed.isEmpty()) {
            for (Activity la : App.EZBindActivitysSucceed) {
                la.finish();
            }
        }
    }
    /**
     * 修改设备名称
     */
    private ElectricAlterDeviceNameDialogFragment.OnUpdateSucessListener onUpdateSucessListener=new ElectricAlterDeviceNameDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String name) {
            // Only the row text changes; deviceDetailBean keeps the old name until the next
            // getData.
            tvName.setText(name);
        }
    };
    // 推送号码
    private ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener phoneCallNumLister = new ElectricAlterDevicePhoneCallNumDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String num) {
            tvPushPhoneNum.setText(num);
            // After a new phone number is saved, the whole detail is reloaded, which also
            // refreshes hz and the other rows.
            getData();
        }
    };
    // 推送时间
    private ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener pushTimeListener = new ElectricAlterDevicePushTimeDialogFragment.OnUpdateSucessListener() {
        @Override
        public void onUpdateSucess(String startTime, String endTime) {
            // Updates the two time rows only; no reload is made, so deviceDetailBean keeps the old
            // times until the next getData.
            tvStartTime.setText(startTime);
            tvEndTime.setText(endTime);
        }
    };
    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the detail when the user comes back from renewal, Wi‑Fi setup or linkage, so
        // changes made there show up on this screen.
        getData();  //刷新设备详情数据
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate so App no longer holds this destroyed activity.
        App.removeSucceedClass(this);
    }

    public interface OnStartActivityForResultListener{
        void onActivityForResult(String data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {}
}
