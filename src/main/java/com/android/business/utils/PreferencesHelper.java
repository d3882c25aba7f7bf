/*
 * Wraps one private SharedPreferences file as a process-wide singleton that stores values in plain
 * typed form or, once the Preferences_Version marker exists, as DHEncryptUtil hex strings. Every
 * getter and setter checks that marker to pick the format, so reads and writes stay consistent.
 * updateSharedPreferencesVersion rewrites existing entries into the current format, adds the
 * markers and pushes the stored KEY_IMEI value into both encryption utilities as their key prefix.
 * getInstance must be called with a Context before any other use, because getConfig reads the
 * static mContext.
 */
package com.android.business.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;

public class PreferencesHelper {
    /**
     * Filled lazily by getConfig; the local variables of the same name in the getters hold this
     * same instance.
     */
    private SharedPreferences mSharedPreferences = null;
    private final static String Preferences_Version = "Preferences_Version";
    /**
     * Marker for the DHEncryptUtil format; when Preferences_Version exists but this key does not,
     * the stored values are still in EncryptUtil format.
     */
    private final static String Preferences_Version2 = "Preferences_Version2";
    /**
     * Holds the key prefix as plain text and is never encrypted, because the encryption has to
     * read it first.
     */
    private final static String KEY_IMEI = "Phone_IMEI";
    private final static String PRENAME = "dh_data";
    /**
     * Written as the value of both markers, but the code only ever tests whether the markers
     * exist.
     */
    private static final int VERSION = 2;//用于保存本地加密数据当前版本

    private static Context mContext;

    /**
     * Overwrites the static context on every call, and the Instance holder is first touched only
     * after this assignment, which the constructor's getConfig call needs.
     */
    public static PreferencesHelper getInstance(Context context) {
        mContext = context.getApplicationContext();
        return Instance.preferencesHelper;
    }

    /**
     * Holder class: its static field is created on first access, which happens inside getInstance
     * after mContext is set.
     */
    private static class Instance {
        private static PreferencesHelper preferencesHelper = new PreferencesHelper();
    }

    private PreferencesHelper() {
        SharedPreferences sp = getConfig();
        // Until setIMEI stores a value, the default literal becomes the prefix for both utilities.
        DHEncryptUtil.setClientMac(sp.getString(KEY_IMEI, "11:22:33:44:55:66"));
        EncryptUtil.setClientMac(sp.getString(KEY_IMEI, "11:22:33:44:55:66"));
    }

