/*
 * A custom title bar for the personal home screen that inflates its layout, wires tap listeners on
 * the setting, message, avatar and name views, and starts in a faded look. onScrolled drives it
 * between that faded look and a fully shown look. In the faded look the header content is hidden
 * and the icons are white. In the shown look the avatar, name and divider appear and the icons
 * switch to normal. Between the two, the background theme color is blended by scroll ratio, with
 * fadeIn or fadeOut animations around 65% of the first child's height. themeKey and userPlusStatus
 * are only stored by their setters and take effect on the next fade call, so they should be set
 * before scrolling starts. The message point and the message number share one spot: setting either
 * one hides the other.
 */
package com.weltetia.app.mall.personel.home.view;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.JDPersonalFragment;
import com.weltetia.app.mall.personel.home.util.HomeConfigUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.common.unification.statusbar.UnStatusBarTintUtil;
import com.weltetia.common.utils.JDImageUtils;

public class HomeTitle extends RelativeLayout {

    private static final String TAG = HomeTitle.class.getSimpleName();

    private JDCircleImageView avatar;
    private TextView nameView;
    private ImageView settingIcon;
    private ImageView messageIcon;
    private View settingPoint;
    private View messagePoint;
    private TextView messageNumber;
    private SimpleDraweeView userPlusImage;//用户plus小图标
    private View divider;

    private View rootView;
    /**
     * Passed to HomeConfigUtil.getThemeColor with an alpha from 0 to 1 to get the bar background;
     * it is null until setThemeKey is called, so the constructor's initial faded state is computed
     * with a null key.
     */
    private String themeKey;

    private boolean userPlusStatus;//用于记录是否是用户plus状态

    /**
     * Callbacks for the setting, message and avatar taps; stored through setListener.
     */
    public interface OnTitleActionListener {
        void onSettingClick();

        void onMessageClick();

        void onAvatarClick();
    }

    OnTitleActionListener listener;

    public HomeTitle(Context context) {
        this(context, null);
    }

    public HomeTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Inflated with attachToRoot true, so the layout's views become children of this view and
        // findViewById below can reach them; in the layout editor the constructor stops here and
        // every view field stays null.
        LayoutInflater.from(context).inflate(R.layout.personal_home_title, this, true);
        if (isInEditMode()) {
            return;
        }
        rootView = findViewById(R.id.home_title_root);
        // The context must be a BaseActivity and an Activity, or these casts throw. With tinting
        // on, the bar extends under the status bar: its height and its top padding both grow by
        // the status-bar height, e.g. a 48px bar with a 24px status bar becomes 72px tall with its
        // content pushed 24px down.
        if (((BaseActivity) context).isStatusBarTintEnable()) {
            RelativeLayout.LayoutParams rootLp = (RelativeLayout.LayoutParams) rootView.getLayoutParams();
            int statusHeight = UnStatusBarTintUtil.getStatusBarHeight((Activity) context);
            rootLp.height += statusHeight;
            rootView.setPadding(rootView.getPaddingLeft(), statusHeight + rootView.getPaddingTop(), rootView.getPaddingRight(), rootView.getPaddingBottom());
            rootView.setLayoutParams(rootLp);
        }
        avatar = (JDCircleImageView) findViewById(R.id.home_title_avatar);
        nameView = (TextView) findViewById(R.id.home_title_name);
        settingIcon = (ImageView) findViewById(R.id.home_title_setting);
        messageIcon = (ImageView) findViewById(R.id.home_title_message);
        settingPoint = findViewById(R.id.home_title_setting_point);
        messagePoint = findViewById(R.id.home_title_message_point);
        messageNumber = (TextView) findViewById(R.id.home_title_message_number);
        userPlusImage = (SimpleDraweeView) findViewById(R.id.user_plus_img_small_view);
        divider = findViewById(R.id.home_title_bottom_divider);

        // Each tappable view gets its own listener object, built with this title view.
        settingIcon.setOnClickListener(new HomeTitleRightClickListener(this));
        messageIcon.setOnClickListener(new HomeTitleRightExtraClickListener(this));
        avatar.setOnClickListener(new HomeTitleLeftClickListener(this));
        nameView.setOnClickListener(new HomeTitleMiddleClickListener(this));

