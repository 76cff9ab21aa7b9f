/*
 * A title bar that inflates its own layout into itself, looks up its back, like, share, follow,
 * title-text, title-icon and left-icon children, and lets the hosting screen show, hide and fill
 * them. In the layout editor's edit mode the lookups and click wiring are skipped, so the view
 * fields stay null; most public methods guard against that with null checks. Like, share and
 * follow clicks go to separate listener objects that are given this view. The title area shows
 * either text or an image, and setTitleText and showTitleIcon switch between the two.
 */
package com.weltetia.app.mall.worthbuy.view.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.JDImageUtils;

public class WorthbuyTitle extends RelativeLayout {
    private View titleBackground;
    private ImageView backButton;
    private ImageView shareButton;
    private SimpleDraweeView titleIcon;
    private TextView titleText;
    private SimpleDraweeView leftIcon;

    /**
     * Stored by setTitleClickListener and never invoked inside this class; package access lets
     * other classes in this package read it.
     */
    View.OnClickListener titleClickListener;
    private ImageView likeButton;
    private SimpleDraweeView followIcon;
    View.OnClickListener secondaryClickListener;
    /**
     * Unlike secondaryClickListener, which setSecondaryClickListener stores, this one has no
     * setter in this class.
     */
    View.OnClickListener thirdClickListener;

    /**
     * Both shorter constructors chain down to the three-argument one, so initView runs once
     * whichever constructor is used.
     */
    public WorthbuyTitle(Context context) {
        this(context, null);
    }

    public WorthbuyTitle(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WorthbuyTitle(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        // Passing attachToRoot true makes the inflated views children of this RelativeLayout,
        // which is why findViewById on this view finds them below.
        LayoutInflater.from(context).inflate(R.layout.worthbuy_title, this, true);
        // In edit mode the layout is inflated for preview only, so every view field stays null and
        // the null guards elsewhere return without doing anything.
        if (!isInEditMode()) {
            // A clickable bar consumes touches on its empty areas instead of letting them pass to
            // views underneath.
            setClickable(true);
            titleBackground = findViewById(R.id.title_bg);
            backButton = (ImageView) findViewById(R.id.title_back);
            likeButton = (ImageView) findViewById(R.id.title_like);
            shareButton = (ImageView) findViewById(R.id.title_share);
            titleText = (TextView) findViewById(R.id.title_title_text);
            titleIcon = (SimpleDraweeView) findViewById(R.id.title_title_icon);
            followIcon = (SimpleDraweeView) findViewById(R.id.title_follow);
            leftIcon = (SimpleDraweeView) findViewById(R.id.title_left_icon);

            // Each listener receives this view rather than a single callback, so like, share and
            // follow clicks are handled outside this class.
            likeButton.setOnClickListener(new TitleLikeClickListener(this));
            shareButton.setOnClickListener(new TitleShareClickListener(this));
            followIcon.setOnClickListener(new TitleFollowClickListener(this));
        }
    }

    public void setTitleClickListener(View.OnClickListener listener) {
        titleClickListener = listener;
    }

    public void setSecondaryClickListener(View.OnClickListener listener) {
        secondaryClickListener = listener;
    }

    /**
     * Does nothing when the button was never looked up or activity is null; otherwise it makes the
     * button visible and hands it to the activity's setTitleBack.
     */
    public void bindBackButton(BaseActivity activity) {
        if (backButton != null && activity != null) {
            backButton.setVisibility(VISIBLE);
            activity.setTitleBack(backButton);
        }
    }

    /**
     * Shows the back button (bound to the activity), the like, share and follow buttons as asked.
     */
    public void init(BaseActivity activity, boolean back, boolean like, boolean share, boolean follow) {
        // If back is true but activity is null, bindBackButton does nothing, so the back button
        // keeps its layout visibility instead of being hidden.
        if (back) {
            bindBackButton(activity);
        } else {
            // Hiding uses INVISIBLE, so the hidden button still reserves its space in the layout.
            setItemVisibility(0, false);
        }
        setItemVisibility(1, like);
        setItemVisibility(2, share);
        setItemVisibility(3, follow);
    }

    /**
     * onI: the back button; onII: the title text.
     */
    public interface OnTitleBarClickListener {
        void onI();

        void onII();
    }

    /**
     * Replaces any click listener the back button or title text had before. A null listener, or
     * views that were never looked up, leave both untouched.
     */
    public void setOnTitleBarClickListener(final OnTitleBarClickListener listener) {
        if (backButton == null || titleText == null || listener == null) {
            return;
        }
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onI();
            }
        });
        titleText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onII();
            }
        });
    }

    public void setTitleBackground(Drawable drawable) {
        // Has no null guard, so it requires initView to have found titleBackground;
        // setBackgroundDrawable is the older name for setting a view's background.
        titleBackground.setBackgroundDrawable(drawable);
    }


    // item: 0 back, 1 like, 2 share, 3 follow, 4 left icon, 6 title text
    public void setItemVisibility(int item, boolean visibility) {
        // Nothing changes unless all six guarded views were found. Item values not handled by the
        // switch, such as 5, are ignored; setItemVisibility(2, false), for example, makes the
        // share button INVISIBLE.
        if (backButton != null && likeButton != null && shareButton != null && titleIcon != null && titleText != null && leftIcon != null) {
            switch (item) {
                case 0:
                    backButton.setVisibility(visibility ? VISIBLE : INVISIBLE);
                    break;
                case 1:
                    likeButton.setVisibility(visibility ? VISIBLE : INVISIBLE);
                    break;
                case 2:
                    shareButton.setVisibility(visibility ? VISIBLE : INVISIBLE);
                    break;
                case 3:
                    followIcon.setVisibility(visibility ? VISIBLE : INVISIBLE);
                    break;
                case 4:
                    leftIcon.setVisibility(visibility ? VISIBLE : INVISIBLE);
                    break;
                case 6:
                    titleText.setVisibility(visibility ? VISIBLE : INVISIBLE);
                    break;
            }
        }
    }

    /**
     * The icon is removed with GONE and the text made visible, so only the text shows in the title
     * area.
     */
    public void setTitleText(String title) {
        if (titleIcon != null) {
            titleIcon.setVisibility(View.GONE);
        }
        if (titleText != null) {
            titleText.setVisibility(View.VISIBLE);
            titleText.setText(title);
        }
    }

    /**
     * A null or empty URL, or a failed load, shows the default author image in place of the icon.
     */
    public void loadLeftIcon(String icon) {
        if (leftIcon != null) {//加载左侧图片
            leftIcon.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(icon, leftIcon, new JDDisplayImageOptions().showImageOnFail(R.drawable.faxian_default_author_img).
                    showImageForEmptyUri(R.drawable.faxian_default_author_img));
        }
    }

    /**
     * The fallback image for an empty URL or failed load depends on channelTag: "album" picks the
     * album logo, and anything else, including null, picks the worthbuy logo. The text is hidden
     * with INVISIBLE here, not GONE.
     */
    public void showTitleIcon(String titleImg, String channelTag) {//加载title图片
        if (titleIcon != null) {
            titleIcon.setVisibility(View.VISIBLE);
            titleText.setVisibility(View.INVISIBLE);
            int imgId;
            if ("album".equals(channelTag)) {
                imgId = R.drawable.superioralbum_logo;
            } else {
                imgId = R.drawable.worthbuy_logo;
            }
            JDImageUtils.displayImage(titleImg, titleIcon, new JDDisplayImageOptions().showImageOnFail(imgId).showImageForEmptyUri(imgId));
        }
    }

}
