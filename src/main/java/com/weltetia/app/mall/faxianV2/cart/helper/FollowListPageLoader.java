/*
 * Converts each follow-list page response into display floors and reports list state through
 * FollowListEvents on the default EventBus. toList validates the code and copies paging data from
 * itemList into the owning FollowListInteractor and into this loader. It then emits an optional
 * header floor, followed for each author with releases by an author floor and one floor per
 * release. A separator is inserted before a recommended author that comes after followed authors.
 * appendPageData posts the floors with the page number, and the loading, end and finish callbacks
 * drive the footer and refresh completion.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowAuthorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.follow.FollowListEntity;
import com.weltetia.app.mall.faxianV2.model.event.FollowListEvent;
import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class FollowListPageLoader extends RecyclerViewPageLoader
{
    final FollowListInteractor owner;
    
    FollowListPageLoader(FollowListInteractor followListInteractor, BaseActivity baseActivity, RecyclerView recyclerView,
                         String functionId, JSONObject jsonObject)
    {
        super(baseActivity, recyclerView, functionId, jsonObject);
        this.owner = followListInteractor;
    }
    
    @Override
    protected ArrayList<?> toList(HttpResponse httpResponse)
    {
        // This is recorded first so that appendPageData can skip the update-count message for
        // cached responses.
        owner.isCache = httpResponse.isCache();
        ArrayList<DiscoveryBaseEntity> baseEntities = new ArrayList<>();
        
        // 判断数据是否正常, 非正常直接返回空
        JSONObjectProxy forumDataJson = httpResponse.getJSONObject();
        try
        {
            if ((forumDataJson != null && forumDataJson.has("code") && "0".equals(forumDataJson.optString("code"))))
            {
                JSONObject recommend = forumDataJson.optJSONObject("itemList");
                if (recommend != null)
                {
                    recommend.optInt("type");
                    String typeName = recommend.optString("typeName");
                    owner.updateCount = recommend.optInt("updateCount");
                    // lastVisitTime is what showPageOne next sends as lastVisiteTime.
                    owner.lastVisitTime = recommend.optLong("visiteTime");
                    pageSize = recommend.optInt("pageSize");
                    // The returned offSet is stored on the owner, for tryShowNextPage, and in this
                    // loader's own params.
                    owner.offset = recommend.optInt("offSet");
                    params.put("offSet", owner.offset);
                    
                    owner.model.testId = recommend.optString("testID");
                    
                    DiscoveryBaseEntity floorEntity = new DiscoveryBaseEntity();
                    if ("recommendList".equals(typeName))
                    {
                        // The header floor is only added to page 1, so later pages of a
                        // recommendList response carry no header.
                        if (LoginUserBase.hasLogin())
                        {
                            floorEntity.floorType = 1542;
                        }
                        else
                        {
                            floorEntity.floorType = 1543;
                        }
                        if (pageNo == 1)
                        {
                            baseEntities.add(floorEntity);
                        }
                    }
                    
                    
                    JSONArray recommendList = recommend.optJSONArray("itemList");
                    if (recommendList != null && recommendList.length() > 0)
                    {
                        for (int i = 0; i < recommendList.length(); i++)
                        {
                            if (recommendList.optJSONObject(i) != null)
                            {
                                FollowAuthorEntity floorEntity1 = new FollowAuthorEntity();
                                floorEntity1.authorId = recommendList.optJSONObject(i).optString("authorID");
                                floorEntity1.authorImg = recommendList.optJSONObject(i).optString("authorImg");
                                floorEntity1.authorName = recommendList.optJSONObject(i).optString("authorName");
                                floorEntity1.passedTime = recommendList.optJSONObject(i).optLong("passedTime");
                                floorEntity1.timeText = recommendList.optJSONObject(i).optString("timeText");
                                floorEntity1.followedCount = recommendList.optJSONObject(i).optInt("followedCount");
            
            
                                // A floorType other than "recommend" or "hasFollowed" leaves the
                                // entity's default floorType.
                                if ("recommend".equals(recommendList.optJSONObject(i).optString("floorType")))
                                {
                                    floorEntity1.floorType = 1538;
                                }
                                else if ("hasFollowed".equals(recommendList.optJSONObject(i).optString("floorType")))
                                {
                                    floorEntity1.floorType = 1537;
                                }
                                
                                JSONArray issueList = recommendList.optJSONObject(i).optJSONArray("releaseList");
                                // An author without releases is skipped entirely: neither the
                                // author floor nor a separator is added.
                                if (issueList == null || issueList.length() <= 0)
                                {
                                    continue;
                                }
                                
                                // 已关注作者之后出现推荐作者时插入分隔楼层
                                if(floorEntity1.floorType == 1538)
                                {
                                    // hasFollowedFloor only looks at the last three entries, which
                                    // are often release floors. [1537, 1540, 1539] gets a
                                    // separator before a recommended author, but a followed author
                                    // with three releases fills those slots, so no separator is
                                    // inserted.
                                    if (owner.hasFollowedFloor(baseEntities))
                                    {
                                        floorEntity = new DiscoveryBaseEntity();
                                        floorEntity.floorType = 1541;
                                        baseEntities.add(floorEntity);
                                    }
                                }
                                baseEntities.add(floorEntity1);
                                
                                // Release floors follow their author floor in releaseList order;
                                // non-object entries are skipped.
                                for (int j = 0; j < issueList.length(); j++)
                                {
                                    if (issueList.optJSONObject(j) != null)
                                    {
                                        FollowListEntity followListEntity = new FollowListEntity();
                                        followListEntity.id = issueList.optJSONObject(j).optString("id");
                                        followListEntity.classID = issueList.optJSONObject(j).optString("classID");
                                        followListEntity.img = issueList.optJSONObject(j).optString("image");
                                        followListEntity.skuPrice = issueList.optJSONObject(j).optString("price");
                                        followListEntity.title = issueList.optJSONObject(j).optString("title");
                                        followListEntity.tag = issueList.optJSONObject(j).optString("tag");
                                        
                                        // A missing type becomes -1. Type 1 maps to 1540, and 2 or
                                        // 3 map to 1539; any other value keeps the default
                                        // floorType but the floor is still added.
                                        int type = issueList.optJSONObject(j).optInt("type", -1);
                                        followListEntity.type = type;
                                        if (type == 1)
                                        {
                                            followListEntity.floorType = 1540;
                                        }
                                        else if (type == 2 || type == 3)
                                        {
                                            followListEntity.floorType = 1539;
                                        }
                                        baseEntities.add(followListEntity);
                                    }
                                }
                            }
                        }
                    }
                }
                else
                {
                    // A missing itemList object is reported as a failure but still falls through
                    // to the empty-list check below.
                    EventBus.getDefault().post(new FollowListEvent("TYPE_ACTIVITY_SHOW_FAILED"));
                }
            }
            else
            {
                EventBus.getDefault().post(new FollowListEvent("TYPE_ACTIVITY_SHOW_FAILED"));
            }
            
            // An empty page, or one holding only the header floor, is returned empty. On page 1
            // hasData is also cleared, while later pages leave it unchanged.
            if (baseEntities.size() == 0 || owner.isOnlyHeaderFloor(baseEntities))
            {
                baseEntities.clear();
                if (pageNo == 1)
                {
                    hasData = false;
                }
            }
        }
        catch (Exception e)
        {
            // Any exception discards the partial floors and returns a fresh empty list; hasData is
            // cleared only on page 1.
            e.printStackTrace();
            if (pageNo == 1)
            {
                hasData = false;
            }
            baseEntities = new ArrayList<>();
        }
        return baseEntities;
    }
    
    @Override
    protected void onOnePageLoading()
    {
        // The footer is left alone while page 1 loads, so only later pages show the normal loading
        // footer.
        if (pageNo != 1)
        {
            EventBus.getDefault().post(new FollowListEvent("TYPE_FOOTER_NORMAL"));
        }
    }
    
    @Override
    protected void onOnePageEnd(boolean isEnd)
    {
        if (isEnd)
        {
            if (hasData())
            {
                EventBus.getDefault().post(new FollowListEvent("TYPE_FOOTER_END"));
            }
            else
            {
                EventBus.getDefault().post(new FollowListEvent("TYPE_FOOTER_NODATA"));
            }
        }
        // The refresh-complete event is posted whether or not this was the last page.
        EventBus.getDefault().post(new FollowListEvent("TYPE_ONREFRESH_COMPLETE"));
    }
    
    @Override
    protected void onLoadFinished(boolean isError)
    {
        // isError is not consulted: with no data the whole screen shows the failed state,
        // otherwise only the footer switches to the error state.
        if (!hasData())
        {
            EventBus.getDefault().post(new FollowListEvent("TYPE_ACTIVITY_SHOW_FAILED"));
        }
        else
        {
            EventBus.getDefault().post(new FollowListEvent("TYPE_FOOTER_ERROR"));
        }
        EventBus.getDefault().post(new FollowListEvent("TYPE_ONREFRESH_COMPLETE"));
    }
    
    @Override
    protected boolean appendPageData(ArrayList<?> list)
    {
        // A null page counts as appended, and nothing is posted for it.
        if (list == null)
        {
            return true;
        }
        
        // An empty list is not null, so it is still posted here together with pageNo.
        EventBus.getDefault().post(new FollowListEvent("TYPE_ACTIVITY_UPDATE_FLOORS", list, pageNo));
        EventBus.getDefault().post(new FollowListEvent("TYPE_ONREFRESH_COMPLETE"));/*每次刷新完成都调用这个方法*/
        if (!owner.isCache)/*如果这次是缓存不弹出对话框必须请求，到了才弹出底层对话框*/
        {
            // The message carries the updateCount parsed from this same response.
            EventBus.getDefault().post(new FollowListEvent("FAXIAN_SHOW_MSG", owner.updateCount, pageNo));
        }
        return true;
    }
}
