/*
 * Connects each view field of a HomeUserInfoViewHolder to its view in the inflated item layout by
 * resource id, and clears those fields again on unbind. For each id, bind calls ButterKnife's
 * Finder.findRequiredView, which fails with an error naming the field if the id is absent. Fields
 * with a declared type narrower than View also go through castView, which converts the found view
 * to that type and likewise fails with the field name if the view has a different class. So every
 * id listed here must exist in the layout, and its element must match the field type. The set of
 * fields here has to stay in step with the @Bind annotations on the holder.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.UserPlusDraweeView;
import com.weltetia.common.ui.JDCircleImageView;

public class HomeUserInfoViewHolder$$ViewBinder<T extends HomeUserInfoViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Runs once per holder, from ButterKnife.bind in the holder's constructor, before any holder
     * method touches these fields.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // root is declared as plain View, so the found view is assigned without castView. The same
        // applies to userInfoView, avatarBg, vipRoot and xiaobaixyRoot below.
        target.root = finder.findRequiredView(source, R.id.personal_user_info_root, "field 'root'");
        // The quoted "field '...'" text is passed only to build error messages when the lookup or
        // cast fails. The id is repeated in castView for the same reason.
        target.rootDraweeview = finder.castView(
                (View) finder.findRequiredView(source, R.id.personal_user_info_root_draweeview, "field 'rootDraweeview'"),
                R.id.personal_user_info_root_draweeview, "field 'rootDraweeview'");
        target.bottomShadow = finder.castView(
                (View) finder.findRequiredView(source, R.id.personal_user_info_bottom_shadow, "field 'bottomShadow'"),
                R.id.personal_user_info_bottom_shadow, "field 'bottomShadow'");
        // userLoginView is a TextView in the holder, so the layout element at user_login_view must
        // be a TextView or a subclass of it.
        target.userLoginView = finder.castView(
                (View) finder.findRequiredView(source, R.id.user_login_view, "field 'userLoginView'"),
                R.id.user_login_view, "field 'userLoginView'");
        target.userInfoView = finder.findRequiredView(source, R.id.user_info_view, "field 'userInfoView'");
        target.avatar = finder.castView(
                (View) finder.findRequiredView(source, R.id.user_img_view, "field 'avatar'"),
                R.id.user_img_view, "field 'avatar'");
        target.avatarBg = finder.findRequiredView(source, R.id.user_img_view_bg, "field 'avatarBg'");
        target.name = finder.castView(
                (View) finder.findRequiredView(source, R.id.user_name, "field 'name'"),
                R.id.user_name, "field 'name'");
        // userVipPlusView is declared as LinearLayout, so swapping this container for another
        // layout type in XML breaks the cast here at bind time.
        target.userVipPlusView = finder.castView((View) finder.findRequiredView(source, R.id.user_vip_plus_view, "field 'userVipPlusView'"), R.id.user_vip_plus_view, "field 'userVipPlusView'");
        target.vipRoot = finder.findRequiredView(source, R.id.user_vip, "field 'vipRoot'");
        target.vipTitle = finder.castView(
                (View) finder.findRequiredView(source, R.id.user_vip_title, "field 'vipTitle'"),
                R.id.user_vip_title, "field 'vipTitle'");
        target.rightArrow = finder.castView(
                (View) finder.findRequiredView(source, R.id.right_arrow, "field 'rightArrow'"),
                R.id.right_arrow, "field 'rightArrow'");
        target.textRightArrow = finder.castView(
                (View) finder.findRequiredView(source, R.id.text_right_arrow, "field 'textRightArrow'"),
                R.id.text_right_arrow, "field 'textRightArrow'");
        target.arrowRedPoint = finder.castView(
                (View) finder.findRequiredView(source, R.id.text_right_arrow_point, "field 'arrowRedPoint'"),
                R.id.text_right_arrow_point, "field 'arrowRedPoint'");
        target.arrowShade = finder.castView(
                (View) finder.findRequiredView(source, R.id.text_right_arrow_shade, "field 'arrowShade'"),
                R.id.text_right_arrow_shade, "field 'arrowShade'");
        // userPlusLayout is a RelativeLayout. The holder shows and hides it as the alternative to
        // the plain avatar and its background.
        target.userPlusLayout = finder.castView((View) finder.findRequiredView(source, R.id.user_img_view_layout, "field 'userPlusLayout'"), R.id.user_img_view_layout, "field 'userPlusLayout'");
        target.userImageViewDefault = finder.castView((View) finder.findRequiredView(source, R.id.user_img_view_default, "field 'userImageViewDefault'"), R.id.user_img_view_default, "field 'userImageViewDefault'");
        target.userImageViewPlus = finder.castView((View) finder.findRequiredView(source, R.id.user_plus_img_view, "field 'userImageViewPlus'"), R.id.user_plus_img_view, "field 'userImageViewPlus'");
        target.userVipTitleBackground = finder.castView((View) finder.findRequiredView(source, R.id.user_vip_title_background, "field 'userVipTitleBackground'"), R.id.user_vip_title_background, "field 'userVipTitleBackground'");
        target.noCertificate = finder.castView((View) finder.findRequiredView(source, R.id.no_certificate, "field 'noCertificate'"), R.id.no_certificate, "field 'noCertificate'");
        // The cast target is the app's own UserPlusDraweeView class, so the layout must use that
        // exact view class at this id.
        target.personalUserPlusBDraweeview = finder.castView((View) finder.findRequiredView(source, R.id.personal_user_plus_draweeview, "field 'personalUserPlusBDraweeview'"), R.id.personal_user_plus_draweeview, "field 'personalUserPlusBDraweeview'");
        target.xiaobaixyRoot = finder.findRequiredView(source, R.id.xiaobaixy_rl, "field 'xiaobaixyRoot'");
        target.xiaobaixyContent = finder.castView((View) finder.findRequiredView(source, R.id.xiaobaixy_content, "field 'xiaobaixyContent'"), R.id.xiaobaixy_content, "field 'xiaobaixyContent'");
        target.xiaobaixyContentBackground = finder.castView((View) finder.findRequiredView(source, R.id.xiaobaixy_content_background, "field 'xiaobaixyContentBackground'"), R.id.xiaobaixy_content_background, "field 'xiaobaixyContentBackground'");
    }

    /**
     * Sets to null every field that bind assigned, so the holder no longer references the view
     * tree. pulseAnimator is not bound and is not touched here.
     */
    @Override public void unbind(T target) {
        target.root = null;
        target.rootDraweeview = null;
        target.bottomShadow = null;
        target.userLoginView = null;
        target.userInfoView = null;
        target.avatar = null;
        target.avatarBg = null;
        target.name = null;
        target.userVipPlusView = null;
        target.vipRoot = null;
        target.vipTitle = null;
        target.rightArrow = null;
        target.textRightArrow = null;
        target.arrowRedPoint = null;
        target.arrowShade = null;
        target.userPlusLayout = null;
        target.userImageViewDefault = null;
        target.userImageViewPlus = null;
        target.userVipTitleBackground = null;
        target.noCertificate = null;
        target.personalUserPlusBDraweeview = null;
        target.xiaobaixyRoot = null;
        target.xiaobaixyContent = null;
        target.xiaobaixyContentBackground = null;
    }
}
