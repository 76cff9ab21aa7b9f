/*
 * A tab item that inflates its layout into itself and shows a name and, above it, either a count
 * or an icon, never both. An indicator is visible only while the tab is selected, and applyOffset
 * fades the count and icon area as a group.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;

public class JShopHomeTabItemView extends FrameLayout {

    private TextView countView;
    private TextView tvName;
    private TextView indicatorView;
    private SimpleDraweeView imageView;
    private ViewGroup countAndImageContainer;

    public JShopHomeTabItemView(Context context) {
        super(context);
        initView();
    }

    public JShopHomeTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public JShopHomeTabItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as root attaches the inflated children directly to the FrameLayout, so the
        // lookups below work right away.
        LayoutInflater.from(getContext()).inflate(R.layout.jshop_home_tab_view, this);

        countView = (TextView) findViewById(R.id.tvCount);
        tvName = (TextView) findViewById(R.id.tvName);
        indicatorView = (TextView) findViewById(R.id.tvIndicator);
        imageView = (SimpleDraweeView) findViewById(R.id.iv);
        countAndImageContainer = (ViewGroup) findViewById(R.id.lyCountAndImage);
        // Starts hidden to match the unselected state, until setSelected(true) is called.
        indicatorView.setVisibility(GONE);

        // Makes the tab respond to taps even if no inner view is clickable.
        setClickable(true);
    }

    @Override
    protected void onFinishInflate() {
        // Does nothing beyond the superclass; the children are built in the constructors instead.
        super.onFinishInflate();
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        // Ties the indicator to the selection state on every call.
        indicatorView.setVisibility(selected ? VISIBLE : GONE);
    }

    public void setName(String name) {
        tvName.setText(name);
    }

    /**
     * A tab shows either a count or an icon in the space above its name.
     */
    public void setCount(String count) {
        // Hiding the image here keeps the two exclusive, as do both setIcon overloads the other
        // way round.
        countView.setText(count);
        countView.setVisibility(VISIBLE);
        imageView.setVisibility(GONE);
    }

    public void setIcon(int resId) {
        imageView.setImageResource(resId);
        imageView.setVisibility(VISIBLE);
        countView.setVisibility(GONE);
    }

    public void setIcon(String url) {
        // A null URL passes a null Uri and clears the image, yet the image view is still shown and
        // the count is hidden.
        imageView.setImageURI(url == null ? null : Uri.parse(url));
        imageView.setVisibility(VISIBLE);
        countView.setVisibility(GONE);
    }

    /**
     * Follows the shop header's collapse: the count and icon above the name fade out with alpha
     * (1 shown, 0 gone) while the header scrolls through its last increment pixels.
     */
    public void applyOffset(float alpha, int increment) {
        // The container is faded along with its own children, so the two alphas multiply: 0.5
        // leaves the count and icon at 0.25 visible.
        countView.setAlpha(alpha);
        imageView.setAlpha(alpha);
        countAndImageContainer.setAlpha(alpha);
    }
}
