/*
 * Shows live video from up to four cameras at once and lets the user pick one to hand back to the
 * calling screen. onCreate reads a device id from the intent, creates one weak-reference handler
 * per slot, binds the views, and requests a device list whose first four entries fill the serial,
 * name, verification code and channel fields of slots 1 to 4. Playback starts only in slot 1. Each
 * slot's handler, on success or failure from its EZPlayer, starts the next slot, so streams open
 * in the order 1, 2, 3, 4. Surface callbacks attach and detach each player's SurfaceHolder whether
 * the surface or the player appears first. Tapping a video finishes with that slot's details as
 * the result, tapping a play icon restarts that slot, and onDestroy cancels the request and
 * releases each created player.
 */
package com.taldedor.nofire.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.base.BaseHttpResult;
import com.taldedor.nofire.bean.EZDeviceListBean;
import com.taldedor.nofire.helper.ErrorHelper;
import com.taldedor.nofire.helper.UserHelper;
import com.taldedor.nofire.http.HttpUtil;
import com.taldedor.nofire.util.NetUtils;
import com.taldedor.nofire.widget.loading.LoadingTextView;
import com.videogo.errorlayer.ErrorInfo;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Random;

/**
 * The activity itself is the SurfaceHolder callback for slot 1 only and the Handler.Callback
 * behind mHandler; slots 2 to 4 register anonymous surface callbacks in initView.
 */
public class EZFenPingRealPlayActivity extends BaseActivity implements SurfaceHolder.Callback, Handler.Callback {
    /**
     * Intent extra key read by initIntentData; its value is the id sent with the device-list
     * request.
     */
    private static final String DEVICE_ID = "DeviceId";
    /**
     * Every view group comes in four copies, one per slot, and the digit in a name pairs it with
     * the same-numbered player, holder, handler and device fields.
     */
    private RelativeLayout loading1, loading2, loading3, loading4;
    private TextView tvDate1, tvDate2, tvDate3, tvDate4;
    private TextView tvDeviceName1, tvDeviceName2, tvDeviceName3, tvDeviceName4;
    private ImageView ivPlay1, ivPlay2, ivPlay3, ivPlay4;
    private LoadingTextView loadingText1, loadingText2, loadingText3, loadingText4;
    private ImageView ivPageAnim1, ivPageAnim2, ivPageAnim3, ivPageAnim4;
    private SurfaceView surfaceView1, surfaceView2, surfaceView3, surfaceView4;
    private TextView tvTip1, tvTip2, tvTip3, tvTip4;
    private ImageButton ibBack;

    //设备列表
    private String mDeviceId;
    /**
     * Result code passed to setResult when a video is tapped, used in place of the platform's
     * RESULT_OK.
     */
    public static final int EZ_FENPING_RESULT_OK = 1003;
    private CardView cardView1, cardView2, cardView3, cardView4;

    //播放
    private SurfaceHolder surfaceHolder1 = null;
    private SurfaceHolder surfaceHolder2 = null;
    private SurfaceHolder surfaceHolder3 = null;
    private SurfaceHolder surfaceHolder4 = null;
    /**
     * One player per slot, null until that slot first passes its empty checks in startPlayVideoN;
     * it is released before being replaced and again in onDestroy.
     */
    private EZPlayer ezPlayer1;
    private EZPlayer ezPlayer2;
    private EZPlayer ezPlayer3;
    private EZPlayer ezPlayer4;
    /**
     * Built in initIntentData on the main thread with this activity as its callback; the
     * updateLoadingProgress methods post their delayed text changes through it, so those changes
     * run on the main thread.
     */
    private Handler mHandler = null;
    /**
     * Each slot handler is given to its player through setHandler, so player events for slot N
     * arrive in MyHandlerN, and handlers 1 to 3 start the next slot from there.
     */
    private MyHandler myHandler;
    private MyHandler2 myHandler2;
    private MyHandler3 myHandler3;
    private MyHandler4 myHandler4;
    /**
     * Kept from onSubscribe so onDestroy can cancel a list request that is still pending.
     */
    private Disposable listDisposable;

    //1
    private String deviceSerial1 = "";
    /**
     * Slot fields start as empty strings and channel 1; getListData overwrites them from list
     * entries 0 to 3, and an empty serial or code makes the matching start method return before
     * any player is created.
     */
    private String mDeviceName1;//设备名称
    private String verifyCode1 = "";
    private int cameraNo1 = 1;
    //2
    private String deviceSerial2 = "";
    private String mDeviceName2;//设备名称
    private String verifyCode2 = "";
    private int cameraNo2 = 1;
    //3
    private String deviceSerial3 = "";
    private String mDeviceName3;//设备名称
    private String verifyCode3 = "";
    private int cameraNo3 = 1;
    //4
    private String deviceSerial4 = "";
    private String mDeviceName4;//设备名称
    private String verifyCode4 = "";
    private int cameraNo4 = 1;

