/*
 * Checks an ID number in three steps and returns a message at the first failure: the format, then
 * the birth date in characters 6 to 13, then the weighted check code.
 */
package com.weltetia.app.mall.settlement.address.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 18 位居民身份证号校验：17 位数字加校验码（数字或 X），出生日期有效且不晚于今天，校验码符合 GB 11643 的加权算法
 */
public class IdCardChecker {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    /**
     * @return 号码有效时为 ""，否则为错误原因（出生日期无法解析也在此返回，调用方仍按声明捕获 ParseException）
     */
    public static String validateIdCard(String id) throws ParseException {
        if (id == null || !id.matches("\\d{17}[0-9X]")) {
            return "身份证号码应为18位，末位为数字或X";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
        // Strict parsing rejects a date such as 19990230 instead of rolling it over into March.
        format.setLenient(false);
        Date birthday;
        try {
            birthday = format.parse(id.substring(6, 14));
        } catch (ParseException e) {
            birthday = null;
        }
        if (birthday == null || birthday.after(new Date())) {
            return "身份证号码出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // Example: a weighted sum of 24 leaves 2, and index 2 of CHECK_CODES is X, so the last
        // character must be X.
        if (CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
            return "身份证号码校验码错误";
        }
        return "";
    }
}
