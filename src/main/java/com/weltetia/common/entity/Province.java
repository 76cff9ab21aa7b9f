/*
 * Builds province entries from JSON proxy objects, either singly through the constructor, whose
 * type argument picks the field mapping, or in bulk through toList, which wraps each array
 * element.
 */
package com.weltetia.common.entity;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 省份数据类
 */

public class Province implements Serializable
{
	private static final long serialVersionUID = 1654861964412250256L;
	public static final int CONSTRUCTOR = 0;

	public String provinceID;
	public String provinceName;
	public Province(final JSONObjectProxy jsonObject, final int type)
	{
		super();
		// Only CONSTRUCTOR fills the fields; any other type leaves both fields null.
		switch (type)
		{
			case CONSTRUCTOR:
				provinceID = jsonObject.getStringOrNull("label");
				provinceName = jsonObject.getStringOrNull("value");
				break;
			default:
				break;
		}
	}
	
	public static ArrayList<Province> toList(JSONArrayPoxy jsonArray,int type)
	{
		ArrayList<Province> proList=null;
		if (jsonArray!=null) {
			try{
				for (int i = 0; i < jsonArray.length(); i++) {
					// The list is created lazily, so a null or empty array yields null rather than
					// an empty list.
					if (proList==null) {
						proList=new ArrayList<Province>();
					}
					proList.add(new Province(jsonArray.getJSONObject(i),type));
				}
			}catch(JSONException e){
				// A JSONException ends the loop but keeps the elements already added, so the
				// result is a partial list, or null if the first element failed.
				if (Log.V)
				{
					Log.v("SkuColor", e.getMessage());
				}
			}
		}
		return proList;
	}

}
