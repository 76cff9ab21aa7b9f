/*
 * Shows a placeholder area that switches between a loading spinner and an empty state with an
 * image, two lines of text and an optional refresh button. The constructor reads five styled
 * attributes, then initView inflates the layout into this view, looks up the children and applies
 * those values. After that, callers drive the state with the show, hide and change methods.
 */
package com.weltetia.app.mall.top;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.app.mall.R;

public class CommonEmptyView extends LinearLayout {
    private View emptyView;
    private ProgressBar progressBar;
    private TextView topTextView;
    private TextView bottomTextView;
    private ImageView emptyImageView;
    private ImageButton refreshBtn;

    private String topText;
    private String bottomText;
    private Drawable emptyBackground;
    private boolean showProgressBar = true;
    private boolean showRefreshBtn = false;

    public CommonEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Indexes 0 to 4 are read as top text, bottom text, image, spinner flag and refresh flag;
        // a missing string or drawable comes back null, and the booleans fall back to showing the
        // spinner and hiding the refresh button.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonEmptyView);
        topText = a.getString(0);
        bottomText = a.getString(1);
        emptyBackground = a.getDrawable(2);
        showProgressBar = a.getBoolean(3, true);
        showRefreshBtn = a.getBoolean(4, false);
        // Recycled before initView, which only uses the values already copied into fields.
        a.recycle();
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.top_goods_empty_view, this);
        emptyView = findViewById(R.id.common_empty_view_emptyview);
        progressBar = (ProgressBar) findViewById(R.id.common_empty_view_loading_pb);
        topTextView = (TextView) findViewById(R.id.common_empty_view_top_tv);
        bottomTextView = (TextView) findViewById(R.id.common_empty_view_bottom_tv);
        emptyImageView = (ImageView) findViewById(R.id.common_empty_view_imageview);
        refreshBtn = (ImageButton) findViewById(R.id.common_empty_view_bottom_refresh_btn);
        // Sets the image content, while setEmptyBackground changes the background layer of the
        // same view, so both can show at once.
        emptyImageView.setImageDrawable(emptyBackground);
        setTopText(topText);
        setBottomText(bottomText);
        // Starts with exactly one of the spinner or the empty view visible.
        if (showProgressBar) {
                changeEmptyViewToLoading();
        } else {
                changeEmptyViewToLoaded();
        }
        if (showRefreshBtn) {
            showRefreshBtn();
        } else {
            hideRefreshBtn();
        }
    }

    /**
     * Unlike the change methods, the show and hide methods each touch one child only, so both or
     * neither of the spinner and empty view can end up visible.
     */
    public void showProgressBar() {
        progressBar.setVisibility(VISIBLE);
    }

    public void showEmptyView() {
        emptyView.setVisibility(VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(GONE);
    }

    public void hideEmptyView() {
        emptyView.setVisibility(GONE);
    }

    public void changeEmptyViewToLoaded() {
        progressBar.setVisibility(GONE);
        emptyView.setVisibility(VISIBLE);
    }

    public void changeEmptyViewToLoading() {
        progressBar.setVisibility(VISIBLE);
        emptyView.setVisibility(GONE);
    }

    public void setTopText(String text) {
        topTextView.setText(text);
    }

    public void setTopText(int resId) {
        topTextView.setText(resId);
    }

    public void setBottomText(String text) {
        bottomTextView.setText(text);
    }

    public void setBottomText(int resId) {
        bottomTextView.setText(resId);
    }

    public void setEmptyBackground(int resId) {
        emptyImageView.setBackgroundResource(resId);
    }

    public void showRefreshBtn() {
        refreshBtn.setVisibility(VISIBLE);
    }

    public void hideRefreshBtn() {
        refreshBtn.setVisibility(GONE);
    }

    /**
     * Replaces any listener set before; the button is looked up in initView, so this works right
     * after construction.
     */
    public void setRefreshBtnOnClickListener(OnClickListener listener) {
        refreshBtn.setOnClickListener(listener);
    }
}
