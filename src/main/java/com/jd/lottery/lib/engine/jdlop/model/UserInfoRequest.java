/*
 * Requests user information by pin, flags the request for encryption, and decodes the reply into
 * UserInfoEntity.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;

public class UserInfoRequest extends NormalRequest {

	private static final long serialVersionUID = -8516805547590671713L;
	
	@Key
	protected String pin;
	
	public UserInfoRequest(String pin) {
		// Without an explicit number, the request passes 3005 on to NormalRequest.
		this(3005, pin);
	}
	
	public UserInfoRequest(int numberId, String pin) {
		super(numberId);
		this.pin = pin;
	}
	
	@Override
	protected boolean needEncryption() {
		return true; 
	}
	
	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(UserInfoEntity.class, null);
	}



}
