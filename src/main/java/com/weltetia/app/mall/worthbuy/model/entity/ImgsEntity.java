/*
 * Builds a product image gallery: the main picture plus up to three sub pictures, each prefixed
 * with the image host, along with the sku and id. Nothing is filled unless the object has
 * "goodsPic" and imghost is non-empty.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import android.text.TextUtils;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品图片集合
 */
public class ImgsEntity implements IWBEntity {
    /**
     * Null when the constructor's conditions fail; otherwise its first element is always the main
     * picture.
     */
    List<String> imgs;
    String sku;
    String id;
    public ImgsEntity(JSONObjectProxy imgJObject,String imghost) {
        if(imgJObject!=null&&imgJObject.has("goodsPic")&& !TextUtils.isEmpty(imghost)){
               if(imgJObject.has("skuId")){
                   sku=imgJObject.optString("skuId");
               }
                if(imgJObject.has("id")){
                    id=imgJObject.optString("id");
                }
                imgs=new ArrayList<>();
               // Prefixing is plain string concatenation, so no separator is added between host
               // and path.
               imgs.add(imghost+imgJObject.optString("goodsPic"));
               if(imgJObject.has("subPics")){
                   JSONArrayPoxy subPicsArray=imgJObject.getJSONArrayOrNull("subPics");
                   if(subPicsArray!=null&&subPicsArray.length()>0){
                       // Only the first three sub pictures are looked at, and empty ones are
                       // dropped. For example, ["a","","b","c"] adds "a" and "b" and never reaches
                       // "c", so the list holds at most four images.
                       for(int i=0;i<Math.min(3,subPicsArray.length());i++){
                         String subPic=subPicsArray.optString(i);
                           if(!TextUtils.isEmpty(subPic)){
                               imgs.add(imghost+subPic);
                           }
                       }
                   }
               }
        }
    }

    @Override
    public int getType() {
        return 52494340;
    }

    public List<String> getImgs() {
        return imgs;
    }

    public String getSku() {
        return sku;
    }

    public String getId() {
        return id;
    }
}
