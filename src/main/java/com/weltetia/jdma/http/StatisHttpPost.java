/*
 * Each try gets a connection from the base class, writes strData in requestCharset and sorts the
 * status into one of three results. Only SEND_ERR leads to another try; SEND_OK and SEND_ERR_DEL
 * stop the loop. mCancel is checked before each try, and requestStart and requestEnd are reset on
 * every try, so they time only the last one.
 */
package com.weltetia.jdma.http;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

/**
 * POSTs strData to mStrUrl, trying up to the try limit. SEND_OK on a 2xx answer (its body in
 * getResponseData()), SEND_ERR_DEL on a 4xx answer (the server refuses the data, so it is dropped),
 * else SEND_ERR.
 */
public class StatisHttpPost extends StatisHttpRequest {

    public StatisHttpPost(int postDataTimeout, int connecTimeout, int tryLimit, String reqCharset,
                          String respCharset, boolean isNeedResponse) {
        super(postDataTimeout, connecTimeout, tryLimit, reqCharset, respCharset, isNeedResponse);
        mStrHttpMethod = "POST";
    }

    @Override
    public int send() {
        int result = SEND_ERR;
        // At least one try is made even when mTryLimit is 0 or negative. With mTryLimit 3 and
        // three 500 answers there are three tries, ending in SEND_ERR.
        for (int i = 0; i < Math.max(1, mTryLimit) && !mCancel; i++) {
            HttpURLConnection conn = null;
            requestStart = System.currentTimeMillis();
            try {
                conn = getConnect();
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setConnectTimeout(mConnecTimeout);
                conn.setReadTimeout(mPostDataTimeout);
                for (java.util.Map.Entry<String, String> header : mRequestHeader.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
                OutputStream out = conn.getOutputStream();
                // A null strData is sent as an empty body.
                out.write((strData == null ? "" : strData).getBytes(requestCharset));
                out.close();
                mHttpStatus = conn.getResponseCode();
                if (mHttpStatus >= 200 && mHttpStatus < 300) {
                    ByteArrayOutputStream baos = new ByteArrayOutputStream();
                    // When no response is needed the body is not read, and setResult gets an empty
                    // buffer.
                    if (mIsNeedResponse) {
                        InputStream in = conn.getInputStream();
                        byte[] buffer = new byte[BUFFERSIZE];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            baos.write(buffer, 0, n);
                        }
                        in.close();
                    }
                    setResult(conn, baos);
                    // Ensures responseData is never null after SEND_OK.
                    if (responseData == null) {
                        responseData = new byte[0];
                    }
                    result = SEND_OK;
                } else if (mHttpStatus >= 400 && mHttpStatus < 500) {
                    result = SEND_ERR_DEL;
                } else {
                    result = SEND_ERR;
                }
            } catch (Exception e) {
                // Any exception (timeout, unknown charset, refused connection) counts as SEND_ERR
                // and is retried.
                result = SEND_ERR;
            } finally {
                // Set in finally, so tries that fail are timed too.
                requestEnd = System.currentTimeMillis();
                if (conn != null) {
                    conn.disconnect();
                }
            }
            if (result != SEND_ERR) {
                break;
            }
        }
        return result;
    }
}
