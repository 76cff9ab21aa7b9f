/*
 * Fills the three view fields of HomePlusViewHolder from its layout during ButterKnife.bind and
 * sets them back to null on unbind. Each view is required, so a layout without one of the ids
 * fails at bind time with the field name in the message.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class HomePlusViewHolder$$ViewBinder<T extends HomePlusViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // castView converts the found view to the field's SimpleDraweeView type.
        target.homePlusDraweeview = finder.castView((View) finder.findRequiredView(source, R.id.personal_home_plus_info_root_draweeview, "field 'homePlusDraweeview'"), R.id.personal_home_plus_info_root_draweeview, "field 'homePlusDraweeview'");
        target.divider1 = finder.findRequiredView(source, R.id.activity_divider, "field 'divider1'");
        target.plusRootLayout = finder.castView((View) finder.findRequiredView(source, R.id.plus_activity_root, "field 'plusRootLayout'"), R.id.plus_activity_root, "field 'plusRootLayout'");
    }

    @Override public void unbind(T target) {
        target.homePlusDraweeview = null;
        target.divider1 = null;
        target.plusRootLayout = null;
    }
}
