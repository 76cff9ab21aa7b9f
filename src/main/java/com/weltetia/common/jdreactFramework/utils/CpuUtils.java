/*
 * Reports whether the device's primary ABI is x86, logging the detected architecture and answering
 * false if the check throws.
 */
package com.weltetia.common.jdreactFramework.utils;

import android.os.Build;
import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;

/**
 * cpu相关的工具方法
 */
public class CpuUtils {

    /**
     * 返回当前cpu是否是x86架构
     */
    public static boolean isX86(){
        try {
            // A substring match, so "x86_64" also counts as x86; every other ABI is labelled
            // "arm".
            String cpuArchitecture = Build.CPU_ABI.contains("x86") ? "x86" : "arm";
            Log.d("cpu", "cpu architecture is " + cpuArchitecture);

            if(!TextUtils.isEmpty(cpuArchitecture) && cpuArchitecture.equalsIgnoreCase("x86")){
                return true;
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        // Reached for the "arm" label or after an exception.
        return false;
    }


}
