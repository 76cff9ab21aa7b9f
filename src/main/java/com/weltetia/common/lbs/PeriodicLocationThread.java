/*
 * Background loop that runs location every 30 minutes (1,800,000 ms) while canRunService is set,
 * and saves each result through LocationInfoSaver. It leaves the loop when
 * LocManager.needStopLocationTask is seen at the top of a pass.
 */
package com.weltetia.common.lbs;

import com.weltetia.corelib.utils.Log;

class PeriodicLocationThread extends Thread {

		final LocManager locManager;

		PeriodicLocationThread(LocManager locManager){
			this.locManager = locManager;
		}

		@Override
		public void run() {
			setName("LocManager");
			int count = 0;
			while (true) {

				if(Log.D) {
					Log.d("LocManager", " canRunService -->> flag " + locManager.canRunService);
				  }

				if (LocManager.needStopLocationTask) {// 不需要定位服务
					break;
				}
				if (locManager.canRunService) {
					if(Log.D) {
						Log.d("LocManager", " startLocationService -->> location count: " + ++count);
					  }
					locManager.queryInfoByLocation(new LocationInfoSaver(this));
				}

				try {
					if(Log.D) {
						Log.d("LocManager", " startLocationService -->> location count: " + count + "等待下次定位 sleep");
					  }
					sleep(1800000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}
