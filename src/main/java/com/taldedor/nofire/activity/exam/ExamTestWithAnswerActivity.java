/*
 * Shows a finished exam paper with its answers, score and safety suggestions for one address id
 * passed in the launching intent. onCreate must run initIntentData before initView, because
 * initView starts the paper and score requests and both read mAddressId. Each request runs on the
 * io scheduler and delivers its result on the main thread. The paper response feeds initTestView,
 * which builds one row per question with marked options and an explanation. The score response
 * rewrites the title and score text, and unless the parsed score is exactly 100 it starts the
 * report request, whose first result fills the suggestion list through initScoreAndSuggest.
 */
package com.taldedor.nofire.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.ExamFamilyReportScoreBean;
import com.taldedor.nofire.bean.ExamFamilySafeReportBean;
import com.taldedor.nofire.bean.ExamParsePaperBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ExecutorUtil;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 试卷页面
 */
public class ExamTestWithAnswerActivity extends BaseActivity {
    /**
     * Intent extra key under which startActivity(Context, String) stores the address id that
     * initIntentData reads back.
     */
    public static final String ADDRESS_ID = "AddressId";

    /**
     * Receives the score text, such as "85分", once the score request succeeds.
     */
    private TextView tvScore;
    private String mAddressId;
    /**
     * 布局加载器
     */
    private LayoutInflater xInflater;
    /**
     * Container that receives one inflated question view per entry of the paper's question list,
     * in list order.
     */
    private LinearLayout test_layout;
    private View que_view;
    private View ans_view;
    //外层是题目的个数  里层是答案的个数
    private ArrayList<ArrayList<TextView>> textlist = new ArrayList<>();
    /**
     * Option marker views for the question being built, collected in option order and then
     * appended to textlist.
     */
    private ArrayList<TextView> textlist2;
    private View parse_view;
    /**
     * The question list of the last paper passed to initTestView, in server order.
     */
    private List<ExamParsePaperBean.QuesXListBean> the_quesition_list;
    private List<ExamParsePaperBean.QuesXListBean.ChleBean> the_answer_list;
    private LinearLayout llSuggest;
    /**
     * Holds only the first element of the paper list returned by the server.
     */
    private ExamParsePaperBean paper = null;

    /**
     * 单选、判断、多选题各自第一题的位置，用于计算题目序号
     **/
    private int danxuanFirstNum;
    /**
     * Index in the_quesition_list of the first judgment question; subtracted from later indexes to
     * number judgment questions from 1.
     */
    private int panDuanFirstNum;
    /**
     * Index of the first multiple-choice question, used the same way for multiple-choice
     * numbering.
     */
    private int duoXuanFirstNum;

    private ThreadPoolExecutor singleThreadExecutor = ExecutorUtil.getInstance().newSingleThreadExecutor();
    /**
     * Score parsed from the score response, or 0 if the text is not an integer; a value of 100
     * skips the report request.
     */
    private int score;

    //标识是否是第一个单选题
    private boolean danXuanVisible = false;
    //标识是否是第一个判断题
    private boolean panDuanVisible = false;
    //标识是否是第一个多选题
    private boolean duoXuanVisible = false;

