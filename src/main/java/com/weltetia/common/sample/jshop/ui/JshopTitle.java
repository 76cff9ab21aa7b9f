/*
 * Title bar for shop pages, inflated from the jshop_title layout into this RelativeLayout.
 * initView reads the jshop_title styleable: left icon, title text, title icon, right text and
 * right icon. The title icon, right icon and right button are shown only when their attribute is
 * set. Taps go to TitleLeftClickListener, TitleRightButtonListener and TitleRightClickListener,
 * each given this view; the callback field they can reach is set by setOnTitleClickListener or
 * setOnBackListener.
 */
package com.weltetia.common.sample.jshop.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * 店铺页标题栏：左边返回图标、标题（文字或图标）、右边按钮和右边图标。
 * 布局 jshop_title，属性 jshop_title（jshop_drawableLeft / jshop_drawableRight / jshop_textTitle /
 * jshop_drawableTitle / jshop_textRight）。
 */
public class JshopTitle extends RelativeLayout {

    /**
     * 标题栏点击回调
     */
    public interface TitleClickCallback {
        void onLeftClicked();

        void onRightClicked();
    }

    /**
     * 只关心返回的页面用
     */
    public interface OnMaBack {
        void back();
    }

    /**
     * Null until a setter runs; each setter call replaces the previous callback rather than adding
     * to it.
     */
    TitleClickCallback titleClickListener;
    private ImageView leftImage;
    private TextView titleText;
    private ImageView titleIcon;
    private TextView rightButton;
    private ImageView rightImage;

    public JshopTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(attrs);
    }

    public JshopTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(attrs);
    }

    private void initView(AttributeSet attrs) {
        // Inflating with this view as parent places the layout's children inside it, so the
        // findViewById calls below find them.
        LayoutInflater.from(getContext()).inflate(R.layout.jshop_title, this);
        leftImage = (ImageView) findViewById(R.id.jshop_title_left_img);
        titleText = (TextView) findViewById(R.id.jshop_title_title_text);
        titleIcon = (ImageView) findViewById(R.id.jshop_title_title_icon);
        rightButton = (TextView) findViewById(R.id.jshop_title_right_btn);
        rightImage = (ImageView) findViewById(R.id.jshop_title_right_img);

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.jshop_title);
        // Without drawableLeft, the left icon keeps whatever the layout gives it.
        Drawable left = a.getDrawable(R.styleable.jshop_title_jshop_drawableLeft);
        if (left != null) {
            leftImage.setImageDrawable(left);
        }
        Drawable right = a.getDrawable(R.styleable.jshop_title_jshop_drawableRight);
        // Without their drawable attribute, the right icon and title icon are set to GONE,
        // whatever the layout declared.
        if (right != null) {
            rightImage.setImageDrawable(right);
            rightImage.setVisibility(VISIBLE);
        } else {
            rightImage.setVisibility(GONE);
        }
        Drawable titleDrawable = a.getDrawable(R.styleable.jshop_title_jshop_drawableTitle);
        if (titleDrawable != null) {
            titleIcon.setImageDrawable(titleDrawable);
            titleIcon.setVisibility(VISIBLE);
        } else {
            titleIcon.setVisibility(GONE);
        }
        // A missing textTitle gives null, which leaves the title text empty.
        titleText.setText(a.getString(R.styleable.jshop_title_jshop_textTitle));
        String rightText = a.getString(R.styleable.jshop_title_jshop_textRight);
        if (rightText != null) {
            rightButton.setText(rightText);
            rightButton.setVisibility(VISIBLE);
        } else {
            rightButton.setVisibility(GONE);
        }
        // The TypedArray must not be read after it is recycled here.
        a.recycle();

        leftImage.setOnClickListener(new TitleLeftClickListener(this));
        rightButton.setOnClickListener(new TitleRightButtonListener(this));
        rightImage.setOnClickListener(new TitleRightClickListener(this));
    }

    public void setOnTitleClickListener(TitleClickCallback listener) {
        this.titleClickListener = listener;
    }

    /**
     * 左边返回只调 back，右边不响应
     */
    public void setOnBackListener(final OnMaBack back) {
        // Replaces any callback set before; a right tap does nothing, and back must not be null
        // when the left icon is tapped.
        setOnTitleClickListener(new TitleClickCallback() {
            public void onLeftClicked() {
                back.back();
            }

            public void onRightClicked() {
            }
        });
    }

    public void setTitleText(String text) {
        titleText.setText(text);
    }

    public void setTitleText(int resId) {
        titleText.setText(resId);
    }

    public void setLeftVisibility(int visibility) {
        leftImage.setVisibility(visibility);
    }

    /**
     * Changes only the right text button; setRightIconVisibility controls the right icon.
     */
    public void setRightVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    public void setRightIconVisibility(int visibility) {
        rightImage.setVisibility(visibility);
    }
}
