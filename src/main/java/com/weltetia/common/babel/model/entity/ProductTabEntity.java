/*
 * Builds tab items from a JSON array, one for each object element, each carrying the shared color
 * and tab config passed in. A tab may hold a second level of tabs, built recursively from its
 * secondTabList array. Those children reuse the color but get no tab config. The accessors expose
 * the shared settings, with defaults when no config is set.
 */
package com.weltetia.common.babel.model.entity;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.babel.contract.TabItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品tab实体
 */
public class ProductTabEntity implements TabItem {

    public String groupId; //标签id
    public String name; //标签名称	直播：直播标题
    public String srv; //标签服务数据，用于请求标签下商品
    public String srvId; //标签服务标识
    public String defaultPicUrl; //未选中状态标签图片；直播：标签一行显示图；宽高16：9
    public String activePicUrl; //选中状态标签图片；直播：组坑预约时若有选中状态的title图；宽高16：9 可为空
    public int width; //分会场图宽；直播：直播10尺寸，宽高16：9
    public int height; //分会场图高
    public long timeRemain; //剩余时间
    public int stageStatus; //是否进行中
    public String topText; //直播：直播第一句话
    public String bottomText; //直播：直播第二句话
    public String secondTabId; //选中二级tab
    public List<ProductTabEntity> secondTabList; //多维拼团二级tab
    public String multiParams; //多维拼团二级tab标签参数
    public String type; //标签类型，用于不同的请求与业务逻辑处理
    public String params; //标签其他参数，根据type不同而不同
    public String feedParam; //底层优化传递参数

    public String p_color; //同行快报：当前状态商品标签,color字段 //直播：分会场标题颜色 text_live
    public TabConfigEntity p_tabConfig;  //同行快报特殊属性控制，整个数组一个
   
    /**
     * Scalar fields use the opt accessors, so missing keys do not throw. secondTabList is left
     * null when the key is absent or is not an array, whereas toList returns an empty list for an
     * empty array.
     */
    public ProductTabEntity(JDJSONObject jsonObject, String p_color, TabConfigEntity p_tabConfig) {
        this.groupId = jsonObject.optString("groupId");
        this.name = jsonObject.optString("name");
        this.srv = jsonObject.optString("srv");
        this.srvId = jsonObject.optString("srvId");
        this.p_color = p_color;
        this.p_tabConfig = p_tabConfig;
        this.defaultPicUrl = jsonObject.optString("defaultPicUrl");
        this.activePicUrl = jsonObject.optString("activePicUrl");
        this.width = jsonObject.optInt("width");
        this.height = jsonObject.optInt("height");
        this.timeRemain = jsonObject.optLong("timeRemain");
        this.stageStatus = jsonObject.optInt("stageStatus");
        this.topText = jsonObject.optString("topText");
        this.bottomText = jsonObject.optString("bottomText");
        this.secondTabId = jsonObject.optString("secondTabId");
        this.type = jsonObject.optString("type");
        this.params = jsonObject.optString("params");
        this.feedParam = jsonObject.optString("feedParam");
        if (jsonObject.optJSONArray("secondTabList") != null) {
            // Children are built with a null tab config, so hasCountDown returns 0 and getLeftText
            // returns null on every second-level tab.
            this.secondTabList = ProductTabEntity.toList(jsonObject.optJSONArray("secondTabList"), p_color, null);
        }
        this.multiParams = jsonObject.optString("multiParams");
    }

    /**
     * Never returns null: a null or empty array gives an empty list, and elements that are not
     * objects are skipped.
     */
    public static ArrayList<ProductTabEntity> toList(JDJSONArray jsonArray, String p_color, TabConfigEntity p_tabConfig){
        ArrayList<ProductTabEntity> productTabs = new ArrayList<>();
        if(jsonArray!=null && jsonArray.size()>0){
            JDJSONObject jsonObject;
            for(int i=0; i<jsonArray.size(); i++){
                jsonObject = jsonArray.optJSONObject(i);
                if(jsonObject!=null){
                    productTabs.add(new ProductTabEntity(jsonObject, p_color, p_tabConfig));
                }
            }
        }
        return productTabs;
    }

    public String getColor(){
        return this.p_color;
    }

    public String getGroupId(){
        return this.groupId;
    }

    public String getName(){
        return this.name;
    }

    public String getSrv(){
        return this.srv;
    }

    public int hasCountDown(){
        return p_tabConfig != null ? p_tabConfig.hasCountDown : 0;
    }

    public String getLeftText(){
        return p_tabConfig != null ? p_tabConfig.leftText : null;
    }

    /**
     * 获取二级tab
     */
    public ProductTabEntity getSecondTab(int position){
        // position must not be negative, because get would then throw. With three second-level
        // tabs, position 3 returns null, and any position returns null when the list is null.
        if(secondTabList != null && position < secondTabList.size()){
            return secondTabList.get(position);
        }
        return null;
    }
}
