/*
 * Keeps two server-supplied string sets, "add" and "minus", in shared preferences. updateBlackList
 * asks for the "auraBlackList" config when the network is up and the throttle allows it.
 * applyConfigs then turns each matching JSON array into a set and saves it, and the getters read
 * the stored sets back.
 */
package com.weltetia.app.mall.aura;

import android.content.SharedPreferences;

import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.json.JSONArray;

public class AuraBlackListConfig extends com.weltetia.app.mall.aura.internal.KvConfig {
	private static AuraBlackListConfig instance;
	
	private static com.weltetia.app.mall.aura.internal.RequestThrottle switchStore = new com.weltetia.app.mall.aura.internal.RequestThrottle();

    /**
     * Creates the single instance on first use; the method is synchronized, so concurrent first
     * calls still build only one instance.
     */
    public synchronized static AuraBlackListConfig getInstance() {
        if (instance == null) {
            instance = new AuraBlackListConfig();
        }
        return instance;
    }
    
    public void updateBlackList(boolean isNetConnected) {
        if (isNetConnected && switchStore.isRefreshDue()) {
            requestConfig("auraBlackList");
        }
    }
    
    private void saveStringSetToPrefs(String key, Set<String> values) {
    	if (values != null) {
	    	SharedPreferences.Editor editor = CommonUtil.getJdSharedPreferences().edit();
	    	// Any key other than "add" is written as "minus"; applyConfigs passes only these two
	    	// keys.
	    	if (key.equals("add")) {
	    		editor.putStringSet("add", values);
	    	}
	    	else {
	    		editor.putStringSet("minus", values);
	    	}
	    	try {
				editor.commit();
			} catch (Exception e) {
				if (Log.D) {
					e.printStackTrace();
				}
			}
    	}
    }
    
    public Set<String> getAddSet() {
    	// Returns null until a set has been stored; under SharedPreferences rules the returned set
    	// must not be modified.
    	return CommonUtil.getJdSharedPreferences().getStringSet("add", null);
    }
    
    public Set<String> getMinusSet() {
    	return CommonUtil.getJdSharedPreferences().getStringSet("minus", null);
    }

    @Override
    public void applyConfigs(JSONObjectProxy jsonObject) {
    	if (jsonObject != null) {
    		Iterator<String> keys = jsonObject.keys();
    		while (keys.hasNext()) {
    			String key = keys.next();
    			if (key != null && ("add".equals(key) || "minus".equals(key))) {
    			    // A value that is not an array, or an element that fails to read, ends in the
    			    // empty catch and leaves that key's stored set unchanged; duplicate strings
    			    // collapse into one in the HashSet.
    			    try {
    			        Set<String> dic = new HashSet<String>();
						JSONArray jsonArr = jsonObject.optJSONArray(key);
    			        for (int pos = 0; pos < jsonArr.length(); pos++) {
    			            dic.add(jsonArr.getString(pos));
    			        }
						saveStringSetToPrefs(key, dic);
    				}
    				catch (Exception e) {        
    				}
    			}
    		}
    	}
    }
}
