/*
 * Loads one product's detail and then drives the hosting activity from main-thread events. The
 * constructor creates a GoodStuffDetail and hands it to NiceGoodsDetailInteractor, so
 * dispatchAction starts a load that fills that same model. When a SimpleEvent arrives, its type
 * string chooses among three actions: showing the model's floor list, showing the load failure, or
 * showing a toast and closing the activity. The remaining getters and setters read and write that
 * shared model, supplying like and share data.
 */
package com.weltetia.app.mall.goodstuff.presenter.impl;

import android.content.Context;

import com.weltetia.app.mall.goodstuff.model.data.GoodStuffDetail;
import com.weltetia.app.mall.goodstuff.model.event.SimpleEvent;
import com.weltetia.app.mall.goodstuff.presenter.interactor.NiceGoodsDetailInteractor;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.widget.ToastUtils;

public final class SingleProductPresenter extends BasePresenter {

    /**
     * This is the instance the interactor holds, so everything read here reflects what the
     * interactor has written into it.
     */
    private GoodStuffDetail model;
    private NiceGoodsDetailInteractor actionHelper;
    private Context mContext;

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    /**
     * The context is cast to BaseActivity in dispatchAction and to SingleProductDetailActivity on
     * events, so it must be that activity.
     */
    public SingleProductPresenter(Context context) {
        mContext = context;
        model = new GoodStuffDetail();
        actionHelper = new NiceGoodsDetailInteractor(model);
    }

    public void dispatchAction(String id) {
        actionHelper.loadDetail((BaseActivity)mContext, id);
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        if (event != null && mContext != null && event instanceof SimpleEvent) {
            // Type strings other than the three cases below match nothing and cause no action.
            switch (event.getType()){
                case "TYPE_ACTIVITY_UPDATE_FLOORS":
                    ((SingleProductDetailActivity)mContext).showProducts(model.getFloorList());
                    break;
                case "TYPE_ACTIVITY_SHOW_FAILED":
                    ((SingleProductDetailActivity)mContext).showLoadingFail();
                    break;
                // The toast is shown before finish, using the same activity as its context.
                case "TYPE_FINISH_SELF":
                    SingleProductDetailActivity activity = (SingleProductDetailActivity) mContext;
                    ToastUtils.shortToast(activity, "该推荐已被下线，换一个看看");
                    activity.finish();
                    break;
            }
        }
    }

    public String getSkuId() {
        return model.skuId;
    }

    public int getHasLiked() {
        return model.hasLiked;
    }

    /**
     * Changes only the local model, letting the activity keep its like state in step after a user
     * action.
     */
    public void setHasLiked(int hasLiked) {
        model.hasLiked = hasLiked;
    }

    public String getId() {
        return model.id;
    }

    public int getLikeNum() {
        return model.likeNum;
    }

    public void setLikeNum(int num) {
        model.likeNum = num;
    }

    //share params
    public String getShareImage() {
        return model.shareImage;
    }

    public String getGoodsPic() {
        return model.goodsPic;
    }

    public String getShareUrl() {
        return model.shareUrl;
    }

    public String getShareTitle() {
        return model.shareTitle;
    }

    public String getShareContent() {
        return model.shareContent;
    }

    public String getSkuPrice() {
        return model.skuPrice;
    }

    public String getKm() {
        return model.km;
    }

    public String getPin() {
        return model.pin;
    }

    /**
     * The CPS parameter is taken from the model's subPosition field.
     */
    public String getCpsParam() {
        return model.subPosition;
    }

}
