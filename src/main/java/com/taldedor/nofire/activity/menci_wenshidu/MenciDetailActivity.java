/*
 * Shows one door-sensor device's state and lets the user arm or disarm it, set a daily timer
 * window, and view and clear its alarm list. The device arrives in the intent extra "bean".
 * onCreate binds the views, then starts server calls through HttpUtil on the io scheduler, with
 * results handled on the main thread. getData fills detailBean, which later actions read and, when
 * their request succeeds, patch in place before setView redraws from it, so the screen follows the
 * server's answer without a refetch. Timer edits flow from the pickers and SetRepeatActivity into
 * weekInt and the two time labels, which setTiming sends as one request.
 */
package com.taldedor.nofire.activity.menci_wenshidu;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DangerDetailMenciActivity;
import com.taldedor.nofire.adapter.wisdomopen.AlarmAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.DeviceListBean;
import com.taldedor.nofire.bean.WisdomOpenNewsGroupBean;
import com.taldedor.nofire.bean.menci_wenshidu.MenciDetailBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;
import com.taldedor.nofire.util.TimeUtils;
import com.taldedor.nofire.widget.TitleBar;
import com.taldedor.nofire.widget.timeselector.TimeSelector;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MenciDetailActivity extends BaseActivity implements View.OnClickListener {


    ImageView imageStatus;
    TextView tvStatus;
    TextView tvHandle;
    ImageView imageHandle;
    TextView tvTiming;
    ImageView imageTiming;
    TextView tvDate;
    TextView tvStartTime;
    TextView tvEndTime;
    RecyclerView recyclerView;
    LinearLayout layoutEmpty;
    Button btnCloseAll;
    TextView tvOpenStatus;
    RelativeLayout rlTiming;
    /**
     * Device passed in by the caller under "bean". Its device id keys every request, so it must be
     * present before getData and getAlarm run.
     */
    private DeviceListBean bean;
    /**
     * Holds this activity so anonymous listeners and callbacks can use it as a Context.
     */
    private MenciDetailActivity activity;
    /**
     * Null until getData succeeds. The arming and timer click handlers return early while it is
     * null, and success callbacks edit it in place so setView can redraw without a new request.
     */
    private MenciDetailBean detailBean;
    /**
     * Repeat-days list sent with each timer request. It starts empty, then comes from the server
     * in setView, from the default set when the timer is switched on, or from SetRepeatActivity.
     */
    private String weekInt = "";
    /**
     * Starts with an empty list; getAlarm clears and refills it.
     */
    private AlarmAdapter alarmAdapter;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menci_detail);
        activity = this;
        // initTitleBar must run before titlebar is used, since the action is added to the bar it
        // sets up. The action reads the bean field at click time, so assigning bean a few lines
        // later is still in time.
        initTitleBar("门磁设备", R.id.titlebar);
        titlebar.addAction(new TitleBar.ImageAction(R.drawable.wisdom_open_more) {
            @Override
            public void performAction(View view) {
                startActivity(new Intent(activity, MenciSetActivity.class).putExtra("bean", bean));
            }
        });

        // Paired with the unregister in onDestroy; while registered, onEvent receives String
        // posts.
        EventBus.getDefault().register(this);

        bean = (DeviceListBean) getIntent().getSerializableExtra("bean");
        // initView must come before getData, because setView writes to the views it looks up.
        initView();
        getData();
        getAlarm();
    }

    private void initView() {
        imageStatus = findViewById(R.id.image_status);
        tvStatus = findViewById(R.id.tv_status);
        tvHandle = findViewById(R.id.tv_handle);
        imageHandle = findViewById(R.id.image_handle);
        tvTiming = findViewById(R.id.tv_timing);
        imageTiming = findViewById(R.id.image_timing);
        rlTiming = findViewById(R.id.rl_timing_time);
        tvDate = findViewById(R.id.tv_date);
        tvStartTime = findViewById(R.id.tv_start_time);
        tvEndTime = findViewById(R.id.tv_end_time);
        recyclerView = findViewById(R.id.rv);
        layoutEmpty = findViewById(R.id.layout_empty);
        btnCloseAll = findViewById(R.id.btn_close_all);
        tvOpenStatus = findViewById(R.id.tv_open_status);

        // Only these six views use this activity as their click listener; onClick tells them apart
        // by view id.
        imageHandle.setOnClickListener(this);
        imageTiming.setOnClickListener(this);
        tvDate.setOnClickListener(this);
        tvStartTime.setOnClickListener(this);
        tvEndTime.setOnClickListener(this);
        btnCloseAll.setOnClickListener(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        alarmAdapter = new AlarmAdapter(activity, new ArrayList<WisdomOpenNewsGroupBean.ListBean.NoticeListBean>()
                , R.layout.act_alarm_item);
        recyclerView.setAdapter(alarmAdapter);

        alarmAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<WisdomOpenNewsGroupBean.ListBean.NoticeListBean>() {
            @Override
            public void onItemClick(View view, int position, WisdomOpenNewsGroupBean.ListBean.NoticeListBean item) {
                // Opens the alarm's detail screen, passing the message id and device type of the
                // tapped notice.
                startActivity(new Intent(activity, DangerDetailMenciActivity.class).putExtra("id", item.getMsg_id()).putExtra("deviceTypeID", item.getDevice_Type()));
            }
        });
    }

    @Override
    public void onClick(View v) {
        // The base class sees every click first, then the switch acts on the ids bound in
        // initView.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.image_handle:
                //module = 3
                long menciTime = UserHelper.getMenciTime();
                long time = TimeUtils.getCurrentTime();
                // menciTime is the stamp showDialog saves after the last successful arm or disarm.
                // If the difference is under 60 in the units TimeUtils.getCurrentTime returns, the
                // tap is refused with a wait notice. A command the server rejects never stamps, so
                // it does not start the wait.
                if (time - menciTime < 60) {
                    T.showLong(activity, "与上次操作间隔需大于1分钟，请耐心等待设备处理");
                    return;
                }
                // This check comes after the throttle, so a tap before getData finishes still gets
                // the wait notice if one applies.
                if (detailBean == null) {
                    return;
                }
                // armingState 1 offers to disarm by sending 0; any other value offers to arm by
                // sending 1. The screen only changes once handleProtect's request succeeds.
                if (detailBean.getArmingState() == 1) {
                    //在布防，则给撤防
                    new AlertDialog.Builder(activity)
                            .setMessage("是否要撤防")
                            .setPositiveButton("撤防", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handleProtect(0);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();

                } else {
                    //在撤防，则给布防
                    new AlertDialog.Builder(activity)
                            .setMessage("是否要布防")
                            .setPositiveButton("布防", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    handleProtect(1);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.image_timing:
                if (detailBean == null) {
                    return;
                }
                // Same toggle for the timer: aotoArming 1 offers to turn it off, any other value
                // offers to turn it on.
                if (detailBean.getAotoArming() == 1) {
                    //开启状态
                    new AlertDialog.Builder(activity)
                            .setMessage("是否要关闭定时")
                            .setPositiveButton("关闭", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    setTiming(0);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                } else {
                    //关闭状态
                    new AlertDialog.Builder(activity)
                            .setMessage("是否要开启定时")
                            .setPositiveButton("开启", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    // The defaults go into weekInt and both labels before
                                    // setTiming, because setTiming reads them to build its
                                    // request. They stay on screen even if the server rejects the
                                    // request.
                                    weekInt = "1,2,3,4,5,6,0";
                                    tvStartTime.setText("08:00:00");
                                    tvEndTime.setText("17:30:00");
                                    setTiming(1);
                                    dialogInterface.dismiss();
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialogInterface, int i) {
                                    dialogInterface.dismiss();
                                }
                            })
                            .show();
                }
                break;
            case R.id.tv_date:
                // Hands the current repeat list to SetRepeatActivity. The answer comes back
                // through onActivityResult under request code 12.
                Intent intent = new Intent(activity, SetRepeatActivity.class);
                intent.putExtra("week01", weekInt);
                startActivityForResult(intent, 12);
                break;
            case R.id.tv_start_time:
                TimeSelector timeSelectorStart = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Times compare as strings, which orders zero-padded HH:mm correctly. The
                        // picked value has no seconds while the label does, so picking 17:30
                        // against an end of 17:30:00 compares as smaller and is accepted, while
                        // 17:31 is refused.
                        if (time.compareTo(tvEndTime.getText().toString()) > 0) {
                            T.showShort(activity, "不能晚于结束时间");
                        } else {
                            tvStartTime.setText(time + ":00");
                            // A changed time is sent at once with the timer's current on/off
                            // value. With the timer off, setTiming sends an empty time frame, so
                            // the new label is only kept on screen.
                            setTiming(detailBean.getAotoArming());
                        }
                    }
                }, "2000-01-01 00:00:00", "2100-12-31 23:59:59");
                timeSelectorStart.setMode(TimeSelector.MODE.HM);
                // substring(0, 5) takes the HH:mm part of the HH:mm:ss label as the picker's start
                // value, so the label must hold at least five characters.
                timeSelectorStart.setShowDate(tvStartTime.getText().toString().substring(0, 5));
                timeSelectorStart.setIsLoop(false);
                timeSelectorStart.show();
                break;
            case R.id.tv_end_time:
                TimeSelector timeSelectorEnd = new TimeSelector(activity, new TimeSelector.ResultHandler() {
                    @Override
                    public void handle(String time) {
                        // Mirror of the start check: with a start of 08:00:00, picking 08:00
                        // compares as smaller than the longer label and is refused, while 08:01 is
                        // accepted.
                        if (time.compareTo(tvStartTime.getText().toString()) < 0) {
                            T.showShort(activity, "不能早于开始时间");
                        } else {
                            tvEndTime.setText(time + ":00");
                            setTiming(detailBean.getAotoArming());
                        }
                    }
                }, "2000-01-01 00:00:00", "2100-12-31 23:59:59");
                timeSelectorEnd.setMode(TimeSelector.MODE.HM);
                timeSelectorEnd.setShowDate(tvEndTime.getText().toString().substring(0, 5));
                timeSelectorEnd.setIsLoop(false);
                timeSelectorEnd.show();
                break;
            case R.id.btn_close_all:
                // Clears all alarms of this device; the list reloads only when the server reports
                // success.
                closeAlarm();
                break;
        }
    }

    private void getData() {
        showLoading();
        // The loading indicator shown here is hidden in each of onNext, onError and onComplete, so
        // it goes away however the stream ends.
        HttpUtil.request().getMenci(UserHelper.getToken(), UserHelper.getSid(), bean.getDevice_id())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<MenciDetailBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<MenciDetailBean> baseHttpResult) {
                        cancelLoading();
                        // Code 0 means success. Any other code shows the server's message and
                        // leaves detailBean unchanged, and the + "" turns an absent message into
                        // the text null.
                        if (baseHttpResult.code == 0) {
                            detailBean = baseHttpResult.getData();
                            setView();
                        } else
                            T.showShort(activity, baseHttpResult.getMsg() + "");
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        T.showShort(activity, "设备详情接口请求失败，请重新尝试");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Draws the arming, timer and door-open state from detailBean.
     */
    private void setView() {
        // The timer switch image follows aotoArming alone. The times below are only replaced when
        // the timer is on and the stored frame holds a dash.
        imageTiming.setBackgroundResource(detailBean.getAotoArming() == 1 ? R.drawable.switch_open : R.drawable.switch_close);
        String frame = detailBean.getArmingTimeFrame();
        if (detailBean.getAotoArming() == 1 && frame != null && frame.contains("-")) {
            weekInt = detailBean.getArmingDateFrame();
            // The frame is split on the dash, so 08:00:00-17:30:00 gives start 08:00:00 and end
            // 17:30:00. When the timer is off, the labels keep whatever they showed before.
            tvStartTime.setText(frame.split("-")[0]);
            tvEndTime.setText(frame.split("-")[1]);
        }
        // armingState 1 shows the armed picture and texts, any other value the disarmed ones, and
        // the switch image matches either way.
        if (1 == detailBean.getArmingState()) {
            //在布防
            imageStatus.setBackgroundResource(R.mipmap.bg_menci_online);
            tvStatus.setText("安全防护中");
            tvHandle.setText("解防");
            imageHandle.setBackgroundResource(R.drawable.switch_open);
        } else {
            //已撤防
            imageStatus.setBackgroundResource(R.mipmap.bg_menci_offline);
            tvStatus.setText("设备已撤防");
            tvHandle.setText("布防");
            imageHandle.setBackgroundResource(R.drawable.switch_close);
        }
        // openState 0 shows the closed text and any other value the open text, each in its own
        // color.
        if (detailBean.getOpenState() == 0) {
            //门是关的
            tvOpenStatus.setText("闭合");
            tvOpenStatus.setTextColor(getResources().getColor(R.color.color_45cb77));
        } else {
            tvOpenStatus.setText("打开");
            tvOpenStatus.setTextColor(getResources().getColor(R.color.color_e0583e));
        }
    }

    private void handleProtect(int switchValue) {
        // Sends the arm or disarm command with the fixed value 3 from the note in onClick and the
        // requested state.
        HttpUtil.request().handleMenciProtect(UserHelper.getToken(), UserHelper.getSid(), bean.getDevice_id(), 3, switchValue)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // On success the local state is set to what was sent rather than read
                        // back, then redrawn. showDialog also stamps the throttle time that
                        // onClick checks.
                        if (baseHttpResult.code == 0) {
                            detailBean.setArmingState(switchValue);
                            setView();
                            showDialog();
                        } else {
                            T.showShort(activity, baseHttpResult.getMsg() + "");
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
     * Tells the user the command was delivered but takes time to act, and records the current time
     * as the last successful command for the throttle in onClick.
     */
    private void showDialog() {
        new AlertDialog.Builder(activity)
                .setMessage("指令下发成功，需一段时间响应，可进行开关门操作，让设备及时响应，请稍后返回查看")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
        UserHelper.setMencitime(TimeUtils.getCurrentTime());
    }

    private void setTiming(int switchValue) {
        // With switchValue 0 the time frame stays empty, so turning the timer off sends no times.
        // With 1 it joins both labels, for example 08:00:00-17:30:00.
        String timeFrame = "";
        if (switchValue == 1) {
            timeFrame = tvStartTime.getText().toString() + "-" + tvEndTime.getText().toString();
        }
        // finalTime is an unchanging copy the anonymous observer can capture; timeFrame is
        // reassigned and so cannot be captured.
        String finalTime = timeFrame;
        HttpUtil.request().setMenciTiming(UserHelper.getToken(), UserHelper.getSid(), bean.getDevice_id(), switchValue, weekInt, timeFrame)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        // Local fields change only on success. The date and time frame are copied
                        // in only when the timer is on, so turning it off keeps the old frame in
                        // detailBean.
                        if (baseHttpResult.code == 0) {
                            detailBean.setAotoArming(switchValue);
                            if (switchValue == 1) {
                                detailBean.setArmingDateFrame(weekInt);
                                detailBean.setArmingTimeFrame(finalTime);
                            }
                            setView();
                            T.showShort(activity, "设置成功");
                        } else {
                            T.showShort(activity, baseHttpResult.getMsg() + "");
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 12. A different result code, such as a cancel, leaves weekInt alone.
        if (requestCode == 12 && resultCode == 12) {
            //最终拿到的数据是 weekInt
            weekInt = data.getStringExtra("week01");
            // The new repeat list is sent at once with the timer's current on/off value.
            setTiming(detailBean.getAotoArming());
        }
    }

//-----------------------------------------------门磁告警 ------------------------------------------------

    private void getAlarm() {
        // Fetches the device's alarm groups with the arguments 1 and 100 and flattens them into
        // the adapter.
        HttpUtil.request().NewsListByDay(UserHelper.getToken(), UserHelper.getSid(), bean.getDevice_id(), 1, 100)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<WisdomOpenNewsGroupBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<WisdomOpenNewsGroupBean> baseHttpResult) {
                        // The clear-all button is hidden first and shown again only when at least
                        // one group came back, so it never stays visible over an empty or rejected
                        // result.
                        btnCloseAll.setVisibility(View.GONE);
                        if (baseHttpResult.code == 0) {
                            // Clearing before adding keeps a reload, such as the one after
                            // closeAlarm, from listing the same alarms twice.
                            alarmAdapter.clear();
                            if (baseHttpResult.getData().getList() == null || baseHttpResult.getData().getList().size() <= 0) {
                                layoutEmpty.setVisibility(View.VISIBLE);
                            } else {
                                layoutEmpty.setVisibility(View.GONE);
                                btnCloseAll.setVisibility(View.VISIBLE);
                                // Each group's notice list is appended in the server's order, so
                                // the adapter shows one flat list. The loop variable shadows the
                                // bean field only inside this loop.
                                for (WisdomOpenNewsGroupBean.ListBean bean : baseHttpResult.getData().getList()) {
                                    alarmAdapter.addAll(bean.getNoticeList());
                                }
                            }
                        } else {
                            T.showShort(context, baseHttpResult.msg);
                            layoutEmpty.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A request error is reported through ErrorHelper and the empty view is
                        // shown in place of the list.
                        ErrorHelper.handle(context, e);
                        layoutEmpty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    private void closeAlarm() {
        // Passes an empty string as the last argument. On success the alarm list is reloaded so
        // the cleared alarms disappear.
        HttpUtil.request().closeAllAlarm(UserHelper.getToken(), UserHelper.getSid(), bean.getDevice_id(), "")
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult baseHttpResult) {
                        if (baseHttpResult.code == 0) {
                            T.showLong(activity, "操作成功");
                            getAlarm();
                        } else {
                            T.showShort(activity, baseHttpResult.getMsg() + "");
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
     * Runs on the main thread for any String posted on the default EventBus. Only the exact text
     * menciFinish closes this screen; other strings are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(String message) {
        if (message.equals("menciFinish")) {
            finish();
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters what onCreate registered, so no further events reach a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
