/*
 * Shows a device's alarm and early-warning switches in two lists and lets the user toggle each
 * switch on the server. onCreate reads deviceID from the intent; getDetail then fetches the
 * configuration, and setData gives its alarm part to the first adapter and its early part to the
 * second. Tapping the state view of a row in either list calls update with that row's code and the
 * opposite state. A successful response reloads the configuration through getDetail, so the lists
 * show what the server holds rather than a local change.
 */
package com.taldedor.nofire.activity.wisdomopen;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.wisdomopen.AlarmSettingAdapter;
import com.taldedor.nofire.adapter.wisdomopen.AlarmSettingAdapter2;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.AlarmConfig;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AlarmSettingActivity extends BaseActivity {
    private RecyclerView rvBj;
    /**
     * Device id from the launching intent. It is sent with the config query and with every switch
     * request.
     */
    private String deviceID;
    /**
     * The adapters are created with their fields so initView can attach them before any data
     * arrives; setData later replaces their contents.
     */
    private AlarmSettingAdapter settingAdapter =new AlarmSettingAdapter();

    private RecyclerView rvYj;
    private AlarmSettingAdapter2 settingAdapter2 =new AlarmSettingAdapter2();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_alarm_setting);
        initTitleBar("报警提醒", R.id.titlebar);

        rvBj = findViewById(R.id.rv_bj);
        rvYj = findViewById(R.id.rv_yj);

        // initView must run first so that deviceID is set before getDetail sends it.
        initView();
        getDetail();
    }

    private void initView() {
        deviceID=getIntent().getStringExtra("deviceID");
        rvBj.setLayoutManager(new LinearLayoutManager(context));
        rvBj.setNestedScrollingEnabled(false);
        rvBj.setAdapter(settingAdapter);

        rvYj.setLayoutManager(new LinearLayoutManager(context));
        rvYj.setNestedScrollingEnabled(false);
        rvYj.setAdapter(settingAdapter2);

        settingAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlarmConfig.AlarmBean item= (AlarmConfig.AlarmBean) adapter.getItem(position);
                // Only taps on the state view toggle. A state of 0 sends 1 and any other value
                // sends 0; for example, state 1 sends 0 and state 2 also sends 0.
                if(view.getId()==R.id.state){
                    if(item.getState()==0){
                        update(item.getCode(),1);
                    }else{
                        update(item.getCode(),0);
                    }

                }
            }
        });

        settingAdapter2.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                AlarmConfig.EarlyBean item= (AlarmConfig.EarlyBean) adapter.getItem(position);
                // Same toggle rule as the alarm list, applied to early-warning items. Both lists
                // share update, so codes from either list go out in the same kind of request.
                if(view.getId()==R.id.state){
                    if(item.getState()==0){
                        update(item.getCode(),1);
                    }else{
                        update(item.getCode(),0);
                    }

                }
            }
        });
    }

    private void getDetail(){
        showLoading();
        HttpUtil.request().SelectAlarmConfig(UserHelper.getToken(),UserHelper.getSid(),deviceID)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<AlarmConfig>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult<AlarmConfig> result) {
                cancelLoading();
                // Only a success code fills the lists. Any other code leaves the current rows as
                // they are and shows no message.
                if (result.code == 0 ){
                    setData(result.getData());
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

    private void setData(AlarmConfig data) {
        // setNewData replaces each adapter's rows with the matching list from the server's
        // configuration.
        settingAdapter.setNewData(data.getAlarm());
        settingAdapter2.setNewData(data.getEarly());
    }

    /**
     * Sends one switch change for this device. Here id is the item code and state is the new
     * value, 0 or 1. The server message is shown afterwards, and on success the lists are reloaded.
     */
    private void update(int id,int state) {
        showLoading();
        HttpUtil.request().AlarmSwitch(UserHelper.getToken(),UserHelper.getSid(),deviceID,id,state)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseHttpResult result) {
                cancelLoading();
                T.showShort(context,result.msg);
                // The lists are reloaded instead of flipping the item locally, so each switch
                // matches the server. A failure code leaves the old state on screen.
                if (result.code == 0) {
                    getDetail();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On error the configuration is not reloaded, so the switch keeps showing its
                // previous state.
                cancelLoading();
                ErrorHelper.handle(context, e);
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }
}
