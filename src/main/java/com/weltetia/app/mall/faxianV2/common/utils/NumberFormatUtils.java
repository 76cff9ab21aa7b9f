/*
 * Formats counts for display. Large values are capped with a plus sign, and missing or
 * non-positive values are replaced with a default.
 */
package com.weltetia.app.mall.faxianV2.common.utils;

import android.text.TextUtils;

public class NumberFormatUtils {
    /**
     * E.g. with maxNum 99, "150" becomes "99+". An empty, unparseable or below-1 value becomes
     * defaultNum as text. Any other value is returned as the original string.
     */
    public static String formatCountText(String likeNum, int maxNum, int defaultNum){
        if (!TextUtils.isEmpty(likeNum)) {
            try {
                int iNum = Integer.parseInt(likeNum);
                if(iNum > maxNum){
                    likeNum = String.valueOf(maxNum) + "+";
                } else if(iNum < 1) {
                    likeNum = String.valueOf(defaultNum);
                }
            } catch (NumberFormatException e) {
                likeNum = String.valueOf(defaultNum);
            }
        }else{
            likeNum = String.valueOf(defaultNum);
        }
        return likeNum;
    }

    /**
     * E.g. with maxNum 99999, 100001 becomes "99999+" and 42 becomes "42", while 0 or a negative
     * count returns defaultNum.
     */
    public static String formatLikeCount(int likeNum, int maxNum, String defaultNum){
        String likeCount = defaultNum;
        if (likeNum > maxNum) {
            likeCount = String.valueOf(String.valueOf(maxNum) + "+");
        } else if (likeNum > 0) {
            likeCount = String.valueOf(likeNum);
        }
        return likeCount;
    }
}
