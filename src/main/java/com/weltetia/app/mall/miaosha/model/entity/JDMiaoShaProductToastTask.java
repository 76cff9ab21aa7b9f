/*
 * Runnable that hides the owner's toast when it exists and is showing. Any exception from the
 * check or the dismiss is printed, not passed on.
 */
package com.weltetia.app.mall.miaosha.model.entity;

class JDMiaoShaProductToastTask implements Runnable{
	final JDMiaoShaProduct owner;
	JDMiaoShaProductToastTask(JDMiaoShaProduct owner){
		this.owner = owner;
	}
	@Override
	public void run() {
		try{
			if(owner.toast != null){
				if(owner.toast.isShowing()){
					owner.toast.dismiss();
				}
			}
		}catch (Exception e) {
			e.printStackTrace();
		}

	}
}
