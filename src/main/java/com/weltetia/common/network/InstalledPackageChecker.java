/*
 * Lazily created singleton that reports whether a package name is among the packages the system
 * package manager lists as installed. Each query fetches the full installed list through the
 * application context, copies the names into a set and looks the given name up there.
 */
package com.weltetia.common.network;

import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.weltetia.common.BaseApplication;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 检测已安装了哪些应用
 */
public class InstalledPackageChecker {

    public static final String TAG = InstalledPackageChecker.class.getSimpleName();

    private static InstalledPackageChecker instance;
    private InstalledPackageChecker(){}

    public static InstalledPackageChecker getInstance() {
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized(InstalledPackageChecker.class) {
                if (instance == null) {
                    instance = new InstalledPackageChecker();
                }
            }
        }
        return instance;
    }

    /**
     * 判断应用是否安装
     * @param packageName 包名
     * @return 应用已安装返回true
     */
    public final boolean isPackageInstalled(String packageName) {
        boolean bool = false;

        Set<String> packageNames = new HashSet<String>();
        // Flag 0 asks for basic package info only; the list is fetched again on every call, so the
        // answer follows current installs.
        List<PackageInfo> packageInfoList = BaseApplication.getInstance().getApplicationContext().getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < packageInfoList.size(); i++) {
            PackageInfo packageInfo = packageInfoList.get(i);
            packageNames.add(packageInfo.packageName);
        }
        // A null or empty name returns false.
        if (TextUtils.isEmpty(packageName)) {
            return bool;
        }
        // Exact, case-sensitive match against the collected names.
        return packageNames.contains(packageName);
    }

}
