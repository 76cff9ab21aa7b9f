/*
 * Holds one flight from a search result. parseList reads the first element of "list", takes its
 * flight array and builds each FlightInfo from one entry. The constructor fills the scalar fields,
 * builds classInfos from the class array and bestClassInfo from the bingo-least object with
 * isBingoLeast true, and takes sourceId from that object. updateMinPrice runs last because it
 * reads both classInfos and bestClassInfo.
 */
package com.weltetia.common.jdtravel.flight;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class FlightInfo{
	/**
	 * 出发/降落 航站楼
	 */
	public String depTerminal = "", arrTime = "";

	public String planeStyle = "";

	public String planeStyleCN = ""; // 大小类型
	
	private String planeStyleType;
	
	public String depTime = "", depTimeType = "", arrAirdrome = "", arrTerminal = "";

	/**
	 * 999999999 stands for "no qualifying price" and is set by both constructors before anything
	 * else.
	 */
	private long minPrice; // 最小主票价

	public final long getMinPrice() {
		return minPrice;
	}
	/**
	 * 获取大小类型
	 */
	public final String getPlaneStyleType() {
		return planeStyleType;
	}

	/**
	 * 获取大小类型名称，为空时返回""
	 */
	public final String getPlaneStyleCN() { 
		return planeStyleCN == null? "" : planeStyleCN; 
	}

	/**
	 * 头等舱少于两个时，最小主票价为999999999
	 */
	private void updateMinPrice() {

		// Counts options named "头等舱" in classInfos plus bestClassInfo and keeps their lowest
		// saleDiscountPrice. Fewer than two matches resets the result to the sentinel. Example:
		// one at 1200 in the list and bestClassInfo at 1000 gives count 2 and min 1000;
		// bestClassInfo alone gives 999999999.
		long min = 999999999L;
		int count = 0;
		if (classInfos != null) {

			for (int i = 0; i < classInfos.size(); i++) {
				ClassInfo info = classInfos.get(i);
				if (info == null) {
					continue;
				}
				if ("头等舱".equals(info.classNameCn)) {
					count++;
					if (min > info.saleDiscountPrice)
						min = info.saleDiscountPrice;
				}
			}
		}
		// bestClassInfo is checked apart from the list, so it adds to the count even when the list
		// has no matching option.
		if (bestClassInfo != null && "头等舱".equals(bestClassInfo.classNameCn)) {
			count++;
			if (min > bestClassInfo.saleDiscountPrice)
				min = bestClassInfo.saleDiscountPrice;
		}
		if (count < 2)
			min = 999999999L;
		minPrice = min;
	}

	public List<ClassInfo> classInfos = new ArrayList<ClassInfo>();

	public String sourceId = "";

	public String arrCity = "";

	public String flightNo = "";

	public String arrDate = "";

	public String policyId = "";

	public String depDate = "";

	public boolean isStop;

	public String airways = "";
	public String depAirdrome = "";
	public long tax;
	public String depCity = "";
	public String airwaysCn = "";
	public String airCompanyDataFlag = "";
	public ClassInfo bestClassInfo;

	public FlightInfo() {
		minPrice = 999999999L;
		selected = false;
	}
	
	public boolean selected = false;
	private FlightInfo(JSONObject obj) {
		minPrice = 999999999L;
		selected = false;
		depTerminal = FlightJsonParser.getString("depTerminal", obj);
		arrTime = FlightJsonParser.getString("arrTime", obj);
		planeStyle = FlightJsonParser.getString("planeStyle", obj);
		planeStyleCN = FlightJsonParser.getString("planeStyleCN", obj);
		planeStyleType = FlightJsonParser.getString("planeStyleType", obj);
		depTime = FlightJsonParser.getString("depTime", obj);
		depTimeType = FlightJsonParser.getString("depTimeType", obj);
		// tax is read as an int and widened to long.
		tax = FlightJsonParser.getInt("tax", obj);
		arrAirdrome = FlightJsonParser.getString("arrAirdrome", obj);
		arrTerminal = FlightJsonParser.getString("arrTerminal", obj);
		classInfos = ClassInfo.fromJsonArray(FlightJsonParser.getFlightClassInfoArray(obj));
		arrCity = FlightJsonParser.getString("arrCity", obj);
		flightNo = FlightJsonParser.getString("flightNo", obj);
		JSONObject bingoLeastJson = FlightJsonParser.getBingoLeastClassInfo(obj);
		// sourceId is then taken from the best option's JSON, not from the flight object.
		bestClassInfo = new ClassInfo(bingoLeastJson, true);
		sourceId = FlightJsonParser.getString("sourceId", bingoLeastJson);
		Log.d("tomwu","getsourceId="+sourceId);
		arrDate = FlightJsonParser.getString("arrDate", obj);
		depDate = FlightJsonParser.getString("depDate", obj);
		// Only the value 1 marks a stopover; any other or missing value gives false.
		isStop = FlightJsonParser.getInt("isStop", obj) == 1;
		airways = FlightJsonParser.getString("airways", obj);
		depAirdrome = FlightJsonParser.getString("depAirdrome", obj);
		depCity = FlightJsonParser.getString("depCity", obj);
		airwaysCn = FlightJsonParser.getString("airwaysCn", obj);
		airCompanyDataFlag = FlightJsonParser.getString("airCompanyDataFlag", obj);
		// Must stay after classInfos and bestClassInfo are assigned, since it reads both.
		updateMinPrice();
	}
	
	
	/**
	 * Parsing stops at the first flight that throws and returns the flights built so far; a
	 * missing "list" gives an empty result.
	 */
	public static List<FlightInfo> parseList(JSONObject obj) {
		List<FlightInfo> ret = new ArrayList<FlightInfo>();
		try {
			JSONArray list = obj.getJSONArray("list");
			JSONArray detailArray = FlightJsonParser.getJSONArrayPoxy("FlightInfo", list.getJSONObject(0));
			for (int i = 0; i < detailArray.length(); ++i) {
				JSONObject detailObj = detailArray.getJSONObject(i);
				FlightInfo info = new FlightInfo(detailObj);
				ret.add(info);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return ret;
	}

	@Override
	public final String toString() {
		StringBuffer buffer = new StringBuffer(depCity);
		buffer.append(" to: ").append(arrCity).append(" dep time:")
			.append(depTime).append("  ").append(arrAirdrome).append("  ");
		if (bestClassInfo != null) {
			buffer.append(bestClassInfo.sourceId).append(" price = " + bestClassInfo.saleDiscountPrice);
		}
		return buffer.toString();
	}

	@Override
	public final boolean equals(Object o) {
		if(this == o) {  
            return true;  
        }  
		
		if (o == null) {
			return false;
		}
		
		if (!(o instanceof FlightInfo)) {
			return false;
		}
		
		FlightInfo another = (FlightInfo)o;
		// Two flights are equal when their flightNo strings match; a null flightNo on this object
		// would throw.
		return this.flightNo.equals(another.flightNo) && this.flightNo.equals(another.flightNo);
		
	}

	@Override
	public final int hashCode() {
		
		// A constant hash stays consistent with the flightNo-based equals.
		return 0;
	}

}
