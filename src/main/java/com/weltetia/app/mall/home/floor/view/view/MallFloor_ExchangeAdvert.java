/*
 * Shows one advert image that fills the floor, taking the item from the presenter. Each refresh
 * loads the current item. When the item has a jump, a tap follows it and, if the presenter enables
 * click exchange, loads the next item one second later through a main-looper handler by calling
 * getAdvertItem(true). With no item, the floor is hidden.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.home.common.utils.SafeRunnable;
import com.weltetia.app.mall.home.floor.common.FloorImageLoader;
import com.weltetia.app.mall.home.floor.common.utils.FloorJumpHelper;
import com.weltetia.app.mall.home.floor.model.entity.ExchangeAdvertEntity;
import com.weltetia.app.mall.home.floor.model.FloorElement;
import com.weltetia.app.mall.home.floor.presenter.impl.ExchangeAdvertFloorPresenter;
import com.weltetia.app.mall.home.floor.presenter.engine.ExchangeAdvertEngine;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.entity.JumpEntity;

/**
 * 换一换-广告
 */
public class MallFloor_ExchangeAdvert extends MallBaseFloor<ExchangeAdvertFloorPresenter> implements IMallFloorUI {
    private SimpleDraweeView mAdvertImg;//广告图
    /**
     * Bound to the main looper, so the delayed reload runs on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public MallFloor_ExchangeAdvert(Context context) {
        super(context);
        initView();
    }

    /**
     * Can be called repeatedly. It creates the image view once and adds it again only when it is
     * not already a child.
     */
    private void initView() {
        if (mAdvertImg == null) {
            mAdvertImg = new SimpleDraweeView(getContext());
            mAdvertImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (indexOfChild(mAdvertImg) < 0) {
            addView(mAdvertImg, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected ExchangeAdvertFloorPresenter createPresenter() {
        return new ExchangeAdvertFloorPresenter(ExchangeAdvertEntity.class, ExchangeAdvertEngine.class);
    }

    @Override
    protected void onRefreshViewOnMainThread() {
        super.onRefreshViewOnMainThread();
        loadImageData(false);
    }

    final void loadImageData(boolean isRetry) {
        // A refresh passes false. The delayed reload after a tap passes true.
        final FloorElement item = presenter.getAdvertItem(isRetry);
        if (item == null) {
            // With no item the floor is hidden and no click listener is set.
            onSetVisible(false);
            return;
        }

        // The image view is attached again here in case it is no longer a child.
        initView();
        final String url = item.getImg();
        FloorImageLoader.displayImage(mAdvertImg, url);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!FloorJumpHelper.isFastClick()) {
                    JumpEntity jumpEntity = item.getJump();
                    if (jumpEntity != null) {
                        FloorJumpHelper.onClickJump(getContext(), this, item.getSourceValue(), item.getParam(), jumpEntity);
                        // The exchange happens only after a real jump, meaning a tap that
                        // isFastClick does not reject and that has a non-null JumpEntity.
                        if (presenter.isExchangeOnClick()) {
                            loadNextItem();
                        }
                    }
                }
            }
        });
    }

    final void loadNextItem() {
        // Any pending reload is removed first, so quick repeated taps leave only one reload, which
        // runs 1000 ms after the last tap.
        mHandler.removeCallbacks(mExchangeRunnable);
        mHandler.postDelayed(mExchangeRunnable, 1000);
    }

    private Runnable mExchangeRunnable = new SafeRunnable() {
        @Override
        public void safeRun() {
            // Reloads with isRetry set to true.
            loadImageData(true);
        }
    };
}
