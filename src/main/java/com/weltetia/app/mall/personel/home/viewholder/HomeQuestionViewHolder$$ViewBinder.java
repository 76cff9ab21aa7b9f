/*
 * Fills the six view fields of HomeQuestionViewHolder during ButterKnife.bind and sets them all
 * back to null on unbind. Every lookup is required, so a layout missing any of the ids fails at
 * bind time with the field name quoted.
 */
package com.weltetia.app.mall.personel.home.viewholder;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class HomeQuestionViewHolder$$ViewBinder<T extends HomeQuestionViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.button = finder.castView((View) finder.findRequiredView(source, R.id.home_question_footer_button, "field 'button'"), R.id.home_question_footer_button, "field 'button'");
        // cancel and rootView are plain View fields and need no cast; the other fields are cast to
        // TextView or ViewGroup.
        target.cancel = finder.findRequiredView(source, R.id.home_question_title_cancel, "field 'cancel'");
        target.title = finder.castView((View) finder.findRequiredView(source, R.id.home_question_title_name, "field 'title'"), R.id.home_question_title_name, "field 'title'");
        target.itemFirst = finder.castView((View) finder.findRequiredView(source, R.id.home_question_item_layout_first, "field 'itemFirst'"), R.id.home_question_item_layout_first, "field 'itemFirst'");
        target.itemSecond = finder.castView((View) finder.findRequiredView(source, R.id.home_question_item_layout_second, "field 'itemSecond'"), R.id.home_question_item_layout_second, "field 'itemSecond'");
        target.rootView = finder.findRequiredView(source, R.id.home_question_root_layout, "field 'rootView'");
    }

    /**
     * Only these six fields are cleared; the sub-views that the holder looks up itself in initView
     * are left as they are.
     */
    @Override public void unbind(T target) {
        target.button = null;
        target.cancel = null;
        target.title = null;
        target.itemFirst = null;
        target.itemSecond = null;
        target.rootView = null;
    }
}
