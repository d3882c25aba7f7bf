/*
 * Lets the user edit a device passed in through the intent extra "bean": its name, address and
 * installation position, with the device number shown but not editable. The user can then either
 * save the changes or unbind the device. onCreate registers with EventBus, fills the form from the
 * bean, then fetches the user's addresses with their contacts into addressBeans. Picking an
 * address in AddressDialogFragment fills the people list from that cached list without another
 * request. addressId is the shared state: it is set from the bean, replaced on selection, cleared
 * by a matching DeleteAddressEvent, and required by the save check.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.wisdomopen.WisdomOpenActivity;
import com.taldedor.nofire.adapter.PeopleAdapter;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.OpenDeviceListBean;
import com.taldedor.nofire.bean.UserInfo;
import com.taldedor.nofire.eventbean.DeleteAddressEvent;
import com.taldedor.nofire.eventbean.MyDeviceEvent;
import com.taldedor.nofire.eventbean.MyHelperEvent;
import com.taldedor.nofire.fragment.AddressDialogFragment;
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

public class EditDeviceActivity extends BaseActivity {

    private EditText et_deviceId;
    private TextView tv_selete_address;
    private EditText et_deviceName;
    private EditText et_position;
    private TextView tv_people;
    private LinearLayout ll_people;
    private RecyclerView ry_people;

    private Button bt_submit;
    private Button bt_del;
    /**
     * Id of the address the device belongs to. It starts as the bean's address id and is what
     * toSave sends, so an empty value blocks saving.
     */
    private String addressId = null;
    private String verification = null;
    private boolean mIsFirstBind=true;
    /**
     * Device being edited, read from the intent in initUI; its device id keys both the update
     * request and the unbind request.
     */
    private OpenDeviceListBean openDeviceListBean;
    PeopleAdapter peopleAdapter;
    /**
     * Address list from the last getMyContact reply with code 0. It is null until that reply
     * arrives, and getUsersByAddressId returns null meanwhile.
     */
    List<AddressBean> addressBeans;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_device);
        // Subscribes refreshMyHelper and deleteAddressEvent to the bus; onDestroy unregisters, so
        // the bus holds no reference to a destroyed screen.
        EventBus.getDefault().register(this);
        initUI();
        // Runs after initUI because its reply reads addressId, which initUI sets from the bean,
        // and fills peopleAdapter, which initUI creates.
        getMyContact();
    }

    private void initUI() {
        initTitleBar("编辑电箱", R.id.titlebar);
        et_deviceId=findViewById(R.id.et_deviceId);
        tv_selete_address=findViewById(R.id.tv_selete_address);
        et_deviceName=findViewById(R.id.et_deviceName);
        et_position=findViewById(R.id.et_position);
        tv_people=findViewById(R.id.tv_people);
        ll_people=findViewById(R.id.ll_people);
        ry_people=findViewById(R.id.ry_people);
        bt_submit=findViewById(R.id.bt_submit);
        bt_del=findViewById(R.id.bt_del);
        bt_submit.setText("保存");
        bt_submit.setOnClickListener(this);
        bt_del.setOnClickListener(this);


        // Tapping a person opens MyHelperFragment with that contact and the addressId current at
        // the moment of the tap.
        peopleAdapter=new PeopleAdapter(this,new ArrayList<>(), new PeopleAdapter.ChangePeopleInfo() {
            @Override
            public void change(UserInfo info) {
                MyHelperFragment myHelperFragment=MyHelperFragment.newInstance(info,addressId);
                myHelperFragment.show(getSupportFragmentManager(), "MyHelperFragment");
            }
        },R.layout.item_people);
        ry_people.setLayoutManager(new LinearLayoutManager(this));
        ry_people.setAdapter(peopleAdapter);

        tv_selete_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On selection the chosen address replaces addressId and the label, and the people
                // list is rebuilt from the cached addressBeans. If the cache has not loaded yet or
                // holds no match, the section is shown but stays empty.
                AddressDialogFragment addressDialogFragment=AddressDialogFragment.newInstance(new AddressDialogFragment.SeleteAddress() {
                    @Override
                    public void seleted(AddressBean item) {
                        addressId=item.getAddress_id();
                        tv_selete_address.setText(item.getAddress_area());
                        peopleAdapter.clear();
                        ll_people.setVisibility(View.VISIBLE);
                        List<UserInfo> userInfos=getUsersByAddressId(addressId);
                        if (userInfos!=null){
                            peopleAdapter.addAll(userInfos);
                        }
                    }
                });
                FragmentTransaction transaction= getSupportFragmentManager().beginTransaction();
                transaction.add(addressDialogFragment, this.getClass().getSimpleName());
                // commitAllowingStateLoss lets the dialog be added even after the activity state
                // has been saved, accepting that this addition may be lost on restore.
                transaction.commitAllowingStateLoss();
            }
        });


        // The caller must put an OpenDeviceListBean under "bean"; without it openDeviceListBean is
        // null and the calls below throw.
        openDeviceListBean=(OpenDeviceListBean)getIntent().getSerializableExtra("bean");
        et_deviceId.setText(openDeviceListBean.getDevNum());
        // Not focusable, so the number is shown but cannot be typed into; checkDeviceType still
        // requires it to be non-empty.
        et_deviceId.setFocusable(false);
        et_deviceName.setText(openDeviceListBean.getDeviceName());
        tv_selete_address.setText(openDeviceListBean.getAddress());
        addressId=openDeviceListBean.getAdid();
        et_position.setText(openDeviceListBean.getPosition());

        tv_people.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AddHelperActivity.startActivity(context);
            }
        });
    }

    /**
     * Returns the contact list of the first cached address whose id equals addressId exactly. It
     * returns null when the cache is not loaded, when the id is empty or equals the literal
     * "1234567890", or when nothing matches; callers treat null as no people.
     */
    private List<UserInfo> getUsersByAddressId(String addressId){
        if (addressBeans==null){
            return null;
        }
        if (TextUtils.isEmpty(addressId) || "1234567890".equals(addressId)){
            return null;
        }
        for (AddressBean addressBean:addressBeans){
            if (addressId.equals(addressBean.getAddress_id())){
                return addressBean.getMyContact();
            }
        }
        return null;
    }


    @Override
    public void onClick(View v) {
        // initUI passes this activity as the listener for the two buttons only; the other views
        // have their own listeners.
        switch (v.getId()){
            case R.id.bt_submit:
                checkDeviceType();
                break;
            case R.id.bt_del:
                equipmentUnty();
                break;
        }
    }


    /**
     * Checks device number, name, address and position in that order and stops at the first empty
     * one with its own toast, so one tap shows one message. For example, an empty name together
     * with no address shows only the name message. toSave runs only when all four are set.
     */
    private void checkDeviceType(){
        if (TextUtils.isEmpty(et_deviceId.getText().toString())){
            showToast("设备异常");
            return;
        }
        if (TextUtils.isEmpty(et_deviceName.getText().toString())){
            showToast("设备名称为空");
            return;
        }
        if (TextUtils.isEmpty(addressId)){
            showToast("请选择地址");
            return;
        }
        if (TextUtils.isEmpty(et_position.getText().toString())){
            showToast("安装位置为空");
            return;
        }
        toSave();
    }

    /**
     * Sends the device id from the bean with the edited name, addressId and position plus token
     * and session id; the device number itself is not sent.
     */
    private void toSave(){
        showLoading();
        // The request runs on the io scheduler and the observer runs on the main thread, so the
        // callbacks may touch views.
        HttpUtil.request()
                .UpdateElectricBox(UserHelper.getToken(),UserHelper.getSid(),openDeviceListBean.getDevID(),
                        et_deviceName.getText().toString(),addressId,et_position.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // Any reply shows its message; only code 0 closes the screen, so a failed
                        // save keeps the edits for another try.
                        cancelLoading();
                        T.showShort(context,baseHttpResult.msg);
                        if (baseHttpResult.code == 0) {
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // cancelLoading runs in onNext, onError and onComplete, so the loading
                        // view is dismissed however the request ends.
                        cancelLoading();
                        ErrorHelper.handle(context,e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }


    /**
     * Unbinds the device on the server. On code 0 it posts MyDeviceEvent for other subscribers,
     * shows a toast, then finishes this screen and also WisdomOpenActivity.instance. Any other
     * code shows the server message and keeps the screen open.
     */
    private void equipmentUnty(){
        showLoading();
        HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(),UserHelper.getSid(),openDeviceListBean.getDevID())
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
                            EventBus.getDefault().post(new MyDeviceEvent());
                            T.showShort(context, "处理成功");
                            finish();
                            WisdomOpenActivity.instance.finish();
                        } else {
                            T.showShort(context,baseHttpResult.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context,e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });


    }



    /**
     * Loads all the user's addresses with their contacts and caches them in addressBeans;
     * refreshMyHelper also calls it. On code 0 the people list is replaced by the contacts of
     * addresses whose id equals addressId. Other codes show the server message and leave the cache
     * unchanged.
     */
    private void getMyContact(){
        showLoading();
        HttpUtil.request()
                .getMyContact(UserHelper.getToken(),UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<AddressBean>> baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.code==0){
                            // Cleared first so that a reload replaces the rows rather than
                            // appending to the earlier ones.
                            peopleAdapter.clear();
                            addressBeans=baseHttpResult.data;
                            if (addressBeans!=null && !TextUtils.isEmpty(addressId)){
                                List<UserInfo>  userInfos = getUsersByAddressId(addressId);
                                // Adds the contacts of every matching address, so an id repeated
                                // in the reply would list its people once per match.
                                for (AddressBean addressBean:addressBeans){
                                    if (addressBean.getAddress_id().equals(addressId)){
                                        peopleAdapter.addAll(addressBean.getMyContact());
                                    }
                                }
                            }
                        }else{
                            T.showShort(context,baseHttpResult.msg);
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        ErrorHelper.handle(context,e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }


    /**
     * Runs on the main thread because the reload updates the adapter; a MyHelperEvent triggers a
     * full reload of addresses and contacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyHelper(MyHelperEvent messageEvent) {
        getMyContact();
    }

    /**
     * If the deleted address is the selected one, the selection, the label and the people list are
     * cleared, so checkDeviceType blocks saving until another address is picked. Events with an
     * empty id or for other addresses change nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAddressEvent(DeleteAddressEvent messageEvent) {
        if (!TextUtils.isEmpty(messageEvent.addressId)){
            if (messageEvent.addressId.equals(addressId)){
                addressId=null;
                tv_selete_address.setText("");
                // Hides the people section entirely; picking a new address makes it visible again.
                ll_people.setVisibility(View.GONE);
                if (peopleAdapter!=null){
                    peopleAdapter.clear();
                }
            }
        }
    }




    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        App.removeSucceedClass(this);
    }

}
