/*
 * Uploads one log file over HTTP POST as a hand-built multipart body and returns either the
 * server's response text or a status code string. The file is read as GBK text line by line and
 * placed between boundary lines, after a Content-Disposition header that ends with the caller's
 * content. The whole body is Base64-encoded before sending. "2" means a missing or empty file or
 * any I/O error, "3" means HTTP 408, and "0" covers other failures.
 */
package com.weltetia.jdlogsys.upload;

import com.weltetia.jdlogsys.model.LogFile;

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

/**
 * 日志上传
 */
public final class LogUploader {
    /**
     * These static fields are not used by upload, which keeps its streams in local variables.
     */
    private static ByteArrayOutputStream responseBuffer;
    private static BufferedReader reader;
    private static InputStreamReader fileReader;
    private static InputStream inputStream;

    public static String upload(LogFile file, String url,  String content) {
        HttpURLConnection connection = null;
        DataOutputStream ostream = null;
        String result = null;
        ByteArrayOutputStream responseBuffer = null;
        BufferedReader reader = null;
        InputStreamReader fileReader = null;
        InputStream inputStream = null;

        // 需要上传的文件
        File uploadFile = new File(file.dirPath + "/" + file.fileName);

        // Checked before connecting, so a missing or zero-length file returns "2" without any
        // network traffic.
        if (!uploadFile.exists() || uploadFile.length() == 0) {
            return "2";
        }

        String end = "\r\n";
        String bnd = UUID.randomUUID().toString();


        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // Both timeouts are 10 seconds; a timeout is an IOException subtype and so yields "2".
            connection.setReadTimeout(10 * 1000);// 毫秒
            connection.setConnectTimeout(10 * 1000);// 毫秒

            connection.setDoInput(true);
            connection.setDoOutput(true);
            connection.setUseCaches(false);

            connection.setRequestMethod("POST");
            connection.setRequestProperty("Charset", "utf-8");
            connection.setRequestProperty("connection", "keep-alive");
            connection.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + bnd);

            // Obtaining the output stream connects, so all request setup above must come first.
            ostream = new DataOutputStream(connection.getOutputStream());

            String sbuf = "";

            StringBuffer strBuf = new StringBuffer();
            strBuf.append("--");
            strBuf.append(bnd);
            strBuf.append(end);

            strBuf.append("Content-Disposition: form-data;");
            // content is appended verbatim after form-data;, so any further header parameters come
            // from the caller unchanged.
            strBuf.append(content);
            strBuf.append(end);

            // Rejoining readLine output with \n normalises every line ending, the last included,
            // and input that is not valid GBK is decoded to replacement characters.
            fileReader = new InputStreamReader(new FileInputStream(uploadFile), "gbk");
            reader = new BufferedReader(fileReader);
            String line = null;

            while ((line = reader.readLine()) != null) {
                strBuf.append(line);
                strBuf.append("\n");
            }

            sbuf = strBuf.toString();

            sbuf = sbuf + end + ("--" + bnd + "--" + end);

            // getBytes uses the platform default charset (UTF-8 on Android), so the GBK text is
            // re-encoded before Base64 encoding.
            byte[] base64Data = sbuf.getBytes();
            String data = com.weltetia.jdsdk.secure.Base64.encodeBytes(base64Data);
            base64Data = data.getBytes();
            ostream.write(base64Data);
            ostream.flush();

            int responseCode = connection.getResponseCode();

            if (responseCode == HttpURLConnection.HTTP_OK) {
                inputStream = connection.getInputStream();
                responseBuffer = new ByteArrayOutputStream();

                byte[] buffer = new byte[1024];
                int len = 0;
                while ((len = inputStream.read(buffer)) != -1) {
                    responseBuffer.write(buffer, 0, len);
                }

                // Decoded with the platform default charset; an empty response body gives the
                // empty string, not null.
                result = new String(responseBuffer.toByteArray());
                return result; // 服务器返回的信息
            } else if (responseCode == HttpURLConnection.HTTP_CLIENT_TIMEOUT) { // 服务器请求超时返回请求码为408
            	return "3";
            } else {
                return "0";
            }

        } catch (UnsupportedEncodingException e) {
            // These specific exceptions are all IOException subclasses, so their clauses must
            // precede the general IOException clause.
            e.printStackTrace();
            result = "0";
            return result;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            result = "2";
            return result;
        } catch (ProtocolException e) {
            e.printStackTrace();
            result = "0";
            return result;
        } catch (MalformedURLException e) {
            e.printStackTrace();
            result = "0";
            return result;
        } catch (IOException e) {
            e.printStackTrace();
            result = "2";
            return result;
        } finally {

            // A return inside finally overrides any earlier return, so a failed close turns even a
            // server response or a "2" into "0" and skips the remaining closes.
            if (reader != null) {
                try {
                    reader.close();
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

            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return "0";
                }
            }

            // Disconnects only if the output stream was obtained; if getOutputStream failed, no
            // disconnect is made here.
            if (ostream != null && connection != null) {
                connection.disconnect();
                try {
                    ostream.close();

                } catch (IOException e) {
                    e.printStackTrace();
                    return "0";
                }

            }

        }

    }

}
