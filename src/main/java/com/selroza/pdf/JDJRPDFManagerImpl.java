/*
 * Views and signs PDF files for a user pin. viewPDF uploads a local file, builds a download URL
 * from the upload result and hands it to the viewer. signPDF takes a one-permit static semaphore,
 * then follows one of two routes: if the path contains "/" and the file exists, the file is
 * uploaded first and the returned key is signed; otherwise the path itself is signed. Signing goes
 * through a certificate check, then the signer, then writes a ".sign" file and a zip, and removes
 * files depending on the route. newInstance keeps one shared instance, built from the first
 * Context passed to it.
 */
package com.selroza.pdf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.style.StyleSpan;
import android.util.Base64;

import com.selroza.downloadfile.DownloadManager;
import com.selroza.mobilecert.MobileCertManager;
import com.selroza.mobilecert.ServerCallback;
import com.selroza.tools.JDJRLog;
import com.selroza.uploadfile.engine.UploadCallback;
import com.selroza.uploadfile.engine.UploaderManager;
import com.talrinor.platform.CryptoUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.concurrent.Semaphore;

/**
 * PDF处理的实现类
 */
public class JDJRPDFManagerImpl {

    /**
     * The single permit is static, so it is shared by every instance; each signPDF call waits in
     * acquire until the previous call has released it, either on a parameter error or when its
     * wrapped observer runs.
     */
    static Semaphore semp = new Semaphore(1);
    private static final Object lock = new Object();
    static final String TAG = JDJRPDFManager.class.getName();
    private Context mContext = null;
    private UploaderManager mUploadMgr = null;
    JDJRPDFViewer viewer = null;
    private CryptoUtils mCryptoUtils = null;
    JDJRPDFSigner mPDFSinger = null;
    private MobileCertManager certManager = null;
    private DownloadManager mDownloadMgr = null;
    /**
     * The pin value, Base64- and URL-encoded, is appended directly after the trailing query key.
     */
    private String UPLOAD_ADDR = "https://pdf.example/pdf/uploadpdf?jdpin=";

    String DOWNLOAD_ADDR = "https://pdf.example/pdf/downloadfile?jdpin=%s&url=%s";// 获取pdf下载地址
    /**
     * volatile makes a thread that sees a non-null value in the unsynchronized first check in
     * newInstance also see the fully constructed object.
     */
    private static volatile JDJRPDFManagerImpl instance = null;

    /**
     * Each collaborator is created from the given Context; the constructor is public, so separate
     * instances can exist, but they still share the static semaphore.
     */
    public JDJRPDFManagerImpl(Context context) {
        super();
        mContext = context;
        mUploadMgr = new UploaderManager(mContext);
        viewer = new JDJRPDFViewer(mContext);
        mCryptoUtils = CryptoUtils.newInstance(mContext);
        mPDFSinger = new JDJRPDFSigner(mContext);
        certManager = MobileCertManager.newInstance(mContext);
    }

