/*
 * Shows the live state of one line passed in the "bean" extra. The name and switch state come
 * straight from the bean, and a detail list and timestamp are then fetched from the server.
 * onCreate reads the bean's device id and nno first, because getDetail uses them for its request.
 */
package com.taldedor.nofire.activity.wisdomopen;

import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.wisdomopen.RealTimeDateDetailAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.LineBean;
import com.taldedor.nofire.bean.LineDetailBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 实时数据
 */
public class RealTimeDataActivity extends BaseActivity {
    private TextView name, states, time;
    private RecyclerView rv;
    /**
     * Created with the activity, so initView can attach it before any data arrives.
     */
    private RealTimeDateDetailAdapter adapter = new RealTimeDateDetailAdapter();
    private LineBean bean;

    private String id;
    private String nno;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_real_time_data);
        bean = (LineBean) getIntent().getSerializableExtra("bean");
        id = bean.getDevID();
        nno = bean.getNno();
        initTitleBar("实时数据", R.id.titlebar);
        initView();
        getDetail();
    }

    private void initView() {
        name = findViewById(R.id.tv_name);
        states = findViewById(R.id.tv_state);
        time = findViewById(R.id.tv_time);

        rv = findViewById(R.id.rv);
        rv.setLayoutManager(new LinearLayoutManager(context));
        rv.setNestedScrollingEnabled(false);
        rv.setAdapter(adapter);
        name.setText(bean.getLineName());
        int state = bean.getLineState();
        // Maps the line state: 0 is opened, 1 is closed, 2 is opening, and any other value is
        // shown as closing.
        if (state == 0) {
            states.setText("已断开");
        } else if (state == 1) {
            states.setText("已合闸");
        } else if (state == 2) {
            states.setText("断开中");
        } else {
            states.setText("合闸中");
        }
    }

    private void getDetail() {
        // Asks for the line's details by device id and nno. The request runs on an IO thread and
        // the result is handled on the main thread.
        HttpUtil.request().SelectLineDetailByLine(UserHelper.getToken(), UserHelper.getSid(),
                id, nno)
                .subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程中更新UI
                .subscribe(new Observer<BaseHttpResult<List<LineDetailBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<LineDetailBean>> htResponse) {
                        cancelLoading();
                        if (htResponse.code == 0) {
                            // The list is handed to the adapter before the empty check, so an
                            // empty response still updates the list.
                            adapter.setNewData(htResponse.getData());
                            // no rows means there is no timestamp to show
                            if (htResponse.getData() == null || htResponse.getData().isEmpty()) {
                                return;
                            }
                            // The time shown is the createTime of the first row only.
                            String timestr = htResponse.getData().get(0).getCreateTime();
                            // An ISO-style value with 'T' between date and time becomes
                            // space-separated. replace swaps every 'T' in the string.
                            if (timestr.contains("T")) {
                                timestr = timestr.replace("T", " ");
                            }
                            time.setText(timestr);
                        } else {
                            // A code other than 0 shows the server's message and leaves the list
                            // and time as they were.
                            T.showShort(context, htResponse.msg);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelLoading();
                        ErrorHelper.handle(context, throwable);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }
}
