/*
 * Holds the views of the user-info header row in a RecyclerView and switches them between a
 * logged-out look and a logged-in look. The constructor binds the views through ButterKnife and
 * then builds a pulse animator, which startPulse runs. showUnloginState sets a time-of-day
 * background, the logged-out avatar, the login prompt and a local bottom shadow, and hides the
 * arrows and the plus avatar. For the logged-in look, callers use showUserInfo together with
 * updateAvatar, setName, setVipTitle and setBottomShadow. Avatars load through JDImageUtils, with
 * the default avatar drawable as a fallback.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.animation.ValueAnimator;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.app.mall.personel.home.view.UserPlusDraweeView;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.ui.JDCircleImageView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.Calendar;

public class HomeUserInfoViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.personal_user_info_root)
    public View root;

    @Bind(R.id.personal_user_info_root_draweeview)
    public SimpleDraweeView rootDraweeview;

    @Bind(R.id.personal_user_info_bottom_shadow)
    public SimpleDraweeView bottomShadow;

    @Bind(R.id.user_login_view)
    public TextView userLoginView;

    @Bind(R.id.user_info_view)
    public View userInfoView;

    @Bind(R.id.user_img_view)
    public JDCircleImageView avatar;

    @Bind(R.id.user_img_view_bg)
    public View avatarBg;

    @Bind(R.id.user_name)
    public TextView name;

    @Bind(R.id.user_vip_plus_view)
    public LinearLayout userVipPlusView;

    @Bind(R.id.user_vip)
    public View vipRoot;

    @Bind(R.id.user_vip_title)
    public TextView vipTitle;

    /**
     * Built once per holder. Each run animates from 0 to 10 dp, in pixels, over 4000 ms, and
     * passes its values to PulseUpdateListener.
     */
    private ValueAnimator pulseAnimator;

    @Bind(R.id.right_arrow)
    public ImageView rightArrow;

    @Bind(R.id.text_right_arrow)
    public TextView textRightArrow;

    @Bind(R.id.text_right_arrow_point)
    public ImageView arrowRedPoint;

    @Bind(R.id.text_right_arrow_shade)
    public ImageView arrowShade;

    @Bind(R.id.user_img_view_layout)
    public RelativeLayout userPlusLayout;

    @Bind(R.id.user_img_view_default)
    public JDCircleImageView userImageViewDefault;

    @Bind(R.id.user_plus_img_view)
    public ImageView userImageViewPlus;

    @Bind(R.id.user_vip_title_background)
    public TextView userVipTitleBackground;

    @Bind(R.id.no_certificate)
    public TextView noCertificate;

    @Bind(R.id.personal_user_plus_draweeview)
    public UserPlusDraweeView personalUserPlusBDraweeview;

    @Bind(R.id.xiaobaixy_rl)
    public View xiaobaixyRoot;

    @Bind(R.id.xiaobaixy_content)
    public TextView xiaobaixyContent;

    @Bind(R.id.xiaobaixy_content_background)
    public TextView xiaobaixyContentBackground;

    public HomeUserInfoViewHolder(View itemView) {
        super(itemView);
        // Binding has to come first, because it fills every @Bind field that the other methods
        // use.
        ButterKnife.bind(this, itemView);
        initAnimator();
    }

    private void initAnimator(){
        // The value range is fixed in pixels when the holder is created. Combined with
        // PulseInterpolator, the value reaches 10 dp at 30% of the run (1200 ms).
        pulseAnimator = ValueAnimator.ofFloat(DPIUtil.dip2px(0), DPIUtil.dip2px(10));
        pulseAnimator.setDuration(4000);
        pulseAnimator.setInterpolator(new PulseInterpolator());
        pulseAnimator.addUpdateListener(new PulseUpdateListener(this));
    }

    /**
     * repeatCount is the total number of plays, and setRepeatCount takes the extra repeats, so
     * startPulse(3) sets 2 and plays three cycles, which is 12 s. A count of zero or less does
     * nothing. A call made while the animator is already running is ignored rather than restarting
     * the pulse.
     */
    public void startPulse(int repeatCount){
        if(null != pulseAnimator && !pulseAnimator.isRunning() && repeatCount > 0 ){
            pulseAnimator.setRepeatCount(Math.max(0, repeatCount - 1));
            pulseAnimator.start();
        }
    }

    // Rises to 1 at 0.3, dips to 0.3 at 0.5, back to 1 at 0.7, then falls to 0 at the end.
    private final class PulseInterpolator extends LinearInterpolator{

        @Override
        public float getInterpolation(float input) {
            // The branches meet at their edges, so the output has no jumps. Input 0.3 gives
            // 3.3333*0.3 ≈ 1.0, and 0.4 gives -3.5*0.4+2.05 = 0.65. Input 0.5 gives 3.5*0.5-1.45 =
            // 0.3, input 0.7 gives 1.0, and input 1.0 gives 0.
            return  (input < 0.3f  	? 3.3333f * input:
                    0.3f <= input && input < 0.5f ? -7.0F / 2.0F * input + 41.0F / 20.0F:
                            0.5f <= input && input < 0.7f  ? input * 7.0f / 2.0f - 29.0f / 20.0f:
                                    -3.3333f * input + 3.3333f);
        }
    }

    /**
     * A null view makes this a no-op. A null or empty url sets the default avatar directly,
     * without calling the loader. Otherwise the same default drawable is shown while loading, on
     * failure and for an empty uri, so the view is never left blank.
     */
    public void loadAvatar(String url, JDCircleImageView jdCircleImageView) {
        if (null != jdCircleImageView) {
            if (TextUtils.isEmpty(url)) {
                jdCircleImageView.setImageResource(R.drawable.personal_icon_default_avatar);
            } else {
                JDImageUtils.displayImage(url, jdCircleImageView,
                        new JDDisplayImageOptions().showImageForEmptyUri(R.drawable.personal_icon_default_avatar).
                                showImageOnFail(R.drawable.personal_icon_default_avatar).
                                showImageOnLoading(R.drawable.personal_icon_default_avatar));
            }
        }
    }

    /**
     * This changes only the plain avatar view, not userImageViewDefault inside the plus layout.
     */
    public void showUnloginAvatar() {
        avatar.setImageResource(R.drawable.personal_icon_unlogin_avatar);
    }

    /**
     * For a null or empty name, the previous text stays in place instead of being cleared.
     */
    public void setName(String name) {
        if (!TextUtils.isEmpty(name)) {
            this.name.setText(name);
        }
    }

    public void setRightArrowText(String text) {
        textRightArrow.setText(text);
    }

    /**
     * Resets the header to its logged-out state. INVISIBLE is used for the arrows, the red point
     * and the plus layout so they keep their space in the layout, while GONE removes the info
     * block and the plus drawee view. The bottom shadow is set to the local drawable, which
     * replaces any image loaded by setBottomShadow.
     */
    public void showUnloginState() {
        updateBackgroundByTime();
        avatar.setVisibility(View.VISIBLE);
        avatarBg.setVisibility(View.VISIBLE);
        showUnloginAvatar();
        textRightArrow.setVisibility(View.INVISIBLE);
        userInfoView.setVisibility(View.GONE);
        userLoginView.setVisibility(View.VISIBLE);
        arrowRedPoint.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);
        userPlusLayout.setVisibility(View.INVISIBLE);
        personalUserPlusBDraweeview.setVisibility(View.GONE);
        bottomShadow.setImageResource(R.drawable.personal_user_info_bottom_shadow);
        bottomShadow.setVisibility(View.VISIBLE);

    }

    /**
     * This toggles only the info block and the login prompt. The avatar views, arrows and plus
     * layout keep whatever state the previous calls left them in.
     */
    public void showUserInfo() {
        userInfoView.setVisibility(View.VISIBLE);
        userLoginView.setVisibility(View.GONE);
    }

    /**
     * isPlus chooses which of the two avatar views is visible and which one gets the avatar url.
     * True loads into userImageViewDefault inside the plus layout. False loads into the plain
     * avatar and shows its background.
     */
    public void updateAvatar(boolean isPlus,String avatar,String defAvatarUrl) {
        if (isPlus) {
            userPlusLayout.setVisibility(View.VISIBLE);
            this.avatar.setVisibility(View.INVISIBLE);
            avatarBg.setVisibility(View.INVISIBLE);
            loadAvatar(avatar, userImageViewDefault);
        }else {
            userPlusLayout.setVisibility(View.INVISIBLE);
            this.avatar.setVisibility(View.VISIBLE);
            avatarBg.setVisibility(View.VISIBLE);
            loadAvatar(avatar, this.avatar);
        }
    }

    /**
     * Converts the current time to minutes since midnight, as hour*60+min. For example, 13:59
     * gives 839 and uses the am image, 14:00 gives 840 and uses the noon image, and 22:00 gives
     * 1320, as does 05:59 at 359, which both fall to the pm image.
     */
    private void updateBackgroundByTime() {
        try {
            Calendar calendar = Calendar.getInstance();
            long hour = calendar.get(Calendar.HOUR_OF_DAY);
            long min = calendar.get(Calendar.MINUTE);
            long time = hour * 60 + min;
            if (time >= 360 && time < 1320) { // 06:00~22:00
                if(time >= 360 && time < 840) {//白天，06:00~14:00
                    rootDraweeview.setImageResource(R.drawable.personal_info_bg_unlogin_am);
                } else if (time >= 840 && time < 1320) { // 中午 14:00~22:00
                    rootDraweeview.setImageResource(R.drawable.personal_info_bg_unlogin_noon);
                }
            } else { //深夜 22:00~06:00
                rootDraweeview.setImageResource(R.drawable.personal_info_bg_unlogin_pm);
            }
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null or empty url hides the shadow and leaves out the space it takes. Otherwise the shadow
     * is shown before the remote image loads, and this holder is handed to
     * BottomShadowLoadListener for that load.
     */
    public void setBottomShadow(String bottomShadowUrl) {
        if (TextUtils.isEmpty(bottomShadowUrl)) {
            bottomShadow.setVisibility(View.GONE);
        } else  {
            bottomShadow.setVisibility(View.VISIBLE);
            JDImageUtils.displayImage(bottomShadowUrl, bottomShadow, null, false, new BottomShadowLoadListener(this), null);
        }
    }

    /**
     * An empty title hides the VIP block but keeps its space. A non-empty title resets the
     * horizontal padding to 8 dp on the left and 5 dp on the right, with zero on top and bottom,
     * which replaces any padding set in the layout.
     */
    public void setVipTitle(String title) {
        if (TextUtils.isEmpty(title)) {
            vipRoot.setVisibility(View.INVISIBLE);
        } else {
            vipRoot.setVisibility(View.VISIBLE);
            vipTitle.setPadding(DPIUtil.dip2px(8), 0, DPIUtil.dip2px(5), 0);
            vipTitle.setText(title);
        }
    }
}
