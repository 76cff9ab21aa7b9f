/*
 * Gathers hardware, network, telephony, storage and installed-app facts from Android system
 * services, /proc and /sys files and Build constants, each through its own static getter. init
 * must run first: it stores the context in a static field, which every getter that asks a system
 * service, the package manager or resources reads, and it starts the Wi-Fi MAC read whose result
 * getMacAddress later waits for on MAC_RECEIVER's monitor. The file-based getters share
 * readFirstLine and readField, and the telephony getters share telephony(). Most getters turn a
 * failure or a null answer into an empty value instead of throwing.
 */
package com.jd.device.info;

import android.app.ActivityManager;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Reads the device facts that DeviceInfoCollector reports. A fact the device won't give (no
 * permission, no such file, no such service) reads as "" (or false, 0).
 */
public final class DeviceUtil {
    /**
     * Package-private, so other code in this package can set it; getMacAddress reads it and gives
     * "" while it is still null.
     */
    static String macAddress;
    /**
     * Nothing in this class sets it; getMacAddress reads it under MAC_RECEIVER's lock and skips
     * the wait when it is true.
     */
    static boolean already;
    /**
     * Serves both as the receiver handed to the MAC fetch and as the monitor that getMacAddress
     * waits on, so a notify on this object ends that wait early.
     */
    private static final MacAddressReceiver MAC_RECEIVER = new MacAddressReceiver();
    /**
     * Set only by init and null until then, so any getter that uses it throws NullPointerException
     * if init has not run.
     */
    private static Context context;

    /** Receives the Wi-Fi MAC address that MacAddressFetcher reads in the background. */
    interface MacAddressListener2 {
        void setMacAddress(String macAddress);
    }

    /**
     * The class has only static members, so it is never instantiated.
     */
    private DeviceUtil() {
    }

    /** Keeps the context and starts reading the Wi-Fi MAC address, which may take a moment. */
    public static void init(Context ctx) {
        // The application context is preferred because this static field lives for the whole
        // process; holding an activity here would keep it alive after it is destroyed.
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        // With no Wi-Fi service there is nothing to read, so the receiver gets an empty address at
        // once and no fetch is started.
        if (wifiManager == null) {
            MAC_RECEIVER.setMacAddress("");
        } else {
            // The fetcher gets the Wi-Fi manager, a new lock object of its own and the shared
            // receiver; init itself does not wait for an address, that waiting happens in
            // getMacAddress.
            new MacAddressFetcher(wifiManager, new Object(), MAC_RECEIVER).start();
        }
    }

