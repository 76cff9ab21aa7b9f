/*
 * Holds one album card parsed from a JSON object, with like state, counts and up to three summary
 * image paths, and reports which of two view types it renders as. The constructor reads the fields
 * once. Later, setInventoryImg and fitSummaryListImg are called with an image host to turn the
 * stored paths into full URLs. getFormatedId and getLikeNumFormatString derive display values from
 * the parsed fields. The tracking fields after the comment are not filled by the constructor, so
 * whoever builds the card must set them.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.weltetia.app.mall.faxian.common.CountFormatter;
import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AlbumCardEntity implements IWBEntity {

    public String      type;
    public String      mainTitle;
    public String      desc;
    public String      inventoryImg;
    public String      id;
    public String      srv;
    public String      mainId;                                  // 所在专辑的id
    public String      authorId;
    /**
     * Chooses the view type in getType: only 1 selects the first layout, and any other value,
     * including the 0 that optInt gives for a missing key, selects the other.
     */
    public int         styleIdentity;
    /**
     * Starts empty rather than null, so iteration works even when the JSON had no summaryList.
     */
    public List<String> summaryList = new ArrayList<>();
    /**
     * Cache of the last text built by getLikeNumFormatString; it is rewritten on every call.
     */
    private String     likeNumFormatString;
    public boolean     hasLiked;                                // 代表当前用户是否点赞
    public int         likeNum;                                 // 点赞数量
    public String      topSkuId;
    //页面相关信息，供埋点使用
    public String channelTag;
    public String tagId;
    public String pageIdentifier;
    public int    pos;
    public int    tabPos;

    @Override
    public int getType() {
        if (1 == styleIdentity) {
            return 52494355;
        }
        return 52494344;
    }

    public AlbumCardEntity(JSONObject object) {
        if (object != null) {

            // hasLiked arrives as a string: "1" gives true, while "0", "true" or any text
            // Integer.parseInt rejects leaves the number at 0 and gives false. Without the key the
            // field keeps its default false.
            if (object.has("hasLiked")) {
                String hasLikeStr = object.optString("hasLiked");
                int    hasLiked   = 0;
                try {
                    hasLiked = Integer.parseInt(hasLikeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.hasLiked = (1 == hasLiked);
            }

            if (object.has("likeNum")) {
                try {
                    // optInt already returns the 0 default when the value is absent or not
                    // numeric.
                    this.likeNum = object.optInt("likeNum", 0); // 喜欢数量
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            type = object.optString("type");
            mainTitle = object.optString("mainTitle");
            desc = object.optString("desc");
            inventoryImg = object.optString("inventoryImg");
            id = object.optString("id");
            srv = object.optString("srv");
            authorId = object.optString("authorId");
            styleIdentity = object.optInt("styleIdentity");

            // 解析商品信息的集合
            toSummaryList(object.optJSONArray("summaryList"));
            topSkuId = object.optString("topSkuId");
        }
    }

    public String getFormatedId() {
        // Cuts everything up to and including the first "a_" and stores the result back into id,
        // e.g. "a_1024" becomes "1024" and "xa_7" becomes "7". Because id itself is overwritten, a
        // later call changes it again only if the remainder still contains "a_".
        if (id.contains("a_")) {
            id = id.substring(id.indexOf("a_") + 2, id.length());
        }
        return id;
    }

    /**
     * Reports the card as usable without checking any field.
     */
    public boolean isLegal() {
        return true;
    }

    /**
     * 拼接图片路径
     * @param inventoryImg 图片相对路径
     * @param imgHost      图片域名
     */
    public void setInventoryImg(String inventoryImg, String imgHost) {
        this.inventoryImg = PriceFormatter.joinImgUrl(inventoryImg, imgHost);
    }

    // 这里给summaryList里面的img地址拼接上图片域名
    public void fitSummaryListImg(String imgHost) {
        // Nothing to do for a null or empty list; otherwise each entry is replaced in place by
        // what joinImgUrl returns for it and imgHost.
        if (summaryList == null || summaryList.size() <= 0) {
            return;
        }

        for (int i = 0; i < summaryList.size(); i++) {
            String goalImg = summaryList.get(i);
            summaryList.set(i, PriceFormatter.joinImgUrl(goalImg, imgHost));
        }
    }

    public String getLikeNumFormatString() {
        // Converts likeNum to decimal text and passes it to CountFormatter.formatCount with 99999
        // and 0, caching the result before returning it.
        likeNumFormatString = CountFormatter.formatCount(likeNum + "", 99999, 0);
        return likeNumFormatString;
    }

    // 最多取前3项
    private void toSummaryList(JSONArray summaryArr) {
        if (summaryArr == null) {
            return;
        }

        // Caps the count at three: an array of five entries yields its first three, an array of
        // two yields both. The clear runs only when an array is present, so a null input keeps
        // what the list already holds.
        int size = Math.min(3, summaryArr.length());
        summaryList.clear();
        for (int i = 0; i < size; i++) {
            summaryList.add(summaryArr.optString(i));
        }
    }


}
