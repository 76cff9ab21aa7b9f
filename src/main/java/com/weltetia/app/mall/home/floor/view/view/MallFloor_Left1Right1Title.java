/*
 * Builds a home-page floor that shows a two-column grid of good-shop items when the presenter
 * reports the shop floor type, and otherwise empties itself. Refresh requests are moved onto the
 * main thread, where the grid is created once and then reconfigured and re-attached on each
 * refresh. Tapping an item opens the shop page for that item's category. Home pause, resume and
 * scroll-stop events all run the row-depth check, which sends exposure reports to ExpoManager and
 * updates the presenter's live-video flag.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;

import com.airbnb.lottie.LottieAnimationView;

import com.weltetia.app.mall.home.floor.animation.lottie.LottieHelper;
import com.weltetia.app.mall.home.floor.animation.FloorType;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.app.mall.home.floor.expo.ExpoManager;
import com.weltetia.app.mall.home.floor.model.entity.GoodShopEntity;
import com.weltetia.app.mall.home.floor.model.entity.Left1Right1TitleFloorEntity;
import com.weltetia.app.mall.home.floor.binder.Left1Right1TitleBinder;
import com.weltetia.app.mall.home.floor.presenter.Left1Right1TitleFloorPresenter;
import com.weltetia.app.mall.home.floor.view.adapter.GoodShopAdapter;
import com.weltetia.app.mall.home.floor.view.adapter.LiveShowAdapter;
import com.weltetia.app.mall.home.floor.view.baseUI.IMallLeft1Right1TitleFloorUI;
import com.weltetia.app.mall.home.floor.view.baseUI.MallBaseFloor;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopCustomHelper;
import com.weltetia.common.ui.JDGridView;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 楼层 - 左一右一标题文字
 */
public class MallFloor_Left1Right1Title extends MallBaseFloor<Left1Right1TitleFloorPresenter> implements IMallLeft1Right1TitleFloorUI {
    private LiveShowAdapter mShowAdapter = null;
    /**
     * 楼层上的 Lottie 动画，没有时为 null
     */
    private LottieAnimationView mLottieParams = null;
    private JDGridView mJDGridView;

    public MallFloor_Left1Right1Title(Context context) {
        super(context);
    }

    @Override
    protected Left1Right1TitleFloorPresenter createPresenter() {
        return new Left1Right1TitleFloorPresenter(Left1Right1TitleFloorEntity.class, Left1Right1TitleBinder.class);
    }

    @Override
    public synchronized void onRefreshView(int belowId) {
        if (isMainThread()) {
            onRefreshViewOnMainThread(belowId);
        } else {
            // The posted name and parameter types must match onRefreshViewOnMainThread(int), so
            // renaming that method or changing its parameters means changing this call too.
            postToMainThread("onRefreshViewOnMainThread", new Class[]{int.class}, belowId);
        }
    }

