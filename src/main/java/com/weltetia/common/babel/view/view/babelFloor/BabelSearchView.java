/*
 * Shows a search-box floor with a left icon, an optional right icon entrance and a hint text.
 * initView inflates the layout and finds the children, and it must run before update. update fills
 * the children from the SearchData entity and wires click handlers that all receive the same data.
 * An update with a null entity changes nothing and skips onUpdate.
 */
package com.weltetia.common.babel.view.view.babelFloor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.babel.common.utils.BabelAccessibilityUtils;
import com.weltetia.common.babel.component.BabelComponentView;
import com.weltetia.common.babel.model.entity.SearchEntity;
import com.weltetia.common.babel.model.image.ImageLoader;
import com.weltetia.common.babel.view.model.SearchData;

/**
 * @see 搜索样式view
 */
public class BabelSearchView extends LinearLayout implements BabelComponentView<SearchData> {
    private TextView searchTv;
    private SimpleDraweeView leftIcon;
    private SimpleDraweeView rightIcon;
    private LinearLayout rightIconLayout;
    private RelativeLayout searchLayout;

    public BabelSearchView(Context context) {
        super(context);
    }

    public BabelSearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void initView(String style) {
        LayoutInflater.from(getContext()).inflate(R.layout.babel_search_floor, this);

        searchTv = (TextView) findViewById(R.id.search_text);
        leftIcon = (SimpleDraweeView) findViewById(R.id.search_left_icon);
        rightIcon = (SimpleDraweeView) findViewById(R.id.search_right_icon);
        rightIconLayout = (LinearLayout) findViewById(R.id.search_right_icon_layout);
        searchLayout = (RelativeLayout) findViewById(R.id.search_box_layout);
    }

    @Override
    public void update(@NonNull SearchData searchData) {
        SearchEntity entity = searchData.entity;
        if (entity == null) {
            // Returns before onUpdate, so nothing is reported for a missing entity.
            return;
        }
        searchData.onUpdate();
        // Both icons are loaded through the data's loader with image style 18.
        searchData.loadImage(ImageLoader.ImageRequestBuilder.create(leftIcon, entity.iconUrl).setImageStyle(18).build());
        // A description is set only when there is an icon URL, and it falls back to the generic
        // button string when no message is given.
        if (!TextUtils.isEmpty(entity.iconUrl)) {
            BabelAccessibilityUtils.setContentDescription(leftIcon,
                    TextUtils.isEmpty(entity.iconMessage) ? getContext().getResources().getString(R.string.babel_button) : entity.iconMessage);
        }
        if (entity.iconEntrance != null) {
            // The right icon area shows only when an entrance is configured; otherwise the whole
            // area is set to GONE.
            rightIconLayout.setVisibility(VISIBLE);
            searchData.loadImage(ImageLoader.ImageRequestBuilder.create(rightIcon, entity.iconEntrance.iconUrl).setImageStyle(18).build());
            if (!TextUtils.isEmpty(entity.iconEntrance.iconUrl)) {
                BabelAccessibilityUtils.setContentDescription(rightIcon, TextUtils.isEmpty(entity.iconEntrance.iconMessage) ? getContext().getResources().getString(R.string.babel_button) : entity.iconEntrance.iconMessage);
            }
        } else {
            rightIconLayout.setVisibility(GONE);
        }

        // An empty search text falls back to a default hint resource.
        if (!TextUtils.isEmpty(entity.searchContext)) {
            searchTv.setHint(entity.searchContext);
        } else {
            searchTv.setHint(R.string.babel_search_product_you_want);
        }
        if (entity.jump != null) {
            // With no jump, any listener from an earlier bind is removed.
            leftIcon.setOnClickListener(new SearchLeftClickListener(this, searchData));
        } else {
            leftIcon.setOnClickListener(null);
        }

        // The listener is attached only while the right area is visible; a GONE area keeps any
        // earlier listener but receives no taps.
        if (rightIconLayout.getVisibility() == VISIBLE) {
            rightIcon.setOnClickListener(new SearchRightClickListener(this, searchData));
        }

        // The search box itself is clickable on every update that has an entity.
        searchLayout.setOnClickListener(new SearchBoxClickListener(this, searchData));
    }
}
