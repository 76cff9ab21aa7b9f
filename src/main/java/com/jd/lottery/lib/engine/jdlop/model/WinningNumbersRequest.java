/*
 * Requests one page of draw results for a single lottery category, using number 1005, and decodes
 * the reply into AwardBoardEntity.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;

public class WinningNumbersRequest extends NormalRequest {
	private static final long serialVersionUID = 1L;
	@Key(name = "lotterycategory")
	private int lotteryCategory;
	@Key(name = "page")
	private int page;
	@Key(name="pagesize")
	private int pagesize;


	public WinningNumbersRequest(int lotterycategory, int page, int pagesizes) {
		super(1005);
		this.lotteryCategory = lotterycategory;
		this.page = page;
		this.pagesize = pagesizes;
	}

	@Override 
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(AwardBoardEntity.class, null);
	}
	

}
