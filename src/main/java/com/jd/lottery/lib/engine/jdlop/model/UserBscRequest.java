/*
 * Requests a user's balance, beans and coupons by pin from a fixed gateway URL. The reply is read
 * with the default parser and decoded into UserBscEntity by a serializer built fresh on each call.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;

public class UserBscRequest extends NormalRequest {
	private static final long serialVersionUID = 1L;
	
	@Key private String pin;
	
	public UserBscRequest(String pin) {		
		this.pin = pin;
	}	
	
	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(UserBscEntity.class, null);
	}
	
	@Override
	protected String getBaseUrl() {
		return "https://gateway.lottery.example/getBalanceScoreAndCoupon";
	}
	
	@Override
	public ResultParser getParser() {
		return ParserManager.getDefaultParser();
	}

}
