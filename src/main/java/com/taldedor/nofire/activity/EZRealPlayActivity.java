/*
 * Shows a live camera stream through the EZOpenSDK player on a SurfaceView and lets the user
 * toggle playback, sound, push-to-talk, pan-tilt control, device switching and a landscape
 * full-screen mode. On creation it requests the current device's details and the user's device
 * list over HTTP. Those responses fill the serial, verify code and camera number that
 * startPlayVideo needs, so playback can start only after the detail request has succeeded. Player
 * events come back as messages on MyHandler, which updates isPlay and the loading overlay. Click
 * and touch listeners open pop-up windows and queue pan-tilt commands on a single background
 * thread. The device picker and the split-screen result rewrite the shared device fields and then
 * restart playback.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.adapter.EZDeviceSelectListAdapter;
import com.taldedor.nofire.base.App;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.EZDeviceDetailInfo;
import com.taldedor.nofire.bean.EZDeviceListBean;
import com.taldedor.nofire.bean.RealPlaySquareInfo;
import com.taldedor.nofire.fragment.EZBindDeviceDialogFragment;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.ExecutorUtil;
import com.taldedor.nofire.util.NetUtils;
import com.taldedor.nofire.widget.TitleBar;
import com.taldedor.nofire.widget.loading.LoadingTextView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.exception.BaseException;
import com.videogo.openapi.EZConstants;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.RotateViewUtil;
import com.videogo.util.Utils;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Implements SurfaceHolder.Callback so the surface can be attached to and detached from the player
 * as it comes and goes. Implements Handler.Callback so mHandler can route loading-progress
 * messages into handleMessage.
 */
