/*
 * Keeps the current flight filter rules as five strings in one shared instance. Each setter logs
 * the new rule and stores it. reset clears all five to empty strings through those same setters,
 * so every clearing is logged too.
 */
package com.weltetia.common.jdtravel.flight;

import com.weltetia.corelib.utils.Log;

/**
 * 过滤规则
 */
public final class FilterParam {
	
	private static FilterParam instance;
	
	private FilterParam() {
		
	}

	/**
	 * Creates the instance on first use; later calls return the same object, so rules set by one
	 * caller are seen by every other caller until reset.
	 */
	public static FilterParam getInstance() {
		
		if (instance == null) {
			instance = new FilterParam();
		}
		
		return instance;
	}

	private String airLineRules = "";//航空公司的过滤规则
	
	private String arrAirPortRules = "";//到达机场的过滤规则
	
	private String depAirPortRules = "";//起飞机场的过滤规则
	
	private String depTimeRules = "";//时间范围的过滤规则
	
	private String planeStyleRules="";//大小类型的过滤规则
	
	public final String getArrAirPortRules() {
		return arrAirPortRules;
	}
	public final void setArrAirPortRules(String arrAirPortRules) {
		Log.i("FilterParam", "arrAirPortRules = " + arrAirPortRules);
		this.arrAirPortRules = arrAirPortRules;
	}
	public final String getDepAirPortRules() {
		return depAirPortRules;
	}
	public final void setDepAirPortRules(String depAirPortRules) {
		Log.i("FilterParam", "depAirPortRules = " + depAirPortRules);
		this.depAirPortRules = depAirPortRules;
	}
	public final String getDepTimeRules() {
		return depTimeRules;
	}
	public final void setDepTimeRules(String depTimeRules) {
		Log.i("FilterParam", "depTimeRules = " + depTimeRules);
		this.depTimeRules = depTimeRules;
	}

	public final String getPlaneStyleRules() {
		return planeStyleRules;
	}

	public final void setPlaneStyleRules(String planeStyleRules) {
		Log.i("FilterParam", "planeStyleRules = " + planeStyleRules);
		this.planeStyleRules = planeStyleRules;
	}
	
	public final String getAirLineRules() {
		return airLineRules;
	}
	public final void setAirLineRules(String airLineRules) {
		Log.i("FilterParam", "airLineRules = " + airLineRules);
		this.airLineRules = airLineRules;
	}
	/**
	 * Call before applying a new set of filters; any rule not set afterwards stays empty.
	 */
	public final void reset() {
		this.setAirLineRules("");
		this.setDepAirPortRules("");
		this.setArrAirPortRules("");
		this.setDepTimeRules("");
		this.setPlaneStyleRules("");
	}

	@Override
	public final String toString() {
		return  "airlineRules = " + airLineRules + "  depAirPortRules = " + depAirPortRules + "  arrAirPortRules = " + arrAirPortRules + "  depTimeRules = " + depTimeRules + "  planeStyleRules = " + planeStyleRules;
	}

}
