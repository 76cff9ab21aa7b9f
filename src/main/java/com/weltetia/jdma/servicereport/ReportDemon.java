/*
 * Base loop that uploads stored records in batches decided by a server strategy. Each
 * reportDemonMain pass first fetches a strategy through getStrategyOnly when the current one gives
 * a zero batch size or isNeedUpdate is false. It then calls reportFromDB, which reads up to the
 * batch size of rows, wraps them in a JSON envelope from UserInfoModel, can gzip and Base64 them,
 * posts them, parses the reply as the new strategy and deletes the sent rows. After each pass it
 * posts a delayed Handler message whose what is mBusinessType, then waits on this object until it
 * is notified or interrupted. Subclasses supply the URLs, table, business type and default
 * strategy.
 */
package com.weltetia.jdma.servicereport;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.weltetia.jdma.common.secure.MAZip;
import com.weltetia.jdma.common.utils.CommonUtil;
import com.weltetia.jdma.common.utils.NetUtils;
import com.weltetia.jdma.db.DBCore;
import com.weltetia.jdma.http.StatisHttpPost;
import com.weltetia.jdma.minterface.MaInitCommonInfo;
import com.weltetia.jdma.model.RecordModel;
import com.weltetia.jdma.model.ReportStrategyModel;
import com.weltetia.jdma.model.UserInfoModel;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ReportDemon implements Runnable {
	protected final String TAG = ReportDemon.class.getSimpleName();	
	protected volatile boolean stopThreadFlag = false; 

	protected UserInfoModel userInfoModel;
	protected ReportStrategyModel mStrategyModel;
	protected final DBCore mDBManager;
	protected Context mContext;
	
	protected Handler mHandler;
	
	/**
	 * Static, so closing non-Wi-Fi reporting or turning on compression affects every reporter at
	 * once.
	 */
	private static boolean unWifiStopFlag = false;
	private static boolean zipandBase64Flag = false;
	protected String mGetStrategyUrl = "";
	protected String mReportDataUrl = "";
	protected String mTableName = "";
	protected int mBusinessType;
	/**
	 * Ten seconds in milliseconds; it is the lowest delay used when scheduling the next pass.
	 */
	public static final int MIN_INTERVAL = 10*1000;
	protected int threadSleepTime = MIN_INTERVAL;
	private ReportCallback reportCallback;
	private String mStrategyInfo = "";
	/**
	 * Set by a successful strategy fetch; it lets the next result of 1 call onUpateStratege once,
	 * and is then cleared.
	 */
	private boolean mStrategyFlashFlag = false;
	
	private long lastReportTime = 0;
	/**
	 * Also resets to false after any successful upload, so at most one exception report goes out
	 * between successes.
	 */
	private boolean bExHappen;//判断是否异常,如果有继续发，直到不异常,判断条件为重启应用，或者成功发送
	
	public ReportDemon(DBCore dbManager, Context context, Handler handler,MaInitCommonInfo _commInfo) {
		// Runs before the other fields are assigned, so subclass implementations may only touch
		// mStrategyModel; initDemon runs last, so its URLs and table replace the empty defaults.
		initStrategyModel();
		mHandler = handler;
		mDBManager = dbManager;
		userInfoModel = UserInfoModel.getInstance(context,_commInfo);
		mContext = context.getApplicationContext();
		if(mContext == null) {
			mContext = context;
		}
		bExHappen = false;
		
		initDemon();
	}
	public abstract void initStrategyModel();
	public abstract void initDemon();
	public abstract void onGetRuleRetSuc();
	public  void stopThread() {
		this.stopThreadFlag = true;
	}
	/**
	 * 进行上报的主线程，如果策略为0的时候则在主线程也运行策略
	 */
	public void reportDemonMain(boolean sendLastData) {
		 Long perCount = mStrategyModel.getPerCountByConditionType(NetUtils.getNetworkType(mContext));
		 CommonUtil.commonUtilLog(TAG,"reportDemonMain[count" + perCount + "]");
		// With the default model, isNeedUpdate being false sends control here, so a strategy is
		// fetched before any rows are read.
		if(0 == perCount || mStrategyModel.isNeedUpdate() == false ) {//如果没有取到服务器则用代码中的默认值发送，否则用服务器设置的值发送
			if(getStrategyOnly() != 0) {
				mHandler.removeMessages(mBusinessType);
				long time = mStrategyModel.getPerSecondByConditionType(NetUtils.getNetworkType(mContext)) * 1000;
				// On a failed fetch the retry delay falls back to 30000 ms, not MIN_INTERVAL; for
				// example, a 5 s interval gives 5000, which is not above 10000, so 30000 is used,
				// while 60 s gives 60000.
				mHandler.sendEmptyMessageDelayed(mBusinessType, time > MIN_INTERVAL?time:30000);
				if(reportCallback != null) {
					reportCallback.onReportFail(mBusinessType);
				}
				try {
					synchronized(this) { 
						wait();
					}
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
	
				return;
			}
			
			try {
				// After a successful fetch, waits two seconds before reading rows.
				Thread.sleep(2*1000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}

		// 0 means sent with a good envelope or the table was empty; 1 means nothing was attempted;
		// -1 means packing, memory or the HTTP send failed.
		int ret = reportFromDB(sendLastData);

		mHandler.removeMessages(mBusinessType);
		long time = mStrategyModel.getPerSecondByConditionType(NetUtils.getNetworkType(mContext)) * 1000;
		CommonUtil.commonUtilLog(TAG,"sendEmptyMessageDelayed [time:" + (time > MIN_INTERVAL?time:MIN_INTERVAL) + "]");
		// Example: a 5 s strategy interval gives 5000 ms, which is raised to MIN_INTERVAL, 10000.
		mHandler.sendEmptyMessageDelayed(mBusinessType, time > MIN_INTERVAL?time:MIN_INTERVAL);
		if(ret == 0) {//上报成功
			if(reportCallback != null) {
				reportCallback.onReportSuccess(mBusinessType, mStrategyInfo);
			}
		} else if(1 == ret && true == mStrategyFlashFlag) {//只有成功的一次在策略被刷新之后才需要进行通知
				if(reportCallback != null) {
					reportCallback.onUpateStratege(mBusinessType, mStrategyInfo);
				}
				mStrategyFlashFlag = false;
			} 
		else if(-1 == ret) {
			if(reportCallback != null) {
				reportCallback.onReportFail(mBusinessType);
			}
		}
		try {
			synchronized(this) { 
				wait();
			}
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
	}
	
	
	/**
	 * 从数据库中获取数据，发送到服务器
	 */
	protected int  reportFromDB(boolean sendLastData){
		CommonUtil.commonUtilLog(TAG,"onCreate,pid=" + android.os.Process.myPid());
		// While non-Wi-Fi reporting is closed, returns 1 without reading the table, so rows stay
		// stored until Wi-Fi is present.
		if(false == NetUtils.isWifi(mContext) && true == unWifiStopFlag) {
			return 1;
		}
		long rmStart = -1, rmEnd = -1;
		String postdata = "";
		ArrayList<RecordModel> tempArryList = null;
		JSONObject jsonPublicRequestObject = null;
		//得到用户信息，固件开始包装数据
		String tempTypePackage = "";
		if(mBusinessType == 1) {
			tempTypePackage = "bp.report";
		}
		jsonPublicRequestObject = userInfoModel.dataToJson(mContext,mBusinessType, tempTypePackage);


		// Rows are read only while the model's isNeedUpdate is true; otherwise 1 is returned and
		// the pass just reschedules.
		if(mStrategyModel != null && mStrategyModel.isNeedUpdate() ) { 
			Long perCount = mStrategyModel.getPerCountByConditionType(NetUtils.getNetworkType(mContext));
			CommonUtil.commonUtilLog(TAG,"reportFromDB GET COUNT:" + perCount);
			tempArryList = mDBManager.queryLimit(mTableName, perCount);
			if(tempArryList.size() > 0) {
				mStrategyInfo = "";
				JSONArray jArr  = new JSONArray();
				int packRet = -1;
				try {
					for(int i = 0; i < tempArryList.size(); i++) {
						RecordModel tempItem = tempArryList.get(i);
						String tempJData = tempItem.getRecordJsonData();
						// The ids of the first and last rows in query order are passed with the
						// list to delete, so a successful send removes exactly this batch.
						if(i == 0) {//遍历到第一条
								rmStart = Long.parseLong(tempItem.getId());
						}
						if(i == (tempArryList.size()-1)) {//遍历到最后一条
								rmEnd = Long.parseLong(tempItem.getId());
						}
						// A row that fails to parse is left out of the payload but is still in the
						// batch, so it is deleted along with the rest after a successful send.
						try {
							JSONObject jObejct = new JSONObject(tempJData);
							jArr.put(jObejct);
						} catch (JSONException e) {
							// 跳过无法解析的单条记录
							if(sendLastData && bExHappen == false) {
								bExHappen = true;
								reqExreport(e.getMessage());
							}
						}
					}
					jsonPublicRequestObject.put("data", jArr);
					postdata = jsonPublicRequestObject.toString();
					packRet = 0;
				} catch (JSONException e) {
					// 打包失败时以空数据继续发送
					if(sendLastData && bExHappen == false) {
						bExHappen = true;
						reqExreport(e.getMessage());
					}
					packRet = -1;
				}	
				catch(OutOfMemoryError e) {
					// Returns before any network call, so the rows stay for a later pass.
					return -1;
				}

				StatisHttpPost post = new StatisHttpPost(30000, 10000, 
						3, "utf-8","utf-8",
						true);
				post.setStrUrl(mReportDataUrl);

				CommonUtil.commonUtilLog("JDMASDK", "reportFromDB:" + postdata);
				if(zipandBase64Flag) {
					try {
						// The compressed Base64 text replaces the JSON as the request body.
						byte[] srcData = MAZip.gZip(postdata.getBytes());
						postdata = MAZip.Base64Encode(srcData);
						post.setStrData(postdata);
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else {
					post.setStrData(postdata);
				}
				

				int sendRet = post.send();
				CommonUtil.commonUtilLog("JDMASDK", "http report result:" + sendRet);
				if(sendRet == 0) {//发送成功
					// The reply body becomes the new strategy; rows are deleted even if reading
					// the reply throws.
					byte[] data = post.getResponseData();
					try {
						String getStrategyInfo = new String(data, "utf-8");
						mStrategyInfo = getStrategyInfo;
						setReportStrategy(mStrategyInfo,"reportSuc");
					} catch (Exception e) {
						e.printStackTrace();
					}
					int deletCount = mDBManager.delete(mTableName,tempArryList,rmStart,rmEnd);
					if(reportCallback != null) {
						reportCallback.reportedNum(mBusinessType, deletCount);
					}
					bExHappen = false;
					return packRet;
				} else {//发送不成功
					// An empty strategy string makes setReportStrategy reset the model to its
					// defaults.
					setReportStrategy("","reportFail");
					// Send codes -1, 1 and 502 never produce an exception report; other failures
					// produce one only for reporters passing sendLastData true.
					if(sendLastData && false == bExHappen && -1 != sendRet && 1 != sendRet
							&& 502 != sendRet) {
						bExHappen = true;
						reqExreport("http post fail,sendRet:" + sendRet);
					}
					if(sendRet == 1) {
						// A send result of 1 still deletes the batch, so those rows are not
						// retried.
						int deletCount = mDBManager.delete(mTableName,tempArryList,rmStart,rmEnd);
						if(reportCallback != null) {
							reportCallback.reportedNum(mBusinessType, deletCount);
						}
					}
					return -1;
				}
			}
			else if(tempArryList.size() == 0) {
				 if(reportCallback != null) {
					 // An empty table counts as success (0), after the callback is told through
					 // aligningCount.
					 reportCallback.aligningCount(mBusinessType);
				 }
				 return 0;
			} else {
				return 1;
			}
		} else {
			//策略还没有刷回来，直接等待
			return 1;
		}
	}
	
	/**
	 * 向服务器请求策略，成功返回0，失败返回-1
	 */
	protected int getStrategyOnly() {
		CommonUtil.commonUtilLog(TAG,"getStrategyOnly");
		String typePackage = "";
		if(mBusinessType == 1) {
			typePackage = "bp.search";
		}
		int sendRet = 0;
		// Cleared first, so a failed fetch leaves no strategy text for the callbacks.
		mStrategyInfo = "";
		String getStrategyInfo;
		try 
		{
			StatisHttpPost post = new StatisHttpPost(30000, 10000, 
					3, "utf-8","utf-8",
					true);
			post.setStrUrl(mGetStrategyUrl);
			if(zipandBase64Flag) {
				try {
					JSONObject requestObject = userInfoModel.dataToJson(mContext,mBusinessType, typePackage);
					byte[] srcData = MAZip.gZip(requestObject.toString().getBytes());
					String data = MAZip.Base64Encode(srcData);
					post.setStrData(data);
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				post.setStrData(userInfoModel.dataToJson(mContext,mBusinessType, typePackage).toString());
			}
			
			sendRet = post.send();
			//发送获取策略包
			
			if(sendRet == 0) {//发送成功
				byte[] data = post.getResponseData();
				getStrategyInfo = new String(data, "utf-8");
				mStrategyInfo = getStrategyInfo;
				// Marks the fresh strategy so that a later pass returning 1 tells the callback
				// through onUpateStratege.
				mStrategyFlashFlag = true;
				setReportStrategy(mStrategyInfo,"getRuleSuc");	
				return 0;
				
			} else {
				setReportStrategy("","getRuleFail");	
				return -1;
			}
		}catch (Exception e) {
			e.printStackTrace();
			// Any exception during the fetch resets the model to its defaults before -1 is
			// returned.
			initStrategyModel();
			return -1;
		}
	}
	
	protected void setReportStrategy(String str,String badgeKey) {
	
		// A null model or an empty string first goes through the subclass's initStrategyModel,
		// which creates or resets the model.
		if(mStrategyModel == null || "".equals(str)) {
			initStrategyModel();
		} 
		
		// Parses only when the text differs from the stored strategy; a reply identical to the
		// last one changes nothing and does not call onGetRuleRetSuc.
		if(mStrategyModel.reportStrategyStr.equals(str) == false) {
			mStrategyModel.parse(str);
			if("getRuleSuc".equals(badgeKey)  
					&& mStrategyModel.isNeedUpdate() == false) {//刷新策略使用
				onGetRuleRetSuc();
			}
		}
	}
	
	protected void reqExreport(String errMsg) {
		// Builds a fixed set of fields for a single exception and hands it to the callback;
		// nothing is sent without a callback.
		HashMap<String,String> retMap = new HashMap<String, String>();
		retMap.put("errType","5");
		retMap.put("function","MAStatis");
		retMap.put("occurTime", CommonUtil.getCurrentMicrosecond());
		retMap.put("errCode","-1");
		retMap.put("errNum","1");
		retMap.put("errMsg",errMsg);
		if(reportCallback != null) {
			reportCallback.reprotException(retMap);
		}
	}
	
	/**
	 * Broadcasts the result type, business type and message on the
	 * "android.intent.action.triggerapp" action.
	 */
	protected void sendBroadCastString(int i,String typeName) {
		Intent startIntent = new Intent(); 
		Bundle mBundle = new Bundle();
		mBundle.putInt("restype", i);
		mBundle.putInt("bussinesstype", mBusinessType);
		mBundle.putString("message", typeName);
		startIntent.putExtras(mBundle);
		startIntent.setAction("android.intent.action.triggerapp");
		mContext.sendBroadcast(startIntent);
	}
	public  static void closeUnWifiReport() {
		unWifiStopFlag = true;
	}
	public static void openUnWifiReport() {
		unWifiStopFlag = false;
	}
	public static void openZipandBase64() {
		zipandBase64Flag = true;
	}
	public boolean isExHappen() {
		return bExHappen;
	}
	public void setReportCallback(ReportCallback reportCallback) {
		this.reportCallback = reportCallback;
	}
	
}
