/*
 * Reads the filter options offered in a search response into mMap, one list of FilterValue per
 * filter key. Only the first element of filterMap and of each entry's set is used. Each value gets
 * a type code from its key. parseFilters never clears mMap, so keys from earlier calls remain
 * unless a later response carries them again.
 */
package com.weltetia.common.jdtravel.flight;

import com.weltetia.common.jdtravel.util.FlightJsonParser;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 航班的过滤数据
 */
public final class FlightFilter {

	private static FlightFilter instance;
	

	private FlightFilter() {
	}

	public static FlightFilter getInstance() {
		
		if (instance == null) {
			instance = new FlightFilter();
		}
		
		return instance;
	}
	
	/**
	 * Shared through the single instance; a key that appears again replaces its previous list.
	 */
	public Map<String, List<FilterValue>> mMap = new HashMap<String, List<FilterValue>>();
	
	public final void parseFilters(JSONObjectProxy json) {	
		if (json == null) {
			Log.d("FlightFilter", "json is null and return");
			return;
		}
		JSONArrayPoxy filterMapArray = json.getJSONArrayOrNull("filterMap");
		if (filterMapArray != null) {
			JSONObjectProxy filterMapObj = filterMapArray.getJSONObjectOrNull(0);
			JSONArrayPoxy entryArray = filterMapObj == null ? null : filterMapObj.getJSONArrayOrNull("entry");
			if (entryArray != null) {
				for (int i = 0; i < entryArray.length(); ++i) {
					JSONObjectProxy entryObj = entryArray.getJSONObjectOrNull(i);
					// The entry's "string" field is the filter key, such as depAirPort, and is
					// also used below to pick the type code.
					String key = entryObj.getStringOrNull("string");
					JSONArrayPoxy setArray = entryObj.getJSONArrayOrNull("set");
					// Entries without a set are skipped and leave any earlier list for that key
					// untouched.
					if (setArray == null) {
						continue;
					}
					JSONObjectProxy setObj = setArray.getJSONObjectOrNull(0);
					JSONArrayPoxy arrayPoxy = FlightJsonParser.getJSONArrayPoxy("FlightFilter", setObj);
					List<FilterValue> filterValues = new ArrayList<FilterValue>();
					for (int j = 0; j < arrayPoxy.length(); ++j) {
						JSONObjectProxy value = arrayPoxy.getJSONObjectOrNull(j);
						FilterValue filterValue = new FilterValue(FlightJsonParser.getString("name", value),
								FlightJsonParser.getString("value", value));
						// 1: 起飞机场 2: 到达机场 3: 大小类型 4: 起飞时间
						if ("depAirPort".equals(key)) {
							// Keys other than the four listed leave type at -1; example: a
							// depAirPort entry gives type 1 for every one of its values.
							filterValue.type = 1;
						} else if ("arrAirPort".equals(key)) {
							filterValue.type = 2;
						} else if ("planeStyle".equals(key)) {
							filterValue.type = 3;
						} else if ("deptimeType".equals(key)) {
							filterValue.type = 4;
						}
						filterValues.add(filterValue);
					}
					mMap.put(key, filterValues);
				}
			}
		}
	}

}
