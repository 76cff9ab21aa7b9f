package com.weltetia.common.jdtravel.util;

import android.text.Editable;
import android.text.TextUtils;
import android.widget.TextView;

import com.weltetia.common.jdtravel.flight.DeliveryInfo2;
import com.weltetia.common.jdtravel.flight.FlightDetailData;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * Checks of the boarder forms' fields.
 */
public final class BoarderValidator {
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+");
    /** Letters (Latin or Chinese) and spaces, at least one letter. */
    private static final Pattern NAME = Pattern.compile("[A-Za-z\\u4e00-\\u9fa5 ]*[A-Za-z\\u4e00-\\u9fa5][A-Za-z\\u4e00-\\u9fa5 ]*");

    /**
     * A field holding only spaces counts as empty.
     */
    /**
     * Takes the blanks out of what is typed into a contact field, e.g. "138 0000 0000" becomes
     * "13800000000".
     */
    public static void replaceTextString(Editable s, TextView field) {
        for (int i = s.length() - 1; i >= 0; i--) {
            if (Character.isWhitespace(s.charAt(i))) {
                s.delete(i, i + 1);
            }
        }
    }

    public static boolean isEmpty(TextView field) {
        return field == null || TextUtils.isEmpty(field.getText()) || field.getText().toString().trim().length() == 0;
    }

    /** The field's text without leading and trailing spaces; "" for no field. */
    public static String getText(TextView field) {
        return field == null ? "" : field.getText().toString().trim();
    }

    /** A mainland mobile number: 11 digits beginning with 1. */
    public static boolean isMobileValid(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmailValid(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /** The booking's itinerary delivery has a receiver's name, mobile, area and address. */
    public static boolean isDeliveryComplete() {
        DeliveryInfo2 info = FlightDetailData.getExtraServiceInfo();
        return !TextUtils.isEmpty(info.name) && !TextUtils.isEmpty(info.mobile)
                && !TextUtils.isEmpty(info.province) && !TextUtils.isEmpty(info.address);
    }

    public static boolean isValidName(String name) {
        return name != null && NAME.matcher(name).matches();
    }

    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10X98765432";
    private static String idCardBirthday = "";

    /**
     * Checks an 18-character identity card number: 17 digits, a birth date that has passed and
     * the check character. Returns "" when it is valid (its birthday is then kept for
     * getIdCardBirthday), else what is wrong.
     */
    public static String validateIdCard(String idNumber) throws ParseException {
        if (idNumber == null || !idNumber.matches("\\d{17}[0-9Xx]")) {
            return "身份证号码应为18位";
        }
        SimpleDateFormat digits = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        digits.setLenient(false);
        Date birth = digits.parse(idNumber.substring(6, 14));
        if (birth.after(new Date())) {
            return "身份证号码的出生日期不正确";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idNumber.charAt(i) - '0') * ID_WEIGHTS[i];
        }
        if (Character.toUpperCase(idNumber.charAt(17)) != ID_CHECK_CODES.charAt(sum % 11)) {
            return "身份证号码校验位不正确";
        }
        idCardBirthday = new SimpleDateFormat("yyyy年MM月dd日", Locale.CHINA).format(birth);
        return "";
    }

    /** The birthday ("1990年01月01日") of the identity card last found valid. */
    public static String getIdCardBirthday() {
        return idCardBirthday;
    }

    public static Calendar toCalendar(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }
}
