/*
 * An order-entry cell with an icon, a title, a count badge and a red point, all exposed as public
 * fields. bind fills the icon and title from a HomeConfig, which must be non-null. reset hides the
 * badge and the point and leaves the icon and title alone.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.entity.personal.HomeConfig;

public class OrderItem extends RelativeLayout {

    public SimpleDraweeView icon;
    public TextView title;
    public TextView message;
    public ImageView redPoint;

    public OrderItem(Context context) {
        this(context, null);
    }

    public OrderItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.personal_home_order_item, this, true);
        if (isInEditMode()) {
            return;
        }
        icon = (SimpleDraweeView) findViewById(R.id.home_order_icon);
        title = (TextView) findViewById(R.id.home_order_title);
        message = (TextView) findViewById(R.id.home_order_message_number);
        redPoint = (ImageView) findViewById(R.id.home_order_red_point);
    }

    public void bind(HomeConfig homeConfig) {
        JDImageUtils.displayImage(homeConfig.lableImage, icon);
        title.setText(homeConfig.lableName);
    }

    public void reset(HomeConfig homeConfig) {
        setMessageNumber(0);
        setRedPointVisible(View.GONE);
    }

    /**
     * The count is capped like the title bar's badge: 0 or less hides it, 42 shows "42", and 100
     * or more shows "99+".
     */
    public void setMessageNumber(int number) {
        message.setVisibility(View.GONE);
        if (number <= 0) {
            message.setVisibility(View.GONE);
        } else {
            message.setVisibility(View.VISIBLE);
            if (number < 100) {
                message.setText(String.valueOf(number));
            } else {
                message.setText("99+");
            }
        }
    }

    public void setRedPointVisible(int status) {
        redPoint.setVisibility(status);
    }

    /**
     * Changes only the point's drawable; whether it shows is still set by setRedPointVisible.
     */
    public void setRedPointImage(int resId) {
        redPoint.setImageResource(resId);
    }

    public void setMessageVisible(int visibility) {
        message.setVisibility(visibility);
    }
}
