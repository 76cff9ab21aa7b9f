/*
 * Holds omission statistics for one lottery issue, with one list entry per child play type.
 * parseModel unwraps the response through ResultModel and deserializes it. It then resolves the
 * lottery type and copies the parent's category onto every entry, so each entry can give its own
 * type and store it in its LotteryType column. Per entry, the packed omission string is split into
 * nested integer lists only when getOmissionData is called on it.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.lottery.lib.constants.LotteryType;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.annotation.sql.Table;
import java.util.ArrayList;
import java.util.List;

/**
 * 遗漏数据
 * 
 */
public class OmissionDataEntity extends Entity {
	private static final long serialVersionUID = 1L;

	public static OmissionDataEntity parseModel(final JSONObject obj) throws ErrorCodeException, JSONException {
		final JSONObject obj2 = ResultModel.parseModel(obj);
		final OmissionDataEntity result = (OmissionDataEntity) new JSONSerializer(null).deserialize(obj2, OmissionDataEntity.class);
		// Resolved here so the parsed entity already has its type, and getLotteryType does not
		// need to fill it lazily.
		result.lotteryType = LotteryType.getTypeByValue(result.lotterycategory);
		// The entry's lotterycategory has @Column but no @Key, so deserialization leaves it at 0;
		// this copy is the only place it gets a real category.
		for (final OmissionDataEntity.OmissionData omissionData : result.omissionlist) {
			omissionData.lotterycategory = result.lotterycategory;
		}
		return result;
	}

	@Key
	private long issueid;
	@Key
	private long issuename;
	@Key
	private int lotterycategory;
	@Key
	public OmissionDataEntity.OmissionData[] omissionlist;
	private LotteryType lotteryType;

	public LotteryType getLotteryType() {
		if (lotteryType == null) {
			lotteryType = LotteryType.getTypeByValue(lotterycategory);
		}
		return lotteryType;
	}

	/**
	 * 根据子玩法类型获取遗漏数据
	 */
	public OmissionDataEntity.OmissionData getOmissionData(final int childPlayType) {
		// The loop does not break, so if several entries share the play type the last one wins;
		// null comes back when none match or the list is null or empty.
		OmissionDataEntity.OmissionData omissionData = null;
		if (omissionlist != null && omissionlist.length > 0) {
			for (int i = 0; i < omissionlist.length; i++) {
				if (omissionlist[i].getChildPlaytTpe() == childPlayType) {
					omissionData = omissionlist[i];
				}
			}
		}
		return omissionData;
	}

    @Table(name = "ommision_data")
    public static class OmissionData extends Entity {
    	private static final long serialVersionUID = 1L;

    	@Key
    	@Column
    	private String omissiondata;
    	@Key
    	@Column
    	private int childplaytype;
    	@Column(name = "LotteryType")
    	int lotterycategory;
    	private LotteryType lotteryType;

    	public LotteryType getLotteryType() {
    		if (lotteryType == null) {
    			lotteryType = LotteryType.getTypeByValue(lotterycategory);
    		}
    		return lotteryType;
    	}

    	public List getOmissionData() {
    		// Groups are split on '$' and numbers on ','; for example "1,2$3,4" gives
    		// [[1,2],[3,4]]. A non-numeric piece makes Integer.valueOf throw
    		// NumberFormatException.
    		final List rtnval = new ArrayList();
    		final String[] list = omissiondata.split("\\$");
    		for (final String item : list) {
    			List data = new ArrayList();
    			final String[] idata = item.split(",");
    			for (final String number : idata) {
    				data.add(Integer.valueOf(number));
    			}
    			rtnval.add(data);
    		}
    		return rtnval;
    	}

    	public int getChildPlaytTpe() {
    		return childplaytype;
    	}
    }
}
