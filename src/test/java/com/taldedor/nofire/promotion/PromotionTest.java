/*
 * Robolectric tests that drive the promotion screens: the hub, customers, earnings, withdrawals,
 * bank card, promotion card and share page. They go through the helpers inherited from
 * DeviceTestBase. Each test first calls home(), then starts a screen directly with start() and an
 * Intent. Because screen data loads asynchronously, assertions on loaded content are wrapped in
 * waitFor polls. Where a click opens another screen, the test reads the Intent from the activity's
 * shadow and passes it to start() to open the next screen. The class-level tall 1400dp screen lets
 * the lists lay out many rows at once.
 */
package com.taldedor.nofire.promotion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.DeviceTestBase;
import com.taldedor.nofire.activity.promotion.AddBankCardActivity;
import com.taldedor.nofire.activity.promotion.ApplyWithdrawalActivity;
import com.taldedor.nofire.activity.promotion.EarningsSummaryActivity;
import com.taldedor.nofire.activity.promotion.MyCustomerActivity;
import com.taldedor.nofire.activity.promotion.MyEarningsActivity;
import com.taldedor.nofire.activity.promotion.MyPromotionActivity;
import com.taldedor.nofire.activity.promotion.PromotionCardActivity;
import com.taldedor.nofire.activity.promotion.PromotionExplainActivity;
import com.taldedor.nofire.activity.promotion.ShareActivity;
import com.taldedor.nofire.activity.promotion.WithdrawalRecordActivity;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.server.NofireServer;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

/** Promotion: the hub, customers, earnings, withdrawals, the bank card, the promotion card and sharing. */
@Config(qualifiers = "w360dp-h1400dp")
public class PromotionTest extends DeviceTestBase {

    /**
     * Casts the view to EditText, so an id of any other widget type throws ClassCastException.
     */
    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static int rows(View v) {
        // Counts the adapter's items rather than the laid-out children, so rows off screen still
        // count; the first view with id rv under v is used.
        return ((RecyclerView) v.findViewById(R.id.rv)).getAdapter().getItemCount();
    }

    /** The title bar's last action. */
    private static void action(Activity a) {
        // Relies on the title bar's third child (index 2) being the container of its action views;
        // the last of those is clicked.
        ViewGroup actions = (ViewGroup) ((ViewGroup) a.findViewById(R.id.titlebar)).getChildAt(2);
        actions.getChildAt(actions.getChildCount() - 1).performClick();
        // Runs whatever the click posted to the main thread before the caller looks for a started
        // activity or a dialog.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String opened(Activity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity consumes the queued Intent, so successive calls each see the
        // screen their own click opened. When nothing was started it returns null and this throws.
        // Because the activities sit under the app package, the short class name begins with a
        // dot.
        return shadowOf(a).getNextStartedActivity().getComponent().getShortClassName();
    }

    @Test
    public void hubShowsTotalsAndOpensItsSixEntries() {
        home();
        MyPromotionActivity a = start(MyPromotionActivity.class, new Intent());
        // The totals come from a request, so the test polls until the first one shows before
        // reading the others.
        assertTrue(waitFor(() -> "累计收益：￥140.00".equals(text(a, R.id.tv_all_earnings))));
        assertEquals("可提收益：￥130.00", text(a, R.id.tv_withdrawal_earnings));
        assertEquals("12", text(a, R.id.tv_num1));
        assertEquals(".activity.promotion.MyCustomerActivity", opened(a, R.id.ll1));
        assertEquals(".activity.promotion.MyEarningsActivity", opened(a, R.id.ll2));
        assertEquals(".activity.promotion.EarningsSummaryActivity", opened(a, R.id.ll3));
        assertEquals(".activity.promotion.WithdrawalRecordActivity", opened(a, R.id.ll4));
        a.findViewById(R.id.ll5).performClick();
        // The withdraw entry hands the withdrawable balance on as the "money" extra, the same
        // 130.00 shown on the hub.
        assertEquals("130.00", shadowOf(a).getNextStartedActivity().getStringExtra("money"));
        // A one-element array lets the lambda hand back the Intent, since a lambda cannot assign a
        // local variable. Until the images have loaded, a click starts nothing and the poll clicks
        // again.
        Intent[] card = new Intent[1];   // the card entry opens once the site images have answered
        assertTrue(waitFor(() -> {
            a.findViewById(R.id.ll6).performClick();
            return (card[0] = shadowOf(a).getNextStartedActivity()) != null;
        }));
        // The card screen gets all card image paths joined by commas in the "img" extra.
        assertEquals("/upload/promotion/card1.png,/upload/promotion/card2.png,/upload/promotion/card3.png", card[0].getStringExtra("img"));
        // The title-bar action opens the explanation screen, which is given a single image path.
        assertTrue(waitFor(() -> {
            action(a);
            return (card[0] = shadowOf(a).getNextStartedActivity()) != null;
        }));
        assertEquals("/upload/promotion/explain.png", card[0].getStringExtra("img"));
    }

