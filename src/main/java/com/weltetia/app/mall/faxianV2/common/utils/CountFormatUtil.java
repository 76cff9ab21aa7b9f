/*
 * Turns a count string into display text with an upper cap.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.text.TextUtils;

public final class CountFormatUtil {
    /**
     * 格式化数量，大于99999时显示"99999+"，为空、无效或不大于0时显示"0"
     * @param count     原始数量字符串
     * @param max       未使用
     * @param min       未使用
     */
    public static String formatCount(String count, int max, int min) {
        int intCount = 0;
        try{
            if(!TextUtils.isEmpty(count)){
                intCount = Integer.parseInt(count);
            }else {
                intCount = 0;
            }
            if(intCount > 99999){
                return String.valueOf(99999) + "+";
            }else if(intCount <= 0){
                return "0";
            }else {
                // Returns the input text rather than the parsed number, so "007" or "+42" keeps
                // its leading zeros or sign.
                return count;
            }
        }catch (NumberFormatException ex){
            return "0";
        }
    }
}
