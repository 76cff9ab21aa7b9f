package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Model;

/** The buyer's real-name details that a bet needs: name, id card, phone and user type. */
public class UserInfoEntity extends Model {
	private static final long serialVersionUID = 1L;

	@Key(optional = true)
	public String fullname;
	@Key(optional = true)
	public String mobile;
	@Key(optional = true)
	private String idcard;
	@Key(optional = true)
	private int usertype;

	public String getIdCard() {
		return idcard;
	}

	public void setIdCard(String idCard) {
		this.idcard = idCard;
	}

	public int getUserType() {
		return usertype;
	}
}
