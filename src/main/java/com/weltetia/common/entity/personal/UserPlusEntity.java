package com.weltetia.common.entity.personal;

import java.io.Serializable;

/**
 * The PLUS member look of the personal page header (newUserInfo's userPlus object): title colour, background
 * and bottom-shadow images. A fastjson bean: the fields carry the JSON keys.
 */
public class UserPlusEntity implements Serializable {

	private static final long serialVersionUID = 1L;

	public String plusColor;
	public String plusBkImg;
	public String plusRadianImg;
}
