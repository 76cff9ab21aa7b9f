package com.aldafen.search;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.aldafen.listener.DeviceListener;
import com.aldafen.model.DeviceInfo;
import com.aldafen.view.CustomAldaFenView;
import com.wifi.config.DeviceRecord;
import com.wifi.config.WifiConfig;
import com.d.a.ScanController;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Singleton that hands WiFi credentials to the wave view and polls ScanController for found
 * devices on a SearchThread.
 */
public final class AldaFenSearcher {

	/**
	 * device list
	 */
	private static List<DeviceRecord> devices;

	private AldaFenSearcher() {
		// do nothing
	}

	public static AldaFenSearcher getInstance() {
		if (instance == null) {
			try {
				instanceLock.lock();
				if (instance == null) {
					instance = new AldaFenSearcher();
				}
			} finally {
				instanceLock.unlock();
			}
		}

		return instance;
	}

	/**
	 * to init searcher.
	 *
	 * @param context
	 *            context.
	 * @param deviceListener
	 *            device listener.
	 * @param aldaFenView
	 *            light wave view.
	 */
	public void init(final Context context,
			final DeviceListener deviceListener,
			final CustomAldaFenView aldaFenView) {
		// Resets the shared five-slot device list before the scanner starts.
		initDevices();
		this.listener = deviceListener;
		this.aldaFenView = aldaFenView;
		scanner.start();
		scanner.handler = new MessageHandler();
		scanner.setContext(context);
	}

	/**
	 * to start searching.
	 *
	 * @param ssid
	 *            Wifi name
	 * @param password
	 *            Wifi password
	 * @return result code, -1 if no IP address was obtained.
	 */
	public int startSearch(final String ssid, final String password) {

		this.status = SearchStatus.startStatus;

		// init parameters
		int ipValue = 0;
		int timeout = 200;

		// Credentials are stored in static WifiConfig fields, shared by every caller.
		WifiConfig.password = password;
		WifiConfig.ssid = ssid;

		// get IP
		ipValue = scanner.getIpAddress();
		// Polls up to 200 more times with no delay. If the address stays 0, the result is -1 and
		// no wave is started.
		while (timeout > 0 && ipValue == 0) {
			ipValue = scanner.getIpAddress();
			timeout--;
		}

		int result = 0;
		if (ipValue == 0) {
			result = -1;
		} else {
			scanner.resetTable();
			int port = ScanController.getPort();

			// start sending
			String ipAddress = Integer.toHexString(ipValue);
			// toHexString drops leading zeros, so a 7-digit positive value is padded to 8.
			// Example: 0x0101A8C0 gives "101a8c0", padded to "0101a8c0", which hexToIp turns into
			// 192.168.1.1.
			if (ipValue > 0 && ipAddress.length() > 1) {
				if (ipAddress.length() < 8) {
					ipAddress = "0" + ipAddress;
				}
				ipAddress = hexToIp(ipAddress);
			} else if (ipValue < 0 && ipAddress.length() > 1) {
				ipAddress = hexToIp(ipAddress);
			}
			result = aldaFenView.startTransmission(ssid, password, ipAddress, port);
		}

		List<DeviceInfo> parsedDevice = new ArrayList<DeviceInfo>();
		// starting SearchThread to update device list
		if (!searching) {
			searching = true;
			new SearchThread(this, parsedDevice).start();
		}

		return result;
	}

	/**
	 * to stop searching.
	 */
	public void stopSearch() {

		// Only clears the flag. The running thread exits after its current pass, which ends with a
		// 5 s sleep.
		this.status = SearchStatus.stopStatus;

		/**
		 * when searching latest device, abort.
		 */
		searching = false;

	}

