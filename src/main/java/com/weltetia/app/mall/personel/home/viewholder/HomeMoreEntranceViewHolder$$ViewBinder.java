/*
 * Copies the views with the ids declared on HomeMoreEntranceViewHolder into its fields when
 * ButterKnife.bind runs, and sets them back to null on unbind. Each lookup uses findRequiredView,
 * so a layout missing any of the four ids fails at bind time with the quoted field name in the
 * message instead of leaving a field null.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class HomeMoreEntranceViewHolder$$ViewBinder<T extends HomeMoreEntranceViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.divider = finder.findRequiredView(source, R.id.more_divide_line, "field 'divider'");
        // castView converts the found View to the field's declared type, ImageView here; a view of
        // another type fails with the same field description.
        target.appointmentguide = finder.castView((View) finder.findRequiredView(source, R.id.personal_my_activity_appointmentguide, "field 'appointmentguide'"), R.id.personal_my_activity_appointmentguide, "field 'appointmentguide'");
        target.viewPager = finder.castView((View) finder.findRequiredView(source, R.id.personal_home_more_viewpager, "field 'viewPager'"), R.id.personal_home_more_viewpager, "field 'viewPager'");
        target.indicatorLayout = finder.castView((View) finder.findRequiredView(source, R.id.personal_main_item_more_adapter_indicator, "field 'indicatorLayout'"), R.id.personal_main_item_more_adapter_indicator, "field 'indicatorLayout'");
    }

    @Override public void unbind(T target) {
        // Releases every bound view so the holder keeps no references into the layout after
        // unbinding.
        target.divider = null;
        target.appointmentguide = null;
        target.viewPager = null;
        target.indicatorLayout = null;
    }
}
