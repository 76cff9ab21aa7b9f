/*
 * Copies views from an inflated help-and-feedback row into the fields of
 * HelpAndFeedbackAdapter.ViewHolder, and clears them again. bind looks up seven views by id in
 * source and assigns each to its holder field. unbind sets those same seven fields back to null.
 */
package com.weltetia.app.mall.personel.help;

import android.view.View;

import butterknife.ButterKnife;

import com.weltetia.app.mall.R;

public class HelpAndFeedbackAdapter$ViewHolder$$ViewBinder<T extends com.weltetia.app.mall.personel.help.HelpAndFeedbackAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is fetched with findRequiredView, which makes ButterKnife fail at bind time, with
   * the quoted field description in its message, when the id is absent from the row. castView then
   * converts it to the field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedback_title_icon, "field 'feedbackTitleIcon'");
    target.feedbackTitleIcon = finder.castView(view, R.id.feedback_title_icon, "field 'feedbackTitleIcon'");
    view = finder.findRequiredView(source, R.id.feedback_title, "field 'feedbackTitle'");
    target.feedbackTitle = finder.castView(view, R.id.feedback_title, "field 'feedbackTitle'");
    view = finder.findRequiredView(source, R.id.feedback_title_parent, "field 'feedbackTitleParent'");
    target.feedbackTitleParent = finder.castView(view, R.id.feedback_title_parent, "field 'feedbackTitleParent'");
    view = finder.findRequiredView(source, R.id.feedback_child1, "field 'feedbackChild1'");
    target.feedbackChild1 = finder.castView(view, R.id.feedback_child1, "field 'feedbackChild1'");
    // The child views are bound in the order the fields are declared in ViewHolder (child1,
    // child3, child2, child4), not in numeric order.
    view = finder.findRequiredView(source, R.id.feedback_child3, "field 'feedbackChild3'");
    target.feedbackChild3 = finder.castView(view, R.id.feedback_child3, "field 'feedbackChild3'");
    view = finder.findRequiredView(source, R.id.feedback_child2, "field 'feedbackChild2'");
    target.feedbackChild2 = finder.castView(view, R.id.feedback_child2, "field 'feedbackChild2'");
    view = finder.findRequiredView(source, R.id.feedback_child4, "field 'feedbackChild4'");
    target.feedbackChild4 = finder.castView(view, R.id.feedback_child4, "field 'feedbackChild4'");
  }

  /**
   * Only clears the references; the views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.feedbackTitleIcon = null;
    target.feedbackTitle = null;
    target.feedbackTitleParent = null;
    target.feedbackChild1 = null;
    target.feedbackChild3 = null;
    target.feedbackChild2 = null;
    target.feedbackChild4 = null;
  }
}
