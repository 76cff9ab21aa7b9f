package com.weltetia.common.babel.common.utils.FloatHoldonTop;

/**
 * 楼层列表的吸顶视图观察者：与 HoldonNotifier 一样在列表绘制后通知各吸顶视图
 */
public class FloatHoldonObservable extends HoldonNotifier {
}
