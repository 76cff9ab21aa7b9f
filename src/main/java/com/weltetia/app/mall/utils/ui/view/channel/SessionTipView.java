/*
 * Inflates a tip layout holding one text view; init shows the model's right-corner text there and
 * hides the whole view when that text is null or empty.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.MobileChannelModel;

public class SessionTipView extends LinearLayout {
    TextView textView;

    public SessionTipView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.channel_session_tip_ly, this, true);
        textView = (TextView) findViewById(R.id.channel_sessiontip_text);
    }

    public void init(MyActivity activity, MobileChannelModel entity, ViewGroup parent) {

        // GONE rather than INVISIBLE, so the hidden tip takes no space in its parent; entity must
        // be non-null.
        if (TextUtils.isEmpty(entity.getRightCorner())) {
            this.setVisibility(View.GONE);
        } else {
            textView.setText(entity.getRightCorner());
            this.setVisibility(View.VISIBLE);
        }

    }
}
