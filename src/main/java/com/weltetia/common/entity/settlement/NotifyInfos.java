/*
 * Plain holder of one notice text, null until parsed.
 */
package com.weltetia.common.entity.settlement;

import java.io.Serializable;

/**
 * 结算页各模块顶部的消息通知（接口 notifyInfos）。
 */
public class NotifyInfos implements Serializable {

    public String notifyMessage;
}
