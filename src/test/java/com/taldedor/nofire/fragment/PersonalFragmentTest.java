/*
 * Tests the older PersonalFragment, added on top of a MainActivity that holds one address. The
 * test covers the insurance tip's visibility, which broadcasts with a VISIBLE extra drive, and the
 * rows that open account screens. It also covers the placeholder toast for the store row, and the
 * profile, QR-code and about screens. It reuses PersonalCentreTest.click and opened, so every tap
 * first idles the main looper.
 */
package com.taldedor.nofire.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.taldedor.nofire.AppTest;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.AboutActivity;
import com.taldedor.nofire.activity.AlterPhoneActivity;
import com.taldedor.nofire.activity.AlterPwdActivity;
import com.taldedor.nofire.activity.MainActivity;
import com.taldedor.nofire.activity.MyInfoActivity;
import com.taldedor.nofire.activity.MyQCodeActivity;
import com.taldedor.nofire.activity.hose.HoseManagerActivity;
import com.taldedor.nofire.activity.promotion.MyPromotionActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class PersonalFragmentTest extends AppTest {

    @Test
    public void olderPersonalCentreOpensItsRowsAndFollowsTheInsuranceTip() {
        MainActivity main = HomeSafeFragmentTest.mainWith("阳光小区");
        // one device: insurance progress 100; the home screen asks twice on its first display (init, onResume): both answers in
        String tipAction = "com.taldedor.nofire.fragment.PersonalFragment.InsuranceReceiver";
        // The wait ends only when MainActivity reports insurance and exactly two tip broadcasts
        // have been sent. Fewer means the home screen is still loading, and a third would mean an
        // extra refresh.
        assertTrue(waitFor(() -> main.isHaveInsurance()
                && shadowOf(main.getApplication()).getBroadcastIntents().stream().filter(i -> tipAction.equals(i.getAction())).count() == 2));
        PersonalFragment me = new PersonalFragment();
        // add, not replace, keeps the home fragment in fl_content, and commitNow builds the
        // fragment's view before it is used.
        main.getSupportFragmentManager().beginTransaction().add(R.id.fl_content, me).commitNow();
        // Drops earlier launches so that opened() sees only the launches started by these rows.
        shadowOf(main).clearNextStartedActivities();
        View tip = me.getView().findViewById(R.id.tvInsuranceTip);
        // The tip starts visible when the fragment is first shown.
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The fragment's receiver sets the tip to the visibility given in the VISIBLE extra.
        // Idling the main looper delivers the broadcast before the check.
        main.sendBroadcast(new Intent(tipAction).putExtra("VISIBLE", View.INVISIBLE));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, tip.getVisibility());

        Class<?>[] screens = {AlterPhoneActivity.class, AlterPwdActivity.class, HoseManagerActivity.class, MyPromotionActivity.class};
        int[] rows = {R.id.rl_change_phone, R.id.rl_change_password, R.id.rl_my_hose, R.id.rl_my_promotion};
        // Each row is checked against its screen by index, through the queued launch.
        for (int i = 0; i < rows.length; i++) assertEquals(screens[i].getName(), PersonalCentreTest.opened(main, rows[i]));
        PersonalCentreTest.click(main, R.id.rl_store);
        // rl_store opens nothing and only shows a toast.
        assertEquals("敬请期待", ShadowToast.getTextOfLatestToast());

        PersonalCentreTest.click(main, R.id.rl_my_data);
        Activity info = next(main);
        assertEquals(MyInfoActivity.class, info.getClass());
        // The profile screen loads the phone number and the address asynchronously, so both are
        // waited for.
        assertTrue(waitFor(() -> visibleTexts(info).contains("13800138000") && visibleTexts(info).contains("阳光小区1号")));
        PersonalCentreTest.click(main, R.id.iv_pic);
        Activity code = next(main);
        assertEquals(MyQCodeActivity.class, code.getClass());
        assertTrue(visibleTexts(code).contains("13800138000"));
        PersonalCentreTest.click(main, R.id.rl_about);
        assertEquals(AboutActivity.class, next(main).getClass());
    }
}
