/*
 * Wraps a checkbox and a mark image in one layout, which the constructor inflates and then looks
 * up. Click listeners and tags set on the item go to the checkbox, so a handler that reads the
 * clicked view's tag gets the tag given to the item.
 */
package com.weltetia.app.mall.top;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.R;

public class SubTypeItem extends RelativeLayout {
    private ImageView markImageView;
    private CheckBox checkBox;

    public SubTypeItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(getContext()).inflate(R.layout.top_goods_subtype_item, this, true);
        markImageView = (ImageView) findViewById(R.id.subtype_mark);
        checkBox = (CheckBox) findViewById(R.id.subtype_button);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        checkBox.setOnClickListener(listener);
    }

    @Override
    public void setTag(Object tag) {
        checkBox.setTag(tag);
    }

    @Override
    public void setTag(int key, Object tag) {
        checkBox.setTag(key, tag);
    }

    /**
     * The item keeps no tag of its own, because get and set both read and write the checkbox's
     * tags.
     */
    @Override
    public Object getTag() {
        return checkBox.getTag();
    }

    @Override
    public Object getTag(int key) {
        return checkBox.getTag(key);
    }

    public void setButtonText(String text) {
        checkBox.setText(text);
    }

    public void setChecked(boolean checked) {
        checkBox.setChecked(checked);
    }

    public void setMarkVisible(boolean visible) {
        // Uses GONE rather than INVISIBLE, so a hidden mark takes no space.
        markImageView.setVisibility(visible ? VISIBLE : GONE);
    }
}
