/*
 * Reacts when one host option's radio button becomes checked, storing that button's position in
 * the host selection activity's hostIdMap as the model's selectIndex. For the login-server and
 * RVC-server models it also pushes the choice to the login helper or server environment and to
 * HostConfig.
 */
package com.weltetia.app.mall.more;

import android.widget.CompoundButton;

import com.jd.rvc.env.ServerEnv;
import com.weltetia.common.utils.UserUtil;
import com.weltetia.jdsdk.config.HostConfig;

/**
 * Host选择项的选中监听
 */
class HostCheckedChangeListener implements CompoundButton.OnCheckedChangeListener
{
	final HostSelectActivity.HostSelectRadioListener hostSelectAdapter;
	final com.weltetia.jdsdk.config.HostConfig.HostModel hostModel;
	
	HostCheckedChangeListener(HostSelectActivity.HostSelectRadioListener hostSelectAdapter, HostConfig.HostModel model) {
		this.hostSelectAdapter = hostSelectAdapter;
		this.hostModel = model;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
			// Unchecked events are ignored, so only the newly checked button in a group updates
			// the model.
			if(isChecked){
				/**
				 * 依据选中控件的id在hostIdMap中的下标设置selectIndex
				 */
				int index;
				index = hostSelectAdapter.this$0.hostIdMap.indexOfValue(buttonView.getId());
				hostModel.selectIndex =index;
				
				/**
				 * 登录服务器需要单独设置
				 */
				if("登录服务器选择".equals(hostModel.name))
				{
					// The login helper and HostConfig get different codes: index 1 sends 2 and 1,
					// index 2 sends 1 and 2; any other index changes neither.
					if(hostModel.selectIndex  == 0)
					{
						UserUtil.getWJLoginHelper().setDevelop(0);
						HostConfig.getInstance().setDevelopType(0) ;
					}else if(hostModel.selectIndex == 1){
						UserUtil.getWJLoginHelper().setDevelop(2);
						HostConfig.getInstance().setDevelopType(1);
					}else if(hostModel.selectIndex == 2){
						UserUtil.getWJLoginHelper().setDevelop(1);
						HostConfig.getInstance().setDevelopType(2) ;
					}
					
				}
				/**设置RVC服务器是正式还是测试环境*/
				if ("RVC服务器选择".equals(hostModel.name)) {
					if (hostModel.selectIndex == 0) {
						ServerEnv.setBetaEnabled(false);
						HostConfig.getInstance().setRvcDevelopType(0); 
					} else if (hostModel.selectIndex == 1) {
						ServerEnv.setBetaEnabled(true);
						HostConfig.getInstance().setRvcDevelopType(1); 
					}
				}
			}
	}
}
