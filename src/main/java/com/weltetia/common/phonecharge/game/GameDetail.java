/*
 * Holds a game's charge details: brand, type, value, a pay-back URL and two lists of form items.
 * One can be built from JSON through JsonBeanParser. Because the class is Serializable, every
 * field type, including FormsList, must also be serializable for an instance to be written.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import jd.wjlogin_sdk.util.JsonBeanParser;

import org.json.JSONException;

/**游戏详情
 * 
 */
public class GameDetail  implements Serializable{
	
	/**
	 * A fixed serialVersionUID keeps previously serialized instances readable after compatible
	 * field changes.
	 */
	private static final long serialVersionUID = -5926060031891673770L;
	public long brandId;     //品牌id
	public String brandName;   //品牌名称
	public int type;
	public int value;
	public String payBackUrl;
	public ArrayList<FormsList> formsList;
	public ArrayList<FormsList> form;
	

	public GameDetail() {
		
	}

	public void setBrandId(long brandId) {
		this.brandId = brandId;
	}

	public void setBrandName(String brandName) {
		this.brandName = brandName;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setValue(int value) {
		this.value = value;
	}

	public void setPayBackUrl(String payBackUrl) {
		this.payBackUrl = payBackUrl;
	}

	public void setFormsList(ArrayList<FormsList> formsList) {
		this.formsList = formsList;
	}

	public void setForm(ArrayList<FormsList> form) {
		this.form = form;
	}


	/**
	 * 解析游戏详情   并获取数据
	 * @param jsonObject
	 * @return
	 */
	public static GameDetail parse(JSONObjectProxy jsonObject){
		// Null input returns null without calling the parser, and a JSONException is printed and
		// also yields null.
		GameDetail gameDetail = null;
		try {
			if(jsonObject != null){
				gameDetail = JsonBeanParser.parse(jsonObject, GameDetail.class);
			
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return gameDetail;
	}
	
}
