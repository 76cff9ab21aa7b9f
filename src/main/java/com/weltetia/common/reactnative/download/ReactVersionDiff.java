/*
 * Builds the list of React Native plugin modules that need downloading by comparing the update
 * version offered for each module with the version already merged locally. Both methods read the
 * merged version through ReactVersionUtils and compare the two as floats. So "2.1" over "2.0" is
 * kept, while an equal or lower version is dropped. The no-argument form parses the stored update
 * info itself; the other filters a list the caller passes in.
 */
package com.weltetia.common.reactnative.download;

import com.weltetia.common.reactnative.utils.ReactSharedPreferenceUtils;
import com.weltetia.common.reactnative.utils.ReactVersionUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class ReactVersionDiff {


	/**
	 * 判断下载列表中的模块是否为未合并的模块以及版本比较
	 */
	public static List<PluginDownloadInfo> getReactDownloadLists(){
		List<PluginDownloadInfo> DiffLists=new LinkedList<PluginDownloadInfo>();
		List<PluginDownloadInfo> pluginlist=new LinkedList<PluginDownloadInfo>();
		String updateInfo = ReactSharedPreferenceUtils.getUpdateInfo();
		try {
			pluginlist= ReactUpdateModelHelper.setPluginDownloadModel(updateInfo);
			// A module with no merged version yet is treated as new and is added without any
			// version check.
			for(int i=0;i<pluginlist.size();i++){
				String updateName=pluginlist.get(i).getPluginResult().getPluginUpdateName();
				String updateVersion=pluginlist.get(i).getPluginResult().getPluginUpdateVersion();
				String mergedVersion= ReactVersionUtils.mergedVersion(updateName);
				if(mergedVersion ==null) {
					DiffLists.add(pluginlist.get(i));
				}else{
					try {
						Float UpdateFloatVersion=Float.parseFloat(updateVersion);
						Float MergedFloatVersion=Float.parseFloat(mergedVersion);
						if(UpdateFloatVersion>MergedFloatVersion) {
							DiffLists.add(pluginlist.get(i));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// A version that does not parse skips only its module, and the others are still returned.
		return DiffLists;
	}

	/**
	 * Unlike the no-argument form, a module with no merged version is left out here, so only
	 * upgrades of already merged modules are returned; a version string that does not parse skips
	 * just that module.
	 */
	public static List<PluginDownloadInfo> getReactDownloadLists(List<PluginDownloadInfo> list){
		List<PluginDownloadInfo> DiffLists=new LinkedList<PluginDownloadInfo>();
		for(int i=0;i<list.size();i++){
			String updateName=list.get(i).getPluginResult().getPluginUpdateName();
			String updateVersion=list.get(i).getPluginResult().getPluginUpdateVersion();
			try {
				String mergedVersion = ReactVersionUtils.mergedVersion(updateName);
				if(mergedVersion==null){
				}else {
					Float UpdateFloatVersion = Float.parseFloat(updateVersion);
					Float MergedFloatVersion = Float.parseFloat(mergedVersion);
					if (UpdateFloatVersion > MergedFloatVersion) {
						DiffLists.add(list.get(i));
					}
				}
			}catch (Exception e) {
					e.printStackTrace();
			}
		}
		return  DiffLists;
	}
}
