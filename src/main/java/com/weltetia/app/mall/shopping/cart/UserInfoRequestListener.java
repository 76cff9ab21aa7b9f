/*
 * Waits for PersonalInfoManager's user info request to finish and then starts sharing through
 * ShoppingCartUtil.handleShare, passing the stored activity, event id, page name and fragment. On
 * success the user's petName is passed as the name. On error an empty string is passed, so sharing
 * goes ahead in both cases.
 */
package com.weltetia.app.mall.shopping.cart;

import com.weltetia.app.mall.shopping.ShoppingCartUtil;
import com.weltetia.app.mall.shopping.JDShoppingCartFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.PersonalInfoManager;
import com.weltetia.corelib.utils.Log;

class UserInfoRequestListener implements PersonalInfoManager.PersonalInfoRequestListener{

    final ShopCartInteractor shopCartInteractor;
    final BaseActivity activity;
    final String eventId;
    final String pageName;
    final JDShoppingCartFragment fragment;
    UserInfoRequestListener(ShopCartInteractor shopCartInteractor,BaseActivity activity,String eventId,String pageName,JDShoppingCartFragment fragment){

        this.shopCartInteractor = shopCartInteractor;
        this.activity = activity;
        this.eventId = eventId;
        this.pageName = pageName;
        this.fragment = fragment;
    }
    @Override
    public void onEnd() {
        // The name comes from the shared PersonalInfoManager instance after the request ends, not
        // from a callback argument.
        String name = PersonalInfoManager.getInstance().getUserInfoSns().petName;
        if(Log.D){
            Log.d("ShopCartInteractor", " queryUserInfo ---> petName : "
                    + name);
        }
        ShoppingCartUtil.handleShare(activity,eventId,name,pageName,fragment);

    }

    @Override
    public void onError() {
        ShoppingCartUtil.handleShare(activity,eventId,"",pageName,fragment);

    }
}
