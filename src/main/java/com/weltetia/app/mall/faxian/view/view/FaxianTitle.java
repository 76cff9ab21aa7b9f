/*
 * Title bar for the discovery page. It inflates faxian_title into itself and configures it from
 * XML attributes: a background, optional left and right images with click handlers, and a title
 * icon. Callers can show a back button tied to a BaseActivity and put either a dot or a count
 * badge on the right image; each badge setter hides the other badge.
 */
package com.weltetia.app.mall.faxian.view.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;

/**
 * 发现页Title
 */
public class FaxianTitle extends RelativeLayout {

    public interface TitleListener {
        void onLeftClick();
        void onRightClick();
    }

    /**
     * Stays null until setTitleListener is called.
     */
    TitleListener clickListener;

    /**
     * Resource ids read from attributes; -1 means the attribute was not given.
     */
    int bgResId;
    int leftResId;
    int rightResId;
    int iconResId;

    private View titleBg;
    private ImageView backButton;
    private ImageView leftImage;
    private ImageView rightImage;
    private ImageView titleIcon;
    private ImageView rightPointImage;
    private TextView rightNumberPoint;

    public FaxianTitle(Context context) {
        this(context, null);
    }

    public FaxianTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.faxian_title, this, true);

        // In the layout editor the view lookups and attributes are skipped, so these fields keep
        // their defaults.
        if(!isInEditMode()) {
            titleBg = findViewById(R.id.title_bg);
            backButton = (ImageView) findViewById(R.id.title_back);
            leftImage = (ImageView) findViewById(R.id.title_left_img);
            rightImage = (ImageView) findViewById(R.id.title_right_img);
            titleIcon = (ImageView) findViewById(R.id.title_title_icon);
            rightPointImage = (ImageView) findViewById(R.id.title_right_img_point);
            rightNumberPoint = (TextView) findViewById(R.id.title_right_number_point);

            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.tempTitle);
            // Indexes 0, 1, 2 and 6 of the tempTitle styleable supply the background, left image,
            // right image and icon.
            bgResId = a.getResourceId(0, -1);
            leftResId= a.getResourceId(1, -1);
            rightResId= a.getResourceId(2, -1);
            iconResId= a.getResourceId(6, -1);

            // Each part is changed only when its attribute is present. The left and right images
            // also become visible and clickable only then.
            if(bgResId != -1) {
                titleBg.setBackgroundResource(bgResId);
            }
            if(leftResId != -1) {
                leftImage.setImageResource(leftResId);
                leftImage.setVisibility(VISIBLE);
                leftImage.setOnClickListener(new TitleLeftClickListener(this));
            }
            if(rightResId != -1) {
                rightImage.setImageResource(rightResId);
                rightImage.setVisibility(VISIBLE);
                rightImage.setOnClickListener(new TitleRightClickListener(this));
            }
            if(iconResId != -1) {
                titleIcon.setImageResource(iconResId);
                titleIcon.setVisibility(VISIBLE);
            }
            // The styled attributes must be recycled after reading.
            a.recycle();
        }
    }

    public final void setTitleListener(TitleListener listener) {
        this.clickListener = listener;
    }

    /*
     * 绑定一个后退按钮
     */
    public final void bindBackButton(BaseActivity activity, boolean isGlobalVar) {
        // A null activity leaves the back button as it was.
        if(activity == null) {
            return;
        }
        backButton.setVisibility(VISIBLE);
        activity.setTitleBack(backButton);
    }

    public final void setRightPointVisible(int visible) {
        rightPointImage.setVisibility(visible);
        rightNumberPoint.setVisibility(View.GONE);
    }

    public final void setRightNumber(int number) {
        rightPointImage.setVisibility(View.GONE);
        // Zero or less hides the count. Values from 1 to 99 show as digits, and anything larger,
        // such as 150, shows "99+".
        if(number <= 0) {
            rightNumberPoint.setVisibility(View.GONE);
        } else {
            rightNumberPoint.setVisibility(View.VISIBLE);
            if(number < 100) {
                rightNumberPoint.setText(String.valueOf(number));
            } else {
                rightNumberPoint.setText("99+");
            }
        }
    }
}
