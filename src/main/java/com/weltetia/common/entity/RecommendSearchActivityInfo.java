/*
 * Carries one search activity's title, action URL and image URL, filled either from a JSON proxy
 * object or rebuilt from an Android Parcel. toList converts a JSON array element by element, and
 * CREATOR reads the parcel strings in the same order that writeToParcel writes them.
 */
package com.weltetia.common.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

/**
 * 搜索活动数据实体
 */
public class RecommendSearchActivityInfo implements Parcelable
{
	/**
	 * 活动标题
	 */
	public String title;
	/**
	 * 活动的跳转链接
	 */
	public String actionUrl;
	/**
	 * 活动的图片
	 */
	public String imgUrl;

	/**
	 * No-argument constructor used by CREATOR, which then fills the fields from the parcel.
	 */
	public RecommendSearchActivityInfo()
	{
	}

	/**
	 * 生成数据对象
	 * 
	 * @param jsonObjProxy
	 */
	public RecommendSearchActivityInfo(JSONObjectProxy jsonObjProxy)
	{
		title = jsonObjProxy.getStringOrNull("title");
		actionUrl = jsonObjProxy.getStringOrNull("actionUrl");
		imgUrl = jsonObjProxy.getStringOrNull("imgUrl");
	}

	/**
	 * 通过Json获取数据对象列表
	 * 
	 * @param jsonAryProxy
	 * @return
	 */
	public static ArrayList<RecommendSearchActivityInfo> toList(JSONArrayPoxy jsonAryProxy)
	{
		if (jsonAryProxy == null)
			return null;
		ArrayList<RecommendSearchActivityInfo> list = null;
		try
		{
			// Unlike a null array, an empty array gives an empty list; a JSONException stops the
			// loop and returns the elements parsed so far.
			list = new ArrayList<RecommendSearchActivityInfo>();
			for (int i = 0; i < jsonAryProxy.length(); i++)
			{
				list.add(new RecommendSearchActivityInfo(jsonAryProxy.getJSONObject(i)));
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		return list;
	}

	@Override
	public int describeContents()
	{
		// No file descriptors are written to the parcel, so no special content flags are reported.
		return 0;
	}
	
	public static final Parcelable.Creator<RecommendSearchActivityInfo> CREATOR = new Parcelable.Creator<RecommendSearchActivityInfo>()
	{
		@Override
		public RecommendSearchActivityInfo createFromParcel(Parcel source)
		{
			final RecommendSearchActivityInfo Activity = new RecommendSearchActivityInfo();
			// Reads must follow writeToParcel's order of title, actionUrl, imgUrl, or the fields
			// come back swapped.
			Activity.title = source.readString();
			Activity.actionUrl = source.readString();
			Activity.imgUrl = source.readString();
			return Activity;
		}

		@Override
		public RecommendSearchActivityInfo[] newArray(int size)
		{
			return new RecommendSearchActivityInfo[size];
		}
	};
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeString(title);
		dest.writeString(actionUrl);
		dest.writeString(imgUrl);
	}
}
