/*
 * Links a main device, whose serial number comes from the intent, to functions on other devices.
 * On start it loads the trigger conditions. Only if at least one condition comes back does it load
 * the candidate devices. It then walks those devices one at a time: it fetches each device's
 * function list and marks the functions already linked to the main device, using the shared
 * position field as the cursor. Each callback starts the next request, so the loading runs
 * strictly in sequence. The title bar action checks the chosen condition and functions, builds a
 * two-level bind payload, posts it as JSON and closes the page on success.
 */
package com.taldedor.nofire.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.LinkageConditionAdapter;
import com.taldedor.nofire.adapter.LinkageDeviceAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.LinkageBindBean;
import com.taldedor.nofire.bean.LinkageConditionBean;
import com.taldedor.nofire.bean.LinkageFunctionBean;
import com.taldedor.nofire.bean.LinkageRelationBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.LogUtils;
import com.taldedor.nofire.widget.TitleBar;
import com.google.gson.Gson;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

//设备联动页面

public class DeviceLinkageActivity extends BaseActivity {

    private DeviceLinkageActivity activity;
    private String deviceId = "";
    /**
     * Serial of the main device. It is shown in the header, used as the id when querying existing
     * relations, and becomes the top-level deviceId in the bind payload.
     */
    private String deviceSn = "";


    private TextView tvDeviceSn;
    private GridView gvCondition;
    private ListView lvLinkage;

    /**
     * Candidate devices shared with the list adapter, so it is cleared and refilled in place
     * rather than replaced. getLinkageFuntion attaches each device's function list, and
     * checkParams later reads the selection flags from those lists.
     */
    private List<DeviceListBean> data = new ArrayList<>();
    private LinkageDeviceAdapter linkageAdapter;

