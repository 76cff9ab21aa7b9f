/*
 * Reply to placing an order: logs the raw JSON, unwraps it through ResultModel, logs that result,
 * and deserializes the order id and erp order id, both kept as strings.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.model.Entity;
import com.jd.droidlib.persist.json.JSONSerializer;
import com.jd.droidlib.util.L;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 下单返回
 */
public class OrderPlaced extends Entity {
	private static final long serialVersionUID = 1L;

	public static OrderPlaced parseModel(final JSONObject object) throws ErrorCodeException, JSONException {
		L.d("@@@@@@@@@@@@" + object.toString());
		final JSONObject obj2 = ResultModel.parseModel(object);
		L.d("@@@@@@@@@@@@" + obj2.toString());
		return (OrderPlaced) new JSONSerializer(null).deserialize(obj2, OrderPlaced.class);
	}

	/**
	 * 注单Id
	 */
	@Key
	public String orderid;
	/**
	 * 子单ID
	 */
	@Key
	public String erporderid;
}
