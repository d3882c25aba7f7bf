/*
 * Shows camera devices in a list, each row with today's date, the device name and a live stream on
 * its SurfaceView. Binding a row first stops and releases any player already tied to that surface.
 * It then creates and starts a new player for the device's first channel and records it in
 * players, keyed by the surface. The adapter also listens to the holder of every bound surface,
 * attaching and detaching the latest player as surfaces are created and destroyed.
 */
package com.taldedor.nofire.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.taldedor.nofire.R;
import com.taldedor.nofire.bean.EZDeviceListBean;
import com.taldedor.nofire.util.NetUtils;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;
import com.yuyh.easyadapter.recyclerview.EasyRVAdapter;
import com.yuyh.easyadapter.recyclerview.EasyRVHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Each bind creates a player and replaces ezPlayer and mHolder. Only the most recently bound cell
 * can later be stopped or re-attached; releasePlayer releases the players of all bound cells.
 */
public class EZDeviceFenpingAdapter extends EasyRVAdapter<EZDeviceListBean> implements SurfaceHolder.Callback {

    private EZPlayer ezPlayer;
    private SurfaceHolder mHolder;
    private final Map<SurfaceView, EZPlayer> players = new HashMap<>();


    public EZDeviceFenpingAdapter(Context context, List<EZDeviceListBean> dataSet, int... layoutIds) {
        super(context, dataSet, layoutIds);
    }

    @Override
    protected void onBindData(EasyRVHolder viewHolder, final int position, EZDeviceListBean item) {
        // The date is always today's, formatted as yyyy-MM-dd, and does not come from the item.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        String date = formatter.format(new Date());
        viewHolder.setText(R.id.tvDate, date);
        viewHolder.setText(R.id.tvPosition, item.getDevice_name());
        SurfaceView realplaySv = viewHolder.getView(R.id.realplay_sv);
        // A recycled row brings back its SurfaceView, so the player left on it is stopped and
        // released first. If that player was also the latest one, ezPlayer is cleared so later
        // callbacks don't touch a released player.
        EZPlayer previous = players.remove(realplaySv);
        if (previous != null) {
            previous.stopRealPlay();
            previous.release();
            if (previous == ezPlayer) {
                ezPlayer = null;
            }
        }
        mHolder = realplaySv.getHolder();
        // The adapter is added as a callback on each bound holder, and the callbacks update
        // ezPlayer and mHolder whichever surface fired them.
        mHolder.addCallback(this);
        if (item.getDevPassageway() != null && !item.getDevPassageway().isEmpty()) {
            // before lets the check below record a player only when startPlayVideo created a new
            // one; with no network or an empty serial, ezPlayer is left unchanged and nothing is
            // recorded for this surface.
            EZPlayer before = ezPlayer;
            startPlayVideo(item.getDeviceSerial(), item.getDevPassageway().get(0).getChannelNo(), item.getValidateCode());
            if (ezPlayer != null && ezPlayer != before) {
                players.put(realplaySv, ezPlayer);
            }
        }
    }


    private void startPlayVideo(String deviceSerial, int cameraNo, String password) {
        // Without a connection it shows a toast and returns, leaving ezPlayer as it was.
        if (!NetUtils.isConnected(mContext)) {
            Toast.makeText(mContext, "网络连接错误", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!TextUtils.isEmpty(deviceSerial)) {
            ezPlayer = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
            ezPlayer.setPlayVerifyCode(password);
        }
        if (ezPlayer != null) {
            ezPlayer.setSurfaceHold(mHolder);
            ezPlayer.startRealPlay();
        }
    }


    private void stopPlayVideo() {
        if (ezPlayer != null) {
            ezPlayer.stopRealPlay();
        }
    }

    /**
     * Releases every player recorded in the map and then empties it.
     */
    public void releasePlayer() {
        for (EZPlayer player : players.values()) {
            player.release();
        }
        players.clear();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Re-attaches the latest player to a newly created surface and remembers the holder for
        // the next startPlayVideo.
        if (ezPlayer != null) {
            ezPlayer.setSurfaceHold(holder);
        }
        mHolder = holder;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Detaches the latest player from its surface and clears mHolder.
        if (ezPlayer != null) {
            ezPlayer.setSurfaceHold(null);
        }
        mHolder = null;
    }
}
