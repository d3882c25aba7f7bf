/*
 * Drives the exam screens under Robolectric, and checks their results against the same HttpUtil
 * requests the app makes. household() logs in and creates an address. Its id goes into the base
 * class's addressId field, which the intents, submit() and score() all read, so household() must
 * run first in each test. submit() writes an answer straight to the server so that a screen opens
 * on a known state. tap(), later() and open() supply the taps, the one-second click guard and the
 * checks on the next started screen that the tests depend on.
 */
package com.taldedor.nofire.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.exam.ExamPaperNoAnswerActivity;
import com.taldedor.nofire.activity.exam.ExamPaperWithAnswerActivity;
import com.taldedor.nofire.activity.exam.ExamPaperWithScoreActivity;
import com.taldedor.nofire.activity.exam.ExamSafeReportActivity;
import com.taldedor.nofire.activity.exam.ExamTestNoAnswerActivity;
import com.taldedor.nofire.activity.exam.ExamTestWithAnswerActivity;
import com.taldedor.nofire.bean.ExamFamilyReportScoreBean;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;

import org.junit.Test;

/** Households to assess, the risk report, the exam, the scored report and the answered paper. */
public class ExamTest extends DeviceTestBase {

    /** One right answer a question of the seed paper (2001: ids 1001..1004). */
    private static final String ALL_RIGHT = "2001-20-1001-B,;2001-20-1002-B,;2001-30-1003-A,B,D,;2001-10-1004-A,;";

    /** A logged-in user with a 3-room household. */
    private void household() {
        // Logging in first fills the token and sid in UserHelper, which addOrAlterAddress and
        // every later request read.
        login("13900000002");
        // blockingFirst waits for the response, and the returned data is kept as the household's
        // id for all later intents and requests.
        addressId = (String) HttpUtil.request().addOrAlterAddress(UserHelper.getToken(), UserHelper.getSid(), "幸福路1号", "幸福小区", "3", "",
                "浙江省", "杭州市", "西湖区", "1", "2", "文新街道", "3", "我家").blockingFirst().data;
    }

    private void submit(String answer) {
        // Bypasses the exam screen, so a test can fix the stored answers and score before it opens
        // a report.
        HttpUtil.request().submitExamPaper(UserHelper.getToken(), UserHelper.getSid(), answer, addressId).blockingFirst();
    }

    /** Past the one-second guard of the screens' single-click listeners (it reads the wall clock). */
    private static void later() {
        try {
            // 1001 ms is just past one second, so the next click on the same screen is not
            // dropped.
            Thread.sleep(1001);
        } catch (InterruptedException e) {
            // Fails the test instead of carrying on while the click guard may still be active.
            throw new AssertionError(e);
        }
    }

    /** Taps the view showing this text, or the row around it that takes the tap. */
    private static void tap(Activity a, String text) {
        // tap() relies on some ancestor having a click listener, because the loop below has no
        // other stop.
        View v = text(a, text);
        assertNotNull(text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        // Runs the work the click posted to the main looper before the next assertion looks at the
        // screen.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Activity from, Class<T> cls) {
        // next() must yield the activity that from started; the class check below makes the cast
        // unable to fail.
        Activity a = next(from);
        assertNotNull(a);
        assertEquals(cls, a.getClass());
        return cls.cast(a);
    }

    @Test
    public void householdsReloadOnReturnShowTheStateAndLeadToReportAndExam() {
        // No household exists yet, so the first load comes back empty.
        login("13900000002");
        org.robolectric.android.controller.ActivityController<FamilySafetyTestActivity> c = org.robolectric.Robolectric.buildActivity(FamilySafetyTestActivity.class).setup();
        FamilySafetyTestActivity list = c.get();
        assertTrue(waitFor(() -> toast("暂无数据")));
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_empty).getVisibility());

