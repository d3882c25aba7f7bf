/*
 * Shows a questionnaire paper fetched from the server, lets the user pick options, and submits the
 * picks as one encoded string. getExamPaper loads the paper and keeps its first Page. initTestView
 * then inflates one view per question and one row per option, and stores each option's marker
 * TextView in textlist by question and option index. answerItemOnClickListener changes the
 * ans_state and que_state flags on the shared model objects and restyles the markers, and
 * getSubmitAnswer later reads those same flags. The title bar's submit action encodes the answers
 * and posts them with the address id taken from the launching intent.
 */
package com.taldedor.nofire.activity.exam;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.Page;
import com.taldedor.nofire.bean.PaperResult;
import com.taldedor.nofire.fragment.ExamResultDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ExecutorUtil;
import com.taldedor.nofire.widget.TitleBar;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

public class ExamTestNoAnswerActivity extends BaseActivity {
    /**
     * Intent extra key for the address id; submit refuses to send anything when this extra was
     * absent or empty.
     */
    public static final String ADDRESS_ID = "addressId";
    /**
     * Message code that MyHandler answers by hiding the loading indicator.
     */
    private static final int HANDLER_LOAD_PAPER_COMPLETE = 10010;
    private LinearLayout test_layout;
    private View que_view;
    private View ans_view;
    /**
     * Questions of the shown page; click listeners mutate these same model objects, and
     * getSubmitAnswer reads them back when building the answer string.
     */
    private List<Page.Quesition> the_quesition_list;
    /**
     * Scratch reference to the option list of whichever question was last iterated, reassigned per
     * question in both initTestView and getSubmitAnswer.
     */
    private List<Page.Quesition.Answer> the_answer_list;
    /**
     * Outer index matches the question index and inner index matches the option index in that
     * question's getChle list, so textlist.get(i).get(j) is the marker of option j of question i;
     * initTestView fills it in question order.
     */
    private ArrayList<ArrayList<TextView>> textlist = new ArrayList<>();
    private LayoutInflater xInflater;
    private MyHandler myHandler;
    private Page page = null;
    private ArrayList<TextView> textlist2;
    private ThreadPoolExecutor singleThreadExecutor = ExecutorUtil.getInstance().newSingleThreadExecutor();
    /**
     * Index of the first question with each code, subtracted from a question's index to number it
     * within its section.
     */
    private int danxuanFirstNum;
    private int panDuanFirstNum;
    private int duoXuanFirstNum;
    /**
     * Each flag lets the section header show only on the first question of its code; the flags are
     * never reset.
     */
    private boolean danXuanVisible = false;
    private boolean panDuanVisible = false;
    private boolean duoXuanVisible = false;
    private String addressId;
    /**
     * Holds the subscriptions of both the paper request and the submit request so onDestroy can
     * dispose them together.
     */
    private final CompositeDisposable compositeDisposable = new CompositeDisposable();

