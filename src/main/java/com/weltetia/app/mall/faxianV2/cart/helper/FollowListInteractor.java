/*
 * Drives the followed-authors list. loadFollowList creates a FollowListPageLoader over a shared
 * params object, and while parsing each page the loader writes paging state such as offset, last
 * visit time and update count back into this interactor's fields. tryShowNextPage and showPageOne
 * reuse the current loader after copying that state into params, so both do nothing until
 * loadFollowList has run. It also keeps the logged-in user name so callers can detect a user
 * switch.
 */
package com.weltetia.app.mall.faxianV2.cart.helper;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.faxianV2.model.data.FollowListModel;
import com.weltetia.app.mall.faxianV2.model.entity.DiscoveryBaseEntity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.RecyclerViewPageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FollowListInteractor extends BaseInteractor
{
    private final String TAG = getClass().getSimpleName();
    private long lastLoadTime = 0;
    
    FollowListModel model;
    
    private RecyclerViewPageLoader nextPageLoader;
    private String loginUserName;
    
    
    /**
     * updateCount, isCache, lastVisitTime and offset are written by FollowListPageLoader.toList
     * and read back here or in its appendPageData.
     */
    int updateCount = 0;
    boolean isCache = false;
    /*最后一次浏览时间*/
    long lastVisitTime = 0;
    int offset = 0;
    
    /**
     * Reused for every request; loadFollowList resets bid, lastVisiteTime and offSet in place
     * instead of creating a new object.
     */
    JSONObject params = new JSONObject();
    
    public FollowListInteractor(FollowListModel model)
    {
        this.model = model;
    }
    
    @Override
    public void clearState(int state)
    {
    }
    
    @Override
    public void cancleIO()
    {
        
    }
    
    /**
     * 当前登录用户是否更改，如果更新过就刷新（未登陆和当前登陆）
     *
     * @return true-更新过并更新用户名 false－未更新过
     */
    public boolean refreshLoginUserIfChanged()
    {
        if (isLoginUserChanged())
        {
            saveLoginUserName();
            return true;
        }
        return false;
    }
    
    public boolean isLoginUserChanged()
    {
        // Returns false while no name has been saved, so refreshLoginUserIfChanged can only report
        // a change after saveLoginUserName has run once.
        return loginUserName != null && !loginUserName.equals(LoginUserBase.getLoginUserName());
    }
    
    public void saveLoginUserName()
    {
        loginUserName = LoginUserBase.getLoginUserName();
    }
    
    /**
     * 加载并显示关注列表数据
     *
     * @param baseActivity baseActivity
     */
    public void loadFollowList(BaseActivity baseActivity, RecyclerView recyclerView)
    {
        if (nextPageLoader != null)
        {
            // A replaced loader is destroyed rather than left attached to the same view.
            nextPageLoader.onDestroy();
        }
        
        
        /*当前页重新走接口*/
        lastLoadTime = System.currentTimeMillis();
        
        try
        {
            params.put("bid", "0");
            params.put("lastVisiteTime", lastVisitTime);
            // Page one starts at offset 0 and sends the last visit time from the previous
            // response, or 0 before any response.
            params.put("offSet", 0);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        
        nextPageLoader = new FollowListPageLoader(this, baseActivity, recyclerView, "discoveryFollowList", params);
        nextPageLoader.host = Configuration.getPortalHost();
        nextPageLoader.setEffect(true);
        nextPageLoader.setUseCache(false);
        nextPageLoader.setHttpNotifyUser(false);
        nextPageLoader.showPageOne();
    }
    
    /* 只有顶部提示楼层（1542 已登录未关注，1543 未登录） */
    boolean isOnlyHeaderFloor(List<DiscoveryBaseEntity> baseEntities)
    {
        if (baseEntities.size() == 1)
        {
            if (baseEntities.get(0).floorType == 1542 || baseEntities.get(0).floorType == 1543)
            {
                return true;
            }
        }
        return false;
    }
    
    /* 最后三个楼层中是否有已关注作者楼层（1537） */
    boolean hasFollowedFloor(ArrayList<DiscoveryBaseEntity> recommedEntities)
    {
        // At most the last three entries are checked. Size 5 checks indices 4, 3 and 2, and size 2
        // checks 1 and 0 after start is clamped from -1. Size 0 or 1 returns false.
        int size = recommedEntities.size();
        int start = size - 3;
        if (size <= 1)
        {
            return false;
        }
        if (start < 0)
        {
            start = 0;
        }
        
        for (int i = size - 1; i >= start; i--)
        {
            if (recommedEntities.get(i).floorType == 1537)
            {
                return true;
            }
        }
        return false;
    }
    
    public void loadFollowListAfterLogin(BaseActivity activity, RecyclerView recyclerView)
    {
        Runnable runnable = new ShowPageOneTask(this);
        // showPageOne is wrapped in ShowPageOneTask and handed to LoginUser.executeLoginRunnable
        // together with the activity.
        LoginUser.getInstance().executeLoginRunnable(activity, runnable, 1);
    }
    
    public void tryShowNextPage()
    {
        if (nextPageLoader != null)
        {
            try
            {
                // offset holds the offSet value from the last parsed page, so the next request
                // continues from there.
                params.put("offSet", offset);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            nextPageLoader.tryShowNextPage();
        }
    }
    
    public void showPageOne()
    {
        if (nextPageLoader != null)
        {
            try
            {
                params.put("lastVisiteTime", lastVisitTime);
                params.put("offSet", 0);
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            nextPageLoader.setParams(params);
            nextPageLoader.showPageOne();
            lastLoadTime = System.currentTimeMillis();
        }
    }
}
