/*
 * Serializable holder pairing an ArrayList of HomeConfig entries with a long clientQueryTime.
 */
package com.weltetia.common.entity.personal;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeMoreResponse implements Serializable {

	public ArrayList<HomeConfig> jdHomeMore;

	public long clientQueryTime;

}
