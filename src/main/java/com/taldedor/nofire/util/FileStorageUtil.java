/*
 * Builds new time-stamped file paths for snapshots and recordings through App.mContext, which must
 * be set before any call.
 */
package com.taldedor.nofire.util;

import com.taldedor.nofire.base.App;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 截图和录像的保存路径 (应用的外部文件目录下 snapshot/ 和 record/, 以当前时间命名)
 */
public class FileStorageUtil {

    private static String path(String dir, String ext) {
        // The external files dir can be null when shared storage is unavailable; a folder of the
        // same name in internal storage then serves instead.
        File folder = App.mContext.getExternalFilesDir(dir);
        if (folder == null) folder = new File(App.mContext.getFilesDir(), dir);
        folder.mkdirs();
        // The name resolves only to the millisecond, so two calls within one millisecond get the
        // same path.
        return new File(folder, new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.CHINA).format(new Date()) + ext).getPath();
    }

    public static String createSnapPath() {
        return path("snapshot", ".jpg");
    }

    /**
     * 录像文件(.dav)和它的封面图(.jpg)
     */
    public static String[] createRecordPath() {
        String video = path("record", ".dav");
        // Drops the 4-character ".dav" so the cover image shares the video's base name, e.g. x.dav
        // and x.jpg.
        return new String[]{video, video.substring(0, video.length() - 4) + ".jpg"};
    }
}
