/*
 * Parses a JSON array of key/value entries, each with a nested FormsList element, into DataLists
 * objects through JsonBeanParser. An entry can also be written to a Parcel. toList walks the array
 * and hands each object to getDataLists, and parse errors are printed rather than thrown.
 */
package com.weltetia.common.phonecharge.game;

import android.os.Parcel;
import android.os.Parcelable;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import jd.wjlogin_sdk.util.JsonBeanParser;

import org.json.JSONException;

/**
 * 游戏充值相关参数 　列表项
 */
public class DataLists implements Parcelable {
	public String k;
	public String v;
	public FormsList element;

	public void setK(String key) {
		this.k = key;
	}

	public void setV(String value) {
		this.v = value;
	}

	public void setElement(FormsList element) {
		this.element = element;
	}

	/**
	 * 获取单个传入json获取DataList列表
	 * 
	 * @param jsonDataArray
	 * @return
	 */
	public static ArrayList<DataLists> toList(JSONArrayPoxy jsonDataArray) {

		// A null array gives null, but an empty array gives an empty list, so callers must handle
		// both cases.
		if (jsonDataArray == null) {
			return null;
		}
		ArrayList<DataLists> dataArray = new ArrayList<DataLists>();

		// The try wraps the whole loop, so a JSONException stops at that index and the entries
		// parsed before it are returned.
		try {
			for (int i = 0; i < jsonDataArray.length(); i++) {
				if (jsonDataArray.getJSONObject(i) != null) {
					dataArray.add(getDataLists(jsonDataArray.getJSONObject(i)));
				}
			}

		} catch (JSONException e) {
			e.printStackTrace();
		}
		return dataArray;
	}

	/**
	 * 获取单个传入json 获取 DataList
	 * 
	 * @param jsonData
	 * @return
	 */
	public static DataLists getDataLists(JSONObjectProxy jsonData) {
		DataLists params = null;
		try {
			// On a JSONException the stack trace is printed and null is returned.
			params = JsonBeanParser.parse(jsonData, DataLists.class);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return params;
	}

	public static final Parcelable.Creator<DataLists> CREATOR = new DataListsCreator();

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(k);
		parcel.writeString(v);
		// writeValue tags the value with its type and can write null, so the reader must call
		// readValue at this same position, after the two strings.
		parcel.writeValue(element);
	}
}
