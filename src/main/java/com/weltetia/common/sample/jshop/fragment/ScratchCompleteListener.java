/*
 * Callback run when the scratch card view reports the card fully scratched. In signType 0 it logs
 * ShopCheckIn_ScratchForPrize with the follow state and mtaExtra, then in every mode asks the
 * fragment to sign.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.ui.JshopSignScratchCardView;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 刮奖完毕
 * 
 */
class ScratchCompleteListener implements JshopSignScratchCardView.ScratchCardListener {
	final JShopSignFragment fragment;

	ScratchCompleteListener(JShopSignFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void complete() {
		Log.d("JShopSignFragment", "scratch card scratched complete!");
		// A logging failure is caught and printed so it cannot block requestSign below; for
		// example, followed with mtaExtra 5 sends "已关注_5".
		try{
			if (fragment.signType==0) {
				JDMtaUtils.sendCommonData(fragment.thisActivity, "ShopCheckIn_ScratchForPrize"
						, (fragment.isFollowed?"已关注":"未关注")+"_"+String.valueOf(fragment.mtaExtra)
						, "", fragment.thisActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
			}
		}catch (Exception e){
			e.printStackTrace();
		}
		fragment.requestSign();
	}
}
