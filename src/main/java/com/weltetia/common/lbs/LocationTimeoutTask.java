/*
 * Timer task for a location attempt that takes too long. It stops updates through the LocManager
 * singleton. If nothing has reported yet and a product query was wanted, it queries with -1.0
 * coordinates.
 */
package com.weltetia.common.lbs;

import com.weltetia.corelib.utils.Log;

import java.util.TimerTask;

class LocationTimeoutTask extends TimerTask {

		final LocManager locManager;
		final boolean needProductQuery;

		LocationTimeoutTask(LocManager locManager, boolean needProductQuery) {
			this.locManager = locManager;
			this.needProductQuery = needProductQuery;
		}


		@Override
		public void run() {
			if(Log.D) {
				Log.d("LocManager", " startLocationService -->> gps auto off  ");
			  }
			LocManager.getInstance().removeUpdateLocation();
			if (!locManager.isCallback && needProductQuery){
				locManager.productInfoUtil.queryProductInfo(locManager.mContext, -1.0, -1.0);
			}
		}

	};
