/*
 * Bottom sheet that lists selectable cart gifts in a grid, with a GiftSelectPresenter behind it.
 * It is built only through showDialog, which constructs it, fills the footer and shows it. The
 * constructor makes the dialog the presenter's CartHeaderView and passes the gift suit to it.
 * Clicks on the OK button and on grid items are forwarded to the presenter, and every dismissal
 * reaches presenter.onDismiss through RaiseUpDismissListener.
 */
package com.weltetia.app.mall.shopping.cartdialog;

import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.adapter.RaiseUpGiftAdapter;
import com.weltetia.app.mall.shopping.cart2.GiftSelectPresenter;
import com.weltetia.app.mall.shopping.view.CartHeaderView;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartResponseSuit;
import com.weltetia.jdsdk.utils.DPIUtil;

public final class RaiseUpDialog extends BottomDialog implements View.OnClickListener, CartHeaderView {

    private View okLayout;
    private View closeView;
    private TextView headerText;
    private TextView footerText;
    private TextView emptyView;
    private GridView gridView;

    private BaseActivity mContext;
    private RaiseUpGiftAdapter giftAdapter;

    /**
     * Checked in show so that the dialog appears only while this fragment is attached.
     */
    private BaseFragment fragment;

    /**
     * This field is package-private so that RaiseUpItemClickListener and RaiseUpDismissListener
     * can reach the presenter.
     */
    GiftSelectPresenter presenter;

    private RaiseUpDialog(BaseActivity context, BaseFragment fragment) {
        // The window feature has to be requested before any setContentView call, which Android
        // requires. The chained this(...) call in the full constructor ensures that order.
        super(context);
        mContext = context;
        this.fragment = fragment;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private RaiseUpDialog(BaseActivity context, BaseFragment fragment, CartResponseSuit giftSuit,
                          int currentType, GiftSelectPresenter.GiftSelectListener listener) {
        this(context, fragment);
        // 设置布局
        setContentView(R.layout.shoppingcart_raise_up_dialog);

        presenter = new GiftSelectPresenter(this);

        // 完成选赠品按钮
        okLayout = findViewById(R.id.raise_up_ok_layout);
        // 关闭按钮
        closeView = findViewById(R.id.raise_up_dlg_close);
        // 头部文本
        headerText = (TextView) findViewById(R.id.raise_up_header_tv);
        emptyView = (TextView) findViewById(R.id.shopping_gift_empty);
        // 底部文本
        footerText = (TextView) findViewById(R.id.raise_up_footer_tv);
        // 中间内容
        gridView = (GridView) findViewById(R.id.gallery_1);
        // initSuit runs after the views are looked up. The presenter's counts and mode, which
        // hideHeader and show read, come from the suit given here.
        presenter.initSuit(context, giftSuit, currentType, listener);
        okLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        gridView.setOnItemClickListener(new RaiseUpItemClickListener(this));
        // Dismissal by the close button, by dismiss(), or by a cancel from tapping outside all end
        // up here.
        setOnDismissListener(new RaiseUpDismissListener(this));
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.raise_up_ok_layout:
                // The dialog stays open here; only the close button or a tap outside dismisses it
                // from this class.
                presenter.submitSelectedGifts();
                break;
            case R.id.raise_up_dlg_close:
                dismiss();
                break;
            default:
                break;
        }
    }

    public static void showDialog(BaseActivity context,
                                  BaseFragment fragment, CartResponseSuit giftSuit, int source,
                                  GiftSelectPresenter.GiftSelectListener listener) {

        RaiseUpDialog dialog = new RaiseUpDialog(context, fragment, giftSuit,
                source, listener);
        dialog.setCanceledOnTouchOutside(true);
        // This fills the footer with the selected and maximum gift counts before the first
        // display.
        dialog.hideHeader();
        dialog.show();
    }

    @Override
    public void setHeaderHeight(int height) {
        // A height of 3 or less gets a fixed 270dp, converted to pixels; anything larger uses the
        // 0.6 height ratio.
        if (height <= 3) {
            setDialogHeightPx(DPIUtil.dip2px(270f));
        } else {
            setDialogHeightRatio(0.6f);
        }
    }

    @Override
    public void show() {
        // Showing is skipped entirely if the activity is finishing or the fragment is missing or
        // detached, so no window is opened against a dead host.
        boolean isFragmentValid = mContext != null && !mContext.isFinishing()
                && fragment != null
                && fragment.isAdded();

        if (isFragmentValid) {
            super.show();
            // With no selectable gifts, the grid gets no adapter and the empty-state text is shown
            // instead.
            if (presenter.getCanSelectGifts() != null && !presenter.getCanSelectGifts().isEmpty()) {
                giftAdapter = new RaiseUpGiftAdapter(mContext, presenter, presenter.getCanSelectGifts());
                gridView.setAdapter(giftAdapter);
            } else {
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideHeader() {
        String showText;
        // Mode 0 uses the "choose" hint and any other mode uses the "buy" hint, each filled with
        // the selected count and the maximum.
        if (presenter.getMode() == 0)
            showText = mContext.getString(R.string.raising_up_hint_choose_current, presenter.getSelectedGiftCount(), presenter.getMaxSelectCount());
        else
            showText = mContext.getString(R.string.raising_up_hint_buy_current, presenter.getSelectedGiftCount(), presenter.getMaxSelectCount());

        footerText.setText(showText);
    }

    @Override
    public void initHeader() {
        if (headerText != null) {
            // Mode 0 shows the pick-gift title and any other mode shows the buy-extra title.
            headerText.setText(presenter.getMode() == 0 ? R.string.raising_up_pick_gift_title : R.string.raising_up_buy_extra_title);
        }
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void dismiss() {
        // Goes through the normal dismissal, which fires RaiseUpDismissListener.
        super.dismiss();
    }

    @Override
    public void showProgress() {
        //do nothing
    }

    @Override
    public void hideProgress() {
        //do nothing
    }

    @Override
    public BaseActivity getBaseActivity() {
        return mContext;
    }

    @Override
    public void showToast(String msg) {
        //do nothing
    }
}
