/*
 * Builds one recommendation cell by inflating a layout into this RelativeLayout and keeping its
 * image, name, price and button views in fields. The one-argument constructor delegates to the
 * two-argument one, so both run the same inflation and lookups.
 */
package com.weltetia.app.mall.personel.home.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class RecommendItem extends RelativeLayout {

    private SimpleDraweeView imageView;
    private TextView nameView;
    private TextView priceView;
    private TextView buttonView;

    public RecommendItem(Context context) {
        this(context, null);
    }

    public RecommendItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Passing this as the root with attachToRoot true makes the inflated children direct
        // children of this view, which lets the findViewById calls below find them.
        LayoutInflater.from(context).inflate(R.layout.personal_home_recommend_item, this, true);

        // In the layout editor's preview the lookups are skipped, so all four fields stay null
        // there.
        if (isInEditMode()) return;
        imageView = (SimpleDraweeView) this.findViewById(R.id.recommend_product_item_img);
        nameView = (TextView) this.findViewById(R.id.recommend_product_item_name);
        priceView = (TextView) this.findViewById(R.id.recommend_product_item_price);
        buttonView = (TextView) this.findViewById(R.id.recommend_product_item_button);
    }

}
