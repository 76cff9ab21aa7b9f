package com.jd.lottery.lib.ui.lotteryhall.bet;

import com.jd.lottery.lib.constants.Constants;
import com.jd.lottery.lib.engine.jdlop.RequestManager;
import com.jd.lottery.lib.engine.jdlop.model.UserInfoEntity;
import com.jd.lottery.lib.tools.exception.ErrorCodeException;
import com.jd.lottery.lib.tools.utils.ToastUtil;

/**
 * Loads user info. The cached copy and the fresh one both go through updateUserInfo, so the fresh
 * result overwrites the cached one.
 */
class ConfirmOrderActivity$3 extends RequestManager.SimpleCachedRequestListener<UserInfoEntity> {
	final ConfirmOrderActivity activity;

	ConfirmOrderActivity$3(ConfirmOrderActivity paramConfirmOrderActivity) {
		this.activity = paramConfirmOrderActivity;
	}

	public void onCached(UserInfoEntity paramUserInfoEntity) {
		this.activity.updateUserInfo(paramUserInfoEntity);
	}

	/**
	 * Only a meaningful error code produces a toast. Other failures are silent and leave any
	 * cached info shown.
	 */
	public void onFailure(UserInfoEntity paramUserInfoEntity, Throwable paramThrowable) {
		if ((paramThrowable != null) && ((paramThrowable instanceof ErrorCodeException))) {
			ErrorCodeException localErrorCodeException = (ErrorCodeException) paramThrowable;
			if ((localErrorCodeException.getError() != null) && (localErrorCodeException.getError() != Constants.API_ERROR.UNDEFINED)
					&& (localErrorCodeException.getError() != Constants.API_ERROR.SUCCESS))
				ToastUtil.shortToast(this.activity.getApplicationContext(), localErrorCodeException.getError().getErrMsg());
		}
	}

	public void onFinish() {
		// Set here so the loading view is processed after both success and failure.
		this.activity.getUserInfoSuccess = true;
		this.activity.processLoadingView();
	}

	public void onSuccess(UserInfoEntity paramUserInfoEntity) {
		this.activity.updateUserInfo(paramUserInfoEntity);
	}
}