    protected synchronized void onRefreshViewOnMainThread(int belowId) {
        // The grid is created only once; the setup here, including the layout params, is not
        // reapplied on later refreshes.
        if (mJDGridView == null) {
            mJDGridView = new JDGridView(getContext());
            mJDGridView.setNumColumns(2);
            mJDGridView.setVerticalScrollBarEnabled(false);
            mJDGridView.setGravity(Gravity.CENTER);
            mJDGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
            // When belowId is 0 or negative, no params are set here, so addView gives the grid the
            // parent's default layout params.
            if (belowId > 0) {
                RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
                lp.addRule(RelativeLayout.BELOW, belowId);
                mJDGridView.setLayoutParams(lp);
            }
        }
        // Spacing is reapplied on every refresh, so presenter changes take effect even when the
        // grid is reused.
        mJDGridView.setHorizontalSpacing(presenter.getItemDividerWidth());
        mJDGridView.setVerticalSpacing(presenter.getVerticalSpacing());

        if (presenter.getFloorType() == FloorType.LEFT1_RIGHT1_TITLE_SHOP) {
            mJDGridView.setAdapter(new GoodShopAdapter(getContext(), presenter));
            mJDGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    goodShopJump(position);
                }
            });
            // Refresh can run many times, and adding a view that already has a parent would fail,
            // so the grid is added only while detached.
            if (mJDGridView.getParent() == null) {
                addView(mJDGridView);
            }
        } else {
            // This also detaches the grid; it stays in mJDGridView, so a later refresh with the
            // shop type passes the getParent() check and adds it again.
            removeAllViews();
        }
    }

    final void goodShopJump(int pos) {
        // Taps are ignored while another jump is in progress.
        if (!JumpUtil.isJumping() && pos <= presenter.getListSize()) {
            GoodShopEntity goodShopEntity = (GoodShopEntity) presenter.getListEntityByPos(pos);
            if (goodShopEntity == null || goodShopEntity.shopCategories == null) {
                return;
            }
            // The Intent is only used to build a Bundle: cid, an optional categoryList string
            // taken from the floor's jump params, and currentTab.
            Intent intent = new Intent();
            intent.putExtra("cid", goodShopEntity.shopCategories.cid);
            if (presenter.getEntity().jump != null) {
                Object categoryList = presenter.getEntity().jump.getParamValue("categoryList");
                if (categoryList != null) {
                    intent.putExtra("categoryList", categoryList.toString());
                }
            }
            intent.putExtra("currentTab", 3);
            DeepLinkJShopCustomHelper.startJShopGoodShopPage(getContext(), intent.getExtras());
            // The click is logged with the tapped item's sourceValue after the page is started.
            JDMtaUtils.onClickWithPageId(getContext(), "Home_GoodShop", getClass().getName(), goodShopEntity.sourceValue, "Home_Main");
        }
    }


    @Override
    public void onHomePause() {
        // Pause has no bounds of its own, so it uses the last scroll bounds kept by ExpoManager.
        checkHomeScrollDepth(ExpoManager.getInstance().getScrollTop(), ExpoManager.getInstance().getScrollBottom());
        ExpoManager.getInstance().onFloorPause(this, presenter.getEntity().getMExoData());
    }

    @Override
    public void onHomeResume(int top, int bottom) {
        checkHomeScrollDepth(top, bottom);
        checkAndReportHomeFloorIDExpo();
    }

    @Override
    public void onHomeScrollStop(int top, int bottom) {
        // Bounds of (0, 0) are treated as missing, and the scroll event is skipped.
        if (top == 0 && bottom == 0) {
            return;
        }
        // Display state is read once and shared by the exposure report and the Lottie update, so
        // both use the same value.
        boolean isFloorDisplay = isFloorDisplay();
        checkHomeScrollDepth(top, bottom);
        ExpoManager.getInstance().onFloorScroll(isFloorDisplay, presenter.getEntity().getMExoData());
        LottieHelper.updateByDisplay(isFloorDisplay, mLottieParams);
    }

    private void ctrlLiveVideoSign(boolean flag) {
        // The adapter is refreshed only when the flag actually changes, which avoids repeated
        // rebinds on every scroll event.
        if (presenter.isLiveVideoSign() == flag) {
            return;
        }
        presenter.setLiveVideoSign(flag);
        if (mShowAdapter != null) {
            mShowAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Reports how many grid rows are visible between the given top offset and bottom edge.
     */
    private void checkHomeScrollDepth(int homeTop, int homeBottom) {
        if (mJDGridView != null && mJDGridView.getAdapter() != null) {
            boolean flag = true;
            // Integer division ignores a partial last row; for example, 5 items in 2 columns count
            // as 2 rows.
            int line = mJDGridView.getAdapter().getCount() / mJDGridView.getNumColumns();
            final Rect globalVisibleRect = new Rect();
            getWindowVisibleDisplayFrame(globalVisibleRect);
            int[] locations = new int[2];
            getLocationOnScreen(locations);
            int top = locations[1];
            int height = getHeight();
            int screenTop = globalVisibleRect.top;
            // The floor counts as visible when its screen span overlaps the band from screenTop +
            // homeTop down to homeBottom.
            if (!(top + height > screenTop + homeTop && top < homeBottom)) {
                flag = false;
            }
            if (flag) {
                int rowHeight = presenter.getRowHeight();
                int i = 1;
                boolean ex = false;
                // Rows are checked from the bottom up, with the top of row i placed at floor
                // bottom minus i row heights. For 4 rows where only the bottom row is hidden, the
                // loop stops at i = 2 and reports 3. If no row is visible, the loop ends with i =
                // line + 1 and ex false, and the report is 0.
                while (i <= line) {
                    locations[1] = top + height - i * rowHeight;
                    ex = locations[1] + rowHeight > screenTop + homeTop && locations[1] < homeBottom;
                    if (ex) {
                        break;
                    }
                    i++;
                }
                ExpoManager.getInstance().reportExpo(ex, getFloorPos(), presenter.getFloorId(), line - i + 1);
            } else {
                ExpoManager.getInstance().reportExpo(flag, getFloorPos(), presenter.getFloorId(), getSubFloorPos());
            }
            // The live-video sign follows the floor-level visibility, not the per-row result.
            ctrlLiveVideoSign(flag);
        }
    }
}
