/*
 * Routes replies for command codes in the second group to per-code handlers. Each handler parses a
 * JSON body, updates stored app info, records and messages, then answers with a further command or
 * an app broadcast. State is shared through the RuntimeState singleton's app id and the stored
 * AppInfo, whose app secret field serves as a flag. Code 2001 sets that flag to "1" after saving a
 * new device token, and a later successful 2003 refreshes the version fields and resets it to "0".
 * Codes 2013 and 2015 mark stored records as status "1", and a successful 2003 resends the newest
 * stored record still at status "0".
 */
package com.weltetia.jdpush.command;

import android.content.Context;
import android.text.TextUtils;

import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import com.weltetia.jdpush.core.CommandCodes;
import com.weltetia.jdpush.core.RuntimeState;
import com.weltetia.jdpush.db.DeviceDao;
import com.weltetia.jdpush.db.MessageDao;
import com.weltetia.jdpush.db.NecessaryPageDao;
import com.weltetia.jdpush.log.Logger;
import com.weltetia.jdpush.packet.model.AppInfo;
import com.weltetia.jdpush.packet.model.PushMessage;
import com.weltetia.jdpush.packet.model.PushRecord;
import com.weltetia.jdpush.util.ManifestUtil;
import com.weltetia.jdpush.util.MessageBroadcaster;

public class CommandDispatcher2 {

	private static final String TAG = CommandDispatcher2.class.getSimpleName();

	/**
	 * Created lazily on the first getInstance call and reused afterwards.
	 */
	private static CommandDispatcher2 instance;

	public static CommandDispatcher2 getInstance() {

		if (instance == null) {
			instance = new CommandDispatcher2();
		}

		return instance;
	}

