/*
 * Fetches the latest draw notices as a JSON array and decodes them into AwardDataEntity items. The
 * array parser unwraps the reply, the base class's parseModel deserializes the list, and this
 * override then removes items whose type is not in a fixed filter. A null list becomes an empty
 * one, so callers never get null.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.engine.jdlop.data.ParserManager;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;

public class WinningNumbersBoardRequest extends ArrayRequest {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Holds the numeric values of the eight lottery types kept on the board. Each item's
	 * lotterycategory is tested against it with contains.
	 */
	private static final List sLotteryFilter = Arrays.asList(new Integer[] {
			Integer.valueOf(LotteryType.DaLeTou.getValue()), 
			Integer.valueOf(LotteryType.DoubleColor.getValue()), 
			Integer.valueOf(LotteryType.PaiLieSan.getValue()),
			Integer.valueOf(LotteryType.PaiLieWu.getValue()), 
			Integer.valueOf(LotteryType.QiXingCai.getValue()), 
			Integer.valueOf(LotteryType.NewShiCai.getValue()), 
			Integer.valueOf(LotteryType.KuaiSan.getValue()),
			Integer.valueOf(LotteryType.Fucai3D.getValue()) 
			});
	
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
			list = new ArrayList();
		} else {
			// Removing through the iterator avoids ConcurrentModificationException while the list
			// is walked.
			Iterator it = list.iterator();
			while(it.hasNext()) {
				AwardDataEntity model = (AwardDataEntity)it.next();
					if(!sLotteryFilter.contains(model.lotterycategory)) {
						it.remove();
						L.d("@@@@@@@@@@@@ list model removed:" + model.lotterycategory);
					}
				}
			}
		return list;
	}
	
	@Override
	public ResultParser getParser() {
		return ParserManager.getArrayParser();
	}
	
	

}
