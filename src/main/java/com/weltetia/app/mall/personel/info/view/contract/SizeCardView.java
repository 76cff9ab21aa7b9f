package com.weltetia.app.mall.personel.info.view.contract;

/**
 * CardSizeActivity 的视图
 */
public interface SizeCardView extends IBaseCardView {
}
