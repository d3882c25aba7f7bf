/*
 * Shares images and links to WeChat through the app-wide App.api, and saves or captures bitmaps.
 * share and shareUrl each build a WXMediaMessage with a small JPEG thumbnail and hand it to send,
 * which tags the request and picks a single chat or the timeline from scene. saveFile and
 * captureView stand apart, writing a bitmap to app storage and drawing a view into one.
 */
package com.taldedor.nofire.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;

import com.taldedor.nofire.R;
import com.taldedor.nofire.base.App;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 微信分享（图片、链接）、截图与保存图片。scene 1 = 微信好友，2 = 朋友圈。
 */
public class WxShareUtil {

    /**
     * Thumbnail width in pixels for both share paths.
     */
    private static final int THUMB_SIZE = 120;

    public static void share(Bitmap bmp, int scene) {
        if (bmp == null) {
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXImageObject(bmp));
        // The thumbnail keeps the image's aspect ratio at 120 px wide, e.g. 600 × 400 becomes 120
        // × 80; Math.max guards against a zero width.
        msg.thumbData = toBytes(Bitmap.createScaledBitmap(bmp, THUMB_SIZE, THUMB_SIZE * bmp.getHeight() / Math.max(1, bmp.getWidth()), true));
        send(msg, "img", scene);
    }

    public static void shareUrl(String url, int scene, Context context) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = context.getString(R.string.app_name);
        msg.description = "邀请您一起守护家庭消防安全";
        // The launcher icon may not decode into a bitmap, for instance when it is not a bitmap
        // resource; the message is then sent without a thumbnail.
        Bitmap icon = BitmapFactory.decodeResource(context.getResources(), context.getApplicationInfo().icon);
        if (icon != null) {
            // Always square 120 × 120, whatever the icon's shape.
            msg.thumbData = toBytes(Bitmap.createScaledBitmap(icon, THUMB_SIZE, THUMB_SIZE, true));
        }
        send(msg, "webpage", scene);
    }

    private static void send(WXMediaMessage msg, String type, int scene) {
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Type plus the current milliseconds gives each request its own transaction string.
        req.transaction = type + System.currentTimeMillis();
        req.message = msg;
        // Only scene 2 goes to the timeline; 1 and any other value go to a single chat.
        req.scene = scene == 2 ? SendMessageToWX.Req.WXSceneTimeline : SendMessageToWX.Req.WXSceneSession;
        // App.api must already be created before any share.
        App.api.sendReq(req);
    }

    private static byte[] toBytes(Bitmap bmp) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 85 keeps the thumbnail bytes small.
        bmp.compress(Bitmap.CompressFormat.JPEG, 85, out);
        return out.toByteArray();
    }

    /**
     * Saves the bitmap as a PNG in the app's pictures folder (name given, or a time stamp) and
     * tells the gallery about it.
     */
    public static File saveFile(Bitmap bm, String fileName, Context context) throws IOException {
        // Falls back to internal storage when the external pictures dir is unavailable.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        // ".png" is always appended, so fileName comes without an extension; an empty name gives
        // "share_" followed by the current milliseconds.
        File file = new File(dir, (TextUtils.isEmpty(fileName) ? "share_" + System.currentTimeMillis() : fileName) + ".png");
        FileOutputStream out = new FileOutputStream(file);
        try {
            bm.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
        } finally {
            // Runs even if compress throws, so the stream is always closed.
            out.close();
        }
        // The media scanner broadcast lets the gallery pick up the new file.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    /**
     * Draws the view as it is laid out now; a view not laid out yet gives null.
     */
    public static Bitmap captureView(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so transparent parts of the view come out white rather than clear.
        canvas.drawColor(Color.WHITE);
        view.draw(canvas);
        return bitmap;
    }
}
