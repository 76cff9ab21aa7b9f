/*
 * Holds a start-image setup of countdown, display time, skip flag, type and image list, set once
 * by the constructor and read through getters.
 */
package com.weltetia.app.mall.ad;

import java.util.ArrayList;

public final class StartImageConfig {
	private int countdown;
	private int time;
	private int type;
	private int ynSkip;
	
	private ArrayList<AdStartImage> images;
	
	/**
	 * ynSkip comes before type here, unlike the field order, so callers must pass arguments in
	 * this order.
	 */
	public StartImageConfig(int countdown, int time, int ynSkip, int type, ArrayList<AdStartImage> images){
		this.countdown = countdown;
		this.time = time;
		this.ynSkip = ynSkip;
		this.type = type;
		this.images = images;
	}

	public int getCountdown() {
		return countdown;
	}

	public int getTime() {
		return time;
	}

	public int getYnSkip() {
		return ynSkip;
	}

	public int getType() {
		return type;
	}

	public ArrayList<AdStartImage> getImages() {
		return images;
	}
}
