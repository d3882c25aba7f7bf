/*
 * Edit screen for a device. It shows the read-only serial, name and expiry, lets the user pick an
 * address and enter an install position, and offers save, unbind and a link to
 * DeviceLinkageActivity. onCreate reads the "bean" extra, builds the views, and calls getMyContact
 * to cache the user's addresses with their contacts in addressBeans. Picking an address fills the
 * contact list from that cache. Save first validates the fields and then sends an update; unbind
 * posts MyDeviceEvent so the detail screen closes as well. A MyHelperEvent reloads the contacts,
 * and a DeleteAddressEvent clears the selection when it matches.
 */
package com.taldedor.nofire.activity.menci_wenshidu;

import android.content.Intent;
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
import com.taldedor.nofire.activity.AddHelperActivity;
import com.taldedor.nofire.activity.DeviceLinkageActivity;
import com.taldedor.nofire.adapter.PeopleAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.DeviceListBean;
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

public class WenshiduSetActivity extends BaseActivity {

    /**
     * Cache from the last successful getMyContact; it is null until then, so lookups made before
     * the first load find no contacts.
     */
    List<AddressBean> addressBeans;
    private WenshiduSetActivity activity;
    /**
     * The selected address; null means none is chosen, which checkDeviceType rejects. It starts
     * unset and is not taken from the bean, so the user must pick an address before saving.
     */
    private String addressId = null;
    private DeviceListBean bean;
    private Button bt_del;
    private Button bt_submit;
    private EditText et_deviceId;
    private EditText et_deviceName;
    private EditText et_position;
    private String hz = "";
    private LinearLayout ll_people;
    PeopleAdapter peopleAdapter;
    private RecyclerView ry_people;
    private TextView tvDeviceLinkage;
    private TextView tvOverTime;
    private TextView tv_people;
    private TextView tv_selete_address;

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.activity = this;
        setContentView(R.layout.activity_wenshidu_set);
        EventBus.getDefault().register(this);
        // The bean must be read before initUI, which reads its expiry date, serial, name and id.
        this.bean = (DeviceListBean) getIntent().getSerializableExtra("bean");
        initUI();
        getMyContact();
    }

    private void initUI() {
        initTitleBar("编辑设备", R.id.titlebar);
        this.et_deviceId = (EditText) findViewById(R.id.et_deviceId);
        this.tv_selete_address = (TextView) findViewById(R.id.tv_selete_address);
        this.et_deviceName = (EditText) findViewById(R.id.et_deviceName);
        this.et_position = (EditText) findViewById(R.id.et_position);
        this.tvOverTime = (TextView) findViewById(R.id.tv_over_time);
        this.tv_people = (TextView) findViewById(R.id.tv_people);
        this.ll_people = (LinearLayout) findViewById(R.id.ll_people);
        this.ry_people = (RecyclerView) findViewById(R.id.ry_people);
        this.bt_submit = (Button) findViewById(R.id.bt_submit);
        this.bt_del = (Button) findViewById(R.id.bt_del);
        this.tvDeviceLinkage = (TextView) findViewById(R.id.tv_device_linkage);
        // The activity itself is the listener for these three views; onClick below dispatches on
        // the view id.
        this.tvDeviceLinkage.setOnClickListener(this);
        this.bt_submit.setText("保存");
        this.bt_submit.setOnClickListener(this);
        this.bt_del.setOnClickListener(this);
        // The adapter starts empty; tapping a person opens MyHelperFragment with that user and
        // whichever addressId is selected at tap time.
        this.peopleAdapter = new PeopleAdapter(this, new ArrayList(), new PeopleAdapter.ChangePeopleInfo() {
            public void change(UserInfo userInfo) {
                MyHelperFragment.newInstance(userInfo, WenshiduSetActivity.this.addressId).show(WenshiduSetActivity.this.getSupportFragmentManager(), "MyHelperFragment");
            }
        }, R.layout.item_people);
        this.ry_people.setLayoutManager(new LinearLayoutManager(this));
        this.ry_people.setAdapter(this.peopleAdapter);
        this.tv_selete_address.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddressDialogFragment addressDialogFragment = AddressDialogFragment.newInstance(new AddressDialogFragment.SeleteAddress() {
                    public void seleted(AddressBean addressBean) {
                        // The selection stores the id, shows the area text and reveals the contact
                        // panel. It then clears and refills the list from the cache; if the cache
                        // has not loaded yet the list stays empty until getMyContact finishes, and
                        // that call refills it because addressId is then set.
                        WenshiduSetActivity.this.addressId = addressBean.getAddress_id();
                        WenshiduSetActivity.this.tv_selete_address.setText(addressBean.getAddress_area());
                        WenshiduSetActivity.this.ll_people.setVisibility(View.VISIBLE);
                        WenshiduSetActivity.this.peopleAdapter.clear();
                        List<UserInfo> usersByAddressId = WenshiduSetActivity.this.getUsersByAddressId(WenshiduSetActivity.this.addressId);
                        if (usersByAddressId != null) {
                            WenshiduSetActivity.this.peopleAdapter.addAll(usersByAddressId);
                        }
                    }
                });
                FragmentTransaction beginTransaction = WenshiduSetActivity.this.activity.getSupportFragmentManager().beginTransaction();
                beginTransaction.add(addressDialogFragment, getClass().getSimpleName());
                // commitAllowingStateLoss lets the dialog be added even after the activity has
                // saved its state, where a plain commit would throw IllegalStateException.
                beginTransaction.commitAllowingStateLoss();
            }
        });
        // The "T" separator in the expiry value is shown as a space, so "dayT10:30:00" displays as
        // "day 10:30:00".
        this.tvOverTime.setText("" + this.bean.getExpiry_date().replace("T", " "));
        this.et_deviceId.setText("" + this.bean.getDevice_sn());
        // Making the serial and name unfocusable keeps them read-only, but checkDeviceType still
        // checks both and toSave still sends the name.
        this.et_deviceId.setFocusable(false);
        this.et_deviceName.setText("" + this.bean.getName());
        this.et_deviceName.setFocusable(false);
        this.tv_people.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                AddHelperActivity.startActivity(WenshiduSetActivity.this.context);
            }
        });
    }

    /**
     * Returns the contact list of the cached address whose id matches. It returns null when the
     * cache is not loaded, when the id is empty or equals the literal "1234567890", or when no
     * address matches.
     */
    private List<UserInfo> getUsersByAddressId(String addressId) {
        if (this.addressBeans == null) {
            return null;
        }
        if (!TextUtils.isEmpty(addressId) && !"1234567890".equals(addressId)) {
            for (AddressBean next : this.addressBeans) {
                if (addressId.equals(next.getAddress_id())) {
                    return next.getMyContact();
                }
            }
            return null;
        }
        return null;
    }

    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.bt_del) {
            equipmentUnty();
        } else if (id == R.id.bt_submit) {
            // Save goes through validation first; delete starts the unbind straight away with no
            // confirmation step.
            checkDeviceType();
        } else if (id == R.id.tv_device_linkage) {
            // The linkage screen receives the device id and serial as the "deviceId" and
            // "device_sn" extras.
            startActivity(new Intent(this.context, DeviceLinkageActivity.class).putExtra("deviceId", this.bean.getDevice_id()).putExtra("device_sn", this.bean.getDevice_sn()));
        }
    }

    /**
     * Checks serial, name, address and position in that order and shows only the first failing
     * message; when all are present, toSave runs.
     */
    private void checkDeviceType() {
        if (TextUtils.isEmpty(this.et_deviceId.getText().toString())) {
            showToast("设备异常");
        } else if (TextUtils.isEmpty(this.et_deviceName.getText().toString())) {
            showToast("设备名称为空");
        } else if (TextUtils.isEmpty(this.addressId)) {
            showToast("请选择地址");
        } else if (TextUtils.isEmpty(this.et_position.getText().toString())) {
            showToast("安装位置为空");
        } else {
            toSave();
        }
    }

    /**
     * Sends the device id, name, selected address and position. Any response shows the returned
     * message and closes the screen; failures go to ErrorHelper and keep the screen open for
     * another try.
     */
    private void toSave() {
        showLoading();
        HttpUtil.request().UpdateElectricBox(UserHelper.getToken(), UserHelper.getSid(), this.bean.getDevice_id(), this.et_deviceName.getText().toString(), this.addressId, this.et_position.getText().toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(BaseHttpResult baseHttpResult) {
                WenshiduSetActivity.this.cancelLoading();
                T.showShort(WenshiduSetActivity.this.context, baseHttpResult.msg);
                WenshiduSetActivity.this.finish();
            }

            public void onError(Throwable e) {
                WenshiduSetActivity.this.cancelLoading();
                ErrorHelper.handle(WenshiduSetActivity.this.context, e);
            }

            public void onComplete() {
                WenshiduSetActivity.this.cancelLoading();
            }
        });
    }

    /**
     * Unbinds the device through the requestForHt client. On code 0 it announces the removal and
     * closes; any other code shows the message and keeps the screen open.
     */
    private void equipmentUnty() {
        showLoading();
        HttpUtil.requestForHt().equipmentUnty(UserHelper.getToken(), UserHelper.getSid(), this.bean.getDevice_id()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {
            public void onSubscribe(Disposable disposable) {
            }

            public void onNext(BaseHttpResult baseHttpResult) {
                WenshiduSetActivity.this.cancelLoading();
                if (baseHttpResult.code == 0) {
                    // Posting before finish lets WenshiduDetailActivity, which subscribes to
                    // MyDeviceEvent, close as well, so both screens for the removed device
                    // disappear.
                    EventBus.getDefault().post(new MyDeviceEvent());
                    T.showShort(WenshiduSetActivity.this.context, "处理成功");
                    WenshiduSetActivity.this.finish();
                    return;
                }
                T.showShort(WenshiduSetActivity.this.context, baseHttpResult.msg);
            }

            public void onError(Throwable e) {
                WenshiduSetActivity.this.cancelLoading();
                ErrorHelper.handle(WenshiduSetActivity.this.context, e);
            }

            public void onComplete() {
                WenshiduSetActivity.this.cancelLoading();
            }
        });
    }

    /**
     * Loads the user's addresses with their contacts. On code 0 it replaces the cache and rebuilds
     * the contact list for the current selection; on a non-zero code the old cache and list are
     * kept.
     */
    private void getMyContact() {
        showLoading();
        HttpUtil.request().getMyContact(UserHelper.getToken(), UserHelper.getSid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<List<AddressBean>>>() {

            @Override
            public void onNext(BaseHttpResult<List<AddressBean>> baseHttpResult) {
                WenshiduSetActivity.this.cancelLoading();
                if (baseHttpResult.code != 0) {
                    T.showShort(WenshiduSetActivity.this.context, baseHttpResult.msg);
                    return;
                }
                // Clearing first keeps a reload, such as one triggered by MyHelperEvent, from
                // duplicating entries.
                WenshiduSetActivity.this.peopleAdapter.clear();
                WenshiduSetActivity.this.addressBeans = baseHttpResult.data;
                if (WenshiduSetActivity.this.addressBeans != null && !TextUtils.isEmpty(WenshiduSetActivity.this.addressId)) {
                    List<UserInfo> usersByAddressId = WenshiduSetActivity.this.getUsersByAddressId(WenshiduSetActivity.this.addressId);
                    // Every cached address whose id equals the selection has its contacts
                    // appended, so duplicate ids would add both lists; each address's id must be
                    // non-null for the equals call.
                    for (AddressBean next : WenshiduSetActivity.this.addressBeans) {
                        if (next.getAddress_id().equals(WenshiduSetActivity.this.addressId)) {
                            WenshiduSetActivity.this.peopleAdapter.addAll(next.getMyContact());
                        }
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                WenshiduSetActivity.this.cancelLoading();
                ErrorHelper.handle(WenshiduSetActivity.this.context, e);
            }

            @Override
            public void onComplete() {
                WenshiduSetActivity.this.cancelLoading();
            }

            @Override
            public void onSubscribe(Disposable disposable) {
            }
        });
    }

    /**
     * Called after a helper is added or changed elsewhere; it reloads the cache so the list shows
     * the new contacts.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshMyHelper(MyHelperEvent myHelperEvent) {
        getMyContact();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteAddressEvent(DeleteAddressEvent deleteAddressEvent) {
        // Only a deletion of the currently selected address resets the selection, hides the
        // contact panel and empties the list, so saving then requires a new choice.
        if (!TextUtils.isEmpty(deleteAddressEvent.addressId) && deleteAddressEvent.addressId.equals(this.addressId)) {
            this.addressId = null;
            this.tv_selete_address.setText("");
            this.ll_people.setVisibility(View.GONE);
            PeopleAdapter peopleAdapter2 = this.peopleAdapter;
            if (peopleAdapter2 != null) {
                peopleAdapter2.clear();
            }
        }
    }

    public void onDestroy() {
        super.onDestroy();
        // Unregistering matches the register call in onCreate and stops events from reaching a
        // destroyed screen.
        EventBus.getDefault().unregister(this);
    }
}
