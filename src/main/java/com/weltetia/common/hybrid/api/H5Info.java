/*
 * Mutable record of five public fields with no methods or checks.
 */
package com.weltetia.common.hybrid.api;

public class H5Info {

	public String h5Action;
	public String h5Version;

	public String zipPath;
	public String signature;
	public boolean cryped;
}
