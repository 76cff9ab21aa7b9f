/*
 * Sends one form-encoded POST with the caller's params, parses a 200 reply body as JSON, and
 * records either that JSON or an error string in a NetResponse. prepare stores the url and params
 * and creates a fresh response, so it must run before perform, which writes into that response.
 * perform checks connectivity and then loops through requestWithFallback and sendRequest for at
 * most two attempts. The retryCount and keepRetrying fields carry that loop state, and prepare
 * does not reset them. Each failure is mapped by exception type to error code -100 or -101 through
 * onError.
 */
package com.jd.rvc.http;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.jd.rvc.common.AuthClient;
import com.jd.rvc.env.ServerEnv;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.NoRouteToHostException;
import java.net.ProtocolException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;
import java.net.UnknownServiceException;

import org.json.JSONObject;

public class HttpPostWorker implements NetWorker {
    private Context context;
    private String url;
    private String params;
    private NetResponse response;
    private boolean allowHttpFallback = false;
    /**
     * Number of failed attempts so far; requestWithFallback reads it to decide when the current
     * attempt is the last one.
     */
    private int retryCount = 0;
    /**
     * Loop flag for perform. It is cleared by a 200 reply or by requestWithFallback once
     * retryCount reaches 1, and each catch block reads it to tell whether the failed attempt was
     * the last.
     */
    private boolean keepRetrying = true;
    private static final String LOG_TAG = HttpPostWorker.class.getName();

    public HttpPostWorker() {
    }

    public HttpPostWorker(Context context, boolean allowHttpFallback) {
        this.context = context;
        this.allowHttpFallback = allowHttpFallback;
    }

    @Override
    public void prepare(String url, String params) {
        this.url = url;
        this.params = params;
        this.response = new NetResponse();
    }

    private void onSuccess(JSONObject json) {
        this.response.setJson(json);
        this.response.setError(false);
    }

    /**
     * Stores the string built by ServerEnv.errorJson from the code and message. json is not
     * touched here, so after a failure it stays null.
     */
    private void onError(int code, String reason) {
        this.response.setErrorMessage(ServerEnv.errorJson(code, reason));
        this.response.setError(true);
    }

    @Override
    public NetResponse getResponse() {
        return this.response;
    }

