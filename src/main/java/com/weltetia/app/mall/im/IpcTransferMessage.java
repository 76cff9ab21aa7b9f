/*
 * Serializable record of five public strings for a chat message. Its toString prints all five and
 * labels customerType as "customertype".
 */
package com.weltetia.app.mall.im;

import java.io.Serializable;

public class IpcTransferMessage implements Serializable
{

	public String content;
	public String date;
	public String customerType;
	public String customerName;
	public String customerHeadIconUrl;

	@Override
	public String toString()
	{
		return "IpcTransferMessageEntity [content=" + content + ", date=" + date + ", customertype=" + customerType + ", customerName=" + customerName + ", customerHeadIconUrl=" + customerHeadIconUrl + "]";
	}

}
