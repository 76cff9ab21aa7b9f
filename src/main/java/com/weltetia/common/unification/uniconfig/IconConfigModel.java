/*
 * Holds one icon entry's id, url and path strings, each initialized so none is null.
 */
package com.weltetia.common.unification.uniconfig;

public class IconConfigModel {
	public String id = "";
	public String url = "";
	public String path = "";
}
