/*
 * Plain reply holder with one HomeConfig list per section; any list stays null when the reply
 * lacks it, so readers must check first.
 */
package com.weltetia.common.entity.personal;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 个人中心配置接口应答（JDJSON 解析）：各楼层配置、导航、引导图、浮层，以及客户端查询时间。
 */
public class HomeConfigResponse implements Serializable {

	public String code;

	public ArrayList<HomeConfig> jdHomeConfig;

	public ArrayList<HomeConfig> navigation;

	public ArrayList<HomeConfig> guideImage;

	public ArrayList<HomeConfig> floatLayer;

	public long clientQueryTime;

}
