/*
 * Uploads one log file to a URL as a multipart POST and returns either the server's response body
 * or a short status code string. The file path comes from the LogFileInfo directory and name. The
 * file is read as GBK text and wrapped between separators built from a random UUID boundary. The
 * whole body is then Base64-encoded and written to the connection. The method returns "2" for a
 * missing or empty file or an I/O failure, "3" for HTTP 408, and "0" for other non-200 responses,
 * URL, protocol or encoding errors, or any failure while closing streams.
 */
package com.weltetia.jdlogsys.upload;

import com.weltetia.jdsdk.secure.Base64;
import com.weltetia.jdlogsys.model.LogFileInfo;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.UUID;

public class HttpUploader {
    /**
     * These static streams are not used by upload; each call declares its own.
     */
    private static ByteArrayOutputStream responseBuffer;
    private static InputStreamReader fileReader;
    private static BufferedReader bufferedReader;
    private static InputStream httpStream;

    /**
     * @param logFileInfo 日志文件信息
     * @param urlStr 上传路径
     * @param formHead 头部信息
     * @return 服务端响应内容，或错误码（0、2、3）
     */
    public static String upload(LogFileInfo logFileInfo, String urlStr, String formHead) {

        URL url;
        ByteArrayOutputStream responseBuffer = null;
        InputStreamReader fileReader = null;
        BufferedReader bufferedReader = null;
        InputStream httpStream = null;
        HttpURLConnection conn = null;
        DataOutputStream ds = null;
        // The directory and file name are joined with "/"; a file that does not exist or has zero
        // length returns "2" before any connection is opened.
        File file = new File(logFileInfo.directory + "/" + logFileInfo.fileName);
        if (!file.exists()  || file.length() == 0 ) {
            //文件不存在或为空，返回2
            return "2";
        }
        // The default "0" survives when the status is neither 200 nor 408, and when the encoding,
        // URL or protocol handlers run, because those handlers do not set result.
        String result = "0";
        // A new boundary is made on each call; the same value goes into the Content-Type header
        // and the opening and closing separators.
        String BOUNDARY = UUID.randomUUID().toString();
        StringBuffer sb;
        try {
            url = new URL(urlStr);
            conn = (HttpURLConnection) url.openConnection();
            // A connect or read timeout raises a SocketTimeoutException, which is an IOException,
            // so the call ends with "2" rather than "3".
            conn.setReadTimeout(10 * 1000);
            conn.setConnectTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", "utf-8");
            conn.setRequestProperty("connection", "keep-alive");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + BOUNDARY);
            if (null != file) {
                //写数据
                ds = new DataOutputStream(conn.getOutputStream());
                sb = new StringBuffer();
                sb.append("--" + BOUNDARY + "\r\n");
                // formHead is appended right after "form-data;", so the caller supplies every
                // disposition parameter that follows it.
                sb.append("Content-Disposition: form-data;").append(formHead);
                sb.append("\r\n");
                // readLine drops each line terminator and the loop re-adds "\n", so "\r\n" endings
                // become "\n" and a last line without a terminator gains one.
                fileReader = new InputStreamReader(new FileInputStream(file),"gbk");
                bufferedReader = new BufferedReader(fileReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line).append("\n");
                }
                // 结束行
                sb.append("\r\n");
                String endLine = "--" + BOUNDARY + "--" + "\r\n";
                sb.append(endLine);
                // The whole multipart text, boundaries included, passes through
                // Base64.encodeBytes before sending. getBytes uses the platform default
                // charset.
                ds.write(Base64.encodeBytes(sb.toString().getBytes()).getBytes());
                ds.flush();
            }

            // getResponseCode finishes the request if needed and blocks until the status line
            // arrives or the read timeout expires.
            int res = conn.getResponseCode();
            if (res == 200) {
                httpStream = conn.getInputStream();
                responseBuffer = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                int len;
                // The body is read in 1024-byte chunks until read returns -1 and then decoded with
                // the platform default charset.
                while ((len = httpStream.read(buffer)) != -1) {
                    responseBuffer.write(buffer, 0, len);
                }
                result = new String(responseBuffer.toByteArray());
            }else if(res == 408){
                result = "3";
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (ProtocolException e) {
            e.printStackTrace();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = "2";
        } catch (IOException e) {
            e.printStackTrace();
            result = "2";
        } catch (Exception e) {
            e.printStackTrace();
            result = "2";
        } finally {
            //关闭资源，任一关闭失败时直接返回0
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            if (fileReader != null) {
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            if (httpStream != null) {
                try {
                    httpStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return "0";
                }
            }
            // disconnect runs only when the request body stream was opened, because it shares this
            // check with ds.
            if (null != ds && null != conn) {
                conn.disconnect();
                try {
                    ds.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return "0";
                }
            }
        }
        return result;
    }
}