    /**
     * Double-checked locking: only the first caller's Context is used, and Contexts passed on
     * later calls are ignored.
     */
    public static JDJRPDFManagerImpl newInstance(Context context) {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new JDJRPDFManagerImpl(context);
                }
            }
        }
        return instance;
    }

    /**
     * 网络PDF查看
     *
     * @param jdpin    获取网络PDF地址所需
     * @param filePath 需查看的本地文件地址
     */
    public void viewPDF(String jdpin, String filePath, final JDJRPDFObserver observer) {
        // A null or empty pin or path reports PARAMETER_ERROR, and no upload starts.
        if (jdpin == null || jdpin.length() == 0 || filePath == null || filePath.length() == 0) {
            observer.done(JDJRPDFObserver.State.PARAMETER_ERROR, null, null);
        } else {
            // getBytes uses the platform default charset; NO_WRAP keeps the Base64 text on one
            // line, and URL-encoding turns its "+", "/" and "=" into %2B, %2F and %3D so they
            // survive as a query value.
            String jdpinBase64 = new String(Base64.encode(jdpin.getBytes(), Base64.NO_WRAP));
            String jdpinBasge64UTFEncoded = "";
            try {
                jdpinBasge64UTFEncoded = URLEncoder.encode(jdpinBase64, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // The observer is told of the encoding failure, and the return skips the upload.
                observer.done(JDJRPDFObserver.State.URL_ENCODE_ERROR, null, null);
                return;
            }
            String targetUrl = UPLOAD_ADDR + jdpinBasge64UTFEncoded;
            // A final copy is needed so the anonymous callback can capture the encoded pin.
            final String jdpinEncoded = jdpinBasge64UTFEncoded;
            mUploadMgr.uploadFile(filePath, targetUrl, new UploadCallback() {

                @Override
                public void done(State arg0, String arg1) {
                    // Any upload state other than OK maps to NET_ERROR, and the viewer is not
                    // called.
                    if (arg0 != State.OK) {
                        observer.done(JDJRPDFObserver.State.NET_ERROR, null, null);
                        return;
                    }
                    // The first %s gets the URL-encoded Base64 pin. The second gets the
                    // string handed back by the upload callback.
                    String url = String.format(DOWNLOAD_ADDR, jdpinEncoded, arg1);
                    // The viewer reports its outcome to the caller's observer directly.
                    viewer.viewFile(url, observer);
                }
            });
        }
    }

    /**
     * 签名接口
     *
     * @param jdpin        JD账号
     * @param filePath     上传文件的路径
     * @param reserved     未使用
     * @param accountName  账户名
     * @param identityName 身份证名
     * @param a2           A2签
     * @param deviceCode   设备号
     * @param rs           RS
     * @param cardNo       卡号
     * @param mobilePhone  手机号
     */
    public void signPDF(final String jdpin, final String filePath, final String reserved, final String accountName, final String identityName, final String a2,
                        final String deviceCode, final String rs, final String cardNo, final String mobilePhone, final
                        JDJRPDFObserver observer) {

        try {
            // The permit is taken before validation, so even calls with bad input wait their turn.
            semp.acquire();
            if (jdpin == null || jdpin.length() == 0 || filePath == null || filePath.length() == 0 || accountName == null
                    || accountName.length() == 0 || identityName == null || identityName.length() == 0 || a2 == null || a2.length() == 0
                    || deviceCode == null || deviceCode.length() == 0 || rs == null || rs.length() == 0 || cardNo == null || cardNo.length() == 0
                    || mobilePhone == null || mobilePhone.length() == 0) {
                // The permit is released before the observer runs, so an observer that starts
                // another signPDF does not block on a permit its own call still holds.
                semp.release();
                observer.done(JDJRPDFObserver.State.PARAMETER_ERROR, null, null); // 参数错误
            } else {
                // isLocal records whether the upload route was taken, so that exactly one of the
                // two routes runs.
                boolean isLocal = false;
                // Only a path with "/" that names an existing file goes through upload; a missing
                // file falls through to the direct route below.
                if (filePath.contains("/")) { // 如果是"/"在路径里面,则表明是文件路径
                    File file = new File(filePath); //filePath为文件路径
                    if (file.exists()) {
                        isLocal = true;
                        JDJRLog.i(TAG, "local dir==" + filePath);
                        uploadPdfToSign(jdpin, filePath, accountName, identityName, a2, deviceCode, rs, cardNo, mobilePhone, new
                                JDJRPDFObserver() {

                                    @Override
                                    public void done(State state, PDFSignInfo signInfo, ResultMsg resultInfo) {
                                        // The permit is released here, not after uploadPdfToSign
                                        // returns, because that call only starts the asynchronous
                                        // upload.
                                        semp.release();
                                        observer.done(state, signInfo, resultInfo);
                                    }
                                });


                    }
                }
                if (!isLocal) {
                    JDJRLog.i(TAG, "not local dir==" + filePath);
                    // On the direct route, filePath is passed as both filePath and pdfLocalPath
                    // with toDelPdf false.
                    signLocalPDFByText(jdpin, filePath, filePath, accountName, identityName, a2, deviceCode, rs, cardNo, mobilePhone,
                            false, new JDJRPDFObserver() {

                                @Override
                                public void done(State state, PDFSignInfo signInfo, ResultMsg resultInfo) {
                                    semp.release();
                                    observer.done(state, signInfo, resultInfo);
                                }
                            });
                }
            }
        } catch (InterruptedException e) {
            observer.done(JDJRPDFObserver.State.UNKNOWN, null, null);
        }

    }

    /**
     * 上传PDF文件请求签名
     *
     * @param jdpin        JD账号
     * @param filePath     上传文件的路径
     * @param accountName  账户名
     * @param identityName 身份证名
     * @param a2           A2签
     * @param deviceCode   设备号
     * @param rs           RS
     * @param cardNo       卡号
     * @param mobilePhone  手机号
     */
    private void uploadPdfToSign(final String jdpin, final String filePath, final String accountName, final String identityName, final String
            a2, final String deviceCode, final String rs, final String cardNo, final String mobilePhone, final JDJRPDFObserver observer) {
        final JDJRPDFObserver.PDFSignInfo signInfo = new JDJRPDFObserver.PDFSignInfo(accountName, identityName, filePath, null, null);
        String jdpinBase64 = new String(Base64.encode(jdpin.getBytes(), Base64.NO_WRAP));
        String jdpinBasge64UTFEncoded = "";
        try {
            jdpinBasge64UTFEncoded = URLEncoder.encode(jdpinBase64, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            observer.done(JDJRPDFObserver.State.URL_ENCODE_ERROR, null, null);
            return;
        }
        // The same upload endpoint and encoding are used as in viewPDF.
        final String targetUrl = UPLOAD_ADDR + jdpinBasge64UTFEncoded;
        mUploadMgr.uploadFile(filePath, targetUrl, new UploadCallback() {

            @Override
            public void done(State st, String url) {
                if (st == State.OK) {
                    String filekey = null;
                    try {
                        // The upload result is URL-decoded and re-encoded as Base64 to form the
                        // key used as pdfLocalPath; if decoding throws, filekey stays null.
                        filekey = new String(Base64.encode(URLDecoder.decode(url, "UTF-8").getBytes(), Base64.NO_WRAP));
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                    signInfo.setFileKey(filekey);
                    // toDelPdf is true here, so signLocalPDFByText removes the signed and source
                    // files after zipping.
                    signLocalPDFByText(jdpin, filePath, filekey, accountName, identityName, a2, deviceCode, rs, cardNo, mobilePhone,
                            true, observer);
                } else {
                    observer.done(JDJRPDFObserver.State.NET_ERROR, null, null);
                }
            }

        });
    }

    final void showToast(final String text) {

    }

    /**
     * PDF签名实现
     *
     * @param jdpin        JD账号
     * @param filePath     上传文件的路径
     * @param pdfLocalPath 本地PDF路径
     * @param accountName  账户名
     * @param identityName 身份证名
     * @param a2           A2签
     * @param deviceCode   设备号
     * @param rs           RS
     * @param cardNo       卡号
     * @param mobilePhone  手机号
     * @param toDelPdf     是否删除PDF
     * @param observer     签名回调
     */
    final void signLocalPDFByText(final String jdpin, final String filePath, final String pdfLocalPath, final String accountName, final String
            identityName, final String a2, final String deviceCode, final String rs, final String cardNo, final String mobilePhone,
            final boolean toDelPdf, final JDJRPDFObserver observer) {
        // This signinfo is what reaches the observer on success; its last two fields stay null.
        final JDJRPDFObserver.PDFSignInfo signinfo = new JDJRPDFObserver.PDFSignInfo(accountName, identityName, filePath, null, null);
        // Starts with empty strings, and signedPdfPath is filled in only after a successful sign.
        final JDJRPDFObserver.ResultMsg resultmsg = new JDJRPDFObserver.ResultMsg("", "");
        JDJRLog.i(TAG, "jdPin signLocalPDFByText=" + jdpin);
        // The certificate check runs first, and signing starts only if it returns ResultCode.OK.
        certManager.checkApplyCertWithA2(identityName, a2, deviceCode, jdpin, rs, new ServerCallback() {

            @Override
            public void done(ResultCode state, String result) {
                if (state == ResultCode.OK) {
                    byte[] test = mPDFSinger.signPDF(deviceCode, jdpin, identityName, accountName, mobilePhone, rs, cardNo, pdfLocalPath);
                    // A null result from the signer is reported as NO_PDF_ERROR, before any file
                    // is written.
                    if (test == null) {
                        observer.done(JDJRPDFObserver.State.NO_PDF_ERROR, null, null);
                        return;
                    }
                    // The signed bytes are saved in the per-pin, per-device directory under
                    // pdfLocalPath plus ".sign", and the returned path is kept as signedPdfPath.
                    resultmsg.signedPdfPath = localFileAndBitmapUtils.saveFileByte(
                            localFileAndBitmapUtils.getPdfPath(jdpin, deviceCode) + File.separator, pdfLocalPath + ".sign", test);
                    // The input and the signed file are zipped together as pdfLocalPath plus
                    // ".zip" in the same directory.
                    localFileAndBitmapUtils.files2Zip(localFileAndBitmapUtils.getPdfPath(jdpin, deviceCode) + File
                                    .separator, new String[]{pdfLocalPath, resultmsg.signedPdfPath}, pdfLocalPath + ".zip");
                    // On the upload route, three files are removed: the signed file, the file at
                    // pdfLocalPath, and the signed path without ".sign" (for example,
                    // "dir/key.sign" also removes "dir/key"). signedPdfPath is then cleared, so
                    // the observer receives an empty string.
                    if (toDelPdf) {
                        File f = new File(resultmsg.signedPdfPath);
                        if (f.exists()) {
                            f.delete();
                            f = null;
                        }
                        pdfLocalPath.replaceAll(".sign", "");
                        f = new File(pdfLocalPath);
                        if (f.exists()) {
                            f.delete();
                        }
                        if (resultmsg.signedPdfPath.endsWith(".sign")) {
                            String reDelPath = resultmsg.signedPdfPath.substring(0, resultmsg.signedPdfPath.length() - ".sign".length());
                            File f2 = new File(reDelPath);
                            if (f2.exists()) {
                                f2.delete();
                            }
                        }
                        resultmsg.signedPdfPath = "";
                    } else {
                        // On the direct route, filePath equals pdfLocalPath, so the input file is
                        // deleted while signedPdfPath is kept for the observer.
                        filePath.replaceAll(".sign", "");
                        File file = new File(filePath);
                        if (file.exists()) {
                            file.delete();
                        }
                    }
                    observer.done(JDJRPDFObserver.State.OK, signinfo, resultmsg);
                } else {
                    // On a failed certificate check, a filePath ending in ".sign" has the file
                    // without that suffix removed, and any non-OK check is reported as NET_ERROR.
                    if (filePath.endsWith(".sign")) {
                        String reDelPath = filePath.substring(0, filePath.length() - ".sign".length());
                        File f2 = new File(reDelPath);
                        if (f2.exists()) {
                            f2.delete();
                        }
                    }
                    observer.done(JDJRPDFObserver.State.NET_ERROR, null, null);
                }
            }
        });
    }

    /**
     * Draws text in black at size 24 into a bitmap 25 px wide per character and 60 px high. For
     * example, "abc" gives a 75 x 60 bitmap. An empty string gives width 0, which
     * Bitmap.createBitmap rejects with IllegalArgumentException.
     */
    final Bitmap textToImage(String text) {
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTypeface(Typeface.create("宋体", Typeface.NORMAL));
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(24);
        SpannableString spanString = new SpannableString(text);
        StyleSpan boldSpan = new StyleSpan(Typeface.NORMAL);
        spanString.setSpan(boldSpan, 0, text.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        StaticLayout layout = new StaticLayout(spanString, textPaint, text.length() * 25, Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);

        Bitmap bitmap = Bitmap.createBitmap(layout.getWidth(), 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Drawing starts 10 px in from the top-left, so text wider than width minus 10 or taller
        // than 50 px is clipped.
        canvas.translate(10, 10);
        layout.draw(canvas);
        return bitmap;
    }
}
