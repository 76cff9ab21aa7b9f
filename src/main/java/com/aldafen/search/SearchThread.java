/*
 * Background loop that keeps calling the searcher's collectDevices with one shared list while its
 * searching flag is true; collectDevices itself sleeps between rounds.
 */
package com.aldafen.search;

import java.util.List;

final class SearchThread extends Thread {
    private final List deviceList;
	@Override
	public void run() {
		// collect devices until searching is stopped
		while (this.aldaFenSearcher.searching) {
			this.aldaFenSearcher.collectDevices(deviceList);
		}
	}

	SearchThread(AldaFenSearcher aldaFenSearcher, List list) {
		super();
		this.aldaFenSearcher = aldaFenSearcher;
        this.deviceList = list;
	}
    private final AldaFenSearcher aldaFenSearcher;

}
