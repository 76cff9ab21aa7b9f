/*
 * Parses the header of an album detail page: author info, follow and like state, tag labels and a
 * list of recommended album cards. The constructor reads the image host first because the author
 * picture is joined with it. Each recommended album is parsed by AlbumCardEntity, and tag entries
 * are mapped onto LabelEntity.LabelItem by JDJSON. The getters turn the stored counts into display
 * text via PriceFormatter.formatNum with 99999 and 0.
 */
package com.weltetia.app.mall.worthbuy.model.entity;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.worthbuy.common.util.PriceFormatter;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 说明：专辑详情页父itemEntity
 */

public class AlbumDetailMainEntity implements IWBEntity, Serializable {

    /**
     * Read from the lower-case "imghost" key; it must be set before authorPic is joined with it.
     */
    public String      imgHost;
    /**
     * Boxed Boolean that stays null only when the constructor gets a null object.
     */
    public Boolean     hasFollowed; // 是否关注了
    public int         followNums; // 父级 作者的粉丝量
    public String      authorId; // 作者id
    public String      id;
    public String      authorName; // 作者名字
    public String      authorPic; // 作者图片
    public String      authorLevel; // 作者头衔
    public int         authorInventoryNum; // 作者藏品数量
    public LabelEntity labelEntity; // 标签列表
    /**
     * Starts empty, so an absent or malformed recommend array yields an empty list instead of
     * null.
     */
    public List<AlbumCardEntity> recommend         = new ArrayList<>(); // 推荐专辑 推荐数据可能没有
    //页面相关信息，供埋点使用
    public String channelTag;

    public String bottomLogo;
    public boolean hasLike;                                // 代表当前用户是否点赞
    public int likeNum;    // 点赞数量

    public AlbumDetailMainEntity(JSONObjectProxy getdetail, String bottomLogo) {
        if (getdetail != null) {
            this.imgHost = getdetail.optString("imghost");
            this.authorId = getdetail.optString("authorId");
            this.authorName = getdetail.optString("authorName");
            // Depends on imgHost being assigned on the line before; swapping the two lines would
            // join against null.
            this.authorPic = PriceFormatter.joinImgUrl(getdetail.optString("authorPic"), imgHost);
            this.authorLevel = getdetail.optString("authorLevel");
            // Any non-zero "hasfollowed" counts as followed, and a missing key reads as 0 and so
            // false; this key is lower-case, unlike "hasLiked" below.
            this.hasFollowed = getdetail.optInt("hasfollowed") == 0 ? false : true;
            this.authorInventoryNum = getdetail.optInt("authorInventoryNum");
            this.id = getdetail.optString("id");

            // Same rule as the album cards: only the string "1" gives true, and unparseable text
            // gives false after the stack trace is printed.
            if(getdetail.has("hasLiked")){
                String     hasLikeStr = getdetail.optString("hasLiked");
                int hasLiked=0;
                try {
                    hasLiked=Integer.parseInt(hasLikeStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                this.hasLike = (1 == hasLiked);
            }

            if(getdetail.has("likeNum")){
                try{
                    this.likeNum = getdetail.optInt("likeNum",0); // 喜欢数量
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            this.bottomLogo = bottomLogo;
            this.followNums = getdetail.optInt("followNums");

            // 推荐专辑
            if (getdetail.has("recommend")) {
                // getJSONArrayOrNull yields null for a non-array value, and null elements are
                // skipped, so recommend can hold fewer cards than the array has entries.
                JSONArrayPoxy recommendJsonArray = getdetail.getJSONArrayOrNull("recommend");
                if (recommendJsonArray != null) {
                    for (int i = 0; i < recommendJsonArray.length(); i++) {
                        JSONObjectProxy data = recommendJsonArray.getJSONObjectOrNull(i);
                        if (data != null) {
                            recommend.add(new AlbumCardEntity(data));
                        }
                    }
                }
            }


            // A LabelEntity is created only when "tagList" is an array; otherwise labelEntity
            // stays null. The array is turned back into text so JDJSON can map each element onto
            // LabelItem. The label gets the detail page identifier and this album's id, which is
            // read above and must stay before this block.
            JSONArrayPoxy advertList = getdetail.getJSONArrayOrNull("tagList");
            if (advertList != null) {
                labelEntity = new LabelEntity();
                labelEntity.labelItems = JDJSON.parseArray(advertList.toString(), LabelEntity.LabelItem.class);
                labelEntity.pageIdentifier = "page_detail_album";
                labelEntity.parentId=id;
            }
        }
    }

    @Override
    public int getType() {
        return 52494353;
    }

    /**
     * 拼接 格式化 关注的文字
     */
    public String getFollowNums(){
        // Converts followNums to decimal text and formats it with PriceFormatter.formatNum using
        // 99999 and 0; getAuthorInventoryNum does the same for the collection count.
        String followNumsStr = PriceFormatter.formatNum(followNums + "", 99999, 0);
        return followNumsStr;
    }

    // 作者藏品数量
    public String getAuthorInventoryNum(){
        String authorInventoryNumStr  = PriceFormatter.formatNum(authorInventoryNum + "", 99999, 0);
        return authorInventoryNumStr;
    }

    public String getLikeNumFormatString(){
        // Negative counts are clamped to 0 and written back into likeNum before formatting, so the
        // stored value changes too, e.g. -3 becomes 0.
        if(likeNum < 0){
            likeNum = 0;
        }
        String likeNumFormat  = PriceFormatter.formatNum(likeNum + "", 99999, 0);;
        return likeNumFormat;
    }
}
