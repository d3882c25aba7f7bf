/*
 * Plays back recorded video of one camera channel for a chosen day. onCreate binds the views,
 * reads the screen size, then builds a PlayManagerProxy on the PlayWindow and calls queryRecord.
 * queryRecord fetches that day's records in the background; on success it rebuilds the file list
 * and seek bar range, then adds a camera and starts playback. Player status and time callbacks are
 * posted as messages to mPlayBackHander, which stops playback on errors and moves the seek bar,
 * while dragging the bar seeks the player. A CalendarDialog gets per-month record markers from
 * queryRecordDate and picks a new day through onDateSelect; screenshot and recording run only
 * after their permission request is granted.
 */
package com.taldedor.nofire.activity.dh_camera;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.business.adapter.DataAdapterImpl;
import com.android.business.adapter.DataAdapterInterface;
import com.android.business.entity.ChannelInfo;
import com.android.business.entity.RecordInfo;
import com.android.business.exception.BusinessException;
import com.android.dahua.dhplaycomponent.IMediaPlayListener;
import com.android.dahua.dhplaycomponent.IOperationListener;
import com.android.dahua.dhplaycomponent.IPTZListener;
import com.android.dahua.dhplaycomponent.ITalkListener;
import com.android.dahua.dhplaycomponent.PlayManagerProxy;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPBCameraParam;
import com.android.dahua.dhplaycomponent.camera.PBCamera.ExpressPbCamera;
import com.android.dahua.dhplaycomponent.camera.inner.Camera;
import com.android.dahua.dhplaycomponent.camera.inner.DPSRecordFile;
import com.android.dahua.dhplaycomponent.common.PlayStatusType;
import com.android.dahua.dhplaycomponent.windowcomponent.window.PlayWindow;
import com.taldedor.nofire.R;
import com.taldedor.nofire.activity.PlayOnlineActivity;
import com.taldedor.nofire.activity.dh_camera.calendardialog.CalendarDialog;
import com.taldedor.nofire.activity.dh_camera.calendardialog.DateBean;
import com.taldedor.nofire.async.AsyncBuilder;
import com.taldedor.nofire.base.BaseActivity;
import com.taldedor.nofire.util.DateUtils;
import com.taldedor.nofire.util.FileStorageUtil;
import com.taldedor.nofire.util.LogUtils;
import com.dahua.permission.PermissionUtil;
import com.dahua.permission.constant.PermissionConstant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Acts as its own click, calendar dialog and permission listener, so those callbacks all land in
 * methods of this instance and share its fields.
 */
public class PlayBackActivity extends BaseActivity implements View.OnClickListener, CalendarDialog.OnClickListener, PermissionUtil.OnPermissionRequestListener {

