/*
 * Holds one order's refund reason, state and prompt text plus key-value rows and shipment traces.
 * Both lists read null until set, and clearState resets nothing.
 */
package com.weltetia.app.mall.personel.myOrderDetail.state;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.KeyValue;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ShipmentTrace;
import com.weltetia.cleanmvp.engine.BaseState;

import java.util.ArrayList;

public final class OrderExtraState extends BaseState {
	public String orderId;/** 订单编号 */
	public String refundReason;
	public String refundState;
	public String refundPrompt;
	private ArrayList<KeyValue> keyValues;
	private ArrayList<ShipmentTrace> traces;
	
	@Override
	public final void clearState(int itemId) {
	}
	
	/**
	 * Returns the stored list itself, so changes made through it affect this state.
	 */
	public final ArrayList<KeyValue> getKeyValues() {
		return keyValues;
	}

	public final void setKeyValues(ArrayList<KeyValue> keyValues) {
		this.keyValues = keyValues;
	}

	public final ArrayList<ShipmentTrace> getTraces() {
		return traces;
	}

	public final void setTraces(ArrayList<ShipmentTrace> traces) {
		this.traces = traces;
	}
}
