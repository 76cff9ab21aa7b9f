/*
 * Holds one price option, jdPrice as a long and facePrice as a string, plus a boolean flag, each
 * with a setter.
 */
package com.weltetia.common.phonecharge;

public class SkuList {
	public long jdPrice;
	public String facePrice;
	public boolean flag;
	public void setFacePrice(String facePrice) {
		this.facePrice = facePrice;
	}
	public void setJdPrice(long jdPrice) {
		this.jdPrice = jdPrice;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	
}
