/*
 * Wraps movie requests and unwraps responses. sendMovieRequest builds an XML envelope from a
 * function id and parameters, encrypts it to base 64 with the configured key, adds an MD5 hex
 * digest, and queues a JSON request on the activity's asynchronous pool. parseMovieResponse goes
 * the other way: it URL-decodes msg, passes it with digest and the same key to decryptWithCheck,
 * and strips all whitespace from the text it returns.
 */
package com.weltetia.common.movie.api;

import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.movie.api.crypto.CodecUtils;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * 电影相关请求
 */
public final class MovieRequests {
    private static final String KEY = "YOUR_MOVIE_API_KEY";
    /** The setting (jd.movieKey) that holds the movie server's key (base-64 DESede); none: KEY. */
    public static final String KEY_SETTING = "movieKey";

    /**
     * 发送请求，数据加密
     */
    public static void sendMovieRequest(final MyActivity activity, int funcId, NameValueParams params, HttpGroup.OnAllListener listener) {
        StringBuffer bodyBuffer = new StringBuffer();
        // Envelope shape:
        // <req><head><funcId>N</funcId><memo></memo></head><body><name>value</name>...</body></req>,
        // one body element per parameter in the order getParams returns them.
        bodyBuffer.append("<req>");
        bodyBuffer.append("<head>").append("<funcId>").append(funcId).append(
                "</funcId>").append("<memo>").append("</memo>").append(
                "</head>");
        bodyBuffer.append("<body>");
        if (params != null) {
            for (NameValuePair item : params.getParams()) {
                String label = item.getName();
                String value = item.getValue();
                bodyBuffer.append("<" + label + ">").append(value).append(
                        "</" + label + ">");
            }
        }
        bodyBuffer.append("</body></req>");

        String body = bodyBuffer.toString();
        String key = Configuration.getProperty(KEY_SETTING, KEY);
        String request = CodecUtils.encryptToBase64(body, key);
        // Line breaks become CRLF before the digest is taken, so the digest covers exactly the
        // text placed in msg before URL encoding.
        request = request.replaceAll("\n", "\r\n");

        // The digest is the MD5 hex of the encrypted text followed by the key.
        String digest = request
                + key;
        digest = CodecUtils.md5Hex(digest);

        request = URLEncoder.encode(request);
        JSONObject json = new JSONObject();
        try {
            json.put("msg", request);
            json.put("digest", digest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
        setting.setHost(Configuration.getVirtualHost());
        setting.setFunctionId("getMovieMessage");
        setting.setNotifyUser(false);
        setting.setJsonParams(json);
        setting.setListener(listener);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public static String parseMovieResponse(HttpGroup.HttpResponse res) {
        JSONObject json = res.getJSONObject();
        String msg = json.optString("msg");
        String digest = json.optString("digest");
        msg = URLDecoder.decode(msg);
        String result = CodecUtils.decryptWithCheck(digest, msg,
                Configuration.getProperty(KEY_SETTING, KEY));
        // A null from decryptWithCheck becomes an empty string, so callers get "" rather than
        // null.
        if (result != null) {
            // The pattern removes every whitespace character, including spaces inside values: "
            // <a> b c </a>" becomes "<a>bc</a>".
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(result);
            result = m.replaceAll("");
        } else {
            result = "";
        }
        return result;
    }
}
