package com.weltetia.jdpush.packet;

import java.io.Serializable;

/**
 * 数据包
 */
public final class Packet implements Serializable {
	/**
	 * 指令类型
	 */
	private short command;
	/**
	 * 消息体(Json格式)
	 */
	private String msgBody;
	
	/**
	 * command属性取得方法
	 * 
	 * @return command command属性值
	 */
	public final short getCommand() {
		return command;
	}

	/**
	 * command属性设置方法
	 * 
	 * @param command
	 *            command属性值
	 */
	public final void setCommand(short command) {
		// The command codes are set in PacketFactory, for example 0 for the heartbeat and 2002 for
		// login.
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
	 * 显示方法
	 * 
	 */
	public final String toString() {
		// A null msgBody prints as the text "null", as in heartbeat and data-channel packets,
		// which set only a command.
		return "command = " + command + " msgBody = " + msgBody;
	}
}