        // The household and its answers are created after the list loaded, so they can only show
        // up through a reload.
        household();
        submit(ALL_RIGHT);
        c.pause().stop().restart().start().resume();   // back from another screen: reloaded
        assertTrue(waitFor(() -> text(list, "幸福小区") != null));
        assertTrue(visibleTexts(list).containsAll(java.util.Arrays.asList("幸福路1号", "我家", "重测")));
        // The retest button of an answered household starts the exam for that household's address.
        click(list, "重测");
        ExamPaperNoAnswerActivity exam = open(list, ExamPaperNoAnswerActivity.class);
        assertEquals(addressId, exam.getIntent().getStringExtra("AddressId"));
        // Tapping the row's name instead opens the risk report for the same household.
        tap(list, "幸福小区");
        ExamSafeReportActivity report = open(list, ExamSafeReportActivity.class);
        assertEquals("查看答题", text(report, R.id.btnSubmit));   // answered
    }

    @Test
    public void examIsRefusedUntilEveryQuestionIsAnsweredThenScoredAndReturned() {
        household();
        Intent intent = new Intent().putExtra("AddressId", addressId);   // as the report starts it, for a result
        ExamPaperNoAnswerActivity exam = start(ExamPaperNoAnswerActivity.class, intent);
        assertTrue(waitFor(() -> text(exam, "做题指引") != null));   // first entry only
        click(exam, "我知道了");
        // The page indicator counts the four questions of the paper.
        assertTrue(visibleTexts(exam).contains("1/4"));
        tap(exam, "B.  关闭燃气阀门并开窗通风");
        tap(exam, "A.  墙角靠近地面处");   // wrong
        tap(exam, "A.  墙角靠近地面处");
        tap(exam, "A.  电线老化");
        tap(exam, "B.  燃气软管超期使用");
        tap(exam, "D.  楼道堆放杂物");
        tap(exam, "C.  在屋内打电话报修");   // single choice: replaces B
        tap(exam, "B.  关闭燃气阀门并开窗通风");
        // One question is still unanswered here, so submitting is refused locally.
        click(exam, "提交");
        assertTrue(toast("您未答完全部题目"));
        ViewPager pager = exam.findViewById(R.id.viewPagerExam);
        // Index 3 is the fourth page, the one still unanswered.
        assertEquals(3, pager.getCurrentItem());   // to the unanswered question
        // Nothing was sent, so the server still has no score for the household.
        assertNull(score());

        tap(exam, "正确");
        // 提交 was clicked under a second ago, so without the wait this click would be swallowed.
        later();
        click(exam, "提交");   // the answer holds "2001-...": not the "001+" mark of an unanswered one
        assertTrue(waitFor(() -> toast("提交成功")));
        // One of the four answers is wrong, so 3 of 4 questions scoring 25 each gives 75.
        assertTrue(waitFor(() -> text(exam, "75分") != null));
        assertEquals("75", score());
        click(exam, "确定");
        // Confirming closes the exam with RESULT_OK and ExamCompleted=true, which is the result
        // the report screen expects back.
        assertTrue(exam.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(exam).getResultCode());
        assertTrue(shadowOf(exam).getResultIntent().getBooleanExtra("ExamCompleted", false));

        ExamPaperNoAnswerActivity again = start(ExamPaperNoAnswerActivity.class, intent);
        assertTrue(waitFor(() -> text(again, "单选题") != null));
        // The guide was dismissed once, so a new exam screen opens straight on the questions.
        assertNull(text(again, "做题指引"));
    }

    @Test
    public void reportShowsScoreDevicesAndStartsTheExamThenTheScoredReport() {
        household();
        // One bound detector is what makes the report count one device as installed.
        bind("YG0000000001", "卧室烟感");
        ExamSafeReportActivity report = start(ExamSafeReportActivity.class, new Intent().putExtra("addressId", addressId)
                .putExtra("FamilyName", "幸福小区").putExtra("FamilyAddress", "幸福路1号").putExtra("IsAnswer", false));
        // Each part of the report arrives by its own request, so the test waits for all of them
        // together.
        assertTrue(waitFor(() -> text(report, "您的家庭应装设备（3居室）") != null && text(report, "安全体检") != null && text(report, "可燃气体探测器") != null
                && text(report, R.id.tvScore).length() > 0));          // the score comes by its own request
        // not answered: exam 0, one of 5 devices installed = 20 -> (0 + 20) / 2
        assertEquals("10分", text(report, R.id.tvScore));
        assertTrue(text(report, R.id.tvFireTip).startsWith("您的家庭火灾风险较高。\n"));
        assertNotNull(text(report, "已装1台 / 应装3台"));
        assertEquals(View.GONE, report.findViewById(R.id.ivInsureState).getVisibility());

        click(report, "安全体检");
        // The for-result start is also queued as a plain start. Popping it on the next line keeps
        // it from turning up in later checks.
        Intent started = shadowOf(report).getNextStartedActivityForResult().intent;
        shadowOf(report).getNextStartedActivity();
        assertEquals(addressId, started.getStringExtra("AddressId"));
        // Stores a finished paper before the result arrives, so the report has answers to show
        // once it reloads.
        submit(ALL_RIGHT.replace("1002-B", "1002-A"));
        // Hands the report the exam's success result, as if the exam screen had just closed.
        shadowOf(report).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("ExamCompleted", true));
        assertEquals("查看答题", text(report, R.id.btnSubmit));
        // 安全体检 was clicked within the last second.
        later();
        click(report, "查看答题");
        assertEquals(ExamPaperWithScoreActivity.class, open(report, ExamPaperWithScoreActivity.class).getClass());
    }

    @Test
    public void scoredReportSuggestsWhatWasWrongAndTheReviewShowsBothAnswers() {
        household();
        // That question scores nothing, so three right out of four still gives 75.
        submit(ALL_RIGHT.replace("1003-A,B,D", "1003-A,B"));   // multiple choice half right: no marks
        ExamPaperWithScoreActivity scored = start(ExamPaperWithScoreActivity.class, new Intent().putExtra("AddressId", addressId));
        assertTrue(waitFor(() -> text(scored, "隐患排查") != null && text(scored, R.id.tvScore).length() > 0));   // two requests
        assertEquals("75分", text(scored, R.id.tvScore));
        // Suggestions appear only for the wrongly answered question, so the advice for a correctly
        // answered one is absent.
        assertNull(text(scored, "燃气泄漏处置"));
        scored.findViewById(R.id.btnNext).performClick();
        ExamPaperWithAnswerActivity review = open(scored, ExamPaperWithAnswerActivity.class);
        // The review shows the correct choices next to the user's partial ones for the
        // multiple-choice question.
        assertTrue(waitFor(() -> text(review, "正确答案：（ABD）") != null));
        assertNotNull(text(review, "您选择：（AB）"));
        assertTrue(visibleTexts(review).contains("1/4"));

        submit(ALL_RIGHT);   // 100: no suggestions asked for
        ExamPaperWithScoreActivity full = start(ExamPaperWithScoreActivity.class, new Intent().putExtra("AddressId", addressId));
        assertTrue(waitFor(() -> "100分".equals(text(full, R.id.tvScore))));
        assertNull(text(full, "隐患排查"));
    }

    @Test
    public void questionnaireSubmitsAndItsResultOpensTheAnsweredPaper() {
        household();
        // This screen reads the lowercase extra name addressId, not the AddressId read by the exam
        // paper screens.
        ExamTestNoAnswerActivity q = start(ExamTestNoAnswerActivity.class, new Intent().putExtra("addressId", addressId));
        // The headers give 25 points a question: 50 for the two single-choice questions and 25 for
        // the one multiple-choice question.
        assertTrue(waitFor(() -> text(q, "一：单选题（共2题，满分50分）") != null));
        assertNotNull(text(q, "二：多选题（共1题，满分25分）"));
        click(q, "提交");
        assertTrue(toast("您未答完全部题目"));
        for (String s : new String[]{"B.  关闭燃气阀门并开窗通风", "B.  顶棚中央", "A.  电线老化", "错误"}) tap(q, s);
        // All four are answered now, and two of them are right, giving 50.
        click(q, "提交");
        assertTrue(waitFor(() -> text(q, "50分") != null));
        click(q, "查看答题");
        ExamTestWithAnswerActivity answered = open(q, ExamTestWithAnswerActivity.class);
        assertTrue(waitFor(() -> text(answered, "消防知识(得50分/满分100分)") != null && text(answered, "燃气软管") != null));
    }

    /** The score the server stand-in holds for the household. */
    private String score() {
        // Reads the same score request the report screens use.
        java.util.List<ExamFamilyReportScoreBean> l = HttpUtil.request().getExamFamilyReportScore(UserHelper.getToken(), UserHelper.getSid(), addressId).blockingFirst().data;
        // An empty list means no exam was stored for the household, and gives null.
        return l.isEmpty() ? null : l.get(0).Score;
    }
}
