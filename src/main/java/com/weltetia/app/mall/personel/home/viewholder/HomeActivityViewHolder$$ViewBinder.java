/*
 * Fills the view fields of HomeActivityViewHolder from its item view and clears them again. bind
 * looks up each id with findRequiredView, which in ButterKnife throws when the view is absent and
 * puts the given field description in that error. It then casts the view to the field's type.
 * unbind sets every field it assigned back to null.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.home.view.MoreItem;

public class HomeActivityViewHolder$$ViewBinder<T extends HomeActivityViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View thisView=(View) finder.findRequiredView(source, R.id.personal_activity_info_root_draweeview, "field 'activityDraweeview'");
        target.activityDraweeview = finder.castView(thisView, R.id.personal_activity_info_root_draweeview, "field 'activityDraweeview'");
        thisView=(View) finder.findRequiredView(source, R.id.activity_divide_line, "field 'divider2'");
        target.divider2 = thisView;
        thisView=(View) finder.findRequiredView(source, R.id.activity_divider, "field 'divider1'");
        target.divider1 = thisView;
        thisView=(View) finder.findRequiredView(source, R.id.my_activity_root, "field 'rootLayout'");
        target.rootLayout = finder.castView(thisView, R.id.my_activity_root, "field 'rootLayout'");
        thisView=(View) finder.findRequiredView(source, R.id.my_activity_layout, "field 'mLinearLayout'");
        target.mLinearLayout = finder.castView(thisView, R.id.my_activity_layout, "field 'mLinearLayout'");
        // listOf keeps argument order, so activityItems index 0 to 3 holds
        // personal_home_activity_1 to 4. All four views must be present.
        target.activityItems = ButterKnife.Finder.listOf(
                (MoreItem) finder.findRequiredView(source, R.id.personal_home_activity_1, "field 'activityItems'"),
                (MoreItem) finder.findRequiredView(source, R.id.personal_home_activity_2, "field 'activityItems'"),
                (MoreItem) finder.findRequiredView(source, R.id.personal_home_activity_3, "field 'activityItems'"),
                (MoreItem) finder.findRequiredView(source, R.id.personal_home_activity_4, "field 'activityItems'")
        );

    }
    @Override
    public void unbind (T target) {
        // After unbind, resetItems and hideItems on the holder would iterate a null list.
        target.activityDraweeview = null;
        target.divider2 = null;
        target.divider1 = null;
        target.rootLayout = null;
        target.mLinearLayout = null;
        target.activityItems = null;

    }
}
