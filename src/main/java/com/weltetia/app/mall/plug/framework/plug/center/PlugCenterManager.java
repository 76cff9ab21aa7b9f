/*
 * Keeps the plug-center catalogue in step across three places: a SharedPreferences version marker,
 * the plug-center table reached through DownloadDao, and the in-memory list held by the single
 * PlugCenterManager instance. checkPlugCenterData has to run first. When the marker is not 2.0 it
 * imports the bundled APKs, marks the center as initialised and then reloads the list from the
 * table. Server results arrive through loadCenterPlugsInHome, and PlugCenterTools hands each plug
 * back to insertOrUpdateCenterPlugData or deleteMemTablePlug. Those paths write the table and then
 * the list. changePlugUseStatus, plugCenterVersionBack and updateCenterPlugFromAssets touch only
 * the table.
 */
package com.weltetia.app.mall.plug.framework.plug.center;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.weltetia.app.mall.plug.framework.PlugManager;
import com.weltetia.app.mall.plug.framework.download.DownloadDao;
import com.weltetia.app.mall.plug.framework.download.PlugHelper;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpError;
import com.weltetia.app.mall.plug.framework.open.mall.PlugHttpListener;
import com.weltetia.app.mall.plug.framework.plug.PlugItem;
import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 功能：插件管理类
 */
public class PlugCenterManager implements IPlugCenterManager {
	
	private static final String TAG = "PlugCenterManager";
	private static PlugCenterManager instance;
	/**
	 * Raw list of CenterPlug objects. getCenterPlugList returns this same object, so callers see
	 * every later change to it.
	 */
	private ArrayList centerPlugList = new ArrayList(0);

	private PlugCenterManager() {

	}

	/**
	 * Created on the first call; every later call returns that same instance.
	 */
	public static PlugCenterManager getInstance() {

		if (instance == null) {

			instance = new PlugCenterManager();

		}

		return instance;
	}

	/**
	 * 插件中心是否可访问
	 * 
	 * @return
	 */
	public boolean isPlugCenterCanVisit() {
		// True once more time than the stored period has passed since the last recorded request.
		// Example: with a period of 3,600,000 ms and a request at time t, a visit is allowed from
		// t + 3,600,001.
		boolean isCan = (System.currentTimeMillis() - CommonUtil
				.getPlugCenterRequestTime()) > CommonUtil
				.getPlugRequestPeriod();
		return isCan;
	}

	/**
	 * True when the stored marker is missing, empty or any value other than "2.0", so the asset
	 * import in checkPlugCenterData runs again whenever the marker differs.
	 */
	public static boolean isFirstReadCenterPlug() {
		SharedPreferences sp = BaseApplication.getInstance().getSharedPreferences(
				"plug", Context.MODE_PRIVATE);
		String plugCenterVersion = sp.getString("plugCenterVersion", "");
		Log.d(TAG, "checkPlugCenterData() -->> plugCenterVersion = "
				+ plugCenterVersion);
		Log.d(TAG,
				"checkPlugCenterData() -->> PlugConstant.JD_LOCAL_PLUGS_VERSION = 2.0");

		boolean isFirst = TextUtils.isEmpty(plugCenterVersion)
				|| !plugCenterVersion
						.equals("2.0");

		return isFirst;
	}

	@Override
	synchronized public void checkPlugCenterData(Context context) {
		
		// Cleared before the reload below so that repeated calls do not pile up duplicate entries.
		if (centerPlugList.size() > 0) {
			centerPlugList.clear();
		}

		boolean isFirst = isFirstReadCenterPlug();
		Log.d(TAG, "checkPlugCenterData() -->> isFirst = " + isFirst);
		if (isFirst) {

			SharedPreferences sp = BaseApplication.getInstance()
					.getSharedPreferences("plug",
							Context.MODE_PRIVATE);

			// The import runs before the marker is written, so an interrupted import is retried on
			// the next call.
			PlugCenterTools.readApksToCenterDBFromAsset(context,
					"plugs/plugCenter");

			SharedPreferences.Editor edit = sp.edit();
			edit.putString("plugCenterVersion",
					"2.0");

			try {

				// commit writes synchronously; a failure is only printed and the init flag below
				// is still set.
				edit.commit();

			} catch (Exception e) {

				e.printStackTrace();

			}

			// doPlugCenterCallBack ignores all server data until this flag is true.
			CommonUtil.setPlugCenterInited(true);

		}
		
		// The DAO is given the cleared list to fill from the plug-center table; the loop after it
		// only logs.
		DownloadDao.getDao(BaseApplication.getInstance().getBaseContext()).selectPlugCenterToList(centerPlugList);
		Log.d(TAG, "checkPlugCenterData() -->> centerPlugList : size = " + centerPlugList.size());
		int size = centerPlugList.size();
		for (int i = 0; i < size; i++) {
			Log.d(TAG, "checkPlugCenterData() -->> centerPlugList[" + i + "] plugId = " + ((CenterPlug)centerPlugList.get(i)).plugId);
		}		

	}
	