        // Starts in the top-of-page look, with avatar, name, plus badge and divider hidden and
        // white icons.
        setFadedState(true);
    }

    /**
     * An empty or null url sets the default avatar directly; otherwise the same default is shown
     * while loading, on failure and for an empty uri, so the avatar is not left blank.
     */
    public void setAvatarUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            avatar.setImageResource(R.drawable.personal_icon_default_avatar);
        } else {
            JDDisplayImageOptions options = new JDDisplayImageOptions().showImageForEmptyUri(R.drawable.personal_icon_default_avatar)
                    .showImageOnFail(R.drawable.personal_icon_default_avatar)
                    .showImageOnLoading(R.drawable.personal_icon_default_avatar);
            JDImageUtils.displayImage(url, avatar, options);
        }
    }

    public void setUserPlusVisible(int visibility) {
        userPlusImage.setVisibility(visibility);
    }

    public void setUserPlusImage(String url) {
        loadImage(url, userPlusImage);
    }

    /**
     * Does nothing when the target is null or the url is empty, so the previous image stays in
     * place.
     */
    public void loadImage(String url, ImageView targetImage) {
        if (targetImage == null) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        JDImageUtils.displayImage(url, targetImage);
    }

    public void setSettingPointVisible(int visibility) {
        settingPoint.setVisibility(visibility);
    }

    /**
     * The point and the number badge share the message icon, so any call here also hides the
     * number.
     */
    public void setMessagePointVisible(int visibility) {
        messagePoint.setVisibility(visibility);
        messageNumber.setVisibility(View.GONE);
    }

    /**
     * Hides the point first, then shows a capped count: 0 or negative hides the badge, 7 shows
     * "7", 99 shows "99", and 100 or more shows "99+".
     */
    public void setMessageNumber(int number) {
        messagePoint.setVisibility(View.GONE);
        if (number <= 0) {
            messageNumber.setVisibility(View.GONE);
        } else {
            messageNumber.setVisibility(View.VISIBLE);
            if (number < 100) {
                messageNumber.setText(String.valueOf(number));
            } else {
                messageNumber.setText("99+");
            }
        }
    }

    /**
     * Restores only the default avatar and the faded look; the name text and the badges are left
     * as they are.
     */
    public void reset() {
        avatar.setImageResource(R.drawable.personal_icon_default_avatar);
        setFadedState(true);
    }

    /**
     * dy is compared with absolute heights, so it acts as the current scroll distance from the top
     * rather than a delta. With a 400px first child, fadeHeight is 260: dy 0 or less fades fully;
     * dy 200 gives alpha 0.5 and fadeOut; dy 300 gives alpha 0.75 and fadeIn; dy above 400
     * switches to the shown look. A null fragment is ignored, and a zero or negative child height
     * keeps the faded look.
     */
    public void onScrolled(JDPersonalFragment fragmentView, int dy) {
        if (fragmentView != null) {
            int firstChildHeight = fragmentView.getFirstChildHeight();
            if (firstChildHeight <= 0) {
                setFadedState(true);
            } else {
                //滑动超过首个子视图高度的65%时显示标题内容
                int fadeHeight = (int) (firstChildHeight * 0.65f);
                if (dy <= 0) {
                    setFadedState(true);
                } else if (dy > 0 && dy <= firstChildHeight) {
                    float alpha = ((float) dy) / firstChildHeight;
                    // The background tracks the scroll ratio on every event, while the content
                    // only flips at the 65% mark; fadeIn and fadeOut check the current visibility,
                    // so each animates once per crossing.
                    int color = HomeConfigUtil.getThemeColor(themeKey, alpha);
                    if (dy > fadeHeight) {
                        fadeIn();
                    } else {
                        fadeOut();
                    }
                    rootView.setBackgroundColor(color);
                } else if (dy > firstChildHeight) {
                    setFadedState(false);
                }
            }
        }
    }

    /**
     * true gives the top-of-page look: theme color at alpha 0, header content invisible, white
     * icons. false gives alpha 1, visible content and normal icons. The plus badge appears only
     * when userPlusStatus is set, but it is hidden in the faded look regardless.
     */
    public void setFadedState(boolean isInFirst) {
        int color = 0;
        if (isInFirst) {
            color = HomeConfigUtil.getThemeColor(themeKey, 0f);
            avatar.setVisibility(View.INVISIBLE);
            nameView.setVisibility(View.INVISIBLE);
            userPlusImage.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.INVISIBLE);
            settingIcon.setImageResource(R.drawable.common_icon_setting_white_normal);
            messageIcon.setImageResource(R.drawable.common_icon_message_white_normal);
        } else {
            color = HomeConfigUtil.getThemeColor(themeKey, 1.0f);
            avatar.setVisibility(View.VISIBLE);
            nameView.setVisibility(View.VISIBLE);
            divider.setVisibility(View.VISIBLE);
            settingIcon.setImageResource(R.drawable.common_icon_setting_normal);
            messageIcon.setImageResource(R.drawable.common_icon_message_normal);
            if (isUserPlusStatus()) {
                userPlusImage.setVisibility(View.VISIBLE);
            }
        }
        // A 0 color from getThemeColor leaves the existing background untouched instead of
        // clearing it.
        if (color != 0) {
            rootView.setBackgroundColor(color);
        }
    }

    public void setListener(OnTitleActionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs only when both name and avatar are hidden, so repeated scroll events past the threshold
     * don't restart it. One 200ms decelerating 0-to-1 alpha set is shared by the divider, avatar
     * and name, and also by the plus badge when userPlusStatus is set.
     */
    public void fadeIn() {
        if (nameView.getVisibility() == View.INVISIBLE
                || nameView.getVisibility() == View.GONE) {
            if (avatar.getVisibility() == View.INVISIBLE
                    || avatar.getVisibility() == View.GONE) {
                nameView.setVisibility(View.VISIBLE);
                avatar.setVisibility(View.VISIBLE);
                settingIcon.setImageResource(R.drawable.common_icon_setting_normal);
                messageIcon.setImageResource(R.drawable.common_icon_message_normal);
                divider.setVisibility(View.VISIBLE);
                Animation aphaAnimation = new AlphaAnimation(0, 1);
                aphaAnimation.setInterpolator(new DecelerateInterpolator());
                aphaAnimation.setDuration(200);
                AnimationSet animationSet = new AnimationSet(false);
                animationSet.addAnimation(aphaAnimation);
                divider.setAnimation(animationSet);
                avatar.setAnimation(animationSet);
                nameView.setAnimation(animationSet);
                if (isUserPlusStatus()) {
                    userPlusImage.setVisibility(View.VISIBLE);
                    userPlusImage.setAnimation(animationSet);
                }
            }
        }
    }

    /**
     * Runs only when name and avatar are both visible. The 200ms accelerating 1-to-0 alpha goes on
     * the avatar and name, and on the plus badge if it is visible in plus status. The divider is
     * hidden without animation and the icons switch back to white.
     */
    public void fadeOut() {
        if (nameView.getVisibility() == View.VISIBLE
                && avatar.getVisibility() == View.VISIBLE) {
            Animation aphaAnimation = new AlphaAnimation(1, 0);
            aphaAnimation.setInterpolator(new AccelerateInterpolator());
            aphaAnimation.setDuration(200);
            AnimationSet animationSet = new AnimationSet(false);
            animationSet.addAnimation(aphaAnimation);
            avatar.setAnimation(animationSet);
            nameView.setAnimation(animationSet);
            nameView.setVisibility(View.INVISIBLE);
            avatar.setVisibility(View.INVISIBLE);
            divider.setVisibility(View.INVISIBLE);
            settingIcon.setImageResource(R.drawable.common_icon_setting_white_normal);
            messageIcon.setImageResource(R.drawable.common_icon_message_white_normal);
            if (isUserPlusStatus()) {
                if (userPlusImage.getVisibility() == View.VISIBLE) {
                    userPlusImage.setAnimation(animationSet);
                    userPlusImage.setVisibility(View.INVISIBLE);
                }
            }
        }
    }

    public void setThemeKey(String themeKey) {
        this.themeKey = themeKey;
    }

    public boolean isUserPlusStatus() {
        return userPlusStatus;
    }

    /**
     * Only stores the flag; the plus badge follows it on the next setFadedState, fadeIn or fadeOut
     * call.
     */
    public void setUserPlusStatus(boolean userPlusStatus) {
        this.userPlusStatus = userPlusStatus;
    }
}
