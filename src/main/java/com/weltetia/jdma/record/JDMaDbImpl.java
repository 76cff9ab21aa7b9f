/*
 * Buffers analytics records per business type in in-memory vectors, wakes a RecordDemons thread to
 * drain them, keeps per-type record counts in step with the database, and runs one ReportDemon
 * upload thread per type. Callers obtain the single instance through getInstance, call init to
 * start the record thread and the report demons, then add records through reqRecord. Counts live
 * in mRecordNumList under one lock object per type; judgeLimitAndSendMessage compares them with
 * the type's strategy and posts a delayed handler message that notifies that type's demon. Report
 * results come back through the ReportCallback methods, which refresh strategies and subtract
 * uploaded counts; destroy stops the threads and releases DBCore five seconds later.
 */
package com.weltetia.jdma.record;

import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.util.SparseArray;

import com.weltetia.jdma.broadcast.UserChangeReceiver;
import com.weltetia.jdma.broadcast.UserChangedListener;
import com.weltetia.jdma.common.utils.CommonUtil;
import com.weltetia.jdma.common.utils.NetUtils;
import com.weltetia.jdma.db.DBCore;
import com.weltetia.jdma.minterface.MaInitCommonInfo;
import com.weltetia.jdma.model.ExStrategyModel;
import com.weltetia.jdma.model.RecordModel;
import com.weltetia.jdma.model.ReportStrategyModel;
import com.weltetia.jdma.model.StStrategyModel;
import com.weltetia.jdma.model.UserInfoModel;
import com.weltetia.jdma.servicereport.ExceptionReportDemon;
import com.weltetia.jdma.servicereport.ReportCallback;
import com.weltetia.jdma.servicereport.ReportDemon;
import com.weltetia.jdma.servicereport.StatisticReportDemon;

import java.util.HashMap;
import java.util.Vector;

public class JDMaDbImpl implements JDMaCore, ReportCallback {
    final String LOG_TAG = JDMaDbImpl.class.getName();
    private Context mContext;
    private DBCore mDBManager;
    private static JDMaDbImpl mInstance;
    private UserChangeReceiver userChangeReceiver;
    /**
     * Static, so the last progId passed to a constructor is what every reader sees.
     */
    public static String mProjID;
    private SparseArray<ReportStrategyModel> mStrategyList;
    private RecordDemons mRecordDemons;
    private Thread mRecordThread;

    /**
     * One vector per type, filled newest-first by reqRecord and read by the record thread.
     */
    public SparseArray<Vector<RecordModel>> recordCacheVec;
    /**
     * Indexed by type: index 0 holds the exception demon and index 1 the statistic demon, matching
     * mVecReportDemonThread.
     */
    Vector<ReportDemon> mVecReportDemon;
    Vector<Thread> mVecReportDemonThread;

    private MaInitCommonInfo mMaInitCommonInfo;

    /**
     * Per-type record counts, one slot per type; writes normally go through the matching
     * mRecordNumlocks entry.
     */
    private long[] mRecordNumList = {0, 0};
    private final Object[] mRecordNumlocks;

    private boolean isRegisterBroadCast = false;

    private UserChangedListener userChangedListener;

    /**
     * Time of the last demon wake-up per type; judgeLimitAndSendMessage spaces wake-ups at least
     * 10 s apart from these values.
     */
    public long[] mLastSendBroadCastTimeList = {0, 0};
    private boolean destroyFlag = false;

