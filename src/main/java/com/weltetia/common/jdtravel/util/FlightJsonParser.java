/*
 * Turns JSON from the flight services into model objects and plain values, mostly by falling back
 * to defaults instead of throwing. The typed getters such as getString and getInt catch every
 * failure, including a null object, log the key at debug level and return an empty or zero
 * default. Most list parsers build on these getters, so a bad entry still yields a model with
 * blank fields. Several helpers accept a field that is either an array or a single object and
 * always hand back an array, wrapping a lone object as the only element. All methods are static
 * and keep no state.
 */
package com.weltetia.common.jdtravel.util;

import android.text.TextUtils;

import com.weltetia.common.jdtravel.flight.ContactInfo;
import com.weltetia.common.jdtravel.flight.KeyedItem;
import com.weltetia.common.jdtravel.flight.Banner;
import com.weltetia.common.jdtravel.flight.Passenger;
import com.weltetia.common.jdtravel.citylist.City2;
import com.weltetia.common.jdtravel.country.CountryInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class FlightJsonParser {
    /**
     * Removes every occurrence of 国际 (international) and 机场 (airport) anywhere in the name, not
     * only as a suffix; a null name throws.
     */
    public static String stripInternationalAirport(String airportName) {
        return airportName.replace("国际", "").replace("机场", "");
    }

    /**
     * Renders a rating kept in tenths as one decimal: for example, 45 splits into 4 and 5, giving
     * "4.5". A rating of 100 or more counts as no data and returns the placeholder text instead.
     */
    public static String formatRating(int rating) {
        String ratingStr = "暂无信息";
        try {
            if (rating >= 100) {
                return ratingStr;
            }
            int x = rating / 10;
            int y = rating % 10;
            ratingStr = x + "." + y;
            return ratingStr;
        } catch (Exception e) {
            return ratingStr;
        }
    }

    /**
     * Reads the class info from the first element of bingoClassInfoList, where FlightClassInfo may
     * be either a single object or an array.
     */
    public static JSONArray getFlightClassInfoArray(JSONObject flightInfo) {
        // Holds the bingoClassInfoList first; it is returned as is when no FlightClassInfo can be read
        JSONArray classInfoArray = null;
        JSONObject bingoClassInfoObject = null;
        JSONObject flightClassInfoObject = null;
        try {
            classInfoArray = flightInfo.getJSONArray("bingoClassInfoList");
            bingoClassInfoObject = classInfoArray.getJSONObject(0);
        } catch (Exception e) {
            Log.e("FlightJSONParse", "error = " + classInfoArray);
        }
        if (bingoClassInfoObject != null) {
            try {
                flightClassInfoObject = bingoClassInfoObject.getJSONObject("FlightClassInfo");
                // A single FlightClassInfo object is wrapped as the sole element, so callers
                // always iterate an array.
                classInfoArray = new JSONArray();
                classInfoArray.put(flightClassInfoObject);
            } catch (Exception e2) {
                Log.e("FlightJSONParse", "error = " + classInfoArray);
            }
        }
        // Reached when FlightClassInfo was not read as an object, so it is retried as an array. If
        // that also fails, including the case where bingoClassInfoObject is null and the call
        // throws, the result stays what was held before: the bingoClassInfoList array, or null.
        if (flightClassInfoObject == null) {
            try {
                classInfoArray = bingoClassInfoObject.getJSONArray("FlightClassInfo");
            } catch (Exception e3) {
                Log.e("FlightJSONParse", "error = " + classInfoArray);
            }
        }
        return classInfoArray;
    }

    /**
     * Returns the entry list of the first saleDiscountMap element, accepting entry as an array or
     * a single object; returns null when neither can be read.
     */
    public static JSONArray getSaleDiscountEntries(JSONObject flightInfo) {
        JSONArray saleDiscountEntry = null;
        JSONObject saleDiscountEntryObject = null;
        // Without a readable saleDiscountMap, "entry" is looked up on flightInfo itself
        JSONObject saleDiscountMapObject = flightInfo;
        try {
            saleDiscountMapObject = flightInfo.getJSONArray("saleDiscountMap").getJSONObject(0);
            saleDiscountEntry = saleDiscountMapObject.getJSONArray("entry");
        } catch (Exception e) {
            Log.e("FlightJSONParse", "error = " + saleDiscountEntry);
        }
        if (saleDiscountEntry == null) {
            try {
                // The array read failed, so entry is tried as a single object and wrapped into a
                // one-element array.
                saleDiscountEntryObject = saleDiscountMapObject.getJSONObject("entry");
                if (saleDiscountEntryObject != null) {
                    saleDiscountEntry = new JSONArray();
                    saleDiscountEntry.put(saleDiscountEntryObject);
                }
            } catch (Exception e2) {
                Log.e("FlightJSONParse", "error = " + saleDiscountEntry);
            }
        }
        return saleDiscountEntry;
    }

    /**
     * Returns the bingoLeastClassInfo object, or null when originObj is null or the key is missing
     * or not an object.
     */
    public static JSONObject getBingoLeastClassInfo(JSONObject originObj) {
        JSONObject bingoLeastClassInfo = null;
        try {
            bingoLeastClassInfo = originObj.getJSONObject("bingoLeastClassInfo");
            return bingoLeastClassInfo;
        } catch (Exception e) {
            return bingoLeastClassInfo;
        }
    }

    /**
     * Maps each entry through the falling-back getters, so a missing field becomes an empty string
     * and an unreadable entry still adds a Passenger with blank fields. A null array yields an
     * empty list.
     */
    public static List<Passenger> parsePassengerList(JSONArrayPoxy array) {
        List<Passenger> passengers = new ArrayList();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                Passenger passenger = new Passenger();
                // Stays null if the entry is not an object; the getters below then return their
                // defaults.
                JSONObjectProxy item = null;
                try {
                    item = array.getJSONObject(i);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
                passenger.psgType = getString("ticketType", item);
                passenger.firstName = getString("id", item);
                passenger.fullName = getString("passengerName", item);
                passenger.setCertType(getString("papersType", item));
                // papersNumber is passed through SecureUtils.decrypt before it is stored.
                passenger.certId = SecureUtils.decrypt(getString("papersNumber", item), "YOUR_DECRYPT_KEY");
                String birthdate = getString("birthdate", item);
                // Only non-empty dates are parsed; a parse failure is logged and leaves birthDate
                // unset.
                if (!TextUtils.isEmpty(birthdate)) {
                    try {
                        passenger.birthDate = DateUtils2.parseDate(birthdate);
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                // getInt returns 0 when tripType is missing, and an explicit -1 is also folded to
                // 0, so sequence never ends up as -1.
                int tripType = getInt("tripType", item);
                if (tripType == -1) {
                    tripType = 0;
                }
                passenger.sequence = tripType;
                passengers.add(passenger);
            }
        }
        return passengers;
    }

    /**
     * The array must be non-null, because its length is read without a guard. Each entry becomes a
     * Banner, with empty strings for missing fields.
     */
    public static List<Banner> parseAdList(JSONArrayPoxy array) {
        List<Banner> data = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            Banner banner = new Banner();
            JSONObjectProxy item = null;
            try {
                item = array.getJSONObject(i);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            banner.name = getString("name", item);
            banner.adType = getString("adType", item);
            banner.imgUrl = getString("imgUrl", item);
            banner.adPlatform = getString("adPlat", item);
            banner.linkUrl = getString("linkUrl", item);
            banner.adLocation = getString("adLocation", item);
            banner.takeOffCity = getString("takeOffCity", item);
            banner.arriveCity = getString("arriveCity", item);
            banner.takeOffDate = getString("takeOffDate", item);
            data.add(banner);
        }
        return data;
    }

    /**
     * Copies contactName as is and passes contactPhone and contactEmail through
     * SecureUtils.decrypt; the array must be non-null.
     */
    public static List<ContactInfo> parseContactList(JSONArray array) {
        List<ContactInfo> contacts = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            ContactInfo contact = new ContactInfo();
            JSONObject item = null;
            try {
                item = array.getJSONObject(i);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            contact.name = getString("contactName", item);
            contact.mobile = SecureUtils.decrypt(getString("contactPhone", item), "YOUR_DECRYPT_KEY");
            contact.email = SecureUtils.decrypt(getString("contactEmail", item), "YOUR_DECRYPT_KEY");
            contacts.add(contact);
        }
        return contacts;
    }

    /**
     * Uses KeyedItem as a triple: airportName goes to code, counterAddress to type and openTime to
     * value.
     */
    public static List<KeyedItem> parseCounterList(JSONArray array) {
        List<KeyedItem> counters = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            KeyedItem counter = new KeyedItem();
            JSONObject item = null;
            try {
                item = array.getJSONObject(i);
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            counter.code = getString("airportName", item);
            counter.type = getString("counterAddress", item);
            counter.value = getString("openTime", item);
            counters.add(counter);
        }
        return counters;
    }

    /**
     * Reads the cities City2.toJSONObject wrote. An entry that is not an object (a blank seed)
     * gives a blank City2.
     */
    public static City2[] parseCityItems(JSONArray array) {
        // There is one slot per entry and every slot receives a City2, so no element is left null.
        City2[] cities = new City2[array.length()];
        for (int i = 0; i < array.length(); i++) {
            City2 city = new City2();
            JSONObject item = array.optJSONObject(i);
            if (item != null) {
                // optString with a null fallback leaves absent keys as null, unlike getString,
                // which gives an empty string.
                city.cityName = item.optString("cityCn", null);
                city.cityPinyinAll = item.optString("cityPinyinAll", null);
                city.cityPinyinShort = item.optString("cityPinyinShort", null);
                city.firstLetter = item.optString("firstLetter", null);
                city.cityCode = item.optString("cityCode", null);
                // custom mirrors firstLetter, so it is null whenever firstLetter is absent.
                city.custom = city.firstLetter;
                city.cityNameEn = item.optString("cityNameEn", null);
            }
            cities[i] = city;
        }
        return cities;
    }

    /**
     * Each entry becomes a CountryInfo holding names and pinyin forms; missing keys give empty
     * strings, and the array must be non-null.
     */
    public static List<CountryInfo> parseCityList(JSONArray array) {
        List<CountryInfo> citys = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            CountryInfo city = new CountryInfo();
            JSONObject item = null;
            try {
                item = array.getJSONObject(i);
            } catch (JSONException e1) {
                e1.printStackTrace();
            }
            city.cnName = getString("cnName", item);
            city.codeAbbr = getString("codeAbbr", item);
            city.enName = getString("enName", item);
            city.jianpin = getString("jianpin", item);
            city.quanpin = getString("quanpin", item);
            citys.add(city);
        }
        return citys;
    }

    /**
     * Returns an empty string when json is null, the key is missing or the read fails, and logs
     * the key at debug level.
     */
    public static String getString(String key, JSONObject json) {
        String str = "";
        try {
            str = json.getString(key);
        } catch (Exception e) {
            Log.d("FlightJSONParse", "not found key: " + key);
        }
        return str;
    }

    /**
     * Follows the same fallback with 0 as the default, so a missing value cannot be told apart
     * from a real 0.
     */
    public static long getLong(String key, JSONObject json) {
        long num = 0;
        try {
            num = json.getLong(key);
        } catch (Exception e) {
            Log.d("FlightJSONParse", "not found key: " + key);
        }
        return num;
    }

    /**
     * Returns 0 on any failure; parsePassengerList relies on this default for tripType.
     */
    public static int getInt(String key, JSONObject json) {
        int num = 0;
        try {
            num = json.getInt(key);
        } catch (Exception e) {
            Log.d("FlightJSONParse", "not found key: " + key);
        }
        return num;
    }

    /**
     * Returns 0.0 on any failure and logs the key.
     */
    public static double getDouble(String key, JSONObject json) {
        double num = 0.0d;
        try {
            num = json.getDouble(key);
        } catch (Exception e) {
            Log.d("FlightJSONParse", "not found key: " + key);
        }
        return num;
    }

    /**
     * True only when the text is exactly "true"; "True", "1", a missing key or a null json all
     * give false.
     */
    public static boolean getBoolean(String key, JSONObject json) {
        String ture = getString(key, json);
        if (TextUtils.isEmpty(ture) || !ture.equals("true")) {
            return false;
        }
        return true;
    }

    /**
     * Returns null without logging when the key is missing or does not hold an array.
     */
    public static JSONArray getJSONArray(String key, JSONObject json) {
        JSONArray proxy = null;
        try {
            proxy = json.getJSONArray(key);
        } catch (Exception e) {
        }
        return proxy;
    }

    public static JSONArrayPoxy getJSONArrayPoxy(String key, JSONObject json) {
        JSONArrayPoxy proxy = null;
        try {
            JSONArray array = json.getJSONArray(key);
            // An array that is already a JSONArrayPoxy is returned as is, and a plain one is
            // wrapped.
            proxy = array instanceof JSONArrayPoxy ? (JSONArrayPoxy) array : new JSONArrayPoxy(array);
        } catch (Exception e) {
            try {
                // Fallback for a field sent as a single object, which becomes a one-element proxy;
                // a value that is neither an array nor an object gives null.
                JSONObject item = json.getJSONObject(key);
                proxy = new JSONArrayPoxy();
                proxy.put(item);
            } catch (JSONException e2) {
                return null;
            }
        }
        return proxy;
    }

    /**
     * Works like getJSONArrayPoxy but returns a plain JSONArray: the array itself, a single object
     * wrapped as its one element, or null.
     */
    public static JSONArray getJSONArrayOrNull(String key, JSONObject json) {
        JSONArray proxy = null;
        try {
            proxy = json.getJSONArray(key);
        } catch (Exception e) {
            try {
                JSONObject item = json.getJSONObject(key);
                proxy = new JSONArray();
                proxy.put(item);
            } catch (JSONException e2) {
                return null;
            }
        }
        return proxy;
    }

    public static JSONArray getJSONArrayWrapped(String key, JSONObject json) {
        JSONArray list = null;
        try {
            list = json.getJSONArray(key);
        } catch (Exception ex) {
            try {
                JSONObject item = json.getJSONObject(key);
                list = new JSONArray();
                list.put(item);
            } catch (JSONException e) {
                // Last resort for scalars: optString gives the value's text, or an empty string
                // when the key is absent. For example, {"k":5} yields ["5"] and a missing key
                // yields [""], so a non-null json never produces null here.
                String val = json.optString(key);
                list = new JSONArray();
                list.put(val);
            }
        }
        return list;
    }

    /**
     * Any code other than the string "0" counts as an error, including a missing code, which
     * getString turns into an empty string.
     */
    public static boolean hasErrorCode(JSONObject json) {
        return !getString("code", json).equals("0");
    }
}
