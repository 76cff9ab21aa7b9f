/*
 * Presenter for a flash-sale floor: it reads a PanicFloorEntity filled by PanicFloorBinder and
 * drives an IMallPanicFloorUI. After binding, it clears the UI when there are no products;
 * otherwise it sets up the title bar and the pager. startCountdown runs a CountdownTimer from the
 * entity's remaining time. onCountdown stores each reading back, onRefresh ends the session, and
 * onSuspend cancels the timer. Clicks go to the item page, the advert jump or brand page, or the
 * full list.
 */
package com.weltetia.app.mall.home.floor.countdown;

import android.view.View;

import com.weltetia.app.mall.home.floor.binder.PanicFloorBinder;
import com.weltetia.app.mall.home.floor.model.entity.PanicFloorEntity;
import com.weltetia.app.mall.home.floor.presenter.FloorPresenter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallPanicFloorUI;
import com.weltetia.app.mall.utils.CountdownTimer;
import com.weltetia.app.mall.utils.ui.view.CountdownDrawable;
import com.weltetia.common.entity.HomeFloorNewElements;
import com.weltetia.common.entity.HomeFloorNewModel;
import com.weltetia.common.entity.Product;

import java.util.ArrayList;

/**
 * 秒杀楼层 presenter：本场商品横排展示，倒计时到本场结束；
 * 点商品进商品页，点广告图进品牌秒杀，点楼层或拉到最后进秒杀列表。
 */
public class PanicFloorModel extends FloorPresenter<PanicFloorEntity, PanicFloorBinder, IMallPanicFloorUI> {
    /** 优惠标签最多显示的字数 */
    private static final int DISCOUNT_MAX_LENGTH = 4;

    /**
     * One timer per presenter, shared by startCountdown and onSuspend.
     */
    private final CountdownTimer countdownTimer = new CountdownTimer();

    public PanicFloorModel(Class<PanicFloorEntity> entityClass, Class<PanicFloorBinder> binderClass) {
        super(entityClass, binderClass);
    }

    @Override
    protected void onFloorBound(HomeFloorNewModel floorModel, HomeFloorNewElements elements) {
        super.onFloorBound(floorModel, elements);
        IMallPanicFloorUI ui = getUI();
        if (ui == null) {
            return;
        }
        int size = floorEntity.getItemListSize();
        // A size of 0 clears the floor instead of showing an empty pager.
        if (size == 0) {
            ui.cleanUI();
            return;
        }
        ui.initTitleBar(floorModel);
        ui.onRefreshViewPager(size, 0, size);
    }

    /**
     * 倒计时写进 view，本场结束时 onRefresh
     */
    public void startCountdown(CountdownDrawable view) {
        long remain = floorEntity.getRemainTime();
        // A zero or negative remaining time, which the binder gives when content is missing, stops
        // any running countdown and shows 00:00:00 at once.
        if (remain <= 0) {
            countdownTimer.cancel();
            resetView(view);
            return;
        }
        countdownTimer.start(remain, remain, new CountdownListener(this, view));
    }

    static void resetView(CountdownDrawable view) {
        view.setHourText("00");
        view.setMinuteText("00");
        view.setSecondText("00");
        // invalidateSelf makes the drawable redraw with the new texts.
        view.invalidateSelf();
    }

    void onCountdown(long[] hms) {
        // Converts an hours-minutes-seconds reading back to milliseconds, so a later
        // startCountdown resumes from it. For example, {1, 2, 3} gives 3723000.
        floorEntity.setRemainTime(((hms[0] * 60 + hms[1]) * 60 + hms[2]) * 1000);
    }

    /**
     * 本场结束：商品不再可抢，楼层清空
     */
    void onRefresh() {
        // With the time zeroed, a later startCountdown resets the view instead of restarting the
        // countdown.
        floorEntity.setRemainTime(0);
        IMallPanicFloorUI ui = getUI();
        if (ui != null) {
            ui.cleanUI();
        }
    }

    /**
     * 横排拉到最后：看全部秒杀商品
     */
    public void refresh() {
        onFloorClick();
    }

    public void onFloorClick() {
        IMallPanicFloorUI ui = getUI();
        if (ui != null) {
            ui.gotoPanicBuyList();
        }
    }

    /**
     * 广告图：有跳转按跳转，否则进品牌秒杀
     */
    public void onViewClick(View view) {
        IMallPanicFloorUI ui = getUI();
        if (ui == null) {
            return;
        }
        // Only a null advert jump falls back to the brand flash-sale page.
        if (floorEntity.getAdvertJump() != null) {
            ui.execJump(floorEntity.getAdvertJump());
        } else {
            ui.gotoMiaoShaBrand();
        }
    }

    public void onItemClick(int position) {
        IMallPanicFloorUI ui = getUI();
        Product product = floorEntity.getItemByPosition(position);
        // A null product or a missing UI makes the click do nothing.
        if (ui != null && product != null) {
            ui.onClickItem(product, false);
        }
    }

    /**
     * 埋点来源：楼层来源值，withItems 时跟上本场商品 id
     */
    public String getMaiDianSourceValue(boolean withItems) {
        // Example: source value "s" with products 11 and 12 gives "s_11_12" when withItems is
        // true, and "s" otherwise.
        StringBuilder builder = new StringBuilder(floorEntity.getSourceValue());
        if (withItems) {
            for (Product product : floorEntity.getItemList()) {
                builder.append('_').append(product.getId());
            }
        }
        return builder.toString();
    }

    public ArrayList<Product> getItemList() {
        return floorEntity.getItemList();
    }

    public Object getItemByPosition(int position) {
        return floorEntity.getItemByPosition(position);
    }

    public boolean isHaveAdvert() {
        // True only for a non-null, non-empty image URL; a URL of whitespace alone still counts.
        return floorEntity.getAdvertImgUrl() != null && floorEntity.getAdvertImgUrl().length() > 0;
    }

    public String getAdvertImgUrl() {
        return floorEntity.getAdvertImgUrl();
    }

    public int getContentWidth() {
        return floorEntity.getContentWidth();
    }

    public int getContentHeight() {
        return floorEntity.getContentHeight();
    }

    public int getDisCountMaxLength() {
        return DISCOUNT_MAX_LENGTH;
    }

    @Override
    protected void onSuspend() {
        super.onSuspend();
        // Stops the countdown while the floor is suspended. Calling startCountdown again starts
        // from the entity's stored remaining time.
        countdownTimer.cancel();
    }
}