	/**
	 * Codes outside the second group are logged as errors. Codes inside it that have no case below
	 * reach default and are ignored. Each case parses jsonStr on its own.
	 */
	public final void dispatchCommand(Context context, short cmd, String jsonStr) {

		JSONObject json = null;
		
		int status;
		
		if (CommandCodes.isSecondGroup(cmd)) {

			switch (cmd) {

			case 2001:

				// Nothing happens unless an AppInfo is already stored for the current app id.
				AppInfo appInfo = DeviceDao.getInstance(context).queryAppInfo(RuntimeState.getInstance().getAppInfo().getAppId());
				
				if (appInfo != null) {

					try {
						JSONObject object = new JSONObject(jsonStr);
						// getInt throws when STATUS is absent, so such a reply is only printed and
						// nothing is saved. The later cases use optInt instead.
						status = object.getInt("STATUS");
						if (status == 0) {
							String devToken = object.optString("DEVTOKEN");
							Logger.info(TAG, "Server made deviceToken is :" + devToken);
							appInfo.setDeviceToken(devToken);
							// Flags the stored app info as holding a fresh token; case 2003 checks
							// for this "1" and resets it.
							appInfo.setAppSecret("1");
							DeviceDao.getInstance(context).saveAppInfo(appInfo);
							PushHandler.getInstance().sendCommandWithMsg(4, (short) 2002, "1");
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}

				break;
			case 2003:

				if (!TextUtils.isEmpty(jsonStr)) {

					try {
						json = new JSONObject(jsonStr);
						// optInt yields 0 when STATUS is missing, so a reply without it takes the
						// success path here and in cases 2013 and 2015.
						status = json.optInt("STATUS");
						if (status == 0) {
							HeartBeat.openOrCloseHeartBeat(context, true);
							Logger.debug(TAG, "App Login sucessed !");
							DeviceDao deviceDao = DeviceDao.getInstance(context);
							AppInfo app = deviceDao.queryAppInfo(RuntimeState.getInstance().getAppInfo().getAppId());
							// Only app info flagged "1" by case 2001 gets its version name, SDK
							// version and update time (epoch milliseconds) refreshed. Resetting
							// the flag to "0" makes later logins skip this block.
							if (TextUtils.equals("1", app.getAppSecret())) {
								Logger.debug(TAG, "Update DT sucessed !");
								app.setVersionApp(ManifestUtil.getVersionName(context));
								app.setVersionOs(ManifestUtil.getSdkVersion());
								app.setUpdateTime(String.valueOf(new Date().getTime()));
								app.setAppSecret("0");
								deviceDao.saveAppInfo(app);
							}
							// Runs after every successful login, whether or not the app info was
							// refreshed.
							resendPendingCommand(context);
						} else {
							Logger.error(TAG, "客户端登录失败！ status = " + status);
						}
					} catch (JSONException e) {
						Logger.error(TAG, "客户端登录失败！ Exception = " + e);
						e.printStackTrace();
					}
				}

				break;

			case 2013:
				if (!TextUtils.isEmpty(jsonStr)) {
					try {
						json = new JSONObject(jsonStr);
						status = json.optInt("STATUS");
						if (status == 0) {
							Logger.debug(TAG, "bind clientid sucessed...");
							NecessaryPageDao necessaryPageDao = NecessaryPageDao.getInstance(context);
							// Record ids are the app id string followed by the code, so app id "7"
							// gives "72012". The record found is marked done with status "1".
							PushRecord record = necessaryPageDao.findPageById(RuntimeState.getInstance().getAppInfo().getAppId()
									+ 2012);
							record.setStatus("1");
							necessaryPageDao.updateItem2(record);
							// Broadcast kind 0 carries the raw reply; the unbind case uses 1 and
							// delivered messages use 2.
							MessageBroadcaster.sendAppBroadcast(context, 0, jsonStr);
						} else {
							Logger.error(TAG, "parserRspbindClientIDJson fail ---> status :" + status);
						}
					} catch (JSONException e) {
						Logger.error(TAG, "parserRspbindClientIDJson fail ---> parser json fail!");
					}
				}
				break;

			case 2015:
				if (!TextUtils.isEmpty(jsonStr)) {
					try {
						json = new JSONObject(jsonStr);
						status = json.optInt("STATUS");
						if (status == 0) {
							Logger.debug(TAG, "unBind clientid sucessed...");
							NecessaryPageDao necessaryPageDao = NecessaryPageDao.getInstance(context);
							// Same id scheme as case 2013 with code 2014, so "7" gives "72014".
							PushRecord record = necessaryPageDao.findPageById(RuntimeState.getInstance().getAppInfo().getAppId()
									+ 2014);
							record.setStatus("1");
							necessaryPageDao.updateItem2(record);
							MessageBroadcaster.sendAppBroadcast(context, 1, jsonStr);
						} else {
							Logger.error(TAG, "parserRspUnBindClientIDJson fail ---> status :" + status);
						}
					} catch (JSONException e) {
						Logger.error(TAG, "parserRspUnBindClientIDJson fail ---> parser json fail!");
					}
				}

				break;

			case 2017:
				Logger.info(TAG, "OpenMessage success!");
				break;
				
			case 2018:
				Logger.debug(TAG, "parse jmpMsg, msg:" + jsonStr);
				if (!TextUtils.isEmpty(jsonStr)) {
					PushMessage msg = null;
					try {
						// Only this constructor can throw JSONException here, because the opt
						// getters never do. After a parse failure msg is therefore still null when
						// the receipt below is built.
						json = new JSONObject(jsonStr);
						msg = new PushMessage();
						// A missing numeric field becomes 0, so a missing APPID yields "0".
						// dispatchMessage then drops the message unless the current app id is also
						// "0".
						msg.setAppId(String.valueOf(json.optInt("APPID")));
						msg.setGroupId(String.valueOf(json.optInt("SETID")));
						msg.setDevToken(json.optString("DEVTOKEN"));
						msg.setDevType("2");
						msg.setMsgSeq(json.optString("MSGSEQ"));
						msg.setMsgType(String.valueOf(json.optInt("MSGTYPE")));
						msg.setSerialNo(String.valueOf(json.optInt("SERIAL_NO")));
						msg.setStatus("0");
						msg.setMsg(json.optString("MSG"));
						msg.setCreateTime(String.valueOf(new Date().getTime()));
						msg.setUpdateTime(String.valueOf(new Date().getTime()));
						dispatchMessage(context, msg);
					}catch (JSONException e) {
						Logger.error(TAG, "Json解析错误，发送回执 " + e.getMessage());
					} finally {
						// the receipt is sent whether or not parsing succeeded
						PushHandler.getInstance().sendCommandWithMsg(4, (short) 2019,
								PushMessage.toJson(msg));
					}
				}
				break;

			default:
				break;
			}
		} else {
			Logger.error(TAG, " No such command : " + cmd);
		}
	}

	/**
	 * Picks the stored record with the largest creation time and, if its status is still "0",
	 * resends its command with the CLIENTID from its stored JSON body. Create times are compared
	 * as longs, so "100", "250" and "180" select the "250" record. Ties keep the earlier record,
	 * because the comparison is strictly greater. Only that one record is considered, even if
	 * older records are also at "0". Create times and the command must be numeric strings, since
	 * they go through Long.valueOf and Short.valueOf.
	 */
	private static void resendPendingCommand(Context context) {

		try {
			NecessaryPageDao necessaryPageDao = NecessaryPageDao.getInstance(context);
			List<PushRecord> records = necessaryPageDao.findAllPages();

			PushRecord maxCreateTimeRecord = null;
			if (records.size() > 0 && records != null) {
				for (PushRecord r : records) {
					if (maxCreateTimeRecord == null) {
						maxCreateTimeRecord = r;
					} else if ((Long.valueOf(r.getCreateTime()) - Long.valueOf(maxCreateTimeRecord.getCreateTime())) > 0) {
						maxCreateTimeRecord = r;
					}
				}

				if (TextUtils.equals(maxCreateTimeRecord.getStatus(), "0")) { // 0 no success

					String clientId = new JSONObject(maxCreateTimeRecord.getMsgBody())
							.optString("CLIENTID");

					PushHandler.getInstance().sendCommandWithMsg(4, Short.valueOf(maxCreateTimeRecord.getCommand()),
							clientId);
				}
			} else {
				Logger.info(TAG, "NecessaryPageList is null");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Acts only when the message's app id equals the current one; other messages never reach
	 * insertIfAbsent. A broadcast of kind 2, with a JSON body of msgSeq and msgBody, follows only
	 * when insertIfAbsent returns false.
	 */
	private static void dispatchMessage(Context context, PushMessage msg) {
		if (TextUtils.equals(msg.getAppId(), RuntimeState.getInstance().getAppInfo().getAppId())) {
			if (!MessageDao.getInstance(context).insertIfAbsent(msg)) {
				Logger.info(TAG, "Dispatch Msg");
				JSONObject json = null;
				try {
					json = new JSONObject();
					json.put("msgSeq", msg.getMsgSeq());
					json.put("msgBody", msg.getMsg());
				} catch (JSONException e) {
					e.printStackTrace();
				}
				MessageBroadcaster.sendAppBroadcast(context, 2, json
						.toString());
			}
		}
	}
}