    /**
     * Trigger conditions shared with the grid adapter, refilled in place like data; the click
     * handler keeps at most one selected.
     */
    private List<LinkageConditionBean> conditionBeanList = new ArrayList<>();
    private LinkageConditionAdapter conditionAdapter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_device_linkage);
        activity = this;
        initTitleBar("设备联动", R.id.titlebar);
        // getStringExtra returns null when an extra is absent, which overwrites the empty-string
        // defaults above.
        deviceId = getIntent().getStringExtra("deviceId");
        deviceSn = getIntent().getStringExtra("device_sn");

        initView();
        // Starts the load chain; the device list is requested only from inside a successful
        // condition response.
        getCondition();
    }

    private void initView() {
        tvDeviceSn = findViewById(R.id.tv_device_sn);
        gvCondition = findViewById(R.id.gv_condition);
        lvLinkage = findViewById(R.id.lv_linkage);

        // The bind action runs all validation and the upload through checkParams.
        titlebar.addAction(new TitleBar.TextAction("绑定") {
            @Override
            public void performAction(View view) {
                checkParams();
            }
        });

        tvDeviceSn.setText(deviceSn);
        linkageAdapter = new LinkageDeviceAdapter(activity, data);
        lvLinkage.setAdapter(linkageAdapter);

        conditionAdapter = new LinkageConditionAdapter(activity, conditionBeanList);
        gvCondition.setAdapter(conditionAdapter);

        gvCondition.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Clearing every flag before setting the tapped one makes the choice
                // single-select: tapping item 2 after item 0 leaves only item 2 selected.
                for (LinkageConditionBean bean : conditionBeanList) {
                    bean.setSelect(false);
                }
                conditionBeanList.get(i).setSelect(true);
                conditionAdapter.notifyDataSetChanged();
            }
        });
    }

    //获取联动触发条件
    private void getCondition() {
        // No loading indicator is shown for this request, and errors are dropped without a
        // message.
        HttpUtil.request().getCondition(UserHelper.getToken(), UserHelper.getSid(), Constants.linkageDeviceType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<LinkageConditionBean>>>() {


                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<LinkageConditionBean>> listBaseHttpResult) {
                        // A non-zero code or a null or empty list shows a toast and stops the
                        // chain, so the device list stays empty.
                        if (listBaseHttpResult.code == 0 && listBaseHttpResult.data != null && listBaseHttpResult.data.size() > 0) {
                            conditionBeanList.clear();
                            conditionBeanList.addAll(listBaseHttpResult.getData());
                            conditionAdapter.notifyDataSetChanged();
                            getDevices();
                        } else {
                            showToast("当前设备没有条件可触发联动功能");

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

    //获取联动关联设备
    private void getDevices() {
        // Every exit path must call cancelLoading to balance this: an error, a non-zero code, null
        // data, or getLinkageList running past the last device.
        showLoading();
        HttpUtil.request().getLinkageDevices(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<DeviceListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<DeviceListBean>> baseHttpResult) {
                        // A successful reply with null data dismisses the loading indicator here,
                        // since getLinkageList is not reached to cancel it.
                        if (baseHttpResult.code == 0) {
                            if (baseHttpResult.getData() != null) {

                                data.clear();
                                data.addAll(baseHttpResult.getData());
                                // The walk begins at whatever position holds, which is 0 from its
                                // initializer on the first load.
                                getLinkageList();
                            } else {
                                cancelLoading();
                            }

                        } else {
                            cancelLoading();
                            // String concatenation always yields a String, even if getMsg returns
                            // null.
                            showToast("" + baseHttpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Index of the device whose requests are in flight. Callbacks read data.get(position) when a
     * response arrives, so only one device may be processed at a time, and each branch must
     * advance position before calling getLinkageList again.
     */
    private int position = 0;

    //逐个设备获取联动功能列表
    private void getLinkageList() {
        // Each response re-enters this method, so the flow acts as a loop. With 3 devices,
        // positions 0, 1 and 2 each trigger one function-list request. When position reaches 3 the
        // indicator is dismissed and the adapter is refreshed once.
        if (position < data.size()) {
            // Function lists are looked up by device type, not by serial.
            getLinkageFuntion(data.get(position).getType());
        } else {
            cancelLoading();
            linkageAdapter.notifyDataSetChanged();
        }
    }

    //获取设备联动功能列表
    private void getLinkageFuntion(String type) {
        HttpUtil.request().getLinkageFunctionList(UserHelper.getToken(), UserHelper.getSid(), type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<LinkageFunctionBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<LinkageFunctionBean>> baseHttpResult) {
                        if (baseHttpResult.code == 0 && baseHttpResult.data != null && baseHttpResult.data.size() > 0) {
                            // The relation query uses the main device's serial, not this device's,
                            // so the same relation list is fetched once for each device that has
                            // functions.
                            data.get(position).setLinkList(baseHttpResult.data);
                            getLinkageRelation(deviceSn);

                        } else {
                            // A device with no functions, or a failed reply, keeps whatever link
                            // list it already held and is skipped.
                            position++;
                            getLinkageList();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        position++;
                        getLinkageList();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取联动线路
    private void getLinkageRelation(String dId) {
        HttpUtil.request().getLinkageRelationList(UserHelper.getToken(), UserHelper.getSid(), dId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<LinkageRelationBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<LinkageRelationBean>> baseHttpResult) {
                        if (baseHttpResult.code == 0 && baseHttpResult.data != null && baseHttpResult.data.size() > 0) {
                            // A relation applies to the current device when its deviceId equals
                            // that device's serial. Within that device, the first function whose
                            // id equals the relation's function id is marked selected.
                            for (LinkageRelationBean bean : baseHttpResult.data) {
                                //找对应的子设备
                                if (bean.getDeviceId().equals(data.get(position).getDevice_sn())) {
                                    //找对应的设备功能
                                    for (LinkageFunctionBean linkageFunctionBean : data.get(position).getLinkList()){
                                        if (linkageFunctionBean.getId() == bean.getDeviceDictFunctionId()){
                                            linkageFunctionBean.setSelect(true);
                                            break;
                                        }

                                    }

                                    // The outer break means only the first matching relation for
                                    // this device is applied.
                                    break;
                                }
                            }
                        }
                        // The cursor advances whether or not anything matched, so the walk always
                        // moves on to the next device.
                        position++;
                        getLinkageList();

                    }

                    @Override
                    public void onError(Throwable e) {
                        position++;
                        getLinkageList();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    // 1.必须选择触发条件
    private void checkParams() {
        // With no conditions loaded there is nothing to select, so binding is refused before the
        // selection check.
        if (conditionBeanList.size() == 0) {
            showToast("当前设备没有条件可触发联动功能,不能绑定");
            return;
        }

        LinkageConditionBean selectBean = null;
        // The loop keeps the last selected condition; because of the click handler there is at
        // most one.
        for (LinkageConditionBean conditionBean : conditionBeanList) {
            if (conditionBean.isSelect()) {
                selectBean = conditionBean;
            }
        }

        if (selectBean == null) {
            showToast("请选择触发条件");
            return;
        }

        //组装第一级上传主设备的数据
        LinkageBindBean mainBindBean = new LinkageBindBean();
        mainBindBean.setDeviceId(deviceSn);//主设备序列号
        mainBindBean.setDeviceDictFunctionId(0);//上传主设备id=0
        mainBindBean.setInstructionJson("");//主设备的指令模版,没有
        mainBindBean.setFunctionType("");//主设备的类型,没有
        mainBindBean.setDatatypeName(selectBean.getDatatypeName());
        mainBindBean.setDatatypeValue(selectBean.getDatatypeValue());
        mainBindBean.setIsLower(1);//1 带有下级联动设备;0 没有

        // Collects one entry per selected function across all devices. For example, device A with
        // 2 selected functions and device B with 1 gives 3 entries, two of them carrying A's
        // serial. Every entry copies the chosen condition's name and value.
        List<LinkageBindBean> lowerList = new ArrayList<>();

        //2.至少选中一个去联动的设备功能
        for (int j = 0; j < data.size(); j++) {

            for (LinkageFunctionBean bean : data.get(j).getLinkList()) {
                if (bean.isSelect()) {
                    //组装第二级上传次设备的数据
                    LinkageBindBean lowerBindBean = new LinkageBindBean();
                    lowerBindBean.setDeviceDictFunctionId(bean.getId());
                    lowerBindBean.setDeviceId(data.get(j).getDevice_sn());
                    lowerBindBean.setInstructionJson(bean.getInstructionTemplate());
                    lowerBindBean.setFunctionType(bean.getFunctionType());
                    lowerBindBean.setDatatypeName(selectBean.getDatatypeName());
                    lowerBindBean.setDatatypeValue(selectBean.getDatatypeValue());
                    lowerBindBean.setIsLower(0);
                    lowerBindBean.setLowerDevices(null);//次级设备没有关联设备

                    lowerList.add(lowerBindBean);
                }
            }

        }

        // With no function selected, no request is sent and the indicator is never shown.
        if (lowerList.size() == 0) {
            showToast("请选择要联动设备的功能");
            return;
        }
        //将第二级设备存入主设备的lowerDevices
        mainBindBean.setLowerDevices(lowerList);

        // The payload is a one-element list holding the main bean, with the selected functions
        // nested in its lowerDevices.
        List<LinkageBindBean> bindList = new ArrayList<>();
        bindList.add(mainBindBean);
        subBind(bindList);
    }

    //提交绑定上传参数
    private void subBind(List<LinkageBindBean> data) {
        showLoading();

        // Gson serializes the nested beans into a JSON array string, which is sent as a single
        // request parameter.
        String json = new Gson().toJson(data);
        LogUtils.e("绑定上传参数", json);
        HttpUtil.request().bindLinkage(UserHelper.getToken(), UserHelper.getSid(), json)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // The indicator is dismissed before the code is checked, so it clears on
                        // both success and failure.
                        cancelLoading();
                        if (baseHttpResult.code == 0) {
                            showToast("绑定成功");
                            // On failure the page stays open with its selections intact, so the
                            // user can retry.
                            finish();
                        } else {
                            showToast(baseHttpResult.getMsg());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only dismisses the indicator; no message is shown.
                        cancelLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
