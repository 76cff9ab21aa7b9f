/*
 * Scanner that reads through WifiHelper's shared receive socket, with the tag string's bytes as
 * its payload.
 */
package com.d.a;

public final class UdpScanner extends ScanProtocol {
	
	protected WifiHelper wifiHelper = new WifiHelper();

	@Override
	public final void fillPayload() {
        payload = tag.getBytes();
    }
	
    @Override
    public final boolean receive() {
		return WifiHelper.receivePacket();
    }
    
}
