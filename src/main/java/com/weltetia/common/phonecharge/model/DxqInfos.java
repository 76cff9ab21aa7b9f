/*
 * Coupon record parsed from JSON and passed between screens as a Parcelable. toListDxq turns a
 * JSON array string into a list, skipping entries that are not objects or fail to parse. It sets
 * isShowTopTitle to 1 on the first coupon of each run of equal couponType. The parcel carries
 * every field except checked, in a fixed order shared by writeToParcel and CREATOR.
 */
package com.weltetia.common.phonecharge.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.jd.framework.json.JDJSON;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 话费下单使用优惠券和获取优惠券的数据类
 */
public class DxqInfos implements Parcelable
{
	
	/** 折扣 */
	public double					discount;
	/** 有效终止时间 */
	public long						endTime;
	/** 订单id */
	public long						orderId;
	/** 供应商id */
	public int						venderId;
	/** 事业部id */
	public int						department;
	/** 底线 */
	public double					quota;
	/** 状态 */
	public int						state;
	/** 优惠券id */
	public String					id;
	/** 优惠券类型 */
	public int						couponType;
	/** 用券方式 */
	public int						deductType;
	/** 属于谁 的优惠券 */
	public String					pin;
	/** 用券限制类型id */
	public int						couponLimitType;
	/** 优惠券校验码 */
	public String					key;
	/** 使用平台 */
	public int						couponPlatform;
	/** 样式标识 */
	public int						couponStyle;
	/** 有效开始时间 */
	public long						beginTime;
	/** 优惠券描述信息 */
	public String					couponLimitInfo;
	/** 批次号 */
	public int						batchId;
	/** 类别是否需要显示大标题 */
	public int						isShowTopTitle	= 0;
	/**
	 * Selection state in the coupon page list; not part of the parsed data or the parcel.
	 */
	public boolean					checked;
	
	/**
	 * 由json数据解析出 DxqInfos 对象，解析失败返回null
	 * 
	 * @param json
	 *            数据源的json数据
	 */
	public static DxqInfos getDxqInfos(JSONObject json)
	{
		// Returns null when json is null (toString throws inside the try) or when the library
		// throws while mapping; the exception is only printed.
		DxqInfos DxqInfos = null;
		try
		{
			DxqInfos = JDJSON.parseObject(json.toString(), DxqInfos.class);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return DxqInfos;
	}
	
	/** 描述：将json字符串转换成优惠券的list */
	public static ArrayList<DxqInfos> toListDxq(String json)
	{
		ArrayList<DxqInfos> list = null;
		// Null or empty input returns null; any other input returns a non-null list, which is
		// empty if nothing parsed.
		if (json == null || "".equals(json))
		{
			return list;
		}
		else
		{
			list = new ArrayList<DxqInfos>();
		}
		// Malformed JSON ends parsing silently and returns whatever was added before the error; an
		// unparseable string gives an empty list.
		try
		{
			JSONArrayPoxy jArray = new JSONArrayPoxy(new JSONArray(json));
			if (jArray != null)
			{
				for (int i = 0; i < jArray.length(); i++)
				{
					if (jArray.getJSONObjectOrNull(i) != null)
					{
						DxqInfos dxqInfos = DxqInfos.getDxqInfos(jArray
								.getJSONObjectOrNull(i));
						// A failed parse is skipped without breaking the title marking, because
						// the comparison below uses the last coupon actually added.
						if (dxqInfos == null)
							continue;
						// Example: couponType values 1, 1, 2, 1 give isShowTopTitle 1, 0, 1, 1, so
						// a title marks each change of type, not each distinct type.
						if (list.isEmpty() || dxqInfos.couponType != list.get(list.size() - 1).couponType)
							dxqInfos.isShowTopTitle = 1;
						list.add(dxqInfos);
					}
				}
			}
		}
		catch (JSONException e)
		{
		}
		return list;
	}
	
	public static final Creator<DxqInfos>	CREATOR	= new Creator<DxqInfos>()
													{
														@Override
														public DxqInfos createFromParcel(Parcel in)
														{
															// Reads fields in exactly the order and types that
															// writeToParcel writes them, and a mismatch shifts
															// or misreads everything after it. checked is not
															// read, so an unparceled copy starts unchecked.
															DxqInfos DxqInfos = new DxqInfos();
															DxqInfos.discount = in.readDouble();
															DxqInfos.endTime = in.readLong();
															DxqInfos.orderId = in.readLong();
															DxqInfos.venderId = in.readInt();
															DxqInfos.department = in.readInt();
															DxqInfos.quota = in.readDouble();
															DxqInfos.state = in.readInt();
															DxqInfos.id = in.readString();
															DxqInfos.couponType = in.readInt();
															DxqInfos.deductType = in.readInt();
															DxqInfos.pin = in.readString();
															DxqInfos.couponLimitType = in.readInt();
															DxqInfos.key = in.readString();
															DxqInfos.couponPlatform = in.readInt();
															DxqInfos.couponStyle = in.readInt();
															DxqInfos.beginTime = in.readLong();
															DxqInfos.couponLimitInfo = in.readString();
															DxqInfos.batchId = in.readInt();
															DxqInfos.isShowTopTitle = in.readInt();

															return DxqInfos;
														}
														
														@Override
														public DxqInfos[] newArray(int size)
														{
															return new DxqInfos[size];
														}
													};
	
	@Override
	public int describeContents()
	{
		return 0;
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags)
	{
		dest.writeDouble(discount);
		dest.writeLong(endTime);
		dest.writeLong(orderId);
		dest.writeInt(venderId);
		dest.writeInt(department);
		dest.writeDouble(quota);
		dest.writeInt(state);
		dest.writeString(id);
		dest.writeInt(couponType);
		dest.writeInt(deductType);
		dest.writeString(pin);
		dest.writeInt(couponLimitType);
		dest.writeString(key);
		dest.writeInt(couponPlatform);
		dest.writeInt(couponStyle);
		dest.writeLong(beginTime);
		dest.writeString(couponLimitInfo);
		dest.writeInt(batchId);
		dest.writeInt(isShowTopTitle);
	}
}