    public JDMaDbImpl(Context context, String progId, MaInitCommonInfo commonInfo) {
        destroyFlag = false;
        // The application context is kept so that the registered receiver and the demons do not
        // hold an activity; the raw context is the fallback when none is returned.
        mContext = context.getApplicationContext();
        if (null == mContext) {
            mContext = context;
        }
        mDBManager = DBCore.getInstance(context);
        mProjID = progId;
        mRecordNumlocks = new Object[RECORD_TYPE_MAX];
        for (int i = 0; i < RECORD_TYPE_MAX; i++) {
            Object object = new Object();
            mRecordNumlocks[i] = object;
        }
        recordCacheVec = new SparseArray<Vector<RecordModel>>();
        mStrategyList = new SparseArray<ReportStrategyModel>();
        Vector<RecordModel> tempVec;
        for (int i = 0; i < RECORD_TYPE_MAX; i++) {
            tempVec = new Vector<>();
            recordCacheVec.put(i, tempVec);

            // Index 0 gets exception defaults and every other index statistic defaults; the last
            // six arguments repeat the non-Wi-Fi interval and size.
            ReportStrategyModel stratege = i == 0 ? new ExStrategyModel(CommonUtil.EXCEPTION_DEFULT_WIFI_INTER, CommonUtil.EXCEPTION_DEFULT_WIFI_REPORT_SIZE, CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER, CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE, CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER, CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE, CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER, CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE) : new StStrategyModel(CommonUtil.STATISTIC_DEFULT_WIFI_INTER, CommonUtil.STATISTIC_DEFULT_WIFI_REPORT_SIZE, CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER, CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE, CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER, CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE, CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER, CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE);
            mStrategyList.put(i, stratege);
            // Seeds the count from the table's row count, so records persisted by an earlier run
            // are counted from the start.
            updateRecordNumFromDB(i);
            // Starting the clock at construction means the first triggered wake-up waits up to 10
            // s.
            mLastSendBroadCastTimeList[i] = System.currentTimeMillis();
        }

        this.mMaInitCommonInfo = commonInfo;
        registerBroadCast();
    }

    /**
     * The flag keeps the receiver from being registered twice, since both the constructor and
     * reqRecord call this.
     */
    private synchronized void registerBroadCast() {
        if (!isRegisterBroadCast) {
            userChangeReceiver = new UserChangeReceiver(this);
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("refresh_recommedData");
            mContext.registerReceiver(userChangeReceiver, intentFilter);
            isRegisterBroadCast = true;
        }
    }

    private synchronized void unRegisterBroadCast() {
        if (isRegisterBroadCast) {
            mContext.unregisterReceiver(userChangeReceiver);
            isRegisterBroadCast = false;
        }
    }

    /**
     * Lazily creates the single instance; later calls return it unchanged and ignore their
     * arguments.
     */
    public static synchronized JDMaDbImpl getInstance(Context context, String progId, MaInitCommonInfo maInitCommonInfo) {
        if (mInstance == null) {
            mInstance = new JDMaDbImpl(context, progId, maInitCommonInfo);
        }
        return mInstance;
    }

    @Override
    public void init(Context context) {
        CommonUtil.commonUtilLog(LOG_TAG, "init,pid=" + Process.myPid());
        // The record thread is created only once; a later init just rebuilds the report demons
        // through reportInit.
        if (null == mRecordDemons) {
            mRecordDemons = new RecordDemons(mDBManager, this, mContext);
            mRecordThread = new Thread(mRecordDemons);
            mRecordThread.start();
        }
        reportInit();
    }

    @Override
    public ReportStrategyModel updateReportStrategy(String strateyFromServer, int bussinessType) {
        ReportStrategyModel rsm = null;
        if (bussinessType >= 0 && bussinessType < RECORD_TYPE_MAX) {
            rsm = mStrategyList.get(bussinessType);
            if (null == rsm) {
                rsm = bussinessType == 0x00 ? new ExStrategyModel(CommonUtil.EXCEPTION_DEFULT_WIFI_INTER, CommonUtil.EXCEPTION_DEFULT_WIFI_REPORT_SIZE, CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER, CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE, CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER, CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE, CommonUtil.EXCEPTION_DEFULT_UNWIFI_INTER, CommonUtil.EXCEPTION_DEFULT_UNWIFIREPORT_SIZE) : new StStrategyModel(CommonUtil.STATISTIC_DEFULT_WIFI_INTER, CommonUtil.STATISTIC_DEFULT_WIFI_REPORT_SIZE, CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER, CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE, CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER, CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE, CommonUtil.STATISTIC_DEFULT_UNWIFI_INTER, CommonUtil.STATISTIC_DEFULT_UNWIFIREPORT_SIZE);
                mStrategyList.put(bussinessType, rsm);
            }

            rsm = mStrategyList.get(bussinessType);
            // Parsing runs only when the string differs from the one held, so repeated identical
            // server replies cost nothing.
            if (!rsm.reportStrategyStr.equals(strateyFromServer)) {
                rsm.parse(strateyFromServer);
            }
        }
        return rsm;
    }

