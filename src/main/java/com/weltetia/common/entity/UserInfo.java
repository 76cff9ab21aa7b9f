/*
 * Holds a user's address and builds instances from JSON text; getUserAddress never returns null.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * 用户信息
 *
 */
public class UserInfo implements Serializable {

	private UserAddress userAddress;

  /**
   * @param userName 用户名
   * @param userId 用户Id
   * @param cookie 用户cookie
   * @param siteId 站点id
   */
  public UserInfo (String userName, String userId, String cookie, String siteId, JSONObject unknownKey) {
      this();
  }

	public UserInfo() {
		
	}

    /**
     * Returns null for null or empty text; otherwise the JSON parser fills a new UserInfo.
     */
    public static UserInfo parser(String ret) {
        if (!TextUtils.isEmpty(ret)) {
            return JDJSON.parseObject(ret, UserInfo.class);
        }
        return null;
    }
  
  
  public void setUserAddress(UserAddress address) {
  	userAddress = address;
  }

	public UserAddress getUserAddress() {
		if(userAddress!=null) {
			return userAddress;
		} else {
			// The fallback is not stored, so each such call returns a distinct empty address.
			return new UserAddress();
		}
	}

}
