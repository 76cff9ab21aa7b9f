package com.weltetia.jdpush.packet.model;

/**
 * 推送记录Model
 */
public final class PushRecord {

	/** ID */
	private String id;
	/** 应用ID */
	private String appId;
	/** 指令类型 */
	private String command;
	/** 消息内容 */
	private String msgBody;
	/** 推送状态 */
	private String status;
	/** 创建时间 */
	private String createTime;
	/** 更新时间 */
	private String updateTime;

	/**
	 * id属性取得方法
	 * 
	 * @return id id属性值
	 */
	public final String getId() {
		// Unlike in Packet, every field here is a String, id and command included.
		return id;
	}

	/**
	 * id属性设置方法
	 * 
	 * @param id
	 *            id属性值
	 */
	public final void setId(String id) {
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
	 * command属性取得方法
	 * 
	 * @return command command属性值
	 */
	public final String getCommand() {
		return command;
	}

	/**
	 * command属性设置方法
	 * 
	 * @param command
	 *            command属性值
	 */
	public final void setCommand(String command) {
		this.command = command;
	}

	/**
	 * msgBody属性取得方法
	 * 
	 * @return msgBody msgBody属性值
	 */
	public final String getMsgBody() {
		return msgBody;
	}

	/**
	 * msgBody属性设置方法
	 * 
	 * @param msgBody
	 *            msgBody属性值
	 */
	public final void setMsgBody(String msgBody) {
		this.msgBody = msgBody;
	}

	/**
	 * status属性取得方法
	 * 
	 * @return status status属性值
	 */
	public final String getStatus() {
		return status;
	}

	/**
	 * status属性设置方法
	 * 
	 * @param status
	 *            status属性值
	 */
	public final void setStatus(String status) {
		this.status = status;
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
	 * 显示方法
	 * 
	 * @return 对应字段信息
	 */
	@SuppressWarnings("nls")
	public final String toString() {
		// msgBody is printed in full, and any field that is not set shows as "null".
		return "AppInfo [id=" + id + ", appId=" + appId + ", command="
				+ command + ", msgBody=" + msgBody + ", status=" + status
				+ ", createTime=" + createTime + ", updateTime=" + updateTime
				+ "]";
	}
}
