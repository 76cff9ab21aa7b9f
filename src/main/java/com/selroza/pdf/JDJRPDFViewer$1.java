/*
 * Turns the server reply to a PDF view request into one done call on the viewer's observer, with a
 * null PDFSignInfo in every case. Transport code "00000" and a JSON body with respcode "0" give OK
 * with respcode and respmsg. A parsed reply with any other respcode gives SERVER_ERROR with both
 * values. A null or empty body, a JSON failure, or another transport code gives SERVER_ERROR with
 * a null message.
 */
package com.selroza.pdf;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.JDJRLog;

import org.json.JSONException;
import org.json.JSONObject;

class JDJRPDFViewer$1 implements SecureHttpHandler.secureHttpRetCallback {
    final JDJRPDFViewer this$0;

    JDJRPDFViewer$1(JDJRPDFViewer viewer) {
        super();
        this$0 = viewer;
    }

    public void getResultMessage(JDJRResultMessage result) {
        if ((result.getErrorCode().equals("00000"))) {
            String readData = result.getResultString();
            if (readData != null) {
                if (readData.length() != 0) {
                    try {
                        JSONObject readJson = new JSONObject(readData);
                        JSONObject jsonData = readJson;
                        String rspCode = jsonData.getString("respcode");
                        String rspMsg = jsonData.getString("respmsg");
                        if (rspCode != null && rspCode.length() != 0 && rspCode.equals("0")) {
                            // On success respmsg holds the result itself, logged here as the image
                            // path.
                            JDJRLog.i(JDJRPDFViewer.TAG, "imagepath = " + rspMsg);
                            this$0.mObserver.done(JDJRPDFObserver.State.OK, new JDJRPDFObserver.ResultMsg(rspCode, rspMsg), null);
                        } else {
                            this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, new JDJRPDFObserver.ResultMsg(rspCode, rspMsg), null);
                        }

                        return;
                    } catch (JSONException e) {

                        e.printStackTrace();
                        this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, null, null);
                        return;
                    }
                }
            }

            this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, null, null);
            return;
        }

        // The reply text is wrapped in a new JDJRResultMessage with a null error code only for the
        // log line.
        JDJRLog.e(JDJRPDFViewer.TAG, "SecureHttpHandler failed:" + new JDJRResultMessage(null, result.getResultString()));
        this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, null, null);
    }
}