	/**
	 * 从asset中更新内存表和centerPlugList
	 * @param plugItem
	 */
	public void updateCenterPlugFromAssets(PlugItem plugItem, boolean isUse) {
		if (null != plugItem) {
			Log.d(TAG, "updateCenterPlugFromAssets() -->> plugId = " + plugItem.plugId + " isUse = " + isUse);
		}
		// Only an existing row is changed: the fields of plugItem overwrite the row's fields,
		// isUsed is set from isUse, and the row is written back. The in-memory list is not
		// touched.
		if (null != plugItem) {
			DownloadDao dao = DownloadDao.getDao(BaseApplication.getInstance().getBaseContext());
			if (null != dao) {
				CenterPlug centerPlug = dao.selectCenterPlug(plugItem.plugId);
				copyFromPlug(centerPlug, plugItem);
				if (null != centerPlug) {
					if (isUse) {
						centerPlug.isUsed = 1;
					} else {
						centerPlug.isUsed = 0;
					}
					
					if (dao.exist(plugItem.plugId, DownloadDao.plugCenterUrl)) {
						dao.updateCenterPlug(centerPlug);
					} else {
						dao.insertCenterPlug(centerPlug);
					}							
				}
			}
		}
		
	}
	
	/**
	 * 从PlugItem中获取所需要的数据内容
	 * @param centerPlug
	 * @param plugItem
	 */
	private void copyFromPlug(CenterPlug centerPlug, PlugItem plugItem) {
		
		// plugId is not copied, so the row keeps its own id, its isUsed and every other field not
		// listed here.
		if (null != centerPlug && null != plugItem) {
			
			centerPlug.currentICode = plugItem.currentICode;
			centerPlug.date = plugItem.date;
			centerPlug.description = plugItem.description;
			centerPlug.downFilePath = plugItem.downFilePath;
			centerPlug.fileName = plugItem.fileName;
			centerPlug.group = plugItem.group;
			centerPlug.installPath = plugItem.installPath;
			centerPlug.launch = plugItem.launch;
			centerPlug.lunchPath = plugItem.lunchPath;
			centerPlug.plugKey = plugItem.plugKey;
			centerPlug.plugName = plugItem.plugName;
			centerPlug.plugType = plugItem.plugType;
			centerPlug.process = plugItem.process;
			centerPlug.progress = plugItem.progress;
			centerPlug.screen = plugItem.screen;
			centerPlug.size = plugItem.size;
			centerPlug.status = plugItem.status;
			centerPlug.supportIMinCode = plugItem.supportIMinCode;
			centerPlug.total = plugItem.total;
			centerPlug.update = plugItem.update;			
			centerPlug.version = plugItem.version;
			
		}
		
	}
	
	@Override
	public ArrayList getCenterPlugList() {
		return centerPlugList;
	}
	
	/**
	 * Any entry equal under CenterPlug.equals is removed and the given object is appended, so the
	 * list ends up holding this instance at its end.
	 */
	public void addAndUpdateCenterPlug(CenterPlug centerPlug) {
		if (centerPlugList.contains(centerPlug)) {
			centerPlugList.remove(centerPlug);
		}
		centerPlugList.add(centerPlug);
	}
	
	/**
	 * Does nothing when the plug is not in the list.
	 */
	public void deleteCenterPlug(CenterPlug centerPlug) {
		if (centerPlugList.contains(centerPlug)) {
			centerPlugList.remove(centerPlug);
		}
	}

	@Override
	public void updateCenterPlugData(CenterPlug newCenterPlug) {
		Log.d(TAG, "updateCenterPlugData() -->> plugId = " + newCenterPlug.plugId);
		// 更新插件中心表中的数据
		DownloadDao.getDao(BaseApplication.getInstance().getBaseContext())
				.updateCenterPlug(newCenterPlug);
		// The table is written first, then the list is updated to match.
		addAndUpdateCenterPlug(newCenterPlug);
	}

