package com.weltetia.jdpush.packet.model;

/**
 * 业务应用Model
 */
public final class AppInfo {

	/** ID */
	private Integer id;
	/** 应用ID */
	private String appId;
	/** 服务器Host */
	private String host;
	/** 服务器端口 */
	private String port;
	/** 设备唯一标识 */
	private String deviceToken;
	/** 包名 */
	private String packageName;
	/** 应用密钥 */
	private String appSecret;
	/** 创建时间 */
	private String createTime;
	/** 更新时间 */
	private String updateTime;
	/** 应用版本 */
	private String versionApp;
	/** 操作系统版本 */
	private String versionOs;

	private String needUpdate;

	/**
	 * id属性取得方法
	 * 
	 * @return id id属性值
	 */
	public final Integer getId() {
		// id is an Integer and stays null until it is set. It is never given a default of 0.
		return id;
	}

	/**
	 * id属性设置方法
	 * 
	 * @param id
	 *            id属性值
	 */
	public final void setId(Integer id) {
		this.id = id;
	}

	/**
	 * appId属性取得方法
	 * 
	 * @return appId appId属性值
	 */
	public final String getAppId() {
		return appId;
	}

	/**
	 * appId属性设置方法
	 * 
	 * @param appId
	 *            appId属性值
	 */
	public final void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * host属性取得方法
	 * 
	 * @return host host属性值
	 */
	public final String getHost() {
		return host;
	}

	/**
	 * host属性设置方法
	 * 
	 * @param host
	 *            host属性值
	 */
	public final void setHost(String host) {
		this.host = host;
	}

	/**
	 * port属性取得方法
	 * 
	 * @return port port属性值
	 */
	public final String getPort() {
		return port;
	}

	/**
	 * port属性设置方法
	 * 
	 * @param port
	 *            port属性值
	 */
	public final void setPort(String port) {
		// The port is kept as text. Nothing here checks that it is a number or within the port
		// range.
		this.port = port;
	}

	/**
	 * deviceToken属性取得方法
	 * 
	 * @return deviceToken deviceToken属性值
	 */
	public final String getDeviceToken() {
		// PacketFactory sends this value as DEVTOKEN in the login, bind and unbind bodies. If it
		// is null, org.json leaves that key out.
		return deviceToken;
	}

	/**
	 * deviceToken属性设置方法
	 * 
	 * @param deviceToken
	 *            deviceToken属性值
	 */
	public final void setDeviceToken(String deviceToken) {
		this.deviceToken = deviceToken;
	}

	/**
	 * appSecret属性取得方法
	 * 
	 * @return appSecret appSecret属性值
	 */
	public final String getAppSecret() {
		return appSecret;
	}

	/**
	 * appSecret属性设置方法
	 * 
	 * @param appSecret
	 *            appSecret属性值
	 */
	public final void setAppSecret(String appSecret) {
		this.appSecret = appSecret;
	}

	/**
	 * packageName属性取得方法
	 * 
	 * @return packageName packageName属性值
	 */
	public final String getPackageName() {
		return packageName;
	}

	/**
	 * packageName属性设置方法
	 * 
	 * @param packageName
	 *            packageName属性值
	 */
	public final void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	/**
	 * createTime属性取得方法
	 * 
	 * @return createTime createTime属性值
	 */
	public final String getCreateTime() {
		return createTime;
	}

	/**
	 * createTime属性设置方法
	 * 
	 * @param createTime
	 *            createTime属性值
	 */
	public final void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * updateTime属性取得方法
	 * 
	 * @return updateTime updateTime属性值
	 */
	public final String getUpdateTime() {
		return updateTime;
	}

	/**
	 * updateTime属性设置方法
	 * 
	 * @param updateTime
	 *            updateTime属性值
	 */
	public final void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * versionApp属性取得方法
	 * 
	 * @return versionApp versionApp属性值
	 */
	public final String getVersionApp() {
		return versionApp;
	}

	/**
	 * versionApp属性设置方法
	 * 
	 * @param versionApp
	 *            versionApp属性值
	 */
	public final void setVersionApp(String versionApp) {
		this.versionApp = versionApp;
	}

	/**
	 * versionOs属性取得方法
	 * 
	 * @return versionOs versionOs属性值
	 */
	public final String getVersionOs() {
		return versionOs;
	}

	/**
	 * versionOs属性设置方法
	 * 
	 * @param versionOs
	 *            versionOs属性值
	 */
	public final void setVersionOs(String versionOs) {
		this.versionOs = versionOs;
	}

	/**
	 * "1" when the device's data is to be sent again at login, else "0".
	 */
	public final String getNeedUpdate() {
		return needUpdate;
	}

	public final void setNeedUpdate(String needUpdate) {
		this.needUpdate = needUpdate;
	}

	/**
	 * 显示方法
	 * 
	 * @return 对应字段信息
	 */
	@SuppressWarnings("nls")
	public final String toString() {
		// appSecret is left out of this text, so logging an AppInfo does not print it. Fields that
		// are not set print as "null".
		return "AppInfo [id=" + id + ", appId=" + appId + ", host=" + host
				+ ", port=" + port + ", deviceToken=" + deviceToken
				+ ", packageName=" + packageName + ", createTime=" + createTime
				+ ", updateTime=" + updateTime + ", version_app" + versionApp
				+ ", version_os" + versionOs + "]";
	}
}