public class EZRealPlayActivity extends BaseActivity implements SurfaceHolder.Callback, Handler.Callback,
        View.OnTouchListener {
    /**
     * Intent extra key under which startActivity passes the device id.
     */
    private static final String DEVICE_ID = "deviceId";
    /**
     * Message codes this activity posts to MyHandler. CLOSE_TIP_PIC hides the direction hint
     * image. HIDE_LAND_TITLE_NAVIGATE hides the landscape title and control bars and is scheduled
     * 2000 ms after they are shown.
     */
    private static final int CLOSE_TIP_PIC = 1001;
    private static final int HIDE_LAND_TITLE_NAVIGATE = 1002;
    /**
     * When non-empty, startPlayVideo builds the player from this URL instead of the serial and
     * verify code, and creates no talk player.
     */
    private String liveUrl = null;
    private SurfaceView surfaceView = null;
    private EZPlayer ezPlayer = null;
    /**
     * Second player for the same device, used only for voice talk. openTalkPopupWindow refuses to
     * open while it is null, and every startPlayVideo releases and rebuilds it.
     */
    private EZPlayer ezTalk = null;
    private LocalInfo mLocalInfo = null;
    /**
     * Handler bound to this activity's handleMessage; updateLoadingProgress also uses it to post
     * the delayed progress jitter.
     */
    private Handler mHandler = null;
    private RotateViewUtil mRecordRotateViewUtil = null;
    /**
     * Holds mSoundType, as read by setRealPlaySound and stopVoiceTalk: 0 means muted and any other
     * value means sound on.
     */
    private RealPlaySquareInfo mRealPlaySquareInfo = null;
    private boolean mIsOnPtz = false;
    private PopupWindow mDevicePopupWindow = null;
    private PopupWindow mPtzPopupWindow = null;
    private PopupWindow mTalkPopupWindow = null;
    private float mPlayScale = 1.0f;
    private ImageView mRealPlayPtzDirectionIv = null;
    /**
     * Weakly held handler given to both players. It receives their play, error and talk events as
     * well as this activity's own timed hide messages.
     */
    private MyHandler myHandler;
    private SurfaceHolder surfaceHolder = null;
    private LinearLayout llPlay = null;

    private RelativeLayout vg_play_window;
    private LoadingTextView mRealPlayPlayLoading;
    private RelativeLayout mRealPlayLoadingRl;
    private TextView mRealPlayTipTv;
    private ImageView mRealPlayPlayIv;

    private TextView realplay_privacy_tv;
    private LinearLayout mRealPlayPlayPrivacyLy;
    /**
     * Last snapshot taken when playback stops; kept in a field so onDestroy can recycle it.
     */
    private Bitmap bmp;
    private LinearLayout ll_empty;
    private ImageView ivEmpty;
    private TextView tv_empty;

    //控制
    private LinearLayout llPtzLand;
    /**
     * Pan-tilt pad inside the portrait pop-up. It is null whenever that pop-up is not showing,
     * which is why the touch listener checks it before changing its background.
     */
    private LinearLayout mPtzControlLy;
    private Button btnBind;
    private TextView tvMore;
    private LinearLayout llFullScreen;
    private ImageButton fullscreen_button;
    private LinearLayout llPlayLand;
    private LinearLayout llVoice;
    private ImageButton IBtnVoice;
    private LinearLayout llControl;
    private ImageButton ibControl;
    private LinearLayout llSwitch;
    private ImageButton ibSwitch;
    //声音
    private LinearLayout llSound;
    //横屏
    private LinearLayout llLandTitle;
    private ImageButton ibLandBack;
    private ImageButton ibSwitchLand;
    private LinearLayout llControlLand;
    private ImageButton ibControlLand;
    private LinearLayout llSoundLand;
    private ImageButton realplay_sound_btnLand;
    private LinearLayout llVoiceLand;
    private ImageButton IBtnVoiceLand;
    private LinearLayout llFullScreenLand;
    private ImageButton fullscreen_buttonLand;

    private TextView tvTitleLand;

    private long mStartTime = 0;
    /**
     * True once playback has been started or the player reports success. The play buttons read it
     * to decide between stopping and starting.
     */
    private boolean isPlay = false;
    private RecyclerView recyclerView;
    private boolean hasLandShow = false;
    private LinearLayout llFenPingLand;
    private ImageButton ibFenPingLand;
    private ImageButton btnPtzTopLand, btnPtzLeftLand, btnPtzRightLand, btnPtzBottomLand;
    private String mDeviceName, mDeviceVersion, mDeviceType, mDeviceWifiName;
    /**
     * True while in landscape full-screen. In this mode a tap on the video and the back key behave
     * differently.
     */
    private boolean isLand;
    private ImageView realplay_page_anim_iv;
    private LinearLayout llBind;
    private LinearLayout llSwitchLand;

    //语音
    private boolean isTalk = false;
    /**
     * Single-thread executor for pan-tilt commands. START and STOP requests go out one at a time,
     * in the order the buttons were pressed, and the blocking SDK call stays off the UI thread.
     */
    private ThreadPoolExecutor singleThreadExecutor = null;
    /**
     * Device number reported by the backend as device_sn or device_num, passed to the settings
     * screen. Playback and pan-tilt use deviceSerial instead.
     */
    private String chDeviceSerial = "";
    /**
     * Serial used to create the player and to send pan-tilt commands. It stays empty until the
     * detail request, the device picker or the split-screen result fills it.
     */
    private String deviceSerial = "";
    private String verifyCode = "";
    /**
     * Channel number on the device. It defaults to 1 and is replaced by the first passageway's
     * channel when one is reported; ptzOption does nothing while it is 0.
     */
    private int cameraNo = 1;
    private String deviceId;
    /**
     * Devices shown in the switch pop-up and searched by serial in onActivityResult. Only a
     * successful, non-empty list response replaces it.
     */
    private List<EZDeviceListBean> ezDeviceList = new ArrayList<>();

    /**
     * Click handler shared by the portrait buttons, their landscape copies and the pop-up text
     * links. Many cases pair a layout with the button inside it, so tapping either one does the
     * same thing.
     */
    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {
        @Override
        public void onSingleClick(View v) {
            switch (v.getId()) {
                case R.id.IBtnVoice:
                case R.id.llVoice:
                    // isTalk decides whether this press ends or begins talk. startVoiceTalk sets
                    // it only after it has checked that a player exists.
                    if (isTalk) {
                        stopVoiceTalk();
                    } else {
                        startVoiceTalk();//开启对讲
                    }
                    break;
                case R.id.tvBindDeviceList:
                    EZBindDevicesListActivity.startActivity(EZRealPlayActivity.this);
                    break;
                case R.id.tvMore:
                    EZBindDevicesListActivity.startActivity(EZRealPlayActivity.this);
                    break;
                case R.id.llFullScreen:
                case R.id.fullscreen_button:
                    // Setting isLand before calling hengshu is what selects its landscape branch.
                    hasLandShow = true;
                    isLand = true;
                    hengshu();//横屏
                    break;
                case R.id.llFenPingLand:
                case R.id.ibFenPingLand:
                    //真分屏
                    llPtzLand.setVisibility(View.GONE);
                    Intent intent = new Intent();
                    // The split-screen activity receives the id under the key "DeviceId", not
                    // under DEVICE_ID.
                    intent.putExtra("DeviceId", deviceId);
                    intent.setClass(EZRealPlayActivity.this, EZFenPingRealPlayActivity.class);
                    startActivityForResult(intent, EZ_START_FENPING_REQUEST_OK);
                    break;
                case R.id.ibControlLand:
                case R.id.llControlLand:
                    // Toggles the landscape pan-tilt pad and swaps the icon to match its new
                    // state.
                    if (llPtzLand.getVisibility() == View.VISIBLE) {
                        llPtzLand.setVisibility(View.GONE);
                        ibControlLand.setImageResource(R.drawable.icon_yuntaikongzh);
                    } else {
                        llPtzLand.setVisibility(View.VISIBLE);

                        ibControlLand.setImageResource(R.drawable.icon_yuntaikongzh_sel);
                    }
                    break;
                case R.id.IBtnVoiceLand:
                case R.id.llVoiceLand: {
                    llPtzLand.setVisibility(View.GONE);
                }
                break;
                case R.id.llPlay:
                case R.id.realplay_play_btn:
                case R.id.realplay_play_iv: {
                    // Toggles playback based on the current isPlay. The toast reports which action
                    // ran, not whether the stream actually started.
                    if (isPlay) {
                        stopPlayVideo();
                        showToast("已点击暂停按钮");
                    } else {
                        startPlayVideo();
                        showToast("已点击播放按钮");
                    }
                }
                break;
                case R.id.llPlayLand:
                case R.id.realplay_play_btnLand:
                    llPtzLand.setVisibility(View.GONE);
                    if (isPlay) {
                        stopPlayVideo();
                        showToast("已点击暂停按钮");
                    } else {
                        startPlayVideo();
                        showToast("已点击播放按钮");
                    }
                    break;
                case R.id.llSound:
                case R.id.realplay_sound_btn:
                    // Flips mSoundType between 0 and 1 and then applies it. With no player the
                    // value still flips, but setRealPlaySound changes nothing.
                    if (mRealPlaySquareInfo.mSoundType == 0) {
                        mRealPlaySquareInfo.mSoundType = 1;
                    } else {
                        mRealPlaySquareInfo.mSoundType = 0;
                    }
                    setRealPlaySound();
                    break;
                case R.id.llSoundLand:
                case R.id.realplay_sound_btnLand:
                    llPtzLand.setVisibility(View.GONE);
                    if (mRealPlaySquareInfo.mSoundType == 0) {
                        mRealPlaySquareInfo.mSoundType = 1;
                    } else {
                        mRealPlaySquareInfo.mSoundType = 0;
                    }
                    setRealPlaySound();
                    break;
                case R.id.ibControl:
                case R.id.llControl:
                    // Marks the control button as selected; the pop-up's dismiss listener and
                    // close button restore the plain icon. Position 0 keeps the bind row hidden.
                    ibControl.setBackgroundResource(R.drawable.icon_yuntaikongzh_sel);
                    openPtzPopupWindow(llControl, 0);
                    break;
                case R.id.ibSwitchLand:
                case R.id.llSwitchLand:
                    // Cancels the pending auto-hide so the landscape title bar stays visible while
                    // the device list is open.
                    myHandler.removeMessages(HIDE_LAND_TITLE_NAVIGATE);
                    llPtzLand.setVisibility(View.GONE);
                    ibSwitchLand.setBackgroundResource(R.drawable.icon_qiehuan_sel);
                    openDevicePopupWindow(ibSwitchLand);
                    break;
                case R.id.ibSwitch:
                case R.id.llSwitch:
                    ibSwitch.setBackgroundResource(R.drawable.icon_qiehuan_sel);
                    openDevicePopupWindow(llSwitch);
                    break;
                case R.id.tvBind:
                    EZBindDeviceDialogFragment.newInstance()
                            .show(getSupportFragmentManager(), "ezbinddevicedialog");
                    break;
                case R.id.bt_bind:
                    // Opens the same pan-tilt pop-up, but with position 1, which makes its bind
                    // row visible.
                    openPtzPopupWindow(ibControl, 1);
                    break;
                case R.id.fullscreen_buttonLand:
                case R.id.ibLandBack:
                case R.id.llFullScreenLand:
                case R.id.llLandTitle:
                    llPtzLand.setVisibility(View.GONE);
                    // Clearing isLand selects the portrait branch of hengshu.
                    isLand = false;
                    hengshu();
                    break;

            }
        }
    };
    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            switch (v.getId()) {
            }
        }
    };
    /**
     * Touch handler for the press-and-hold pan-tilt buttons and the video surface. On ACTION_DOWN
     * a direction button shows its pressed pad image and sends a START command. On ACTION_UP it
     * restores the neutral image and sends STOP for the same direction, so the camera moves only
     * while the finger is down.
     */
    private View.OnTouchListener mOnTouchListener = new OnTouchListener() {

        @Override
        public boolean onTouch(View v, MotionEvent event) {

            int action = event.getAction();
            if (action == MotionEvent.ACTION_DOWN) {
                switch (v.getId()) {
                    case R.id.ptz_top_btn:
                    case R.id.btnPtzTopLand:
                        if (mPtzControlLy != null) {
                            mPtzControlLy.setBackgroundResource(R.drawable.icon_ez_anniushang_up);
                        }
                        llPtzLand.setBackgroundResource(R.drawable.icon_ez_anniushang_land_up);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;

                    case R.id.ptz_bottom_btn:
                    case R.id.btnPtzBottomLand:
                        if (mPtzControlLy != null) {
                            mPtzControlLy.setBackgroundResource(R.drawable.icon_ez_anniuxia_down);
                        }
                        llPtzLand.setBackgroundResource(R.drawable.icon_ez_anniushang_land_down);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;

                    case R.id.ptz_left_btn:
                    case R.id.btnPtzLeftLand:
                        if (mPtzControlLy != null) {
                            mPtzControlLy.setBackgroundResource(R.drawable.icon_ez_anniuzuo_left);
                        }
                        llPtzLand.setBackgroundResource(R.drawable.icon_ez_anniushang_land_left);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;

                    case R.id.ptz_right_btn:
                    case R.id.btnPtzRightLand:
                        if (mPtzControlLy != null) {
                            mPtzControlLy.setBackgroundResource(R.drawable.icon_ez_anniuyou_right);
                        }
                        llPtzLand.setBackgroundResource(R.drawable.icon_ez_anniushang_land_right);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTART);
                        break;
                    // In landscape a tap on the video toggles the title and control bars. Showing
                    // them schedules HIDE_LAND_TITLE_NAVIGATE 2000 ms later. Hiding them removes
                    // that pending message, so it cannot fire after the user has already hidden
                    // the bars.
                    case R.id.realplay_sv:
                        if (isLand) {
                            if (llLandTitle.getVisibility() == View.VISIBLE) {
                                llLandTitle.setVisibility(View.GONE);
                                mRealPlayControlRl.setVisibility(View.GONE);
                                myHandler.removeMessages(HIDE_LAND_TITLE_NAVIGATE);
                            } else {
                                llLandTitle.setVisibility(View.VISIBLE);
                                mRealPlayControlRl.setVisibility(View.VISIBLE);
                                Message message = new Message();
                                message.what = HIDE_LAND_TITLE_NAVIGATE;
                                myHandler.sendMessageDelayed(message, 2000);
                            }
                        }
                        break;
                    case R.id.IBtnVoice:
                    case R.id.llVoice:
                        ezPlayer.setVoiceTalkStatus(true);
                        break;
                }
            } else if (action == MotionEvent.ACTION_UP) {
                switch (v.getId()) {
                    case R.id.ptz_top_btn:
                    case R.id.btnPtzTopLand:
                        if (mPtzControlLy != null) {
                            mPtzControlLy.setBackgroundResource(R.drawable.icon_anniu_por_no_background);
                        }
                        llPtzLand.setBackgroundResource(R.drawable.icon_ez_yuntaikongzhi_land);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandUp, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;

                    case R.id.ptz_bottom_btn:
                    case R.id.btnPtzBottomLand:
                        if (mPtzControlLy != null) {
                            mPtzControlLy.setBackgroundResource(R.drawable.icon_anniu_por_no_background);
                        }
                        llPtzLand.setBackgroundResource(R.drawable.icon_ez_yuntaikongzhi_land);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandDown, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;

                    case R.id.ptz_left_btn:
                    case R.id.btnPtzLeftLand:
                        if (mPtzControlLy != null) {
                            mPtzControlLy.setBackgroundResource(R.drawable.icon_anniu_por_no_background);
                        }
                        llPtzLand.setBackgroundResource(R.drawable.icon_ez_yuntaikongzhi_land);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandLeft, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;

                    case R.id.ptz_right_btn:
                    case R.id.btnPtzRightLand:
                        if (mPtzControlLy != null) {
                            mPtzControlLy.setBackgroundResource(R.drawable.icon_anniu_por_no_background);
                        }
                        llPtzLand.setBackgroundResource(R.drawable.icon_ez_yuntaikongzhi_land);
                        ptzOption(EZConstants.EZPTZCommand.EZPTZCommandRight, EZConstants.EZPTZAction.EZPTZActionSTOP);
                        break;
                }
            }
            // Returning false leaves the event to the view's own handling. Clickable buttons
            // therefore keep receiving the gesture, and ACTION_UP still reaches this listener.
            return false;
        }

    };
    /**
     * Called back by the settings screen with a possibly renamed device. An empty name leaves the
     * current title unchanged.
     */
    private EZDevicesSettingActivity.OnStartActivityForResultListener activityForResultListener = new EZDevicesSettingActivity.OnStartActivityForResultListener() {
        @Override
        public void onActivityForResult(String deviceName) {
            if (!TextUtils.isEmpty(deviceName)) {
                mDeviceName = deviceName;
                tvTitleLand.setText(mDeviceName);
            }
        }
    };
    /**
     * Extra keys read from the split-screen result in onActivityResult.
     */
    public static final String EZ_CAMERA_NO = "ezCameraNo";
    public static final String POSITION_NAME = "positionName";
    //设备序列号
    public static final String EZ_DEVICE_SERIAL = "ezDeviceSerial";
    //设备验证码
    public static final String EZ_VERIFICATION = "ezVerification";

    /**
     * Request code for the split-screen activity. onActivityResult acts on it only when the result
     * code is 1003.
     */
    public static final int EZ_START_FENPING_REQUEST_OK = 1004;

    /**
     * Opens this screen for one device. The id is read back in initIntentData and used by the
     * detail request.
     */
    public static void startActivity(Context context, String deviceId) {
        Intent intent = new Intent();
        intent.putExtra(DEVICE_ID, deviceId);
        intent.setClass(context, EZRealPlayActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.activity_ezrealplay_layout);
        initTitleBar("摄像头", R.id.titlebar);
        addClass();
        initIntentData();
        initView();
        initEZPlayer();
    }

    /**
     * Besides reading the device id, this stores the screen size in the SDK's LocalInfo, which the
     * pop-ups use for their height. It also creates the handler, the settings action and the sound
     * state.
     */
    private void initIntentData() {
        mLocalInfo = LocalInfo.getInstance();
        DisplayMetrics localDisplayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(localDisplayMetrics);
        mLocalInfo.setScreenWidthHeight(localDisplayMetrics.widthPixels, localDisplayMetrics.heightPixels);
        float f = getResources().getDisplayMetrics().density;
        // Navigation bar height is 25 dp rounded up to whole pixels; with density 2.75 it is
        // ceil(68.75) = 69.
        mLocalInfo.setNavigationBarHeight((int) Math.ceil(25.0F * f));
        mHandler = new Handler(this);
        mRecordRotateViewUtil = new RotateViewUtil();
        titlebar.addAction(new TitleBar.TextAction("设置") {
            @Override
            public void performAction(View view) {
                EZDevicesSettingActivity.startActivity(EZRealPlayActivity.this, deviceId, chDeviceSerial, deviceSerial, mDeviceName, mDeviceType, mDeviceVersion, mDeviceWifiName, activityForResultListener);
            }
        });
        mRealPlaySquareInfo = new RealPlaySquareInfo();
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(DEVICE_ID);
        }
    }

    /**
     * Binds every view, attaches the surface callback and registers the click and touch listeners.
     */
    private void initView() {
        // Window flag 128 is FLAG_KEEP_SCREEN_ON, so the screen stays on while this activity is
        // visible.
        getWindow().addFlags(128);
        myHandler = new MyHandler(EZRealPlayActivity.this);
        singleThreadExecutor = ExecutorUtil.getInstance().newSingleThreadExecutor();
        surfaceView = (SurfaceView) findViewById(R.id.realplay_sv);
        mRealPlayControlRl = (LinearLayout) findViewById(R.id.realplay_control_rl);
        //控制信息
        llPtzLand = findViewById(R.id.llPtzLand);
        llPlay = (LinearLayout) findViewById(R.id.llPlay);
        mRealPlayBtn = (ImageButton) findViewById(R.id.realplay_play_btn);
        llSound = (LinearLayout) findViewById(R.id.llSound);
        mRealPlaySoundBtn = (ImageButton) findViewById(R.id.realplay_sound_btn);
        llVoice = findViewById(R.id.llVoice);
        IBtnVoice = findViewById(R.id.IBtnVoice);
        llControl = (LinearLayout) findViewById(R.id.llControl);
        ibControl = findViewById(R.id.ibControl);
        llSwitch = findViewById(R.id.llSwitch);
        ibSwitch = findViewById(R.id.ibSwitch);
        llFullScreen = findViewById(R.id.llFullScreen);
        fullscreen_button = findViewById(R.id.fullscreen_button);
        //横屏
        llLandTitle = findViewById(R.id.llLandTitle);
        ibLandBack = findViewById(R.id.ibLandBack);
        llControlLand = findViewById(R.id.llControlLand);
        ibControlLand = findViewById(R.id.ibControlLand);
        llFenPingLand = findViewById(R.id.llFenPingLand);
        ibFenPingLand = findViewById(R.id.ibFenPingLand);

        llVoiceLand = findViewById(R.id.llVoiceLand);
        IBtnVoiceLand = findViewById(R.id.IBtnVoiceLand);
        llPlayLand = findViewById(R.id.llPlayLand);
        realplay_play_btnLand = findViewById(R.id.realplay_play_btnLand);
        llSoundLand = findViewById(R.id.llSoundLand);
        realplay_sound_btnLand = findViewById(R.id.realplay_sound_btnLand);
        llSwitchLand = findViewById(R.id.llSwitchLand);
        ibSwitchLand = findViewById(R.id.ibSwitchLand);
        llFullScreenLand = findViewById(R.id.llFullScreenLand);
        fullscreen_buttonLand = findViewById(R.id.fullscreen_buttonLand);
        btnPtzTopLand = findViewById(R.id.btnPtzTopLand);
        btnPtzLeftLand = findViewById(R.id.btnPtzLeftLand);
        btnPtzRightLand = findViewById(R.id.btnPtzRightLand);
        btnPtzBottomLand = findViewById(R.id.btnPtzBottomLand);
        tvTitleLand = findViewById(R.id.tvTitleLand);
        ll_empty = findViewById(R.id.ll_empty);
        ivEmpty = findViewById(R.id.ivEmpty);
        tv_empty = findViewById(R.id.tv_empty);
        recyclerView = findViewById(R.id.recyclerView);
        btnBind = findViewById(R.id.bt_bind);
        tvMore = findViewById(R.id.tvMore);
        vg_play_window = findViewById(R.id.vg_play_window);
        mRealPlayPtzDirectionIv = (ImageView) findViewById(R.id.realplay_ptz_direction_iv);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // Must run before the listener loop below because it assigns mRealPlayPlayIv. A null entry
        // in that array would throw when setOnClickListener is called on it.
        initLoadingUI();
        for (View v : new View[]{llPlay, mRealPlayBtn, mRealPlayPlayIv, llSound, mRealPlaySoundBtn, llVoice, IBtnVoice, llControl, ibControl,
                llSwitch, ibSwitch, llFullScreen, fullscreen_button, llLandTitle, ibLandBack, llControlLand, ibControlLand, llFenPingLand,
                ibFenPingLand, llVoiceLand, IBtnVoiceLand, llPlayLand, realplay_play_btnLand, llSoundLand, realplay_sound_btnLand,
                llSwitchLand, ibSwitchLand, llFullScreenLand, fullscreen_buttonLand, btnBind, tvMore}) {
            v.setOnClickListener(onSingleClickListener);
        }
        // Only the landscape pan-tilt buttons and the surface get the touch listener here. The
        // portrait pan-tilt buttons are wired each time their pop-up is inflated.
        for (View v : new View[]{btnPtzTopLand, btnPtzLeftLand, btnPtzRightLand, btnPtzBottomLand, surfaceView}) {
            v.setOnTouchListener(mOnTouchListener);
        }
        Intent intent = getIntent();
        if (intent != null) {
            deviceId = intent.getStringExtra(DEVICE_ID);
        }
    }

    /**
     * Only requests device details and the device list. Playback starts when the user taps play,
     * after these requests have filled the serial and verify code.
     */
    private void initEZPlayer() {
        getDeviceDetailInfo();
        getListData();
    }

    /**
     * Clears the shared list in App and registers this activity as its only entry. Nothing happens
     * when that list is null, and onDestroy removes the activity again.
     */
    private void addClass() {
        if (App.EZBindActivitysSucceed != null) {
            App.EZBindActivitysSucceed.clear();
            App.addSucceedClass(this);
        }
    }

    private void initLoadingUI() {
        mRealPlayLoadingRl = (RelativeLayout) findViewById(R.id.realplay_loading_rl);
        mRealPlayTipTv = (TextView) findViewById(R.id.realplay_tip_tv);
        mRealPlayPlayIv = (ImageView) findViewById(R.id.realplay_play_iv);
        mRealPlayPlayLoading = (LoadingTextView) findViewById(R.id.realplay_loading);
    }

    /**
     * Handler.Callback for mHandler; MyHandler also calls it directly for codes 125 to 127, which
     * move the loading text to 40, 60 and 80 percent. It returns false in every case and ignores
     * messages once the activity is finishing.
     */
    public boolean handleMessage(Message message) {
        if (isFinishing()) {
            return false;
        }
        switch (message.what) {

            case 125:
                updateLoadingProgress(40);
                break;
            case 126:
                updateLoadingProgress(60);
                break;
            case 127:
                updateLoadingProgress(80);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (ezPlayer != null) {
            ezPlayer.setSurfaceHold(holder);
        }
        surfaceHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (ezPlayer != null) {
            ezPlayer.setSurfaceHold(null);
        }
        surfaceHolder = null;
    }

    private ImageButton mRealPlayBtn = null;
    private LinearLayout mRealPlayControlRl = null;

    private ImageButton realplay_play_btnLand;
    private ImageButton mRealPlaySoundBtn = null;

    /**
     * Rebuilds both players from scratch on each call. It releases any existing talk and video
     * player, then creates new ones from either liveUrl or the serial, verify code and camera
     * number. It attaches the current surface and starts real play. isPlay becomes true at once;
     * MyHandler later confirms success or resets it on failure.
     */
    private void startPlayVideo() {
        // 如果网络不可用
        if (!NetUtils.isConnected(this)) {
            // Returns before releasing anything, so a player that is already running keeps
            // running.
            mRealPlayTipTv.setText(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }

        //初始化播放器
        if (ezTalk != null) {
            ezTalk.stopVoiceTalk();
            ezTalk.release();
            ezTalk = null;
        }
        if (ezPlayer != null) {
            // Because the old players are stopped and released before new ones are created, each
            // call leaves at most one video player and one talk player alive.
            ezPlayer.stopRealPlay();
            ezPlayer.release();
            ezPlayer = null;
            isPlay = false;
        }
        // Without a URL, both the serial and the verify code are required. They stay empty until
        // the detail request or a device choice fills them.
        if (TextUtils.isEmpty(liveUrl)) {
            if (TextUtils.isEmpty(deviceSerial) || TextUtils.isEmpty(verifyCode)) {
                showToast("设备信息获取异常，请重新进入此页");
                return;
            }
            ezPlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);//必需
            ezPlayer.setPlayVerifyCode(verifyCode);//必需 验证码，出现在设备背面，或者说明书上
            // Talk player for the same device and channel. It shares the handler, so talk failures
            // arrive as MyHandler messages.
            ezTalk = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);//语音
            ezTalk.setHandler(myHandler);
            ezTalk.setPlayVerifyCode(verifyCode);//验证码
        } else {
            ezPlayer = EZOpenSDK.getInstance().createPlayerWithUrl(liveUrl);
        }
        ezPlayer.setHandler(myHandler);

        // The holder may be null if the surface has not been created yet; surfaceCreated attaches
        // it when it arrives.
        ezPlayer.setSurfaceHold(surfaceHolder);

        //播放
        if (ezPlayer != null) {
            setRealPlayLoadingUI();
            ezPlayer.startRealPlay();
            isPlay = true;
        }
        // Starts the progress text at 0 percent; handleMessage later moves it to 40, 60 and 80.
        updateLoadingProgress(0);
    }

    /**
     * Stops the stream but keeps the player object until the next startPlayVideo or onDestroy
     * releases it. It then freezes a snapshot of the last frame behind the stopped-state overlay.
     */
    private void stopPlayVideo() {
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
            isPlay = false;
            capturePicAndShow();
        }
        setRealPlayStopUI();
    }

    /**
     * Loading state: records the start time, shows the loading text and switches both play buttons
     * to their stop icon.
     */
    private void setRealPlayLoadingUI() {
        mStartTime = System.currentTimeMillis();
        setStartloading();
        mRealPlayBtn.setBackgroundResource(R.drawable.play_stop_selector);
        realplay_play_btnLand.setBackgroundResource(R.drawable.play_stop_selector);
    }

    /**
     * Stopped state: shows the overlay with the play image and sets both play buttons back to
     * their play icon.
     */
    private void setRealPlayStopUI() {
        setStopLoading();
        mRealPlayBtn.setBackgroundResource(R.drawable.play_play_selector);
        realplay_play_btnLand.setBackgroundResource(R.drawable.play_play_selector);
    }

    /**
     * Playing state: hides the overlay with INVISIBLE, which keeps its layout space, and keeps the
     * stop icon on both play buttons.
     */
    private void setRealPlaySuccessUI() {
        setLoadingSuccess();
        mRealPlayBtn.setBackgroundResource(R.drawable.play_stop_selector);
        realplay_play_btnLand.setBackgroundResource(R.drawable.play_stop_selector);
    }

    private void setStartloading() {
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.VISIBLE);
        mRealPlayPlayIv.setVisibility(View.GONE);
    }

    public void setStopLoading() {
        mRealPlayLoadingRl.setVisibility(View.VISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.GONE);
        mRealPlayPlayIv.setVisibility(View.VISIBLE);
    }

    private void setLoadingSuccess() {
        mRealPlayLoadingRl.setVisibility(View.INVISIBLE);
        mRealPlayTipTv.setVisibility(View.GONE);
        mRealPlayPlayLoading.setVisibility(View.GONE);
        mRealPlayPlayIv.setVisibility(View.GONE);
    }

    /**
     * Stores the step in the view's tag and shows it. 500 ms later it adds a random 0 to 19, but
     * only if no newer step has replaced the tag. With progress 40 and a random 7 the text becomes
     * 47%, because the integer addition happens before the string concatenation with %. If a newer
     * step arrives within the 500 ms, the delayed update leaves that newer text alone.
     */
    private void updateLoadingProgress(final int progress) {
        mRealPlayPlayLoading.setTag(progress);
        mRealPlayPlayLoading.setText(progress + "%");
        mHandler.postDelayed(new Runnable() {
            public void run() {
                if (mRealPlayPlayLoading != null) {
                    Integer num = (Integer) mRealPlayPlayLoading.getTag();
                    if (num != null && num == progress) {
                        Random ra = new Random();
                        mRealPlayPlayLoading.setText(progress + ra.nextInt(20) + "%");
                    }
                }
            }
        }, 500);
    }


    /**
     * Applies mSoundType to the player and to both sound buttons. With no player it does nothing
     * at all, not even the toast.
     */
    private void setRealPlaySound() {
        if (ezPlayer != null) {
            if (mRealPlaySquareInfo.mSoundType == 0) {
                showToast("已关闭声音");
                ezPlayer.closeSound();
                mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
                realplay_sound_btnLand.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
            } else {
                showToast("已打开声音");

                ezPlayer.openSound();
                mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
                realplay_sound_btnLand.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
            }
        }
    }

    /**
     * Starts talk on the video player, opens the push-to-talk pop-up under llVoice and switches
     * the portrait sound button to its muted icon. With no player it only writes a log line and
     * returns.
     */
    private void startVoiceTalk() {
        if (ezPlayer == null) {
            Log.i(TAG, "EZTalkPlaer is null");
            return;
        }
        isTalk = true;
        openTalkPopupWindow(llVoice);
        IBtnVoice.setImageResource(R.drawable.icon_yuyin_sel);
        //对讲的时候，关闭播放器的声音
        ezPlayer.closeSound();
        mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
        ezPlayer.startVoiceTalk();
    }

    /**
     * Ends talk, closes the talk pop-up if it is open, and restores sound from mSoundType, so the
     * user's mute choice survives a talk session. Dismissing the pop-up runs its dismiss listener,
     * which calls this method once more. That nested call finds the window reference already null.
     */
    private void stopVoiceTalk() {
        if (ezPlayer == null) {
            return;
        }
        if (mTalkPopupWindow != null) {
            mTalkPopupWindow.dismiss();
        }
        IBtnVoice.setImageResource(R.drawable.icon_yuyin);
        isTalk = false;
        ezPlayer.stopVoiceTalk();
        if (ezPlayer != null) {
            if (mRealPlaySquareInfo.mSoundType == 0) {
                ezPlayer.closeSound();
                mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
                realplay_sound_btnLand.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_off_selector);
            } else {
                ezPlayer.openSound();
                mRealPlaySoundBtn.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
                realplay_sound_btnLand.setBackgroundResource(R.drawable.ezopen_vertical_preview_sound_selector);
            }
        }
    }

    /**
     * Requests the user's camera list for the switch pop-up. ezDeviceList is replaced only when
     * the response has code 0 and at least one item, so an empty or failed response keeps the
     * previous list. After any response, the inline list view is hidden and the empty layout is
     * shown.
     */
    private void getListData() {
        showLoading();
        HttpUtil.request()
                .getEZDeviceList(UserHelper.getToken(), UserHelper.getSid())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<EZDeviceListBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<List<EZDeviceListBean>> bean) {
                        cancelLoading();
                        List<EZDeviceListBean> data = bean.data;
                        if (bean.code == 0 && data != null && data.size() > 0) {
                            ezDeviceList = data;
                        }
                        recyclerView.setVisibility(View.GONE);
                        ll_empty.setVisibility(View.VISIBLE);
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
     * Requests the current device's details. On code 0 it fills the name, model, version, Wi-Fi
     * name, device number and verify code, and takes the channel and serial from the first
     * passageway. With no passageway, cameraNo and deviceSerial keep their previous values, so
     * startPlayVideo may still refuse to play.
     */
    private void getDeviceDetailInfo() {
        showLoading();
        HttpUtil.request()
                .getEZDeviceDetailInfo(UserHelper.getToken(), UserHelper.getSid(), deviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<EZDeviceDetailInfo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseHttpResult<EZDeviceDetailInfo> bean) {
                        cancelLoading();
                        if (bean.code == 0 && bean.getData() != null) {
                            chDeviceSerial = bean.getData().getDevice_sn();
                            verifyCode = bean.getData().getValidateCode();
                            mDeviceName = bean.getData().getDeviceName();
                            mDeviceVersion = bean.getData().getCurrentVersion();
                            mDeviceType = bean.getData().getModel();
                            mDeviceWifiName = bean.getData().getDevice_WifiName();
                            if (bean.getData().getDevPassageway() != null && !bean.getData().getDevPassageway().isEmpty()) {
                                cameraNo = bean.getData().getDevPassageway().get(0).getChannelNo();
                                deviceSerial = bean.getData().getDevPassageway().get(0).getDeviceSerial();
                            }
                            tvTitleLand.setText(mDeviceName);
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
     * Opens the portrait pan-tilt pop-up below the given anchor unless one is already showing.
     * Position 1 shows the bind row and 0 hides it. The pad is inflated fresh each time, so its
     * buttons get the touch listener here and mPtzControlLy points at the new pad.
     */
    private void openPtzPopupWindow(View view, int position) {
        if (mPtzPopupWindow != null && mPtzPopupWindow.isShowing()) {
            return;
        }
        mIsOnPtz = true;

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup vg = (ViewGroup) layoutInflater.inflate(R.layout.poput_realplay_ptz_wnd, null, true);
        mPtzControlLy = (LinearLayout) vg.findViewById(R.id.ptz_control_ly);
        ImageButton ptzCloseBtn = (ImageButton) vg.findViewById(R.id.ptz_close_btn);

        ptzCloseBtn.setOnClickListener(new OnDoubleClickListener() {
            @Override
            public void onMultiClick(View v) {
                ibControl.setBackgroundResource(R.drawable.icon_yuntaikongzh);
                closePtzPopupWindow();
            }
        });
        llBind = vg.findViewById(R.id.llBind);
        if (position == 1)
            llBind.setVisibility(View.VISIBLE);
        else
            llBind.setVisibility(View.GONE);
        TextView tvBindDeviceList = vg.findViewById(R.id.tvBindDeviceList);
        TextView tvBind = vg.findViewById(R.id.tvBind);
        tvBindDeviceList.setOnClickListener(onSingleClickListener);
        tvBind.setOnClickListener(onSingleClickListener);

        ImageButton ptzTopBtn = (ImageButton) vg.findViewById(R.id.ptz_top_btn);
        ImageButton ptzBottomBtn = (ImageButton) vg.findViewById(R.id.ptz_bottom_btn);
        ImageButton ptzLeftBtn = (ImageButton) vg.findViewById(R.id.ptz_left_btn);
        ImageButton ptzRightBtn = (ImageButton) vg.findViewById(R.id.ptz_right_btn);

        ptzTopBtn.setOnTouchListener(mOnTouchListener);
        ptzBottomBtn.setOnTouchListener(mOnTouchListener);
        ptzLeftBtn.setOnTouchListener(mOnTouchListener);
        ptzRightBtn.setOnTouchListener(mOnTouchListener);

        // The pop-up fills the screen below the video, control bar and title bar, minus 200 px.
        // With a 1920 px screen and heights of 1152, 120 and 150 it is 1920 - 1422 - 200 = 298. A
        // width of -1 is MATCH_PARENT.
        int top = vg_play_window.getHeight() + mRealPlayControlRl.getHeight() + titlebar.getHeight();
        int height = mLocalInfo.getScreenHeight() - top - 200;
        mPtzPopupWindow = new PopupWindow(vg, -1, height, true);
        mPtzPopupWindow.setBackgroundDrawable(new BitmapDrawable()); //设置一个透明的背景，不然无法实现点击弹框外，弹框消失
        mPtzPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        mPtzPopupWindow.setFocusable(true);
        mPtzPopupWindow.setOutsideTouchable(true);

        mPtzPopupWindow.showAsDropDown(view, 0, 0);
        // Any dismissal, including a tap outside, resets the icon and clears both references, so
        // the touch listener stops drawing on the old pad. closePtzPopupWindow then finds the
        // window null and only restores the empty layout.
        mPtzPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                ibControl.setBackgroundResource(R.drawable.icon_yuntaikongzh);
                mPtzPopupWindow = null;
                mPtzControlLy = null;
                closePtzPopupWindow();
            }

        });
        mPtzPopupWindow.update();
        // While the pop-up covers it, the empty layout drops its icon and text and takes the
        // common background; closePtzPopupWindow reverses this.
        ivEmpty.setVisibility(View.INVISIBLE);
        tv_empty.setVisibility(View.INVISIBLE);
        ll_empty.setBackgroundColor(getResources().getColor(R.color.common_bg));

    }

    private void closePtzPopupWindow() {
        mIsOnPtz = false;

        if (mPtzPopupWindow != null) {
            dismissPopWindow(mPtzPopupWindow);
            mPtzPopupWindow = null;
            mPtzControlLy = null;
        }
        ivEmpty.setVisibility(View.VISIBLE);
        tv_empty.setVisibility(View.VISIBLE);
        ll_empty.setBackgroundColor(getResources().getColor(R.color.bg_gray));
    }

    /**
     * Skips dismissal when the activity is finishing and ignores any exception that dismiss
     * throws.
     */
    private void dismissPopWindow(PopupWindow popupWindow) {
        if (popupWindow != null && !isFinishing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
            }
        }
    }

    /**
     * Direction value that hides the hint image.
     */
    private static final int CLOSE_DIRECTION_IV = -1;

    private void setPtzDirectionIv(int direction) {
        setPtzDirectionIv(direction, 0);
    }

    /**
     * Directions 0 to 3 show the up, down, left or right blinking image, pinned to the matching
     * edge of the video. CLOSE_DIRECTION_IV or any non-zero status hides the image.
     */
    private void setPtzDirectionIv(int direction, int status) {
        if (direction != CLOSE_DIRECTION_IV && status == 0) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            switch (direction) {
                case 0:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.up_twinkle);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    mRealPlayPtzDirectionIv.setLayoutParams(layoutParams);
                    break;
                case 1:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.down_twinkle);
                    layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.realplay_sv);
                    mRealPlayPtzDirectionIv.setLayoutParams(layoutParams);
                    break;
                case 2:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.left_twinkle);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    mRealPlayPtzDirectionIv.setLayoutParams(layoutParams);
                    break;
                case 3:
                    mRealPlayPtzDirectionIv.setBackgroundResource(R.drawable.right_twinkle);
                    layoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
                    layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                    mRealPlayPtzDirectionIv.setLayoutParams(layoutParams);
                    break;
            }
            mRealPlayPtzDirectionIv.setVisibility(View.VISIBLE);
            return;
        }
        mRealPlayPtzDirectionIv.setVisibility(View.GONE);
    }

    /**
     * Sends one pan-tilt command on the single background thread; nothing is sent while
     * deviceSerial is empty or cameraNo is 0. A BaseException is only printed and the result stays
     * false, so a failed command is not retried and the UI does not change.
     */
    private void ptzOption(final EZConstants.EZPTZCommand command, final EZConstants.EZPTZAction action) {
        if (TextUtils.isEmpty(deviceSerial) || cameraNo == 0)
            return;
        singleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                boolean result = false;
                try {
                    result = App.getEZOpenSDK().controlPTZ(deviceSerial, cameraNo, command, action, 1);
                } catch (BaseException e) {
                    e.printStackTrace();
                }
                LogUtil.i(TAG, "controlPTZ ptzCtrl result: " + result);
            }
        });
    }

    /**
     * Opens the push-to-talk pop-up below the anchor, first closing any previous one without
     * stopping talk. Nothing opens while the talk player is null.
     */
    private void openTalkPopupWindow(View view) {
        if (ezTalk == null) {
            return;
        }
        closeTalkPopupWindow(false);
        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup vg = (ViewGroup) layoutInflater.inflate(R.layout.poput_realplay_talk, null, true);
        Button btnTalking = vg.findViewById(R.id.btnTalking);
        LinearLayout llVoiceTip = vg.findViewById(R.id.llVoiceTip);
        //点击抬起
        btnTalking.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action == MotionEvent.ACTION_DOWN) {
                    btnTalking.setBackgroundResource(R.drawable.icon_anzhushuohua_down);
                    llVoiceTip.setVisibility(View.VISIBLE);
                    ezPlayer.closeSound();
                    ezPlayer.setVoiceTalkStatus(true);
                } else if (action == MotionEvent.ACTION_UP) {
                    btnTalking.setBackgroundResource(R.drawable.icon_ez_anzhushuohua);
                    llVoiceTip.setVisibility(View.INVISIBLE);
                    ezPlayer.openSound();
                    ezPlayer.setVoiceTalkStatus(false);
                }
                return false;
            }
        });

        ImageButton btnClose = vg.findViewById(R.id.btnClose);
        // The close button dismisses the window, which already runs the dismiss listener, and then
        // stops talk through closeTalkPopupWindow(true).
        btnClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View paramView) {
                mTalkPopupWindow.dismiss();
                mTalkPopupWindow = null;
                closeTalkPopupWindow(true);
            }
        });
        // Uses the same height rule as the pan-tilt pop-up: the screen height minus the video,
        // control and title bars, minus 200 px.
        int top = vg_play_window.getHeight() + mRealPlayControlRl.getHeight() + titlebar.getHeight();
        int height = mLocalInfo.getScreenHeight() - top - 200;
        mTalkPopupWindow = new PopupWindow(vg, -1, height, true);
        mTalkPopupWindow.setAnimationStyle(R.style.popwindowUpAnim);
        mTalkPopupWindow.setFocusable(true);
        mTalkPopupWindow.setOutsideTouchable(true);
        mTalkPopupWindow.showAsDropDown(view, 0, 0);
        // Any dismissal, including a tap outside, counts as the end of the conversation and stops
        // talk.
        mTalkPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                showToast("停止对话");
                mTalkPopupWindow = null;
                closeTalkPopupWindow(true);
            }

        });
        mTalkPopupWindow.update();
        tv_empty.setVisibility(View.INVISIBLE);
        ll_empty.setBackgroundColor(getResources().getColor(R.color.common_bg));
    }

    /**
     * With isStop true it also ends talk. With false it only removes the window, which is what
     * openTalkPopupWindow needs before showing a new one.
     */
    private void closeTalkPopupWindow(boolean isStop) {
        if (mTalkPopupWindow != null) {
            LogUtil.infoLog(TAG, "closeTalkPopupWindow");
            dismissPopWindow(mTalkPopupWindow);
            mTalkPopupWindow = null;
        }
        if (isStop) {
            stopVoiceTalk();//关闭对讲
        }
        tv_empty.setVisibility(View.VISIBLE);
        ll_empty.setBackgroundColor(getResources().getColor(R.color.bg_gray));
    }

    /**
     * Called from MyHandler with the SDK's error info. It closes talk first, then picks a message
     * by error code. Two groups of codes show the request-timeout and network-exception texts,
     * with the code passed along. Three codes have their own fixed texts, and any other code shows
     * the generic talk failure text with its code.
     */
    private void handleVoiceTalkFailed(ErrorInfo errorInfo) {
        LogUtil.debugLog(TAG, "Talkback failed. " + errorInfo.toString());
        closeTalkPopupWindow(true);
        switch (errorInfo.errorCode) {
            case 360001:
            case 360002:
            case 361001:
            case 361002:
                Utils.showToast(this, R.string.realplay_play_talkback_request_timeout, errorInfo.errorCode);
                break;

            case 382101:
            case 382102:
            case 382103:
                Utils.showToast(this, R.string.realplay_play_talkback_network_exception, errorInfo.errorCode);
                break;

            case 400901:
                Utils.showToast(this, R.string.realplay_fail_device_not_exist);
                break;

            case 400904:
                Utils.showToast(this, R.string.realplay_play_talkback_fail_ison);
                break;

            case 400905:
                Utils.showToast(this, R.string.realplay_play_talkback_fail_privacy);
                break;

            default:
                Utils.showToast(this, R.string.realplay_play_talkback_fail, errorInfo.errorCode);
                break;
        }
    }

    /**
     * Shows the device picker above the anchor. It opens only when no picker is showing and a
     * player already exists, so the picker stays closed until a player has been created.
     */
    private void openDevicePopupWindow(View view) {
        if (mDevicePopupWindow != null && mDevicePopupWindow.isShowing()) {
            return;
        }

        if (ezPlayer == null) {
            return;
        }

        LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        ViewGroup vg = (ViewGroup) layoutInflater.inflate(R.layout.pop_ez_device_list, null, true);
        RecyclerView recyclerView = vg.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        EZDeviceSelectListAdapter mAdapter = new EZDeviceSelectListAdapter(context, ezDeviceList, R.layout.item_ez_select_list);
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new EasyRVAdapter.OnItemClickListener<EZDeviceListBean>() {
            @Override
            public void onItemClick(View v, int position, EZDeviceListBean bean) {
                // A chosen row replaces every device identifier, updates the landscape title and
                // restarts playback on the new device. When the row has no passageway, cameraNo
                // keeps the previous device's channel.
                mDevicePopupWindow.dismiss();
                deviceId = bean.getDevice_id();
                chDeviceSerial = bean.getDevice_num();
                mDeviceName = bean.getDevice_name();
                tvTitleLand.setText(mDeviceName);
                deviceSerial = bean.getDeviceSerial();
                if (bean.getDevPassageway() != null && !bean.getDevPassageway().isEmpty()) {
                    cameraNo = bean.getDevPassageway().get(0).getChannelNo();
                }
                verifyCode = bean.getValidateCode();
                startPlayVideo();
            }
        });
        // The picker is 105 dp tall. showAsDropDown places it below the anchor, so the y offset
        // lifts it by its own height plus the anchor height plus 8 dp, leaving its bottom 8 dp
        // above the anchor. The x offset moves it 5 dp left. With density 2 the y offset is -(210
        // + anchor height + 16) px.
        int height = Utils.dip2px(this, 105);
        mDevicePopupWindow = new PopupWindow(vg, ViewGroup.LayoutParams.WRAP_CONTENT, height, true);
        mDevicePopupWindow.setBackgroundDrawable(new BitmapDrawable());

        mDevicePopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                mDevicePopupWindow = null;
                closeDevicePopupWindow();
            }
        });

        try {
            mDevicePopupWindow.showAsDropDown(view, -Utils.dip2px(this, 5), -(height + view.getHeight() + Utils.dip2px(this, 8)));
        } catch (Exception e) {
            e.printStackTrace();
            closeDevicePopupWindow();
        }

    }

    /**
     * Restores both switch icons, then dismisses and forgets the picker if it is still referenced.
     */
    private void closeDevicePopupWindow() {
        ibSwitch.setBackgroundResource(R.drawable.icon_qiehuan);
        ibSwitchLand.setBackgroundResource(R.drawable.icon_qiehuan);
        if (mDevicePopupWindow != null) {
            dismissPopWindow(mDevicePopupWindow);
            mDevicePopupWindow = null;
        }
    }

    /**
     * Switches between landscape full-screen and portrait based on isLand. It reads the display
     * size before the orientation request takes effect, so in landscape the portrait height
     * becomes the video width and the portrait width becomes its height. Portrait sets the video
     * height to three fifths of the display height using integer division: 1920 / 5 * 3 = 384 * 3
     * = 1152.
     */
    public void hengshu() {
        //1.高度设置成真个屏幕
        //竖屏，是3/5
        Display localDisplay = ((WindowManager) getSystemService("window")).getDefaultDisplay();
        LinearLayout.LayoutParams paramContentPlay = (LinearLayout.LayoutParams) vg_play_window.getLayoutParams();
        int heightTemp = localDisplay.getHeight();
        int widthTemp = localDisplay.getWidth();
        if (isLand) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            paramContentPlay.height = widthTemp;
            paramContentPlay.width = heightTemp;
            vg_play_window.setLayoutParams(paramContentPlay);
            titlebar.setVisibility(View.GONE);
            llLandTitle.setVisibility(View.VISIBLE);
            mRealPlayControlRl.setVisibility(View.VISIBLE);
            mRealPlayPlayIv.setMinimumWidth(60);
            mRealPlayPlayIv.setMinimumHeight(60);
            mRealPlayPlayIv.setImageResource(R.drawable.selector_ez_leave_message_play_land);
            Message message = new Message();
            message.what = HIDE_LAND_TITLE_NAVIGATE;
            // The landscape bars hide 2000 ms after this unless a tap on the video removes the
            // message first.
            myHandler.sendMessageDelayed(message, 2000);
        } else {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            paramContentPlay.height = heightTemp / 5 * 3;
            paramContentPlay.width = heightTemp;
            vg_play_window.setLayoutParams(paramContentPlay);
            titlebar.setVisibility(View.VISIBLE);
            llLandTitle.setVisibility(View.GONE);
            mRealPlayControlRl.setVisibility(View.GONE);
            mRealPlayPlayIv.setMinimumWidth(40);
            mRealPlayPlayIv.setMinimumHeight(40);
            mRealPlayPlayIv.setImageResource(R.drawable.selector_ez_leave_message_play);
        }
    }

    /**
     * Handles only a split-screen result with result code 1003 and non-null data. The serial,
     * name, verify code and camera number come from the extras; the camera number is 0 when
     * absent, which makes ptzOption skip commands. Playback then restarts on that camera.
     */
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == EZ_START_FENPING_REQUEST_OK && resultCode == 1003) {
            if (data != null) {
                deviceSerial = data.getStringExtra(EZ_DEVICE_SERIAL);
                mDeviceName = data.getStringExtra(POSITION_NAME);
                verifyCode = data.getStringExtra(EZ_VERIFICATION);
                cameraNo = data.getIntExtra(EZ_CAMERA_NO, 0);
                // The split screen hands back the serial; the camera's id and platform number are
                // those of the listed camera with that serial.
                for (EZDeviceListBean bean : ezDeviceList) {
                    // If several listed devices share the serial, the last match wins. With no
                    // match, deviceId and chDeviceSerial keep their old values.
                    if (TextUtils.equals(bean.getDeviceSerial(), deviceSerial)) {
                        deviceId = bean.getDevice_id();
                        chDeviceSerial = bean.getDevice_num();
                    }
                }
                tvTitleLand.setText(mDeviceName);
                startPlayVideo();
            }
        }
    }

    /**
     * Takes a picture of the current frame and sets it as the loading layout's background. A null
     * picture or a missing colour resource falls back to black. The bitmap stays in bmp so
     * onDestroy can recycle it.
     */
    private void capturePicAndShow() {
        try {
            bmp = null;
            bmp = ezPlayer.capturePicture();
            if (bmp != null) {
                BitmapDrawable bd = new BitmapDrawable(bmp);
                mRealPlayLoadingRl.setBackground(bd);
            } else {
                mRealPlayLoadingRl.setBackgroundColor(getResources().getColor(R.color.black));
            }
        } catch (Resources.NotFoundException e) {
            e.printStackTrace();
            mRealPlayLoadingRl.setBackgroundColor(getResources().getColor(R.color.black));
        }
    }

    /**
     * In landscape, Back first returns to portrait; the key event is then still passed on to the
     * superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        //横屏返回到竖屏
        if (keyCode == KeyEvent.KEYCODE_BACK && isLand) {
            llPtzLand.setVisibility(View.GONE);
            isLand = false;
            hengshu();
        }
        return super.onKeyDown(keyCode, keyEvent);
    }

    /**
     * Refreshes the device list whenever the activity restarts after being stopped, such as after
     * another screen covered it.
     */
    protected void onRestart() {
        super.onRestart();
        getListData();
    }

    @Override
    protected void onDestroy() {
        // Stops and releases the video player, releases the talk player, unregisters from App's
        // activity list and recycles the snapshot bitmap.
        super.onDestroy();
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
            ezPlayer.release();
        }
        if (ezTalk != null) {
            ezTalk.release();
        }
        App.removeSucceedClass(this);
        if (bmp != null) {
            bmp.recycle();
            bmp = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return false;
    }

    /**
     * Static handler that holds the activity only through a WeakReference, so queued player
     * messages do not keep a destroyed activity strongly reachable. It turns player codes into UI
     * state and forwards the loading-progress codes to the activity's own handleMessage.
     */
    public static class MyHandler extends Handler {
        private WeakReference<EZRealPlayActivity> activity = null;

        public MyHandler(EZRealPlayActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EZRealPlayActivity ezRealPlayActivity = activity.get();
            switch (msg.what) {
                // This code marks playback as running and switches to the playing UI.
                case 102:
                    ezRealPlayActivity.isPlay = true;
                    Toast.makeText(ezRealPlayActivity, "播放成功", Toast.LENGTH_SHORT).show();
                    ezRealPlayActivity.setRealPlaySuccessUI();
                    break;
                // This code carries an ErrorInfo. Only its description is shown to the user, and
                // playback is marked as stopped.
                case 103:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;
                    ezRealPlayActivity.isPlay = false;
                    Toast.makeText(ezRealPlayActivity, "播放失败:" + description, Toast.LENGTH_SHORT).show();
                    ezRealPlayActivity.setRealPlayStopUI();
                    break;
                // Expects a colon-separated pair of integers, but the parsed values are discarded.
                // Only a string that fails to parse, such as one without a colon, marks playback
                // as stopped.
                case 134:
                    try {
                        String[] split = ((String) msg.obj).split(":");
                        Integer.parseInt(split[0]);
                        Integer.parseInt(split[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ezRealPlayActivity.isPlay = false;
                        ezRealPlayActivity.setRealPlayStopUI();
                    }
                    break;
                case 125:
                case 126:
                case 127:
                    ezRealPlayActivity.handleMessage(msg);
                    break;
                // This code carries talk failure info, which handleVoiceTalkFailed turns into a
                // toast.
                case 114:
                    ezRealPlayActivity.handleVoiceTalkFailed((ErrorInfo) msg.obj);
                    break;
                case CLOSE_TIP_PIC:
                    ezRealPlayActivity.mRealPlayPtzDirectionIv.setVisibility(View.INVISIBLE);
                    break;
                // Timed message from hengshu or from a tap on the video; it hides the landscape
                // bars.
                case HIDE_LAND_TITLE_NAVIGATE:
                    ezRealPlayActivity.llLandTitle.setVisibility(View.GONE);
                    ezRealPlayActivity.mRealPlayControlRl.setVisibility(View.GONE);
                    break;
            }
        }
    }

}