    /**
     * Adds no extras, so with this launcher mDeviceId stays null and getListData shows its toast
     * without making a request.
     */
    public static void startActivity(Context mContext) {
        Intent intent = new Intent();
        intent.setClass(mContext, EZFenPingRealPlayActivity.class);
        mContext.startActivity(intent);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ez_fenping_play_layout);
        // Order matters: the handlers must exist before setData can lead to setHandler calls, and
        // the views must be bound before the list response writes names into tvDeviceNameN.
        initIntentData();
        initView();
        setData();
    }

    private void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            mDeviceId = intent.getStringExtra(DEVICE_ID);
        }
        // The no-looper Handler constructor binds to the current thread's looper, which is the
        // main thread here in onCreate.
        mHandler = new Handler(this);
        myHandler = new MyHandler(EZFenPingRealPlayActivity.this);
        myHandler2 = new MyHandler2(EZFenPingRealPlayActivity.this);
        myHandler3 = new MyHandler3(EZFenPingRealPlayActivity.this);
        myHandler4 = new MyHandler4(EZFenPingRealPlayActivity.this);
    }

    /**
     * Binds all slot views, then registers the surface callbacks and click listeners; it must run
     * before any player is created, because the start methods read surfaceHolderN.
     */
    private void initView() {
        cardView1 = findViewById(R.id.cardView1);
        cardView2 = findViewById(R.id.cardView2);
        cardView3 = findViewById(R.id.cardView3);
        cardView4 = findViewById(R.id.cardView4);
        surfaceView1 = findViewById(R.id.surfaceView1);
        surfaceView2 = findViewById(R.id.surfaceView2);
        surfaceView3 = findViewById(R.id.surfaceView3);
        surfaceView4 = findViewById(R.id.surfaceView4);

        tvDate1 = findViewById(R.id.tvDate1);
        tvDate2 = findViewById(R.id.tvDate2);
        tvDate3 = findViewById(R.id.tvDate3);
        tvDate4 = findViewById(R.id.tvDate4);

        tvDeviceName1 = findViewById(R.id.tvDeviceName1);
        tvDeviceName2 = findViewById(R.id.tvDeviceName2);
        tvDeviceName3 = findViewById(R.id.tvDeviceName3);
        tvDeviceName4 = findViewById(R.id.tvDeviceName4);

        loading1 = findViewById(R.id.loading1);
        loading2 = findViewById(R.id.loading2);
        loading3 = findViewById(R.id.loading3);
        loading4 = findViewById(R.id.loading4);

        ivPlay1 = findViewById(R.id.ivPlay1);
        ivPlay2 = findViewById(R.id.ivPlay2);
        ivPlay3 = findViewById(R.id.ivPlay3);
        ivPlay4 = findViewById(R.id.ivPlay4);

        tvTip1 = findViewById(R.id.tvTip1);
        tvTip2 = findViewById(R.id.tvTip2);
        tvTip3 = findViewById(R.id.tvTip3);
        tvTip4 = findViewById(R.id.tvTip4);

        loadingText1 = findViewById(R.id.loadingText1);
        loadingText2 = findViewById(R.id.loadingText2);
        loadingText3 = findViewById(R.id.loadingText3);
        loadingText4 = findViewById(R.id.loadingText4);

        ivPageAnim1 = findViewById(R.id.ivPageAnim1);
        ivPageAnim2 = findViewById(R.id.ivPageAnim2);
        ivPageAnim3 = findViewById(R.id.ivPageAnim3);
        ivPageAnim4 = findViewById(R.id.ivPageAnim4);

        ibBack = findViewById(R.id.ibBack);

        // The holder is stored at once so a player created before surfaceCreated still gets a
        // holder; surfaceCreated below replaces it with the one the system passes.
        surfaceHolder1 = surfaceView1.getHolder();//通过SurfaceView获取视频进行播放
        surfaceHolder1.addCallback(this);
        surfaceHolder2 = surfaceView2.getHolder();//通过SurfaceView获取视频进行播放
        // Slot 2 to 4 callbacks follow the same rule as slot 1: hand the surface to the player if
        // it exists, and always record the holder for a player created later.
        surfaceHolder2.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                // If the surface appears after the player exists, pass it over now; otherwise
                // startPlayVideo2 picks up surfaceHolder2 when it creates the player.
                if (ezPlayer2 != null) {
                    ezPlayer2.setSurfaceHold(holder);
                }
                surfaceHolder2 = holder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Detach before the surface goes away so the player is not left with a holder for
                // a destroyed surface; clearing the field means a player created next starts with
                // a null holder until surfaceCreated runs again.
                if (ezPlayer2 != null) {
                    ezPlayer2.setSurfaceHold(null);
                }
                surfaceHolder2 = null;
            }
        });
        surfaceHolder3 = surfaceView3.getHolder();//通过SurfaceView获取视频进行播放
        surfaceHolder3.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (ezPlayer3 != null) {
                    ezPlayer3.setSurfaceHold(holder);
                }
                surfaceHolder3 = holder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (ezPlayer3 != null) {
                    ezPlayer3.setSurfaceHold(null);
                }
                surfaceHolder3 = null;
            }
        });
        surfaceHolder4 = surfaceView4.getHolder();//通过SurfaceView获取视频进行播放
        surfaceHolder4.addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (ezPlayer4 != null) {
                    ezPlayer4.setSurfaceHold(holder);
                }
                surfaceHolder4 = holder;
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (ezPlayer4 != null) {
                    ezPlayer4.setSurfaceHold(null);
                }
                surfaceHolder4 = null;
            }
        });

        // All taps go through one listener that switches on the view id: back, the four play icons
        // and the four video surfaces.
        ibBack.setOnClickListener(onSingleClickListener);
        ivPlay1.setOnClickListener(onSingleClickListener);
        ivPlay2.setOnClickListener(onSingleClickListener);
        ivPlay3.setOnClickListener(onSingleClickListener);
        ivPlay4.setOnClickListener(onSingleClickListener);
        surfaceView1.setOnClickListener(onSingleClickListener);
        surfaceView2.setOnClickListener(onSingleClickListener);
        surfaceView3.setOnClickListener(onSingleClickListener);
        surfaceView4.setOnClickListener(onSingleClickListener);
    }


    private void setData() {
        getListData();
    }

    //获取分屏设备列表
    private void getListData() {
        // Without a device id no request is made and no player is started; the user only sees a
        // toast.
        if (TextUtils.isEmpty(mDeviceId)) {
            showToast("设备异常，请重新登录");
            return;
        }
        // showLoading is matched by cancelLoading in onNext, onError and onComplete, so every
        // outcome of the request closes the indicator.
        showLoading();
        // The request runs on the io scheduler and its results arrive on the main thread, which
        // onNext needs because it writes into TextViews.
        HttpUtil.request().getEZDeviceList(UserHelper.getToken(), UserHelper.getSid(), mDeviceId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<BaseHttpResult<List<EZDeviceListBean>>>() {

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Stored so onDestroy can dispose it and stop callbacks from touching
                        // views after the activity is gone.
                        listDisposable = d;
                    }

                    @Override
                    public void onNext(BaseHttpResult<List<EZDeviceListBean>> bean) {
                        cancelLoading();
                        List<EZDeviceListBean> data = bean.data;
                        // Only a zero code with a non-empty list plays anything; any other
                        // response ends after cancelLoading with no message and no player.
                        if (bean.code == 0 && (data != null && data.size() > 0)) {
                            // Entries map to slots by index, so entry 0 fills slot 1 and entry 3
                            // fills slot 4, and entries after index 3 are ignored. With a list of
                            // two, slots 3 and 4 keep empty serials, and their start methods later
                            // return early.
                            for (int i = 0; i < data.size(); i++) {
                                if (i == 0) {
                                    verifyCode1 = data.get(i).getValidateCode();
                                    mDeviceName1 = data.get(i).getDevice_name();
                                    deviceSerial1 = data.get(i).getDeviceSerial();
                                    tvDeviceName1.setText(mDeviceName1);
                                    // The channel is taken from the first passageway only; with a
                                    // null or empty passageway list the slot keeps its current
                                    // value, which is 1 on the first load.
                                    if (data.get(i).getDevPassageway() != null && !data.get(i).getDevPassageway().isEmpty()) {
                                        cameraNo1 = data.get(i).getDevPassageway().get(0).getChannelNo();
                                    }
                                } else if (i == 1) {
                                    verifyCode2 = data.get(i).getValidateCode();
                                    mDeviceName2 = data.get(i).getDevice_name();
                                    deviceSerial2 = data.get(i).getDeviceSerial();
                                    tvDeviceName2.setText(mDeviceName2);
                                    if (data.get(i).getDevPassageway() != null && !data.get(i).getDevPassageway().isEmpty()) {
                                        cameraNo2 = data.get(i).getDevPassageway().get(0).getChannelNo();
                                    }
                                } else if (i == 2) {
                                    verifyCode3 = data.get(i).getValidateCode();
                                    mDeviceName3 = data.get(i).getDevice_name();
                                    deviceSerial3 = data.get(i).getDeviceSerial();
                                    tvDeviceName3.setText(mDeviceName3);
                                    if (data.get(i).getDevPassageway() != null && !data.get(i).getDevPassageway().isEmpty()) {
                                        cameraNo3 = data.get(i).getDevPassageway().get(0).getChannelNo();
                                    }
                                } else if (i == 3) {
                                    verifyCode4 = data.get(i).getValidateCode();
                                    mDeviceName4 = data.get(i).getDevice_name();
                                    deviceSerial4 = data.get(i).getDeviceSerial();
                                    tvDeviceName4.setText(mDeviceName4);
                                    if (data.get(i).getDevPassageway() != null && !data.get(i).getDevPassageway().isEmpty()) {
                                        cameraNo4 = data.get(i).getDevPassageway().get(0).getChannelNo();
                                    }
                                }
                            }

                            // Only slot 1 is started here; slots 2 to 4 start one after another
                            // from the handler chain.
                            startPlayVideo();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancelLoading();
                        // Network and parse errors go to ErrorHelper; no player is started and the
                        // slot fields keep their defaults.
                        ErrorHelper.handle(context, e);
                    }

                    @Override
                    public void onComplete() {
                        cancelLoading();
                    }
                });
    }

    /**
     * 监听SurfaceHolder创建时的回调
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Same rule as the slot 2 to 4 callbacks, applied to ezPlayer1 and surfaceHolder1.
        if (ezPlayer1 != null) {
            ezPlayer1.setSurfaceHold(holder);
        }
        surfaceHolder1 = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (ezPlayer1 != null) {
            ezPlayer1.setSurfaceHold(null);
        }
        surfaceHolder1 = null;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Runs both when MyHandler forwards codes 125 to 127 and as mHandler's callback. Returning
        // false lets the Handler's own handleMessage run as well, and progress is dropped once the
        // activity is finishing.
        if (isFinishing()) {
            return false;
        }
        // Codes 125, 126 and 127 move slot 1's text to 40, 60 and 80 percent; 123, 124 and any
        // other code leave the UI unchanged.
        switch (msg.what) {
            case 123:
                break;
            case 124:
                break;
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

    /**
     * 开始播放视频
     */
    private void startPlayVideo() {
        // When offline the method returns before touching ezPlayer1, so a player that is already
        // running is left as it is.
        if (!NetUtils.isConnected(this)) {
            showToast(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        // The old player is stopped and released first so a restart from ivPlay1 replaces it
        // instead of adding a second player for the same slot.
        if (ezPlayer1 != null) {
            ezPlayer1.stopRealPlay();//如果现在ezPlayer的通道有播放,则先停止播放
            ezPlayer1.release();//先回收掉ezPlayer
        }
        // With no serial or code the slot's UI is left as it was and the chain to slot 2 never
        // starts, since that chain is driven only by ezPlayer1's events.
        if (TextUtils.isEmpty(deviceSerial1) || TextUtils.isEmpty(verifyCode1)) {
            return;
        }

        // The verify code, event handler and surface are all set before startRealPlay. The holder
        // may still be null here, in which case surfaceCreated supplies it later.
        ezPlayer1 = EZOpenSDK.getInstance().createPlayer(deviceSerial1, cameraNo1);
        ezPlayer1.setPlayVerifyCode(verifyCode1);
        ezPlayer1.setHandler(myHandler);
        ezPlayer1.setSurfaceHold(surfaceHolder1);
        if (null != ezPlayer1) {
            setRealPlayLoadingUI();
            ezPlayer1.startRealPlay();
        }
        // The loading text starts at 0%; from there it moves only through the delayed random bump
        // and the 125 to 127 codes forwarded by MyHandler.
        updateLoadingProgress(0);
    }

    private void startPlayVideo2() {
        if (!NetUtils.isConnected(this)) {
            showToast(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        if (ezPlayer2 != null) {
            ezPlayer2.stopRealPlay();//如果现在ezPlayer的通道有播放,则先停止播放
            ezPlayer2.release();//先回收掉ezPlayer
        }
        if (TextUtils.isEmpty(deviceSerial2) || TextUtils.isEmpty(verifyCode2)) {
            return;
        }
        // cardView2 is made visible only after the network and empty checks pass, so a slot with
        // no device does not reach this line.
        cardView2.setVisibility(View.VISIBLE);

        ezPlayer2 = EZOpenSDK.getInstance().createPlayer(deviceSerial2, cameraNo2);
        ezPlayer2.setPlayVerifyCode(verifyCode2);
        ezPlayer2.setHandler(myHandler2);
        ezPlayer2.setSurfaceHold(surfaceHolder2);
        if (null != ezPlayer2) {
            setRealPlayLoadingUI2();
            ezPlayer2.startRealPlay();
        }
        // This is slot 2's only progress call; it shows 0%, and after 500 ms it shows a value from
        // 0% to 19%.
        updateLoadingProgress2(0);
    }

    private void startPlayVideo3() {
        if (!NetUtils.isConnected(this)) {
            showToast(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        if (ezPlayer3 != null) {
            ezPlayer3.stopRealPlay();//如果现在ezPlayer的通道有播放,则先停止播放
            ezPlayer3.release();//先回收掉ezPlayer
        }
        if (TextUtils.isEmpty(deviceSerial3) || TextUtils.isEmpty(verifyCode3)) {
            return;
        }
        // Same sequence as slot 2: show the card, create the player for the slot's serial and
        // channel, then start it.
        cardView3.setVisibility(View.VISIBLE);
        ezPlayer3 = EZOpenSDK.getInstance().createPlayer(deviceSerial3, cameraNo3);
        ezPlayer3.setPlayVerifyCode(verifyCode3);
        ezPlayer3.setHandler(myHandler3);
        ezPlayer3.setSurfaceHold(surfaceHolder3);
        if (null != ezPlayer3) {
            setRealPlayLoadingUI3();
            ezPlayer3.startRealPlay();
        }
        updateLoadingProgress3(0);
    }

    private void startPlayVideo4() {
        if (!NetUtils.isConnected(this)) {
            showToast(getString(R.string.realplay_play_fail_becauseof_network));
            return;
        }
        if (ezPlayer4 != null) {
            ezPlayer4.stopRealPlay();//如果现在ezPlayer的通道有播放,则先停止播放
            ezPlayer4.release();//先回收掉ezPlayer
        }
        if (TextUtils.isEmpty(deviceSerial4) || TextUtils.isEmpty(verifyCode4)) {
            return;
        }
        // Slot 4 ends the chain: MyHandler4 starts no further slot after this player reports.
        cardView4.setVisibility(View.VISIBLE);
        ezPlayer4 = EZOpenSDK.getInstance().createPlayer(deviceSerial4, cameraNo4);
        ezPlayer4.setPlayVerifyCode(verifyCode4);
        ezPlayer4.setHandler(myHandler4);
        ezPlayer4.setSurfaceHold(surfaceHolder4);
        if (null != ezPlayer4) {
            setRealPlayLoadingUI4();
            ezPlayer4.startRealPlay();
        }
        updateLoadingProgress4(0);
    }

    /**
     * 停止播放视频
     */
    private void stopPlayVideo() {
        if (ezPlayer1 != null) {
            ezPlayer1.stopRealPlay();
        }
        setRealPlayStopUI();
        if (ezPlayer2 != null) {
            ezPlayer2.stopRealPlay();
        }
        setRealPlayStopUI2();
        if (ezPlayer3 != null) {
            ezPlayer3.stopRealPlay();
        }
        setRealPlayStopUI3();
        if (ezPlayer4 != null) {
            ezPlayer4.stopRealPlay();
        }
        setRealPlayStopUI4();
    }

    /**
     * 更新开始播放UI
     */
    private void setRealPlayLoadingUI() {
        // Each slot's three setRealPlay*UI wrappers only forward to its setStartloading,
        // setStopLoading or setLoadingSuccess method.
        setStartloading();
    }

    /**
     * 更新停止播放的UI
     */
    private void setRealPlayStopUI() {
        setStopLoading();
    }

    /**
     * 更新播放成功的UI
     */
    private void setRealPlaySuccessUI() {
        setLoadingSuccess();
    }

    /**
     * 开始加载
     */
    private void setStartloading() {
        // Loading state: the overlay is shown with its percent text, and the tip and play icon are
        // hidden so the slot cannot be restarted mid-load from the icon.
        loading1.setVisibility(View.VISIBLE);
        tvTip1.setVisibility(View.GONE);
        loadingText1.setVisibility(View.VISIBLE);
        ivPlay1.setVisibility(View.GONE);
    }

    /**
     * 设置停止时加载的UI
     */
    public void setStopLoading() {
        // Stopped state: the overlay stays with the play icon visible, so tapping ivPlay1 calls
        // startPlayVideo again.
        loading1.setVisibility(View.VISIBLE);
        tvTip1.setVisibility(View.GONE);
        loadingText1.setVisibility(View.GONE);
        ivPlay1.setVisibility(View.VISIBLE);
    }

    /**
     * 加载成功
     */
    private void setLoadingSuccess() {
        // INVISIBLE rather than GONE hides the overlay but keeps its space in the layout while the
        // video shows through.
        loading1.setVisibility(View.INVISIBLE);
        tvTip1.setVisibility(View.GONE);
        loadingText1.setVisibility(View.GONE);
        ivPlay1.setVisibility(View.GONE);
    }

    /**
     * 更新loading的进度
     *
     * @param progress
     */
    private void updateLoadingProgress(final int progress) {
        // The tag records the latest progress value, so a delayed runnable can tell whether a
        // newer update came in after it was posted.
        loadingText1.setTag(progress);
        loadingText1.setText(progress + "%");
        // Posted on mHandler, so the text change runs on the main thread 500 ms later.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingText1 != null) {
                    Integer integer = (Integer) loadingText1.getTag();
                    // The boxed tag is unboxed for a by-value comparison. Example: updates of 40
                    // and then 60 within 500 ms leave the tag at 60, so the runnable posted for 40
                    // finds 60 and does nothing.
                    if (integer != null && integer == progress) {
                        //判断Tag没有变化，如果没有就累加
                        Random r = new Random();
                        // nextInt(20) returns 0 to 19, so progress 80 ends up shown as any value
                        // from 80% to 99%.
                        int i = r.nextInt(20);
                        loadingText1.setText((progress + i) + "%");
                    }
                }
            }
        }, 500);
    }

    //分屏更新UI
    private void setRealPlayLoadingUI2() {
        // The slot 2 to 4 UI methods mirror slot 1's, working on that slot's loading overlay, tip,
        // percent text and play icon.
        setStartloading2();
    }

    private void setRealPlayStopUI2() {
        setStopLoading2();
    }

    private void setRealPlaySuccessUI2() {
        setLoadingSuccess2();
    }

    /**
     * 开始加载
     */
    private void setStartloading2() {
        loading2.setVisibility(View.VISIBLE);
        tvTip2.setVisibility(View.GONE);
        loadingText2.setVisibility(View.VISIBLE);
        ivPlay2.setVisibility(View.GONE);
    }

    /**
     * 设置停止时加载的UI
     */
    public void setStopLoading2() {
        loading2.setVisibility(View.VISIBLE);
        tvTip2.setVisibility(View.GONE);
        loadingText2.setVisibility(View.GONE);
        ivPlay2.setVisibility(View.VISIBLE);
    }

    /**
     * 加载成功
     */
    private void setLoadingSuccess2() {
        loading2.setVisibility(View.INVISIBLE);
        tvTip2.setVisibility(View.GONE);
        loadingText2.setVisibility(View.GONE);
        ivPlay2.setVisibility(View.GONE);
    }

    /**
     * 更新loading的进度
     *
     * @param progress
     */
    private void updateLoadingProgress2(final int progress) {
        // Same tag check as updateLoadingProgress, applied to loadingText2.
        loadingText2.setTag(progress);
        loadingText2.setText(progress + "%");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingText2 != null) {
                    Integer integer = (Integer) loadingText2.getTag();
                    if (integer != null && integer == progress) {
                        //判断Tag没有变化，如果没有就累加
                        Random r = new Random();
                        int i = r.nextInt(20);
                        loadingText2.setText((progress + i) + "%");
                    }
                }
            }
        }, 500);
    }

    private void setRealPlayLoadingUI3() {
        setStartloading3();
    }

    private void setRealPlayStopUI3() {
        setStopLoading3();
    }

    private void setRealPlaySuccessUI3() {
        setLoadingSuccess3();
    }

    /**
     * 开始加载
     */
    private void setStartloading3() {
        loading3.setVisibility(View.VISIBLE);
        tvTip3.setVisibility(View.GONE);
        loadingText3.setVisibility(View.VISIBLE);
        ivPlay3.setVisibility(View.GONE);
    }

    /**
     * 设置停止时加载的UI
     */
    public void setStopLoading3() {
        loading3.setVisibility(View.VISIBLE);
        tvTip3.setVisibility(View.GONE);
        loadingText3.setVisibility(View.GONE);
        ivPlay3.setVisibility(View.VISIBLE);
    }

    /**
     * 加载成功
     */
    private void setLoadingSuccess3() {
        loading3.setVisibility(View.INVISIBLE);
        tvTip3.setVisibility(View.GONE);
        loadingText3.setVisibility(View.GONE);
        ivPlay3.setVisibility(View.GONE);
    }

    /**
     * 更新loading的进度
     *
     * @param progress
     */
    private void updateLoadingProgress3(final int progress) {
        // Same tag check as updateLoadingProgress, applied to loadingText3.
        loadingText3.setTag(progress);
        loadingText3.setText(progress + "%");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingText3 != null) {
                    Integer integer = (Integer) loadingText3.getTag();
                    if (integer != null && integer == progress) {
                        //判断Tag没有变化，如果没有就累加
                        Random r = new Random();
                        int i = r.nextInt(20);
                        loadingText3.setText((progress + i) + "%");
                    }
                }
            }
        }, 500);
    }

    private void setRealPlayLoadingUI4() {
        setStartloading4();
    }

    private void setRealPlayStopUI4() {
        setStopLoading4();
    }

    private void setRealPlaySuccessUI4() {
        setLoadingSuccess4();
    }

    /**
     * 开始加载
     */
    private void setStartloading4() {
        loading4.setVisibility(View.VISIBLE);
        tvTip4.setVisibility(View.GONE);
        loadingText4.setVisibility(View.VISIBLE);
        ivPlay4.setVisibility(View.GONE);
    }

    /**
     * 设置停止时加载的UI
     */
    public void setStopLoading4() {
        loading4.setVisibility(View.VISIBLE);
        tvTip4.setVisibility(View.GONE);
        loadingText4.setVisibility(View.GONE);
        ivPlay4.setVisibility(View.VISIBLE);
    }

    /**
     * 加载成功
     */
    private void setLoadingSuccess4() {
        loading4.setVisibility(View.INVISIBLE);
        tvTip4.setVisibility(View.GONE);
        loadingText4.setVisibility(View.GONE);
        ivPlay4.setVisibility(View.GONE);
    }

    /**
     * 更新loading的进度
     *
     * @param progress
     */
    private void updateLoadingProgress4(final int progress) {
        // Same tag check as updateLoadingProgress, applied to loadingText4.
        loadingText4.setTag(progress);
        loadingText4.setText(progress + "%");
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (loadingText4 != null) {
                    Integer integer = (Integer) loadingText4.getTag();
                    if (integer != null && integer == progress) {
                        //判断Tag没有变化，如果没有就累加
                        Random r = new Random();
                        int i = r.nextInt(20);
                        loadingText4.setText((progress + i) + "%");
                    }
                }
            }
        }, 500);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling the pending list request stops onNext from writing into views or creating
        // players after destroy.
        if (listDisposable != null) {
            listDisposable.dispose();
        }
        // Each player that was created is stopped and then released; null slots, those that never
        // passed their checks, are skipped.
        for (EZPlayer player : new EZPlayer[]{ezPlayer1, ezPlayer2, ezPlayer3, ezPlayer4}) {
            if (player != null) {
                player.stopRealPlay();
                player.release();
            }
        }
    }

    private OnSingleClickListener onSingleClickListener = new OnSingleClickListener() {

        @Override
        public void onSingleClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                // Back finishes without calling setResult, so the caller gets the platform's
                // default cancelled result.
                case R.id.ibBack:
                    //返回键
                    finish();
                    break;
                case R.id.surfaceView1:
                    // The caller receives the slot's serial, name, verification code and channel
                    // under these keys. A slot that was never filled returns an empty serial and
                    // code, a null name and channel 1.
                    intent.putExtra("ezDeviceSerial", deviceSerial1);
                    intent.putExtra("positionName", mDeviceName1);
                    intent.putExtra("ezVerification", verifyCode1);
                    intent.putExtra("ezCameraNo", cameraNo1);

                    // The result uses EZ_FENPING_RESULT_OK, not the platform's RESULT_OK, so
                    // callers must compare against this constant.
                    setResult(EZ_FENPING_RESULT_OK, intent);
                    finish();
                    break;
                case R.id.surfaceView2:
                    intent.putExtra("ezDeviceSerial", deviceSerial2);
                    intent.putExtra("positionName", mDeviceName2);
                    intent.putExtra("ezVerification", verifyCode2);
                    intent.putExtra("ezCameraNo", cameraNo2);

                    setResult(EZ_FENPING_RESULT_OK, intent);
                    finish();
                    break;
                case R.id.surfaceView3:
                    intent.putExtra("ezDeviceSerial", deviceSerial3);
                    intent.putExtra("positionName", mDeviceName3);
                    intent.putExtra("ezVerification", verifyCode3);
                    intent.putExtra("ezCameraNo", cameraNo3);

                    setResult(EZ_FENPING_RESULT_OK, intent);
                    finish();
                    break;
                case R.id.surfaceView4:
                    intent.putExtra("ezDeviceSerial", deviceSerial4);
                    intent.putExtra("positionName", mDeviceName4);
                    intent.putExtra("ezVerification", verifyCode4);
                    intent.putExtra("ezCameraNo", cameraNo4);

                    setResult(EZ_FENPING_RESULT_OK, intent);
                    finish();
                    break;
                // A play-icon tap restarts only that slot, but restarting slot 1 also restarts
                // slots 2 to 4, because its handler chains onward again on success or failure.
                case R.id.ivPlay1:
                    startPlayVideo();
                    break;
                case R.id.ivPlay2:
                    startPlayVideo2();
                    break;
                case R.id.ivPlay3:
                    startPlayVideo3();
                    break;
                case R.id.ivPlay4:
                    startPlayVideo4();
                    break;
                default:
                    break;
            }
        }
    };

    private OnDoubleClickListener onDoubleClickListener = new OnDoubleClickListener() {
        @Override
        public void onMultiClick(View v) {
            v.getId();
        }
    };

    /**
     * 实例化避免内存泄漏
     */
    public static class MyHandler extends Handler {
        /**
         * A weak reference, so a queued player message does not keep a finished activity in
         * memory.
         */
        private WeakReference<EZFenPingRealPlayActivity> activity;

        public MyHandler(EZFenPingRealPlayActivity activity) {
            this.activity = new WeakReference<>(activity);
        }


        //在Activity中获得消息，更新资源信息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This is a weak reference, so get() can return null once the activity has been
            // collected. Messages for a collected or destroyed activity are dropped.
            EZFenPingRealPlayActivity realPlayActivity = activity.get();
            if (realPlayActivity == null || realPlayActivity.isDestroyed()) {
                return;
            }
            switch (msg.what) {
                /** 播放成功*/
                case 102:
                    // On success slot 1 shows its video, and then slot 2 is started, so the
                    // streams open one at a time rather than all together.
                    Toast.makeText(realPlayActivity, "播放成功", Toast.LENGTH_SHORT).show();
                    realPlayActivity.setRealPlaySuccessUI();
                    realPlayActivity.startPlayVideo2();
                    break;
                /** 播放失败*/
                case 103:
                    // msg.obj is cast to ErrorInfo, and only its description reaches the toast.
                    // The chain still moves on to slot 2, so one failing camera does not stop the
                    // others from starting.
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;
                    Toast.makeText(realPlayActivity, "播放失败:" + description, Toast.LENGTH_SHORT).show();
                    realPlayActivity.setRealPlayStopUI();
                    realPlayActivity.startPlayVideo2();
                    break;
                /** 播放进度*/
                case 134:
                    try {
                        // msg.obj is split as two colon-separated integers whose values are parsed
                        // and then discarded. "3:7" changes nothing, while "3" throws on ctr[1]
                        // and a null obj throws on split; both are caught and send slot 1 back to
                        // its play icon.
                        String[] ctr = ((String) msg.obj).split(":");
                        int progress = Integer.parseInt(ctr[0]);
                        Integer.parseInt(ctr[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        realPlayActivity.setRealPlayStopUI();
                    }
                    break;
                // These codes are handed to the activity's handleMessage, which moves slot 1's
                // percent text to 40, 60 or 80.
                case 125:
                case 126:
                case 127:
                    realPlayActivity.handleMessage(msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles player events for slot 2 the same way MyHandler handles slot 1, then starts slot 3;
     * it does not forward codes 125 to 127.
     */
    public static class MyHandler2 extends Handler {
        private WeakReference<EZFenPingRealPlayActivity> activity;

        public MyHandler2(EZFenPingRealPlayActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        //在Activity中获得消息，更新资源信息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EZFenPingRealPlayActivity realPlayActivity = activity.get();
            switch (msg.what) {
                /** 播放成功*/
                case 102:
                    Toast.makeText(realPlayActivity, "播放成功", Toast.LENGTH_SHORT).show();
                    realPlayActivity.setRealPlaySuccessUI2();
                    // Success in slot 2 hands off to slot 3.
                    realPlayActivity.startPlayVideo3();
                    break;
                /** 播放失败*/
                case 103:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;
                    Toast.makeText(realPlayActivity, "播放失败:" + description, Toast.LENGTH_SHORT).show();
                    realPlayActivity.setRealPlayStopUI2();
                    // Failure in slot 2 still hands off to slot 3.
                    realPlayActivity.startPlayVideo3();
                    break;
                /** 播放进度*/
                case 134:
                    try {
                        // Same colon-split parse as slot 1; a parse failure resets slot 2 to its
                        // play icon.
                        String[] ctr = ((String) msg.obj).split(":");
                        int progress = Integer.parseInt(ctr[0]);
                        Integer.parseInt(ctr[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        realPlayActivity.setRealPlayStopUI2();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles player events for slot 3 and, on success or failure, starts slot 4.
     */
    public static class MyHandler3 extends Handler {
        private WeakReference<EZFenPingRealPlayActivity> activity;

        public MyHandler3(EZFenPingRealPlayActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        //在Activity中获得消息，更新资源信息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EZFenPingRealPlayActivity realPlayActivity = activity.get();
            switch (msg.what) {
                /** 播放成功*/
                case 102:
                    Toast.makeText(realPlayActivity, "播放成功", Toast.LENGTH_SHORT).show();
                    realPlayActivity.setRealPlaySuccessUI3();
                    // Success in slot 3 hands off to slot 4.
                    realPlayActivity.startPlayVideo4();
                    break;
                /** 播放失败*/
                case 103:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;
                    Toast.makeText(realPlayActivity, "播放失败:" + description, Toast.LENGTH_SHORT).show();
                    realPlayActivity.setRealPlayStopUI3();
                    // Failure in slot 3 still hands off to slot 4.
                    realPlayActivity.startPlayVideo4();
                    break;
                /** 播放进度*/
                case 134:
                    try {
                        String[] ctr = ((String) msg.obj).split(":");
                        int progress = Integer.parseInt(ctr[0]);
                        Integer.parseInt(ctr[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        realPlayActivity.setRealPlayStopUI3();
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Handles player events for slot 4. As the end of the chain, it only updates slot 4's overlay
     * and starts no other slot.
     */
    public static class MyHandler4 extends Handler {
        private WeakReference<EZFenPingRealPlayActivity> activity;

        public MyHandler4(EZFenPingRealPlayActivity activity) {
            this.activity = new WeakReference<>(activity);
        }

        //在Activity中获得消息，更新资源信息
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            EZFenPingRealPlayActivity realPlayActivity = activity.get();
            switch (msg.what) {
                /** 播放成功*/
                case 102:
                    Toast.makeText(realPlayActivity, "播放成功", Toast.LENGTH_SHORT).show();
                    realPlayActivity.setRealPlaySuccessUI4();
                    break;
                /** 播放失败*/
                case 103:
                    ErrorInfo errorInfo = (ErrorInfo) msg.obj;
                    int errorCode = errorInfo.errorCode;
                    String moduleCode = errorInfo.moduleCode;
                    String description = errorInfo.description;
                    String sulution = errorInfo.sulution;
                    Toast.makeText(realPlayActivity, "播放失败:" + description, Toast.LENGTH_SHORT).show();
                    // On failure slot 4 just shows its play icon, and a tap on ivPlay4 restarts
                    // only this slot.
                    realPlayActivity.setRealPlayStopUI4();
                    break;
                /** 播放进度*/
                case 134:
                    try {
                        String[] ctr = ((String) msg.obj).split(":");
                        int progress = Integer.parseInt(ctr[0]);
                        Integer.parseInt(ctr[1]);
                    } catch (Exception e) {
                        e.printStackTrace();
                        realPlayActivity.setRealPlayStopUI4();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
