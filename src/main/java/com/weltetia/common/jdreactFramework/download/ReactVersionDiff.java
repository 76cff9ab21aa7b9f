/*
 * Decides which plugin bundles need downloading by comparing each server update entry's version
 * with ReactVersionUtils.mergedVersion for the same bundle name. Both overloads keep an entry when
 * that merged version is null or when the server version parses to a larger float, preserving
 * input order. The no-argument form builds its entries from the update info stored in
 * ReactSharedPreferenceUtils, while the other takes an already parsed list. Neither returns null;
 * exceptions are printed and the affected entries are left out.
 */
package com.weltetia.common.jdreactFramework.download;

import com.weltetia.common.jdreactFramework.utils.ReactSharedPreferenceUtils;
import com.weltetia.common.jdreactFramework.utils.ReactVersionUtils;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;

public class ReactVersionDiff {

    /**
     * 获取需要下载的更新
     */
    public static List<PluginDownloadInfo> getReactDownloadLists() {

        List<PluginDownloadInfo> diffModules = new LinkedList<>();

        // If parsing this stored data throws, or anything in the loop throws outside the inner
        // try, the outer catch ends the loop and the method returns only the entries collected so
        // far.
        String crudData = ReactSharedPreferenceUtils.getUpdateInfo();
        //构造一个服务器返回json的model
        try {
            List<PluginDownloadInfo> mDownloadModels = ReactUpdateModelHelper.setPluginDownloadModel(crudData);
            for(int i=0;i<mDownloadModels.size();i++) {
                String bundleName = mDownloadModels.get(i).getPluginResult().pluginUpdateName;
                String serverVersion = mDownloadModels.get(i).getPluginResult().pluginUpdateVersion;
                String nativeVersion =  ReactVersionUtils.mergedVersion(bundleName);
                // A null merged version queues the entry unconditionally, without parsing either
                // version.
                if(nativeVersion == null){
                    diffModules.add(mDownloadModels.get(i));
                    continue;
                }
                // Compared as floats, so "2.1" beats "2.0" and equal versions are skipped; an
                // entry whose version Float cannot parse is skipped.
                try {
                    Float serverVersionNum = Float.parseFloat(serverVersion);
                    Float nativeVersionNum = Float.parseFloat(nativeVersion);

                    if(serverVersionNum>nativeVersionNum){
                        diffModules.add(mDownloadModels.get(i));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return diffModules;
    }

    /**
     * 获取需要下载的更新
     */
    public static List<PluginDownloadInfo> getReactDownloadLists(List<PluginDownloadInfo> result) {

        List<PluginDownloadInfo> diffModules = new LinkedList<>();

        // The result list must not be null, since size() is called on it outside any try.
        for (int i = 0; i < result.size(); i++) {
            String bundleName = result.get(i).getPluginResult().pluginUpdateName;
            String serverVersion = result.get(i).getPluginResult().pluginUpdateVersion;
            String nativeVersion = null;
            // The try wraps each entry, so one failing entry is skipped and the loop goes on to
            // the next.
            try {
                nativeVersion = ReactVersionUtils.mergedVersion(bundleName);
                if(nativeVersion == null){
                    diffModules.add(result.get(i));
                    continue;
                }
                Float serverVersionNum = Float.parseFloat(serverVersion);
                Float nativeVersionNum = Float.parseFloat(nativeVersion);
                if (serverVersionNum > nativeVersionNum) {
                    diffModules.add(result.get(i));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // Returns an empty list when the input is empty or no entry qualifies.
        return diffModules;
    }

}
