/*
 * Holds one menu category as parsed by CatalogLoadListener. The catalog ids are kept as the raw
 * JSON array and passed on to the list loader.
 */
package com.weltetia.app.mall.activities;

import org.json.JSONArray;

/**
 * 活动栏目
 * 
 */
public final class EventCatalog {

	public String name;
	
	public int id;
	
	public String imgUrl;
	
	private JSONArray catalogIds;

	public final JSONArray getCatalogIds() {
		return catalogIds;
	}

	public final void setCatalogIds(JSONArray catalogIds) {
		this.catalogIds = catalogIds;
	}

}
