/*
 * Builds a per-request traffic record and hands it to a single registered listener. A caller gets
 * the shared instance through getInstance, may set a StatsListener, and calls either report
 * overload after a request finishes. Each overload drops calls with a null URL or a size of zero
 * or less, pads the byte count by a fixed amount chosen by request type, stamps the current time
 * and forwards the built Stat. With no listener set, the record is built and then discarded. Both
 * report methods are synchronized on the instance, so records reach the listener one at a time.
 */
package com.jd.framework.network;

import android.text.TextUtils;
import android.util.Log;

import com.android.volley.VolleyLog;

import java.text.SimpleDateFormat;
import java.util.Date;

import okhttp3.HttpUrl;

public class StatsReporter {

    public static final String TAG = StatsReporter.class.getSimpleName();
    private StatsListener listener;
    /**
     * Created lazily inside the class-locked getInstance, so every caller shares one reporter and
     * one listener.
     */
    private static StatsReporter instance;

    private StatsReporter() {
    }

    public static synchronized StatsReporter getInstance() {
        if (instance == null) {
            instance = new StatsReporter();
        }
        return instance;
    }
    /**
     * 上报请求的stats信息
     *
     * @param url
     * @param size  流量: bytes
     * @param type  请求类型
     * @param timeLasts  耗时 ms
     */
    public synchronized void report(String url, int size, int type, int timeLasts) {
        // A null URL or a non-positive size produces no record, so the listener never sees empty
        // transfers.
        if(url == null || size <=0 ) {
            return;
        }
        // Type 1 adds 355 bytes and type 0 adds 287; any other type keeps the size as given. For
        // example, 1000 bytes of type 1 is reported as 1355.
        if (type == 1) {
            size = size + 355;
        } else if (type == 0) {
            size = size + 287;
        }
        if (VolleyLog.DEBUG){
            Log.d(TAG, "request type : " + type);
            Log.d(TAG, "reponse size : " + size);
            Log.d(TAG, "timeLasts : " + timeLasts + "ms");
        }

        Stat stat = new Stat.Builder().setUrl(url).setStreamSize(size).setType(type)
                .setTimeLasts(timeLasts).setRequestTime(new Date()).build();

        if (listener != null) {
            listener.onStat(stat);
        }
    }
    /**
     * 上报请求的stats信息
     *
     * @param url
     * @param host  替换url中host的地址，为空时使用url的host
     * @param size  流量: bytes
     * @param type  请求类型
     * @param timeLasts  耗时 ms
     */
    public synchronized void report(HttpUrl url, String host, int size, int type, int timeLasts) {

        // Same guard and padding as the String overload; only the URL text differs, being derived
        // by Builder.setUrl(HttpUrl, String).
        if(url == null || size <=0 ) {
            return;
        }

        if (type == 1) {
            size = size + 355;
        } else if (type == 0) {
            size = size + 287;
        }
        if (VolleyLog.DEBUG){
            Log.d(TAG, "request type : " + type);
            Log.d(TAG, "reponse size : " + size);
            Log.d(TAG, "timeLasts : " + timeLasts + "ms");
        }

        Stat stat = new Stat.Builder().setUrl(url, host).setStreamSize(size).setType(type)
                .setTimeLasts(timeLasts).setRequestTime(new Date()).build();

        if (listener != null) {
            listener.onStat(stat);
        }
    }

    public void setListener(StatsListener listener) {
        this.listener = listener;
    }

    public StatsListener getListener() {
        return listener;
    }

    /**
     * report calls only onStat, on the reporting thread and while holding the reporter's monitor,
     * so a slow listener delays every other report.
     */
    public interface StatsListener {
        boolean isEnabled();

        void onStat(Stat stats);
    }

    /**
     * Public mutable fields copied from the Builder; requestCount stays 1 unless setRequestCount
     * is called, and report never calls it.
     */
    public static class Stat {

        public String url;
        public int requestCount;
        public int streamSize;
        public int type;


        public int timeLasts;
        public String requestTime;

        private Stat(Builder builder) {
            this.url = builder.url;
            this.streamSize = builder.streamSize;
            this.type = builder.type;
            this.timeLasts = builder.timeLasts;
            this.requestTime = builder.requestTime;
            this.requestCount = builder.requestCount;
        }

        /**
         * Type and requestCount are left out of this text.
         */
        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            sb.append("URL: ").append(url).append(", size: ").append(streamSize)
                    .append(", timeLasts: ").append(timeLasts).append(", requestTime: ").append(requestTime);
            return sb.toString();
        }

        public static class Builder {
            private String url;
            /**
             * Defaults to 1, so each built Stat counts as one request unless told otherwise.
             */
            private int requestCount = 1;
            private int streamSize;
            private int type;
            private int timeLasts;
            private String requestTime;

            public Builder setUrl(HttpUrl httpUrl, String ip) {
                // Without a functionId query parameter the full URL is kept as is. With one, the
                // path and every other query parameter are dropped, leaving scheme, host or the
                // given replacement, the fixed client.action path and the functionId alone.
                if (TextUtils.isEmpty(httpUrl.queryParameter("functionId"))) {
                    this.url = httpUrl.url().toString();
                } else {
                    this.url = httpUrl.scheme() + "://" + (TextUtils.isEmpty(ip)? httpUrl.host():ip) + "/client.action?functionId=" + httpUrl.queryParameter("functionId");
                }
                return this;
            }

            public Builder setUrl(String url){
                this.url = url;
                return this;
            }

            public Builder setRequestCount(int requestCount) {
                this.requestCount = requestCount;
                return this;
            }

            public Builder setRequestTime(Date date) {
                // Formats with the device's default time zone and locale; a new formatter is made
                // per call.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                this.requestTime = dateFormat.format(date);
                return this;
            }

            /**
             * Stores the text as given, with no format check.
             */
            public Builder setRequestTime(String requestTime) {
                this.requestTime = requestTime;
                return this;
            }

            public Builder setStreamSize(int streamSize) {
                this.streamSize = streamSize;
                return this;
            }

            public Builder setType(int type) {
                this.type = type;
                return this;
            }

            public Builder setTimeLasts(int timeLasts) {
                this.timeLasts = timeLasts;
                return this;
            }


            public Stat build() {
                return new Stat(this);
            }

        }
    }

}
