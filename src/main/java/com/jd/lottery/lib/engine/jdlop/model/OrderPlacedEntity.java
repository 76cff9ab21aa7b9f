/*
 * Same parse path as OrderPlaced, but the erp order id is read as an Integer, and both fields are
 * marked as columns so the entity can also be stored.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.annotation.sql.Column;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderPlacedEntity extends Entity {
	private static final long serialVersionUID = 4578674936363226699L;

	public static OrderPlacedEntity parseModel(final JSONObject object) throws ErrorCodeException, JSONException {
		L.d("@@@@@@@@@@@@" + object.toString());
		final JSONObject obj2 = ResultModel.parseModel(object);
		L.d("@@@@@@@@@@@@" + obj2.toString());
		return (OrderPlacedEntity) new JSONSerializer(null).deserialize(obj2, OrderPlacedEntity.class);
	}

	/**
	 * 注单Id
	 */
	@Key
	@Column
	public String orderid;
	/**
	 * 子单ID
	 */
	@Key
	@Column
	public Integer erporderid;
}
