/*
 * Message event that carries its code plus either a payload object, or two integer arguments with
 * an optional flag, depending on the constructor used; fields a constructor does not set keep
 * their defaults of null, zero and false.
 */
package com.weltetia.app.mall.home.floor.event;

import com.weltetia.cleanmvp.common.BaseEvent;

public class FloorEvent extends BaseEvent {

	protected Object data = null;
	private int arg1;
	private int arg2;
	private boolean flag;

	public FloorEvent(String messageCode) {
		super(messageCode);
	}

	public FloorEvent(String messageCode, int arg1, int arg2) {
		super(messageCode);
		this.arg1 = arg1;
		this.arg2 = arg2;
	}

	public FloorEvent(String messageCode, int arg1, int arg2, boolean flag) {
		super(messageCode);
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.flag = flag;
	}

	public FloorEvent(String messageCode, Object data) {
		super(messageCode);
		this.data = data;

	}

	public Object getData() {
		return data;
	}

	public int getArg1() {
		return arg1;
	}

	public int getArg2() {
		return arg2;
	}

	public boolean isFlag() {
		return flag;
	}
}
