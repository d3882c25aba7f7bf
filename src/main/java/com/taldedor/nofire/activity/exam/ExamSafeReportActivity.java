/*
 * Builds the home risk report screen for one address from three independent server calls: the
 * overall score and advice with per-item suggestions, the list of devices the home should have,
 * and an insured state that can show a badge. The launching intent supplies the address id, the
 * header texts and whether the exam has already been answered. That answered flag decides where
 * the bottom button leads: to the scored paper, or to the unanswered exam started for a result.
 * When the exam screen returns, onActivityResult updates the flag from its result, and onRestart
 * reloads all three requests so the report reflects the new answers.
 */
package com.taldedor.nofire.activity.exam;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.FamilySafetyReportDeviceListAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ExamFamilySafeReportBean;
import com.taldedor.nofire.bean.FamilySafeReportDeviceBean;
import com.taldedor.nofire.bean.FamilySafeReportInsureStateBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.TitleHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExamSafeReportActivity extends BaseActivity {

    /**
     * The value differs in case from ExamPaperWithScoreActivity.ADDRESS_ID, and extras keys are
     * case-sensitive, so each screen must be launched with its own key.
     */
    public static final String ADDRESS_ID = "addressId";

    public static final int INTENT_TAG_START_EXAM_PAPER_NOANSWER = 10010;
    public static final String FAMILY_NAME = "FamilyName";
    public static final String FAMILY_ADDRESS = "FamilyAddress";

    /**
     * Address, name and address text are added only when non-empty, so a missing value reads back
     * as null; the answered flag is always written.
     */
    public static void startActivity(Context context, String addressId, String familyName, String familyAddress, boolean isAnswer) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(ADDRESS_ID, addressId);
        }
        if (!TextUtils.isEmpty(familyName)) {
            intent.putExtra(FAMILY_NAME, familyName);
        }
        if (!TextUtils.isEmpty(familyAddress)) {
            intent.putExtra(FAMILY_ADDRESS, familyAddress);
        }
        intent.putExtra(IS_ANSWER, isAnswer);
        intent.setClass(context, ExamSafeReportActivity.class);
        context.startActivity(intent);
    }

    public static final String IS_ANSWER = "IsAnswer";

    private LayoutInflater inflater;

    private TextView tvXiaoQu;
    private TextView tvAddress;
    /**
     * Kept from the original code; initPaperView applies these bands as 0–60, above 60 to 80,
     * above 80 to 90, and above 90.
     */
    private TextView tvScore;//0-100 60红色  60-80橙色  80-90蓝色  90-100绿色
    private TextView tvFireTip;
    private Button btnSubmit;
    private TextView tvFamilyTip;
    private TextView tvHomeType;
    private ImageView ivInsureState;
    private LinearLayout llSuggest;
    private RecyclerView rvDevice;
    private FamilySafetyReportDeviceListAdapter adapter;
    private RelativeLayout rlParent;
    private ScrollView scrollView;

    private String addressId;
    private String mFamilyName;
    private String mFamilyAddress;
    /**
     * Starts from the intent and is replaced by the exam result in onActivityResult; the button
     * label and the button target both follow it.
     */
    private boolean isAnswer;
    private int height;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_safe_report_layout);
        // The intent is read before initView because initView picks the button label from
        // isAnswer.
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            addressId = intent.getStringExtra(ADDRESS_ID);
            mFamilyName = intent.getStringExtra(FAMILY_NAME);
            mFamilyAddress = intent.getStringExtra(FAMILY_ADDRESS);
            isAnswer = intent.getBooleanExtra(IS_ANSWER, false);
        }
    }

    private void initView() {
        initTitleBar("家庭风险评估报告", R.id.titlebar);
        TitleHelper.setGreenTitle(this, titlebar);
        tvXiaoQu = findViewById(R.id.tvXiaoQu);
        tvAddress = findViewById(R.id.tvAddress);
        tvScore = findViewById(R.id.tvScore);
        tvFireTip = findViewById(R.id.tvFireTip);
        btnSubmit = findViewById(R.id.btnSubmit);
        tvFamilyTip = findViewById(R.id.tvFamilyTip);
        ivInsureState = findViewById(R.id.ivInsureState);
        llSuggest = findViewById(R.id.llSuggest);
        rvDevice = findViewById(R.id.rvDevice);
        tvHomeType = findViewById(R.id.tvHomeType);
        rlParent = findViewById(R.id.rlParent);
        scrollView = findViewById(R.id.scrollView);

        inflater = getLayoutInflater();
        btnSubmit.setOnClickListener(onSingleClickListener);
        if (isAnswer) {
            btnSubmit.setText("查看答题");
        } else {
            btnSubmit.setText("安全体检");
        }

        initRecycler();
    }

    private void setData() {
        tvXiaoQu.setText(mFamilyName);
        tvAddress.setText(mFamilyAddress);
        // The three requests run in parallel, each showing the loading indicator and hiding it on
        // its own first callback, so the indicator can disappear before the other requests finish.
        getExamFamilyReport();
        getDeviceList();
        getFamilyReportInsureState();
        DisplayMetrics dm = new DisplayMetrics();

        getWindowManager().getDefaultDisplay().getMetrics(dm);
        height = dm.heightPixels;

        // Posted so that the child's height is read after the view has been laid out; during
        // onCreate it would still be 0.
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                int parentMeasuredHeight = 45 + 525 + scrollView.getChildAt(0).getHeight();
                Log.i(TAG, "height:" + height + ";parentMeasuredHeight:" + parentMeasuredHeight);
            }
        });
    }

    private void initPaperView(ExamFamilySafeReportBean data) {
        llSuggest.removeAllViews();
        {
            // The score is kept as text for display and parsed only to choose a color; text that
            // does not parse becomes 0 and so falls in the lowest band.
            String score = data.getZHScore();
            int coreP = 0;
            try {
                coreP = Integer.parseInt(score);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                coreP = 0;
            }
            // The bands share their edges one way: 60 is in the first band and 61 in the second,
            // and 80 and 90 close their own bands. For example, 75 gives the second color. A
            // negative value matches no branch and keeps the current text color.
            if (coreP >= 0 && coreP <= 60) {
                tvScore.setTextColor(Color.parseColor("#ff1e00"));
            } else if (60 < coreP && coreP <= 80) {
                tvScore.setTextColor(Color.parseColor("#ff8b31"));
            } else if (80 < coreP && coreP <= 90) {
                tvScore.setTextColor(Color.parseColor("#0012ff"));
            } else if (coreP > 90) {
                tvScore.setTextColor(Color.parseColor("#35cfad"));
            }
            // The number is enlarged by five nested big tags and followed by the unit character at
            // normal size.
            String courHtml = "<font><big><big><big><big><big>" + score + "</big></big></big></big></big></font>分";
            tvScore.setText(Html.fromHtml(courHtml));
        }

        {
            String suggest = data.getZHContent();
            if (!TextUtils.isEmpty(suggest)) {
                // The server text may carry a literal backslash followed by n instead of a line
                // break, so "a\\nb" becomes two lines. An empty text leaves the previous advice in
                // place.
                if (suggest.contains("\\n")) {
                    suggest = suggest.replace("\\n", "\n");
                }
                tvFireTip.setText(suggest);
            }
        }


        // Each child becomes a title and content row in server order; llSuggest was cleared above
        // so a reload from onRestart does not duplicate rows.
        for (ExamFamilySafeReportBean.ChilBean childResultBean : data.getChil()) {
            View view = inflater.inflate(R.layout.activity_exam_safe_report_child_layout, null);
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
                case R.id.btnSubmit://安全体检
                    // After answering, the button shows the scored paper for this address instead
                    // of starting a new exam.
                    if (isAnswer) {
                        ExamPaperWithScoreActivity.startActivity(context, addressId);
                        return;
                    }
                    Intent intent = new Intent();
                    intent.setClass(context, ExamPaperNoAnswerActivity.class);
                    // This literal must match ExamPaperWithScoreActivity's key value, not this
                    // class's ADDRESS_ID, whose case differs.
                    intent.putExtra("AddressId", addressId);
                    // Started for a result so the finished exam can report back through
                    // onActivityResult with the same request code.
                    startActivityForResult(intent, INTENT_TAG_START_EXAM_PAPER_NOANSWER);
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

    private void initRecycler() {
        // Nested scrolling is turned off so the list moves with the enclosing ScrollView instead
        // of scrolling on its own.
        rvDevice.setNestedScrollingEnabled(false);
        rvDevice.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts empty and is filled by getDeviceList once the server responds.
        adapter = new FamilySafetyReportDeviceListAdapter(context, new ArrayList<>(),
                R.layout.item_family_report_device_list_content);
        rvDevice.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result for the exam request is handled; a cancelled exam leaves the flag and
        // label unchanged.
        if (requestCode == INTENT_TAG_START_EXAM_PAPER_NOANSWER && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                // A result without the ExamCompleted extra counts as not answered and puts the
                // label back to the exam text.
                isAnswer = data.getBooleanExtra("ExamCompleted", false);
                if (isAnswer) {
                    btnSubmit.setText("查看答题");
                } else {
                    btnSubmit.setText("安全体检");
                }
            }
        }
    }

    // 获取报告单
    private void getExamFamilyReport() {
        if (TextUtils.isEmpty(addressId)) {
            showToast("地址出现错误");
            return;
        }
        showLoading();
        HttpUtil.request().getExamFamilyReport(UserHelper.getToken(), UserHelper.getSid(), addressId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<ExamFamilySafeReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<ExamFamilySafeReportBean>> baseHttpResult) {
                        cancelLoading();
                        // Only the first report in the list is drawn; a non-zero code or an empty
                        // list shows the no-data toast and leaves the old view.
                        if (baseHttpResult.getCode() == 0 && baseHttpResult.getData() != null && !baseHttpResult.getData().isEmpty()) {
                            ExamFamilySafeReportBean data = baseHttpResult.getData().get(0);
                            initPaperView(data);
                        } else {
                            showToast("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        cancelLoading();
                        // Unlike the score screen, failures go to ErrorHelper here instead of
                        // showing a fixed toast.
                        ErrorHelper.handle(context, throwable);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    // 获取该地址下的家庭设备列表
    private void getDeviceList() {
        if (TextUtils.isEmpty(addressId)) {
            showToast("地址出现错误");
            return;
        }
        showLoading();
        HttpUtil.request().getFamilyReportDeviceList(UserHelper.getToken(), UserHelper.getSid(), addressId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<FamilySafeReportDeviceBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<FamilySafeReportDeviceBean>> baseHttpResult) {
                        cancelLoading();
                        // The heading and device rows come only from the first element of the
                        // list.
                        if (baseHttpResult.getCode() == 0 && baseHttpResult.getData() != null && !baseHttpResult.getData().isEmpty()) {
                            FamilySafeReportDeviceBean data = baseHttpResult.getData().get(0);
                            // With no area the heading has no room count; otherwise the area is
                            // placed in the brackets, for example 3 gives the three-room heading.
                            if (TextUtils.isEmpty(data.getResidentialArea())) {
                                tvHomeType.setText("您的家庭应装设备");
                            } else {
                                tvHomeType.setText(String.format("您的家庭应装设备（%s居室）", data.getResidentialArea()));
                            }
                            // The list is cleared before adding, so each reload replaces the
                            // device rows, and a full refresh is requested afterwards.
                            adapter.clear();
                            adapter.addAll(data.getDevCount());
                            adapter.notifyDataSetChanged();
                        } else {
                            showToast("暂无数据");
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

    private void getFamilyReportInsureState() {
        if (TextUtils.isEmpty(addressId)) {
            showToast("获取被保状态,地址出现错误");
            return;
        }
        showLoading();
        HttpUtil.request().getFamilyReportInsureState(UserHelper.getToken(), UserHelper.getSid(), addressId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<FamilySafeReportInsureStateBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(BaseHttpResult<FamilySafeReportInsureStateBean> baseHttpResult) {
                        cancelLoading();
                        // This call returns a single object, not a list, so only the code and a
                        // null check guard it.
                        if (baseHttpResult.getCode() == 0 && baseHttpResult.getData() != null) {
                            FamilySafeReportInsureStateBean data = baseHttpResult.getData();
                            // Only the state text "1" shows the badge, and no branch hides it
                            // again, so once it is shown it stays visible across reloads.
                            if (!TextUtils.isEmpty(data.getState()) && data.getState().equals("1")) {
                                ivInsureState.setVisibility(View.VISIBLE);
                            }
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

    @Override
    protected void onRestart() {
        // onRestart runs when the user comes back from a screen started here, such as the exam, so
        // all three parts are requested again to show fresh results.
        getExamFamilyReport();
        getDeviceList();
        getFamilyReportInsureState();
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
