/*
 * A tab entity filled through public fields. Beyond AbstractTabInfo, it adds text, color, a
 * tracking value and a timed badge.
 */
package com.weltetia.common.entity;

/**
 * 频道 / 秒杀分类页的标签：名称、颜色、埋点，以及在 tagStartTime~tagEndTime（毫秒）内显示的角标。
 */
public class ChannelTabInfo extends AbstractTabInfo {
	public String name;
	public String color;
	public String sourceValue;
	public String tagText;
	public int tagType;
	public long tagStartTime;
	public long tagEndTime;

	public String getName() {
		return name;
	}
}
