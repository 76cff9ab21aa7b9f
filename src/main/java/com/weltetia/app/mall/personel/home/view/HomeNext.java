/*
 * Row view with an icon, a title and a red-dot marker, inflated into itself on construction. Child
 * views are looked up only outside the layout editor, so each setter checks for null and does
 * nothing in edit mode.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;

public class HomeNext extends RelativeLayout {

    private SimpleDraweeView icon;
    public TextView title;
    private View point;

    public HomeNext(Context context) {
        this(context,null);
    }

    public HomeNext(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.personal_home_next, this, true);
        // In the layout editor the fields stay null, and the null checks in the setters rely on
        // this.
        if(!isInEditMode()) {
            icon = (SimpleDraweeView) findViewById(R.id.home_next_icon);
            title = (TextView) findViewById(R.id.home_next_title);
            point = findViewById(R.id.home_next_point);
        }
    }

    public void setIcon(String url) {
        if (icon != null) {
            JDImageUtils.displayImage(url, icon);
        }
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    /**
     * Takes a View visibility constant such as View.GONE.
     */
    public void setRedDotVisibility(int visibility) {
        if (point != null) {
            point.setVisibility(visibility);
        }
    }
}
