/*
 * Holds one ranking entry read from a JSON object.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * 商品排行信息类
 *
 */
public class WareRankInfo implements Serializable
{

	/**
	 * 该排名的所属类型
	 */
	public String cid3Name;

	/**
	 * 该排名
	 */
	public String currentRank;


    /**
     * Copies the currentRank and cid3Name keys; a null argument fails at the first read.
     */
    public WareRankInfo(JSONObjectProxy wareRankInfo)
    {
            currentRank=wareRankInfo.getStringOrNull("currentRank");
            cid3Name=wareRankInfo.getStringOrNull("cid3Name");
    }
  

}