    /**
     * Gives the first line of a file, trimmed, so "1804800\n" becomes "1804800". An empty file, a
     * missing file or any other IOException gives "".
     */
    private static String readFirstLine(String path) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            try {
                String line = reader.readLine();
                return line == null ? "" : line.trim();
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            return "";
        }
    }

    /** The value of the first "key : value" line of a /proc file whose key starts with key. */
    private static String readField(String path, String key) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(path));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    int colon = line.indexOf(':');
                    // For "Hardware\t: Qualcomm" the colon is at index 9 and the result is
                    // "Qualcomm". A line that starts with the key but has no colon, or has its
                    // colon at index 0, is passed over and the search goes on.
                    if (line.startsWith(key) && colon > 0) {
                        return line.substring(colon + 1).trim();
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // no such file on this device
        }
        return "";
    }

    /**
     * Null on a device with no telephony service, and every caller checks for that.
     */
    private static TelephonyManager telephony() {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    private static boolean hasFeature(String feature) {
        return context.getPackageManager().hasSystemFeature(feature);
    }

    /**
     * Gives the type name of the active network only once it is connected, for example "WIFI" or
     * "MOBILE". With no active network, or one still connecting, the result is "".
     */
    public static String getNetworkInfo() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null || !info.isConnected() ? "" : info.getTypeName();
    }

    public static boolean getFrontCameraAvailable() {
        return hasFeature(PackageManager.FEATURE_CAMERA_FRONT);
    }

    public static boolean getRearCameraAvailable() {
        return hasFeature(PackageManager.FEATURE_CAMERA);
    }

    public static boolean getRearCameraFlashAvailable() {
        return hasFeature(PackageManager.FEATURE_CAMERA_FLASH);
    }

    public static boolean hasSDCard() {
        // Only the fully mounted state counts, so read-only or unmounted storage gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** True on an emulator, whose tty drivers list goldfish. */
    public static boolean getQemuDriverExist() {
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/tty/drivers"));
            try {
                for (String line; (line = reader.readLine()) != null; ) {
                    // Stops at the first line that matches. A missing or unreadable drivers file
                    // gives false.
                    if (line.contains("goldfish")) {
                        return true;
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            // no such file on this device
        }
        return false;
    }

    /** True on an emulator, which has the qemu pipes. */
    public static boolean getPipeExist() {
        return new File("/dev/socket/qemud").exists() || new File("/dev/qemu_pipe").exists();
    }

    /**
     * The first line of the block device's cid file, or "" where that path is absent or
     * unreadable.
     */
    public static String getSdCid() {
        return readFirstLine("/sys/block/mmcblk0/device/cid");
    }

    public static long getFreeDiskSpace() {
        // Both disk-size getters give bytes for the partition that holds the app data directory,
        // not for external storage.
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getAvailableBytes();
    }

    public static long getTotalDiskSpace() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return stat.getTotalBytes();
    }

    public static long getMemSize() {
        // Gives total RAM in bytes as the activity manager reports it, or 0 when that service is
        // missing.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return 0;
        }
        ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
        manager.getMemoryInfo(info);
        return info.totalMem;
    }

    /** The Wi-Fi MAC address, waiting up to 3 s for the background read that init started. */
    public static String getMacAddress() {
        synchronized (MAC_RECEIVER) {
            // Waits only while already is false, and for at most 3000 ms. The wait ends early on a
            // notify on MAC_RECEIVER, and the address is read after the lock is released.
            if (!already) {
                try {
                    MAC_RECEIVER.wait(3000L);
                } catch (InterruptedException e) {
                    // Puts back the interrupt flag that the wait cleared, so the caller can still
                    // see it. It then returns whatever address is set, or "".
                    Thread.currentThread().interrupt();
                }
            }
        }
        return macAddress == null ? "" : macAddress;
    }

    public static String getBtMac() {
        try {
            // No adapter gives "". Reading the address can throw SecurityException without
            // Bluetooth permission, and the catch turns that into "" as well.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null ? "" : adapter.getAddress();
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getDeviceId() {
        // getDeviceId throws SecurityException without phone-state permission; that case and a
        // null id both give "".
        try {
            TelephonyManager manager = telephony();
            String id = manager == null ? null : manager.getDeviceId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getIMSI() {
        // Follows the same pattern as getDeviceId: a missing permission, no telephony service or a
        // null IMSI all give "".
        try {
            TelephonyManager manager = telephony();
            String id = manager == null ? null : manager.getSubscriberId();
            return id == null ? "" : id;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getPhoneNumber() {
        // Often null or empty even with permission, because many SIM cards don't store their own
        // number; every such case gives "".
        try {
            TelephonyManager manager = telephony();
            String number = manager == null ? null : manager.getLine1Number();
            return number == null ? "" : number;
        } catch (RuntimeException e) {
            return "";
        }
    }

    public static String getNetworkOperatorName() {
        TelephonyManager manager = telephony();
        String name = manager == null ? null : manager.getNetworkOperatorName();
        return name == null ? "" : name;
    }

    /**
     * Gives the operator code as one string of digits with the country code first, or "" without
     * telephony.
     */
    private static String networkOperator() {
        TelephonyManager manager = telephony();
        String operator = manager == null ? null : manager.getNetworkOperator();
        return operator == null ? "" : operator;
    }

    /** The first three digits of the network operator code. */
    public static String getMobileCountryCode() {
        String operator = networkOperator();
        // For the code "46001" this gives "460"; a code shorter than 3 digits gives "".
        return operator.length() >= 3 ? operator.substring(0, 3) : "";
    }

    /** The digits after the country code in the network operator code. */
    public static String getMobileNetworkCode() {
        String operator = networkOperator();
        // For "46001" this gives "01"; a code of 3 digits or fewer gives "".
        return operator.length() > 3 ? operator.substring(3) : "";
    }

    public static String getIsoCountryCode() {
        TelephonyManager manager = telephony();
        String iso = manager == null ? null : manager.getNetworkCountryIso();
        return iso == null ? "" : iso;
    }

    /**
     * Gives cpu0's frequency as the raw first line of its sysfs file, without conversion, or ""
     * where the file is absent.
     */
    public static String getCpuFrequency() {
        return readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq");
    }

    public static String getMaxCpuFrequency() {
        return readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq");
    }

    public static String getMinCpuFrequency() {
        return readFirstLine("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_min_freq");
    }

    public static String getCpuId() {
        // Gives the first "Serial" line of cpuinfo, or "" where cpuinfo has no such line or can't
        // be read.
        return readField("/proc/cpuinfo", "Serial");
    }

    public static String getCpuType() {
        String hardware = readField("/proc/cpuinfo", "Hardware");
        // Prefers the Hardware line and falls back to the model name line when Hardware is missing
        // or empty, so cpuinfo may be read twice.
        return hardware.length() > 0 ? hardware : readField("/proc/cpuinfo", "model name");
    }

    /** The number of CPU cores the kernel lists. */
    public static int getPhysicalCpu() {
        File[] cpus = new File("/sys/devices/system/cpu/").listFiles();
        int count = 0;
        if (cpus != null) {
            for (File cpu : cpus) {
                // Only names like cpu0 or cpu12 count, so entries such as cpufreq and cpuidle are
                // skipped. For example, cpu0 to cpu7 plus cpufreq gives 8.
                if (cpu.getName().matches("cpu\\d+")) {
                    count++;
                }
            }
        }
        // An unreadable directory, or one with no cpuN entries, falls back to the number of
        // processors available to the runtime.
        return count > 0 ? count : Runtime.getRuntime().availableProcessors();
    }

    public static List<Sensor> getSensors() {
        SensorManager manager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Asks for every sensor type, and gives an empty list when there is no sensor service.
        return manager == null ? new ArrayList<Sensor>() : manager.getSensorList(Sensor.TYPE_ALL);
    }

    public static String getBuildInfo() {
        // Joins six Build fields with commas and no escaping, so a comma inside a field can't be
        // told apart from a separator.
        return Build.MANUFACTURER + "," + Build.BRAND + "," + Build.PRODUCT + "," + Build.ID + ","
                + Build.VERSION.RELEASE + "," + Build.VERSION.INCREMENTAL;
    }

    /** The first IPv4 address of a network interface that isn't the loopback. */
    public static String getIpAddress() {
        try {
            // Interfaces and their addresses are taken in the order the system lists them, and the
            // first non-loopback IPv4 address wins; IPv6 addresses are skipped.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // no interface to read
        }
        // A SocketException, or a null enumeration that Collections.list rejects, lands in the
        // catch and gives "".
        return "";
    }

    /**
     * Unlike the other getters, this one throws when the package is not found instead of giving an
     * empty value. Flags 0 asks for no extra sections of the package info.
     */
    public static PackageInfo getPackageInfo() throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /** The screen's size in pixels, as width*height. */
    public static String getScreen() {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // For a display 1080 pixels wide and 1920 tall this gives "1080*1920".
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    /** The battery's charge in percent, or -1 while the system gives no battery state. */
    public static int getBattery() {
        // Passing a null receiver only reads the last sticky battery broadcast and registers
        // nothing, so there is nothing to unregister.
        Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery == null) {
            return -1;
        }
        int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
        int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        // Gives a whole percent, rounded down: level 45 of scale 100 gives 45, and level 1 of
        // scale 3 gives 33. A missing level or a scale of 0 or less gives -1.
        return level < 0 || scale <= 0 ? -1 : level * 100 / scale;
    }

    public static List<AppInfo> getAppInfoList() {
        List<AppInfo> list = new ArrayList<AppInfo>();
        // Makes one AppInfo for each package the package manager returns, with its name, first
        // install time and version code.
        for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
            AppInfo appInfo = new AppInfo();
            appInfo.pkgName = info.packageName;
            appInfo.installTime = info.firstInstallTime;
            appInfo.versionCode = info.versionCode;
            list.add(appInfo);
        }
        return list;
    }
}
