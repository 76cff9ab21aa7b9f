package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.annotation.sql.Table;
import com.jd.droidlib.model.Entity;
import com.jd.lottery.lib.constants.LotteryType;

import java.util.ArrayList;
import java.util.List;

@Table(name = "ommision_data")
public class OmissionDataEntity$OmissionData extends Entity {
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

	/**
	 * Splits on '$' into groups and on ',' into numbers. For example "1,2$3" gives [[1,2],[3]]. A
	 * non-numeric or empty item throws NumberFormatException, and a null string throws
	 * NullPointerException.
	 */
	public List getOmissionData() {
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
