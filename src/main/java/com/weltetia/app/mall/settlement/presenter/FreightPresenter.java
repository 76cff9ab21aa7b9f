/*
 * Wraps the inherited freight prompt view and keeps an optional divider in step with it. bindOrder
 * first lets the parent bind the order, then shows the divider only when the order carries
 * yunfeiPlus data.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.YunfeiPlusView;
import com.weltetia.common.entity.NewCurrentOrder;

/**
 * 运费 PLUS 会员提示，视图与逻辑在 YunfeiPlusView；分隔线随提示显示、隐藏
 */
public class FreightPresenter extends YunfeiPlusView implements FreightContract {

    private View line;

    /**
     * @param position 0 结算页上方的提示，1 商品清单里的提示；两处显示同一份订单数据
     */
    public FreightPresenter(Context context, int position) {
        super(context);
        // The context is registered as callback only when it also implements DataCallback;
        // otherwise no callback is set.
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void setLine(View line) {
        this.line = line;
    }

    public void attach(Intent intent, View rootView) {
        initViews(intent, rootView);
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        super.bindOrder(order);
        // The divider is optional because setLine may never be called. A null order, or an order
        // without yunfeiPlus, sets it to GONE.
        if (line != null) {
            line.setVisibility(order != null && order.yunfeiPlus != null ? View.VISIBLE : View.GONE);
        }
    }
}
