/*
 * Parses a string with java.net.URL to read its scheme or its host. Empty or malformed input gives
 * false or null instead of an exception, and the stack trace is printed only when VolleyLog.DEBUG
 * is set.
 */
package com.android.volley.a;

import android.text.TextUtils;

import com.android.volley.VolleyLog;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * @Desc URL路径分析
 */
public class b_2 {
    
    /**
     * 判断URL路径是否是https
     */
    public static boolean F(String st){
        if(TextUtils.isEmpty(st)){
            return false;
        }else{
            try {
                URL url = new URL(st);
                return "https".equals(url.getProtocol());
            } catch (MalformedURLException e) {
                if(VolleyLog.DEBUG)
                    e.printStackTrace();
            }
        }
        return false;
    }
    
    /**
     * 获取URL路径的host路径
     */
    public static String getHost(String url) {
        if(TextUtils.isEmpty(url)){
            return null;
        }else{
            try {
               URL u = new URL(url);
               // The port is not part of the result, so an authority of host:8080 gives just host.
               return u.getHost();
            } catch (MalformedURLException e) {
                if(VolleyLog.DEBUG)
                    e.printStackTrace();
            }
        }
        return null;
      }
}