    @Test
    public void customersSearchAndLoadMoreAddsPageTwo() {
        home();
        MyCustomerActivity a = start(MyCustomerActivity.class, new Intent());
        // Both the count header and the first page of 10 rows must have arrived before anything
        // else is checked.
        assertTrue(waitFor(() -> "9人".equals(text(a, R.id.tv4)) && rows(a.getWindow().getDecorView()) == 10));
        assertEquals("直接客户：8人", text(a, R.id.tv2));
        assertTrue(visibleTexts(a).contains("张伟    13800000001"));
        ViewGroup refresh = a.findViewById(R.id.swipeRefreshLayout);
        // The footer is taken to be the last child of the refresh layout.
        refresh.getChildAt(refresh.getChildCount() - 1).performClick();   // the footer: load more
        // 12 rows means the second page was appended to the 10 of page one.
        assertTrue(waitFor(() -> rows(a.getWindow().getDecorView()) == 12));
        assertTrue(waitFor(() -> text(a, "张伟    13800000001") != null));   // page 1 is still there
        type(a, R.id.et_search, "孙丽");
        a.findViewById(R.id.btn_search).performClick();
        // A search replaces the list with just the matching customer.
        assertTrue(waitFor(() -> rows(a.getWindow().getDecorView()) == 1));
        assertTrue(visibleTexts(a).contains("孙丽    13800000012"));
    }

