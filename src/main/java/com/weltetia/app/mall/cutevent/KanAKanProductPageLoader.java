/*
 * Loads cut-event products page by page through NextPageLoader, parsing each response with
 * CutProduct.toList and binding "wname" to the item name view. Empty and error states only log in
 * debug builds. After each page, onEnd recomputes where to scroll. From a product detail, pageNum
 * becomes the index of skuId. A value of -1 posts code 7 and resets to 0, and a positive value
 * posts a ScrollToNextRunnable.
 */
package com.weltetia.app.mall.cutevent;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class KanAKanProductPageLoader extends NextPageLoader
{
final KanAKanActivity kanActivity;

KanAKanProductPageLoader(KanAKanActivity activity,IMyActivity my,AdapterView listView,View loadingView,String url){
// Requests run on the pool that the host returns from getHttpGroupaAsynPool.
super(my, my.getHttpGroupaAsynPool(), listView, loadingView, url);
this.kanActivity=activity;
}

@Override protected final ArrayList<?> toList(HttpGroup.HttpResponse response) {
return CutProduct.toList(response.getJSONObject());
}

@Override protected final MySimpleAdapter createAdapter(IMyActivity my, HttpGroup httpGroup, AdapterView list, ArrayList<?> data) {
ProductListAdapter adapter = new ProductListAdapter(this, my,
data, R.layout.app_kan_a_kan_product_item, new String[] { "wname" }, new int[] { R.id.kan_a_kan_product_item_name });
return adapter;
}

@Override
protected final void showEmpty(boolean isNetWorkError) {
showError();
}

@Override
protected final void showError() {
if (Log.D) {
Log.d("KanAKanActivity", "showError() -->> " + "?");
}
}

@Override
public final void setSelection(int pos) {
}

@Override
public final void onEnd(HttpGroup.HttpResponse response) {
// The base loader handles the page first; the products are then parsed again here, separately from
// toList.
super.onEnd(response);
ArrayList<CutProduct> products = CutProduct.toList(response.getJSONObject());
if (kanActivity.fromProductDetail) {
// When opened from a product detail, pageNum becomes the position of skuId among this
// page's products (-1 when it is not there).
kanActivity.pageNum = kanActivity.indexOfProduct(products, kanActivity.skuId);
}

//未找到商品
if (-1 == kanActivity.pageNum) {
kanActivity.handler.sendEmptyMessage(7);
kanActivity.pageNum = 0;
}

// A pageNum of 0, including after the reset from -1, needs no scroll.
if (kanActivity.pageNum > 0) {
kanActivity.post(new ScrollToNextRunnable(this));
}
}
}
