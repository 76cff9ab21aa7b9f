/*
 * Wallet row showing a title, a value and a red dot. Only the two-argument constructor inflates
 * the layout; built with the context alone, the view fields stay null and every setter quietly
 * does nothing. setBalance formats the number through HomeConfigUtil.formatCount, while
 * showDefaultValue writes the placeholder.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;

public class PersonalWalletInfoItem extends RelativeLayout {
    private TextView title;
    private TextView valueText;
    private ImageView redDot;
    private String functionId;
    public PersonalWalletInfoItem(Context context) {
        super(context);
    }

    public PersonalWalletInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.personal_view_wallet_info_item, this, true);
        title = (TextView)findViewById(R.id.personal_wallet_info_title);
        valueText = (TextView)findViewById(R.id.personal_wallet_info_value);
        redDot = (ImageView)findViewById(R.id.personal_wallet_info_reddot);
    }

    public void setTitle(String text) {
        if (title != null) {
            title.setText(text);
        }
    }

    public void setFunctionId(String functionId) {
        this.functionId = functionId;
    }

    /**
     * 余额未取到前显示 "--"
     */
    public void showDefaultValue() {
        if (valueText != null) {
            valueText.setText("--");
        }
    }

    public void setRedDotVisibility(int visibility) {
        if (redDot != null) {
            redDot.setVisibility(visibility);
        }
    }

    /**
     * Replaces any placeholder set by showDefaultValue, so the order of the two calls decides
     * which text stays.
     */
    public void setBalance(double balance) {
        if (valueText != null) {
            valueText.setText(HomeConfigUtil.formatCount(balance));
        }
    }
}
