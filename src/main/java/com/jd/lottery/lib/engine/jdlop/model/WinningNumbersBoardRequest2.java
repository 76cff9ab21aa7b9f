/*
 * Fetches draw notices for chosen lottery types, decoded into AwardDataEntity items through the
 * array parser. Unlike the filtered board request, this one sends the selection to the server and
 * returns the reply list unfiltered. A null list is replaced by an empty one.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public class WinningNumbersBoardRequest2 extends ArrayRequest {
	private static final long serialVersionUID = 1L;
	
	@Key(name = "lotterycategory") private String lotteryCategory;
	
	public WinningNumbersBoardRequest2(LotteryType[] types) {
		// The chosen types are sent as one string built by StringUtils.joinLotteryTypes with a
		// comma separator, under the key lotterycategory.
		this.lotteryCategory = StringUtils.joinLotteryTypes(types, ",");
	}
	
	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(AwardDataEntity.class, null);
	}
	
	@Override
	protected String getBaseUrl() {
		return "https://gateway.lottery.example/getDrawNotice";
	}
	
	@Override
	public List parseModel(String json) throws ErrorCodeException, JSONException {
		List<AwardDataEntity> list = super.parseModel(json);
		if(list == null) {
			// A null result from the base parse becomes an empty list so callers can iterate
			// without checking.
			list = new ArrayList();
		}
		return list;
	}
	
	@Override
	public ResultParser getParser() {
		return ParserManager.getArrayParser();
	}
	
	

}
