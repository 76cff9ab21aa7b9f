/*
 * Serializable game card description mapped from JSON by the library's parseObject. parse returns
 * null for a null proxy, or when mapping throws after printing the exception.
 */
package com.weltetia.common.phonecharge.model;

import com.jd.framework.json.JDJSON;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 游戏点卡的实体类
 */
public class GameDetail implements Serializable
{
	/**
	 * A fixed value keeps previously serialized instances readable as long as the fields stay
	 * compatible.
	 */
	private static final long	serialVersionUID	= -5926060031891673770L;
	
	public String				brandName;
	
	public long					brandId;
	
	public String				payBackUrl;
	
	public int					value;
	
	public int					type;
	
	public ArrayList<FormsList>	formsList;
	
	public ArrayList<FormsList>	form;
	
	public static GameDetail parse(JSONObjectProxy json)
	{
		GameDetail gameDetail = null;
		if (json != null)
		{
			try
			{
				gameDetail = JDJSON.parseObject(json.toString(), GameDetail.class);
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return gameDetail;
	}
}