    /**
     * 更新配置文件版本
     */
    public void updateSharedPreferencesVersion() {
        //升级存储方式
        SharedPreferences sp = getConfig();
        // Refreshes the prefix so the migration below uses the current KEY_IMEI value, including
        // one written by setIMEI after construction.
        DHEncryptUtil.setClientMac(sp.getString(KEY_IMEI, "11:22:33:44:55:66"));
        EncryptUtil.setClientMac(sp.getString(KEY_IMEI, "11:22:33:44:55:66"));
        //获取当前版本
        if (!sp.contains(Preferences_Version)) {
            Map<String, ?> data = getConfig().getAll();
            Iterator<String> iterator = data.keySet().iterator();
            SharedPreferences.Editor editor = sp.edit();
            if (!data.isEmpty()) {
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    // KEY_IMEI stays plain so the constructor can still read it as the key prefix.
                    if (TextUtils.equals(KEY_IMEI, key)) {
                        continue;
                    }
                    Object deviceInfo = data.get(key);
                    editor.putString(key, DHEncryptUtil.encrypt(mContext, deviceInfo));
                }
                editor.commit();
            }
            // putData encrypts the marker values as well; once both markers are set, neither
            // migration branch runs again.
            putData(Preferences_Version, VERSION);
            putData(Preferences_Version2, VERSION);
        } else {
            //升级为新方式存储
            if (!sp.contains(Preferences_Version2)) {
                Map<String, ?> data = getConfig().getAll();
                Iterator<String> iterator = data.keySet().iterator();
                SharedPreferences.Editor editor = sp.edit();
                if (!data.isEmpty()) {
                    while (iterator.hasNext()) {
                        String key = iterator.next();
                        if (TextUtils.equals(KEY_IMEI, key)) {
                            continue;
                        }
                        Object deviceInfo = data.get(key);
                        editor.putString(key, DHEncryptUtil.encrypt(mContext, EncryptUtil.decrypt(mContext, (String) deviceInfo)));
                    }
                    editor.commit();
                }
                putData(Preferences_Version2, VERSION);
            }
        }
    }

    /**
     * Always writes the encrypted string form, whatever the type of the value, and commits
     * synchronously.
     */
    private void putData(String key, Object value) {
        SharedPreferences.Editor editor = getConfig().edit();
        editor.putString(key, DHEncryptUtil.encrypt(mContext, value));
        editor.commit();
    }

    /**
     * 获取Str数据
     *
     * @param key
     * @return
     */
    public String getString(String key) {
        SharedPreferences mSharedPreferences = getConfig();
        String obj = "";

        // A missing key gives an empty string; when the marker exists the stored hex is decrypted,
        // and a failed decrypt becomes the text "null" through String.valueOf.
        if (mSharedPreferences.contains(key)) {
            if (mSharedPreferences.contains(Preferences_Version)) {
                obj = mSharedPreferences.getString(key, "");
                return String.valueOf(DHEncryptUtil.decrypt(mContext, obj));
            } else {
                return mSharedPreferences.getString(key, "");
            }
        } else {
            return obj;
        }
    }

    /**
     * Returns the raw stored value, or empty if unset, which is not necessarily the prefix the
     * utilities currently use.
     */
    public String getIMEI() {
        SharedPreferences mSharedPreferences = getConfig();
        return mSharedPreferences.getString(KEY_IMEI, "");
    }

    /**
     * Only stores the value; the utilities take it up at the next updateSharedPreferencesVersion
     * call.
     */
    public void setIMEI(String imei) {
        SharedPreferences.Editor editor = getConfig().edit();
        editor.putString(KEY_IMEI, imei);
        editor.commit();
    }

    /**
     * 获取Int数据
     *
     * @param key
     * @return
     */
    public int getInt(String key) {
        SharedPreferences mSharedPreferences = getConfig();
        String obj = "";
        int result = 0;
        if (mSharedPreferences.contains(key)) {
            if (mSharedPreferences.contains(Preferences_Version)) {
                obj = mSharedPreferences.getString(key, "");
                try {
                    // A failed decrypt or non-numeric text is caught and leaves the result at 0.
                    result = Integer.valueOf(DHEncryptUtil.decrypt(mContext, obj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            } else {
                return mSharedPreferences.getInt(key, 0);
            }
        } else {
            return result;
        }
    }

    /**
     * 获取Boolean数据
     *
     * @param key
     * @return
     */
    public boolean getBoolean(String key, boolean defValue) {
        SharedPreferences mSharedPreferences = getConfig();
        String obj = "";
        if (mSharedPreferences.contains(key)) {
            if (mSharedPreferences.contains(Preferences_Version)) {
                obj = mSharedPreferences.getString(key, "");
                // Boolean.valueOf is true only for "true" in any case, so a failed decrypt reads
                // as false, not defValue.
                return Boolean.valueOf(DHEncryptUtil.decrypt(mContext, obj));
            } else {
                return mSharedPreferences.getBoolean(key, defValue);
            }
        } else {
            return defValue;
        }
    }

    /**
     * 获取Long数据
     *
     * @param key
     * @return
     */
    public long getLong(String key) {
        SharedPreferences mSharedPreferences = getConfig();
        String obj = "";
        long result = 0;
        if (mSharedPreferences.contains(key)) {
            if (mSharedPreferences.contains(Preferences_Version)) {
                obj = mSharedPreferences.getString(key, "");
                try {
                    // A failed decrypt or parse is caught and leaves the result at 0.
                    result = Long.valueOf(DHEncryptUtil.decrypt(mContext, obj));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return result;
            } else {
                return mSharedPreferences.getLong(key, 0);
            }
        } else {
            return result;
        }
    }

    public void set(String key, String value) {
        SharedPreferences mSharedPreferences = getConfig();
        // The marker picks the format the same way the getters do; once it exists, typed puts are
        // replaced by encrypted strings.
        if (mSharedPreferences.contains(Preferences_Version)) {
            putData(key, value);
        } else {
            SharedPreferences.Editor editor = getConfig().edit();
            editor.putString(key, value);
            editor.commit();
        }
    }

    public void set(String key, int value) {
        SharedPreferences mSharedPreferences = getConfig();
        if (mSharedPreferences.contains(Preferences_Version)) {
            putData(key, value);
        } else {
            SharedPreferences.Editor editor = getConfig().edit();
            editor.putInt(key, value);
            editor.commit();
        }
    }

    public void set(String key, boolean value) {
        SharedPreferences mSharedPreferences = getConfig();
        if (mSharedPreferences.contains(Preferences_Version)) {
            putData(key, value);
        } else {
            SharedPreferences.Editor editor = getConfig().edit();
            editor.putBoolean(key, value);
            editor.commit();
        }
    }

    public void set(String key, long value) {
        SharedPreferences mSharedPreferences = getConfig();
        if (mSharedPreferences.contains(Preferences_Version)) {
            putData(key, value);
        } else {
            SharedPreferences.Editor editor = getConfig().edit();
            editor.putLong(key, value);
            editor.commit();
        }
    }

    public boolean contains(String key) {
        SharedPreferences mSharedPreferences = getConfig();
        return mSharedPreferences.contains(key);
    }

    private SharedPreferences getConfig() {
        if (mSharedPreferences == null) {
            // Mode 0 is Context.MODE_PRIVATE.
            mSharedPreferences = mContext.getSharedPreferences(PRENAME, 0);
        }
        return mSharedPreferences;
    }

}
