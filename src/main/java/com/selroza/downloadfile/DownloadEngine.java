/*
 * Downloads a URL to a local file on a pooled task and then checks the saved file against a
 * signature sent with the response. requestFile checks its arguments and queues an HttpFileTask.
 * The task sends an empty-body POST and retries only on socket timeouts. It streams the body to
 * disk through readFile, then passes the file and the "HS" response header to checkPDFSignature.
 * Progress and the final outcome reach the caller through FileObserver.done, always with that
 * task's single FileResponse, and all tasks share the one CryptoUtils made in the constructor.
 */
package com.selroza.downloadfile;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import com.selroza.dns.RealTimeThreadPool;
import com.selroza.tools.JDJRLog;
import com.selroza.tools.JDJRSecureUtils;
import com.selroza.tools.StringTools;
import com.talrinor.platform.CryptoUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;

public class DownloadEngine
{
    private static final String LOG_TAG = "DownloadEngine";
    Context mContext;
    /**
     * Created once per engine from the context and used by every task for hashing the saved file
     * and verifying its signature.
     */
    private CryptoUtils mCryptoUtils;

    /**
     * Digest identifier passed to getPDFHash; the verifyP1SignMsg call passes the same value as a
     * literal.
     */
    private static final int SHA256_NID = 672;

    // while read file content
    private static final int FILE_BUFFER_LEN = 1024*4;

    //-----------------------------
    public DownloadEngine(Context context)
    {
        mContext = context;
        mCryptoUtils = CryptoUtils.newInstance(mContext);
    }

    // 将url内容下载并存放为本地文件
    // the implement of the request
    public void requestFile(String url, String file_save_full_path, FileObserver file_observer)
    {
        // All three arguments are checked on the caller's thread, so a null surfaces as an
        // exception from requestFile rather than as an observer callback.
        if (null == url
                || null == file_save_full_path
                || null == file_observer)
        {
            throw new NullPointerException("requestFile parameters can not null !");
        }

        JDJRLog.i(LOG_TAG, "request file: " + url);

        // Each request gets its own task and therefore its own FileResponse, so concurrent
        // downloads never share progress state.
        HttpFileTask file_task = new HttpFileTask(url, file_save_full_path, file_observer);
        // The task is handed to the shared pool's execute instead of being run inline; everything
        // after this, including every observer callback, happens inside HttpFileTask.run.
        RealTimeThreadPool.getInstance().execute(file_task);
    }

    private void notifyUser(FileObserver file_observer, String url, FileResponse response)
    {
        // Called from the task's thread for both progress and final results, so an observer can
        // receive several calls for one URL.
        file_observer.done(url, response);
    }


