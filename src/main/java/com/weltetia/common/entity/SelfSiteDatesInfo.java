/*
 * Serializable holder for four pickup-date lists and three message strings, with no logic of its
 * own.
 */
package com.weltetia.common.entity;

import java.io.Serializable;
import java.util.List;

public class SelfSiteDatesInfo implements Serializable{
	public List<PickDates> pickDates;
	public List<PickDates> sopJdAndOtherPickDates;
	public List<PickDates> sopJdPickDates;
	public List<PickDates> sopOtherPickDates;
	public String NotifyMessage;
	public String clickNotifyMsg;
	public String unableMessage;
}
