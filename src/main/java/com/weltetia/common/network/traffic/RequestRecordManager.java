/*
 * Buffers request stats and folds them into per-type stores. Each type has an in-memory map capped
 * at 50 entries, mirrored in a table from RequestInfoDb, plus running byte totals kept in
 * preferences. enqueue hands each stat to a single worker thread, RecordEnqueueTask batches the
 * stats, and processQueue merges a batch into the maps, the tables and the totals. getRecords
 * reads back from the tables, and clearAll empties the tables and maps but not the pending queue.
 */
package com.weltetia.common.network.traffic;

import android.database.sqlite.SQLiteDatabase;

import com.jd.framework.network.StatsReporter;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DBHelperUtil;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RequestRecordManager {
    public static final String TAG = RequestRecordManager.class.getSimpleName();
    /**
     * One thread runs every RecordEnqueueTask, so batches are processed one at a time.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(1);
    private HashMap<String, StatsReporter.Stat> networkRecords = new HashMap<>();
    private HashMap<String, StatsReporter.Stat> imageRecords = new HashMap<>();

    Deque<StatsReporter.Stat> pendingRecords = new ArrayDeque<>();

    public void enqueue(StatsReporter.Stat record) {
        executorService.execute(new RecordEnqueueTask(this, record));
    }

    final void processQueue() {
        long total = 0;
        long imageTotal = 0;
        if (Log.D) {
            Log.d(TAG, "start handle records");
        }
        // Handled entries are removed as the loop goes, so an early return leaves only the
        // unhandled ones queued.
        Iterator iterator = pendingRecords.iterator();
        while (iterator.hasNext()) {
            StatsReporter.Stat entry = (StatsReporter.Stat) iterator.next();

            RequestRecordTable table = RequestInfoDb.getInstance().getTable(entry.type);


            // The table is checked and created on demand when it does not report itself created.
            // The database is closed in finally, even on the early return.
            if (!table.isCreated()) {
                try {
                    SQLiteDatabase db = DBHelperUtil.getDatabase();
                    if (!RequestInfoDb.getInstance().tableExists(db, table.getTableName())) {
                        table.create(db);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Returning here leaves this entry and the rest queued, and saves the totals
                    // of the entries already handled. The next batch counts the rest from the queue.
                    accumulateTotals(new String[]{"total_network_flow_data", "total_image_flow_data"}, new long[]{total, imageTotal});
                    return;
                } finally {
                    DBHelperUtil.closeDatabase();
                }
            }

            // Totals are added before the map work, so an entry counts toward the bytes even if it
            // is not kept below. For example, size 300 with count 2 adds 600.
            if (entry.type == 0) {
                total += entry.streamSize * entry.requestCount;
            } else {
                imageTotal += entry.streamSize * entry.requestCount;
            }

            // records are keyed by url and stream size
            String url = entry.url + "@@" + String.valueOf(entry.streamSize);
            HashMap<String, StatsReporter.Stat> eachRecords = recordsByType(entry.type);
            if (eachRecords.containsKey(url)) {
                if (Log.D) {
                    Log.d(TAG, "duplicate request : " + url);
                }
                // The stored entry's count goes up by one, and the new entry takes that count and
                // replaces it. For example, a stored count of 3 gives the new entry a count of 4.
                // updateRecord with no old entry matches the row by the new entry's url and size.
                StatsReporter.Stat value = eachRecords.get(url);
                entry.requestCount = (value.requestCount += 1);
                eachRecords.put(url, entry);
                table.updateRecord(null, entry);
            } else {
                // Below the cap of 50, the entry is simply added to the map and inserted into the
                // table.
                if (eachRecords.size() < 50) {
                    if (Log.D) {
                        Log.d(TAG, "insert to the database.");
                    }
                    eachRecords.put(url, entry);
                    table.insertRecord(entry);
                } else {
                    // At the cap, the heaviest entry by requestCount times streamSize is replaced
                    // only when the new entry's product is larger, and its table row is
                    // overwritten in place, so no row is added. For example, with a heaviest entry
                    // of 500, a new entry of 600 replaces it and a new entry of 400 is dropped.
                    List<Map.Entry<String, StatsReporter.Stat>> list = new ArrayList<>(eachRecords.entrySet());
                    Collections.sort(list, new RecordEntryComparator(this));
                    Map.Entry<String, StatsReporter.Stat> lastElement = list.get(list.size() - 1);
                    if (entry.requestCount * entry.streamSize > lastElement.getValue().requestCount * lastElement.getValue().streamSize) {
                        if (Log.D) {
                            Log.d(TAG, "update the database.");
                        }
                        eachRecords.remove(lastElement.getKey());
                        eachRecords.put(url, entry);
                        table.updateRecord(lastElement.getValue(), entry);
                    }
                }
            }
            iterator.remove();
        }
        // Saves the batch sums added onto the stored totals.
        accumulateTotals(new String[]{"total_network_flow_data", "total_image_flow_data"}, new long[]{total, imageTotal});

    }

    /**
     * Reads the two stored totals and adds them to value[0] and value[1] before saving; for
     * example, a stored network total of 1000 plus a batch of 300 saves 1300. A missing preference
     * store throws IllegalStateException out of processQueue.
     */
    private void accumulateTotals(String[] key, long[] value) {
        if (key.length == value.length || value.length >= 2) {
            long lastFlow = TrafficFlowManager.loadLong("total_network_flow_data");
            long lastImageFlow = TrafficFlowManager.loadLong("total_image_flow_data");
            value[0] += lastFlow;
            value[1] += lastImageFlow;
            TrafficFlowManager.saveLongs(key, value);
        }
    }


    private HashMap<String, StatsReporter.Stat> recordsByType(int type) {
        if (type == 0) {
            return networkRecords;
        } else {
            return imageRecords;
        }
    }

    public void clearAll() {
        RequestInfoDb.getInstance().clearTables();
        networkRecords.clear();
        imageRecords.clear();
    }

    /**
     * Reads from the table rather than the maps, ordered by trafficFlow descending as queryRecords
     * does.
     */
    public List<StatsReporter.Stat> getRecords(int type) {
        RequestRecordTable table = RequestInfoDb.getInstance().getTable(type);
        List<StatsReporter.Stat> entries = table.queryRecords();
        return entries;
    }
}
