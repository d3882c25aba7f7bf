/*
 * Static helpers for toasts, screen size, manifest meta-data, dp/sp/px conversion, storage paths,
 * Java serialization to files, and the clipboard. init() runs initSD, which writes the storage
 * paths into App's static fields and picks external storage only when it is mounted and has enough
 * free space. initScreenSize measures the screen once, and the getters read that result later.
 * saveObjectData serializes a value in memory and writes it out through saveAsFile; loadObjectData
 * reads the file back.
 */
package com.taldedor.nofire.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import com.taldedor.nofire.base.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

public class CommonUtils {

    public static void showToastShort(Context c, String message) {
        Toast.makeText(c, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context c, String message) {
        Toast.makeText(c, message, Toast.LENGTH_LONG).show();
    }

    public static void init() {
        LogUtils.d("CommUtils.Init() begin------");
        initSD();
        LogUtils.d("CommUtils.Init() end ----------");
    }

    /**
     * Holds {width, height}; -1 means not yet measured, so both getters return -1 until
     * initScreenSize has run.
     */
    private static int[] mScreenSize = { -1, -1 };

    public static void initScreenSize(Context c) {
        // The screen is measured only on the first call; later calls keep that first result even
        // after a change of orientation.
        if (mScreenSize[0] == -1) {
            Display display = ((WindowManager) c.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
            int width = display.getWidth();
            int height = display.getHeight();
            // 根据横竖屏重新定义 宽高
            if (App.getScreenOrientation()) // 竖屏
            {
                // When App reports portrait, the shorter side is the width: a 1080x1920 display
                // stores {1080, 1920}, otherwise {1920, 1080}.
                mScreenSize[0] = Math.min(width, height);
                mScreenSize[1] = Math.max(width, height);
            } else {
                mScreenSize[0] = Math.max(width, height);
                mScreenSize[1] = Math.min(width, height);
            }
        }
    }

    public static int getScreenWidth() {
        return mScreenSize[0];
    }

    public static int getScreenHeight() {
        return mScreenSize[1];
    }

    /**
     * Returns a manifest meta-data value cast to String, or null when the key, the meta-data
     * bundle or the package is missing.
     */
    public static String getString(Context c, String param) {
        Object v = readKey(c, param);
        return (String) v;
    }

    private static Object readKey(Context c, String param) {
        Object value = null;
        try {
            ApplicationInfo appInfo = c.getPackageManager().getApplicationInfo(c.getPackageName(),
                    PackageManager.GET_META_DATA);
            // metaData is null when the manifest declares none; the NullPointerException this
            // causes is caught, so null is returned.
            value = appInfo.metaData.get(param);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NullPointerException e) {
        }
        return value;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context c, float dpValue) {
        if (c == null) {
            c = App.mContext;
        }
        final float scale = c.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds positive values to the nearest pixel; for example,
        // 10dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px(像素)
     */
    public static int sp2px(Context c, float spValue) {
        final float fontScale = c.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 sp
     */
    public static int px2sp(Context c, float pxValue) {
        final float fontScale = c.getResources().getDisplayMetrics().scaledDensity;
        // The same rounding runs in reverse: 42px at scaledDensity 3.0 gives 14 + 0.5, truncated
        // to 14sp.
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dp(Context c, float pxValue) {
        final float scale = c.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    // # [应用程序] 目录创建
    private static void initSD() {
        Context c = App.mContext;
        // Without App.mContext no path is set, so initSD must run after App has stored its
        // context.
        if (c == null) {
            return;
        }

        String absolutePath = Environment.getExternalStorageDirectory().getAbsolutePath();
        // Without mounted external storage, paths are built from the internal files directory
        // instead.
        if (!HaveSdcard()) {
            // 没有存储卡
            absolutePath = c.getFilesDir().getPath() + "/";
        }

        // 应用程序文件存储路径
        LogUtils.d("InitSD gFileFolder " + App.gFileFolder);
        // gFileFolder and gFileFolderAudio are set in both cases, but their folders are created
        // only when external storage is chosen below.
        App.gFileFolder = absolutePath + '/' + App.getAppBaseFolder();

        // 应用程序文件存储路径audio
        LogUtils.d("InitSD gFileFolderAudio " + App.gFileFolderAudio);
        App.gFileFolderAudio = absolutePath + '/' + App.getAppBaseFolder() + "/audio";

        LogUtils.d("InitSD gMyFilePath " + App.gMyFilePath);
        App.gMyFilePath = c.getFilesDir().getPath() + '/';

        // 获取内存卡路径
        if (!HaveSdcard()) {
            // 没有存储卡
            App.gFilePath = c.getFilesDir().getPath() + '/';
            LogUtils.d("InitSD nosdcard gFilePath " + App.gFilePath);
        } else {
            try {
                String sdcard = Environment.getExternalStorageDirectory().getPath();
                StatFs sf = new StatFs(sdcard);
                long blockSize = sf.getBlockSize();
                long availCount = sf.getAvailableBlocks();
                // Free space is blocks times block size, reduced by fileSize to a whole number and
                // a unit; for example, 2,147,483,648 bytes becomes {"2", "GB"}.
                String[] avaiSize = fileSize(availCount * blockSize);
                LogUtils.d("InitSD sdcard:" + avaiSize[0] + avaiSize[1]);
                // sdcard 不能读取不新建任何文件夹
                if (avaiSize[1].equals("KB")) {
                    App.gFilePath = c.getFilesDir().getPath() + '/';
                    LogUtils.d("InitSD gFilePath " + App.gFilePath);
                } else if (convert2int(avaiSize[0]) < 15 && avaiSize[1].equals("MB")) {
                    App.gFilePath = c.getFilesDir().getPath() + '/';
                    LogUtils.d("InitSD gFilePath " + App.gFilePath);
                } else { // 用内存卡存储
                    App.gFilePath = absolutePath + '/' + App.getAppBaseFolder() + '/';
                    newFolder(App.gFileFolder);
                    newFolder(App.gFileFolderAudio);
                }
            } catch (Exception e) {
                // An exception from StatFs or the size lookup comes before gFilePath is assigned,
                // so gFilePath keeps its previous value.
                e.printStackTrace();
            }
        }

    }

    // 文件大小单位换算，不足 1024 时单位为空串
    public static String[] fileSizeFromDouble(double m) {
        // The value is divided by 1024 per step and truncated by the long cast; for example, 5000
        // becomes 4.88 KB and is returned as {"4", "KB"}.
        String s = "";
        if (m >= 1024) {
            m = m / 1024;
            if (m >= 1024) {
                m = m / 1024;
                s = "MB";
            } else {
                s = "KB";
            }
            // The GB and TB checks can pass only after the MB step, since a KB result is already
            // below 1024.
            if (m >= 1024) {
                m = m / 1024;
                s = "GB";
            }
            if (m >= 1024) {
                m = m / 1024;
                s = "TB";
            }
        }
        String str = "" + (long) m;
        return new String[] { str, s };
    }

    private static String[] fileSize(long m) {
        return fileSizeFromDouble((double) m);
    }

    /**
     * 创建文件夹
     */
    public static void newFolder(String str) {
        // mkdirs creates any missing directories along the path; an existing path is left
        // unchanged, and errors are only logged.
        try {
            String filePath = "";
            filePath = str.toString();
            File myFilePath = new File(filePath);
            if (!myFilePath.exists()) {
                myFilePath.mkdirs();
            }
        } catch (Exception e) {
            LogUtils.PST(e);
        }
    }

    /**
     * Only the MEDIA_MOUNTED state counts, so read-only or removed storage returns false.
     */
    public static boolean HaveSdcard() {
        String status = Environment.getExternalStorageState();
        if (status.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 将字符串安全转换为整数
     * 
     * @param digital
     *            要转换的值
     * @return 当字符串不是有效数字或者为空串或为null时，返回0。
     */
    public static int convert2int(String digital) {
        // For example, "42" gives 42, while "4.2" or "abc" is logged and gives 0.
        if (!TextUtils.isEmpty(digital)) {
            try {
                return Integer.parseInt(digital);
            } catch (NumberFormatException e) {
                LogUtils.PST(e);
            }
        }
        return 0;
    }

    /**
     * The given activity is finished if there is one; App.release() is called either way.
     */
    public static void exit(Activity a) {
        LogUtils.d(">>>>>>> Exit start");

        if (null != a) {
            a.finish();
        }
        App.release();

        LogUtils.d(">>>>>>> Exit over");
    }

    /**
     * 已知保存好的文件名，直接读取object内容
     * 
     * @param fileName
     *            保存在本路径下的文件
     * @return 读取出来的对象
     */
    public static Object loadObjectData(String fileName) {
        // Returns null for a null name, a missing file, or any read or deserialization failure.
        if (null == fileName) {
            return null;
        }

        Object obj = null;
        File f = new File(fileName);
        if (!f.exists()) {
            return obj;
        }

        FileInputStream bis = null;
        try {
            bis = new FileInputStream(f);
            obj = loadObjectData(bis);
            bis.close();
        } catch (Exception e) {
            LogUtils.PST(e);
        }
        return obj;
    }

    public static Object loadObjectData(InputStream in) {

        Object obj = null;
        try {
            // Reads exactly one serialized object; closing the ObjectInputStream on success also
            // closes the caller's stream.
            ObjectInputStream ois = new ObjectInputStream(in);
            obj = ois.readObject();
            ois.close();
        } catch (Exception e) {
            LogUtils.PST(e);
        }
        return obj;
    }

    // 保存对象
    public static void saveObjectData(Object value, String fileName) {
        if (TextUtils.isEmpty(fileName)) {
            return;
        }
        // 先将对传来的对象序列化为二进制格式流
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        // Serializing into memory first means a value that fails to serialize returns here and
        // leaves any existing file untouched.
        try {
            ObjectOutputStream oos = new ObjectOutputStream(out);
            oos.writeObject(value);
            oos.close();
        } catch (IOException e1) {
            LogUtils.PST(e1);
            return;
        }

        InputStream in = new ByteArrayInputStream(out.toByteArray());
        try {
            in.available();
        } catch (IOException e) {
            LogUtils.PST(e);
        }
        // Only a fully serialized buffer is written to the file.
        saveAsFile(in, fileName);
        try {
            out.close();
        } catch (IOException e) {
            LogUtils.PST(e);
        }
        try {
            in.close();
        } catch (IOException e) {
            LogUtils.PST(e);
        }
    }

    // 保存值到文件
    public static void saveAsFile(InputStream in, String filename) {
        try {
            if (TextUtils.isEmpty(filename)) {
                return;
            }
            FileUtils.makesureFileExist(filename);
            int count = 0;
            // Opening with append set to false truncates an existing file and replaces its whole
            // content.
            OutputStream fos = new FileOutputStream(filename, false);
            byte[] buffer = new byte[255];
            // Bytes are copied in 255-byte chunks until read returns -1 at the end of the stream,
            // and then the input stream is closed as well.
            while ((count = in.read(buffer)) != -1) {
                fos.write(buffer, 0, count);
            }
            in.close();
            fos.flush();
            fos.close();
        } catch (IOException e) {
            LogUtils.PST(e);
        }
    }

    public static String judgeString(String value) {
        // Turns null into "" so callers can display or join the value without a null check.
        return TextUtils.isEmpty(value) ? "" : value;
    }

    /**
     * 复制
     */
    public static void copy(Context context, String value) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label "Label" is only metadata; what gets pasted is value as plain text.
        ClipData clip = ClipData.newPlainText("Label", value);
        clipboard.setPrimaryClip(clip);
    }
}
