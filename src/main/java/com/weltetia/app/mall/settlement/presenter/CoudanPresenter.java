/*
 * Shows or hides the freight add-on tip based on the order's yunFeiCoudan. The views arrive
 * through setLine and attach and must be set before bindOrder. bindOrder picks the fresh tip or
 * else the other one, sets the divider and tip visibility from it, and colours and fills the tip
 * when it is shown.
 */
package com.weltetia.app.mall.settlement.presenter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.settlement.DataCallback;
import com.weltetia.app.mall.settlement.fillorder.SettlePartBase;
import com.weltetia.common.entity.Coudan;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.YunFeiCoudan;

/**
 * 运费凑单提示：订单带 yunFeiCoudan 时显示生鲜（没有时为其他）凑单的提示文字，分隔线随之显示、隐藏
 */
public class CoudanPresenter extends SettlePartBase implements CoudanContract {

    private View rootView;
    private View line;

    public CoudanPresenter(Context context) {
        super(context);
        if (context instanceof DataCallback) {
            setCallback((DataCallback) context);
        }
    }

    public void setLine(View line) {
        this.line = line;
    }

    public void attach(Intent intent, View rootView) {
        this.rootView = rootView;
    }

    @Override
    public void bindOrder(NewCurrentOrder order) {
        YunFeiCoudan yunFeiCoudan = order == null ? null : order.yunFeiCoudan;
        Coudan coudan = null;
        if (yunFeiCoudan != null) {
            // freshCoudan wins even when its text is empty; otherCoudan is used only when
            // freshCoudan is null. For example, a null fresh tip and an other tip with text shows
            // the other tip.
            coudan = yunFeiCoudan.freshCoudan != null ? yunFeiCoudan.freshCoudan : yunFeiCoudan.otherCoudan;
        }
        boolean shown = coudan != null && !TextUtils.isEmpty(coudan.coudanMainMsg);
        // The divider is updated before the root check, so it follows the tip even when attach was
        // never called.
        if (line != null) {
            line.setVisibility(shown ? View.VISIBLE : View.GONE);
        }
        if (rootView == null) {
            return;
        }
        rootView.setVisibility(shown ? View.VISIBLE : View.GONE);
        if (!shown) {
            return;
        }
        // 颜色为 "#c41111" 这样的文字，无法解析时保留原来的颜色
        try {
            // yunFeiCoudan is non-null here, since a shown tip can only come from it.
            rootView.setBackgroundColor(Color.parseColor(yunFeiCoudan.backColor));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (rootView instanceof TextView) {
            TextView textView = (TextView) rootView;
            textView.setText(coudan.coudanMainMsg);
            try {
                textView.setTextColor(Color.parseColor(yunFeiCoudan.mainMsgColor));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
