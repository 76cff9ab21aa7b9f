/*
 * Runs on the scan thread, receiving datagrams while the controller's running flag is true and
 * recording each new device in the shared DeviceTable. Each packet is copied from ReceiveState and
 * parsed as name;ip;mac.
 */
package com.d.a;

import com.d.a.SocketConfig.DeviceTable;
import com.d.a.SocketConfig.ReceiveState;

final class ScanLoop implements Runnable {
	
	final ScanController controller;

	ScanLoop(ScanController controller) {
		this.controller = controller;
	}
	
	@Override
	public final void run() {
		while (this.controller.running) {
        	boolean res = false;
            try { res = this.controller.scanner.receive(); } 
            catch (Exception e1) { e1.printStackTrace(); }
	        // A failed or thrown receive simply retries on the next pass.
	        if (!res) continue;
	           
            try {
                // 获取数据, 解析, 存储
                int len = ReceiveState.receivedLength;
                byte[] bytes = new byte[len];
                System.arraycopy(ReceiveState.receiveBuffer, 0, bytes, 0, len);
                
                String recString = null;
                String sn = null;
                String ip = null;
                String mac = null;
                
                if (len >= 9) {
                	recString = new String(bytes, "UTF-8");
                	String[] arr = recString.split(";");
                	  
                	if (arr != null && arr.length == 3) {
	            		sn = arr[0];
	                    ip = arr[1];
	                    mac = arr[2];
	                   
	                    System.out.println("recString sn ＝ " + sn + ", ip ＝ " + ip + ", mac ＝ " + mac);
			                
						boolean updated = false;
						// Devices are keyed by name only, so a repeat keeps its first IP and MAC.
						for (int i = 0; i<DeviceTable.deviceCount; ++i) {
							if (DeviceTable.names[i].equals(sn)) {
								updated = true;
								break;
							}
						}
						
						if (!updated) {
							// Once 32 devices are stored, further new ones are dropped.
							if (DeviceTable.deviceCount < 32) {
								DeviceTable.names[DeviceTable.deviceCount] = sn;
								DeviceTable.ips[DeviceTable.deviceCount] = ip;
				                DeviceTable.macs[DeviceTable.deviceCount] = mac;
								DeviceTable.deviceCount++;
							}
						}
                	}
                }
                // Only an exception while parsing skips this and reaches the break, ending the
                // thread.
                continue;
            } catch (Exception e) {
                e.printStackTrace();
            }
            break;
		}
	}

}
