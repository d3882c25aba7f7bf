/*
 * Maps the JVM default locale to a short language tag: isChinese compares the default language
 * code with the Chinese locale constants, getLanguage turns that into "zh" or "en" and then
 * upgrades to "zh-TW" for Taiwan, and getLag returns the raw default language code unchanged.
 */
package com.talberel.retrofitlib.https;

import java.util.Locale;

public class LanguageUtils {
    /**
     * 获取语言字段，例如 "zh"/"en"/"zh-TW"
     */
    public static String getLanguage(){

        String language= isChinese()?"zh":"en";

        Locale locale = Locale.getDefault();
        // Both language and country must match zh and TW, so a default of zh_TW yields "zh-TW"
        // while zh_CN or a bare zh stays "zh".
        if(locale.getLanguage().equals(Locale.TRADITIONAL_CHINESE.getLanguage())
                && locale.getCountry().equals(Locale.TRADITIONAL_CHINESE.getCountry())){

            language="zh-TW";

        }

        return language;
    }

    /**
     * 判断是否为中文系统
     */
    public static boolean isChinese() {
        String language = Locale.getDefault().getLanguage().toString();
        // Only the language part of the default locale is compared here, so any zh locale,
        // whatever its country, returns true.
        if (language.equals(Locale.CHINESE.toString())
                || language.equals(Locale.CHINA.toString())
                || language.equals(Locale.SIMPLIFIED_CHINESE.toString())
                ||language.equals(Locale.TRADITIONAL_CHINESE.toString())) {
            return true;
        }
        return false;
    }

    /**
     * 获取系统语言
     */
    public static String getLag(){
        String language=Locale.getDefault().getLanguage().toString();

        return language;
    }

}
