/*
 * Stores preference values in the "talberel" file with keys and string values XOR-transformed by a
 * per-install key and then Base64-encoded. The key comes from a random UUID that is kept unencoded
 * in the same file, so values written before the UUID is lost can no longer be found or decoded.
 * Whole objects are stored separately, Java-serialised into Base64 in the default preferences.
 * init must be called before any other method, because every method reads sContext.
 */
package com.taldedor.nofire.async;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.UUID;

public class SPUtils {

    private static final String name = "talberel";
    /**
     * 0 is the value of Context.MODE_PRIVATE.
     */
    private static final int mode = 0;
    private static Context sContext;

    public static void init(Context context) {
        sContext = context;
    }

    /**
     * Boolean
     */
    public static boolean saveBoolean(String key, boolean value) {
        SharedPreferences sp = sContext.getSharedPreferences(name,
                mode);
        SharedPreferences.Editor edit = sp.edit();
        edit.putBoolean(encodeString(key), value);
        return edit.commit();
    }

    /**
     * int
     */
    public static boolean saveInt(String key, int value) {
        SharedPreferences sp = sContext.getSharedPreferences(name,
                mode);
        SharedPreferences.Editor edit = sp.edit();
        edit.putInt(encodeString(key), value);
        return edit.commit();
    }


    /**
     * String
     */
    public static boolean saveString(String key, String value) {
        SharedPreferences sp = sContext.getSharedPreferences(name,
                mode);
        SharedPreferences.Editor edit = sp.edit();
        // Encoding the key the same way on save and on read makes lookups match, since the
        // transform is deterministic for a given UUID.
        edit.putString(encodeString(key), encodeString(value));
        return edit.commit();
    }

    /**
     * Boolean
     */
    public static boolean getBoolean(String key, boolean defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(name,
                mode);
        return sp.getBoolean(encodeString(key), defValue);
    }

    /**
     * int
     */
    public static int getInt(String key, int defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(name,
                mode);
        return sp.getInt(encodeString(key), defValue);
    }

    /**
     * String
     */
    public static String getString(String key, String defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(name,
                mode);
        // The default is encoded and then decoded again, so a missing key returns defValue
        // unchanged and a null default returns null.
        return decodeString(sp.getString(encodeString(key), encodeString(defValue)));
    }


    private static String encodeString(String value) {
        if (value == null)
            return null;
        // trim drops the trailing newline from DEFAULT Base64, but long values can still contain
        // internal line breaks.
        return Base64.encodeToString(encrypt(value.getBytes(), getStringKey()), Base64.DEFAULT).trim();
    }

    private static String decodeString(String value) {
        if (value == null)
            return null;

        // Applying the same XOR a second time restores the original bytes, so encrypt also serves
        // to decode.
        byte[] bytes = encrypt(Base64.decode(value, Base64.DEFAULT), getStringKey());
        return new String(bytes);
    }

    private static int getStringKey() {

        // The key is 1 plus the sum of the UUID string's signed bytes.
        byte[] bytes = getUUID().getBytes();
        int k = 1;
        for (byte bt : bytes) {
            k += bt;
        }

        return k;
    }

    private static byte[] encrypt(byte[] datas, int key) {
        if (datas == null)
            return null;

        int len = datas.length;
        for (int i = 0; i < len; i++) {
            int n = datas[i];
            // The array is changed in place and only the low 8 bits of key take effect: with key
            // 300 (0x12C) the byte 0x41 becomes 0x41 ^ 0x2C = 0x6D.
            datas[i] = (byte) (n ^ key);
        }

        return datas;
    }

    private static final String KEY_UUID = "UUID";
    private static String sID;

    public static synchronized String getUUID() {

        // The UUID is cached in sID, so it is read from preferences at most once per process; the
        // method is synchronized so two threads cannot create different ids.
        if (sID == null) {
            sID = getUUID(KEY_UUID, "");
            if (TextUtils.isEmpty(sID)) {
                sID = UUID.randomUUID().toString();
                // Saving is retried up to 8 times; if every commit fails, the id is still used for
                // this process but a new one will be generated next launch.
                for (int i = 0; i < 8; i++) {
                    if (saveUUID(KEY_UUID, sID))
                        break;
                }
            }
        }

        return sID;
    }

    private static String getUUID(String key, String defValue) {
        SharedPreferences sp = sContext.getSharedPreferences(name,
                mode);
        // The UUID entry uses the raw key and value, since the encoding itself depends on it.
        return sp.getString(key, defValue);
    }

    private static boolean saveUUID(String key, String value) {
        SharedPreferences sp = sContext.getSharedPreferences(name,
                mode);
        SharedPreferences.Editor edit = sp.edit();
        edit.putString(key, value);
        return edit.commit();
    }


    public static boolean putObject(String key, Object object) {

        // Objects go to the default preferences, not the "talberel" file, and their keys are not
        // encoded.
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(sContext);

        // Passing null removes the key instead of storing anything.
        if (object == null)
            return sp.edit().remove(key).commit();

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 创建对象输出流，并封装字节流
        ObjectOutputStream oos = null;
        try {
            oos = new ObjectOutputStream(baos);
            // 将对象写入字节流
            oos.writeObject(object);
        } catch (IOException e) {
            e.printStackTrace();
            // A serialization failure, such as a non-Serializable object, returns false and
            // nothing is written.
            return false;
        }

        // 将字节流编码成base64的字符窜
        String object_base64 = new String(Base64.encode(baos.toByteArray(),
                Base64.DEFAULT));
        try {
            baos.close();
            oos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        // 存储编码之后的字符串
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, object_base64);
        return editor.commit();
    }

    public static Object getObject(String key) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(sContext);
        try {
            String obj_string = preferences.getString(key, "");// 获取字节字符窜
            // A missing or empty entry returns null; any decoding or deserialization error is also
            // reported as null.
            if (obj_string.equals("")) {
                return null;
            }
            // 读取字节
            byte[] base64 = Base64.decode(obj_string.getBytes(), Base64.DEFAULT);
            // 封装到字节流
            ByteArrayInputStream bais = new ByteArrayInputStream(base64);
            ObjectInputStream ois = new ObjectInputStream(bais);
            // 读取对象
            Object obj = ois.readObject();
            bais.close();
            ois.close();
            return obj;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