    /**
     * Launches without the address extra, so mAddressId stays null and each request method shows a
     * toast and returns without calling the server.
     */
    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExamTestWithAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * An empty or null id is left out of the intent, which ends the same way as the overload
     * without an id.
     */
    public static void startActivity(Context context, String addressId) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(ADDRESS_ID, addressId);
        }
        intent.setClass(context, ExamTestWithAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exam_test_with_answer_layout);

        initIntentData();
        initView();
        setData();
    }

    /**
     * Leaves mAddressId null when there is no intent or no extra; every request method checks for
     * that.
     */
    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mAddressId = intent.getStringExtra(ADDRESS_ID);
        }
    }

    private void initView() {
        // The title starts with a score of 0 and is replaced with the real score when the score
        // request succeeds.
        initTitleBarNoBack("消防知识(得0分/满分100分)", R.id.titlebar);
        titlebar.addAction(new TitleBar.TextAction("关闭") {
            @Override
            public void performAction(View view) {
                finish();
            }
        });
        xInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);

        tvScore = findViewById(R.id.tvScore);

        // The two requests are issued back to back and neither waits for the other, so their
        // responses can arrive in either order.
        getExamPaper();
        getExamFamilyReportScore();
    }

    private void setData() {

    }

    /**
     * Called from the paper request's onNext on the main thread, so all views are built and added
     * there.
     */
    private void initTestView(ExamParsePaperBean paper1) {
        showLoading();
        if (paper1 == null) {
            showToast("试卷内容为空");
            return;
        }
        test_layout = findViewById(R.id.lly_test);
        the_quesition_list = paper1.getQuesXList();
        // Questions are numbered within their type as index minus the index of that type's first
        // question. For example, with single-choice questions at indexes 0 to 4 and
        // multiple-choice from 5, the question at index 7 shows "3、". The numbers run on without
        // gaps only when questions of one type are contiguous in the list.
        for (int i = 0; i < the_quesition_list.size(); i++) {
            que_view = xInflater.inflate(R.layout.quesition_with_answer_layout, null);
            TextView tvTypeName = que_view.findViewById(R.id.tvQuestionTypeName);
            ImageView iv_type = que_view.findViewById(R.id.iv_type);
            TextView txt_question_item = que_view.findViewById(R.id.txt_question_item);
            LinearLayout lly_answer = que_view.findViewById(R.id.lly_answer);
            LinearLayout llParse = que_view.findViewById(R.id.llParse);
            View viewLine = que_view.findViewById(R.id.v_line);
            // v_line is hidden on every question; viewLine below is hidden only on the first.
            viewLine.setVisibility(View.GONE);
            View viewLineItem = que_view.findViewById(R.id.viewLine);
            // 第一个不显示横线
            if (i == 0) {
                viewLineItem.setVisibility(View.GONE);
            }

            // Type codes: "20" single choice, "10" judgment, "30" multiple choice. A question with
            // any other code gets no header, no numbered text and no type icon. The header labels
            // one, two and three are fixed per type whatever order the types come in.
            if (the_quesition_list.get(i).getQues_Code().equals("20")) { //单选
                if (!danXuanVisible) { //如果是第一个单选题
                    // parseScoreAndCount returns an empty string when the count or the score is
                    // missing, so the header then shows only the type name.
                    tvTypeName.setText(String.format("一：单选题%s", parseScoreAndCount(the_quesition_list.get(i).getQuesCount(), the_quesition_list.get(i).getQuesFraction())));
                    tvTypeName.setVisibility(View.VISIBLE);
                    danxuanFirstNum = i;
                    danXuanVisible = true;
                }
                txt_question_item.setText((i - danxuanFirstNum + 1) + "、" + the_quesition_list.get(i).getQues_Name());
            } else if (the_quesition_list.get(i).getQues_Code().equals("10")) { //判断
                if (!panDuanVisible) { //如果是第一个判断题
                    panDuanFirstNum = i;
                    tvTypeName.setText(String.format("三：判断题%s", parseScoreAndCount(the_quesition_list.get(i).getQuesCount(), the_quesition_list.get(i).getQuesFraction())));
                    tvTypeName.setVisibility(View.VISIBLE);
                    panDuanVisible = true;
                }
                txt_question_item.setText((i - panDuanFirstNum + 1) + "、" + the_quesition_list.get(i).getQues_Name());
            } else if (the_quesition_list.get(i).getQues_Code().equals("30")) { //多选
                if (!duoXuanVisible) { //如果是第一个多选题
                    duoXuanFirstNum = i;
                    tvTypeName.setText(String.format("二：多选题%s", parseScoreAndCount(the_quesition_list.get(i).getQuesCount(), the_quesition_list.get(i).getQuesFraction())));
                    tvTypeName.setVisibility(View.VISIBLE);
                    duoXuanVisible = true;
                }
                txt_question_item.setText((i - duoXuanFirstNum + 1) + "、" + the_quesition_list.get(i).getQues_Name());
            }
            if (the_quesition_list.get(i).getQues_Code().equals("20")) {
                iv_type.setImageResource(R.mipmap.single_menu);
            } else if (the_quesition_list.get(i).getQues_Code().equals("10")) {
                iv_type.setImageResource(R.mipmap.judge_menu);
            } else if (the_quesition_list.get(i).getQues_Code().equals("30")) {
                iv_type.setImageResource(R.mipmap.more_menu);
            }
            // Right and chosen answer strings are reset per question and built by joining option
            // codes in list order, so options A and C marked right give "AC".
            the_answer_list = the_quesition_list.get(i).getChle();
            textlist2 = new ArrayList<>();
            String the_right_answer = "";  // 存放正确答案的容器
            String the_choice_answer = ""; // 存放选择答案的容器
            for (int j = 0; j < the_answer_list.size(); j++) {
                ans_view = xInflater.inflate(R.layout.answer_with_answer_layout, null);
                TextView txt_answer_item = ans_view.findViewById(R.id.txt_answer_item);
                TextView tv_menu = ans_view.findViewById(R.id.tv_menu);
                // The icon steps below run in a fixed order. A chosen option first gets the wrong
                // icon. An option that is neither chosen nor right gets the unselected icon. Last,
                // every right option is overwritten with the correct icon. So a chosen right
                // option ends up shown as correct and a chosen wrong one stays marked wrong.
                if (the_answer_list.get(j).getIfRight() == 1) {
                    String correctAnswerItem = the_answer_list.get(j).getAnswer_Code();
                    the_right_answer = the_right_answer + correctAnswerItem;
                }
                if (the_answer_list.get(j).getCustomerAnswer() == 1) {
                    // que_state becomes 1 as soon as any option of the question was chosen by the
                    // user.
                    the_quesition_list.get(i).que_state = 1;
                    String choiceAnswerItem = the_answer_list.get(j).getAnswer_Code();
                    the_choice_answer = the_choice_answer + choiceAnswerItem;
                    if (the_quesition_list.get(i).getQues_Code().equals("30")) { //多选
                        // Multiple-choice questions use the check-box style icons; single-choice
                        // and judgment questions use the round style.
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_duigou_cuowu));
                    } else { //单选判断
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_cuowu));
                    }
                } else if (the_answer_list.get(j).getIfRight() != 1) {  //用户未选且不是正确答案
                    tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white));
                    tv_menu.setTextColor(getResources().getColor(R.color.black));
                    if (the_quesition_list.get(i).getQues_Code().equals("30")) { //多选
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_duigou_weixuan));
                    } else { //单选判断
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_weixuan));

                    }
                }
                if (the_answer_list.get(j).getIfRight() == 1) {
                    if (the_quesition_list.get(i).getQues_Code().equals("30")) { //多选
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_duigou_zhengque));
                    } else {
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_zhengque));
                    }
                }
                textlist2.add(tv_menu);

                // Judgment options show only their content, while other types prefix the option
                // code, for example "A.  content".
                if (the_quesition_list.get(i).getQues_Code().equals("10")) { //判断题没有选项
                    txt_answer_item.setText(the_answer_list.get(j).getAnswer_Content());
                } else {
                    txt_answer_item.setText(String.format("%s.  %s", the_answer_list.get(j).getAnswer_Code(), the_answer_list.get(j).getAnswer_Content()));
                }
                LinearLayout lly_answer_size = ans_view.findViewById(R.id.lly_answer_size);
                lly_answer_size.setBackgroundColor(getResources().getColor(R.color.white));
                // Each option view is inflated with no parent and added straight into this
                // question's answer container.
                lly_answer.addView(ans_view);

            }
            // textlist gets one inner list per question, so its outer index matches the question
            // index.
            textlist.add(textlist2);

            // 加载解析答案布局
            parse_view = xInflater.inflate(R.layout.parse_with_answer_layout, null);
            TextView tvParseAnswer = parse_view.findViewById(R.id.tvParseAnswer);
            TextView tvUserSelectAnswer = parse_view.findViewById(R.id.tvUserSelectAnswer);
            TextView tvParseContent = parse_view.findViewById(R.id.tvParseContent);
            // If no option is marked right or none was chosen, the brackets are shown empty.
            tvParseAnswer.setText(String.format("正确答案：（%s）", the_right_answer));
            tvParseAnswer.setTextColor(getResources().getColor(R.color.black));
            tvUserSelectAnswer.setText("您选择：（" + the_choice_answer + "）");
            tvUserSelectAnswer.setTextColor(getResources().getColor(R.color.black));
            // An empty remark is shown as "略" so the explanation line is never blank.
            tvParseContent.setText("解析：" + (TextUtils.isEmpty(the_quesition_list.get(i).getRemarks()) ? "略" : the_quesition_list.get(i).getRemarks()));
            tvParseContent.setTextColor(getResources().getColor(R.color.black));

            llParse.addView(parse_view);

            test_layout.addView(que_view);
        }
        cancelLoading();
    }


    /**
     * 初始化得分和检查结果
     */
    private void initScoreAndSuggest(ExamFamilySafeReportBean bean) {
        // Existing rows are removed first so a repeated report response does not duplicate the
        // suggestions.
        llSuggest = findViewById(R.id.llSuggest);
        llSuggest.removeAllViews();

        // One title and content row is inflated per child entry of the report, in the order the
        // server returns them.
        for (ExamFamilySafeReportBean.ChilBean reportBean:bean.getChil()){
            View inflate = xInflater.inflate(R.layout.activity_exam_safe_report_child_layout, null);
            TextView tvTitle = inflate.findViewById(R.id.tvTitle);
            TextView tvContent = inflate.findViewById(R.id.tvContent);
            tvTitle.setText(reportBean.getTitle());
            tvContent.setText(reportBean.getContent());
            llSuggest.addView(inflate);
        }
    }

    /**
     * 格式化给定的问题计数和分数。
     *
     * @param questionCount 问题计数。
     * @param questionScore 问题分数。
     * @return 格式化的问题计数和分数字符串。
     */
    private String parseScoreAndCount(String questionCount, String questionScore) {
        // 检查问题计数和分数是否为空
        if (TextUtils.isEmpty(questionCount)) {
            return "";
        }

        if (TextUtils.isEmpty(questionScore)) {
            return "";
        }

        // 如果问题计数非空,则在其前后加上“共”和“题”
        if (!TextUtils.isEmpty(questionCount)) {
            questionCount = "共" + questionCount + "题";
        }

        // 如果问题分数非空,则在其前后加上“满分”和“分”
        if (!TextUtils.isEmpty(questionScore)) {
            questionScore = "满分" + questionScore + "分";
        }

        String result = "";
        // 如果问题计数和分数都非空,则将它们用“，”连接起来
        if (!TextUtils.isEmpty(questionCount) && !TextUtils.isEmpty(questionScore)) {
            result = "（" + questionCount + "，" + questionScore + "）";
        } else if (!TextUtils.isEmpty(questionCount)) {
            // 如果只有问题计数非空,则只显示“共X题”
            result = "（" + questionCount + "）";
        } else if (!TextUtils.isEmpty(questionScore)) {
            // 如果只有问题分数非空,则只显示“满分X分”
            result = "（" + questionScore + "）";
        }

        return result;
    }


    /**
     * 获取试卷
     */
    private void getExamPaper() {
        // Without an address id no request is sent; only a toast is shown.
        if (TextUtils.isEmpty(mAddressId)) {
            showToast("地址信息错误");
            return;
        }
        showLoading();
        HttpUtil.request()
                .getExamParsePaper(UserHelper.getToken(), UserHelper.getSid(), mAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<ExamParsePaperBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<ExamParsePaperBean>> paperBeanBaseHttpResult) {
                        // Loading is cancelled both here and in onComplete, so it is dismissed on
                        // success, empty data and error alike.
                        cancelLoading();
                        // 返回值为0代表成功
                        if (paperBeanBaseHttpResult.code == 0 && paperBeanBaseHttpResult.getData() != null && !paperBeanBaseHttpResult.getData().isEmpty()) {
                            paper = paperBeanBaseHttpResult.getData().get(0);
                            // 初始化考试试卷
                            initTestView(paper);
                        } else {
                            showToast("试卷为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        showToast("获取试卷失败");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });

    }

    /**
     * 获取报告
     */
    private void getExamFamilyReport() {
        // Called only from the score request's callbacks, never directly from initView.
        if (TextUtils.isEmpty(mAddressId)) {
            showToast("地址出现错误");
            return;
        }
        showLoading();
        HttpUtil.request()
                .getExamFamilyReport(UserHelper.getToken(), UserHelper.getSid(), mAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<ExamFamilySafeReportBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<ExamFamilySafeReportBean>> examFamilySafeReportBeanBaseHttpResult) {
                        cancelLoading();
                        // Only the first report in the list is shown; an empty or failed response
                        // leaves the suggestion list as it was and shows a toast.
                        if (examFamilySafeReportBeanBaseHttpResult.getCode() == 0 && examFamilySafeReportBeanBaseHttpResult.getData() != null && !examFamilySafeReportBeanBaseHttpResult.getData().isEmpty()) {
                            ExamFamilySafeReportBean reportBean =  examFamilySafeReportBeanBaseHttpResult.getData().get(0);
                            initScoreAndSuggest(reportBean);
                        } else {
                            showToast("暂无数据");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        showToast("获取报告失败");
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });

    }

    /**
     * 获取分数
     */
    private void getExamFamilyReportScore() {
        // Without an address id the report request is never reached either, because only this
        // method's callbacks start it.
        if (TextUtils.isEmpty(mAddressId)) {
            showToast("地址出现错误");
            return;
        }
        showLoading();
        HttpUtil.request()
                .getExamFamilyReportScore(UserHelper.getToken(), UserHelper.getSid(), mAddressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<ExamFamilyReportScoreBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<ExamFamilyReportScoreBean>> examFamilyReportScoreBeanBaseHttpResult) {
                        cancelLoading();
                        if (examFamilyReportScoreBeanBaseHttpResult.getCode() == 0 && examFamilyReportScoreBeanBaseHttpResult.getData() != null && !examFamilyReportScoreBeanBaseHttpResult.getData().isEmpty()) {
                            try {
                                // A score that is not an integer is logged and counted as 0, which
                                // makes the report request run below.
                                score = Integer.parseInt(examFamilyReportScoreBeanBaseHttpResult.getData().get(0).Score);
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                                score = 0;
                            }
                            // The title and score view show the raw Score text from the server,
                            // not the parsed integer.
                            titlebar.setLeftText("消防知识(得" + examFamilyReportScoreBeanBaseHttpResult.getData().get(0).Score + "分/满分100分)");
                            tvScore.setText(String.format("%s分", examFamilyReportScoreBeanBaseHttpResult.getData().get(0).Score));
                            // A perfect score of 100 skips the report request, so no suggestions
                            // are loaded in that case.
                            if (score != 100) {
                                getExamFamilyReport();
                            }

                        } else {
                            // Even when no score data comes back, the report is still requested.
                            showToast("暂无数据");
                            getExamFamilyReport();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed score request also falls through to the report request, so
                        // suggestions can load without a score.
                        cancelLoading();
                        showToast("获取得分失败");
                        getExamFamilyReport();
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });

    }


    /**
     * Only delegates to the superclass; the activity does no cleanup of its own here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 单击事件捕获
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            // The switch has no case labels, so a single click on any view runs no code here.
            switch (v.getId()) {

            }
        }
    };

    /**
     * 双击事件捕获
     */
    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View view) {
            // Like the single-click listener, this switch has no case labels, so a multi-click
            // runs no code.
            switch (view.getId()) {

            }
        }
    };

}
