/*
 * Binds the views of PhoneChargeSpecialFlowActivity through ButterKnife. bind looks up each view
 * by id in the given source and assigns it to one of the activity's package-private fields, and
 * unbind clears the same six fields. The title_back id comes from the pay module's R class, the
 * rest from the mall R.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.pay.R;

public class PhoneChargeSpecialFlowActivity$$ViewBinder<T extends PhoneChargeSpecialFlowActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes binding fail when a view is missing, and castView checks the view
        // against the field's type before assigning it.
        target.titleBack = (SimpleDraweeView) finder.castView((View) finder.findRequiredView(source, R.id.title_back, "field 'titleBack'"), R.id.title_back,"field 'titleBack'");
        target.useTip = (TextView) finder.castView((View) finder.findRequiredView(source, com.weltetia.app.mall.R.id.use_tip, "field 'useTip'"), com.weltetia.app.mall.R.id.use_tip,"field 'useTip'");

        target.specialFlowTitle = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, com.weltetia.app.mall.R.id.special_flow_title, "field 'specialFlowTitle'"), com.weltetia.app.mall.R.id.special_flow_title,"field 'specialFlowTitle'");
        // No castView step is needed here because the field is declared as a plain View.
        target.specialFlowLine = (View) finder.findRequiredView(source, com.weltetia.app.mall.R.id.special_flow_line, "field 'specialFlowLine'");
        target.specialFlowList = (ListView) finder.castView((View) finder.findRequiredView(source, com.weltetia.app.mall.R.id.special_flow_list, "field 'specialFlowList'"), com.weltetia.app.mall.R.id.special_flow_list,"field 'specialFlowList'");
        target.specialFlowSubmit = (TextView) finder.castView((View) finder.findRequiredView(source, com.weltetia.app.mall.R.id.special_flow_submit, "field 'specialFlowSubmit'"), com.weltetia.app.mall.R.id.special_flow_submit,"field 'specialFlowSubmit'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the references lets the activity drop its views; these fields hold views only
        // between bind and unbind.
        target.titleBack = null;
        target.useTip = null;

        target.specialFlowTitle = null;
        target.specialFlowLine = null;
        target.specialFlowList = null;
        target.specialFlowSubmit = null;
    }
}
