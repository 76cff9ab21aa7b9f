/*
 * Holds one virtual-order entry (icon, function id, type, fold flag, link, title, download link
 * and file size) read from a JSON object proxy. toList turns a JSON array into a list of such
 * entries, skipping null elements. Fields are public and may be null. Getters substitute "" for
 * empty strings, -1 for a missing type or fold flag, and 0 for a missing file size. The
 * no-argument constructor leaves every field null.
 */
package com.weltetia.common.entity;

import android.text.TextUtils;

import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

public class JdVirtualOrder implements Serializable {
	private static final long serialVersionUID = 1L;
	public String icon;

	public String functionId;
	public Integer type;
	public Integer foldFlag;
	public String url;
	// 标题
	public String title;
	// 虚拟商品下载链接
    public String downloadUrl;
    // 虚拟商品下载大小
    public Integer fileSize;

	public JdVirtualOrder() {
	}

	/**
	 * Nothing here is caught, so any exception from json propagates; inside toList only a
	 * JSONException is handled.
	 */
	public JdVirtualOrder(JSONObjectProxy json) {
		icon = json.getStringOrNull("icon");
		functionId = json.getStringOrNull("functionId");
		type = json.getIntOrNull("type");
		foldFlag = json.getIntOrNull("foldFlag");
		url = json.getStringOrNull("url");
		title = json.getStringOrNull("title");
		downloadUrl = json.getStringOrNull("downloadUrl");
		fileSize=json.getIntOrNull("fileSize");
	}

	public String getIcon() {
		return TextUtils.isEmpty(icon) ? String.valueOf("") : icon;
	}

	public String getFunctionId() {
		return TextUtils.isEmpty(functionId) ? String.valueOf("") : functionId;
	}

	public int getType() {
		// Boxed fields let a missing value be told apart from 0; -1 marks the missing case.
		return type == null ? -1 : type;
	}

	public int getFoldFlag() {
		return foldFlag == null ? -1 : foldFlag;
	}

	public String getUrl() {
		return TextUtils.isEmpty(url) ? String.valueOf("") : url;
	}

	public String getTitle() {
		return TextUtils.isEmpty(title) ? String.valueOf("") : title;
	}
	
	 /*
     * 集合转
     * */
    public static ArrayList<JdVirtualOrder> toList(JSONArrayPoxy arr){
        // A null array yields an empty list. A JSONException stops the loop and returns the
        // entries built so far.
        ArrayList<JdVirtualOrder> alArr = new ArrayList<JdVirtualOrder>();
        try {
            if (arr != null) {
                for (int i = 0; i < arr.length(); ++i) {
                	JSONObjectProxy json = arr.getJSONObject(i);
                    if (json != null) {
                        alArr.add(new JdVirtualOrder(json));
                    }
                 }
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        return alArr;
    }
    
    public String getDownloadUrl() {
        return downloadUrl == null ? "" : downloadUrl;
    }

    public Integer getFileSize() {
        // The return type is boxed but never null, since a missing size becomes 0.
        return fileSize == null ? 0 : fileSize;
    }
	
}
