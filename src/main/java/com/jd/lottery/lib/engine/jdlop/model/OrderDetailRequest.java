/*
 * Requests an order's detail for a user pin. With an erp order id it uses service 3002 and the
 * generic serializer path. Without one it uses 3003, and the reply goes through
 * OrderDetail.parseModel, which unwraps the "orderdetail" object.
 */
package com.jd.lottery.lib.engine.jdlop.model;

import com.jd.droidlib.annotation.json.Key;
import com.jd.droidlib.persist.json.JSONSerializer2;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情请求
 */
public class OrderDetailRequest extends NormalRequest {
	private static final long serialVersionUID = 1L;

	@Key
	private String pin;
	@Key
	private String orderid;
	/**
	 * 子订单忽略 非追号单可不写
	 */
	@Key(optional = true)
	private String erporderid;

	public OrderDetailRequest(String orderId, String erporderId, String pin) {
		// Service 3002 sends erporderid as well; passing null here still makes parseModel take the
		// unwrapping path.
		super(3002);
		this.orderid = orderId;
		this.pin = pin;
		this.erporderid = erporderId;
	}

	public OrderDetailRequest(String orderId, String pin) {
		// Service 3003; erporderid stays null and, being optional, it is left out of the request.
		super(3003);
		this.orderid = orderId;
		this.pin = pin;
		this.erporderid = null;
	}

	@Override
	public JSONSerializer2 getSelrializer() {
		return new JSONSerializer2(OrderDetail.class, null);
	}

	@Override
	public OrderDetail parseModel(String jsonString) throws ErrorCodeException, JSONException {
		// The choice rests on erporderid alone, not on the service id.
		if (erporderid != null) {
			return (OrderDetail) super.parseModel(jsonString);
		}
		final ResultParser parser = getParser();
		final JSONObject obj = (JSONObject) parser.parse(jsonString).getObject();
		return OrderDetail.parseModel(obj);
	}

}
