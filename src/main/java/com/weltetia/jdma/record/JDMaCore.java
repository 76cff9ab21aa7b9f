/*
 * Declares the recording core's contract, keyed by business type (0 exception, 1 statistic). For
 * each type it buffers records, keeps a running record count, holds a report strategy and controls
 * uploading; implementations start with init, take records through reqRecord and shut down with
 * destroy.
 */
package com.weltetia.jdma.record;

import android.content.Context;

import com.weltetia.jdma.broadcast.UserChangedListener;
import com.weltetia.jdma.model.RecordModel;
import com.weltetia.jdma.model.ReportStrategyModel;

import java.util.HashMap;
import java.util.Vector;

public interface JDMaCore {
    /**
     * Type codes are used directly as array and vector indexes, and as handler message codes in
     * JDMaDbImpl.
     */
    public static final int RECORD_TYPE_EX = 0x00;
    public static final int RECORD_TYPE_STATIS = 0x01;
    /**
     * Number of business types; valid type indexes run from 0 to RECORD_TYPE_MAX - 1, and per-type
     * arrays have this many slots.
     */
    public static final int RECORD_TYPE_MAX = 0x02;

    public void init(Context context);

    public ReportStrategyModel updateReportStrategy(String strateyFromServer, int bussinessType);

    public ReportStrategyModel getStrategyByType(int type);

    public Vector<RecordModel> getVecByType(int type);

    public void reqRecord(HashMap<String, String> maps, int bussinessType);

    public void destroy();

    public long updateRecordNumFromBroadCast(int size, long reportedRecordCount);

    public long updateRecordNumFromDB(int bussinessType);

    public ReportStrategyModel getStratege(int bussinessType);

    public void judgeLimitAndSendMessage(int bussinessType);

    public long incrementRecordNum(int bussinessType);

    public long decreaseRecordNum(int bussinessType, long reportedRecordCount);

    public void getDataCountByType(int type);

    public long getRecordNumByType(int type);

    public void openUnWifiReport();

    public void closeUnWifiReport();

    public long getCurrentLocalCount(int type);

    public void aligningCurrentLocalCount(int type);

    public void setUserChangedListener(UserChangedListener listener);

    public UserChangedListener getUserChangedListener();
}
