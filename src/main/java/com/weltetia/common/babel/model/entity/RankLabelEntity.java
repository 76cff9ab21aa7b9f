/*
 * Holds a rank label's background image URL and its fallback text color.
 */
package com.weltetia.common.babel.model.entity;

public class RankLabelEntity{
	
	public String textColor;//RGB颜色值。当底图为空时，客户端会取值该字段染色；当底图为非空时，优先级低
	public String rankBgPicUrl;//排名标签底图
}
