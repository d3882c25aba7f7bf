/*
 * Shows a list of unclaimed insurance records together with a progress display made of a seek bar,
 * a text label that slides along it, a row of eight on/off cells and two icons. initUI looks up
 * the views and then builds the sliding label, the cell row and the pull-to-refresh list, in that
 * order; building the list starts an automatic refresh. Each refresh calls getData, whose response
 * fills the list adapter and goes through initProgressData. initProgressData sets the seek bar,
 * and the listener installed in init then moves and relabels the text. The refresh animation is
 * closed in either onComplete or onError.
 */
package com.taldedor.nofire.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.InsuranceUnReceivedChildProgressAdapter;
import com.taldedor.nofire.adapter.InsuranceUnreceivedListAdapter;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.InsuranceReceiveUnReceiveBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.widget.CustomLayout;
import com.taldedor.nofire.widget.MySeekBar;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class InsuranceUnReceivedChildFragment extends BaseFragment {
    /**
     * Bundle key that newInstance writes and initUI reads back.
     */
    public static final String REQUEST_TYPEID = "typeId";
    private String typeId;
    private InsuranceUnreceivedListAdapter unreceivedListAdapter;
    @BindView(R.id.lv_unreceived)
    RecyclerView lv_unreceived;
    @BindView(R.id.swipeRefreshLayout)
    public SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_empty)
    LinearLayout ll_empty;
    /**
     * Reset to 1 on every pull-to-refresh and raised by one after each successful response that
     * carries data.
     */
    private int pageIndex = 1;

    private CustomLayout textMoveLayout;

    private TextView text;
    /**
     * Pixels the label shifts per unit of seek bar progress; computed from the screen width in
     * initProgressMoveText.
     */
    private float move = 0;
    private ViewGroup.LayoutParams mParams;
    private int screenWidth;
    private MySeekBar mySeekBar;
    private InsuranceUnReceivedChildProgressAdapter progressAdapter;
    private RecyclerView recycleProgress;

    private ImageView ivProgressMiddle;
    private ImageView ivProgressRight;

    private TextView tvProgressMin;
    private TextView tvProgressMax;

    /**
     * Puts typeId in the fragment arguments rather than a field, so the value is still there when
     * Android recreates the fragment from its arguments.
     */
    public static InsuranceUnReceivedChildFragment newInstance(String typeId) {
        InsuranceUnReceivedChildFragment newNewsChildFragment = new InsuranceUnReceivedChildFragment();
        Bundle arguments = new Bundle();
        arguments.putString(REQUEST_TYPEID, typeId);
        newNewsChildFragment.setArguments(arguments);
        return newNewsChildFragment;
    }

    @Override
    public int getLayoutID() {
        return R.layout.fragment_insurance_unreceived_child;
    }

    @Override
    public void initUI() {
        // Expects the fragment to come from newInstance. Without arguments, getArguments() returns
        // null and this line throws.
        this.typeId = getArguments().getString(REQUEST_TYPEID);
        mySeekBar = rootView.findViewById(R.id.progress);
        recycleProgress = rootView.findViewById(R.id.recycleProgress);
        ivProgressMiddle = rootView.findViewById(R.id.ivProgressMiddle);
        ivProgressRight = rootView.findViewById(R.id.ivProgressRight);
        tvProgressMin = rootView.findViewById(R.id.tvProgressMin);
        tvProgressMax = rootView.findViewById(R.id.tvProgressMax);

        textMoveLayout = rootView.findViewById(R.id.textLayout);

        // The three helpers must run after the lookups above because each one uses the views found
        // there.
        initProgressMoveText();
        initProgressRecycler();
        initInsuranceRecycler();

    }

    private void initProgressMoveText() {
        // Full display width in pixels. The label spans this width and move is scaled from it.
        screenWidth = activity.getWindowManager().getDefaultDisplay().getWidth();
        text = new TextView(context);
        text.setTextColor(Color.rgb(255, 87, 70));
        text.setTextSize(14);
        mParams = new ViewGroup.LayoutParams(screenWidth, 40);
        textMoveLayout.addView(text, mParams);
        // Starts the label at x = 0 until the first progress change moves its left edge.
        text.layout(0, 0, screenWidth, 70);
        // For example, a 1080 px wide screen gives 1080 / 200 * 0.8 = 4.32 px per progress unit.
        move = (float) (screenWidth / 200.0f * 0.8);
    }

    @Override
    public void init() {
        mySeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                // Moves only the label's left edge, to progress times move, and shows progress
                // times 15. With move = 4.32 and progress 100, the text starts at x = 432 and
                // reads "1500".
                text.layout((int) (i * move), 0, screenWidth, 70);
                text.setText("" + i * 15);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
    }

    private void getData() {
        // Sends the user's token and sid. The request runs on the io scheduler and the callbacks
        // run on the main thread, so they can touch views directly.
        HttpUtil.request().getInsuranceReceiveUnReceiveList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((new Observer<BaseHttpResult<InsuranceReceiveUnReceiveBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<InsuranceReceiveUnReceiveBean> result) {
                        if (result.code == 0) {
                            if (result.getData() != null) {
                                List<InsuranceReceiveUnReceiveBean.UnclaimedInsuranceListBean> unclaimedInsuranceList = result.getData().getUnclaimedInsuranceList();
                                String progress = result.getData().getProgress();
                                // A progress string that cannot be parsed is treated as 0.
                                initProgressData(initStrToNum(progress));

                                if (unclaimedInsuranceList != null && unclaimedInsuranceList.size() != 0) {
                                    // A non-empty list re-enables "more data" and replaces every
                                    // row with the new list, so repeated refreshes never append
                                    // duplicates.
                                    refreshLayout.setNoMoreData(false);
                                    unreceivedListAdapter.clear();
                                    unreceivedListAdapter.addAll(unclaimedInsuranceList);
                                    unreceivedListAdapter.notifyDataSetChanged();
                                } else {
                                    // An empty or null list turns off "more data", removes the old
                                    // rows and shows the empty view.
                                    refreshLayout.setNoMoreData(true);
                                    unreceivedListAdapter.clear();
                                    unreceivedListAdapter.notifyDataSetChanged();
                                }
                                pageIndex++;
                                mySeekBar.setVisibility(View.VISIBLE);
                                recycleProgress.setVisibility(View.VISIBLE);
                                lv_unreceived.setVisibility(View.VISIBLE);
                                // Whether the empty view shows depends on the adapter's row count
                                // after the update, not on which branch ran.
                                ll_empty.setVisibility(unreceivedListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);
                            } else {
                                // Without data, the seek bar and list are hidden and the empty
                                // view is shown. The cell row keeps whatever visibility it had
                                // before.
                                mySeekBar.setVisibility(View.GONE);
                                lv_unreceived.setVisibility(View.GONE);
                                ll_empty.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mySeekBar.setVisibility(View.GONE);
                            lv_unreceived.setVisibility(View.GONE);
                            ll_empty.setVisibility(View.VISIBLE);
                            // A non-zero code hides the same views and shows the server's message.
                            Toast.makeText(getActivity(), result.getMsg(), Toast.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // In RxJava, onComplete is not called after onError, so the refresh or
                        // load-more animation has to be closed here as well.
                        finishRefreshAndLoadMore();
                        ErrorHelper.handle(context, e);
                        recycleProgress.setVisibility(View.GONE);
                        lv_unreceived.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onComplete() {
                        finishRefreshAndLoadMore();
                        cancelLoading();
                    }
                }));
    }

    /**
     * Checks the state first so that only the animation that is actually running gets finished.
     */
    private void finishRefreshAndLoadMore() {
        if (refreshLayout.getState() == RefreshState.Refreshing) {
            refreshLayout.finishRefresh();
        }
        if (refreshLayout.getState() == RefreshState.Loading) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * Holds eight flags for the cell row. initProgressData clears and refills this list and then
     * notifies progressAdapter.
     */
    private List<Boolean> progressList = new ArrayList<>();

    private void initProgressRecycler() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recycleProgress.setLayoutManager(linearLayoutManager);
        progressAdapter = new InsuranceUnReceivedChildProgressAdapter(context,
                progressList, R.layout.item_insurance_unreceived_child_content);
        recycleProgress.setAdapter(progressAdapter);
    }

    /**
     * Hides the min label below 10 and the max label above 150, and shows both for values from 10
     * to 150.
     */
    private void initProgressData(int progressNum) {
        if (progressNum < 10) {
            tvProgressMin.setVisibility(View.GONE);
            tvProgressMax.setVisibility(View.VISIBLE);
        } else if (progressNum > 150) {
            tvProgressMin.setVisibility(View.VISIBLE);
            tvProgressMax.setVisibility(View.GONE);
        } else {
            tvProgressMin.setVisibility(View.VISIBLE);
            tvProgressMax.setVisibility(View.VISIBLE);
        }
        // One cell is lit for each full 25 of progress, capped by the loop at 8. For 130, num = 5,
        // which gives five true and three false. A value of 200 or more lights all eight, and 0 or
        // any negative value lights none.
        int num = progressNum / 25;
        progressList.clear();
        for (int i = 0; i < 8; i++) {
            if (i < num) {
                progressList.add(true);
            } else {
                progressList.add(false);
            }
        }
        progressAdapter.notifyDataSetChanged();
        // Setting the progress fires the listener from init, which moves and relabels the sliding
        // text.
        mySeekBar.setProgress(progressNum);
        // Picks the icons by threshold: 200 or more stars both, 100 to 199 stars only the middle
        // one, and anything lower stars neither.
        if (progressNum >= 200) {
            ivProgressMiddle.setImageResource(R.drawable.icon_liwuhezi_with_star);
            ivProgressRight.setImageResource(R.drawable.icon_liwuhezi_with_star);
        } else if (progressNum >= 100) {
            ivProgressMiddle.setImageResource(R.drawable.icon_liwuhezi_with_star);
            ivProgressRight.setImageResource(R.drawable.icon_liwuhezi_without_star);
        } else {
            ivProgressMiddle.setImageResource(R.drawable.icon_liwuhezi_without_star);
            ivProgressRight.setImageResource(R.drawable.icon_liwuhezi_without_star);
        }
    }

    private void initInsuranceRecycler() {
        lv_unreceived.setLayoutManager(new LinearLayoutManager(context));
        unreceivedListAdapter = new InsuranceUnreceivedListAdapter(getActivity(),
                new ArrayList<>(), R.layout.item_insurance_unreceived_list_content);
        lv_unreceived.setAdapter(unreceivedListAdapter);
        refreshLayout.setRefreshHeader(new MaterialHeader(context));
        refreshLayout.setRefreshFooter(new ClassicsFooter(context));
        // Starts a refresh straight away, which is how the first getData call happens.
        refreshLayout.autoRefresh();
        // Loading more is turned off, so only pull-down refresh can fetch data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Resets the page counter before reloading everything.
                pageIndex = 1;
                getData();
            }
        });
    }

    /**
     * Parses a decimal integer and returns 0 on failure. Integer.parseInt throws
     * NumberFormatException for null, "" or "abc", so "85" gives 85 and each of those gives 0.
     */
    private int initStrToNum(String numStr) {
        int num = 0;
        try {
            num = Integer.parseInt(numStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return num;
    }

}
