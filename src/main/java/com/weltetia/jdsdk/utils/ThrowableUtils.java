package com.weltetia.jdsdk.utils;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常的堆栈文本。
 */
public class ThrowableUtils {

    /**
     * The stack trace as printStackTrace writes it, causes included; "" for null.
     */
    public static String getStackTraceString(Throwable throwable) {
        if (throwable == null) {
            return "";
        }
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        throwable.printStackTrace(printWriter);
        printWriter.flush();
        return writer.toString();
    }
}
