package com.weltetia.app.mall.login.country;

import android.icu.text.Transliterator;

/**
 * Spells country names in lower-case pinyin without spaces ("中国" -> "zhongguo"), so that the
 * filter can match a typed spelling prefix.
 */
public class CountryPinyinHelper {

    private static CountryPinyinHelper instance;

    private final Transliterator transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");

    public static synchronized CountryPinyinHelper getInstance() {
        if (instance == null) {
            instance = new CountryPinyinHelper();
        }
        return instance;
    }

    public String getSpelling(String text) {
        if (text == null) {
            return "";
        }
        return transliterator.transliterate(text).replaceAll("\\s+", "");
    }
}
