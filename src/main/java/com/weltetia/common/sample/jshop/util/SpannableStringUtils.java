/*
 * Builds Spannable text that enlarges the integer part of a price or colors a substring. The size
 * methods span from just after the first ¥ to the first dot; the color methods span the first
 * match of a substring.
 */
package com.weltetia.common.sample.jshop.util;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class SpannableStringUtils
{


    /**
     * size is in pixels. For ¥12.50 the start is 1 and the end is 3, so only 12 is resized; for 99
     * the whole string is. An empty itemName is wrapped without a span.
     */
    public static Spannable createSizedSpannable(String itemName, int start, int size) throws Exception
    {
        Spannable _Spannable;
        if(!TextUtils.isEmpty(itemName)){
            _Spannable = new SpannableString(itemName);
            // If a dot comes before the ¥, as in 1.5¥, start 2 exceeds end 1 and setSpan throws,
            // and the method passes that exception on.
            _Spannable.setSpan(new AbsoluteSizeSpan(size), findSpanStart(itemName), findSpanEnd(itemName), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            _Spannable = new SpannableString(itemName);
        }
        return _Spannable;
    }
    
    
    // 起点：¥ 之后的第一个字符，没有 ¥ 时为 0
    private static int findSpanStart(String itemName){
        int result = itemName.indexOf("¥");
        Log.d("SpannableStringUtils", "getStart index = "+result);
        if(-1 == result)
            return 0;
        return result+1;
    }
    
    // 终点：小数点所在位置，没有小数点时为字符串末尾
    private static int findSpanEnd(String itemName){
        int result = itemName.indexOf(".");
        if(-1 == result)
            return itemName.length();
        return result;
    }


    /**
     * Same spans as createSizedSpannable, with size given in dip and converted to pixels through
     * DPIUtil.dip2px.
     */
    public static Spannable createDipSizedSpannable(String itemName, float size)
            throws Exception
    {
        Spannable _Spannable;
        if(!TextUtils.isEmpty(itemName)){
            _Spannable = new SpannableString(itemName);
            _Spannable.setSpan(new AbsoluteSizeSpan(DPIUtil.dip2px(size)), findSpanStart(itemName), findSpanEnd(itemName), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }else{
            _Spannable = new SpannableString(itemName);
        }
        
        
        
        return _Spannable;
    }
    /**
     * Colors only the first occurrence of sub in opaque red (0xFFFF0000); an empty text, an empty
     * sub or a sub that is not found gives plain text.
     */
    public static Spannable colorSubstringRed(String text, String sub) {
    	Spannable _Spannable;
    	if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(sub)){
    		_Spannable = new SpannableString(text);	
    		int index = text.indexOf(sub);
    		if (-1 != index) {
    			int end = index + sub.length();
    			try {
					_Spannable.setSpan(new ForegroundColorSpan(0xFFFF0000), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
    	}else{
    		_Spannable = new SpannableString(text);
    	}
    	
    	return _Spannable;
	}
    
    /**
     * Same as colorSubstringRed but with the caller's ARGB color.
     */
    public static Spannable colorSubstring(String text, String sub, int color) {
    	Spannable _Spannable;
    	if(!TextUtils.isEmpty(text) && !TextUtils.isEmpty(sub)){
    		_Spannable = new SpannableString(text);	
    		int index = text.indexOf(sub);
    		if (-1 != index) {
    			int end = index + sub.length();
    			try {
					_Spannable.setSpan(new ForegroundColorSpan(color), index, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
    	}else{
    		_Spannable = new SpannableString(text);
    	}
    	
    	return _Spannable;
	}

}
