package com.weltetia.corelib.utils;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JD Client 统一的 Log 日志接口
 * <p>切记！Log 不支持传参，即不支持 String.forma("%d",10) 等格式</p>
 *
 */
public class Log {
    /**
     * Used as the tag by the s(String) and s(int) overloads, which take no tag argument.
     */
    private static final String TAG = Log.class.getSimpleName();
    private static final String LINE_SEPARATOR = System.getProperty("line.separator");

    /**
     * These level flags are public and writable, but within this class only setAll changes them.
     */
    public static boolean V;
    public static boolean D;
    public static boolean I;
    public static boolean W;
    public static boolean E;

    private static boolean sIsLoadedNativeLibry = false;
    /**
     * Static blocks run in textual order, so the library load finishes before printLog is set and
     * before setAll runs.
     */
    static
    {
        try
        {
            System.loadLibrary("jdlog");
            sIsLoadedNativeLibry = true;
        }
        catch (UnsatisfiedLinkError ule)
        {
            // A missing native library is caught so that class loading still succeeds. enableLog
            // then forces logging off.
            sIsLoadedNativeLibry = false;
            ule.printStackTrace();
        }
    }

    /**
     * 默认log打开的状态
     */
    private static boolean printLog = true;
    private static boolean isSetPrintFlag = false;

    static {
        // Runs after printLog's initializer, so every level flag starts out true until enableLog
        // is called.
        setAll(printLog);
    }

    /**
     * Called by the application at start: loads the native log library if the class's own load
     * failed (the library may only be found once the application is set up).
     */
    public static void init(Context context) {
        if (!sIsLoadedNativeLibry && context != null) {
            try {
                System.loadLibrary("jdlog");
                sIsLoadedNativeLibry = true;
            } catch (UnsatisfiedLinkError ule) {
                sIsLoadedNativeLibry = false;
            }
        }
    }

    /**
     * 是否开启log
     *
     * @param isOpen 是否开启
     */
    public static void enableLog(boolean isOpen) {
        // 第一次设置有效，后续的设置将被忽略
        if (!isSetPrintFlag) {
            // The flag is set first, so only the first call ever decides the state. Later calls do
            // nothing, even with a different value.
            isSetPrintFlag = true;
            printLog = isOpen;

            /**
             * 如果加载所引so库失败，则log输出需要关闭会报so库加载失败异常。
             */
            if(!sIsLoadedNativeLibry)
                printLog = false;

            setAll(printLog);

            // The native call happens only when the library loaded, because otherwise it would
            // throw UnsatisfiedLinkError.
            if(!printLog && sIsLoadedNativeLibry) {
                disableAndroidLog();
            }
        }
    }

    /**
     * Reports printLog only. Flags changed by enableLogForLogSys are not reflected here.
     */
    public static boolean isEnabled() {
        return printLog;
    }

    /**
     * LOG 日志系统会调用这个Function
     *
     * @param isOpen log 是否开关
     */
    public static void enableLogForLogSys(boolean isOpen) {
        // Changes the level flags only while printLog is false. printLog itself stays as it was,
        // so isEnabled and json still see logging as off.
        if (!printLog) {
            setAll(isOpen);
        }
    }

    /**
     * 打印JSON 类型的字符串
     *
     * @param tag  log tag
     * @param json JSON 对象或字符串
     */
    public static void json(String tag, Object json) {
        if (printLog) {
            // Any non-null object is logged through toString, so a JSONObject and a String are
            // handled the same way.
            printJson(tag, json == null ? null : json.toString());
        }
    }

    //--------------------------------------------------------------------------------
    /**
     * log暂时只支持传一个String对象，不可以格式化，如果有需求统一封装
     * Send a verbose log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void v(String tag, String msg) {
        // All output goes only through the installed LogTail. With no tail set, every level method
        // does nothing, whatever printLog or the level flags say.
        if (mLogTail != null) {
            mLogTail.write(tag, msg, 2);
        }
    }

    /**
     * Send a verbose log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void v(String tag, String msg, Throwable tr) {
        if (mLogTail != null) {
            mLogTail.writeWithThrowable(tag, msg, 2, tr);
        }
    }

    /**
     * Send a debug log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void d(String tag, String msg) {
        if (mLogTail != null) {
            mLogTail.write(tag, msg, 3);
        }
    }

    /**
     * Send a debug log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void d(String tag, String msg, Throwable tr) {
        if (mLogTail != null) {
            mLogTail.writeWithThrowable(tag, msg, 3, tr);
        }
    }

    /**
     * Send an info log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void i(String tag, String msg) {
        if (mLogTail != null) {
            mLogTail.write(tag, msg, 4);
        }
    }

    /**
     * Send an info log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void i(String tag, String msg, Throwable tr) {
        if (mLogTail != null) {
            mLogTail.writeWithThrowable(tag, msg, 4, tr);
        }
    }

    /**
     * Send a warn log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void w(String tag, String msg) {
        if (mLogTail != null) {
            mLogTail.write(tag, msg, 5);
        }
    }

    /*
    * Send a warn log message and log the exception.
    *
    * @param tag Used to identify the source of a log message.  It usually identifies
    *        the class or activity where the log call occurs.
    * @param tr An exception to log
    */
    public static void w(String tag, Throwable tr) {
        if (mLogTail != null) {
            // The message is passed as null, so LogTail implementations must accept a null
            // message.
            mLogTail.writeWithThrowable(tag, null, 5, tr);
        }
    }

