/*
 * Holds the state of an order detail screen: flags for cancel, refund and price display, six
 * entity slots, each with a getter and setter, lists of counties, cities and promise days, and a
 * selected index. It only stores values; none of its methods read or change anything outside the
 * object.
 */
package com.weltetia.app.mall.personel.myOrderDetail.state;

import com.weltetia.app.mall.personel.myOrderDetail.model.entity.ConsigneeInfo;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.NamedId;
import com.weltetia.app.mall.personel.myOrderDetail.model.entity.PromiseDay;
import com.weltetia.cleanmvp.engine.BaseState;
import com.weltetia.common.entity.Promise311Day;

import java.util.ArrayList;

public final class OrderDetailState2 extends BaseState
{
	/**
	 * All three flags start true and are public fields with no setters.
	 */
	public  boolean canCancel = true;
	
	public  boolean canRefund = true;
	
	public  boolean showPrice = true;
	
	
	/**
	 * Each slot is stored and returned as is by its getter and setter. The slots are
	 * package-private, so code in the same package can also set them directly.
	 */
	ConsigneeInfo traceAdapter;
	PromiseDay messageAdapter;
	NamedId priceAdapter;
	NamedId productAdapter;
	NamedId shipAdapter;
	NamedId invoiceAdapter;
	
	/**
	 * These lists are stored by reference and returned as they are; nothing here copies them.
	 */
	private ArrayList<String> countyList;
	private ArrayList<String> cityList;
	private ArrayList<Promise311Day> promiseDays;
	
	/**
	 * Public field with no accessor; it starts at zero.
	 */
	public int selectedIndex;
	
	@Override
	public void clearState( int nFlag )
	{

	}

	
	public ConsigneeInfo getTraceAdapter() {
		return traceAdapter;
	}


	public void setTraceAdapter(
			ConsigneeInfo traceAdapter) {
		this.traceAdapter = traceAdapter;
	}


	public PromiseDay getMessageAdapter() {
		return messageAdapter;
	}


	public void setMessageAdapter(
			PromiseDay messageAdapter) {
		this.messageAdapter = messageAdapter;
	}


	public NamedId getPriceAdapter() {
		return priceAdapter;
	}


	public void setPriceAdapter(
			NamedId priceAdapter) {
		this.priceAdapter = priceAdapter;
	}


	public NamedId getProductAdapter() {
		return productAdapter;
	}


	public void setProductAdapter(
			NamedId productAdapter) {
		this.productAdapter = productAdapter;
	}


	public NamedId getShipAdapter() {
		return shipAdapter;
	}


	public void setShipAdapter(NamedId shipAdapter) {
		this.shipAdapter = shipAdapter;
	}


	public NamedId getInvoiceAdapter() {
		return invoiceAdapter;
	}


	public void setInvoiceAdapter(
			NamedId invoiceAdapter) {
		this.invoiceAdapter = invoiceAdapter;
	}


	public ArrayList<String> getCountyList()
	{
		return countyList;
	}
	
	public void setCountyList(ArrayList<String> countyList)
	{
		this.countyList = countyList;
	}
	
	public ArrayList<String> getCityList()
	{
		return cityList;
	}
	
	public void setCityList(ArrayList<String> cityList)
	{
		this.cityList = cityList;
	}
	
	public ArrayList<Promise311Day> getPromiseDays() {
		return promiseDays;
	}


	public void setPromiseDays(ArrayList<Promise311Day> promiseDays) {
		this.promiseDays = promiseDays;
	}

}
