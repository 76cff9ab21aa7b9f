/*
 * Holds one phone-charge banner's display and sharing fields, and builds a list of them from a
 * JSON response. parseBanners reads the "bannersList" array in order and creates one BannerInfo2
 * per element. It copies the image, link, id, name and share values into each one. It returns
 * null, not an empty list, when the array is absent.
 */
package com.weltetia.common.phonecharge.phone;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONException;

/**
 * 手机充值Banner的Model
 */
public final class BannerInfo2 implements Serializable {
    /** id **/
    public int id;
    /**
     * parseBanners never assigns this field, so parsed banners keep the default 0.
     */
    public int type;
    /** 标题 **/
    public String title;
    /** 图片链接 **/
    public String imgUrl;
    /** 相关信息的链接 **/
    public String url;
    /** 是否可分享 */
    public int shareState;
    /** 分享链接 */
    public String shareUrl;
    /** 分享内容 */
    public String shareContent;
    /** 分享图片链接 */
    public String shareAvatar;
    /** 分享标题 */
    public String shareTitle;
    
    public static ArrayList<BannerInfo2> parseBanners(JSONObjectProxy json) throws JSONException {
    	
        ArrayList<BannerInfo2> bannerList = new ArrayList<BannerInfo2>();
        // An absent array returns null below, while a present but empty array returns the empty
        // list built above, so both outcomes reach the caller.
        JSONArrayPoxy arrayPoxy = json.getJSONArrayOrNull("bannersList");
        
        if (arrayPoxy == null) {
            return null;
        }

        //遍历列表中的各个元素，并添加到结果中
        JSONObjectProxy itemJson = null;
        String imgUrl;
        String linkUrl;
        int bannerId;
        String name;
        for (int i = 0, size = arrayPoxy.length(); i < size; i++) {
            itemJson = arrayPoxy.getJSONObject(i);
            imgUrl = itemJson.getStringOrNull("imgUrl");
            linkUrl = itemJson.getStringOrNull("linkUrl");
            // When getIntOrNull gives null the id falls back to 0; otherwise the lookup runs a
            // second time and its value is unboxed.
            bannerId  = itemJson.getIntOrNull("bannerId")==null?0:itemJson.getIntOrNull("bannerId");
            name = itemJson.getStringOrNull("name");

            BannerInfo2 bannerInfo = new BannerInfo2();

            bannerInfo.imgUrl = imgUrl;
            bannerInfo.id = bannerId;
            bannerInfo.title = name;
            bannerInfo.url = linkUrl;
            bannerInfo.shareAvatar = itemJson.optString("shareLogo");
            bannerInfo.shareState = itemJson.optInt("shareState");
            bannerInfo.shareUrl = itemJson.optString("shareUrl");
            // The JSON key shareName fills shareTitle, and on the next line the key shareTitle
            // fills shareContent, so JSON and field names do not match one to one.
            bannerInfo.shareTitle = itemJson.optString("shareName");
            bannerInfo.shareContent = itemJson.optString("shareTitle");

            bannerList.add(bannerInfo);
        }
        
		return bannerList;
    }
}
