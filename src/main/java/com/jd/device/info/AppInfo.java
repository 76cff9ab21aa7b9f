package com.jd.device.info;

public class AppInfo {
	
	public String pkgName;
	
	public long installTime;
	
	public int versionCode;
	
}
