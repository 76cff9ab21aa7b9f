/*
 * Short popup that shows a text in the jshop unfav toast layout with its own window animation
 * style. showMessage passes the text to the base class's register. When show is called with that
 * object, the base show runs first and then the object's toString text fills the message view.
 */
package com.weltetia.common.sample.jshop.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public final class UnfavToast extends AnimatedWindowPopup
{

    private TextView messageView;

    public UnfavToast(Activity activity1)
    {
        super(activity1);
    }

    protected final View createView(LayoutInflater layoutinflater, ViewGroup viewgroup)
    {
        View view = layoutinflater.inflate(R.layout.jshop_unfav_toast, null, false);
        messageView = (TextView)view.findViewById(R.id.tvJShopUnfavToastMsg);
        // contentView is inherited and set here to the inner content layout.
        contentView = view.findViewById(R.id.lyContent);
        return view;
    }

    protected final int getShowDuration()
    {
        // Display duration handed to the base class, which decides its unit.
        return 400;
    }

    protected final int getWindowAnimStyle()
    {
        return R.style.jshop_unfav_windows_anim;
    }

    public final void showMessage(String s)
    {
        register(s);
    }

    protected final void show(Object obj)
    {
        // messageView is set only in createView, so that must have run, and obj must be non-null
        // because toString is called on it.
        super.show(obj);
        messageView.setText(obj.toString());
    }
}