    private BaseActivity.OnSingleClickListener onSingleClickListener = new BaseActivity.OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            v.getId();
        }
    };
    private BaseActivity.OnDoubleClickListener onDoubleClickListener = new BaseActivity.OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            v.getId();
        }
    };

    public static void startActivity(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, ExamTestNoAnswerActivity.class);
        context.startActivity(intent);
    }

    /**
     * The extra is added only for a non-empty id; otherwise addressId stays null after
     * initIntentData and submit stops with a toast.
     */
    public static void startActivity(Context context, String addressId) {
        Intent intent = new Intent();
        if (!TextUtils.isEmpty(addressId)) {
            intent.putExtra(ADDRESS_ID, addressId);
        }
        intent.setClass(context, ExamTestNoAnswerActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before initView looks up the title bar and lly_test, and
        // initIntentData runs first so addressId is ready before any submit.
        setContentView(R.layout.activity_exam_test_no_answer_layout);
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
        initTitleBar("调查问卷", R.id.titlebar);
        titlebar.addAction(new TitleBar.TextAction("提交") {
            @Override
            public void performAction(View view) {
                handleAnswerAndSubmit();
            }
        });

        xInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        myHandler = new MyHandler(this);
        // Starts the paper request; question views are built only after the response arrives, not
        // here.
        getExamPaper();
    }

    /**
     * Builds the whole question list inside lly_test from the given page, on the main thread,
     * called from the paper request's onNext. A null page only shows a toast and returns.
     */
    private void initTestView(final Page page) {
        showLoading();
        if (page == null) {
            showToast("试卷内容为空");
            return;
        }
        test_layout = (LinearLayout) findViewById(R.id.lly_test);
        the_quesition_list = page.getQuestionList();
        for (int i = 0; i < the_quesition_list.size(); i++) {
            // Inflating with a null parent means the root layout attributes of the question layout
            // are not applied as layout params when it is added below.
            que_view = xInflater.inflate(R.layout.quesition_no_answer_layout, null);
            TextView tvQuestionTypeName = que_view.findViewById(R.id.tvQuestionTypeName);//题型名称
            ImageView iv_type = que_view.findViewById(R.id.iv_type);
            TextView txt_question = que_view.findViewById(R.id.txt_question_item);//题目标题
            LinearLayout lly_answer = que_view.findViewById(R.id.lly_answer);
            View v_line = que_view.findViewById(R.id.v_line);
            v_line.setVisibility(View.GONE);
            View viewLine = que_view.findViewById(R.id.viewLine);
            // The separator above the first question is hidden so the list does not start with a
            // line.
            if (i == 0) {
                viewLine.setVisibility(View.GONE);
            }

            if (the_quesition_list.get(i).getQues_Code().equals("20")) {
                if (!danXuanVisible) {
                    danxuanFirstNum = i;
                    tvQuestionTypeName.setText(String.format("一：单选题%s", parseScoreAndCount((the_quesition_list.get(i).getQuesCount()), the_quesition_list.get(i).getQuesFraction())));
                    tvQuestionTypeName.setVisibility(View.VISIBLE);
                    danXuanVisible = true;
                }
                // Number within the section, e.g. with the first "20" question at index 0, index 3
                // shows "4、"; numbers run consecutively only when a code's questions sit next to
                // each other in the list.
                txt_question.setText((i - danxuanFirstNum + 1) + "、" + the_quesition_list.get(i).getQues_Name());
            } else if (the_quesition_list.get(i).getQues_Code().equals("10")) {
                if (!panDuanVisible) {
                    panDuanFirstNum = i;
                    tvQuestionTypeName.setText(String.format("三：判断题%s", parseScoreAndCount((the_quesition_list.get(i).getQuesCount()), the_quesition_list.get(i).getQuesFraction())));
                    tvQuestionTypeName.setVisibility(View.VISIBLE);
                    panDuanVisible = true;
                }
                // Example: if the first "10" question is at index 5, the question at index 7 is
                // shown as "3、".
                txt_question.setText((i - panDuanFirstNum + 1) + "、" + the_quesition_list.get(i).getQues_Name());
            } else if (the_quesition_list.get(i).getQues_Code().equals("30")) {
                if (!duoXuanVisible) {
                    duoXuanFirstNum = i;
                    tvQuestionTypeName.setText(String.format("二：多选题%s", parseScoreAndCount((the_quesition_list.get(i).getQuesCount()), the_quesition_list.get(i).getQuesFraction())));
                    tvQuestionTypeName.setVisibility(View.VISIBLE);
                    duoXuanVisible = true;
                }
                txt_question.setText((i - duoXuanFirstNum + 1) + "、" + the_quesition_list.get(i).getQues_Name());
            }
            //判断
            if (the_quesition_list.get(i).getQues_Code().equals("20")) {
                iv_type.setImageResource(R.mipmap.single_menu);
            } else if (the_quesition_list.get(i).getQues_Code().equals("10")) {
                iv_type.setImageResource(R.mipmap.judge_menu);
            } else if (the_quesition_list.get(i).getQues_Code().equals("30")) {
                iv_type.setImageResource(R.mipmap.more_menu);
            }

            //for循环添加多个answer布局
            the_answer_list = the_quesition_list.get(i).getChle();
            // A fresh marker list per question keeps markers of different questions apart in
            // textlist.
            textlist2 = new ArrayList<>();

            for (int j = 0; j < the_answer_list.size(); j++) {
                ans_view = xInflater.inflate(R.layout.answer_no_answer_layout, null);

                TextView txt_ans = ans_view.findViewById(R.id.txt_answer_item);
                TextView tv_menu = ans_view.findViewById(R.id.tv_menu);
                // An option that arrives already selected marks its question as answered, so that
                // question passes the completeness check in getSubmitAnswer without any tap.
                if (the_answer_list.get(j).ans_state == 1) {//选择
                    the_quesition_list.get(i).que_state = 1;
                    // Code "30" uses the check-mark drawables and the other codes the plain ones,
                    // the same split that onClick uses when restyling.
                    if (the_quesition_list.get(i).getQues_Code().equals("30")) {
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_duigou_zhengque));
                    } else {
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_zhengque));
                    }
                } else {//未选择
                    tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.shape_white));
                    tv_menu.setTextColor(getResources().getColor(R.color.black));

                    if (the_quesition_list.get(i).getQues_Code().equals("30")) {
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_duigou_weixuan));
                    } else {
                        tv_menu.setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_weixuan));
                    }
                }

                textlist2.add(tv_menu);
                // Code "10" options show their content alone; other options are prefixed with
                // their answer code, e.g. "A.  " followed by the content.
                if (the_quesition_list.get(i).getQues_Code().equals("10")) {
                    txt_ans.setText(the_answer_list.get(j).getAnswer_Content());
                } else {
                    txt_ans.setText(String.format("%s.  %s", the_answer_list.get(j).getAnswer_Code(), the_answer_list.get(j).getAnswer_Content()));//选项标题
                }

                LinearLayout lly_answer_size = ans_view.findViewById(R.id.lly_answer_size);
                lly_answer_size.setBackgroundColor(getResources().getColor(R.color.white));
                // Each row gets its own listener holding the question index, the option index and
                // that question's option list, which is the reference current in this iteration.
                lly_answer_size.setOnClickListener(new answerItemOnClickListener(i, j, the_answer_list, txt_ans));
                lly_answer.addView(ans_view);
            }
            // Added only after the inner loop so that the position in textlist stays equal to the
            // question index i.
            textlist.add(textlist2);
            test_layout.addView(que_view);
        }
    }


    /**
     * Returns "" when either input is empty; otherwise both parts go in full-width parentheses,
     * e.g. count "10" and score "20" give "（共10题，满分20分）".
     */
    private String parseScoreAndCount(String questionCount, String questionScore) {
        if (TextUtils.isEmpty(questionCount)) {
            return "";
        }
        if (TextUtils.isEmpty(questionScore)) {
            return "";
        }
        String tempQuestionCount = "";
        String tempQuestionScore = "";
        String tempResult = "";
        if (!TextUtils.isEmpty(questionCount)) {
            tempQuestionCount = "共" + questionCount + "题";
        }
        if (!TextUtils.isEmpty(questionScore)) {
            tempQuestionScore = "满分" + questionScore + "分";
        }

        if (!TextUtils.isEmpty(tempQuestionCount) && !TextUtils.isEmpty(tempQuestionScore)) {
            tempResult = "（" + tempQuestionCount + "，" + tempQuestionScore + "）";
        } else if (!TextUtils.isEmpty(tempQuestionCount)) {
            tempResult = "（" + tempQuestionCount + "）";
        } else if (!TextUtils.isEmpty(tempQuestionScore)) {
            tempResult = "（" + tempQuestionScore + "）";
        }

        return tempResult;
    }

    /**
     * Sends the stored token and sid; the request runs on the io scheduler and results arrive on
     * the main thread, so onNext may build views directly.
     */
    private void getExamPaper() {
        showLoading();
        HttpUtil.request().getExamPaper(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<Page>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<Page>> value) {
                        cancelLoading();
                        // Only the first Page of the returned list is used; a nonzero code, null
                        // data or an empty list shows a toast and builds no views.
                        if (value.code == 0 && value.getData() != null && !value.getData().isEmpty()) {
                            page = value.getData().get(0);
                            initTestView(page);
                        } else {
                            showToast("试卷为空");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Failures are handed to ErrorHelper after the loading indicator is
                        // hidden.
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * Three outcomes: the "001" marker means some question is still unanswered and shows a long
     * toast, any other non-empty string is submitted, and an empty string (no questions loaded)
     * shows a failure toast.
     */
    private void handleAnswerAndSubmit() {
        String answer = getSubmitAnswer();
        if (!TextUtils.isEmpty(answer) && answer.equals("001")) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(getApplicationContext(), "您未答完全部题目", Toast.LENGTH_LONG).show();

                }
            });
        } else if (!TextUtils.isEmpty(answer)) {
            submit(answer);
        } else {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("答案生成失败");
                }
            });
        }
    }

    private void submit(String answer) {
        // Checked before the loading indicator appears, so this early return leaves nothing to
        // cancel.
        if (TextUtils.isEmpty(addressId)) {
            showToast("地址存在错误");
            return;
        }
        // The submit request carries the encoded answer and the address id and, like the paper
        // request, is delivered on the main thread and tracked in compositeDisposable.
        showLoading();
        HttpUtil.request().submitExamPaper(UserHelper.getToken(), UserHelper.getSid(), answer, addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<PaperResult>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        compositeDisposable.add(d);
                    }

                    @Override
                    public void onNext(BaseHttpResult<PaperResult> value) {
                        cancelLoading();
                        // On success the returned score and the address id are passed to the
                        // result dialog; its cancel callback does nothing here.
                        if (value.code == 0 && value.getData() != null) {
                            ExamResultDialogFragment.newInstance(value.getData().getScore(), addressId, new ExamResultDialogFragment.OnCancelDialogListener() {
                                @Override
                                public void cancelDialog() {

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
     * Builds one segment per question in list order: paper id, question code, question id, each
     * selected option code followed by a comma, then a semicolon. Example: paper "7", code "30",
     * question "12" with options A and C selected gives "7-30-12-A,C,;", and the next question's
     * segment follows directly. Returns "" when no questions are loaded and "001" as soon as a
     * question with que_state 0 is reached, dropping the partial string.
     */
    private String getSubmitAnswer() {
        if (the_quesition_list == null || the_quesition_list.isEmpty()) {
            return "";
        }
        String tempQuesAnswer = "";
        for (int i = 0; i < (the_quesition_list.size()); i++) {
            the_answer_list = the_quesition_list.get(i).getChle();
            if (the_quesition_list.get(i).que_state == 0) {
                return "001";
            }
            // page is set just before initTestView fills the_quesition_list, so it is non-null
            // whenever the list is non-empty.
            String quesId = (page.getPaper_Id() + "-" + the_quesition_list.get(i).getQues_Code() + "-" + the_quesition_list.get(i).getQues_Id() + "-");
            String answerCode = "";
            // Selected codes are appended in option-list order, not in the order the user tapped
            // them.
            for (int j = 0; j < the_answer_list.size(); j++) {
                if (the_answer_list.get(j).ans_state == 1) {
                    try {
                        answerCode = (answerCode + the_answer_list.get(j).getAnswer_Code() + ",");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            String result = quesId + answerCode + ";";
            tempQuesAnswer = tempQuesAnswer + result;
        }
        return tempQuesAnswer;
    }

    @Override
    protected void onDestroy() {
        // clear disposes every held subscription so no pending callback runs against the destroyed
        // activity; it happens before the superclass teardown.
        compositeDisposable.clear();
        super.onDestroy();
    }

    private void setData() {
    }

    /**
     * Click handler for one option row; i and j name the question and the option, and
     * the_answer_lists is that question's own option list.
     */
    class answerItemOnClickListener implements View.OnClickListener {
        private int i, j;
        private List<Page.Quesition.Answer> the_answer_lists;
        private TextView txt;

        public answerItemOnClickListener(int i, int j, List<Page.Quesition.Answer> the_answer_list, TextView txt) {
            this.i = i;
            this.j = j;
            this.the_answer_lists = the_answer_list;
            this.txt = txt;
        }

        @Override
        public void onClick(View v) {
            // Code "30" options toggle on their own, while every other code replaces the previous
            // choice.
            if (the_quesition_list.get(i).getQues_Code().equals("30")) {//多选题
                for (int k = 0; k < the_answer_list.size(); k++) {
                    if (the_answer_list.get(k).ans_state == 1) {
                        the_quesition_list.get(i).que_state = 1;
                    } else {
                        the_quesition_list.get(i).que_state = 0;
                    }
                }

                // An unselected option becomes selected with the check-mark drawable and white
                // text, and the question counts as answered.
                if (the_answer_lists.get(j).ans_state == 0) {//选中
                    textlist.get(i).get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_duigou_zhengque));
                    textlist.get(i).get(j).setTextColor(getResources().getColor(R.color.white));
                    the_answer_lists.get(j).ans_state = 1;
                    the_quesition_list.get(i).que_state = 1;
                } else {//取消选中
                    // Deselecting first marks the question unanswered; the loop below sets it back
                    // to answered if another option is still chosen.
                    textlist.get(i).get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_duigou_weixuan));
                    textlist.get(i).get(j).setTextColor(getResources().getColor(R.color.black));
                    the_answer_lists.get(j).ans_state = 0;
                    the_quesition_list.get(i).que_state = 0;
                    // the question stays answered while any other option is still selected
                    for (Page.Quesition.Answer answer : the_answer_lists) {
                        if (answer.ans_state == 1) {
                            the_quesition_list.get(i).que_state = 1;
                            break;
                        }
                    }
                }
            } else {//单选或判断
                // Visits every option of this question: the tapped one is selected and all others
                // cleared, so exactly one option ends with ans_state 1 and the question counts as
                // answered.
                for (int k = 0; k < the_answer_lists.size(); k++) {
                    if (k == j) {//判断哪个选项被点击
                        textlist.get(i).get(j).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_zhengque));
                        textlist.get(i).get(j).setTextColor(getResources().getColor(R.color.white));
                        the_answer_lists.get(k).ans_state = 1;
                        the_quesition_list.get(i).que_state = 1;
                    } else {
                        the_answer_lists.get(k).ans_state = 0;
                        the_quesition_list.get(i).que_state = 1;
                        textlist.get(i).get(k).setBackgroundDrawable(getResources().getDrawable(R.drawable.icon_exam_weixuan));
                        textlist.get(i).get(k).setTextColor(getResources().getColor(R.color.black));
                    }
                }
            }
        }

    }

    /**
     * Static and holding the activity through a WeakReference, so queued messages do not keep the
     * activity reachable.
     */
    private static class MyHandler extends Handler {
        private WeakReference<ExamTestNoAnswerActivity> activity;

        public MyHandler(ExamTestNoAnswerActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ExamTestNoAnswerActivity activity = this.activity.get();
            // Only the known message code is acted on; any other message is ignored.
            if (msg.what == HANDLER_LOAD_PAPER_COMPLETE) {
                activity.cancelLoading();
            }
        }
    }

}
