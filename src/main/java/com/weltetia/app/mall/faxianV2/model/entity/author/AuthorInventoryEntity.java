/*
 * Inventory item of the author page, filled by its constructor from a JSON proxy object. The
 * summary strings are copied into summaryList, which starts empty and so is never null.
 */
package com.weltetia.app.mall.faxianV2.model.entity.author;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;

/**
 * 作者页面 ==> 清单实体
 */
public class AuthorInventoryEntity implements IAuthorEntity{
    public int position;
    public String type;
    public String authorId;
    public String id;
    public String mainTitle;
    public String desc;
    public String subTitle;
    public String publishTime;
    public String pageView;
    public String goodsNum;
    public String testId;
    public String authorName;
    public String authorPic;
    public ArrayList<String> summaryList = new ArrayList<>();

    /**
     * Only authorId, id, the titles, desc, summaryList, pageView, goodsNum and type are read here.
     * position, publishTime, testId, authorName and authorPic keep their defaults.
     */
    public AuthorInventoryEntity(JSONObjectProxy obj) {
        if (obj != null) {
            //作者ID
            authorId = obj.optString("authorId");
            // 清单item Id
            id = obj.optString("id");
            // 主标题
            mainTitle = obj.optString("mainTitle");
            // 描述
            desc = obj.optString("desc");
            // 副标题
            subTitle = obj.optString("subTitle");
            //摘要列表
            JSONArray array = obj.optJSONArray("summaryList");
            // A missing array leaves summaryList empty. Each element goes through
            // JSONArray.optString, so ["a", 3] becomes "a" and "3".
            if (array != null) {
                int size = array.length();
                for (int i = 0; i < size; i++) {
                    summaryList.add(array.optString(i));
                }
            }
            // 浏览量
            pageView = obj.optString("pageView");
            // 商品数
            goodsNum = obj.optString("goodsNum");
            //类型
            type = obj.optString("type");
        }
    }
}
