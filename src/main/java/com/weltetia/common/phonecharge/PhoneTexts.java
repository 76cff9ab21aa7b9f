package com.weltetia.common.phonecharge;

/**
 * One text line of an order's ware: a label (name) and its value (msg). encryType "1" means msg
 * is encrypted with the second key.
 */
public class PhoneTexts {
	public String name;
	public String msg;
	public String encryType;
}
