/*
 * Handles a tap on the follow action in a dialog. It first reports a Searchlist_Follow statistic.
 * It then adds the item to favorites at once for a logged-in user, or hands a FollowRunnable to
 * the login flow to do it after login. The dialog is dismissed on both paths, so a deferred
 * favorite runs after it has closed. presenter and wareInfo are package-visible so FollowRunnable
 * can read them.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.util.SearchViewHelper;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDDialog;

/**
 * 关注按钮点击事件监听器。
 * <p>
 * 用户点击关注后，根据登录状态决定是直接关注还是先登录再关注。
 */
final class FollowClickListener implements View.OnClickListener {

    final ProductListPresenter presenter;
    final WareInfoBean wareInfo;
    private final JDDialog dialog;

    FollowClickListener(ProductListPresenter presenter,
                        WareInfoBean wareInfo,
                        JDDialog dialog) {
        this.presenter = presenter;
        this.wareInfo = wareInfo;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 发送关注点击的统计数据
        presenter.sendSearchStatistics(
                "Searchlist_Follow",
                "",
                presenter.getStatisticsTag(),
                ProductListActivity.class);

        // The login path casts mContext and the logged-in path casts getUI(); each must be a
        // BaseActivity.
        if (!LoginUser.hasLogin()) {
            // 未登录，先触发登录流程
            LoginUser.getInstance().executeLoginRunnable(
                    (BaseActivity) presenter.mContext,
                    new FollowRunnable(this));
        } else {
            SearchViewHelper.addToFavorite(
                    (BaseActivity) presenter.getUI(), wareInfo);
        }

        dialog.dismiss();
    }
}
