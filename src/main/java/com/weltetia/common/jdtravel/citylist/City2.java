/*
 * Holds one city's display name, full and short pinyin, first letter, code, custom field and
 * English name as public mutable fields. Equality compares four of them through a null-safe
 * helper. toString lists every field, and toJSONObject writes all fields but custom under fixed
 * keys.
 */
package com.weltetia.common.jdtravel.citylist;

import org.json.JSONException;
import org.json.JSONObject;

public final class City2 {
	public String cityName;           

    public String cityPinyinAll;                 

    public String cityPinyinShort;    

    /**
     * CityComparator sorts on this field alone, so it must be non-null on any city that gets
     * sorted.
     */
    public String firstLetter;    

    public String cityCode;

    public String custom;

    public String cityNameEn;
	 
    public final String toString() {
        return (new StringBuilder("City [cityCN=")).append(cityName).append(", cityPinyinAll=").append(cityPinyinAll)
        .append(", firstletter=").append(firstLetter).append(", cityPinyinShort=").append(cityPinyinShort)
        .append(", cityCode=").append(cityCode).append(", custom=").append(custom)
        .append(", cityNameEn=").append(cityNameEn)
        .append("]").toString();
    }

     /**
      * Two cities match when cityPinyinAll, cityName, cityCode and cityPinyinShort are each equal,
      * with null matching null. firstLetter, custom and cityNameEn are not compared. The same
      * instance is equal at once, and a non-City2 argument, including null, gives false.
      */
     public final boolean equals(Object o)
    {
        boolean flag = true;
        boolean flag1 = false;
        if(o != this)
        {
            if(o instanceof City2)
            {
                City2 city = (City2)o;
                flag1 = false;
                if(equals(cityPinyinAll, city.cityPinyinAll))
                {
                    flag1 = false;
                    if(equals(cityName, city.cityName))
                    {
                        flag1 = false;
                        if(equals(cityCode, city.cityCode))
                        {
                            boolean flag2 = equals(cityPinyinShort, city.cityPinyinShort);
                            flag1 = false;
                            if(flag2)
                                flag1 = flag;
                        }
                    }
                }
            } else
            {
                flag1 = false;
            }
        } else
        {
            flag1 = flag;
        }
        return flag1;
    }

    /**
     * A blank placeholder (no name) as the recent-city list is seeded with.
     */
    public final boolean isEmpty() {
        return cityName == null || cityName.length() == 0;
    }

    /**
     * The keys the city answers use, so FlightJsonParser.parseCityItems reads it back.
     */
    public final JSONObject toJSONObject() throws JSONException {
        JSONObject json = new JSONObject();
        // cityName is stored under the key cityCn, and custom is not written at all.
        json.put("cityCn", cityName);
        json.put("cityPinyinAll", cityPinyinAll);
        json.put("cityPinyinShort", cityPinyinShort);
        json.put("firstLetter", firstLetter);
        json.put("cityCode", cityCode);
        json.put("cityNameEn", cityNameEn);
        return json;
    }

    /**
     * Two nulls are equal, and a null first argument equals only a null second one.
     */
    private static boolean equals(Object first, Object second) {
    	return first==second || (first != null && first.equals(second));
    }



}