    // 从下载file io中读取
    // 保存文件
    private boolean readFile(
            InputStream is,         // 需要下载文件的io
            String save_path_full,  // 文件保存路径
            String url,             // url，用于回调用户时返回
            FileResponse response,  // 返回的数据结构，带下载进度
            FileObserver file_observer // 回调用户
    )
    {
        // Returns true only when the stream was read to its end and the file was closed; on false
        // the caller skips signature checking and the response keeps whatever state was last set.
        JDJRLog.i(LOG_TAG, "readFile");

        // 下载的文件存放
        if(is != null)
        {
            // 创建文件结构
            // del the old
            File file_new = new File(save_path_full);
            // Any file already at the path is removed first so the download never mixes with old
            // content; if it cannot be removed the method gives up before writing anything.
            if (file_new.exists())
            {
                if (false == file_new.delete())
                {
                    JDJRLog.e(LOG_TAG, " failed to delete the existed file !!!");
                    return false;
                }

                JDJRLog.i(LOG_TAG, "delete the old file, " + save_path_full);
            }

            // create new
            try
            {
                // createNewFile returns false when the file already exists, which is treated as
                // failure as well.
                if (false == file_new.createNewFile())
                {
                    JDJRLog.i(LOG_TAG, " failed to createNewFile !!!");
                    return false;
                }
                JDJRLog.i(LOG_TAG, "create a new file, " + save_path_full);

            } catch (IOException e)
            {
                JDJRLog.i(LOG_TAG, "createNewFile exception");
                e.printStackTrace();

                return false;
            }

            FileOutputStream output_file = null;
            try
            {
                output_file = new FileOutputStream(file_new);

                // Reads in 4 KiB chunks; for a 10,000-byte body whose reads each fill the buffer,
                // the observer sees downloaded sizes 4096, 8192 and 10000.
                byte byset_buf[] = new byte[FILE_BUFFER_LEN];
                int read_size = 0;
                int total_size = 0;

                // The loop ends only when read reports end of stream with -1 or throws; each
                // positive read is written to disk before the total and the progress callback are
                // updated.
                while (true)
                {
                    read_size = is.read(byset_buf);
                    if (read_size > 0)
                    {
                        output_file.write(byset_buf, 0, read_size);
                        total_size += read_size;

                        // notify the downloaded size
                        response.setDownloadedSize(total_size);
                        // Every progress callback marks the response OK and ING, overwriting any
                        // earlier state on the shared FileResponse.
                        response.setResponseState(FileResponse.State.OK);
                        response.setDownloadState(FileResponse.DownloadState.ING);
                        notifyUser(file_observer, url, response);
                    }

                    if (read_size == -1)
                    {
                        break;
                    }
                }

                output_file.flush();

                if (read_size != -1)
                {
                    JDJRLog.i(LOG_TAG, "request is stoped or engine uninited");
                    return false;
                }
            } catch (FileNotFoundException e)
            {
                JDJRLog.i(LOG_TAG, "FileNotFoundException");
                e.printStackTrace();
                return false;
            } catch (IOException e)
            {
                // A timeout while reading the body is recorded as TIME_OUT here and swallowed, so
                // HttpFileTask sees a false return rather than an exception and does not retry.
                response.setResponseState(e instanceof SocketTimeoutException
                        ? FileResponse.State.TIME_OUT : FileResponse.State.REQUEST_FAILED);
                JDJRLog.i(LOG_TAG, "IOException");
                e.printStackTrace();
                return false;
            } finally
            {
                // Closing runs on every path; a failure to close makes the method return false
                // even after the whole body was written.
                if (null != output_file)
                {
                    try
                    {
                        output_file.close();
                    } catch (IOException e)
                    {
                        JDJRLog.i(LOG_TAG, "when close ouput failed to readFile by " + e.toString());
                        e.printStackTrace();
                        return false;
                    }
                }
            }

            return true;
        }

        // A null stream counts as failure and leaves the file at the path untouched.
        return false;
    }

