/*
 * Serializable feedback-center response with a query time and a list of HomeConfig entries; the
 * fixed serialVersionUID pins its serialized version.
 */
package com.weltetia.common.entity.personal;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedBackResponse implements Serializable {

	private static final long serialVersionUID = 5207751585409880964L;

	/**
	 * 反馈中心时间
	 */
	public long clientQueryTime;

	public ArrayList<HomeConfig> feedbackConfigs;

}
