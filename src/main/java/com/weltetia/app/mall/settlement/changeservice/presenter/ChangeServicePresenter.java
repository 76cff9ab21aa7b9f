/*
 * Presenter that owns a ChangeServiceInteractor built from the given context and turns its rule
 * event into a call on the attached ChangeServiceView. requestChangeServiceRule forwards to the
 * interactor, whose listener later posts a "changeServiceRuleData" event. onEventMainThread
 * unpacks the rule JSON from that event's Bundle, parses it with
 * SettlementTextHelper.parseContentList and passes the resulting list to showRules. The bind and
 * unbind hooks and the background onEvent do nothing.
 */
package com.weltetia.app.mall.settlement.changeservice.presenter;

import android.content.Context;
import android.os.Bundle;

import com.weltetia.app.mall.settlement.changeservice.interactor.ChangeServiceInteractor;
import com.weltetia.app.mall.settlement.changeservice.view.ChangeServiceView;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.List;

public class ChangeServicePresenter extends BasePresenter{
    private ChangeServiceInteractor interactor;
    
    
    public ChangeServicePresenter(Context context){
        interactor = new ChangeServiceInteractor(context);
    }

    @Override
    protected void onAttach(IBaseUI iBaseUI) {
        bindView((ChangeServiceView) iBaseUI);
    }

    @Override
    protected void onDetach(IBaseUI iBaseUI) {
        unbindView((ChangeServiceView) iBaseUI);
    }

    @Override
    protected IBaseUI createNullObject() {
        // createEmptyView returns null, so null is what this method hands back.
        return createEmptyView();
    }
    
    protected void bindView(ChangeServiceView changeServiceView) {

    }

    protected void unbindView(ChangeServiceView changeServiceView) {

    }
    
    protected ChangeServiceView createEmptyView(){
        return null;
        
    }

    @Override
    protected void onSuspend() {
        
    }

    @Override
    public void onEvent(BaseEvent baseEvent) {
        
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {
        // Events of any other type are ignored, and an event without a Bundle skips the update as
        // well.
        if("changeServiceRuleData".equals(baseEvent.getType())){
           Bundle bundle = baseEvent.getBundle() ;
           if(null != bundle){
               // The cast relies on RuleDataListener having stored a JSONObjectProxy under this
               // same key.
               JSONObjectProxy freightRiskUseRule = (JSONObjectProxy) bundle.getSerializable("freightRiskUseRule");
               List<ListDialogEntity> list = SettlementTextHelper.parseContentList(freightRiskUseRule);
               ((ChangeServiceView) getUI()).showRules(list);
           }
        }
    }
    
    public void requestChangeServiceRule(){
        interactor.requestChangeServiceRule();
    }

}
