package com.weltetia.common.babel.model.entity;

import com.weltetia.common.entity.JumpEntity;

/**
 * Search bar data: display texts, search service parameters, jumps and icon.
 */
public class SearchEntity extends BabelExtendEntity {
	public String iconMessage;  //搜索icon上文字
	public String searchContext;//右上角搜索框中的文字
	public String trueContext;//搜索
	public String filterConfigKeys;//搜索过滤排序的 Key 如 D+_HH(D+为0，排序是默认升序，D+为1则降序)
	public String srv;//搜索需要的
	public String expoSrv;//点击埋点
	public String searchScope;//：全搜索(all_search)、
	public String categoryIds;
	public String categoryLevel;
	public String wareAttrs;
	public JumpEntity jump;
	public JumpEntity vipJump;
	public IconEntranceEntity iconEntrance; //新版Icon类型
	public String cid; // 频道ID
	public int globalBuy;// 搜索前是否有闪动全球购
	public String iconUrl; //搜索框中的大图片，默认为放大镜的图
    public String p_channelTitle; //频道名称
}
