/*
 * Starts a UDP device scan and exposes its results. start() creates the helpers, sets the
 * broadcast, multicast and receive ports in SocketConfig, binds the receive socket, clears the
 * shared device table and launches a ScanLoop thread that fills the table. Callers read the table
 * through the static getDeviceCount and collectDevices.
 */
package com.d.a;

import android.content.Context;
import android.os.Handler;

import com.d.a.SocketConfig.BroadcastState;
import com.d.a.SocketConfig.DeviceTable;
import com.d.a.SocketConfig.MulticastState;
import com.d.a.SocketConfig.ReceiveState;

import java.io.IOException;
import java.net.DatagramSocket;
import java.net.MulticastSocket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public final class ScanController {
	
	public static int getPort() {
		return ScanController.port;
	}

	public static int port = 0;
	private WifiHelper wifiHelper;
	private Thread scanThread;
	ScanProtocol scanner;
	public Handler handler;
	boolean running;
	
	public final void setContext(Context context) {
        // wifiHelper is created only in openSockets, so start() has to run before this.
        this.wifiHelper.init(context);
    }


	public final int getIpAddress() {
		return wifiHelper.getIpAddress();
	}


	private int openSockets() {
		wifiHelper = new WifiHelper();
		scanner = new UdpScanner();

		// Broadcast
        BroadcastState.broadcastPort = 18864;
        BroadcastState.replyPort = 18864;
        try {
			BroadcastState.broadcastSocket = new DatagramSocket(BroadcastState.broadcastPort);
		} catch (IOException e1) {
			e1.printStackTrace();
			System.out.printf("Broadcast Socket Create Error");
		} 
        
        // Multicast
        MulticastState.multicastPort = 8863;
        MulticastState.multicastReplyPort = 18864;
        try {
			MulticastState.multicastSocket = new MulticastSocket(
				MulticastState.multicastPort);
		} catch (IOException e1) {
			e1.printStackTrace();
			System.out.printf("Multicast Socket Create Error");
		}
        
        ReceiveState.listenPort = 8864;
        ReceiveState.sendPort = 8864;
        
        port = 8864;
        // Try ports from 8864 upwards until the receive socket can be bound
        for (int i=0; i<100; i+=2) {
	        if (WifiHelper.openSocket()) break;
	
	        ReceiveState.listenPort = 8864 + i;
	        ReceiveState.sendPort = 8864 + i;
	        
	        port = 8864 + i;
        }
        
        return 0;
	}


	/**
	 * Zeroes the byte buffers, swaps in fresh all-null string arrays and sets the count to zero,
	 * so ScanLoop's name match starts empty.
	 */
	public final void resetTable() {
		DeviceTable.deviceCount = 0;
		for (int i = 0; i < 32; ++i) {
			Arrays.fill(DeviceTable.macBytes[i], (byte)0x00);
			Arrays.fill(DeviceTable.ipBytes[i], (byte)0x00);
			Arrays.fill(DeviceTable.nameBytes[i], (byte)0x00);
		}
		DeviceTable.deviceCount = 0;
		
		DeviceTable.macs = new String[32];
		DeviceTable.ips = new String[32];
		DeviceTable.names = new String[32];
		
		scanner.fillPayload();
		
	}


	/**
	 * openSockets must come first because it creates scanner, which resetTable uses; running must
	 * be true before the thread starts or ScanLoop exits at once.
	 */
	public final void start() {
		this.openSockets();
		this.resetTable();
		running = true;
		this.scanThread = (new Thread(new ScanLoop(this)));
		scanThread.start();
	}


	// 获取扫描结果主机个数
    public static int getDeviceCount() {
        return DeviceTable.deviceCount;
    }
    
    
    // 获得扫描结果
    public static int collectDevices(List<HashMap<String, String>> l) {
        // Appends one map per stored device without clearing the list, and always returns 0.
        for (int i = 0; i < DeviceTable.deviceCount; ++i) {
            HashMap<String, String> host = new HashMap<String, String>();
            host.put("Name", DeviceTable.names[i]);
            host.put("IP", DeviceTable.ips[i]);
            host.put("MAC", DeviceTable.macs[i]);
            l.add(host);
        }
       return 0;
    }

}
