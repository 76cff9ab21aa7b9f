/*
 * Helpers behind the plug center: version comparison, icon lookup in the assets, import of bundled
 * APKs into the plug-center table, and processing of the server's plug list. doPlugCenterCallBack
 * drives the server path. It reads plugList and nextUpdate, then sends each entry either to
 * removal or to PlugCenterManager.insertOrUpdateCenterPlugData. Finally it removes the entries of
 * the manager's in-memory list that the server no longer lists. It returns true when at least one
 * entry was reported new.
 */
package com.weltetia.app.mall.plug.framework.plug.center;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.weltetia.app.mall.plug.framework.download.DownloadDao;
import com.weltetia.app.mall.plug.framework.local.LocalPlugsTools;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.corelib.utils.Log;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONObject;

public class PlugCenterTools {

	private static final String TAG = "PlugCenterTools";

	/**
	 * 比较版本号的前两位，判断是否需要显示new
	 * 
	 * @param version1
	 *            服务器上的版本
	 * @param version2
	 *            内存表的版本
	 * @return true表示前两位版本号不同，需要显示new
	 */
	public static boolean judgeShowNew(String version1, String version2) {

		Log.d(TAG, "judgeShowNew() -->> serverVersion = " + version1);

		Log.d(TAG, "judgeShowNew() -->> localVersion = " + version2);

		boolean isNeedShow = false;

		// The dot is escaped because split takes a regular expression.
		String[] serverVersions = version1.split("\\.");

		String[] localVersions = version2.split("\\.");

		Log.d(TAG, "judgeShowNew() -->> serverArray.length = " + serverVersions.length);

		Log.d(TAG, "judgeShowNew() -->> localArray.length = " + localVersions.length);

		// Only the first two dot-separated parts are compared. Example: "2.1.0" against "2.0.9"
		// differs at 1 versus 0, giving true; "2.0.1" against "2.0.7" gives false.
		int compareTimes = 2;

		for (int i = 0; i < compareTimes; i++) {

			try {
				int serverInt = Integer.parseInt(serverVersions[i]);
				int localInt = Integer.parseInt(localVersions[i]);

				if (serverInt != localInt) {

					isNeedShow = true;
					break;

				}

			} catch (Exception e) {
				Log.d(TAG, "judgeShowNew() -->> 版本号写得不对");
				e.printStackTrace();
				// A non-numeric part or a version with fewer than two parts stops the loop with
				// the result so far. "3" against "2.5" is already true at the first part, while
				// "2" against "2.5" returns false.
				break;
			}

		}

		return isNeedShow;
	}

	/**
	 * 读取assets中的icon
	 * 
	 * @param plugId
	 *            插件id
	 * @return
	 */
	public static Bitmap getAssetsIcon(String plugId) {

		Log.d(TAG, "getAssetsIcon() -->> plugId = " + plugId);

		Bitmap bm = null;
		AssetManager assetManager = BaseApplication.getInstance().getAssets();
		InputStream istr = null;
		try {
			String[] apkNames = assetManager
					.list("plugs/plugCenter");

			for (String temp : apkNames) {

				// Prefix match, so the first listed asset name that begins with the plug id is
				// used.
				if (null != temp && temp.startsWith(plugId)) {

					istr = assetManager.open("plugs/plugCenter" + "/"
							+ temp);
					bm = BitmapFactory.decodeStream(istr);
					if (istr != null) {
						istr.close();
					}
					break;
				}
			}

			// Falls back to plug_icon.png. If both attempts fail, null is returned.
			if (null == bm) {
				istr = assetManager
						.open("plugs/plugCenter" + "/" + "plug_icon.png");
				bm = BitmapFactory.decodeStream(istr);
				if (istr != null) {
					istr.close();
				}
			}

		} catch (Exception e) {

			e.printStackTrace();

		}

		return bm;
	}

