/*
 * Event that carries one worthbuy payload besides the name and id passed to BaseEvent. Each
 * constructor fills one payload field, or a list plus a page number, and leaves every other field
 * at null or 0. Getters return the fields as stored, so a receiver must read the getter that
 * matches the constructor the sender used.
 */
package com.weltetia.app.mall.worthbuy.common.event;

import com.weltetia.app.mall.worthbuy.model.entity.AuthorDetail;
import com.weltetia.app.mall.worthbuy.model.entity.LikeInfo;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.ShareInfo;

import java.util.List;

/**
 * 值得买事件类
 *
 */
public final class WorthbuyEvent extends BaseEvent {
    /**
     * 列表数据
     */
    private List<?> list;
    /**
     * 页码
     */
    private int pageNo;
    /**
     * 分享数据
     */
    private ShareInfo shareInfo;
    /**
     * 作者详情数据
     */
    private AuthorDetail itemEntity;
    /**
     * 点赞详情数据
     */
    private LikeInfo infoEntity;
    /**
     *文字内容
     */
    private String content;


    /**
     * Carries no payload: every getter returns null, and getPageNo returns 0.
     */
    public WorthbuyEvent(final String name, final String id){
        super(name, id);
    }

    /**
     * Pairs a page of items with its page number, for example a second page of results with pageNo
     * 2.
     */
    public WorthbuyEvent(final String name, final String id,final List<?> list,final int pageNo){
        super(name, id);
        this.list=list;
        this.pageNo=pageNo;
    }


    public WorthbuyEvent(final String name, final String id,final List<?> list){
        super(name, id);
        this.list=list;
    }
    /**
     * Page number only, so getList returns null here.
     */
    public WorthbuyEvent(final String name, final String id,final int pageNo){
        super(name, id);
        this.pageNo=pageNo;
    }
    public WorthbuyEvent(final String name, final String id, final ShareInfo shareInfo){
        super(name, id);
        this.shareInfo=shareInfo;
    }
    public WorthbuyEvent(final String name,final String id,final AuthorDetail itemEntity){
        super(name,id);
        this.itemEntity=itemEntity;
    }
    public WorthbuyEvent(final String name,final String id,final LikeInfo infoEntity){
        super(name,id);
        this.infoEntity=infoEntity;
    }
    /**
     * List<?>, ShareInfo, AuthorDetail, LikeInfo and String overloads all take one reference as
     * the third argument, so a bare null there is ambiguous and needs a cast.
     */
    public WorthbuyEvent(final String name,final String id,final String content){
        super(name,id);
        this.content=content;
    }
    public final int getPageNo(){
        return this.pageNo;
    }
    public final List<?> getList(){
        return this.list;
    }
    public final ShareInfo getShareInfo(){
        return this.shareInfo;
    }
    public final AuthorDetail getItemEntity(){
        return this.itemEntity;
    }
    public final LikeInfo getInfoEntity(){
        return this.infoEntity;
    }
    public final String getContent(){
        return this.content;
    }
}
