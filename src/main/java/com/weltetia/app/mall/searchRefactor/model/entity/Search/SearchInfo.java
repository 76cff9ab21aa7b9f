/*
 * A serializable set of five public strings: channel name and title, fields, cids and supermarket.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

import java.io.Serializable;

public class SearchInfo implements Serializable {
	public String channelName;
	public String channelTitle;
	public String fields;
	public String cids;
	public String supermarket;
}
