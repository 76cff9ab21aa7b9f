/*
 * Holds one list of tips with a remquery string and functionId.
 */
package com.weltetia.app.mall.searchRefactor.model.entity.Search;

import java.util.List;

public class TipShowEntity {
	public List<Tip> dataList;
	public String remquery;
	public String functionId;
}
