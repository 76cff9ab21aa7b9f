/*
 * Represents a ware type read from JSON: the one-argument constructor copies five string keys into
 * public fields, and toList builds one WareType per element of a JSON array. The same fields are
 * also exposed by getters, and serialVersionUID is fixed at 1.
 */
package com.weltetia.common.entity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class WareType implements Serializable{

	private static final long serialVersionUID = 1L;
	/**
	 * 类型名称
	 */
	public String name;
	/**
	 * 类型描述
	 */
	public String description;
	/**
	 * icon地址
	 */
	public String iconUrl;
	/**
	 * 类型
	 */
	public String type;

	public String needDrawRect;
	
	/**
	 * Leaves every field null.
	 */
	public WareType(){
		
	}
	
	public WareType(JSONObjectProxy wareType){
		name=wareType.getStringOrNull("name");
		description=wareType.getStringOrNull("description");
		// The JSON key is icon, not iconUrl.
		iconUrl=wareType.getStringOrNull("icon");
		type=wareType.getStringOrNull("type");
		needDrawRect=wareType.getStringOrNull("needDrawRect");
	}
	
	
	/**
	 * Returns null for a null array, otherwise a list in array order; a JSONException is logged
	 * only when Log.V is true.
	 */
	public static ArrayList<WareType> toList(JSONArrayPoxy WareTypeList){
		// Declared outside the try so the catch path can still return it; it is already non-null
		// whenever an element read can throw.
		ArrayList<WareType> list=null;
		try{
		if(WareTypeList==null){
			return null;
		}
		list=new ArrayList<WareType>();
		for(int i=0;i<WareTypeList.length();i++){
			list.add(new WareType(WareTypeList.getJSONObject(i)));
		}
		return list;
		}catch(JSONException je){
			if(Log.V){
				Log.v("WareType", je.getMessage());
			}
		}
		// on a parse error the items read so far are returned
		return list;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getNeedDrawRect() {
		return needDrawRect;
	}
}
