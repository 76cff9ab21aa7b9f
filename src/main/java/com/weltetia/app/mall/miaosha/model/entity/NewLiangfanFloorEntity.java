/*
 * Parses the newer-layout floor array into NewLiangfanFloorEntity objects, which
 * LiangfanProduct.toList later flattens into display rows. Each array element is wrapped in
 * JSONObjectProxy and read field by field. Banners are mapped into LiangfanBanners by JDJSON, and
 * goods are built by Product.toList.
 */
package com.weltetia.app.mall.miaosha.model.entity;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.Product;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class NewLiangfanFloorEntity {
    public int id;

    public int showType;//2、选品 3、轮播 4、今日 5、明日

    public int featured;//1、必囤 2、必逛
    public String floorImg;//楼层主标题图片
    public String operatingWord;//楼层主标题

    //展示轮播
    public List<LiangfanBanners> banners;
    //今日必囤,必逛good选品
    public List<Product> goodList;

    /**
     * 解析接口json数据
     */
    public static List<NewLiangfanFloorEntity> toList(JSONArray jsonArray) {
        List<NewLiangfanFloorEntity> list = new ArrayList<>();
        if (null != jsonArray && jsonArray.length() > 0) {
            int len = jsonArray.length();
            for (int i = 0; i < len; i++) {
                JSONObjectProxy jsonObject = new JSONObjectProxy(jsonArray.optJSONObject(i));
                NewLiangfanFloorEntity entity = new NewLiangfanFloorEntity();
                entity.id = jsonObject.optInt("id");//ID
                entity.showType = jsonObject.optInt("showType");//样式类型
                entity.featured = jsonObject.optInt("featured");//模块类型
                entity.floorImg = jsonObject.optString("floorImg");//模块主标题
                // getStringOrNull lets operatingWord stay null, so a tomorrow title row can end up
                // with a null titleText.
                entity.operatingWord = jsonObject.getStringOrNull("operatingWord");//模块副标题

                // banners and goodList stay null when their arrays are absent. The banners array
                // is turned back into text and re-parsed by JDJSON into LiangfanBanners objects,
                // matched by field name.
                if (null != jsonObject.optJSONArray("banners")) {
                    entity.banners = JDJSON.parseArray(jsonObject.optJSONArray("banners").toString(), LiangfanBanners.class);
                }

                if (null != jsonObject.optJSONArray("goodsList")) {
                    entity.goodList = Product.toList(new JSONArrayPoxy(jsonObject.optJSONArray("goodsList")), 17);
                }
                list.add(entity);
            }
        }
        return list;
    }
}
