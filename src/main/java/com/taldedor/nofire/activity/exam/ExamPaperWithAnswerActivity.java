/*
 * Shows a submitted exam paper for review, one ViewPager page per question, fetched by the
 * addressId passed in the intent. It uses the same "current/total" counter and edge toasts as the
 * answering screen, but it encodes and submits nothing. Fragments can read the selected index and
 * the loaded question list through getCurrentPagerIdx and getQuestionList. The single request's
 * subscription is kept in paperDisposable and disposed in onDestroy.
 */
package com.taldedor.nofire.activity.exam;

import android.content.Context;
import android.content.Intent;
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
import com.taldedor.nofire.adapter.ExamPaperWithAnswerViewPagerAdapter;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ExamParsePaperBean;
import com.taldedor.nofire.fragment.ExamPaperWithAnswerDetailFragment;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExamPaperWithAnswerActivity extends BaseActivity {

    private ViewPager viewPagerExam;
    private TextView tvCurPage, tvSubmit;

    /**
     * The key for the addressId extra. getExamPaper needs that extra before it will fetch the
     * paper.
     */
    public static final String ADDRESS_ID = "AddressId";

    private String addressId;
    private int curSelPage;
    private int paperId;//试卷ID

    private int quesCount;

    /**
     * Holds the only subscription this screen makes, so onDestroy can dispose it.
     */
    private Disposable paperDisposable;

    /**
     * Starts at 1 so one zero-offset callback alone cannot show an edge toast; two in a row at the
     * first or last index are needed.
     */
    private int lastPositionOffsetPixels = 1;
    private List<Fragment> fragmentList = new ArrayList<>();

    //试卷ALL题
    private List<ExamParsePaperBean.QuesXListBean> the_quesition_list;
    private List<ExamParsePaperBean.QuesXListBean.ChleBean> the_answer_list;

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExamPaperWithAnswerActivity.class);
        context.startActivity(intent);
    }

    public static void startActivity(Context context, String addressId) {
        Intent intent = new Intent();
        // The extra is added only when addressId is non-empty. Launching without it makes
        // getExamPaper stop with an address error toast.
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(ADDRESS_ID, addressId);
        }
        intent.setClass(context, ExamPaperWithAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_paper_with_answer_layout);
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
        // The counter reads 1/25 until a paper loads. It stays that way if the addressId is
        // missing or the request fails.
        initTitleCurPage(1, 25);
        getExamPaper();
    }

    private void getExamPaper() {
        // Without an addressId no request is made and no loading indicator is shown, so the pager
        // stays empty.
        if (TextUtils.isEmpty(addressId)) {
            showToast("地址信息错误");
            return;
        }
        showLoading();
        HttpUtil.request().getExamParsePaper(UserHelper.getToken(), UserHelper.getSid(), addressId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<BaseHttpResult<List<ExamParsePaperBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
                paperDisposable = d;

            }

            @Override
            public void onNext(BaseHttpResult<List<ExamParsePaperBean>> listBaseHttpResult) {
                cancelLoading();
                // Success needs code 0 and a non-empty list, and only the first
                // ExamParsePaperBean's questions are shown.
                if (listBaseHttpResult.code == 0 && listBaseHttpResult.getData() != null && !listBaseHttpResult.getData().isEmpty()) {
                    paperId = listBaseHttpResult.getData().get(0).getPaper_Id();
                    the_quesition_list = listBaseHttpResult.getData().get(0).getQuesXList();
                    quesCount = the_quesition_list.size();
                    // curSelPage is still 0 at this point, so a 10-question paper shows 1/10.
                    initTitleCurPage(curSelPage + 1, quesCount);
                    for (int i = 0; i < the_quesition_list.size(); i++) {
                        // Each fragment is built from its index alone, which lines up with
                        // the_quesition_list.
                        fragmentList.add(ExamPaperWithAnswerDetailFragment.newInstance(i));
                    }
                    viewPagerExam.setAdapter(new ExamPaperWithAnswerViewPagerAdapter(getSupportFragmentManager(), fragmentList));
                    viewPagerExam.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                            if (position == 0 && positionOffsetPixels == 0 && lastPositionOffsetPixels == 0) {
                                showToast("当前是第一页");
                            } else if (position == the_quesition_list.size() - 1 && positionOffsetPixels == 0 && lastPositionOffsetPixels == 0) {
                                showToast("当前是最后一页");
                            }
                            lastPositionOffsetPixels = positionOffsetPixels;
                        }

                        @Override
                        public void onPageSelected(int position) {
                            // Keeps curSelPage in step with the visible page for the counter and
                            // getCurrentPagerIdx.
                            curSelPage = position;
                            initTitleCurPage(curSelPage + 1, quesCount);
                        }

                        @Override
                        public void onPageScrollStateChanged(int state) {

                        }
                    });
                } else {
                    showToast("试卷为空");
                }
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                // Every error is reported with the same fetch-failed toast, whatever its cause.
                showToast("获取试卷失败");
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }
        });
    }

    /**
     * Renders "current/total" as three colored spans, for example (2, 10) shows 2/10.
     */
    private void initTitleCurPage(int curPage, int totalPage) {
        String title = "<font color=\"#111111\">" + curPage + "</font><font color=\"#666666\">/</font><font color=\"#999999\">" + totalPage + "</font>";
        tvCurPage.setText(Html.fromHtml(title));
    }

    public int getCurrentPagerIdx() {
        return curSelPage;
    }

    /**
     * Returns the list held by this activity, which is null until the paper loads.
     */
    public List<ExamParsePaperBean.QuesXListBean> getQuestionList() {
        return the_quesition_list;
    }

    @Override
    protected void onDestroy() {
        if (paperDisposable != null) {
            paperDisposable.dispose();
        }
        super.onDestroy();
    }

    private BaseActivity.OnSingleClickListener onSingleClickListener = new BaseActivity.OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            // Only the two back views are handled, and both finish without setting a result.
            switch (v.getId()) {
                case R.id.ivBack:
                case R.id.llBack:
                    finish();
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
