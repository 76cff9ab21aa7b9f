package com.weltetia.jdpush.packet.model;

import org.json.JSONObject;

/**
 * 推送消息信息Model
 */
public final class PushMessage {

	/** ID */
	private Integer id;
	/** 应用ID */
	private String appId;
	/** 分组ID */
	private String groupId;
	/** 唯一编号 */
	private String serialNo;
	/** 消息类型 */
	private String msgType;
	/** 设备类型 */
	private String devType;
	/** 设备唯一标识 */
	private String devToken;
	/** 消息序号 */
	private String msgSeq;
	/** 消息内容 */
	private String msg;
	/** 推送状态 */
	private String status;
	/** 创建时间 */
	private String createTime;
	/** 更新时间 */
	private String updateTime;

	/**
	 * id属性设置方法
	 * 
	 * @param id
	 *            id属性值
	 */
	public void setId(Integer id) {
		// There is no getter for id, and neither toJson nor fromJson carries it.
		this.id = id;
	}

	/**
	 * appId属性取得方法
	 * 
	 * @return appId appId属性值
	 */
	public String getAppId() {
		return appId;
	}

	/**
	 * appId属性设置方法
	 * 
	 * @param appId
	 *            appId属性值
	 */
	public void setAppId(String appId) {
		this.appId = appId;
	}

	/**
	 * groupId属性取得方法
	 * 
	 * @return groupId groupId属性值
	 */
	public String getGroupId() {
		return groupId;
	}

	/**
	 * groupId属性设置方法
	 * 
	 * @param groupId
	 *            groupId属性值
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}

	/**
	 * serialNo属性取得方法
	 * 
	 * @return serialNo serialNo属性值
	 */
	public String getSerialNo() {
		return serialNo;
	}

	/**
	 * serialNo属性设置方法
	 * 
	 * @param serialNo
	 *            serialNo属性值
	 */
	public void setSerialNo(String serialNo) {
		this.serialNo = serialNo;
	}

	/**
	 * msgType属性取得方法
	 * 
	 * @return msgType msgType属性值
	 */
	public String getMsgType() {
		return msgType;
	}

	/**
	 * msgType属性设置方法
	 * 
	 * @param msgType
	 *            msgType属性值
	 */
	public void setMsgType(String msgType) {
		this.msgType = msgType;
	}

	/**
	 * devType属性取得方法
	 * 
	 * @return devType devType属性值
	 */
	public String getDevType() {
		return devType;
	}

	/**
	 * devType属性设置方法
	 * 
	 * @param devType
	 *            devType属性值
	 */
	public void setDevType(String devType) {
		this.devType = devType;
	}

	/**
	 * devToken属性取得方法
	 * 
	 * @return devToken devToken属性值
	 */
	public String getDevToken() {
		return devToken;
	}

	/**
	 * devToken属性设置方法
	 * 
	 * @param devToken
	 *            devToken属性值
	 */
	public void setDevToken(String devToken) {
		this.devToken = devToken;
	}

	/**
	 * msgSeq属性取得方法
	 * 
	 * @return msgSeq msgSeq属性值
	 */
	public String getMsgSeq() {
		return msgSeq;
	}

	/**
	 * msgSeq属性设置方法
	 * 
	 * @param msgSeq
	 *            msgSeq属性值
	 */
	public void setMsgSeq(String msgSeq) {
		this.msgSeq = msgSeq;
	}

	/**
	 * msg属性取得方法
	 * 
	 * @return msg msg属性值
	 */
	public String getMsg() {
		return msg;
	}

	/**
	 * msg属性设置方法
	 * 
	 * @param msg
	 *            msg属性值
	 */
	public void setMsg(String msg) {
		this.msg = msg;
	}

	/**
	 * status属性取得方法
	 * 
	 * @return status status属性值
	 */
	public String getStatus() {
		return status;
	}

	/**
	 * status属性设置方法
	 * 
	 * @param status
	 *            status属性值
	 */
	public void setStatus(String status) {
		this.status = status;
	}

	/**
	 * createTime属性取得方法
	 * 
	 * @return createTime createTime属性值
	 */
	public String getCreateTime() {
		return createTime;
	}

