/*
 * Launch screen that shows a four-page image guide on first launch and, on later launches, waits
 * two seconds and then tries to log in automatically with stored credentials. The preference flag
 * read in onCreate picks the path. On first run it builds the guide and shows a privacy-consent
 * dialog, which onResume shows again until the user agrees. On later runs the delayed handler
 * message calls loginRequest. That method sends the stored credentials on an IO thread, refreshes
 * UserHelper and the local address table on the main thread, then opens MainActivity or falls back
 * to LoginActivity.
 */
package com.taldedor.nofire.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import cn.jpush.android.api.JPushInterface;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.GuideAdapter;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.base.LoadingView;
import com.taldedor.nofire.bean.AddressBean;
import com.taldedor.nofire.bean.LoginBean;
import com.taldedor.nofire.constants.Constants;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.LogUtils;
import com.taldedor.nofire.util.MD5Util;
import com.taldedor.nofire.util.PrefUtils;
import com.taldedor.nofire.util.T;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.litepal.LitePal;

public class WelcomeActivity extends AppCompatActivity {

    /**
     * Preference key for the first-launch flag; onCreate reads it with a default of true, so a
     * fresh install counts as a first launch until a guide button writes false.
     */
    private static final String APP_TAG_FIRST_LOGIN = "AppTagFirstLogin"; //是否是第一次启动
    private WelcomeActivity context;
    /**
     * Read once in onCreate; it chooses the onCreate branch and the layout that
     * switchWelcomeLayout shows.
     */
    private boolean appFirstLogin;
    private FrameLayout flGuide;
    private ImageView iv;
    private List<ImageView> guidePointList;
    private ViewPager viewpager;
    private Button btnSubmit;
    private Button btnskip;
    private LinearLayout llGuidePoint;
    private ImageView ivPoint1, ivPoint2, ivPoint3;
    LoadingView dialog;

    private Animation animation01 = null;

    /**
     * Any message delivered here starts the automatic login; only onCreate posts one, 2000 ms
     * after a non-first launch.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            loginRequest();
        }
    };
    /**
     * Kept in a field so the repeated calls from onCreate and onResume reuse one dialog instead of
     * stacking new ones.
     */
    AlertDialog alertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        context = this;
        appFirstLogin = PrefUtils.getPrefBoolean(this, APP_TAG_FIRST_LOGIN, true);

