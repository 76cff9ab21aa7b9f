/*
 * Drives the follow feed: startFollowList creates a FollowPageLoader over a shared params object,
 * and later showPageOne and tryShowNextPage reuse that loader. While parsing each page the loader
 * writes visiteTime, currentPage, updateCount and isCache back into this object, so the next
 * page-one request sends the visit time from the previous response. It also tracks the logged-in
 * user name to detect account switches.
 */
package com.weltetia.app.mall.faxianV2.author;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.faxianV2.model.data.FollowModel;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.config.Configuration;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 关注页业务
 */
public final class FollowInteractor extends BaseInteractor {
    private final String TAG = getClass().getSimpleName();
    FollowModel model;
    int currentPage = 0;
    private RecyclerPageLoader nextPageLoader;
    private long lastRefreshTime = 0;
    private String lastLoginUser;
    int updateCount = 0;
    boolean isCache = false;
    long visiteTime = 0;
    /**
     * One params object is shared with the loader and mutated in place before each page-one
     * request.
     */
    JSONObject params = new JSONObject();

    public FollowInteractor(FollowModel model) {
	this.model = model;
    }

    /**
     * 更新当前登录的人是否变化
     * 
     * @return 用户变化时返回true
     */
    public boolean checkAndUpdateLoginUser() {
	boolean loginUserChanged = false;
	if (isLoginUserChanged()) {
	    loginUserChanged = true;
	    updateLoginUser();
	}
	return loginUserChanged;
    }

    /**
     * Returns false while no user has been recorded, so tracking only starts after updateLoginUser
     * has run once; checkAndUpdateLoginUser alone never records the first name.
     */
    public boolean isLoginUserChanged() {
	return lastLoginUser != null
		&& !lastLoginUser.equals(LoginUserBase.getLoginUserName());
    }

    public void updateLoginUser() {
	lastLoginUser = LoginUserBase.getLoginUserName();
    }

    /**
     * 开始显示关注信息流
     * 
     * @param act
     * @param recyclerView
     */
    public void startFollowList(BaseActivity act, RecyclerView recyclerView) {

	// 非第一次初始为关注数据
	if (nextPageLoader != null) {
	    // 移除HttpRequest
	    nextPageLoader.onDestroy();
	}
	lastRefreshTime = System.currentTimeMillis();
	try {
	    params.put("bid", "0");
	    // visiteTime is 0 on the first start and otherwise holds the value the loader parsed from
	    // the last response.
	    params.put("lastVisiteTime", visiteTime);
	} catch (Exception e) {
	    e.printStackTrace();
	}
	nextPageLoader = new FollowPageLoader(this, act, recyclerView, "discoveryFollowList", params);

	nextPageLoader.host = Configuration.getPortalHost();
	nextPageLoader.setEffect(true);
	nextPageLoader.setUseCache(false);
	nextPageLoader.setHttpNotifyUser(false);

	nextPageLoader.showPageOne();
    }

    public void showAfterLogin(BaseActivity act) {
	ShowPageOneTask showPageOneTask = new ShowPageOneTask(this);
	// Hands the reload to the login helper as a Runnable; showPageOne does nothing until
	// startFollowList has created a loader.
	LoginUser.getInstance().executeLoginRunnable(act, showPageOneTask, 1);
    }

    public void tryShowNextPage() {
	if (nextPageLoader != null) {
	    nextPageLoader.tryShowNextPage();
	}
    }

    public void showPageOne() {

	if (nextPageLoader != null) {
		try {
			params.put("lastVisiteTime", visiteTime);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	    nextPageLoader.setParams(params);
	    nextPageLoader.showPageOne();
	    lastRefreshTime = System.currentTimeMillis();
	}
    }

    public void clearState(int state) {
    }
    
    public void cancleIO() {
    }
}
