package com.jd.device.info;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Sensor;
import android.os.Build;
import android.provider.Settings;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.jd.device.DeviceSdk;

public class DeviceInfoCollector {
	
    private static Context context;

    public static Context getContext(){
        if(context == null) context = DeviceSdk.getInstance().getContext();
        return context;
    }
	
    public static String buildDeviceInfo(String jdtp, String jdp, String wid, String guid, String cuid) {
    	return buildDeviceInfoJson(jdtp, jdp, wid, guid, cuid);
    }
	
	public static void loadDeviceInfo(){
		DeviceUtil.init(getContext());
	}
	
	
	@SuppressLint("NewApi") 
	private static String buildDeviceInfoJson(String jdtp, String jdp, String wid, String guid, String cuid) {
		JSONObject jsonObj = new JSONObject();
		try {
		    jsonObj.put("uuid", cuid);
		    jsonObj.put("subunionId", wid);
		    jsonObj.put("partner", jdp);
		    jsonObj.put("unionId", jdtp);
		    jsonObj.put("androidId", Settings.Secure.getString(getContext().getContentResolver(), Settings.Secure.ANDROID_ID));
		    jsonObj.put("openudid", "");
		    jsonObj.put("adid", "");
		    jsonObj.put("networkInfo", DeviceUtil.getNetworkInfo());
		    jsonObj.put("frontCameraAvailable", DeviceUtil.getFrontCameraAvailable());
		    jsonObj.put("rearCameraAvailable", DeviceUtil.getRearCameraAvailable());
		    jsonObj.put("hasSDcard", DeviceUtil.hasSDCard());
		    jsonObj.put("isQEmuDriverExist", DeviceUtil.getQemuDriverExist());
		    jsonObj.put("isPipeExist", DeviceUtil.getPipeExist());
		    jsonObj.put("tags", android.os.Build.TAGS);
		    jsonObj.put("board", android.os.Build.BOARD);
		    jsonObj.put("bootloader", android.os.Build.BOOTLOADER);
		    jsonObj.put("device", android.os.Build.DEVICE);
		    jsonObj.put("display", android.os.Build.DISPLAY);
		    jsonObj.put("fingerprint", android.os.Build.FINGERPRINT);
		    jsonObj.put("hardware", android.os.Build.HARDWARE);
		    if (Build.VERSION.SDK_INT >= 14) {
		      jsonObj.put("radio", Build.getRadioVersion());
		    } else
		      jsonObj.put("radio", Build.RADIO);
		    jsonObj.put("sdCid", DeviceUtil.getSdCid());
		    jsonObj.put("freeDiskSpace", DeviceUtil.getFreeDiskSpace());
		    jsonObj.put("totalDiskSpace", DeviceUtil.getTotalDiskSpace());
		    jsonObj.put("memSize", DeviceUtil.getMemSize());
		    jsonObj.put("wifiMac", DeviceUtil.getMacAddress());
		    jsonObj.put("btMac", DeviceUtil.getBtMac());
		    jsonObj.put("imei", DeviceUtil.getDeviceId());
		    jsonObj.put("imsi", DeviceUtil.getIMSI());
		    jsonObj.put("cpuFrequency", DeviceUtil.getCpuFrequency());
		    jsonObj.put("cpuId", DeviceUtil.getCpuId());
		    jsonObj.put("maxCpuFrequency", DeviceUtil.getMaxCpuFrequency());
		    jsonObj.put("minCpuFrequency", DeviceUtil.getMinCpuFrequency());
		    jsonObj.put("cpuType", DeviceUtil.getCpuType());
		    jsonObj.put("carrierName", DeviceUtil.getNetworkOperatorName());
		    jsonObj.put("phoneNumber", DeviceUtil.getPhoneNumber());
		    StringBuilder sensorsbuff = new StringBuilder();
		    List<Sensor> sensors = DeviceUtil.getSensors();
		    for (int i = 0; i < sensors.size(); i++) {
		      Sensor sensor = sensors.get(i);
		      sensorsbuff.append(new StringBuilder(String.valueOf(sensor.getName())).append(",").append(sensor.getResolution()).append(",").append(sensor.getVendor()).toString()).append("@");
		    }
		    if (sensorsbuff.length() > 0) {
		      sensorsbuff = sensorsbuff.deleteCharAt(sensorsbuff.length() - 1);
		      jsonObj.put("sensors", sensorsbuff.toString());
		    }
		    jsonObj.put("buildInfo", DeviceUtil.getBuildInfo());
		    jsonObj.put("macId", guid);
		    jsonObj.put("ipAddress", DeviceUtil.getIpAddress());
		    jsonObj.put("model", android.os.Build.MODEL);
		    jsonObj.put("mobileCountryCode", DeviceUtil.getMobileCountryCode());
		    jsonObj.put("mobileNetworkCode", DeviceUtil.getMobileNetworkCode());
		    jsonObj.put("rearCameraFlashAvailable", DeviceUtil.getRearCameraFlashAvailable());
		    jsonObj.put("physicalCpu", DeviceUtil.getPhysicalCpu());
		    jsonObj.put("isoCountryCode", DeviceUtil.getIsoCountryCode());
		    jsonObj.put("pageSize", "");
		    jsonObj.put("busFrequency", "");
		    jsonObj.put("maxBusFrequency", "");
		    jsonObj.put("minBusFrequency", "");
		    jsonObj.put("microphoneAvailable", false);
		    jsonObj.put("allowsVOIP", false);
		    jsonObj.put("retina", false);
		    jsonObj.put("frontCameraFlashAvailable", false);
		    jsonObj.put("gyroAvailable", false);
		    jsonObj.put("accelerometerAvailable", false);
		    jsonObj.put("magnetometerAvailable", false);
		    jsonObj.put("deviceMotionAvailable", false);
		    jsonObj.put("headingAvailable", false);
		    jsonObj.put("makePhoneAvailable", false);
		    jsonObj.put("touchidAvailable", false);
		    jsonObj.put("appBundleIdentifier", getContext().getPackageName());
		    jsonObj.put("platform", android.os.Build.MODEL);
		    jsonObj.put("deviceName", android.os.Build.DEVICE);
		    jsonObj.put("client", "android");
		    jsonObj.put("clientVersion", DeviceUtil.getPackageInfo().versionCode);
		    jsonObj.put("osVersion", android.os.Build.VERSION.SDK);
		    jsonObj.put("screen", DeviceUtil.getScreen());
		    jsonObj.put("applist", getInstalledAppList());
		    jsonObj.put("battery", DeviceUtil.getBattery());
		}
		catch (JSONException e) {
		    e.printStackTrace();
		} catch (Exception e) {
		    e.printStackTrace();
		}
		return jsonObj.toString();
	}
	
	public static JSONArray getInstalledAppList() {
	    JSONArray jsonArray = new JSONArray();
	    List<AppInfo> appInfoList = DeviceUtil.getAppInfoList();
	    if ((appInfoList == null) || (appInfoList.size() <= 0)) return jsonArray;
	    Iterator<AppInfo> iterator = appInfoList.iterator();
	    while (iterator.hasNext()) {
	      AppInfo appInfo = iterator.next();
	      JSONObject jsonObject = new JSONObject();
	      try {
	        jsonObject.put("pkgName", appInfo.pkgName);
	        jsonObject.put("insTime", appInfo.installTime);
	        jsonObject.put("vcode", appInfo.versionCode);
	        jsonArray.put(jsonObject);
	      } catch (JSONException e) {
	        e.printStackTrace();
	      }
	    }
	    return jsonArray;
	}
}