	/**
	 * 功能：根据版本号 存在 用户使用就更新其它信息并显示
	 */
	@Override
	public boolean insertOrUpdateCenterPlugData(CenterPlug centerPlug) {
		// 是否要显示new
		boolean isShowNew = false;
		// A null plug writes nothing and returns false.
		if (null == centerPlug) {
			Log.d(TAG, "insertOrUpdateCenterPlugData() -->> plugId = " + "null");
		} else {
			Log.d(TAG, "insertOrUpdateCenterPlugData() -->> plugId = " + centerPlug.plugId);
			DownloadDao dao = DownloadDao.getDao(BaseApplication
					.getInstance().getBaseContext());
			boolean isExist = dao.exist(centerPlug.plugId,
					DownloadDao.plugCenterUrl);
			Log.d(TAG, "insertOrUpdateCenterPlugData() -->> plugCenter表中是否存在记录: plugId = " + centerPlug.plugId + "  isExist = " + isExist);
			if (isExist) {
				CenterPlug tablePlug = dao
						.selectCenterPlug(centerPlug.plugId);
				Log.d(TAG, "比较版本号：centerPlug.version = " + centerPlug.version
						+ " tablePlug.version = " + tablePlug.version);
				if (!TextUtils.equals(tablePlug.version, centerPlug.version)) {
					// A plug the user already uses stays marked as used across a version change.
					if (tablePlug.isUsed == 1) {
						// 说明使用了，那么新版本中的用户使用情况就是使用
						centerPlug.isUsed = 1;
					}
					// 版本号不同时判断是否需要显示new
					isShowNew = PlugCenterTools.judgeShowNew(centerPlug.version,
							tablePlug.version);
					Log.d(TAG, "insertOrUpdateCenterPlugData() -->> isShowNew = " + isShowNew);
					// When the first two version parts match, isNew is forced to 0. Otherwise the
					// server's isNew is kept and true is returned. Example: table 1.2.0 with
					// server 1.2.5 gives false and isNew 0; server 1.3.0 gives true.
					if (!isShowNew) {
						centerPlug.isNew = 0;
					}

					dao.updateCenterPlug(centerPlug);
					addAndUpdateCenterPlug(centerPlug);
				} else {
					Log.d(TAG, "insertOrUpdateCenterPlugData() -->> 版本号一致");
					// 版本号一样不显示new，只同步部分信息
					if (!TextUtils.isEmpty(centerPlug.description)) {
						tablePlug.description = centerPlug.description;
					}

					if (!TextUtils.isEmpty(centerPlug.picUrl)) {
						tablePlug.picUrl = centerPlug.picUrl;
					}

					if (!TextUtils.isEmpty(centerPlug.plugName)) {
						tablePlug.plugName = centerPlug.plugName;
					}

					// 同步序号
					tablePlug.plugOrder = centerPlug.plugOrder;

					// 本地插件文件仍有效时保留表中的记录
					if (tablePlug.isUsed == 1) {
						// If the install file is missing or gone, the server object is written as
						// is, and the merged fields above are dropped.
						Log.d(TAG, "insertOrUpdateCenterPlugData() -->> tablePlug.installPath = " + tablePlug.installPath);
						if (!TextUtils.isEmpty(tablePlug.installPath)) {
							File fileInstall = new File(tablePlug.installPath);
							if (fileInstall.exists()) {
								centerPlug = tablePlug;
							}
						}
					} else if (tablePlug.isUsed == 0) {
						Log.d(TAG, "insertOrUpdateCenterPlugData() -->> tablePlug.downFilePath = " + tablePlug.downFilePath);
						// An unused plug keeps its table row only while its downloaded file still
						// exists. If the file is gone, the server object is written as sent.
						if (!TextUtils.isEmpty(tablePlug.downFilePath)
								&& new File(tablePlug.downFilePath).exists()) {
							centerPlug = tablePlug;
						}
					} else {
						// Any isUsed value other than 0 or 1 always keeps the merged table row.
						centerPlug = tablePlug;
					}

					dao.updateCenterPlug(centerPlug);
					addAndUpdateCenterPlug(centerPlug);
				}

			} else {
				// A plug not yet in the table is inserted and always counts as new.
				dao.insertCenterPlug(centerPlug);
				addAndUpdateCenterPlug(centerPlug);
				isShowNew = true;
			}
		}

		return isShowNew;
	}

	@Override
	public void startPlugCenterActivty(Context context, String className,
			Intent intent) {
		PlugManager.getInstance().startPlugActivty(context, className, intent);
	}

	@Override
	public void deleteMemTablePlug(String plugId) {
		Log.d(TAG, "deleteMemTablePlug() -->> plugId = " + plugId);
		if (!TextUtils.isEmpty(plugId)) {
			DownloadDao dao = DownloadDao.getDao(BaseApplication
					.getInstance().getBaseContext());
			// Works only on an existing row. For a used plug, PlugManager removes its installed
			// data before the row and the list entry are deleted.
			if (dao.exist(plugId, DownloadDao.plugCenterUrl)) {
				CenterPlug centerPlug = dao.selectCenterPlug(plugId);
				Log.d(TAG, "deleteMemTablePlug() -->> centerPlug.isUsed == CenterPlug.USE : " + (centerPlug.isUsed == 1));
				if (centerPlug.isUsed == 1) {
					PlugManager.getInstance().deletePlugData(centerPlug,
							BaseApplication.getInstance()
									.getBaseContext());
				}
				deletePlugCenterData(centerPlug);
			}
		}
	}

