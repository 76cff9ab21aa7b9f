/*
 * Click handler for the empty-cart activity button. It reads the value and target URL from the
 * owning ShowEmptyCartRunnable's response, logs both as one event, then opens the URL through
 * CommercialJumper.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.app.mall.event.CommercialJumper;
import com.weltetia.common.entity.Commercial;

final class EmptyCartActivityClickListener
    implements android.view.View.OnClickListener
{

    EmptyCartActivityClickListener(ShowEmptyCartRunnable showemptycartrunnable)
    {
        parent = showemptycartrunnable;
    }

    @Override
    public final void onClick(View view)
    {
        // The event label joins the value and the target URL with an underscore.
        ShoppingCartUtil.sendMta(parent.fragment.thisActivity, "Shopcart_Empty_gotoActivity", (new StringBuilder()).append(parent.response.getValue()).append("_").append(parent.response.getTargetUrl()).toString(), parent.fragment, "");
        CommercialJumper.jump(parent.fragment.thisActivity, parent.response.getTargetUrl(), (Commercial) null);
    }

    final ShowEmptyCartRunnable parent;
}