    /**
     * Send a warn log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void w(String tag, String msg, Throwable tr) {
        if (mLogTail != null) {
            mLogTail.writeWithThrowable(tag, msg, 5, tr);
        }
    }

    /**
     * Send an error log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void e(String tag, String msg) {
        if (mLogTail != null) {
            mLogTail.write(tag, msg, 6);
        }
    }

    /**
     * Send an error log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void e(String tag, String msg, Throwable tr) {
        if (mLogTail != null) {
            mLogTail.writeWithThrowable(tag, msg, 6, tr);
        }
    }


    /**
     * Send an assert-level log message with the default tag.
     *
     * @param msg The message you would like logged.
     */
    public static void s(String msg) {
        if (mLogTail != null) {
            mLogTail.write(TAG, msg, 7);
        }
    }

    /**
     * Send an assert-level log message with the default tag.
     *
     * @param message The message you would like logged.
     */
    public static void s(int message) {
        if (printLog) {
            StringBuilder sb = new StringBuilder();
            sb.append("message : ").append(message);
        }
        // 一定输入，因为这是一个严重错误日志
        if (mLogTail != null) {
            // Written whether or not printLog is on. The int is sent as its decimal string, for
            // example 42 becomes "42".
            mLogTail.write(TAG, String.valueOf(message), 7);
        }
    }
    //--------------------------------------------------------------------------------

    /**
     * Send an assert-level log message.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     */
    public static void s(String tag, String msg) {
        if (mLogTail != null) {
            mLogTail.write(tag, msg, 7);
        }
    }

    /**
     * Send an assert-level log message and log the exception.
     *
     * @param tag Used to identify the source of a log message.  It usually identifies
     *            the class or activity where the log call occurs.
     * @param msg The message you would like logged.
     * @param tr  An exception to log
     */
    public static void s(String tag, String msg, Throwable tr) {
        if (mLogTail != null) {
            mLogTail.writeWithThrowable(tag, msg, 7, tr);
        }
    }

    /**
     * Every level flag gets the same value, so this method cannot control levels one by one.
     */
    private static void setAll(boolean isOpen) {
        V = isOpen;
        D = isOpen;
        I = isOpen;
        W = isOpen;
        E = isOpen;
    }

    private static void printJson(String tag, String msg) {

        String message;

        try {
            // Null or empty input returns before any framing is built.
            if (TextUtils.isEmpty(msg)) {
                return;
            }
            // Parsing is tried only when the text starts with '{' or '['. Leading whitespace sends
            // the text through unformatted.
            if (msg.startsWith("{")) {
                JSONObject jsonObject = new JSONObject(msg);
                // Indents 4 spaces per nesting level.
                message = jsonObject.toString(4);
            } else if (msg.startsWith("[")) {
                JSONArray jsonArray = new JSONArray(msg);
                message = jsonArray.toString(4);
            } else {
                message = msg;
            }
        } catch (JSONException e) {
            // Malformed JSON falls back to the raw text instead of failing the call.
            e.printStackTrace();
            message = msg;
        }

        StringBuilder sb = new StringBuilder();

        sb.append("\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550")
          .append(tag)
          .append("\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550");
        if (message.length() > 4000) {
            d(tag, sb.toString());
            String[] lines = message.split(LINE_SEPARATOR);
            StringBuilder jsonContentBuilder = new StringBuilder();
            // split the content into chunks below 4000 characters
            for (String line : lines) {
                // The separator is added back because split removed it, and it counts toward the
                // chunk length.
                line += LINE_SEPARATOR;
                // A line that would bring the chunk to 4000 or more starts a new chunk. For
                // example, a 3990-character chunk plus a 20-character line starts a fresh chunk
                // holding only that line.
                if (jsonContentBuilder.length() + line.length() >= 4000) {
                    d(tag, jsonContentBuilder.toString());
                    jsonContentBuilder = new StringBuilder();
                    jsonContentBuilder.append(line);
                } else {
                    jsonContentBuilder.append(line);
                }
            }
            if (jsonContentBuilder.length() > 0) {
                d(tag, jsonContentBuilder.toString());
            }
        } else {
            d(tag, sb.append(LINE_SEPARATOR).append(message).toString());
        }
    }

    /**
     * Reached only from enableLog, and only after the library has loaded.
     */
    private static native int disableAndroidLog();

    /**
     * Stays null until setLogTail is called, and every level method checks it before writing.
     */
    private static LogTail mLogTail = null;

    /**
     * 日志追踪接口
     */
    public interface LogTail {
        /**
         * 回调写日志方法
         *
         * @param tag     Used to identify the source of a log message.  It usually identifies
         *                the class or activity where the log call occurs.
         * @param message The message you would like logged.
         * @param type    日志级别 (2 verbose, 3 debug, 4 info, 5 warn, 6 error, 7 assert)
         */
        public void write(String tag, String message, int type);

        /**
         * 回调写日志方法，可以打印异常
         *
         * @param tag     Used to identify the source of a log message.  It usually identifies
         *                the class or activity where the log call occurs.
         * @param message The message you would like logged.
         * @param type    日志级别 (2 verbose, 3 debug, 4 info, 5 warn, 6 error, 7 assert)
         * @param tr      An exception to log
         */
        public void writeWithThrowable(String tag, String message, int type, final Throwable tr);
    }

    public static void setLogTail(LogTail logTail) {
        // Replaces any earlier tail. Passing null stops all output again.
        mLogTail = logTail;
    }
}
