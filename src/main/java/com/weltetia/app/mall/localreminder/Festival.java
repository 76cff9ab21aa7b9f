/*
 * Parses festival entries, each with a date in milliseconds, an id and a name, from a JSON array.
 * WeekDayAdapter compares these dates with its calendar days and shows the name of a matching
 * festival in place of the day's usual text.
 */
package com.weltetia.app.mall.localreminder;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONException;

public final class Festival {
  private long festivalDate;
  private String id;
  private String name;

  private Festival(JSONObjectProxy json) {
    this.festivalDate = json.optLong("festivalDate");
    // The id and name fall back to an empty string when absent.
    this.id = json.optString("id", "");
    this.name = json.optString("name", "");
  }


  public long getFestivalDate() {
    return festivalDate;
  }


  public String getName() {
    return name;
  }


  public static ArrayList<Festival> toList(JSONArrayPoxy array) {
    // Returns null for a null array. Otherwise it returns a list, which may be empty.
    ArrayList<Festival> localArrayList = null;
    if(array != null) {
      localArrayList = new ArrayList<Festival>();
      try {
        for (int i = 0;i < array.length();i++) {
          JSONObjectProxy festivalJSONObjectProxy = array.getJSONObject(i);
          // Null entries are skipped rather than added.
          if (festivalJSONObjectProxy != null) {
            localArrayList.add(new Festival(festivalJSONObjectProxy));
          }
        }
      } catch (JSONException e) {
        // 保留已解析的节日
      }
    }
    return localArrayList;
  }
}