    // returns 1 when the hash and the signature are both verified
    private int checkPDFSignature(String file,  String sign)
    {
        // Returns 1 on success and otherwise the ordinal of PDF_SIGN_FAILED or PDF_HASH_FAILED;
        // the caller tests only for 1, so any other value counts as a failed check.
        int result;
        Log.i(LOG_TAG, "checkPDFSignature" + " signature= " + sign);
        // A missing "HS" header arrives as null and fails at once, before the file is hashed.
        if (null == sign)
        {
            return FileResponse.State.PDF_SIGN_FAILED.ordinal();
        }
        // The result carries both an error code and the hash data, which JDJRSecureUtils splits
        // apart; the error string "00000" is treated as success here and again after verification.
        byte[] pdfHash = mCryptoUtils.getPDFHash(file,SHA256_NID);
        byte[] errorMsg = JDJRSecureUtils.getErrorCode(pdfHash);
        byte[] retData = JDJRSecureUtils.getRetData(pdfHash);
        // NO_WRAP keeps the Base64 text on one line, and the bytes of that text, not the raw hash,
        // are what the signature is verified against.
        String strRetData = Base64.encodeToString(retData, Base64.NO_WRAP);
        Log.i(LOG_TAG, "checkPDFSignature" + " hashBase64= " + strRetData);

        // Hash获取成功
        if (new String(errorMsg).equals("00000")) {
            // Fixed Base64 certificate text whose bytes are passed to verifyP1SignMsg as its
            // certificate argument.
            String cert = "MIIEhzCCA2+gAwIBAgIUb9PENTGiiBPWjL8R43mOe8tiG1swDQYJKoZIhvcNAQEFBQAwXjEYMBYGA1UEAwwPV2FuZ1lpbiBVc2VyIENBMR8wHQYDVQQLDBZXYW5nWWluIFNlY3VyaXR5Q2VudGVyMRQwEgYDVQQKDAtXYW5nWWluLmNvbTELMAkGA1UEBhMCQ04wHhcNMTcwNzI2MDIzODA0WhcNMTgwNzI2MDIzODA0WjBjMQswCQYDVQQLDAJqcjELMAkGA1UECgwCamQxJDAiBgkqhkiG9w0BCQEWFXd5d2FuZ3RpZWNoZW5nQGpkLmNvbTEhMB8GA1UEAwwYQUtTKFBVQkxJQykoQUtTMDAwMDBBS1MpMIIBIDANBgkqhkiG9w0BAQEFAAOCAQ0AMIIBCAKCAQEA4YeUWdrlIHTum9Pi/NdRcg981sfYWLeRwfpB5pIpqjc5UXvYn4i2RdeeYX965xmifxxtK8rqCrhg8fgrJfuykMxiBWlPg4fdjndAC1LuDmdQUGnQiytBpqGLfRNCbUobz61BDNB1m6mzr/QzpdmGz/zf28ml/cKhHVHOsSyzWA4Rfpxrt5lQ7uX5ixZ9gtc7bnJzEZm1EMHgP++Svfg9mXvDU/sDaoaaDBVD78BPeLT7wdX3GGFz8tO1okFz3uykd1prEYIzABG2Kw9VSFeqjcFxTne4fP7yvNO5zwmjzGD4vvHKUUOudzTFOA/xWaWNgpzzWXx+Ly1T6zdq/RCu3QIBA6OCATgwggE0MAkGA1UdEwQCMAAwCwYDVR0PBAQDAgTwMGwGA1UdLgRlMGMwYaBfoF2GW2h0dHA6Ly90b3BjYS5kLmNoaW5hYmFuay5jb20uY24vcHVibGljL2l0cnVzY3JsP0NBPTFFRTQ1QjcxNkQwOUE0OTI4MkIxMzQ2QTJDQzNDNjI3MzExMzgwRUIwbAYDVR0fBGUwYzBhoF+gXYZbaHR0cDovL3RvcGNhLmQuY2hpbmFiYW5rLmNvbS5jbi9wdWJsaWMvaXRydXNjcmw/Q0E9MUVFNDVCNzE2RDA5QTQ5MjgyQjEzNDZBMkNDM0M2MjczMTEzODBFQjAfBgNVHSMEGDAWgBQIrG8B7ru+w5RXOmnV3H+vfhy04DAdBgNVHQ4EFgQU2ANXt2VNVFykKkkP7qOzEzs+AVIwDQYJKoZIhvcNAQEFBQADggEBABT6RpA8S1dbwRreohU8q8yRCARjAKAlZYqQBPV3vdSu7YXxuIKV2adhOyasVadpeMNNsMQmtQxN93n+uo7OJH/HB/1PYGM8bGv0qHuNGX5B90UZeJSQxYjYuGrQJQd24bVRRZuaeEIC7Gkq6zI52APt/TiLtvga7UC+iSmtN8Q/OkN+fQBpexDX4iInyG/lUXrXZ69SiJw2u1WnrPMDHbjOaoocEWwZdhqjOSVDz0t40IrtHc/TQERNHTAlBsm5EqQMEiThIgEkJjFUc+Y0AMrHr9KbODgDGAcH1EcdMMM4FbF6yd0TiGIxFnqngcKFet52lxo+5L/VsSQrFhxUohM=";
            byte[] verifyResult = mCryptoUtils.verifyP1SignMsg(cert.getBytes(), 672, strRetData.getBytes(), sign.getBytes());
            byte[] error =  JDJRSecureUtils.getErrorCode(verifyResult);
            // 验签成功
            if(new String(error).equals("00000")) {
                Log.i(LOG_TAG, "verifyP1SignMsg" + " success");
                result = 1;
            } else { // 验签失败
                result = FileResponse.State.PDF_SIGN_FAILED.ordinal();
            }
        } else { // 返回的Hash不成功
            result = FileResponse.State.PDF_HASH_FAILED.ordinal();
        }
        return result;
    }

