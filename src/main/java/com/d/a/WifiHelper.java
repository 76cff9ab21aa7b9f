/*
 * Wraps the Android Wi-Fi service to read this device's address, and owns the UDP receive socket
 * kept in ReceiveState.
 */
package com.d.a;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.d.a.SocketConfig.ReceiveState;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.SocketException;

public final class WifiHelper {

	private Context context;
	private static String mac;
	private WifiManager wifiManager;
	private WifiInfo wifiInfo;


	public final void init(Context context) {
		this.context = context;
		
		this.wifiManager = (WifiManager)context.getSystemService(Context.WIFI_SERVICE);
		this.wifiInfo = wifiManager.getConnectionInfo();
		// mac stays null when no connection info is available.
		mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
	}


	public final int getIpAddress() {
		WifiInfo info = this.wifiManager.getConnectionInfo();
		// Yields 0 when connection info is unavailable; init must have run first, otherwise
		// wifiManager is null.
		int ip = (info == null) ? 0 : info.getIpAddress();
		
		return ip;
	}


	public static boolean openSocket() {
		 
		  boolean success = false;

		  try {
			// On a SocketException the earlier receiveSocket is left in place and false is
			// returned, so ScanController tries another port.
			ReceiveState.receiveSocket = new DatagramSocket(ReceiveState.listenPort);
			success = true;
	      } catch (SocketException e) {
			e.printStackTrace();
		}
	      return success;
		
	}


	public static boolean receivePacket() {
		 
		  boolean success = false;
		  DatagramPacket pkt;
		  try {
			  pkt = new DatagramPacket(ReceiveState.receiveBuffer, ReceiveState.receiveBuffer.length);
			  // Blocks until a datagram arrives and writes it over the shared buffer from offset
			  // 0; on IOException, receivedLength keeps its old value.
			  ReceiveState.receiveSocket.receive(pkt);
		  } catch (IOException e) {
			  return success;
		  } 
		  success = true;
	      ReceiveState.receivedLength = pkt.getLength();
	      return success;	  
		  
	}

}
