/*
 * Starts the rule query for the change-service page, passing code 4 and a RuleDataListener that
 * posts the response as an event.
 */
package com.weltetia.app.mall.settlement.changeservice.interactor;

import android.content.Context;

import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;

public class ChangeServiceInteractor extends BaseInteractor{ 
    private Context context;
    
    public ChangeServiceInteractor(Context context){
        this.context = context;
    }
    
    /**
     * The context given to the constructor must be a BaseActivity, or this cast throws
     * ClassCastException.
     */
    public void requestChangeServiceRule(){
        FillOrderController.queryUseRules((BaseActivity) this.context, 4, new RuleDataListener(this));
    }
    
    /**
     * Both lifecycle hooks do nothing.
     */
    @Override
    public void cancleIO() {
        
    }

    @Override
    public void clearState(int i) {
        
    }
    
    
}
