/*
 * Plain data holder: a list of HomeConfig entries, two add-related strings and an int.
 */
package com.weltetia.common.entity.personal;

import java.util.List;

public class HorInfoEntity {
	public List<HomeConfig> infos;
	public String addInfoUrl;
	public String addInfoText;
	public int enc;
}