    @Test
    public void earningsTabsSummaryByYearAndWithdrawalRecords() {
        home();
        MyEarningsActivity e = start(MyEarningsActivity.class, new Intent());
        // Waits for both the header total and the 7 list rows, which load together.
        assertTrue(waitFor(() -> "140.00".equals(text(e, R.id.tv_total_money)) && rows(e.getWindow().getDecorView()) == 7));
        assertTrue(visibleTexts(e).contains("+15.50"));
        assertEquals("30.00", text(e, R.id.tv_today_money));

        EarningsSummaryActivity s = start(EarningsSummaryActivity.class, new Intent());
        // Accepts either amount for the current year's view.
        assertTrue(waitFor(() -> text(s, "+30.00") != null || text(s, "+45.00") != null));
        // minusDays(370) lands a little over a year back. This is normally the previous calendar
        // year, but within the first days of January it can be the year before that.
        int lastYear = LocalDate.now().minusDays(370).getYear();
        action(s);
        // The first NumberPicker found in the dialog is taken to be the year wheel.
        NumberPicker year = find(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // NumberPicker.setValue does not fire the value-change listener, so only the confirm
        // button below applies the choice.
        year.setValue(lastYear);
        click(s, "确定");
        // The header switches to the chosen year and the list narrows to that year's single entry.
        assertTrue(waitFor(() -> ("(" + lastYear + "年)").equals(text(s, R.id.tv_total)) && rows(s.getWindow().getDecorView()) == 1));
        assertTrue(visibleTexts(s).contains("+9.00"));

        WithdrawalRecordActivity w = start(WithdrawalRecordActivity.class, new Intent());
        // Polls for a figure and for the rejected record; the payment-time text is only checked
        // once this has loaded.
        assertTrue(waitFor(() -> "10.00".equals(text(w, R.id.tv1)) && text(w, "拒绝时间：2026-02-06 09:00:00") != null));
        assertEquals("130.00", text(w, R.id.tv2));
        assertTrue(visibleTexts(w).contains("付款时间：2026-01-07 09:00:00"));
    }

    /**
     * Depth-first search that returns the first NumberPicker in tree order, or null when there is
     * none.
     */
    private static NumberPicker find(View v) {
        if (v instanceof NumberPicker) return (NumberPicker) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                NumberPicker p = find(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }

    @Test
    public void bindACardThenWithdraw() {
        home();
        ApplyWithdrawalActivity a = start(ApplyWithdrawalActivity.class, new Intent().putExtra("money", "130.00"));
        // The rule text comes from the server, so the test waits for it before tapping anything.
        assertTrue(waitFor(() -> text(a, R.id.tv_rule).startsWith("1.每次提现金额不低于1元\n2.")));
        a.findViewById(R.id.tv_edit_bank_card).performClick();   // before the card has loaded: the add form, not a crash
        // Opens whatever Intent the tap produced, so the test sees exactly what the user would.
        Activity early = start(AddBankCardActivity.class, shadowOf(a).getNextStartedActivity());
        // An empty name field shows that the add form opened rather than the edit form.
        assertEquals("", text(early, R.id.et_name));
        // The add row is visible only once the card query has answered with no card bound.
        assertTrue(waitFor(() -> a.findViewById(R.id.ll_add).getVisibility() == View.VISIBLE));
        a.findViewById(R.id.ll_add).performClick();
        Activity card = start(AddBankCardActivity.class, shadowOf(a).getNextStartedActivity());
        // Every field except the bank is filled, so the save click is rejected on the bank check.
        // That toast is asserted without waiting.
        type(card, R.id.et_name, "张三");
        type(card, R.id.et_branches, "西湖支行");
        type(card, R.id.et_cardno, "6222021234567890");
        type(card, R.id.et_code, "1");
        card.findViewById(R.id.btn_save).performClick();
        assertTrue(toast("请输入开户银行"));
        type(card, R.id.et_bank, "工商银行");
        card.findViewById(R.id.tv_get_code).performClick();
        assertTrue(waitFor(() -> toast("发送成功")));
        // Uses the code the test server issued for this phone number after the get-code tap.
        type(card, R.id.et_code, NofireServer.smsCode("13900000001"));
        card.findViewById(R.id.btn_save).performClick();
        // A successful save closes the form.
        assertTrue(waitFor(() -> toast("操作成功") && card.isFinishing()));

        // A fresh screen reloads the card, which now shows masked with its first and last four
        // digits.
        ApplyWithdrawalActivity b = start(ApplyWithdrawalActivity.class, new Intent().putExtra("money", "130.00"));
        assertTrue(waitFor(() -> "6222**********7890".equals(text(b, R.id.tv_card_no))));
        b.findViewById(R.id.tv_edit_bank_card).performClick();
        Activity edit = start(AddBankCardActivity.class, shadowOf(b).getNextStartedActivity());
        // With a card bound, the edit link opens the form already filled with the stored details.
        assertEquals("工商银行", text(edit, R.id.et_bank));
        // 200 exceeds the 130.00 balance passed in, so the request is refused with the over-limit
        // toast.
        type(b, R.id.et_money, "200");
        b.findViewById(R.id.tv_get_code).performClick();
        assertTrue(waitFor(() -> toast("发送成功")));
        type(b, R.id.et_code, NofireServer.smsCode("13900000001"));
        b.findViewById(R.id.btn_sure).performClick();
        assertTrue(waitFor(() -> toast("提现金额超出可提现金额")));
        // The "all" link copies the whole balance into the amount field.
        b.findViewById(R.id.tv_all).performClick();
        assertEquals("130.00", text(b, R.id.et_money));
        b.findViewById(R.id.btn_sure).performClick();
        assertTrue(waitFor(() -> toast("操作成功") && b.isFinishing()));
        // Reads the hub data synchronously, showing the 130.00 balance was fully withdrawn.
        assertEquals("0.00", HttpUtil.requestForHt().myPromotePage(UserHelper.getToken(), UserHelper.getSid(), UserHelper.getEid()).blockingFirst().data.getProfit_balance());
    }

    @Test
    public void withdrawalNeedsACodeAndACard() {
        home();
        ApplyWithdrawalActivity a = start(ApplyWithdrawalActivity.class, new Intent().putExtra("money", "130.00"));
        // Waiting for the add row ensures the card query has answered with no card.
        assertTrue(waitFor(() -> a.findViewById(R.id.ll_add).getVisibility() == View.VISIBLE));
        type(a, R.id.et_money, "10");
        // With an amount but no code, the code check fires first and its toast appears without
        // waiting.
        a.findViewById(R.id.btn_sure).performClick();
        assertTrue(toast("请输入验证码"));
        type(a, R.id.et_code, "123456");
        // With a code present, the missing card is the next thing reported.
        a.findViewById(R.id.btn_sure).performClick();
        assertTrue(toast("请先绑定银行卡"));
    }

    @Test
    public void promotionCardAndSharing() {
        home();
        // Three comma-separated paths give three rows in the card list.
        PromotionCardActivity c = start(PromotionCardActivity.class, new Intent().putExtra("img", "/a.png,/b.png,/c.png"));
        // The name line shows the user's phone masked.
        assertEquals("您的好友“139****0001”", text(c, R.id.tv_name));
        assertNotNull(((ImageView) c.findViewById(R.id.img_ewm)).getDrawable());   // the QR code of the share link
        assertEquals(3, rows(c.getWindow().getDecorView()));
        action(c);                                                              // capture the card
        assertEquals(View.VISIBLE, c.findViewById(R.id.ll_share).getVisibility());
        c.findViewById(R.id.ll1).performClick();
        // WeChat is not installed in the test environment, so WeChat sharing only shows this
        // toast.
        assertTrue(toast("您手机尚未安装微信，请安装后再试"));
        c.findViewById(R.id.ll4).performClick();
        assertTrue(toast("保存成功"));
        // Saving the captured card writes one file to the app's external pictures folder.
        assertEquals(1, c.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES).list().length);
        // The share panel is opened again for the copy action.
        action(c);
        c.findViewById(R.id.ll3).performClick();
        ClipboardManager cm = (ClipboardManager) c.getSystemService(Context.CLIPBOARD_SERVICE);
        String eid = UserHelper.getEid();
        // The copied link is built from the user's eid and the masked phone.
        assertEquals("http://www.share.example/home/QMXFShare?id=" + eid + "&name=139****0001", cm.getPrimaryClip().getItemAt(0).getText().toString());

        ShareActivity s = start(ShareActivity.class, new Intent());
        s.findViewById(R.id.ll1).performClick();   // 复制链接
        // Idles the main looper so the clipboard write has happened before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("http://www.share.example/home/Share?id=" + eid + "&name=139****0001", cm.getPrimaryClip().getItemAt(0).getText().toString());
        s.findViewById(R.id.ll2).performClick();   // 二维码
        shadowOf(Looper.getMainLooper()).idle();
        // The QR dialog's first ImageView must hold a drawable.
        assertNotNull(firstImage(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getDrawable());
        // Dismissed so the next getLatestDialog call and the clicks below are not affected by it.
        ShadowDialog.getLatestDialog().dismiss();
        s.findViewById(R.id.ll3).performClick();   // 微信分享
        shadowOf(Looper.getMainLooper()).idle();
        s.findViewById(R.id.ll02).performClick();   // 朋友圈
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(toast("您手机尚未安装微信，请安装后再试"));
        Intent[] explain = new Intent[1];
        // As on the hub, the explanation action starts nothing until the site images have come, so
        // the poll keeps clicking.
        assertTrue(waitFor(() -> {   // 说明, once the site images have come
            action(s);
            return (explain[0] = shadowOf(s).getNextStartedActivity()) != null;
        }));
        assertEquals("/upload/promotion/explain.png", explain[0].getStringExtra("img"));
        // Opening the explanation screen with the captured Intent shows its title.
        assertTrue(visibleTexts(start(PromotionExplainActivity.class, explain[0])).contains("推广说明"));
    }

    /**
     * Depth-first search that returns the first ImageView in tree order, or null when there is
     * none.
     */
    private static ImageView firstImage(View v) {
        if (v instanceof ImageView) return (ImageView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ImageView p = firstImage(((ViewGroup) v).getChildAt(i));
                if (p != null) return p;
            }
        return null;
    }
}
