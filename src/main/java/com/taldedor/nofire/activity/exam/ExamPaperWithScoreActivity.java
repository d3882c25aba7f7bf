/*
 * Shows the score of a finished home safety exam for one address and, when the score is below full
 * marks, the list of suggestions that goes with it. onCreate reads the address id from the
 * launching intent, binds the views and then asks the server for the score. The score callback
 * decides whether to make a second request for the report, and that request's first item fills the
 * suggestion list. The next button passes the same address id on to the answer screen.
 */
package com.taldedor.nofire.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ExamFamilyReportScoreBean;
import com.taldedor.nofire.bean.ExamFamilySafeReportBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ExamPaperWithScoreActivity extends BaseActivity {

    /**
     * Set in initView and used by initScoreAndSuggest, so the report can only be drawn after
     * initView has run, which onCreate ensures.
     */
    private LayoutInflater xInflater;

    private TextView tvScore;
    private LinearLayout llSuggest;
    /**
     * Parsed from the server's score text and used only to decide whether the suggestion report is
     * needed; a text that does not parse leaves it at 0.
     */
    private int score;
    private String mAddressId;

    /**
     * Extras keys are case-sensitive, so launchers must use this exact value;
     * ExamSafeReportActivity passes the same literal when it starts ExamPaperNoAnswerActivity.
     */
    public static final String ADDRESS_ID = "AddressId";

    /**
     * Starts the screen without an address id, so mAddressId stays null and the score request
     * stops at the address error toast without calling the server.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExamPaperWithScoreActivity.class);
        context.startActivity(intent);
    }

    /**
     * An empty or null id is not put in the intent, which gives the same result as the no-address
     * overload.
     */
    public static void startActivity(Context context, String addressId) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(ADDRESS_ID, addressId);
        }
        intent.setClass(context, ExamPaperWithScoreActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_with_score_layout);
        // Order matters: the requests started by setData need mAddressId from the intent and
        // tvScore from initView.
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mAddressId = intent.getStringExtra(ADDRESS_ID);
        }
    }

    private void initView() {
        initTitleBar("家庭风险评估报告", R.id.titlebar);
        xInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        tvScore = findViewById(R.id.tvScore);
        Button btnNext = findViewById(R.id.btnNext);
        btnNext.setOnClickListener(onSingleClickListener);
    }

    private void setData() {
        getExamFamilyReportScore();
    }

    // 填充建议列表
    private void initScoreAndSuggest(ExamFamilySafeReportBean data) {
        // Clearing first makes a repeated report replace the earlier suggestions instead of adding
        // to them.
        llSuggest = findViewById(R.id.llSuggest);
        llSuggest.removeAllViews();
        for (ExamFamilySafeReportBean.ChilBean childResultBean : data.getChil()) {
            // Each child of the report becomes one title and content row, in the server's order;
            // inflating with no parent means the row's root layout_* attributes are not applied,
            // so LinearLayout gives it default parameters.
            View view = xInflater.inflate(R.layout.activity_exam_safe_report_child_layout, null);
            TextView tvTitle = view.findViewById(R.id.tvTitle);
            TextView tvContent = view.findViewById(R.id.tvContent);
            tvTitle.setText(childResultBean.getTitle());
            tvContent.setText(childResultBean.getContent());
            llSuggest.addView(view);
        }
    }

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            switch (view.getId()) {
                case R.id.btnNext:
                    // The answer screen gets the same address id this screen was started with,
                    // which may be null.
                    ExamPaperWithAnswerActivity.startActivity(context, mAddressId);
                    break;
                default:
                    break;
            }
        }
    };

    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View view) {
            switch (view.getId()) {
                default:
                    break;
            }
        }
    };

    // 获取报告单
    private void getExamFamilyReport() {
        if (TextUtils.isEmpty(mAddressId)) {
            showToast("地址出现错误");
            return;
        }
        showLoading();
        // Only the first element of the returned list is drawn; a non-zero code or an empty or
        // null list shows the no-data toast instead.
        HttpUtil.request().getExamFamilyReport(UserHelper.getToken(), UserHelper.getSid(), mAddressId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<ExamFamilySafeReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<ExamFamilySafeReportBean>> baseHttpResult) {
                        cancelLoading();
                        if (baseHttpResult.getCode() == 0 && baseHttpResult.getData() != null && !baseHttpResult.getData().isEmpty()) {
                            ExamFamilySafeReportBean data = baseHttpResult.getData().get(0);
                            initScoreAndSuggest(data);
                        } else {
                            showToast("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelLoading();
                        showToast("获取报告失败");
                    }

                    @Override
                    public void onComplete() {
                        // cancelLoading is also called in onNext and onError, so the indicator is
                        // hidden once the first callback arrives.
                        cancelLoading();
                    }
                });
    }

    // 获取得分
    private void getExamFamilyReportScore() {
        if (TextUtils.isEmpty(mAddressId)) {
            showToast("地址出现错误");
            return;
        }
        showLoading();
        HttpUtil.request().getExamFamilyReportScore(UserHelper.getToken(), UserHelper.getSid(), mAddressId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<ExamFamilyReportScoreBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<ExamFamilyReportScoreBean>> baseHttpResult) {
                        cancelLoading();
                        // The score is read only from the first list element, and only when the
                        // code is 0 and the list is non-empty.
                        if (baseHttpResult.getCode() == 0 && baseHttpResult.getData() != null && !baseHttpResult.getData().isEmpty()) {
                            try {
                                // For example "85" gives 85, which leads to the report request
                                // below, while "abc" is caught and becomes 0, which also leads to
                                // the report.
                                score = Integer.parseInt(baseHttpResult.getData().get(0).Score);//分数
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                score = 0;
                            }
                            // The raw server text is shown, not the parsed int, so "abc" is
                            // displayed as "abc分" even though score is 0.
                            tvScore.setText(String.format("%s分", baseHttpResult.getData().get(0).Score));
                            // Only a score of exactly 100 skips the report, so a full score shows
                            // no suggestions.
                            if (score != 100) {
                                getExamFamilyReport();
                            }
                        } else {
                            showToast("暂无数据");
                            // An empty or failed score result still requests the report, so the
                            // suggestions can appear without a score.
                            getExamFamilyReport();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelLoading();
                        showToast("获取得分失败");
                        // A network or parse failure of the score request also falls back to
                        // loading the report.
                        getExamFamilyReport();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
