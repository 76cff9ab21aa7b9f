/*
 * Category data inside a post, extending the shared floor context. The JSON constructor copies
 * string fields, parses the optional jump and picture list, and stores the given babel, activity
 * and page ids in the inherited fields. toList applies that constructor to each object of an
 * array.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.JumpEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 帖子中的品类数据
 *
 */
public class CategoryEntity  extends BabelExtendEntity {

   public String slogan;
   public String advertId;
   public String name;
   public String pictureUrl;
   public String srv;
   public String fcn;


   public JumpEntity jump;
   public List<PicEntity> list;
    public CategoryEntity() {
    }


    public CategoryEntity(JDJSONObject jsonObject,String babelId,String activityId,String pageId) {
        this.advertId = jsonObject.optString("advertId");
        this.name = jsonObject.optString("name");
        this.slogan = jsonObject.optString("slogan");
        this.pictureUrl = jsonObject.optString("pictureUrl");
        this.srv = jsonObject.optString("srv");
        this.fcn = jsonObject.optString("fcn");
        this.expoSrv = jsonObject.optString("expoSrv");
        JDJSONObject jumpJson = jsonObject.optJSONObject("jump");
        // jump and list stay null when their keys are absent. The no-argument constructor leaves
        // every field unset.
        if(jumpJson!=null ){
            jump = JDJSON.parseObject(jumpJson.toString(),JumpEntity.class);
        }
        JDJSONArray listJson = jsonObject.optJSONArray("list");
        if(listJson!=null ){
            this.list = JDJSON.parseArray(listJson.toString(),PicEntity.class);
        }

        this.p_babelId = babelId;
        this.p_activityId = activityId;
        this.p_pageId = pageId;
    }


    public static ArrayList<CategoryEntity> toList(JDJSONArray jsonArray,String babelId,String activityId,String pageId) {

        ArrayList<CategoryEntity> listJson = new ArrayList<>();
        // A null or empty array gives an empty list, never null. Null entries are skipped, so the
        // result can be shorter than the input.
        if(jsonArray!=null && jsonArray.size()>0 ){
            JDJSONObject tempJson;
            for(int i=0;i<jsonArray.size();i++){
                tempJson = jsonArray.optJSONObject(i);
                if(tempJson!=null){
                    listJson.add(new CategoryEntity(tempJson,babelId,activityId,pageId));
                }
            }
        }
        return listJson;
        }

}
