package com.weltetia.cleanmvp.presenter;

import android.widget.BaseAdapter;

/**
 * 不建议直接使用MvpBaseAdapter，
 * adapter最好继承自recyclerview.adapter或者直接继承自adapter，这样可以减少使用Presenter<br>
 *     这个只适合类似购物车这种全页面UI存在的adapter，严禁在recyclerview.adapter这种直接继承自recyclerview.adapter，
 *     尤其是在存在多个item view type ，并且需要在item view上触发多个请求的信息（因为列表中存在很多数据，不太适合全部采用对应的UI实例）
 *     不要在adapter中定义httpsetting，如果想要直接触发事件，只需要在recyclerview.adapter的holder对象的监听层触发，也就是思路：
 *     XXAdapter->ViewHolder->RecyclerViewItem->UI->Presenter
 */
public abstract class MvpBaseAdapter extends BaseAdapter {
}
