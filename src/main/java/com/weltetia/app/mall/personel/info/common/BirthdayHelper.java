package com.weltetia.app.mall.personel.info.common;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The personal records' field values (a birthday, a record's name) as the record services take
 * them: URL-encoded UTF-8.
 */
public class BirthdayHelper {

    public static String encodeContent(String content) {
        if (content == null) {
            return "";
        }
        try {
            return URLEncoder.encode(content, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return content;
        }
    }
}