	/**
	 * to collect device from list and parse.
	 * 
	 * @param parsedDevice
	 *            device list.
	 */
	synchronized void collectDevices(final List<DeviceInfo> parsedDevice) {
		List<HashMap<String, String>> devList = new ArrayList<HashMap<String, String>>();
		//collect devices list
		int itemNum = ScanController.getDeviceCount();
		
		System.out.println("itemNum = " + itemNum);
		if (itemNum > 0) {

			ScanController.collectDevices(devList);
			deviceLock.lock();
			// add device to list
			int valSize = devList.size();
			if (valSize > 0) {
				for (int j = 0; j < valSize; j++) {
					if (!devList.get(j).get("IP").toString().equals("0.0.0.0")) {
						devices.get(j).setState(1);

						if (devList.get(j).get("Name") != null) {
							String devName = devList.get(j).get("Name");
							devices.get(j).setName(devName);
						}

						String macAddress = devList.get(j).get("MAC");
						devices.get(j).setMac(macAddress);

						String ipAddress = devList.get(j).get("IP");
						devices.get(j).setIp(ipAddress);
					}
				}
			}

			deviceLock.unlock();
		}

		System.out.println("\u641c\u7d22\u4e2d ...");
		// get device from list, parse
		for (int k = 0; k < devices.size(); k++) {
			DeviceRecord dev = devices.get(k);
			String mac = dev.getMac();
			String devName = dev.getName();

			// Only slots with both a MAC and a name are reported. The listener gets the growing
			// list after each addition, and the first hit ends searching.
			if (mac == null || mac.length() == 0 || devName == null
					|| devName.length() == 0) {

			} else {
				DeviceInfo devInfo = new DeviceInfo();
				devInfo.setMac(mac);
				devInfo.setName(devName);
				parsedDevice.add(devInfo);
				System.out.println("\u641c\u7d22\u4e2d\u5230\u65b0\u8bbe\u5907\u3002\u3002\u3002");
				if (parsedDevice.size() > 0) {
					System.out.println("\u641c\u7d22\u4e2d\u5230\u65b0\u8bbe\u5907");
					listener.onDevicesFound(parsedDevice);
					// when find out device, stop searching
					searching = false;
				}
			}
		}
		// Each pass starts over with five fresh slots and an empty result list, then waits 5 s.
		devices.clear();
		initDevices();
		parsedDevice.clear();
		// sleep 5 seconds
		try {
			Thread.sleep(5000L);
		} catch (InterruptedException e) {

			e.printStackTrace();
		}

	}

	/**
	 * to init devices. create 5 new devices.
	 */
	private static void initDevices() {
		// Replaces the static list with five blank records, each in state 1.
		devices = new ArrayList<DeviceRecord>(5);
		for (int i = 0; i < 5; i++) {
			DeviceRecord dev = new DeviceRecord();
			dev.setState(1);
			dev.setName("");
			dev.setIp("");
			dev.setMac("");
			dev.setData(null);
			dev.setSelected(false);
			devices.add(i, dev);
		}
	}

	private static AldaFenSearcher instance = null;

	private static Lock instanceLock = new ReentrantLock();

	/**
	 * scan controller
	 */
	private ScanController scanner = new ScanController();

	/**
	 * device listener
	 */
	private DeviceListener listener;

	/**
	 * view
	 */
	private CustomAldaFenView aldaFenView;

	/**
	 * searching status
	 */
	boolean searching = false;

	/**
	 * status
	 */
	private SearchStatus status = SearchStatus.defaultStatus;

	/**
	 * device lock
	 */
	private Lock deviceLock = new ReentrantLock();

	/**
	 * search status enum
	 *
	 */
	public static enum SearchStatus {
		defaultStatus, startStatus, stopStatus;
	}

	@SuppressLint("HandlerLeak")
	private final class MessageHandler extends Handler {
		@Override
		public void handleMessage(final Message msg) {
			switch (msg.what) {
			case 1:
				WifiConfig.receive((byte[]) msg.obj);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * to set status to started.
	 */
	public void restart() {
		// Changes the status only; no search thread is started.
		this.status = SearchStatus.startStatus;
	}

	public SearchStatus getStatus() {
		return this.status;
	}

	/**
	 * to translate hex code to IP address.
	 *
	 * @param hex
	 *            hex string.
	 * @return IP address
	 */
	private static String hexToIp(final String hex) {
		// Needs at least 8 hex digits. The lowest byte becomes the first octet.
		String segment1 = hex.substring(6, 8);
		String segment2 = hex.substring(4, 6);
		String segment3 = hex.substring(2, 4);
		String segment4 = hex.substring(0, 2);

		int t1 = Integer.valueOf(segment1, 16);
		int t2 = Integer.valueOf(segment2, 16);
		int t3 = Integer.valueOf(segment3, 16);
		int t4 = Integer.valueOf(segment4, 16);

		return t1 + "." + t2 + "." + t3 + "." + t4;

	}
}
