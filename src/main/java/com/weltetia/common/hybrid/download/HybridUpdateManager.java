/*
 * Keeps one shared FIFO queue of HybridUpdateTask objects plus a set of file ids already seen.
 * Producers call addDownloadTask, which queues a task only if isTaskRepeat says it is new, or
 * known but with a stored download status of "none" or "failed". A consumer takes tasks from the
 * head with getDownloadTask. The status is read from a per-bundle SharedPreferences file named
 * after the URL-encoded part of the file id before the first "|".
 */
package com.weltetia.common.hybrid.download;

import android.content.Context;
import android.content.SharedPreferences;

import com.weltetia.corelib.utils.Log;

import java.net.URLEncoder;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.Set;

public class HybridUpdateManager {

    private static final String TAG = "HybridTaskManager";

    /**
     * Created once, so it keeps the Context from the first getInstance call.
     */
    private  static HybridUpdateManager downloadTaskMananger;

    private Context mContext;
    public final static  String D_FLAG = "downLoadStatus";

    private HybridUpdateManager(Context context){
        mContext = context;
    }

    private LinkedList<HybridUpdateTask> downloadTasks = new LinkedList<HybridUpdateTask>();

    /**
     * Ids are added on their first check and never removed here, so later checks depend on the
     * stored status.
     */
    private Set<String> taskIdSet = new HashSet<String>();

    public static synchronized HybridUpdateManager getInstance(Context context){
        if(downloadTaskMananger == null){
            downloadTaskMananger = new HybridUpdateManager(context);
        }
        return downloadTaskMananger;
    }

    public boolean addDownloadTask(HybridUpdateTask hybridTask){
        synchronized (downloadTasks) {
            if(!isTaskRepeat(hybridTask.getFileId()) ){
                downloadTasks.addLast(hybridTask);
                return true ;
            }else{
                return false ;
            }
        }
    }

    /**
     * Queues the task without the duplicate check and without registering its id.
     */
    public boolean addDownloadTaskX(HybridUpdateTask hybridTask){
        synchronized (downloadTasks) {
            downloadTasks.addLast(hybridTask);
            return true ;
        }
    }

    /**
     * 判断任务是否重复；已登记但下载状态为none或failed的任务不算重复。
     */
    public boolean isTaskRepeat(String fileId){
        boolean isTaskRepeat = false ;
        synchronized (taskIdSet) {
            if (taskIdSet.contains(fileId)) {
                Log.d(TAG, "task repeat,the task fileId is " + fileId);
                // For the id "bundleA|v2" this gives "bundleA", which names the preferences file
                // to read.
                String fileName = fileId.split("\\|")[0];
                Log.d(TAG, "task repeat,the task Name is " + fileName);
                if (fileName != null) {
                    if (getDownLoadingStatus(fileName) != null) {
                        // A registered id whose status is "none" or "failed" stays non-repeated,
                        // so the caller queues it again.
                        if(getDownLoadingStatus(fileName).equals("none") ||  getDownLoadingStatus(fileName).equals("failed")){
                            Log.d(TAG, "Although task is repeated bug task download failed, so we remove it and add it again,the task name is "+fileId);
                        } else {
                            isTaskRepeat = true;
                        }
                    }else{
                        isTaskRepeat= false ;
                    }
                } else {
                    isTaskRepeat = true;
                }

            }else{
                Log.i(TAG,"add download stask "+fileId);
                taskIdSet.add(fileId);
            }
        }
        return isTaskRepeat ;
    }

    private String getDownLoadingStatus(String bundleName){
        // A missing key reads as "none", so a bundle with no recorded status also counts as
        // retryable.
        return  getSharedPreferences(bundleName).getString(D_FLAG,"none");
    }

    private SharedPreferences getSharedPreferences(String bundleName){
        return mContext.getSharedPreferences(URLEncoder.encode(bundleName), Context.MODE_PRIVATE);
    }


    public HybridUpdateTask getDownloadTask(){
        synchronized (downloadTasks) {
            if (downloadTasks.size() > 0) {
                Log.i(TAG, "add down load task get download task");
                // Tasks come out in the order they were added; null means the queue is empty.
                return downloadTasks.removeFirst();
            }else{
                return null ;
            }
        }
    }

}
