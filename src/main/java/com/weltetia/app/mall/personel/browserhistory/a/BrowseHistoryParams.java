/*
 * Parameters for a browse-history event: the source value written with a history record and
 * whether recording is switched on.
 */
package com.weltetia.app.mall.personel.browserhistory.a;

/**
 * 浏览历史事件参数
 */
public final class BrowseHistoryParams {
    /**
     * 来源，写浏览历史使用
     */
    public int browseHistorySource;
    /**
     * 是否已经启用记录功能
     */
    public boolean enabled;

	public BrowseHistoryParams() {
		super();
	}

	public BrowseHistoryParams(int source, boolean enabled) {
		super();
		browseHistorySource = source;
		this.enabled = enabled;
	}
    
}