    /**
     * Intent extra key: open stores the serialized ChannelInfo under it and doSomething reads it
     * back.
     */
    public static final String KEY_PlayBack_ChannelInfo = "channelInfo";
    //开始播放请求
    public static final int KEY_Handler_Stream_Start_Request = 0;
    //流已播放
    public static final int KEY_Handler_Stream_Played = 1;
    //第一帧显示
    public static final int KEY_Handler_First_Frame = 2;
    //网络异常
    public static final int KEY_Handler_Net_Error = 3;
    //播放失败
    public static final int KEY_Handler_Play_Failed = 4;
    //播放结束
    public static final int KEY_Handler_Play_End = 5;
    //非法文件
    public static final int KEY_Handler_Bad_File = 6;
    //seek成功
    public static final int KEY_Handler_Seek_Success = 7;
    //seek越界
    public static final int KEY_Handler_Seek_Cross_Border = 8;
    //seek失败
    public static final int KEY_Handler_Seek_failed = 9;
    //状态未知
    public static final int KEY_Handler_Play_UnKnown = 15;
    //时间回调
    public static final int KEY_Handler_Play_Time = 12;
    //播放结束
    public static final int KEY_Handler_Play_Over = 17;
    /**
     * View the player draws into; initCommonWindow sizes it and doSomething hands it to the play
     * manager.
     */
    private PlayWindow mPlayWindow;
    private ImageView mIvFullScreen;
    private TextView mTvScreenshots;
    private TextView mTvVideotape;
    /**
     * Created in doSomething and set to null in onDestroy; the handler checks for null so late
     * messages after destruction are dropped.
     */
    private PlayManagerProxy mPlayManager;
    private ChannelInfo mChannelInfo;
    private DataAdapterInterface dataAdapterInterface;
    /**
     * Pixel size read once in initData; initCommonWindow swaps width and height for full screen.
     */
    private int mScreenWidth;
    private int mScreenHeight;
    /**
     * Day whose records queryRecord asks for; onDateSelect replaces it.
     */
    private Calendar mCalendar;
    private ImageView mIvBack;
    private ConstraintLayout mClTitle;
    private LinearLayout layoutDate;
    private TextView mTvDate;
    /**
     * Records of the selected day; the start time of entry 0 is the zero point for seek bar
     * progress and for time callbacks. Replaced only when a query returns records, so an empty
     * result leaves the earlier list in place.
     */
    private List<RecordInfo> mRecordInfos = new ArrayList<>();
    // 按文件回放时使用的录像文件列表
    private List<DPSRecordFile> dpsRecordFiles = new ArrayList<>();
    private CalendarDialog mCalendarDialog;
    /**
     * With Device, createCamera plays by time over the day's span; with any other value it plays
     * the dpsRecordFiles list.
     */
    private RecordInfo.RecordResource recordResource = RecordInfo.RecordResource.Device;
    //录像最小时间
    private long mRecordStartTime = -1;
    //录像最大时间
    private long mRecordEndTime = -1;
    private PermissionUtil permissionUtil;
    /**
     * Which action onPermissionGranted runs: 1 takes a screenshot, 2 toggles recording.
     */
    private int mPermission;
    /**
     * True while in landscape full screen; switchScreen flips it and initCommonWindow sizes the
     * window from it.
     */
    private boolean isFull = false;
    /**
     * Paths made when recording starts, kept so that stopping can hand the same files to the media
     * scanner.
     */
    protected String[] recordPath;
    private AppCompatSeekBar mSeekBar;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets callers start this screen from a context that is not an
     * activity.
     */
    public static void open(Context context, ChannelInfo channelInfo) {
        Intent intent = new Intent(context, PlayBackActivity.class);
        intent.putExtra(KEY_PlayBack_ChannelInfo, channelInfo);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_back);
        // initView must come first because initData writes to mTvDate and doSomething uses
        // mPlayWindow.
        initView();
        initData();
        // Runs last since initCommonWindow inside it needs the screen size read by initData.
        doSomething();
    }

    protected void initView() {
        mIvBack = findViewById(R.id.iv_back);
        mClTitle = findViewById(R.id.cl_title);
        mPlayWindow = findViewById(R.id.playWindow);
        mIvFullScreen = findViewById(R.id.iv_full_screen);
        mTvScreenshots = findViewById(R.id.tv_screenshots);
        mTvVideotape = findViewById(R.id.tv_videotape);
        mTvDate = findViewById(R.id.tv_date);
        layoutDate = findViewById(R.id.layout_time);
        mSeekBar = findViewById(R.id.seekBar);

        mIvBack.setOnClickListener(this);
        mTvDate.setOnClickListener(this);
        layoutDate.setOnClickListener(this);
        mIvFullScreen.setOnClickListener(this);
        mTvScreenshots.setOnClickListener(this);
        mTvVideotape.setOnClickListener(this);
        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Set while the user drags so the time callback does not pull the thumb away from
                // the finger.
                mIsSeekBarTouching = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mIsSeekBarTouching = false;
                // Seeks only while the selected window is playing; otherwise the drag just moves
                // the thumb.
                if (mPlayManager != null && mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())) {
                    // Progress is an offset from the first record's start, so adding it gives an
                    // absolute time; with start 1000 and thumb at 300 the player seeks to 1300.
                    int progress = (int) (seekBar.getProgress() + mRecordInfos.get(0).getStartTime());
                    mPlayManager.seekByTime(mPlayManager.getSelectedWindowIndex(), progress);
                    // Stores the same time as current progress, which createCamera later reads as
                    // the begin time of a new camera.
                    mPlayManager.setCurrentProgress(mPlayManager.getSelectedWindowIndex(), progress);
                }
            }
        });
    }

    protected void initData() {
        // get real width and height
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mScreenWidth = dm.widthPixels;
        mScreenHeight = dm.heightPixels;

        // Shows today until a date is picked, matching the fresh Calendar that doSomething
        // creates.
        mTvDate.setText(DateUtils.getCurrentDay());

    }

    protected void doSomething() {
        permissionUtil = new PermissionUtil(this);
        // All record queries and the camera use this channel's getChnSncode.
        mChannelInfo = ((ChannelInfo) getIntent().getSerializableExtra(KEY_PlayBack_ChannelInfo));
        dataAdapterInterface = DataAdapterImpl.getInstance();
        mCalendar = Calendar.getInstance();
        mCalendarDialog = new CalendarDialog();
        mCalendarDialog.setOnClickListener(this);
        // The manager is built and all listeners are attached before any query can start playback.
        mPlayManager = new PlayManagerProxy();
        mPlayManager.init(this, (PlayWindow) mPlayWindow);
        mPlayManager.setOnMediaPlayListener(iMediaPlayListener);
        mPlayManager.setOnOperationListener(iOperationListener);
        mPlayManager.setOnTalkListener(new ITalkListener());
        mPlayManager.setOnPTZListener(new IPTZListener());
        initCommonWindow();
        // Fetches the current day's records, which starts playback once they arrive.
        queryRecord();
    }

    /**
     * 根据是否全屏设置播放窗口大小
     */
    public void initCommonWindow() {
        // The cast needs the play window's parent to be a FrameLayout.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mPlayWindow.getLayoutParams();
        // Sizes come from the screen size read at start, so full screen swaps them: a 1080 by 2340
        // screen gives 1080 by 780 normally and 2340 by 1080 in full screen.
        layoutParams.width = isFull ? mScreenHeight : mScreenWidth;
        layoutParams.height = isFull ? mScreenWidth : mScreenHeight / 3;
        mPlayWindow.setLayoutParams(layoutParams);
        // Passes the new size to the play window directly rather than waiting for the next layout
        // pass.
        mPlayWindow.forceLayout(layoutParams.width, layoutParams.height);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Restarts the cameras the manager holds, pairing with the stop in onPause.
        replay();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops only the selected window when paused; onStop then stops every window.
        stopPlay(mPlayManager.getSelectedWindowIndex());
    }

    @Override
    protected void onStop() {
        super.onStop();
        stopAll();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mPlayManager != null) {
            // Releases the manager, and nulling it makes the handler ignore any messages still
            // queued.
            mPlayManager.unitPlayManager();
            mPlayManager = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_full_screen:
                switchScreen();
                break;
            case R.id.layout_time:
            case R.id.tv_date:
                // Hands the selected day to the dialog so it opens on that month.
                mCalendarDialog.setCalendar(mCalendar);
                mCalendarDialog.show(getSupportFragmentManager(), getClass().getName());
                // Runs the show transaction at once so the dialog is attached before
                // refreshMonthInfo is called.
                getSupportFragmentManager().executePendingTransactions();
                mCalendarDialog.refreshMonthInfo();
                break;
            case R.id.tv_screenshots:
                checkPermission(1);
                break;
            case R.id.tv_videotape:
                checkPermission(2);
                break;
            default:
                break;
        }
    }

    // 1：截图所需权限，2：录像所需权限
    private void checkPermission(int permissionCode) {
        // Stored before the request because the result arrives later through onPermissionGranted.
        mPermission = permissionCode;
        List<String> list = new ArrayList();
        switch (permissionCode) {
            case 1:
                list.addAll(Arrays.asList(PermissionConstant.STORAGE));
                break;
            case 2:
                list.addAll(Arrays.asList(PermissionConstant.STORAGE));
                // Recording needs microphone access as well as storage; capture needs storage
                // only.
                list.addAll(Arrays.asList(PermissionConstant.MICROPHONE));
                break;
        }
        // A code other than 1 or 2 requests an empty list.
        permissionUtil.requestPermissions(this, list.toArray(new String[0]));
    }

    @Override
    public void onPermissionGranted() {
        // Denial and the settings callback do nothing, so a refused permission silently skips the
        // action.
        switch (mPermission) {
            case 1:
                onClickCapture();
                break;
            case 2:
                onClickVideotape();
                break;
        }
    }

    @Override
    public void onPermissionDenied() {

    }

    @Override
    public void onPermissionSetting(boolean b) {

    }

    protected void onClickCapture() {
        // Does nothing unless the selected window's stream has started playing.
        if (mPlayManager.isStreamPlayed(mPlayManager.getSelectedWindowIndex())) {
            int windowIndex = mPlayManager.getSelectedWindowIndex();
            String savePath = FileStorageUtil.createSnapPath();
            int result = mPlayManager.snapShot(windowIndex, savePath, true);
            // A result of 0 counts as success; scanning the file adds it to the media store so
            // galleries can list it.
            if (result == 0) {
                showToast(getResources().getString(R.string.screenshots_success) + savePath);
                MediaScannerConnection.scanFile(this, new String[]{savePath}, null, null);
            } else {
                showToast(getResources().getString(R.string.screenshots_failed));
            }
        }
    }

    /**
     * 正在录像时停止录像，否则在播放中且未暂停时开始录像
     */
    protected void onClickVideotape() {
        // Toggles: an active recording is stopped, otherwise one is started.
        if (mPlayManager.isRecording(mPlayManager.getSelectedWindowIndex())) {//判断是否在录像中
            if (mPlayManager.stopRecord(mPlayManager.getSelectedWindowIndex()) == 0) {
                showToast(getString(R.string.recording_end));
                // Scans the paths saved when recording started so the finished file shows up in
                // the media store.
                MediaScannerConnection.scanFile(this, recordPath, null, null);
                mTvVideotape.setSelected(false);
            }
        } else {
            // Starts only when the stream is playing and not paused; otherwise the click does
            // nothing.
            if (mPlayManager.isStreamPlayed(mPlayManager.getSelectedWindowIndex()) && !mPlayManager.isPause(mPlayManager.getSelectedWindowIndex())) {
                int windowIndex = mPlayManager.getSelectedWindowIndex();
                recordPath = FileStorageUtil.createRecordPath();
                // replaceAll swaps every "dav" match in the first path for "mp4", so a path ending
                // in .dav ends in .mp4.
                recordPath[0] = recordPath[0].replaceAll("dav", "mp4");
                int result = mPlayManager.startRecord(windowIndex, recordPath, 1);
                if (result == 0) {
                    showToast(getString(R.string.recording_start));
                    MediaScannerConnection.scanFile(getApplicationContext(), recordPath, null, null);
                    // The button's selected state shows whether a recording is running.
                    mTvVideotape.setSelected(true);
                }
            }
        }
    }

    /**
     * month is 1-based here and converted for Calendar below; dateBeans are the dialog's cells for
     * that month.
     */
    private void queryRecordDate(final int year, final int month, final List<DateBean> dateBeans) {
        showLoading();
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<String>() {
            @Override
            public String doInBackground() throws Exception {
                //主机通道+年月
                Calendar calendar = Calendar.getInstance();
                // For example month 4 becomes Calendar month 3, the first of that month at
                // 00:00:00, and getActualMaximum returns 30 days.
                calendar.set(year, month - 1, 1, 0, 0, 0);
                int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
                Date date = calendar.getTime();
                LogUtils.e("天数", mChannelInfo.getChnSncode() + "---" + recordResource + "---" + days + "----" + date.getTime() / 1000);
                // Asks for record flags starting at that first day, in seconds, across the month's
                // day count.
                return dataAdapterInterface.queryRecordDate(mChannelInfo.getChnSncode(), recordResource, RecordInfo.RecordEventType.All, date.getTime() / 1000, days);
            }
        }).resultInMain(this, new AsyncBuilder.ResultListener<String>() {

            @Override
            public void onSuccess(String result) {
                cancelLoading();
                LogUtils.e("某月的有录像日期", "year" + year + "month" + month + "如下：" + result);
                // The result is a comma-separated flag list where "1" marks a day with records;
                // "0,1,0" gives false, true, false.
                if (result != null && result.length() != 0) {
                    String[] strings = result.split(",");
                    boolean[] dates = new boolean[strings.length];
                    for (int i = 0; i < strings.length; i++) {
                        dates[i] = strings[i].equals("1");
                    }

                    // Flags are handed out in order only to cells with a shown day, so blank cells
                    // are skipped. With two blank cells and "0,1,1", the blanks get false and days
                    // 1 to 3 get false, true, true; cells left over after the flags run out get
                    // false.
                    int index = 0;
                    for (int i = 0; i < dateBeans.size(); i++) {
                        if (!TextUtils.isEmpty(dateBeans.get(i).getShownDay()) && index < dates.length) {
                            dateBeans.get(i).setHadRecord(dates[index]);
                            index++;
                        } else {
                            dateBeans.get(i).setHadRecord(false);
                        }
                    }
                    // A null or empty result leaves the cells and the dialog untouched.
                    mCalendarDialog.notifyDataChanged();
                }
            }

            @Override
            public void onError(BusinessException e) {
                // On error only the loading indicator is hidden.
                cancelLoading();
            }
        });
    }

    protected void queryRecord() {
        showLoading();
        AsyncBuilder.createTask(new AsyncBuilder.BusinessTask<List<RecordInfo>>() {
            @Override
            public List<RecordInfo> doInBackground() throws Exception {
                // The day's bounds come back in milliseconds and are divided by 1000 for the
                // query.
                LogUtils.e("某天录像请求参数", mChannelInfo.getChnSncode() + "----" + recordResource + "----" +
                        TimeUtils.getStartTimeByDay(mCalendar) / 1000 + "----" + TimeUtils.getEndTimeByDay(mCalendar) / 1000);
                return dataAdapterInterface.queryRecord(mChannelInfo.getChnSncode(), recordResource, RecordInfo.RecordEventType.All
                        , TimeUtils.getStartTimeByDay(mCalendar) / 1000, TimeUtils.getEndTimeByDay(mCalendar) / 1000, RecordInfo.StreamType.All_Type);
            }
        }).resultInMain(this, new AsyncBuilder.ResultListener<List<RecordInfo>>() {


            @Override
            public void onSuccess(List<RecordInfo> recordInfos) {
                cancelLoading();
                // Resets progress to 0 while playing so the next camera, which reads it as its
                // begin time, starts at the new day's beginning.
                if (mPlayManager.isPlaying(mPlayManager.getSelectedWindowIndex())){
                    mPlayManager.setCurrentProgress(mPlayManager.getSelectedWindowIndex(), 0);
                }
                if (recordInfos != null && recordInfos.size() > 0) {
                    LogUtils.e("某天的录像list", recordInfos.size() + "长度");
                    mRecordInfos.clear();
                    mRecordInfos.addAll(recordInfos);
                    // A new day measures its own offset.
                    mTimeOffset = 0;
                    // The span uses the first entry's start and the last entry's end as returned,
                    // so it relies on the list's order.
                    mRecordStartTime = mRecordInfos.get(0).getStartTime();
                    mRecordEndTime = mRecordInfos.get(recordInfos.size() - 1).getEndTime();
                    LogUtils.e("某天的录像开始结束时间",mRecordStartTime+"到有回放记录"+mRecordEndTime);
                    // Must run before startPlayBack because createCamera reads dpsRecordFiles and
                    // the span set here.
                    recordToDpsRecord();
                    startPlayBack();
                } else {
                    LogUtils.e("某天的录像list", "为空");
                    showToast("没有记录");
                    // With no records the selected window is stopped, but mRecordInfos still holds
                    // the earlier day.
                    stopPlay(mPlayManager.getSelectedWindowIndex());
                }
            }

            @Override
            public void onError(BusinessException e) {
                LogUtils.e("error", e.toString());
                cancelLoading();
            }
        });
    }

    private void startPlayBack() {
        if (mPlayManager != null) {
            // Places a fresh camera in the selected window and plays only that window.
            mPlayManager.addCamera(mPlayManager.getSelectedWindowIndex(), createCamera());
            mPlayManager.playSingle(mPlayManager.getSelectedWindowIndex());
        }
    }

    /**
     * 将录像信息转换为按文件回放的录像列表，并按总时长设置进度条
     */
    private void recordToDpsRecord() {
        // Cleared first so files from an earlier day don't pile up.
        dpsRecordFiles.clear();
        // The seek bar maximum is the span from the first record's start to the last record's end,
        // so gaps between records are counted. For example, records 0–600 and 1200–1500 give a
        // maximum of 1500.
        for (RecordInfo info : mRecordInfos) {
            DPSRecordFile dpsRecordFile = new DPSRecordFile();
            dpsRecordFile.setSsId(info.getSsId());
            dpsRecordFile.setFileHandler(info.getFileHandle());
            // A null disk id is stored as an empty string.
            dpsRecordFile.setDiskId(info.getDiskId() == null ? "" : info.getDiskId());
            dpsRecordFile.setFileName(info.getFileName());
            dpsRecordFile.setRecordSource(3);//录像来源固定为3
            // Times are narrowed to int for the file entry.
            dpsRecordFile.setBeginTime((int) info.getStartTime());
            dpsRecordFile.setEndTime((int) info.getEndTime());
            dpsRecordFiles.add(dpsRecordFile);
        }

        mSeekBar.setMax((int) (mRecordEndTime - mRecordStartTime));
    }

    /**
     * Builds the playback camera from the channel, the server fields kept as statics on
     * PlayOnlineActivity, and the current record state.
     */
    private Camera createCamera() {
        ExpressPBCameraParam param = new ExpressPBCameraParam();
        String deviceId = null;
        if (mPlayManager != null) {
            deviceId = mChannelInfo.getChnSncode();
            // The begin time is the manager's current progress, which the seek bar sets to an
            // absolute time and queryRecord resets to 0.
            param.setNeedBeginTime((int) mPlayManager.getCurrentProgress(mPlayManager.getSelectedWindowIndex()));
        }
        param.setCameraID(deviceId);
        param.setStreamType(1);
        param.setDpRestToken(PlayOnlineActivity.access_token);
        param.setServerIP(PlayOnlineActivity.setServerIP);
        param.setServerPort(PlayOnlineActivity.setServerPort);
        // 私有流媒体卡口代理密钥
        if (!TextUtils.isEmpty("")) {
            param.setEncrypt(true);
            param.setPsk("");
        }
        // Device storage plays by time across the whole day's span; other storage plays the
        // per-file list.
        if (recordResource == RecordInfo.RecordResource.Device) {
            param.setLocation("device");//从前端
            param.setPlayBackByTime(true);
            param.setBeginTime((int) mRecordStartTime);
            param.setEndTime((int) mRecordEndTime);
        } else {
            param.setLocation("cloud");//-- 设备存储传device，云存储传cloud
            param.setPlayBackByTime(false);
            param.setDPSRecordFiles(dpsRecordFiles);
        }
        // The authorization value is the token type, a space, then the access token.
        param.setAuthorization(PlayOnlineActivity.token_type + " " + PlayOnlineActivity.access_token);
        param.setUri("/evo-apigw/admin/API/SS/Playback/");
        param.setUser_client(6);
        param.setReset(0);
        param.setBackPlay(false);
        param.setUseHttps(1);
        return new ExpressPbCamera(param);
    }

    private void openAudio(int windowIndex) {
        mPlayManager.openAudio(windowIndex);
    }

    private void closeAudio(int windowIndex) {
        mPlayManager.closeAudio(windowIndex);
    }


    private void stopPlay(int windowIndex) {
        // Every caller here passes the selected window, so the audio that is closed belongs to the
        // window that was stopped.
        mPlayManager.stopSingle(windowIndex);
        closeAudio(mPlayManager.getSelectedWindowIndex());
    }

    private void replay() {
        mPlayManager.playCurpage();
    }

    private void stopAll() {
        mPlayManager.stopAll();
    }

    /**
     * Written by the seek bar listener and read by the handler, both on the main thread.
     */
    private boolean mIsSeekBarTouching = false;

    /**
     * 播放库回调信息
     */
    private IMediaPlayListener iMediaPlayListener = new IMediaPlayListener() {
        /**
         * 回调函数
         *
         * @param windowIndex 当前窗口
         * @param statusType  播放消息类型
         * @param param       状态码
         */
        @Override
        public void onPlayeStatusCallback(int windowIndex, PlayStatusType statusType, int param) {

            // Each handled status is forwarded as an empty message so the work runs on the
            // handler's thread; status types not listed are ignored.
            if (statusType == PlayStatusType.eStreamStartRequest) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Stream_Start_Request);
                }
            } else if (statusType == PlayStatusType.eStreamPlayed) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Stream_Played);
                }
            } else if (statusType == PlayStatusType.ePlayFirstFrame) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_First_Frame);
                }
            } else if (statusType == PlayStatusType.ePlayEnd) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_End);
                }
            } else if (statusType == PlayStatusType.eNetworkaAbort) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Net_Error);
                }
            } else if (statusType == PlayStatusType.ePlayFailed) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_Failed);
                }
            } else if (statusType == PlayStatusType.eBadFile) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Bad_File);
                }
            } else if (statusType == PlayStatusType.eStatusUnknow) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_UnKnown);
                }
            } else if (statusType == PlayStatusType.ePlayOver) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Play_Over);
                }
            } else if (statusType == PlayStatusType.eSeekSuccess) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Seek_Success);
                }
            } else if (statusType == PlayStatusType.eSeekFailed) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Seek_failed);
                }
            } else if (statusType == PlayStatusType.eSeekCrossBorder) {

                if (mPlayBackHander != null) {
                    mPlayBackHander.sendEmptyMessage(KEY_Handler_Seek_Cross_Border);
                }
            }
        }

        @Override
        public void onPlayerTimeAndStamp(int windowIndex, long sysTime, long timeStamp) {
            super.onPlayerTimeAndStamp(windowIndex, sysTime, timeStamp);

            // sysTime is boxed into a Long in obj, which the handler unboxes.
            Message message = new Message();
            message.what = KEY_Handler_Play_Time;
            message.obj = sysTime;

            if (mPlayBackHander != null) {
                mPlayBackHander.sendMessage(message);
            }
        }
    };

    /**
     * 播放库回调信息
     */
    private IOperationListener iOperationListener = new IOperationListener() {

    };

    /**
     * handler提示内容
     */
    @SuppressLint("HandlerLeak")
    protected Handler mPlayBackHander = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Drops messages that arrive after onDestroy has released the manager.
            if (mPlayManager == null) {
                return;
            }
            switch (msg.what) {
                case KEY_Handler_Stream_Start_Request:
                    break;
                case KEY_Handler_Stream_Played:
                    // Audio opens as soon as the stream reports it is playing.
                    openAudio(mPlayManager.getSelectedWindowIndex());
                    break;
                case KEY_Handler_First_Frame:
                    break;
                case KEY_Handler_Net_Error:
                    // Network error, play failure, bad file, unknown status and play over all stop
                    // the window and reset the bar to 0.
                    stopPlay(mPlayManager.getSelectedWindowIndex());
                    mSeekBar.setProgress(0);
                    break;
                case KEY_Handler_Play_Failed:
                    stopPlay(mPlayManager.getSelectedWindowIndex());
                    mSeekBar.setProgress(0);
                    break;
                case KEY_Handler_Play_End:
                    break;
                case KEY_Handler_Bad_File:
                    stopPlay(mPlayManager.getSelectedWindowIndex());
                    mSeekBar.setProgress(0);
                    break;
                case KEY_Handler_Seek_Cross_Border:
                    // A seek past the recorded range shows a toast and stops, but leaves the bar
                    // where it was.
                    showToast("没有记录");
                    stopPlay(mPlayManager.getSelectedWindowIndex());
                    break;
                case KEY_Handler_Play_UnKnown:
                    stopPlay(mPlayManager.getSelectedWindowIndex());
                    mSeekBar.setProgress(0);
                    break;
                case KEY_Handler_Play_Over:
                    stopPlay(mPlayManager.getSelectedWindowIndex());
                    mSeekBar.setProgress(0);
                    break;
                case KEY_Handler_Play_Time:
                    long time = (long) msg.obj;
                    // A callback time earlier than the first record's start is shifted by
                    // mTimeOffset. The offset is set only while it is 0, so the first gap measured
                    // is reused for the day. For example, with start 1000, a first time of 400
                    // gives an offset of 600, and a later time of 450 maps to 1050.
                    if (time < mRecordInfos.get(0).getStartTime()) {
                        if (mTimeOffset == 0) {
                            mTimeOffset = (int) Math.abs(mRecordInfos.get(0).getStartTime() - time);
                        }
                        time += mTimeOffset;
                    }
                    if (!mIsSeekBarTouching){
                        // Progress is the time measured from the first record's start; a time of
                        // 1300 with start 1000 gives 300.
                        mSeekBar.setProgress((int) (time - mRecordInfos.get(0).getStartTime()));
                    }
                    break;
                default:
                    break;
            }

        }
    };
    /**
     * 0 means no offset has been measured yet; queryRecord sets it back to 0 for each new day.
     */
    private int mTimeOffset;

    /**
     * Flips isFull, shows or hides the title bar, and switches orientation and full-screen flags,
     * then resizes the window for the new state.
     */
    public void switchScreen() {
        if (isFull) {//切换回竖屏
            isFull = false;
            mClTitle.setVisibility(View.VISIBLE);
            mIvFullScreen.setImageResource(R.drawable.icon_full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else {
            isFull = true;
            mClTitle.setVisibility(View.GONE);
            mIvFullScreen.setImageResource(R.drawable.icon_exit_full_screen);
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        }
        initCommonWindow();
    }

    @Override
    public void onBackPressed() {
        // In full screen, back leaves full screen first instead of closing the screen.
        if (isFull) {
            switchScreen();
        } else {
            finish();
        }
    }

    @Override
    public void onMonthChanged(int year, int month, List<DateBean> dateBeans) {
        // The dialog reports a month change, and the record markers for that month are then
        // fetched.
        queryRecordDate(year, month, dateBeans);
    }

    @Override
    public void onDateSelect(DateBean calendarDate) {
        // A fresh Calendar keeps the current time of day while year, month and day are replaced.
        mCalendar = (Calendar) Calendar.getInstance().clone();
        // getMonth is passed straight to Calendar.set, so it is 0-based; the text below adds 1, so
        // 0 is shown as 1.
        mCalendar.set(calendarDate.getYear(), calendarDate.getMonth(), calendarDate.getDay());
        mCalendarDialog.dismiss();
        mTvDate.setText(String.format(getString(R.string.calendar_date_day),
                calendarDate.getYear(), calendarDate.getMonth() + 1, calendarDate.getDay()));
        // Loads and plays the newly picked day.
        queryRecord();
    }
}
