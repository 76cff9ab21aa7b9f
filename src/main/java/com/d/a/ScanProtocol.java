/*
 * Base for scanners, holding shared payload bytes and both operations ScanController uses.
 */
package com.d.a;

public abstract class ScanProtocol {

	protected static String tag = "sc_udp";
	protected static byte[] payload = new byte[32];
	
	protected abstract void fillPayload();
	protected abstract boolean receive();
	
}