        initView();
        if (appFirstLogin) {
            initData();
            // Guide pages and the consent dialog are set up only on first launch; the splash image
            // path skips both.
            permissionIntroduceDialog();
        } else {
            ((App)getApplication()).initOtherSDK();
            handler.sendEmptyMessageDelayed(101, 2000);
        }
        // Runs after either branch so the visible layout always matches appFirstLogin.
        switchWelcomeLayout();
    }

    private void initView() {
        flGuide = (FrameLayout) findViewById(R.id.flGuide);
        iv = (ImageView) findViewById(R.id.iv);
        guidePointList = new ArrayList<>();
        viewpager = (ViewPager) findViewById(R.id.viewpager);
        btnSubmit = (Button) findViewById(R.id.btnSubmit);
        btnskip = (Button) findViewById(R.id.btnskip);
        llGuidePoint = (LinearLayout) findViewById(R.id.llGuidePoint);
        ivPoint1 = (ImageView) findViewById(R.id.ivPoint1);
        ivPoint2 = (ImageView) findViewById(R.id.ivPoint2);
        ivPoint3 = (ImageView) findViewById(R.id.ivPoint3);

        //初始化动画
        animation01 = AnimationUtils.loadAnimation(this, R.anim.animation_guide_alpha_0_1);

        btnSubmit.setOnClickListener(onSingleClickListener);
        // Both buttons do the same thing: clear the first-run flag and open LoginActivity.
        btnskip.setOnClickListener(onSingleClickListeners);
    }

    private void initData() {
        // Four drawables give pages 0 to 3, so list.size() - 1 in onPageSelected is 3.
        final List<Integer> list = new ArrayList<>();
        list.add(R.drawable.sp1);
        list.add(R.drawable.sp2);
        list.add(R.drawable.sp3);
        list.add(R.drawable.sp4);
        GuideAdapter adapter = new GuideAdapter(context, list);
        viewpager.setAdapter(adapter);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Example: swiping to position 3 shows and animates the submit button, and swiping
                // back to 2 hides it again.
                if (position == list.size() - 1) {
                    btnSubmit.setVisibility(View.VISIBLE);
                    if (animation01 != null) {
                        btnSubmit.setAnimation(animation01);
                        animation01.start();
                    }
                } else {
                    btnSubmit.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    /**
     * 权限介绍弹窗
     */
    private void permissionIntroduceDialog() {
        // Becomes true only when 同意 is pressed, so the dialog keeps coming back until then.
        boolean isShowPermissions = PrefUtils.getPrefBoolean(this, "ShowPermissions", false);
        if (!isShowPermissions){
            if (null == alertDialog){
                alertDialog = new AlertDialog.Builder(context).setCancelable(false)
                        .setMessage("您需要阅读并同意隐私政策，才可继续使用本应用。")
                        .setPositiveButton("去查看", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // A button click closes the dialog, but the flag is still false,
                                // so onResume shows it again when the user returns from the policy
                                // screen.
                                PermissionIntroduceActivity.startActivity(context);
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                // Declining closes the welcome screen, so the app cannot be used
                                // without consent.
                                finish();
                            }
                        })
                        .setNeutralButton("同意", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ((App)getApplication()).initOtherSDK();
                                // Storing consent stops onResume from showing the dialog again on
                                // this and later launches.
                                PrefUtils.setPrefBoolean(context, "ShowPermissions", true);
                                dialog.dismiss();
                            }
                        }).create();
            }
            // onCreate and onResume both reach this on first launch, and the check stops the
            // second call from showing it twice.
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every launch, not only the first, so a user who never pressed 同意 gets the dialog
        // even on the auto-login path.
        permissionIntroduceDialog();
    }

    //改变点绘制
    private void setGuidePoint(int position) {
        // Marks only the point at position as selected; a position outside the list leaves every
        // point unselected, and an empty list changes nothing.
        for (int i = 0; i < guidePointList.size(); i++) {
            if (position == i) {
                guidePointList.get(i).setImageResource(R.drawable.guide_point_selected);
            } else {
                guidePointList.get(i).setImageResource(R.drawable.guide_point_not_select);
            }
        }
    }

    /**
     * 设置欢迎界面布局
     */
    private void switchWelcomeLayout() {
        // The guide frame and the splash image swap visibility, so exactly one of them is shown.
        if (appFirstLogin) {
            iv.setVisibility(View.GONE);
            flGuide.setVisibility(View.VISIBLE);
        } else {
            flGuide.setVisibility(View.GONE);
            iv.setVisibility(View.VISIBLE);
        }
    }

    private void addGuidePointToList() {
        // Fills guidePointList in the order the points appear: index 0 to 2 map to ivPoint1 to
        // ivPoint3.
        guidePointList.add(ivPoint1);
        guidePointList.add(ivPoint2);
        guidePointList.add(ivPoint3);
    }

    private BaseActivity.OnSingleClickListener onSingleClickListener = new BaseActivity.OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            // Writing false sends the next launch down the delayed auto-login path.
            PrefUtils.setPrefBoolean(context, APP_TAG_FIRST_LOGIN, false);
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private BaseActivity.OnSingleClickListener onSingleClickListeners = new BaseActivity.OnSingleClickListener() {
        @Override
        public void onSingleClick(View view) {
            PrefUtils.setPrefBoolean(context, APP_TAG_FIRST_LOGIN, false);
            Intent intent = new Intent(WelcomeActivity.this, LoginActivity.class);
            startActivity(intent);
            finish();
        }
    };

    private void loginRequest() {
        // Goes to the login screen only when all four stored values are empty; any one of them,
        // for example only a QQ id, is enough to try a server login.
        if (TextUtils.isEmpty(UserHelper.getUserName()) && TextUtils.isEmpty(UserHelper.getPwd()) && TextUtils.isEmpty(UserHelper.getQQId()) && TextUtils.isEmpty(UserHelper.getWeChartId())) {
            startActivity(new Intent(this, LoginActivity.class));
            finish();
            return;
        }
        // Captured before the request because the success path clears stored user data and has to
        // write this password back.
        final String pwd = UserHelper.getPwd();
        // Empty string when no imei was ever stored; it is still sent.
        String imei = PrefUtils.getPrefString(this, "imei", "");
        LogUtils.d("imei", imei+"1234");
        showLoading();
        // The stored password is sent as MD5Util.get16 of itself; the work runs on an IO thread
        // and the results arrive on the main thread, so the callbacks can touch views and start
        // activities.
        HttpUtil.request().login2(UserHelper.getUserName(), MD5Util.get16(pwd), imei, UserHelper.getQQId(), UserHelper.getWeChartId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<LoginBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<LoginBean> t) {
                        cancelLoading();
                        // Code 0 means success; any other code shows the server message and falls
                        // back to manual login.
                        if (t.code == 0) {
                            try {
                                // Stored user data is reset first, and each field below is written
                                // back only when the response value is non-empty, so missing
                                // fields stay cleared.
                                UserHelper.clearUserDataWithNotQQAndWeChart();
                                if (!TextUtils.isEmpty(t.data.getUser_number())) {
                                    UserHelper.setUserName(t.data.getUser_number());
                                }

                                if (!TextUtils.isEmpty(pwd)) {
                                    UserHelper.setPwd(pwd);
                                }

                                if (!TextUtils.isEmpty(t.data.getUser_id())) {
                                    UserHelper.setEid(t.data.getUser_id());
                                    // Registers the user id as the push alias with sequence 0, so
                                    // pushes can target this user.
                                    JPushInterface.setAlias(WelcomeActivity.this, 0, t.data.getUser_id());
                                }

                                if (!TextUtils.isEmpty(t.data.token)) {
                                    UserHelper.setToken(t.data.token);
                                }

                                if (!TextUtils.isEmpty(t.data.sid)) {
                                    UserHelper.setSid(t.data.sid);
                                }

                                if (!TextUtils.isEmpty(t.data.getUser_name())) {
                                    UserHelper.setRealUserName(t.data.getUser_name());
                                }
                                if (!TextUtils.isEmpty(t.data.getCustomer_staff())) {
                                    UserHelper.setTel(t.data.getCustomer_staff());
                                }

                                if (!TextUtils.isEmpty(t.data.getUser_head())) {
                                    UserHelper.setHeadImage(t.data.getUser_head());
                                }

                                // Replaces the local address table as a whole; a null list from
                                // the server leaves it empty.
                                LitePal.deleteAll(AddressBean.class);
                                if (t.data.getAddresslist() != null) {
                                    LitePal.saveAll(t.data.getAddresslist());
                                }

                                // A non-empty user number decides between the main screen and the
                                // login screen.
                                if (!TextUtils.isEmpty(t.data.getUser_number())) {
                                    Intent i = new Intent(context, MainActivity.class);
                                    // The login bean goes both into the intent extra and into
                                    // Constants.loginBean, so other screens can read it without
                                    // the intent.
                                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    i.putExtra("bean", t.data);
                                    Constants.loginBean = t.data;
                                    startActivity(i);
                                    finish();
                                } else {
                                    Intent i = new Intent(WelcomeActivity.this, LoginActivity.class);
                                    startActivity(i);
                                    finish();
                                }
                            } catch (Exception e) {
                                UserHelper.clearUserData();
                                T.showShort(context, "出现异常,请重新登录");
                                finish();
                            }
                        } else {
                            T.showShort(context, t.msg);
                            startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                            finish();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network or parsing failure the stored credentials are kept and the
                        // user is sent to manual login.
                        cancelLoading();
                        startActivity(new Intent(WelcomeActivity.this, LoginActivity.class));
                        finish();
                    }

                    @Override
                    public void onComplete() {
                        // cancelLoading checks isShowing, so calling it again after onNext does
                        // nothing.
                        cancelLoading();
                    }
                });
    }
    private void showLoading() {
        // Skips showing a dialog on a window that is already closing.
        if (WelcomeActivity.this.isFinishing()) {
            return;
        }
        if (dialog == null) {
            // Created lazily once and reused by later calls.
            dialog = new LoadingView(this, R.style.CustomAlertDialog, true);
            dialog.setCancelable(true);
        }
        // A dialog that is already showing is cancelled and shown again, so only one is ever on
        // screen.
        if (dialog.isShowing()) {
            dialog.cancel();
        }
        dialog.show();
    }
    private void cancelLoading() {
        // Null-safe, so it can run even when showLoading returned early without creating the
        // dialog.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }
}
