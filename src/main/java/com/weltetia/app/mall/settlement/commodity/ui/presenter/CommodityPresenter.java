/*
 * Binds commodity images, text, colors and icon rows, and drives the price-protection dialog. The
 * bind helpers show a view when there is content and set it to GONE when empty, changing
 * visibility only when it differs. loadPriceProtect starts the interactor's request. A "priceData"
 * event delivered on the main thread is then parsed into list entries and shown through the
 * attached OrderCommodityView.
 */
package com.weltetia.app.mall.settlement.commodity.ui.presenter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.ordercommodity.OrderCommodityIconContentItemBinding;
import com.weltetia.app.mall.settlement.commodity.interactor.OrderCommodityInteractor;
import com.weltetia.app.mall.settlement.commodity.view.OrderCommodityView;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.IconList;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public class CommodityPresenter extends BasePresenter {
    private OrderCommodityInteractor interactor = new OrderCommodityInteractor();
    private Context context;

    @Override
    protected IBaseUI createNullObject() {
        return createNullUI();
    }

    @Override
    protected void onAttach(IBaseUI ui) {
        attachView((OrderCommodityView) ui);
    }

    @Override
    protected void onDetach(IBaseUI ui) {
        detachView((OrderCommodityView) ui);
    }

    public CommodityPresenter(Context context) {
        this.context = context;
    }

    /**
     * A null or empty url hides the view so it takes no layout space; otherwise the image loads
     * with isScale passed to the display options.
     */
    public void bindImage(String url, ImageView view, boolean isScale) {
        if (!TextUtils.isEmpty(url)) {
            JDImageUtils.displayImage(url, view, new JDDisplayImageOptions().isScale(isScale));
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else if (View.GONE != view.getVisibility()) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule as bindImage, applied to text: an empty message hides the view.
     */
    public void bindText(CharSequence message, TextView view) {
        if (!TextUtils.isEmpty(message)) {
            view.setText(message);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        } else if (View.GONE != view.getVisibility()) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Unavailable items get the fixed c_BFBFBF color. Otherwise colorRes goes straight to
     * setTextColor, so it must already be a color value.
     */
    public void bindTextColor(TextView view, boolean isUnavaliable, int colorRes) {
        view.setTextColor(isUnavaliable ? context.getResources().getColor(R.color.c_BFBFBF) : colorRes);
    }

    /**
     * A null iconList hides the whole row.
     */
    public void bindIconList(OrderCommodityIconContentItemBinding binding, IconList iconList) {
        View root = binding.rootLayout;
        if (iconList == null) {
            root.setVisibility(View.GONE);
        } else {
            JDImageUtils.displayImage(iconList.iconUrl, binding.icon);
            bindIconMessage(iconList, binding.text);
            root.setVisibility(View.VISIBLE);
        }
    }

    private void bindIconMessage(IconList iconList, TextView textView) {
        if (!TextUtils.isEmpty(iconList.iconMsg)) {
            textView.setVisibility(View.VISIBLE);
            // A message longer than 8 characters that starts with "#" is read as "color,text". For
            // example, "#FF0000,Gift" shows "Gift" in color #FF0000.
            if (iconList.iconMsg.length() > 8 && iconList.iconMsg.startsWith("#")) {
                String[] strColor = iconList.iconMsg.split(",");
                // Any split other than exactly two parts leaves the text unchanged. A color part
                // that Color.parseColor cannot read throws IllegalArgumentException.
                if (strColor != null && strColor.length == 2) {
                    textView.setText(strColor[1]);
                    textView.setTextColor(Color.parseColor(strColor[0]));
                }
            } else {
                textView.setText(iconList.iconMsg);
            }

        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Supplies null as the null-object UI.
     */
    protected OrderCommodityView createNullUI() {
        return null;
    }

    protected void attachView(OrderCommodityView view) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    protected void detachView(OrderCommodityView view) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Only "priceData" events are handled. The proxy is read under the key the interactor
        // wrote, parsed into dialog entries, and passed to showListDialog.
        if ("priceData".equals((event.getType()))) {
            List<ListDialogEntity> contentList;
            JSONObjectProxy proxy = (JSONObjectProxy) event.getBundle().getSerializable("priceProtectMes");
            contentList = SettlementTextHelper.parseContentList(proxy);
            ((OrderCommodityView) getUI()).showListDialog(contentList);
        }
    }

    /**
     * The dialog does not open here; it appears later, when the resulting event reaches
     * onEventMainThread.
     */
    public void loadPriceProtect(BaseActivity activity) {
        interactor.requestPriceProtect(activity);
    }
}
