package com.weltetia.app.mall.personel.info.view.contract;

/**
 * CardBabyActivity 的视图
 */
public interface BabyCardView extends IBaseCardView {
}
