/*
 * Handles the server reply to one PDF signing round: it finishes, starts the next round, or
 * reports failure to the signer's observer. Success needs transport code "00000" and a JSON body
 * whose respcode is "0"; every other path calls done with SERVER_ERROR, the empty ResultMsg and a
 * PDFSignInfo with no paths. On success, num and size decide the outcome: both zero means every
 * signature is done; otherwise pdfSign is called again on the outer signer, so a document with
 * several signatures is handled as a chain of requests that share the signer's fields.
 */
package com.selroza.pdf;

import android.util.Base64;

import com.selroza.securehttp.JDJRResultMessage;
import com.selroza.securehttp.SecureHttpHandler;
import com.selroza.tools.JDJRLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Enclosing signer whose request fields (pin, order, file, observer) are read here and on which
 * pdfSign is restarted.
 */
class JDJRPDFSigner$1 implements SecureHttpHandler.secureHttpRetCallback {
    final JDJRPDFSigner this$0;

    JDJRPDFSigner$1(JDJRPDFSigner signer) {
        super();
        this$0 = signer;
    }

    public void getResultMessage(JDJRResultMessage result) {
        // Empty code and text, sent with each SERVER_ERROR result below.
        JDJRPDFObserver.ResultMsg msg = new JDJRPDFObserver.ResultMsg("", "");
        JDJRLog.i(JDJRPDFSigner.TAG, "secureHttpRetCallback==" + result.getErrorCode());
        if ((result.getErrorCode().equals("00000"))) {
            String readData = result.getResultString();
            JDJRLog.i(JDJRPDFSigner.TAG, "secureHttpRetCallback receiveData==" + readData);
            try {
                if (readData != null) {
                    if (readData.length() != 0) {
                        // A missing key makes getString or getInt throw JSONException, which the
                        // catch below reports as SERVER_ERROR.
                        JSONObject readJson = new JSONObject(readData);
                        String rspCode = readJson.getString("respcode");
                        if (rspCode != null && rspCode.length() != 0 && rspCode.equals("0")) {
                            String pdfUrl = readJson.getString("nfsurl");
                            JDJRLog.i(JDJRPDFSigner.TAG, "pdf...." + pdfUrl);
                            String signHash = readJson.getString("signhash");
                            String fullyUrl = readJson.getString("htmlurl");
                            readJson.getString("signedname");
                            String itrusname = readJson.getString("itrusname");
                            int index = readJson.getInt("num");
                            int signcount = readJson.getInt("size");
                            if (index == 0 && signcount == 0) {
                                JDJRLog.i(JDJRPDFSigner.TAG, "all signature finished");
                                // The pin is Base64-encoded with flag 2 (NO_WRAP, no line breaks)
                                // from the platform default charset bytes, then URL-encoded so it
                                // can go into a query string.
                                String encodepin = URLEncoder.encode(new String(Base64.encode(this$0.mJDPin.getBytes(), 2)), "utf-8");
                                String encodefullyurl = URLEncoder.encode(fullyUrl, "utf-8");
                                String encodepdfurl = URLEncoder.encode(pdfUrl, "utf-8");
                                // DOWNLOAD_ADDR is a format pattern filled with the encoded pin
                                // and the encoded htmlurl; the result reaches the observer as the
                                // html path.
                                String htmlpath = String.format(this$0.DOWNLOAD_ADDR, encodepin, encodefullyurl);
                                String.format(this$0.DOWNLOAD_ADDR, encodepin, encodepdfurl);
                                JDJRPDFObserver.PDFSignInfo pdfInfo = new JDJRPDFObserver.PDFSignInfo(this$0.mOrderId, this$0.mBizType, this$0.mFileUrl, htmlpath, itrusname);
                                this$0.mObserver.done(JDJRPDFObserver.State.OK, new JDJRPDFObserver.ResultMsg(rspCode, null), pdfInfo);
                                JDJRLog.i(JDJRPDFSigner.TAG, "htmlpath: " + htmlpath);
                                return;
                            }

                            JDJRLog.i(JDJRPDFSigner.TAG, "not only one signature, middle status...");
                            // Status is "M" for an intermediate round and "E" when num equals
                            // size; for example num 1, size 2 sends "M" with index 2, while num 2,
                            // size 2 sends "E" with index 3.
                            String status = "M";
                            if (index == signcount) {
                                status = "E";
                            }

                            JDJRPDFSigner signer = this$0;
                            String jdPin = this$0.mJDPin;
                            String fileUrl = this$0.mFileUrl;
                            String orderId = this$0.mOrderId;
                            String bizType = this$0.mBizType;
                            String textSeek = this$0.mTextSeek;
                            String imagePath = this$0.mImagePath;
                            ++index;
                            // The returned document URL becomes the source of the next round, and
                            // signHash goes with it; the original file URL, text position, image
                            // path and png data are reused unchanged. The observer hears nothing
                            // from this round, only from the next round's callback.
                            signer.pdfSign(jdPin, fileUrl, pdfUrl, orderId, bizType, textSeek, imagePath, index, status, signHash, this$0.mPngData, true, this$0.mObserver);
                            return;
                        }

                        // Reached when respcode is empty or not "0"; the server's code is not
                        // passed on.
                        JDJRPDFObserver.PDFSignInfo pdfInfo1 = new JDJRPDFObserver.PDFSignInfo(this$0.mOrderId, this$0.mBizType, this$0.mFileUrl, null, null);
                        this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, msg, pdfInfo1);
                        return;
                    }
                }

                JDJRPDFObserver.PDFSignInfo pdfInfo2 = new JDJRPDFObserver.PDFSignInfo(this$0.mOrderId, this$0.mBizType, this$0.mFileUrl, null, null);
                this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, msg, pdfInfo2);
                return;
            } catch (JSONException e) {
                JDJRLog.i(JDJRPDFSigner.TAG, "JDJRPDFSigner exception :" + e.getMessage());
                JDJRPDFObserver.PDFSignInfo pdfInfo3 = new JDJRPDFObserver.PDFSignInfo(this$0.mOrderId, this$0.mBizType, this$0.mFileUrl, null, null);
                this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, msg, pdfInfo3);
            } catch (UnsupportedEncodingException e1) {

                // Raised only if "utf-8" is not a supported charset name; reported the same way as
                // a parse failure.
                e1.printStackTrace();
                JDJRLog.i(JDJRPDFSigner.TAG, "JDJRPDFSigner exception :" + e1.getMessage());
                JDJRPDFObserver.PDFSignInfo pdfInfo4 = new JDJRPDFObserver.PDFSignInfo(this$0.mOrderId, this$0.mBizType, this$0.mFileUrl, null, null);
                this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, msg, pdfInfo4);
            }
        } else {
            // Any transport code other than "00000" fails the round without reading the body.
            JDJRLog.e(JDJRPDFSigner.TAG, "SecureHttpHandler failed:");
            JDJRPDFObserver.PDFSignInfo pdfInfo = new JDJRPDFObserver.PDFSignInfo(this$0.mOrderId, this$0.mBizType, this$0.mFileUrl, null, null);
            this$0.mObserver.done(JDJRPDFObserver.State.SERVER_ERROR, msg, pdfInfo);
        }
    }
}
