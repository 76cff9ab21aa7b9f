/*
 * Drives the single-product detail screen through its Activity, not through an attached view. The
 * constructor creates one GoodStuffDetail and passes that same object to a
 * NiceGoodsDetailInteractor. openProduct asks the interactor to load a product. RequestEvent posts
 * later call back into SingleProductDetailActivity to show floors, a failure layout or the offline
 * state. The getters and setters read and write the shared model, so they return whatever values
 * that object holds when they are called.
 */
package com.weltetia.app.mall.goodstuff.presenter.eventpresenter;

import android.content.Context;

import com.weltetia.app.mall.goodstuff.model.events.RequestEvent;
import com.weltetia.app.mall.goodstuff.model.share.GoodStuffDetail;
import com.weltetia.app.mall.goodstuff.presenter.contract.GoodStuffPageView;
import com.weltetia.app.mall.goodstuff.presenter.nicegoods.NiceGoodsDetailInteractor;
import com.weltetia.app.mall.goodstuff.view.activity.SingleProductDetailActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

public class SingleProductPresenter extends BasePresenter {
    /**
     * Must be a BaseActivity for openProduct and a SingleProductDetailActivity for event handling;
     * otherwise those casts throw a ClassCastException.
     */
    private Context mContext;
    private GoodStuffDetail model;
    private NiceGoodsDetailInteractor shareHelper;

    @Override
    protected IBaseUI createNullObject() {
        return emptyUi();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        attachUi((GoodStuffPageView)ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachUi((GoodStuffPageView)ui);
    }

    public SingleProductPresenter(Context context) {
        this.mContext = context;
        this.model = new GoodStuffDetail();
        // The interactor and this presenter hold the same model instance, so getFloorList and the
        // getters below see what the interactor holds.
        shareHelper = new NiceGoodsDetailInteractor(model);
    }

    public void openProduct(String productId) {
        // The detail is requested with false as the last argument to loadDetail.
        shareHelper.loadDetail((BaseActivity)mContext, productId, false);
    }

    protected void attachUi(GoodStuffPageView ui) {
    }

    protected GoodStuffPageView emptyUi() {
        return null;
    }

    protected void detachUi(GoodStuffPageView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // This handler checks the context, not getUI(), because its results go straight to the
        // Activity.
        if (event == null || mContext==null) {
            return;
        }
        if (event instanceof RequestEvent) {
            // A switch on a String throws a NullPointerException if getType() returns null. Type
            // strings not listed here are ignored.
            switch (event.getType()) {
                case "TYPE_ACTIVITY_UPDATE_FLOORS":
                    ((SingleProductDetailActivity) mContext).showProducts(model.getFloorList());
                    break;
                case "TYPE_ACTIVITY_SHOW_FAILED":
                    ((SingleProductDetailActivity) mContext).showFailLayout();
                    break;
                case "TYPE_FINISH_SELF":
                    ((SingleProductDetailActivity) mContext).onProductOffline();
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

    public void setHasLiked(int hasLiked) {
        this.model.hasLiked = hasLiked;
    }

    public String getId() {
        return model.id;
    }

    public int getLikeNum() {
        return this.model.likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.model.likeNum = likeNum;
    }

    public String getShareImage() {
        return model.shareImage;
    }

    public String getGoodsPic() {
        return model.goodsPic;
    }

    public String getShareUrl(){
        return this.model.shareUrl;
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

    public String getUnionId() {
        return model.unionId;
    }

    public String getPin() {
        return model.pin;
    }
}
