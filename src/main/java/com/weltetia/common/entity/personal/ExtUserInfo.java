/*
 * Mutable public-field data holder; unlike its sibling entities, it is not Serializable.
 */
package com.weltetia.common.entity.personal;

public class ExtUserInfo {

	public double value;
	public boolean isOpen;
	public String message;
	public String subTitle;
	public String functionId;
	public int useNumber;
	public String grayTest;
	public boolean hasRedDot;
}
