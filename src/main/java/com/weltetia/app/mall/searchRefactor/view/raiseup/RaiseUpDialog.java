/*
 * Bottom sheet for choosing promotion gifts. The static showRaiseUpDialog builds it, and the
 * constructor inflates the layout, creates a PromotionGiftPresenter bound to this view and hands
 * it the gift data, selection list, mode and limit. show() then fills the grid from
 * presenter.getGiftList() or reveals the empty text. Grid taps reach presenter.itemClick through
 * RaiseUpItemClickListener, the confirm area calls presenter.submitSelection, and the close view
 * dismisses. Header title and footer hint both switch on presenter.getMode(): 0 selects the
 * pick-gift wording, and any other value selects the buy-extra wording.
 */
package com.weltetia.app.mall.searchRefactor.view.raiseup;

import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.searchRefactor.presenter.productlist.PromotionGiftPresenter;
import com.weltetia.app.mall.searchRefactor.model.entity.productlist.PromotionGiftEntity;
import com.weltetia.app.mall.searchRefactor.view.filter.GiftPackAdapter;
import com.weltetia.app.mall.searchRefactor.view.ui.SearchActivityView;
import com.weltetia.app.mall.shopping.cartdialog.BottomDialog;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 加价购弹框
 */
public final class RaiseUpDialog extends BottomDialog implements SearchActivityView, View.OnClickListener {
    /**
     * Host activity: show() checks that it is not finishing before displaying, and all hint
     * strings are resolved through it.
     */
    private BaseActivity mContext;
    private View okLayout;
    private View closeView;
    private TextView headerText;
    private TextView emptyView;
    private TextView footerText;
    private GridView gridView;
    /**
     * Package-private so that RaiseUpItemClickListener can forward grid positions to it. It is
     * created in the constructor before any click listener is attached.
     */
    PromotionGiftPresenter presenter;

    private GiftPackAdapter adapter;

    private RaiseUpDialog(BaseActivity context) {
        super(context);
        mContext = context;
        // Must run before setContentView in the other constructor, because Android refuses window
        // features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    private RaiseUpDialog(BaseActivity context, PromotionGiftEntity.ResultBean entity, ArrayList<String> selectedList,
                          int mode, String from, int maxNum,PromotionGiftPresenter.GiftSelectionListener listener) {
        this(context);
        setContentView(R.layout.shoppingcart_raise_up_dialog);
        presenter = new PromotionGiftPresenter(this);
        okLayout = findViewById(R.id.raise_up_ok_layout);
        closeView = findViewById(R.id.raise_up_dlg_close);
        headerText = (TextView) findViewById(R.id.raise_up_header_tv);
        emptyView = (TextView) findViewById(R.id.shopping_gift_empty);
        footerText = (TextView) findViewById(R.id.raise_up_footer_tv);
        gridView = (GridView) findViewById(R.id.gallery_1);
        // Runs after every view field is looked up, so the presenter already holds its data when
        // showRaiseUpDialog calls hideSearchBar and show, which read its counts and gift list.
        presenter.initGifts(mContext, entity, selectedList, mode, from, maxNum, listener);
        okLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);
        gridView.setOnItemClickListener(new RaiseUpItemClickListener(this));
        setOnDismissListener(new RaiseUpDismissListener(this));

    }

    @Override
    public void setTabIndex(int tabIndex) {
        // Tabs up to index 3 get a fixed 270dp height, expressed as a fraction of screen height.
        // For example, 270dp at 810 px on a 1920 px screen gives about 0.42. Higher indices use 60
        // percent of the screen.
        if (tabIndex <= 3) {
            setHeightRatio((float) DPIUtil.dip2px(270) / DPIUtil.getHeight());
        } else {
            setHeightRatio(0.6f);
        }
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public BaseActivity getHostActivity() {
        return mContext;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public void showToast(String msg) {

    }



    @Override
    public void onClick(View v) {
        // Clicks from any other view id fall through and do nothing.
        switch (v.getId()) {
            case R.id.raise_up_dlg_close:
                dismiss();
                break;
            case R.id.raise_up_ok_layout:
               presenter.submitSelection();
                break;
        }
    }

    /**
     * 为加价购提供的静态方法
     *
     * @param activityContext 当前activity
     * @param entity 加价购数据
     * @param selectedList 已经被选择的商品
     * @param listener 加价购接口
     */
    public static void showRaiseUpDialog(BaseActivity activityContext, PromotionGiftEntity.ResultBean entity
            , ArrayList<String> selectedList, int mode,
                                         String from, int maxNum,
                                         PromotionGiftPresenter.GiftSelectionListener listener) {
        RaiseUpDialog raiseUpDialog = new RaiseUpDialog(activityContext, entity, selectedList,mode,from, maxNum, listener);
        raiseUpDialog.setCanceledOnTouchOutside(true);
        // Writes the footer hint with the current selected and maximum counts before the dialog
        // appears.
        raiseUpDialog.hideSearchBar();
        raiseUpDialog.show();

    }

    @Override
    public void show() {
        // When the host activity is null or finishing, nothing is shown and no adapter is created,
        // which keeps a window from being attached to a dying activity.
        if (mContext != null && !mContext.isFinishing()) {
            super.show();
            // A null or empty gift list leaves the grid without an adapter and makes the empty
            // text visible instead.
            if(presenter.getGiftList() != null && !presenter.getGiftList().isEmpty()){
                adapter = new GiftPackAdapter(mContext, presenter, presenter.getGiftList());
                gridView.setAdapter(adapter);
            }else{
                emptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void hideSearchBar() {
        String msg;
        // Mode 0 uses the choose hint and any other mode the buy hint. Both format the selected
        // count and the maximum, for example 1 of 3.
        if(presenter.getMode() == 0){
            msg =mContext.getString(R.string.raising_up_hint_choose_current, presenter.getSelectedCount(), presenter.getMaxGiftNum());
        }else{
            msg =mContext.getString(R.string.raising_up_hint_buy_current, presenter.getSelectedCount(), presenter.getMaxGiftNum());
        }
        footerText.setText(msg);
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void initHeader() {
        // Guarded because findViewById yields null when the layout has no view with that id.
        if (headerText != null) {
            headerText.setText(presenter.getMode() ==0?R.string.raising_up_pick_gift_title:R.string.raising_up_buy_extra_title);
        }
    }
}
