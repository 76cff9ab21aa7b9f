/*
 * Builds icon entries with an image URL, tip, name and help link from JSON objects, and turns a
 * JSON array into a list of them. The getters give "" in place of null.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

public class ServerIcon {
    private String imageUrl;
    private String tip;
    private String name;
    private String helpLink;

    /**
     * A null object leaves all four fields null, which the getters then report as "".
     */
    public ServerIcon(JSONObjectProxy jo) {
        if (jo != null) {
            this.imageUrl = jo.getStringOrNull("imageUrl");
            this.tip=jo.getStringOrNull("tip");
            this.name=jo.getStringOrNull("name");
            this.helpLink=jo.getStringOrNull("helpLink");
        }
    }
    /**
     * Always returns a non-null list, and a null array gives an empty one. An exception mid-loop
     * ends parsing but keeps the items already added.
     */
    public static ArrayList<ServerIcon> toList(JSONArrayPoxy jsonArray) {
        ArrayList<ServerIcon> serverIconList = new ArrayList<ServerIcon>();
        if (jsonArray != null) {
            try {
                for (int i = 0; i < jsonArray.length(); i++) {
                    ServerIcon serverIcon = new ServerIcon(jsonArray.getJSONObject(i));
                    // getName turns a missing name into "", so entries with a null or empty name
                    // are dropped.
                    if(!TextUtils.isEmpty(serverIcon.getName())){
                    serverIconList.add(serverIcon);
                    }
                }
            } catch (Exception e) {
                // The error is logged only when the Log.D flag is set; otherwise it is silently
                // ignored.
                if(Log.D){
                    Log.e("ServerIcon",e.getMessage());
                }

            }
        }
        return serverIconList;
    }

    public String getImageUrl() {
        return TextUtils.isEmpty(imageUrl)?"":imageUrl;
    }

    public String getTip() {
        return TextUtils.isEmpty(tip)?"":tip;
    }

    public String getName() {
        return TextUtils.isEmpty(name)?"":name;
    }

    public String getHelpLink() {
        return TextUtils.isEmpty(helpLink)?"":helpLink;
    }
}
