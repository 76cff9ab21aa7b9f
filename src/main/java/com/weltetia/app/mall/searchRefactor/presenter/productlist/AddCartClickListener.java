/*
 * Handles a tap on the add-to-cart action inside a dialog. It sets the presenter's shared initFlag
 * from the page type, asks the presenter to add the captured item at the captured position, and
 * then closes the dialog. The flag is written before onAddToCart is called, so that call sees the
 * value chosen for this tap.
 */
package com.weltetia.app.mall.searchRefactor.presenter.productlist;

import android.view.View;

import com.weltetia.app.mall.searchRefactor.model.entity.productlist.ProductListEntity;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.WareInfoBean;
import com.weltetia.common.ui.JDDialog;

/**
 * 加购点击事件监听器。
 * <p>
 * 点击后根据当前页面类型设置 initFlag，然后触发加购逻辑并关闭弹窗。
 */
final class AddCartClickListener implements View.OnClickListener {

    private final ProductListPresenter presenter;
    private final WareInfoBean wareInfo;
    private final int position;
    private final View view;
    private final JDDialog dialog;

    AddCartClickListener(ProductListPresenter presenter,
                         WareInfoBean wareInfo,
                         int position,
                         View view,
                         JDDialog dialog) {
        this.presenter = presenter;
        this.wareInfo = wareInfo;
        this.position = position;
        this.view = view;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // 商详/优惠券页：清除标记；其他页：设置标记
        if (presenter.pageType.equals("productDetail") ||
                presenter.pageType.equals("couponbatch")) {
            presenter.initFlag = false;
        } else {
            presenter.initFlag = true;
        }
        // The view passed on is the one captured at construction, not the view given to onClick.
        presenter.onAddToCart(wareInfo, position, false, this.view);
        dialog.dismiss();
    }
}
