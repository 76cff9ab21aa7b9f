/*
 * Drives paged loading for one worthbuy screen through a RecyclerPageLoader built from the
 * RequestParams' functionId and extraParams. It can also fire a separate author-message request.
 * loadFirstPage must run first, because it creates the loader; tryShowNextPage and showPageOne do
 * nothing while the loader is null. Both of those resend model.extraParams before loading, so
 * changes made to that object in between take effect.
 */
package com.weltetia.app.mall.worthbuy.data;

import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.config.Configuration;

public final class WorthBuyInteractor extends BaseInteractor
{
    /**
     * The shared request parameters: functionId is read only when a loader is created, while
     * extraParams are pushed again on each later page or refresh.
     */
    RequestParams model;

    public WorthBuyInteractor(RequestParams model)
    {
        this.model = model;
    }

    // for page loader
    private RecyclerPageLoader pageLoader;

    /** 加载第一页数据 */
    public final void loadFirstPage(BaseActivity activity, boolean showEffet) {

        // A null activity leaves any existing loader untouched. Otherwise the previous loader is
        // destroyed before its replacement is built, so only one loader serves this interactor at
        // a time.
        if (activity != null) {
            if (pageLoader != null) {
                pageLoader.onDestroy();
            }

            // 构建pageloader页面加载器
            pageLoader = new WorthBuyPageLoader(
                    this,
                    activity, null,
                    model.functionId, model.extraParams);
            pageLoader.host = Configuration.getCommonNewHost();
            pageLoader.setEffect(showEffet);
            pageLoader.setHttpNotifyUser(false);
            // Pages are requested fifteen items at a time from the common new host, with HTTP user
            // notification turned off for this loader.
            pageLoader.setPageSize(15);
            pageLoader.showPageOne();
        }
    }
    /** 加载下一页数据 */
    public final void tryShowNextPage() {
        if (pageLoader != null) {
            pageLoader.setParams(model.extraParams);
            pageLoader.tryShowNextPage();
        }
    }

    /** 强制加载第一页数据 */
    public final void showPageOne(boolean showEffet) {
        if (pageLoader != null) {
            pageLoader.setEffect(showEffet);
            pageLoader.setParams(model.extraParams);
            pageLoader.showPageOne();
        }
    }

    @Override
    public final void clearState(int task)
    {

    }

    @Override
    public final void cancleIO()
    {

    }

    /** 拉取达人信息 */
    public final void fetchAuthorMsg(final BaseActivity activity, boolean isEffect, String id) {
        if (activity != null) {
            // Sends a single-attempt GET for discZdmAuthorMsg with authorId as a JSON parameter.
            // When isEffect is false, the effect is set to 0. The response goes to a
            // ShareInfoListener holding this interactor.
            final HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setFunctionId("discZdmAuthorMsg");
            httpSetting.putJsonParam("authorId", id);
            httpSetting.setHost(Configuration.getCommonNewHost());
            httpSetting.setAttempts(1);
            httpSetting.setPost(false); // 默认是get请求
            if(!isEffect) {
                httpSetting.setEffect(0);
            }
            httpSetting.setListener(new ShareInfoListener(this));
            activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }
}
