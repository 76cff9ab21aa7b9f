package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;

/** Saves the user's lottery profile: nick name, user name and avatar; the reply is the saved status. */
public class UserInfoUpdate extends NormalRequest {
	private static final long serialVersionUID = 1L;

	@Key
	private String pin;
	@Key(optional = true)
	private String nickname;
	@Key(optional = true)
	private String username;
	@Key(optional = true)
	private String avatar;

	public UserInfoUpdate(String pin, String nickName, String userName, String avatarUrl) {
		super(3006);
		this.pin = pin;
		this.nickname = nickName;
		this.username = userName;
		this.avatar = avatarUrl;
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(com.jd.lottery.lib.engine.jdlop.model.zucai.StatusResponse.class, null);
	}
}