    @Override
    public ReportStrategyModel getStrategyByType(int type) {
        ReportStrategyModel rsm = null;
        if (type >= 0 && type < RECORD_TYPE_MAX) {
            rsm = mStrategyList.get(type);
        }
        return rsm;
    }

    @Override
    public Vector<RecordModel> getVecByType(int type) {
        Vector<RecordModel> cacheVec = null;
        if (type >= 0 && type < RECORD_TYPE_MAX) {
            cacheVec = recordCacheVec.get(type);
        }
        return cacheVec;
    }

    @Override
    public void reqRecord(HashMap<String, String> maps, int bussinessType) {
        // Once destroy has run, every later record is dropped.
        if (destroyFlag) {
            return;
        }
        if (bussinessType >= 0 && bussinessType < RECORD_TYPE_MAX) {
            ReportStrategyModel rsm = mStrategyList.get(bussinessType);
            if (null == rsm || rsm.isNeedUpdate()) {
                // Restarts the record thread if destroy cleared it, so recording can resume
                // without init.
                if (null == mRecordDemons) {
                    mRecordDemons = new RecordDemons(mDBManager, this, mContext);
                    mRecordThread = new Thread(mRecordDemons);
                    mRecordThread.start();
                }
                registerBroadCast();
                RecordModel rm = new RecordModel();
                rm.setRecordJsonData(maps);

                Vector<RecordModel> vecTemp = getVecByType(bussinessType);
                synchronized (vecTemp) {
                    // The cache is capped at CACHE_LIST_SIZE (256); a record arriving when 256 are
                    // waiting is dropped without notice.
                    if (vecTemp.size() < CACHE_LIST_SIZE) {
                        CommonUtil.commonUtilLog("JDMASDK", "[vec]add record:" + maps.toString());
                        // Inserting at index 0 keeps the newest record first.
                        vecTemp.add(0, rm);
                    }
                }
                // notify requires holding the monitor; the vector lock is released first, as the
                // record thread reads the vectors while it holds the demon lock.
                synchronized (mRecordDemons) {
                    mRecordDemons.notify();
                }
            }
        }
    }

