/*
 * View contract for the car card page, adding the set-default result.
 */
package com.weltetia.app.mall.personel.info.view.contract;

/**
 * CardCarActivity 的视图
 */
public interface CarCardView extends IBaseCardView {
    void onSetDefaultResult(boolean success, String msg);
}
