/*
 * Stores a mutable latitude and longitude pair as two ints, settable after construction and
 * serializable with standard Java object serialization.
 */
package com.weltetia.common.entity;

import java.io.Serializable;

public class GeoPoint implements Serializable
{
	/**
	 * Renaming or retyping these fields changes the serialized form.
	 */
	private int mLatie6;
	private int mLongie6;
	public GeoPoint(int latitudeE6, int longitudeE6)
	{
		mLatie6 = latitudeE6;
		mLongie6 = longitudeE6;
	}
	public void setLatitudeE6(int latitudeE6)
	{
		mLatie6 = latitudeE6;
	}
	public void setLongitudeE6(int longitudeE6)
	{
		mLongie6 = longitudeE6;
	}
	public int getLatitudeE6()
	{
		return mLatie6;
	}
	public int getLongitudeE6()
	{
		return mLongie6;
	}
	
}
