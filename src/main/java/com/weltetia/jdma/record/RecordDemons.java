/*
 * Moves queued records from memory into database tables on a background thread, taking turns over
 * two record types: index 0 goes to the "exception" table and index 1 to the "statistic" table. On
 * each turn it takes the newest entry from that type's vector in mCore, writes it with the core's
 * current count, raises the count and asks the core to check its limit. When both types are found
 * empty, it waits on its own monitor. The loop ends on stopThread or when mCore returns no vector.
 */
package com.weltetia.jdma.record;

import android.content.Context;

import com.weltetia.jdma.common.utils.CommonUtil;
import com.weltetia.jdma.db.DBCore;
import com.weltetia.jdma.model.RecordModel;

import java.util.Vector;

public class RecordDemons implements Runnable{
	private volatile boolean stopThreadFlag = false; 
	private final DBCore mDBManager;	
	/**
	 * Indexed by the same idx as mCore's vectors and emptyFlag, so entry i names the table for
	 * type i.
	 */
	private String dbNames[] = {	"exception",
										"statistic"};
	private JDMaCore mCore;
	/**
	 * One flag per type, set when that type's vector was empty on its turn; the waiting branch
	 * needs every flag set.
	 */
	boolean emptyFlag[] = {	false,
							false};
	
	RecordDemons(DBCore dbMgr,JDMaCore core,Context context){
		mDBManager = dbMgr;
		mCore = core;		
	}
	
	@Override
	public void run() {
		RecordModel item;
		Vector<RecordModel> vec;
		int vecSize = 0,size;
		int idx = 0;		
		while(!stopThreadFlag) {
			if ((vec = mCore.getVecByType(idx)) == null) {
				stopThreadFlag = true;
				continue;
			}
			// Holding the vector's lock keeps size, get and remove together as one step for any
			// producer that also locks it.
			synchronized(vec) {
				size = vec.size(); 
				if(size > 0) {
					emptyFlag[idx] = false;
					vecSize = size;
					// The last element is taken and removed, so records are stored newest first.
					item = vec.get(vecSize - 1);
					long num = mCore.getRecordNumByType(idx);
					CommonUtil.commonUtilLog("JDMASDK","[db] add record:" + item.getRecordJsonData());
					mDBManager.record(dbNames[idx], item,num);
					mCore.incrementRecordNum(idx);
					vec.remove(vecSize - 1);
					mCore.judgeLimitAndSendMessage(idx);
				}
			}
			if (size <= 0) {
				emptyFlag[idx] = true;
				int emptyNum = 0;
				// Stops at the first type not yet seen empty; with two types, only {true, true}
				// reaches emptyNum 1, where the wait branch runs.
				for (emptyNum = 0;emptyNum < emptyFlag.length;emptyNum++) {
					if (!emptyFlag[emptyNum]) {
						break;
					}
					if ((emptyNum + 1) >= emptyFlag.length) {
						synchronized (this) {
							try {
								// Flags are cleared before waiting so that, after waking, each
								// type needs a fresh empty turn before the next wait.
								clearEmptyFlag();
								// Rechecks the queues under the lock so that a record added after
								// the empty turns does not cause a wait.
								if (!stopThreadFlag && !hasPendingRecord()) {
									wait();
								}
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
			idx = (idx + 1) % emptyFlag.length;
		}
	}
	private boolean hasPendingRecord() {
		for (int i = 0;i < emptyFlag.length;i++) {
			Vector<RecordModel> v = mCore.getVecByType(i);
			if (v != null && v.size() > 0) {
				return true;
			}
		}
		return false;
	}
	private void clearEmptyFlag() {
		for (int i = 0;i < emptyFlag.length;i++) {
			emptyFlag[i] = false;
		}
	}
	public void stopThread() {
		this.stopThreadFlag = true;
	}

}
