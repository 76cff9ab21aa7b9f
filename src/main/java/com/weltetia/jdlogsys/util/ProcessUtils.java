/*
 * Finds out which of the app's processes the caller runs in by reading the caller's own command
 * line from /proc. isMainProcess compares that name with the package name, and isLogSysProcess
 * compares it with the package name plus ":logsys". Both return false when the name cannot be
 * read, because getProcessName then returns "".
 */
package com.weltetia.jdlogsys.util;

import android.content.Context;
import android.text.TextUtils;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;

public class ProcessUtils {


    public static boolean isMainProcess(Context context){
        String procName = getProcessName(android.os.Process.myPid());
        procName = procName.trim();
        if(!TextUtils.isEmpty(procName) && TextUtils.equals(procName,context.getPackageName())){
            return true;
        }
        return false;
    }

    public static boolean isLogSysProcess(Context context){

        String procName = getProcessName(android.os.Process.myPid());
        procName = procName.trim();
        if(!TextUtils.isEmpty(procName) && TextUtils.equals(procName,context.getPackageName()+":logsys")){
            return true;
        }
        return false;
    }

    public static String getProcessName(int pid) {
        InputStreamReader fileReader = null;
        BufferedReader bufferedReader = null;

        try {
            fileReader = new InputStreamReader(new FileInputStream("/proc/" + pid + "/cmdline"));

            bufferedReader = new BufferedReader(fileReader);

            // At most 64 chars are read, so a longer name is cut off. The loop counts chars up to
            // the first '\0', and slots that read leaves unfilled are also '\0'. For example,
            // "app:logsys\0..." gives count 10 and the name "app:logsys".
            char[] cmdSymbol = new char[64];

            bufferedReader.read(cmdSymbol);
            int i = 0;
            int count = 0;
            // cmdline 中的进程名以 '\0' 结尾
            for (char c : cmdSymbol) {
                if (c == 0) {
                    break;
                }
                count++;
            }

            return new String(cmdSymbol, i, count);

        } catch(FileNotFoundException e){
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally{
            // Closing fileReader first also closes the file stream; the bufferedReader close is
            // still attempted, and its errors are ignored.
            if(fileReader != null){
                try {
                    fileReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if(bufferedReader != null){
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                }
            }
        }

        // This is reached only when opening or reading the cmdline file throws.
        return "";

    }

}
