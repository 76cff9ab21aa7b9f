/*
 * Receives the outcome of an add-to-cart request and turns the cart's result code into a presenter
 * message, a minimum-purchase toast or an EventBus SearchStartEvent. The branch depends on the
 * presenter's pageType, author and publishers. Plain list pages use the addtocartsuccess event
 * name. Product-detail pages, coupon-batch pages and pages with an author or publisher use
 * addtocartsuccess_juhe_page. After that it may flag the shared cart state for refresh, save the
 * product on a new thread through CartSaveTask, and reload cart promotions on product-detail
 * pages.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.event.SearchStartEvent;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.app.mall.shopping.model.state.ShopCartState;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.Product;
import com.weltetia.common.entity.cart.CartResponse;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

// ==================== 加购物车的回调 ====================
/**
 * 添加商品到购物车的异步回调监听器。
 * <p>
 * 根据当前页面类型和购物车返回的 resultCode，执行相应的后续业务逻辑。
 */
final class AddToCartListener implements ShoppingBaseController.ShoppingListener {

    private final ProductListPresenter presenter;
    private final WareInfoBean wareInfo;
    /**
     * Package-visible so CartSaveTask can read it on its own thread; if it is null, that task
     * writes nothing.
     */
    final Product insertProduct;

    AddToCartListener(ProductListPresenter presenter,
                      WareInfoBean wareInfo,
                      Product insertProduct) {
        this.presenter = presenter;
        this.wareInfo = wareInfo;
        this.insertProduct = insertProduct;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(String message) {
        // An error skips all of onEnd's work: only an addtocartfailed event is posted, and
        // presenter.message keeps its old value.
        EventBus.getDefault().post(new SearchStartEvent("addtocartfailed"));
    }

    @Override
    public void onEnd(CartResponse response) {
        int totalCount;
        // totalCount holds the result code, not a count. A null response is treated as code 2,
        // which gets the same generic retry message as any code other than 0 or 1.
        if (response != null) {
            totalCount = response.getResultCode();
        } else {
            totalCount = 2;
        }

        // Holds the parsed lowestBuy value; -1 means it is absent or not a number, and then no
        // toast is shown.
        int jump2Detail = -1;

        // 根据 resultCode 生成提示文本
        if (totalCount == 0) {
            // The message is stored on the presenter so the events posted below can carry it as
            // their payload.
            presenter.message = "加入购物车成功";
        } else if (totalCount == 1) {
            presenter.message = "啊哦，购物车塞满了，先把选好的商品下单吧";
        } else {
            presenter.message = "程序员哥哥在偷懒，再点一下试试看";
        }

        // This branch is for list pages: not productDetail, not couponbatch, and with no author or
        // publisher set.
        if (!presenter.pageType.equals("productDetail") &&
                !presenter.pageType.equals("couponbatch") &&
                TextUtils.isEmpty(presenter.author) &&
                TextUtils.isEmpty(presenter.publishers)) {

            if (totalCount == 0) {
                // 加购成功且有起购数量时弹 Toast
                if (!TextUtils.isEmpty(wareInfo.lowestBuy)) {
                    try {
                        // For example, a lowestBuy of " 3 " trims to 3, which is above 1, so the
                        // toast shows 3; a value of 1, or text that is not a number, shows
                        // nothing.
                        jump2Detail = Integer.parseInt(wareInfo.lowestBuy.trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                        jump2Detail = -1;
                    }
                    if (jump2Detail > 1) {
                        ToastUtils.shortToast(presenter.mContext,
                                presenter.mContext.getString(
                                        R.string.product_list_addcart_lowestBuy,
                                        jump2Detail + ""));
                    }
                }
            } else if (totalCount != 0) {
                // 失败时发送提示事件
                EventBus.getDefault().post(
                        new SearchStartEvent("addtocartsuccess", presenter.message));
            }

        } else {
            // 聚合页面的回调（先尝试解析 lowestBuy）
            if (totalCount == 0 && !TextUtils.isEmpty(wareInfo.lowestBuy)) {
                try {
                    // Unlike the branch above, a parse failure here does not reassign jump2Detail
                    // and relies on its initial -1.
                    jump2Detail = Integer.parseInt(wareInfo.lowestBuy.trim());
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (jump2Detail > 1) {
                    ToastUtils.shortToast(presenter.mContext,
                            presenter.mContext.getString(
                                    R.string.product_list_addcart_lowestBuy,
                                    jump2Detail + ""));
                }
            } else {
                // 发送提示事件（聚合页逻辑）
                EventBus.getDefault().post(
                        new SearchStartEvent("addtocartsuccess_juhe_page", presenter.message));
            }
        }

        // 标记购物车状态已变更
        if (presenter.inlet == 1) {
            // Only when inlet is 1; other inlets leave the shared cart state unchanged.
            ShopCartState.getInstance().needRefresh = true;
        }

        // 后台线程持久化购物车数据（单例购物车）
        if (response != null && response.getInfo() != null) {
            // Runs only when the response carries info. The thread is not joined, so the save may
            // finish after this callback has returned.
            new Thread(new CartSaveTask(this)).start();
        }

        // 商详页加购后重新加载活动信息
        if (presenter.httpGroupPresenter != null &&
                !TextUtils.isEmpty(presenter.activityId) &&
                presenter.pageType.equals("productDetail")) {
            // Runs only with an httpGroupPresenter, a non-empty activityId and the productDetail
            // page. mContext must be an IMyActivity for the cast below.
            presenter.needsInitialLoad = false;
            presenter.httpGroupPresenter.loadCartPromotion(
                    (IMyActivity) presenter.mContext,
                    StatisticsReportUtil.readCartUUID(),
                    2, 2, presenter.activityId);
        }
    }
}