	/**
	 * createTime属性设置方法
	 * 
	 * @param createTime
	 *            createTime属性值
	 */
	public void setCreateTime(String createTime) {
		this.createTime = createTime;
	}

	/**
	 * updateTime属性取得方法
	 * 
	 * @return updateTime updateTime属性值
	 */
	public String getUpdateTime() {
		return updateTime;
	}

	/**
	 * updateTime属性设置方法
	 * 
	 * @param updateTime
	 *            updateTime属性值
	 */
	public void setUpdateTime(String updateTime) {
		this.updateTime = updateTime;
	}

	/**
	 * 将对象转换为Json字符串
	 * 
	 * @param pushMsg
	 *            推送消息
	 * @return String JSON格式字符串，失败时为null
	 */
	public static String toJson(final PushMessage pushMsg) {
		// These key names are the wire format. groupId goes out as "setId", serialNo as
		// "serial_no", devToken as "devtoken" and msgSeq as "msgseq". fromJson reads the same
		// names, so change both methods together. id is never written.
		String result = null;
		// A null pushMsg throws inside this try, so it ends as a null result rather than an
		// exception.
		try {
			JSONObject jsonObject = new JSONObject();
			// org.json drops a key whose value is null. Unset fields are therefore absent from the
			// output, and fromJson reads them back as null.
			jsonObject.put("appId", pushMsg.appId);
			jsonObject.put("setId", pushMsg.groupId);
			jsonObject.put("serial_no", pushMsg.serialNo);
			jsonObject.put("msgType", pushMsg.msgType);
			jsonObject.put("devType", pushMsg.devType);
			jsonObject.put("devtoken", pushMsg.devToken);
			jsonObject.put("msgseq", pushMsg.msgSeq);
			jsonObject.put("msg", pushMsg.msg);
			jsonObject.put("status", pushMsg.status);
			jsonObject.put("createTime", pushMsg.createTime);
			jsonObject.put("updateTime", pushMsg.updateTime);

			result = jsonObject.toString();
		} catch (Exception e) {
			result = null;
		}

		return result;
	}

	/**
	 * 将Json字符串转换为PushMessage对象
	 * 
	 * @param jsonData
	 *            JSON格式字符串
	 * @return PushMessage 推送消息对象，失败时为null
	 */
	@SuppressWarnings("nls")
	public static PushMessage fromJson(final String jsonData) {
		// Any failure, including null or malformed text, returns null rather than a partly filled
		// object. A missing key only leaves that field null.
		PushMessage pushMsg = null;
		try {
			pushMsg = new PushMessage();
			JSONObject jsonObject = new JSONObject(jsonData);

			// getString coerces a numeric value such as 5 to "5". PacketFactory later calls
			// Integer.valueOf on several of these fields and gets the digits back.
			pushMsg.appId = jsonObject.has("appId") ? jsonObject
					.getString("appId") : null;
			pushMsg.groupId = jsonObject.has("setId") ? jsonObject
					.getString("setId") : null;
			pushMsg.serialNo = jsonObject.has("serial_no") ? jsonObject
					.getString("serial_no") : null;
			pushMsg.msgType = jsonObject.has("msgType") ? jsonObject
					.getString("msgType") : null;
			pushMsg.devType = jsonObject.has("devType") ? jsonObject
					.getString("devType") : null;
			pushMsg.devToken = jsonObject.has("devtoken") ? jsonObject
					.getString("devtoken") : null;
			pushMsg.msgSeq = jsonObject.has("msgseq") ? jsonObject
					.getString("msgseq") : null;
			pushMsg.msg = jsonObject.has("msg") ? jsonObject.getString("msg")
					: null;
			pushMsg.status = jsonObject.has("status") ? jsonObject
					.getString("status") : null;
			pushMsg.createTime = jsonObject.has("createTime") ? jsonObject
					.getString("createTime") : null;
			pushMsg.updateTime = jsonObject.has("updateTime") ? jsonObject
					.getString("updateTime") : null;
		} catch (Exception e) {
			pushMsg = null;
		}

		return pushMsg;
	}
}