    /**
     * Runs one request on a pool thread; as an inner class it calls the engine's readFile,
     * checkPDFSignature and notifyUser and shares its CryptoUtils.
     */
    private class HttpFileTask implements Runnable
    {
        // return by callback
        private String mUrl;
        /**
         * Created per task and changed in place for progress and final state; every callback for
         * this URL receives this same instance.
         */
        private FileResponse m_Response;
        private FileObserver m_Observer;

        // the args of request
        // save the downloaded file full path.
        private String mFileSaveFullPath;

        //-----------------------------
        public HttpFileTask(String url,
                            String file_save_full_path, FileObserver observer)
        {
            mUrl = url;
            mFileSaveFullPath = file_save_full_path;
            m_Response = new FileResponse();
            m_Observer = observer;
        }

        /**
         * Each exit calls notifyUser once with the final state: the two argument checks return
         * right after their own call, and the request loop falls through to the call at the end.
         */
        @Override
        public void run()
        {
            // check the args.
            if (null == mUrl)
            {
                m_Response.setResponseState(FileResponse.State.BAD_URL);

                // notify the caller
                notifyUser(m_Observer, mUrl, m_Response);

                return;
            }
            // The path is checked before any connection is opened, so an invalid path reports
            // IO_ERROR without network traffic.
            if (false == StringTools.isFileFullPathValid(mFileSaveFullPath))
            {
                m_Response.setResponseState(FileResponse.State.IO_ERROR);
                notifyUser(m_Observer, mUrl, m_Response);

                return;
            }

            // try times
            int net_try_conn_times = NET_TRY_CONN_TIMES;
            // The loop repeats only while is_ok stays true, which only the SocketTimeoutException
            // branch sets; every other outcome clears it after one attempt.
            boolean is_ok = true;
            while (is_ok)
            {
                // the http connection.
                HttpURLConnection conn = null;
                InputStream is = null;

                try
                {
                    /* ---------Start http connection && read response msg--------- */
                    // create the connection.
                    URL download_url = new URL(mUrl);
                    conn = (HttpURLConnection) download_url.openConnection();
                    conn.setConnectTimeout(CONNECT_TIMEOUT);
                    conn.setReadTimeout(TRANSMIT_TIMEOUT);
                    // ask for the body without content encoding
                    conn.setRequestProperty("Accept-Encoding", "identity");
                    // setDoOutput with POST, plus flushing and closing the output stream without
                    // writing, sends the request with an empty body.
                    conn.setDoOutput(true);
                    conn.setDoInput(true);
                    conn.setRequestMethod("POST");
                    conn.setInstanceFollowRedirects(true);
                    conn.setUseCaches(false);

                    conn.getOutputStream().flush();
                    conn.getOutputStream().close();

                    // The signature travels in the "HS" response header and is read before the
                    // body; it is null when the header is absent.
                    String pdfSign = conn.getHeaderField("HS");

                    int code = conn.getResponseCode();
                    m_Response.setResponseCode(code);
                    // Only 200 is accepted; any other code ends the loop without retry, with
                    // REQUEST_FAILED and the code recorded in the response.
                    if (200 != code)
                    {
                        m_Response.setResponseState(FileResponse.State.REQUEST_FAILED);

                    } else
                    {
                        is = conn.getInputStream();
                        JDJRLog.i(LOG_TAG, "is=" + is.toString());
                        // If readFile fails, signature checking is skipped and the response keeps
                        // the state it was left with, such as TIME_OUT, REQUEST_FAILED, or OK with
                        // ING from the last progress callback.
                        if (true == readFile(is, mFileSaveFullPath, mUrl, m_Response, m_Observer))
                        {
                            // verify signature
                            int result = checkPDFSignature(mFileSaveFullPath,pdfSign);
                            // Both outcomes mark the download END; only the response state tells a
                            // verified file apart from PDF_VERIFY_FAILED.
                            if(result == 1) {
                                m_Response.setResponseState(FileResponse.State.OK);
                                m_Response.setDownloadState(FileResponse.DownloadState.END);
                            } else {
                                m_Response.setResponseState(FileResponse.State.PDF_VERIFY_FAILED);
                                m_Response.setDownloadState(FileResponse.DownloadState.END);
                            }
                        }
                        is.close();
                    }

                    // ok
                    is_ok = false;
                } catch (IllegalStateException e)
                {
                    m_Response.setResponseState(FileResponse.State.REQUEST_FAILED);

                    JDJRLog.i(LOG_TAG, "failed to do http req by " + e.toString());
                    e.printStackTrace();

                    // failed
                    is_ok = false;
                } catch (MalformedURLException e)
                {
                    // MalformedURLException is a subclass of IOException, so it must be caught
                    // before the general IOException clause to report BAD_URL.
                    m_Response.setResponseState(FileResponse.State.BAD_URL);

                    JDJRLog.i(LOG_TAG, "failed to do http req by " + e.toString());
                    e.printStackTrace();

                    // failed
                    is_ok = false;
                } catch (IOException e)
                {
                    // Timeouts from body reading never reach here because readFile catches them,
                    // so only timeouts while connecting or reading the response code are retried.
                    if (e instanceof SocketTimeoutException)
                    {
                        net_try_conn_times--;
                        is_ok = true;      // request again
                        m_Response.setResponseState(FileResponse.State.TIME_OUT);

                        // The logged number is the attempts used so far, for example 1 after the
                        // first timeout and 5 after the fifth.
                        JDJRLog.i(LOG_TAG, "socket timeout !  retry " + (NET_TRY_CONN_TIMES - net_try_conn_times) + " times." + e.toString());
                    } else
                    {
                        m_Response.setResponseState(FileResponse.State.REQUEST_FAILED);

                        JDJRLog.i(LOG_TAG, "failed to do http req by " + e.toString());
                        e.printStackTrace();

                        // failed
                        is_ok = false;
                    }
                } finally
                {
                    // With NET_TRY_CONN_TIMES at 5, the fifth timeout drops the counter to 0 and
                    // stops the loop, so the observer finally receives TIME_OUT after five
                    // attempts.
                    if (net_try_conn_times == 0)
                    {
                        // failed
                        is_ok = false;
                    } else if (is_ok == true)
                    {
                        JDJRLog.i(LOG_TAG, "retry to do http req ...  ");
                    }

                    // The connection is released after every attempt, including ones about to be
                    // retried, so each retry opens a fresh connection.
                    if (null != conn)
                    {
                        conn.disconnect();
                    }
                }
            }

            // notify the caller
            notifyUser(m_Observer, mUrl, m_Response);
        }
    }


    /**
     * Callback interface; done runs on the task's thread, once per chunk with ING while bytes
     * arrive and once more with the final state.
     */
    public  interface FileObserver
    {
        abstract public void done(String url, FileResponse response);
    }

    /**
     * Milliseconds to wait for the connection to open; TRANSMIT_TIMEOUT is used as the read
     * timeout for each wait on data.
     */
    private static final int CONNECT_TIMEOUT = 10000;
    /**
     * transmit timeout
     */
    private static final int TRANSMIT_TIMEOUT = 10000;

    /**
     * Net connection fail, try again times.
     */
    private static final int NET_TRY_CONN_TIMES = 5;
}