    @Override
    public void perform() {
        // A missing connection fails at once with -100, with no attempt and no retry.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            onError(-100, "网络请求失败，请检查您的网络设置");
            return;
        }
        // Trace: the first attempt fails, the catch sets retryCount to 1 and keepRetrying is still
        // true, so no error is recorded. On the second pass requestWithFallback clears
        // keepRetrying. If that attempt also fails, retryCount becomes 2, the catch records the
        // error and the loop ends.
        while (keepRetrying) {
            try {
                int responseCode = requestWithFallback();
                // sendRequest throws on any other status, so a returned code is always 200 here.
                if (200 == responseCode) {
                    keepRetrying = false;
                }
            } catch (MalformedURLException ex) {
                retryCount++;
                if (!keepRetrying) {
                    onError(-100, "网络请求失败，请检查您的网络设置");
                }

            } catch (UnknownServiceException ex) {
                retryCount++;
                if (!keepRetrying) {
                    onError(-100, "网络请求失败，请检查您的网络设置");
                }
            } catch (UnknownHostException ex) {
                retryCount++;
                if (!keepRetrying) {
                    onError(-100, "网络请求失败，请检查您的网络设置");
                }
            } catch (NoRouteToHostException ex) {
                // Caught ahead of SocketException, its superclass, so an unreachable route ends as
                // -100 while other socket failures give -101.
                retryCount++;
                if (!keepRetrying) {
                    onError(-100, "网络请求失败，请检查您的网络设置");
                }
            } catch (ConnectException ex) {
                // This also covers a non-200 status, because sendRequest throws ConnectException
                // for it, so such replies end as -101.
                retryCount++;
                if (!keepRetrying) {
                    onError(-101, "网络开小差，检查后再试吧");
                }
            } catch (SocketTimeoutException ex) {
                retryCount++;
                if (!keepRetrying) {
                    onError(-101, "网络开小差，检查后再试吧");
                }
            } catch (SocketException ex) {
                retryCount++;
                if (!keepRetrying) {
                    onError(-101, "网络开小差，检查后再试吧");
                }
            } catch (ProtocolException ex) {
                retryCount++;
                if (!keepRetrying) {
                    onError(-101, "网络开小差，检查后再试吧");
                }
            } catch (IOException ex) {
                // Any other I/O failure counts as a failed attempt and ends as -100.
                retryCount++;
                if (!keepRetrying) {
                    onError(-100, "网络请求失败，请检查您的网络设置");
                }
            } catch (Exception ex) {
                // Catches the rest, including a parse failure of a 200 body; such a reply is
                // retried like a network failure.
                retryCount++;
                if (!keepRetrying) {
                    onError(-100, "网络请求失败，请检查您的网络设置");
                }
            }
        }
    }

    private int sendRequest() throws Exception {
        // Callers must pass params already form-encoded, because they are appended after body=
        // unchanged and encoded with the platform default charset. A null params is sent as
        // body=null.
        byte[] postData = ("body=" + this.params).getBytes();
        URL urlObj = new URL(this.url);
        HttpURLConnection urlConnection = (HttpURLConnection) urlObj.openConnection();
        // Only the connect timeout is set, to 10 seconds; reading the reply uses the connection's
        // default read timeout.
        urlConnection.setConnectTimeout(10 * 1000);
        urlConnection.setDoOutput(true);
        urlConnection.setUseCaches(false);
        urlConnection.setRequestMethod("POST");
        urlConnection.setRequestProperty("Charset", "UTF-8");
        urlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The Cookie header is sent only when AuthClient returns a non-empty cookie.
        if (!TextUtils.isEmpty(AuthClient.getCookie())) {
            urlConnection.setRequestProperty("Cookie", AuthClient.getCookie());
        }
        try {
            urlConnection.connect();

            DataOutputStream dos = new DataOutputStream(urlConnection.getOutputStream());
            dos.write(postData);
            dos.flush();
            dos.close();

            int responseCode = urlConnection.getResponseCode();
            if (200 == responseCode) {
                InputStream is = urlConnection.getInputStream();
                JSONObject json = parseJson(is);
                onSuccess(json);
            } else {
                // Turning other statuses into an exception sends them through perform's retry and
                // error mapping.
                throw new ConnectException("response is not 200");
            }
            return responseCode;
        } finally {
            // Runs on success and on every throw, so each attempt releases its connection.
            urlConnection.disconnect();
        }
    }

    private int requestWithFallback() throws Exception {
        // on the first retry, make it the last attempt; it stays on the same (https) url
        if (1 == retryCount) {
            keepRetrying = false;
        }
        return sendRequest();
    }

    /**
     * Wrapper around parseJson that does not throw: on any read or parse failure it logs the
     * exception and returns the empty JSONObject created up front.
     */
    public JSONObject readJson(InputStream is) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject = parseJson(is);
        } catch (Exception ex) {
            Log.e(LOG_TAG, ex.toString());
        }
        return jsonObject;
    }

    /**
     * Reads the whole stream in 1024-byte chunks, closes both streams, decodes the bytes with the
     * platform default charset and parses the text. It throws if the text is not a JSON object.
     */
    private JSONObject parseJson(InputStream is) throws Exception {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int length = 0;
        while ((length = is.read(buffer)) != -1) {
            baos.write(buffer, 0, length);
        }
        baos.close();
        is.close();
        byte[] result = baos.toByteArray();
        String jsonString = new String(result);
        // Logged at error level on every call, including successful ones.
        Log.e("httppost", "json length = " + jsonString.length());
        return new JSONObject(jsonString);
    }
}
