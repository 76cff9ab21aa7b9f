/*
 * Static holders for state shared by ScanController, ScanLoop and WifiHelper: ports and sockets
 * per channel, the 512-byte receive buffer whose first receivedLength bytes hold the latest
 * packet, and a 32-slot device table.
 */
package com.d.a;

import java.net.DatagramSocket;
import java.net.MulticastSocket;

public final class SocketConfig {

	public SocketConfig() { }
	
	public static final class ReceiveState {
		public static int receivedLength;
		public static DatagramSocket receiveSocket;
		public static byte[] receiveBuffer = new byte[512];
		public static int listenPort;
		public static int sendPort;
	}

	public static final class BroadcastState {
		public static int replyPort;
		public static int broadcastPort;
		public static DatagramSocket broadcastSocket;
	}

	public static final class MulticastState {
		public static MulticastSocket multicastSocket;
		public static int multicastPort;
		public static int multicastReplyPort;
	}

	public static final class DeviceTable {
		/**
		 * Counts the filled slots and is also the index of the next free one.
		 */
		public static int deviceCount = 0;
		public static byte[][] macBytes = new byte[32][6];
		public static String [] macs = new String[32];
		public static byte[][] ipBytes = new byte[32][4];
		public static String [] ips = new String[32];
		public static byte[][] nameBytes = new byte[32][64];
		public static String [] names = new String[32];
	}
}
