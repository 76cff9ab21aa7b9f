/*
 * Contract for a view that receives a PredictEvent and shows it as a list.
 */
package com.weltetia.app.mall.videolive.presenter.faxian;

import com.weltetia.app.mall.videolive.model.event.PredictEvent;
import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface FaxianLiveListUI extends IBaseUI {
	void showList(PredictEvent predictEvent);
}
