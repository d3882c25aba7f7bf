/*
 * Runs an exam: it fetches a paper, shows one ViewPager page per question with a "current/total"
 * counter, and submits the chosen answers. getCurrentPagerIdx and getQuestionList expose the
 * selected page and the loaded question list. At submit time the que_state and ans_state flags on
 * that same list are turned into a single answer string. If a question is unanswered, the pager
 * jumps to it instead of submitting. A successful submit opens a score dialog; closing it returns
 * EXAM_COMPLETED to the caller and finishes the activity.
 */
package com.taldedor.nofire.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.ExamPaperNoAnswerViewPagerAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.Page;
import com.taldedor.nofire.bean.PaperResult;
import com.taldedor.nofire.fragment.ExamPaperNoAnswerDetailFragment;
import com.taldedor.nofire.fragment.ExamResultDialogFragment;
import com.taldedor.nofire.fragment.ExamUsedGuideDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.PrefUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperNoAnswerActivity extends BaseActivity {

    /**
     * Preference key read in initView with a default of true, so the guide dialog appears until
     * some other code stores false; this class never writes it.
     */
    private static final String APP_TAG_FIRST_INTO_PAPER = "AppTagFirstIntoPaper";

    private ViewPager viewPagerExam;
    private TextView tvCurPage, tvSubmit;

    public static final String ADDRESS_ID = "AddressId";
    public static final String EXAM_COMPLETED = "ExamCompleted";

    private String addressId;
    private int curSelPage;
    private int paperId;//试卷ID

    private int quesCount;

    /**
     * Starts at 1 so that a single zero-offset scroll callback cannot trigger an edge toast. The
     * toast needs two zero-offset callbacks in a row.
     */
    private int lastPositionOffsetPixels = 1;
    private List<Fragment> fragmentList = new ArrayList<>();

    //试卷ALL题
    private List<Page.Quesition> questionList;

    //是否提交过至少一次答案
    private boolean examCompleted = false;

    //是否第一次进入试卷页
    private boolean firstIntoPaper;

    /**
     * Holds the subscriptions of both the paper request and the submit request so onDestroy can
     * clear them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExamPaperNoAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra is added only when addressId is non-empty; otherwise getStringExtra yields null
     * and submit stops with an address error toast.
     */
    public static void startActivity(Context context, String addressId) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(ADDRESS_ID, addressId);
        }
        intent.setClass(context, ExamPaperNoAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_no_answer_layout);
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            addressId = intent.getStringExtra(ADDRESS_ID);
        }
    }

    private void initView() {
        // Read before the request starts; it is used only after the paper loads, to decide whether
        // to show the guide dialog.
        firstIntoPaper = PrefUtils.getPrefBoolean(context, APP_TAG_FIRST_INTO_PAPER, true);
        viewPagerExam = findViewById(R.id.viewPagerExam);
        ImageView ivBack = findViewById(R.id.ivBack);
        LinearLayout llBack = findViewById(R.id.llBack);
        tvCurPage = findViewById(R.id.tvCurPage);
        tvSubmit = findViewById(R.id.tvSubmit);
        // Keeps up to three pages on each side of the current one alive.
        viewPagerExam.setOffscreenPageLimit(3);
        ivBack.setOnClickListener(onSingleClickListener);
        llBack.setOnClickListener(onSingleClickListener);
        tvSubmit.setOnClickListener(onSingleClickListener);
    }


    private void setData() {
        // The counter shows 1/25 until the paper arrives, when onNext rewrites it with the real
        // question count.
        initTitleCurPage(1, 25);
        getExamPaper();
    }

    private void getExamPaper() {
        showLoading();
        HttpUtil.request().getExamPaper(UserHelper.getToken(), UserHelper.getSid()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<List<Page>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseHttpResult<List<Page>> listBaseHttpResult) {
                cancelLoading();
                // Code 0 with a non-empty list counts as success, and only the first Page in the
                // list is used; anything else shows the empty-paper toast and leaves the pager
                // without an adapter.
                if (listBaseHttpResult.code == 0 && listBaseHttpResult.getData() != null && !listBaseHttpResult.getData().isEmpty()) {
                    paperId = listBaseHttpResult.getData().get(0).getPaper_Id();
                    questionList = listBaseHttpResult.getData().get(0).getQuestionList();
                    quesCount = questionList.size();
                    // curSelPage is still 0 here, so a 20-question paper shows 1/20.
                    initTitleCurPage(curSelPage + 1, quesCount);
                    for (int i = 0; i < questionList.size(); i++) {
                        // Each fragment receives only its index i, which matches its position in
                        // questionList.
                        fragmentList.add(ExamPaperNoAnswerDetailFragment.newInstance(i));
                    }
                    viewPagerExam.setAdapter(new ExamPaperNoAnswerViewPagerAdapter(getSupportFragmentManager(), fragmentList));
                    viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            // At an edge, a drag that cannot move gives repeated zero offsets. For
                            // example, two consecutive callbacks with position 0 and offset 0 show
                            // the first-page toast. The same pattern on the last index shows the
                            // last-page toast.
                            if (position == 0 && positionOffsetPixels == 0 && lastPositionOffsetPixels == 0) {
                                showToast("当前是第一页");
                            } else if (position == questionList.size() - 1 && positionOffsetPixels == 0 && lastPositionOffsetPixels == 0) {
                                showToast("当前是最后一页");
                            }
                            lastPositionOffsetPixels = positionOffsetPixels;
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Keeps curSelPage in step with the pager so the counter and
                            // getCurrentPagerIdx report the visible question.
                            curSelPage = position;
                            initTitleCurPage(curSelPage + 1, quesCount);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                    //第一次打开试卷页，显示做题指引
                    if (firstIntoPaper) {
                        ExamUsedGuideDialogFragment.newInstance().show(getSupportFragmentManager(), "ExamUsedGuideDialog");
                    }
                } else {
                    showToast("试卷为空");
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
     * Builds "current/total" with the current number darkest, the slash mid grey and the total
     * lightest; (3, 20) renders as 3/20.
     */
    private void initTitleCurPage(int curPage, int totalPage) {
        String title = "<font color=\"#111111\">" + curPage + "</font><font color=\"#666666\">/</font><font color=\"#999999\">" + totalPage + "</font>";
        tvCurPage.setText(Html.fromHtml(title));
    }

    public int getCurrentPagerIdx() {
        return curSelPage;
    }

    public List<Page.Quesition> getQuestionList() {
        return questionList;
    }

    @Override
    protected void onDestroy() {
        compositeDisposable.clear();
        super.onDestroy();
    }

    /**
     * 处理答案并提交试卷
     */
    private void handleAnswerAndSubmit() {
        // The result has three shapes. "001+i" marks the first unanswered question. An empty
        // string means no paper is loaded. Anything else is the encoded answers.
        String submitAnswer = getSubmitAnswer();
        if (!TextUtils.isEmpty(submitAnswer) && submitAnswer.startsWith("001+")) {
            showToast("您未答完全部题目");
            // For "001+4", splitting on the escaped plus gives ["001", "4"], so the pager moves to
            // index 4, the fifth question.
            if (submitAnswer.contains("+")) {
                String[] split = submitAnswer.split("\\+");
                if (split.length > 1) {
                    int pagerIndex = stringToInt(split[1]);
                    // The bounds check rejects the -1 that stringToInt returns on bad input. The
                    // adapter is always set here, because a "001+" result requires a non-empty
                    // questionList.
                    if (pagerIndex >= 0 && pagerIndex < viewPagerExam.getAdapter().getCount()) {
                        viewPagerExam.setCurrentItem(pagerIndex);
                    }
                }
            }
        } else if (!TextUtils.isEmpty(submitAnswer)) {
            submit(submitAnswer);
        } else {
            showToast("答案生成失败");
        }
    }

    /**
     * string转int
     */
    private int stringToInt(String s) {
        // Returns -1 when s is not an integer, a value no page index can match.
        int result = -1;
        try {
            result = Integer.parseInt(s);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 题目答案提交
     */
    private void submit(String answer) {
        // An empty addressId ends the submit before any request or loading indicator.
        if (TextUtils.isEmpty(addressId)) {
            showToast("地址存在错误");
            return;
        }
        showLoading();
        HttpUtil.request().submitExamPaper(UserHelper.getToken(), UserHelper.getSid(), answer, addressId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<PaperResult>>() {
            @Override
            public void onSubscribe(Disposable d) {
                compositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseHttpResult<PaperResult> paperResultBaseHttpResult) {
                cancelLoading();
                if (paperResultBaseHttpResult.code == 0 && paperResultBaseHttpResult.getData() != null) {
                    examCompleted = true;
                    showToast("提交成功");
                    // Closing the score dialog calls setResult, which returns RESULT_OK and
                    // finishes the activity.
                    ExamResultDialogFragment.newInstance(paperResultBaseHttpResult.getData().getScore(), addressId, new ExamResultDialogFragment.OnCancelDialogListener() {
                        @Override
                        public void cancelDialog() {
                            setResult();
                        }
                    }).show(getSupportFragmentManager(), "examResultDialog");
                } else {
                    showToast("提交失败");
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
     * Each answered question adds "paperId-quesCode-quesId-" plus every choice whose ans_state is
     * 1, each followed by a comma, then ";". For example, paper 7, code A, id 12 and choices B and
     * C give "7-A-12-B,C,;". The first question with que_state 0 discards everything built so far
     * and returns "001+" plus its index.
     */
    private String getSubmitAnswer() {
        String answer = "";
        if (questionList == null || questionList.isEmpty()) {
            return answer;
        }
        for (int i = 0; i < questionList.size(); i++) {
            List<Page.Quesition.Answer> uu = questionList.get(i).getChle();
            if (questionList.get(i).que_state == 0) {
                answer = "001+" + i;
                return answer;
            }
            String endStr = paperId + "-" + questionList.get(i).getQues_Code() + "-" + questionList.get(i).getQues_Id() + "-";
            String three = "";
            for (int j = 0; j < uu.size(); j++) {
                if (uu.get(j).ans_state == 1) {
                    try {
                        three += uu.get(j).getAnswer_Code() + ",";
                    } catch (Exception e) {
                        e.printStackTrace();
                        continue;
                    }
                }
            }
            String fixed = endStr + three + ";";
            answer += fixed;
        }
        return answer;
    }

    /**
     * Only recolors the submit label: grey when no questions are loaded or any question has
     * que_state 0, green when every question is answered. The click itself stays active, and
     * handleAnswerAndSubmit does the real check.
     */
    public void checkAnswerCompleted() {
        if (questionList == null || questionList.isEmpty()) {
            tvSubmit.setTextColor(Color.parseColor("#FF999999"));
            return;
        }
        boolean result = true;
        for (int i = 0; i < questionList.size(); i++) {
            if (questionList.get(i).que_state == 0) {
                result = false;
            }
        }
        if (!result) {
            tvSubmit.setTextColor(Color.parseColor("#FF999999"));
        } else {
            tvSubmit.setTextColor(Color.parseColor("#35CFAD"));
        }
    }

    /**
     * Shadows Activity.setResult with a no-argument version that packs examCompleted into the
     * result and finishes.
     */
    private void setResult() {
        Intent data = new Intent();
        data.putExtra(EXAM_COMPLETED, examCompleted);
        setResult(RESULT_OK, data);
        finish();
    }

    private BaseActivity.OnSingleClickListener onSingleClickListener = new BaseActivity.OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.ivBack:
                case R.id.llBack:
                    // Finishing here sets no result, so the caller receives the default cancelled
                    // result.
                    finish();
                    break;
                case R.id.tvSubmit:
                    handleAnswerAndSubmit();
                    break;
            }
        }
    };


    private BaseActivity.OnDoubleClickListener onDoubleClickListener = new BaseActivity.OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            switch (v.getId()) {

            }
        }
    };

}
