/*
 * Parses subscription channel entries from a JSON array into type, name and a subscribe flag,
 * skipping null or empty objects. The flag is read from the key "isSubcribe", spelled that way.
 * isSubscribed treats only the value 1 as subscribed.
 */
package com.weltetia.app.mall.messagecenter.model;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class SubscribeChannel {


	public static ArrayList<SubscribeChannel> toList(JSONArrayPoxy jsonArrays){
		ArrayList<SubscribeChannel> list = new ArrayList<SubscribeChannel>();
		if(jsonArrays != null && jsonArrays.length() > 0){
			for(int i = 0; i < jsonArrays.length(); i++){
				JSONObjectProxy obj = jsonArrays.getJSONObjectOrNull(i);
				if(obj != null && obj.length() > 0){
					list.add(new SubscribeChannel(obj));
                }
			}
		}
		return list;
	}

	  public Integer subscribeFlag;

	  public String type;
	  public String name;

	  public SubscribeChannel(JSONObjectProxy item) {
	    this.type = item.optString("type");
	    this.name = item.optString("name");
	    this.subscribeFlag = item.optInt("isSubcribe");
	  }

	  /**
	   * Replaces a null flag with 0 and stores it, so this getter never returns null.
	   */
	  public Integer getSubscribeFlag()
	  {
	    if (this.subscribeFlag == null) {
	      this.subscribeFlag = Integer.valueOf(0);
	    }
	    return this.subscribeFlag;
	  }

	  /**
	   * Compares the stored field directly, so 0 or any value other than 1 counts as not
	   * subscribed.
	   */
	  public boolean isSubscribed()
	  {
	    return this.subscribeFlag.intValue() == 1;
	  }
}
