/*
 * Asks for a token under the "genToken" function, carries the requested action as a keyed field,
 * and decodes the reply as TokenInfo.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;

public class TokenRequest extends JDMallRequest {
	private static final long serialVersionUID = 1L;
	@Key
	private String action;
	
	public TokenRequest(String action) {
		super("genToken");
		this.action = action;
	}
	
	
	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(TokenInfo.class, null);
	}

}
