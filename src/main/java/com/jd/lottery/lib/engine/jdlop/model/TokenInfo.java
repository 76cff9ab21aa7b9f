package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

/** The mall's sign-in token for a web page: the page opens url?tokenKey=KEY&to=TARGET. */
public class TokenInfo extends Model {
	private static final long serialVersionUID = 1L;

	@Key(optional = true)
	public String url;

	@Key(optional = true)
	public String tokenKey;
}
