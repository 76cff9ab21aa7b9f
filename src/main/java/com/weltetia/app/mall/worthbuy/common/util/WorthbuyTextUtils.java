/*
 * Static helpers that prepare worthbuy text for display: a price string, a URL prefixed with a
 * base site, a capped count, a tinted "liked" line, and a JSON object parsed from either JSON or
 * comma-separated key:value text. The helpers share no state.
 */
package com.weltetia.app.mall.worthbuy.common.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.weltetia.app.mall.R;
import com.weltetia.common.utils.DecimalFormatUtils;
import com.weltetia.corelib.utils.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 值得买文案工具类
 */
public final class WorthbuyTextUtils {

	/**
	 * 格式化显示价格
	 */
	public static String formatPrice(Context context, String text){
		// The fallback text is returned for null, unparsable, zero or negative input; for example
		// "-1" yields it, and "12.5" yields the currency prefix plus the formatted 12.5.
		String price=context.getString(R.string.worthbuy_price_exception);
		try{
			if(text!=null){
				Double doubleText=Double.valueOf(text);
				if(doubleText!=null&&!(doubleText<=0.00)){
					price=context.getString(R.string.yangjiao)+DecimalFormatUtils.format(doubleText);
				}
			}
		}catch(Exception e){
			// 无法解析时显示异常价格文案
		}
		return price;
	}
	
	/**
	 * 拼接url
	 */
	public static String resolveUrl(String url, String mainsite){
	    String URL_MAINSITE = "http://m.mall.example/";
	    if (!TextUtils.isEmpty(mainsite)){
	    	URL_MAINSITE = mainsite;
	    }
		// An empty url is returned unchanged. Any url that does not contain the base somewhere,
		// including one on another host, gets the base put in front; for example "a/b.html"
		// becomes the default base plus "a/b.html".
		if(!TextUtils.isEmpty(url)&&(!url.contains(URL_MAINSITE))){
			url = URL_MAINSITE+ url ;
		}
		return url;
	}
	
	/**
	 * 限制最大数字，最小0
	 */
    public static String limitCount(String str, int max, int min) {
        int overFlagCount = 99999;
        int result = 0;
        // Only the sign and the 99999 cap are applied: "100000" gives "99999+", "-3", empty text
        // or "abc" give "0", and "007" is returned unchanged as "007".
        if (TextUtils.isEmpty(str)) {
            str = String.valueOf(result);
        } else {
            try {
                int count = Integer.parseInt(str);
                if (count > overFlagCount) {
                    str = overFlagCount + "+";
                } else if (count <= result) {
                    str = "0";
                }
            } catch (NumberFormatException e) {
                str = String.valueOf(result);
            }
        }
        return str;
    }
    
	/**
	 * 有人喜欢数值高亮
	 */
	public static CharSequence highlightText(String text) {
		if (!TextUtils.isEmpty(text)&&text.length()>0){
			SpannableString mSpannableString = new SpannableString(text);
			// For "12人喜欢", characters 0 to 2 are black and the marker through the end is gray.
			int markIndex = text.indexOf("人喜欢");
			if (markIndex < 0) {
				// Without the marker the whole text is black and the gray span is empty.
				markIndex = text.length();
			}
			mSpannableString.setSpan(new ForegroundColorSpan(Color.BLACK), 0,
					markIndex, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#9b9b9b")),
					markIndex, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
			return mSpannableString;
		}
		return "";
	}

    /**
     * 解析jsonString为JSONObject，不以"{"开头时按smartBox的 key:value 格式解析,注意可能返回一个空的JSONObject
     */
    public static JSONObject parseJsonObject(String jsonStr) {

        // jsonStr must not be null, because startsWith runs before any null check. The empty
        // object is returned whenever parsing fails.
        JSONObject result = new JSONObject();

        // smartBox返回的jsonObjectString转成可解析的jsonStr
        if (!jsonStr.startsWith("{")) {
            try {

                // The startsWith test runs before trimming, so text starting with a space followed
                // by "{" still takes this key:value path.
                if (!TextUtils.isEmpty(jsonStr)) {

                    // 先去掉首尾可能的空行，再按","分割item
                    jsonStr = jsonStr.trim();
                    // For "a:1, b:2" the result is {"a":"1","b":"2"}; values always stay strings,
                    // and a repeated key keeps its last value.
                    String[] jsonStrArr = jsonStr.split(",");
                    for (String jsonStrItem : jsonStrArr) {
                        String[] jsonItemARr = jsonStrItem.trim().split(":");
                        if (jsonItemARr.length >= 2) {
                            try {
                                // Only the text between the first and second colon becomes the
                                // value, so a value that contains ':' is cut at that colon.
                                result.put(jsonItemARr[0], jsonItemARr[1]);
                            } catch (JSONException jsonException) {
                                if (Log.E) {
                                    jsonException.printStackTrace();
                                }
                            }
                        }
                    }
                }
            } catch (Exception exception) {
                if (Log.E) {
                    exception.printStackTrace();
                }
            }
        } else {
            try {
                // Invalid JSON leaves the result as the empty object.
                result = new JSONObject(jsonStr);
            } catch (JSONException e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }
}