	/**
	 * 读取asset中的apk保存到数据库
	 * 
	 * @param context上下文
	 * @param path
	 *            assets中的相对路径
	 */
	public static void readApksToCenterDBFromAsset(Context context, String path) {

		Log.d(TAG, "readApksToDBFromAsset() -->> dir = " + path);

		AssetManager assetManager = context.getAssets();
		try
		{
			// Only .apk entries are imported, each marked as new. An existing row is replaced only
			// when the version differs. A file that fails is skipped and the later files are still
			// imported.
			String[] apkNames = assetManager.list(path);
			for (String temp : apkNames)
			{
				if (temp.endsWith(".apk")) {
					try {
					CenterPlug plug = (CenterPlug) LocalPlugsTools.saveAPkToLocalFromAsset(context, path,temp);
					plug.isNew = 1;
					
					DownloadDao dao = DownloadDao.getDao(BaseApplication
							.getInstance().getBaseContext());
					// 判断读取的插件包是否在插件中心表中存在
					if (dao.exist(plug.plugId, DownloadDao.plugCenterUrl)) {
						// 版本不一致时更新表中记录
						CenterPlug tablePlug = dao
								.selectCenterPlug(plug.plugId);
						// TextUtils.equals counts two null versions as equal, so that case leaves
						// the row unchanged.
						if (!TextUtils.equals(plug.version, tablePlug.version)) {
							DownloadDao.getDao(
									BaseApplication.getInstance()
											.getBaseContext())
									.updateCenterPlug(plug);
						}
					} else {
						DownloadDao.getDao(
								BaseApplication.getInstance().getBaseContext())
								.insertCenterPlug(plug);
					}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}
		catch (Exception e)
		{
			Log.d(TAG, e.getMessage());
			e.printStackTrace();
		}
	}

	/**
	 * 功能：从插件中心获取插件信息，处理数据
	 * @return doPlugCenterCallBack  返回有无得到新的插件的boolean值
	 */
	public static boolean doPlugCenterCallBack(JSONObject json, Context context) {

		Log.d(TAG, "doPlugCenterCallBack() -->> CommonUtil.isPlugCenterInited() = " + CommonUtil.isPlugCenterInited());
		// Until checkPlugCenterData has imported the assets and set this flag, nothing from the
		// server is applied.
		if (!CommonUtil.isPlugCenterInited()) {

			return false;
		}
		boolean isShowNew = false;
		int count = 0;
		try {
			Log.d(TAG, "doPlugCenterCallBack() -->>  json = " + json);
			// A response without plugList throws to the outer catch. Nothing is changed, the
			// period is not updated, and false is returned.
			ArrayList centerList = CenterPlug.toList(json
					.getJSONArray("plugList"));
			Log.d(TAG, "doPlugCenterCallBack() -->> centerPlugList.size() = " + centerList.size());
			int size = centerList.size();
			for (int i = 0; i < size; i++) {
				Log.d(TAG, "doPlugCenterCallBack() -->> plugId = " + ((CenterPlug)centerList.get(i)).plugId + " plugType = " + ((CenterPlug)centerList.get(i)).plugType);
			}
			long time = 0;
			try {
				time = Long.valueOf(json.getString("nextUpdate"));
			} catch(Exception e) {
				Log.d(TAG, "doPlugCenterCallBack() -->> exception");
				e.printStackTrace();
			}
			// nextUpdate is in seconds: "600" becomes 600,000 ms. A missing or non-numeric value
			// leaves 0, so the next visit is allowed as soon as any time has passed.
			CommonUtil.setPlugRequestPeriod(time * 1000);
			if (centerList != null && centerList.size() > 0) {
				int centerListSize = centerList.size();
				for (int i = 0; i < centerListSize; i++) {

					CenterPlug centerPlug = (CenterPlug) centerList.get(i);
					// The try is per entry, so a failure skips only that plug and the rest are
					// still processed.
					try {
					Log.d(TAG, "doPlugCenterCallBack() -->> centerPlug.update = " + centerPlug.update);
					// 下线的插件需要卸载并从表中删除
					if (centerPlug.update == 4) {
						// The plug is uninstalled first, then its row and its list entry are
						// removed.
						centerPlug.unInstall(context);
						PlugCenterManager.getInstance().deleteMemTablePlug(centerPlug.plugId);
					} else {

						boolean needShow = PlugCenterManager.getInstance().insertOrUpdateCenterPlugData(centerPlug);
						Log.d(TAG, "doPlugCenterCallBack() -->> isChange = " + needShow);
						if (needShow) {
							count++;
						}

					}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			// The comparison runs against the manager's live list, which already holds the entries
			// just added. delList is a separate list, so removing from the manager's list inside
			// the loop below does not disturb it.
			ArrayList delList = getDeleteList(centerList, PlugCenterManager.getInstance().getCenterPlugList());

			// 在表中存在但在服务器端的插件列表中没有的插件
			Log.d(TAG, "doPlugCenterCallBack() -->> shouldDeleteList.size() = " + (delList == null ? 0 : delList.size()));
			if (null != delList && delList.size() > 0) {
				int delListSize = delList.size();
				for (int j = 0; j < delListSize; j++) {
					CenterPlug tempPlug = (CenterPlug) delList.get(j);
					PlugCenterManager.getInstance().deleteMemTablePlug(tempPlug.plugId);
				}
			}

		} catch (Exception e) {
			Log.d(TAG, "doPlugCenterCallBack() -->> exception", e);
			e.printStackTrace();
		}

		Log.d(TAG, "doPlugCenterCallBack() -->> updateSize = " + count);
		if (count > 0) {
			isShowNew = true;
		}
		return isShowNew;
	}

	/**
	 * 获取应该删除的对象列表 plugId在tableList不在centerPlugList中，就是应该删除的
	 * @param centerPlugList  网络列表
	 * @param tableList  表中列表
	 * @return  list
	 */
	private static ArrayList getDeleteList(ArrayList centerPlugList,
			ArrayList tableList) {

		Log.d(TAG, "getDeleteList() tableList.size() = " + tableList.size() + " centerPlugList.size() = " + centerPlugList.size());
		// Returns null when the in-memory list is empty. Otherwise it returns the entries missing
		// from the server list, matched by CenterPlug.equals. Example: memory [A, B, C] with
		// server [A, C] gives [B].
		if (tableList != null && tableList.size() > 0) {

			ArrayList delList = new ArrayList();

			Iterator iter = tableList.iterator();
			while (iter.hasNext()) {
				CenterPlug inList = (CenterPlug) iter.next();
				if (centerPlugList != null && centerPlugList.size() > 0) {

					if (!centerPlugList.contains(inList)) {

						delList.add(inList);
					}
				} else {
					// 服务器列表为空时全部删除
					delList.add(inList);
				}

			}
			return delList;
		}
		return null;
	}

}