    @Override
    public void destroy() {
        CommonUtil.commonUtilLog(LOG_TAG, "destroy");
        destroyFlag = true;
        unRegisterBroadCast();
        // Pending wake-ups are removed so no demon is notified after teardown.
        mDelayGoneHandler.removeMessages(RECORD_TYPE_STATIS, null);
        mDelayGoneHandler.removeMessages(RECORD_TYPE_EX, null);

        if (null != mRecordDemons) {
            mRecordDemons.stopThread();
            synchronized (mRecordDemons) {
                try {
                    // The notify wakes a record thread waiting on the demon so it can see the stop
                    // request.
                    mRecordDemons.notify();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        if (null != recordCacheVec) {
            recordCacheVec.clear();
        }

        if (null != mStrategyList) {
            mStrategyList.clear();
        }

        mRecordDemons = null;

        // DBCore is released on the handler 5 s later, after the demons have been told to stop.
        mDelayGoneHandler.sendEmptyMessageDelayed(MSG_GONE, 5000);

        destroyReprot();
    }

    @Override
    public long updateRecordNumFromBroadCast(int size, long reportedRecordCount) {
        long recordNum = 0;
        if (size >= 0 && size < RECORD_TYPE_MAX) {
            synchronized (mRecordNumlocks[size % mRecordNumlocks.length]) {
                mRecordNumList[size] = reportedRecordCount;
            }
            recordNum = reportedRecordCount;
        }

        return recordNum;
    }

    @Override
    public long updateRecordNumFromDB(int bussinessType) {
        long tempNum = 0l;
        if (bussinessType >= 0 && bussinessType < RECORD_TYPE_MAX) {
            String tableName = CommonUtil.TABLE_NAME_LIST[bussinessType];
            synchronized (mRecordNumlocks[bussinessType % mRecordNumlocks.length]) {
                tempNum = mDBManager.queryCount(tableName);
                mRecordNumList[bussinessType] = tempNum;
            }
        }
        return tempNum;
    }

    @Override
    public long incrementRecordNum(int bussinessType) {
        long num = 0;
        if (bussinessType >= 0 && bussinessType < RECORD_TYPE_MAX) {
            synchronized (mRecordNumlocks[bussinessType % mRecordNumlocks.length]) {
                num = mRecordNumList[bussinessType] += 1;
            }
        }

        return num;
    }

    @Override
    public long decreaseRecordNum(int bussinessType, long reportedRecordCount) {
        long num = 0;
        if (bussinessType >= 0 && bussinessType < RECORD_TYPE_MAX) {
            synchronized (mRecordNumlocks[bussinessType % mRecordNumlocks.length]) {
                mRecordNumList[bussinessType] -= reportedRecordCount;
                num = mRecordNumList[bussinessType];
            }
        }

        return num;
    }

    @Override
    public ReportStrategyModel getStratege(int bussinessType) {
        return mStrategyList.get(bussinessType);
    }

    /**
     * Message code for releasing DBCore; it lies above every type code, so it cannot collide with
     * a wake-up message.
     */
    public static final int MSG_GONE = 0x3e9;

    // msg.what is the business type whose report demon is woken up; MSG_GONE releases the database
    private Handler mDelayGoneHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes 0 and 1 wake the demon of that type; any other code except MSG_GONE is
            // ignored.
            switch (msg.what) {
                case RECORD_TYPE_EX:
                case RECORD_TYPE_STATIS: {
                    try {
                        CommonUtil.commonUtilLog(LOG_TAG, "invoke Thread[bussinesstype:" + msg.what + "]");
                        // Does nothing unless reportInit finished creating both threads, so a
                        // partial setup is never indexed.
                        if (mVecReportDemon == null || mVecReportDemonThread == null || mVecReportDemonThread.size() != RECORD_TYPE_MAX) {
                            break;
                        }
                        ReportDemon demon = mVecReportDemon.get(msg.what);
                        if (demon == null) {
                            break;
                        }
                        // notify needs the demon's monitor, hence the synchronized block.
                        synchronized (demon) {
                            try {
                                demon.notify();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The wake-up time is recorded even when no demon was notified, which restarts
                    // the 10 s spacing.
                    synchronized (mLastSendBroadCastTimeList) {
                        mLastSendBroadCastTimeList[msg.what] = System.currentTimeMillis();
                    }
                }
                break;
                case MSG_GONE: {
                    CommonUtil.commonUtilLog(LOG_TAG, "DBCore.destoryInstance");
                    DBCore.destoryInstance();
                }
                break;
                default:
                    break;
            }

        }
    };

    @Override
    public void getDataCountByType(int types) {
        String tableName;
        switch (types) {
            case RECORD_TYPE_EX:
                tableName = "exception";
                break;

            default:
                tableName = "statistic";
                break;
        }
        long recordNums = mDBManager.queryCount(tableName);
        CommonUtil.commonUtilLog(LOG_TAG, "The quantity of " + tableName + " is:" + recordNums);
    }

    @Override
    public void judgeLimitAndSendMessage(int bussinessType) {
        if (bussinessType >= 0 && bussinessType < RECORD_TYPE_MAX) {
            ReportStrategyModel rsm = getStrategyByType(bussinessType);
            String netType = NetUtils.getNetworkType(mContext);
            if (null != rsm) {
                long recordNums = mRecordNumList[bussinessType];
                CommonUtil.commonUtilLog(LOG_TAG, "JudgeLimitAndSendMessage [NetType:" + netType + "][Count:" + recordNums + "]");
                if (rsm.isCountOverload(netType, recordNums) || recordNums > 0 && 0 == recordNums % 300) {
                    // At most one wake-up per type is pending at a time; later triggers wait for
                    // it.
                    if (!mDelayGoneHandler.hasMessages(bussinessType)) {
                        long currentDate = System.currentTimeMillis();
                        long lastDate = mLastSendBroadCastTimeList[bussinessType];
                        CommonUtil.commonUtilLog(LOG_TAG, "JudgeLimitAndSendMessage,judge true,[wait time:" + ((10 * 1000 - (currentDate - lastDate)) > 0 ? (10 * 1000 - (currentDate - lastDate)) : 0) + "][BussinessType:" + bussinessType + "]");
                        // The delay is whatever remains of 10 s since the last wake-up. Example:
                        // last wake-up 4000 ms ago gives 10000 - 4000 = 6000 ms; 12000 ms ago
                        // gives -2000, which becomes 0 and fires at once.
                        mDelayGoneHandler.sendEmptyMessageDelayed(bussinessType, (10 * 1000 - (currentDate - lastDate)) > 0 ? (10 * 1000 - (currentDate - lastDate)) : 0);
                    }
                } else {
                    mDelayGoneHandler.removeMessages(bussinessType);
                }
            }
        }
    }

    @Override
    public long getRecordNumByType(int bussinessType) {
        long reocrdNums = 0;
        if (bussinessType >= 0 && bussinessType < RECORD_TYPE_MAX) {
            reocrdNums = mRecordNumList[bussinessType];
        }

        return reocrdNums;
    }

    @Override
    public void openUnWifiReport() {
        // The non-Wi-Fi switch is static on ReportDemon, so it applies to every demon.
        ReportDemon.openUnWifiReport();
    }

    @Override
    public void closeUnWifiReport() {
        ReportDemon.closeUnWifiReport();
    }

    @Override
    public long getCurrentLocalCount(int type) {
        long count = 0;
        if (type >= 0 && type < RECORD_TYPE_MAX) {
            count = mRecordNumList[type];
        }
        return count;
    }

    @Override
    public void aligningCurrentLocalCount(int type) {
        if (type >= 0 && type < RECORD_TYPE_MAX) {
            long count = mDBManager.queryCount(CommonUtil.TABLE_NAME_LIST[type]);
            mRecordNumList[type] = count;
        }
    }

    @Override
    public void setUserChangedListener(UserChangedListener listener) {
        userChangedListener = listener;
    }

    @Override
    public UserChangedListener getUserChangedListener() {
        return userChangedListener;
    }

    public void updatePin() {
        // Without a listener the PIN is left as it was.
        if (null != userChangedListener) {
            UserInfoModel.PIN = userChangedListener.onUserChanged();
        }
    }

    /**
     * Stops any existing demons, then builds a new demon and thread for each type. Nothing is
     * created when no MaInitCommonInfo was supplied, and the handler checks then skip every
     * wake-up.
     */
    private void reportInit() {
        if (null != mVecReportDemon) {
            for (int i = 0; i < mVecReportDemon.size(); i++) {
                stopThread(mVecReportDemon.get(i));
            }
        }
        mVecReportDemonThread = new Vector<>();
        mVecReportDemon = new Vector<>();

        ReportDemon demon = null;
        Thread thread = null;
        Exception e = null;
        if (null != mMaInitCommonInfo) {
            UserInfoModel.getInstance(mContext, mMaInitCommonInfo);
            if (1 == mMaInitCommonInfo.zipFlag) {
                // Compression and Base64 are switched on statically on ReportDemon, for every
                // demon.
                ReportDemon.openZipandBase64();
            }

            // The vector was just emptied, so this branch runs on every call and builds the demons
            // from scratch.
            if (mVecReportDemon.size() != RECORD_TYPE_MAX) {
                for (int i = 0; i < mVecReportDemon.size(); i++) {
                    demon = mVecReportDemon.get(i);
                    stopThread(demon);
                }
                mVecReportDemonThread.clear();
                for (int i = 0; i < RECORD_TYPE_MAX; i++) {
                    try {
                        if (i == RECORD_TYPE_EX) {
                            demon = new ExceptionReportDemon(mDBManager, mContext, reportHandler, mMaInitCommonInfo);
                        } else if (i == RECORD_TYPE_STATIS) {
                            demon = new StatisticReportDemon(mDBManager, mContext, reportHandler, mMaInitCommonInfo);
                        }
                    } catch (Exception e1) {
                        e = e1;
                        e.printStackTrace();
                        // If a demon constructor throws, setup stops early and leaves fewer than
                        // RECORD_TYPE_MAX threads; the handlers then ignore every wake-up.
                        return;
                    }
                    demon.setReportCallback(this);
                    thread = new Thread(demon);
                    thread.start();
                    // Inserting at index i keeps each type's demon and thread at the index equal
                    // to its type code.
                    mVecReportDemon.insertElementAt(demon, i);
                    mVecReportDemonThread.insertElementAt(thread, i);

                }
            }
            // Starts only threads that are not alive.
            for (int i = 0; i < RECORD_TYPE_MAX; i++) {
                thread = mVecReportDemonThread.get(i);
                if (thread != null && !thread.isAlive()) {
                    thread.start();
                }
            }
        }

    }

    /**
     * Signals each report demon to stop and removes pending wake-ups so none is notified
     * afterwards.
     */
    private void destroyReprot() {
        ReportDemon demon = null;
        if (mVecReportDemon != null) {
            for (int i = 0; i < mVecReportDemon.size(); i++) {
                demon = mVecReportDemon.get(i);
                stopThread(demon);
                mDelayGoneHandler.removeMessages(RECORD_TYPE_EX);
                mDelayGoneHandler.removeMessages(RECORD_TYPE_STATIS);
            }
        }
    }

    private void stopThread(ReportDemon demon) {
        // Sets the stop request before notify, so a demon waiting on its monitor wakes and sees
        // it.
        demon.stopThread();
        synchronized (demon) {
            try {
                demon.notify();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onReportSuccess(int key, String value) {
        updateReportStrategy(value, key);
        if (NetUtils.isWifi(mContext)) {
            judgeLimitAndSendMessage(key);
        }
    }

    @Override
    public void onReportFail(int key) {
        // A failed upload applies an empty strategy string, which is parsed whenever the held
        // string is not empty.
        updateReportStrategy("", key);
    }

    private static final int CACHE_LIST_SIZE = 256;


    @Override
    public void reprotException(HashMap<String, String> paramsmap) {
        reqRecord(paramsmap, 0);
    }

    /**
     * Handed to both report demons; it handles message codes the same way as mDelayGoneHandler.
     */
    private Handler reportHandler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case RECORD_TYPE_EX:
                case RECORD_TYPE_STATIS: {
                    try {
                        CommonUtil.commonUtilLog(LOG_TAG, "invoke Thread[bussinesstype:" + msg.what + "]");
                        if (mVecReportDemon == null || mVecReportDemonThread == null || mVecReportDemonThread.size() != RECORD_TYPE_MAX) {
                            break;
                        }
                        ReportDemon demon = mVecReportDemon.get(msg.what);
                        if (demon == null) {
                            break;
                        }
                        synchronized (demon) {
                            try {
                                demon.notify();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    synchronized (mLastSendBroadCastTimeList) {
                        mLastSendBroadCastTimeList[msg.what] = System.currentTimeMillis();
                    }
                }
                break;
                case MSG_GONE: {
                    CommonUtil.commonUtilLog(LOG_TAG, "DBCore.destoryInstance");
                    DBCore.destoryInstance();
                }
                break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onUpateStratege(int key, String value) {
        updateReportStrategy(value, key);
    }

    @Override
    public void reportedNum(int key, int count) {
        // Uploaded records are subtracted from the type's count, keeping it close to the table
        // size.
        decreaseRecordNum(key, count);
    }

    @Override
    public void aligningCount(int type) {
        if (getCurrentLocalCount(type) != 0) {
            aligningCurrentLocalCount(type);
        }
    }
}