	/**
	 * The row is deleted only if it exists, but the list entry is removed either way.
	 */
	public void deletePlugCenterData(CenterPlug centerPlug) {
		Log.d(TAG, "deletePlugCenterData() -->> plugId = " + centerPlug.plugId);
		DownloadDao dao = DownloadDao.getDao(BaseApplication
				.getInstance().getBaseContext());
		if (dao.exist(centerPlug.plugId, DownloadDao.plugCenterUrl)) {
			dao.delete(DownloadDao.plugCenterUrl, centerPlug.plugId);
		}
		
		deleteCenterPlug(centerPlug);
	}

	public void changePlugUseStatus(String plugId) {
		Log.d(TAG, "changePlugUseStatus() -->> plugId = " + plugId);
		DownloadDao dao = DownloadDao.getDao(BaseApplication
				.getInstance().getBaseContext());
		if (dao.exist(plugId, DownloadDao.plugCenterUrl)) {
			CenterPlug centerPlug = dao.selectCenterPlug(plugId);
			// The write is skipped when the plug is already marked as used.
			if (centerPlug.isUsed != 1) {
				centerPlug.isUsed = 1;
				dao.updateCenterPlug(centerPlug);
			}
		}
	}

	/**
	 * 插件版本从客户端回调回来，将数据Centerplug表中的版本改为查询出来的版本
	 */
	public void plugCenterVersionBack(String plugId, String queryVersion) {
		Log.d(TAG, "plugCenterVersionBack() -->> plugId = " + plugId + " version = " + queryVersion);
		DownloadDao dao = DownloadDao.getDao(BaseApplication
				.getInstance().getBaseContext());
		if (dao.exist(plugId, DownloadDao.plugCenterUrl)) {
			CenterPlug centerPlug = dao.selectCenterPlug(plugId);
			// TextUtils.equals treats two nulls as equal, so a null query against a null version
			// writes nothing.
			if (!TextUtils.equals(queryVersion, centerPlug.version)) {
				// 查询到的版本与数据库版本不一样时才更新
				centerPlug.version = queryVersion;
				dao.updateCenterPlug(centerPlug);
			}
		}

	}

	/**
	 * 读取assets中的icon
	 * 
	 * @param plugId
	 *            插件id
	 * @return
	 */
	@Override
	public Bitmap getAssetsIcon(String plugId) {
		
		return PlugCenterTools.getAssetsIcon(plugId);
		
	}

	@Override
	public void loadCenterPlugs(PlugHttpListener listener) {
		PlugHelper.loadCenterPlugs(listener);
	}

	@Override
	public void exec(Runnable r) {
		// Each task gets a new thread of its own.
		PlugThreadPool.exec(r);
	}

	/**
	 * 发送插件请求
	 */
	public void loadCenterPlugsInHome() {
		Log.d(TAG, "loadCenterPlugsInHome() -->> ");
		Log.d(TAG, "loadCenterPlugsInHome() -->> isPlugCenterCanVisit() = " + isPlugCenterCanVisit());
		Log.d(TAG, "loadCenterPlugsInHome() -->> CommonUtil.getPlugPersonelNew() = " + CommonUtil.getPlugPersonelNew());
		// 获取插件中心插件列表
		if (isPlugCenterCanVisit() && !CommonUtil.getPlugPersonelNew()) {
			// A request goes out only after the period has elapsed and while the personal-new flag
			// is false. Once a response reports a new plug that flag is set, and no further
			// request is sent here until it is false again.
			loadCenterPlugs(new PlugHttpListener() {

				// Stamps the request time when the request starts, so the wait period counts from
				// sending.
				@Override
				public void onStart() {
					// 记录本次请求时间
					CommonUtil.setPlugCenterRequestTime(System
							.currentTimeMillis());
				}

				@Override
				public void onProgress(int max, int progress) {

				}

				@Override
				public void onError(PlugHttpError error) {
					Log.d(TAG, "onError() -->>  ");
				}

				@Override
				public void onEnd(JSONObject json) {

					boolean isShowNew = doPlugCenterCallBack(json, BaseApplication.getInstance().getBaseContext());
					Log.d(TAG, "onEnd() -->> isShowNew = " + isShowNew);
					// Flags are set and g() is called only when at least one plug in the response
					// was inserted or changed enough to show as new.
					if (isShowNew == true) {
						CommonUtil.setPlugPersonelNew(true);
						CommonUtil.setPlugCenterFlag(true);
						FrameActivityHolder.getMainFrameActivity()
								.g();
					}
				}
			});
		}
	}

	@Override
	public boolean doPlugCenterCallBack(JSONObject json, Context context) {
		
		return PlugCenterTools.doPlugCenterCallBack(json, context);
		
	}

}
