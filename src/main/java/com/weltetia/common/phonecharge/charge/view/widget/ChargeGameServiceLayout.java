/*
 * A clickable row showing a name, a content text and an icon whose drawable depends on the style
 * passed to the constructor. Clicks on the whole row go to a ServiceClickListener built with this
 * layout and that style. The ClickListener set through setListener is stored in a package-visible
 * field.
 */
package com.weltetia.common.phonecharge.charge.view.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class ChargeGameServiceLayout extends RelativeLayout {

    private TextView nameView;
    private TextView contentView;
    private SimpleDraweeView arrowIcon;
    /**
     * Package-visible and set through setListener; the layout itself never calls it.
     */
    ClickListener listener;


    public ChargeGameServiceLayout(Context context, final int style) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.charge_game_service_layout, this, true);
        nameView = (TextView) findViewById(R.id.lib_game_charge_name_2);
        contentView = (TextView) findViewById(R.id.lib_game_charge_text_2);
        arrowIcon = (SimpleDraweeView) findViewById(R.id.lib_game_charge_arrow_2);
        // Style 1 uses the "more" drawable and style 0 the arrow drawable. Any other value sets no
        // background, so the layout's default stays in place.
        if (style == 1) {
            arrowIcon.setBackgroundResource(R.drawable.lib_game_charge_more);
        } else if (style == 0) {
            arrowIcon.setBackgroundResource(R.drawable.lib_game_charge_arrow);
        }
        // The listener is attached to the whole layout, not to the icon, so a tap anywhere on the
        // row counts.
        setOnClickListener(new ServiceClickListener(this, style));
    }

    public String getContent() {
        return contentView.getText().toString();
    }

    public void setLabel(String label) {
        nameView.setText(label);
    }

    public void setContent(String content) {
        contentView.setText(content);
    }

    public void setListener(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
        void onFirstClick(View v);

        void onSecondClick(View v);
    }
}
