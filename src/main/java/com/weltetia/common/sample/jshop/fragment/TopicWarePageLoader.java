package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader4ProductList;
import com.weltetia.common.sample.jshop.JshopProductInfo;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Next-page loader for the topic grid. It converts each page into JshopProductInfo items.
 */
final class TopicWarePageLoader extends NextPageLoader4ProductList {
    final JShopTopicWareFragment fragment;

    @Override
    public final void setSelection(int i) {
    }

    TopicWarePageLoader(JShopTopicWareFragment jShopTopicWareFragment, IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView<?> adapterView, View view, String str, JSONObject jSONObject) {
        super(iMyActivity, httpGroup, adapterView, view, str, jSONObject);
        this.fragment = jShopTopicWareFragment;
    }

    @Override
    protected final ArrayList<?> toList(HttpResponse httpResponse) {
        ArrayList<JshopProductInfo> arrayList;
        JSONObjectProxy jSONObject = httpResponse.getJSONObject();
        try {
            arrayList = new ArrayList<>();
            JSONArrayPoxy jSONArray = jSONObject.getJSONArray("result");
            // For "hot", each result entry becomes one product, and non-object entries are
            // skipped.
            if (this.fragment.mType.equals("hot")) {
                for (int i = 0; i < jSONArray.length(); i++) {
                    JSONObject optJSONObject = jSONArray.optJSONObject(i);
                    if (optJSONObject != null) {
                        arrayList.add(new JshopProductInfo(optJSONObject));
                    }
                }
            } else {
                for (int i = 0; i < jSONArray.length(); i++) {
                    // For "new", a titled section gets an "end" filler first whenever the running
                    // count is odd. That keeps the header at an even position.
                    if (this.fragment.mType.equals("new")) {
                        JSONObject optJSONObject2 = jSONArray.optJSONObject(i);
                        String str = "";
                        if (optJSONObject2 != null) {
                            str = optJSONObject2.optString("title");
                        }
                        if (!TextUtils.isEmpty(str)) {
                            // At i == 0 the list is still empty, so only the items already shown
                            // are counted. For example, 5 shown items add an end filler, then
                            // header and empty, giving 8.
                            if (i == 0) {
                                if (this.showItemList.size() % 2 != 0) {
                                    JshopProductInfo jshopProductInfo = new JshopProductInfo();
                                    jshopProductInfo.wareName = "end";
                                    jshopProductInfo.winsDate = "";
                                    jshopProductInfo.promotion = false;
                                    jshopProductInfo.imgPath = "";
                                    jshopProductInfo.marketPrice = "";
                                    jshopProductInfo.jdPrice = "";
                                    jshopProductInfo.flashSale = 0;
                                    jshopProductInfo.wareId = "-3";
                                    arrayList.add(jshopProductInfo);
                                }
                            } else if ((this.showItemList.size() + arrayList.size()) % 2 != 0) {
                                JshopProductInfo jshopProductInfo2 = new JshopProductInfo();
                                jshopProductInfo2.wareName = "end";
                                jshopProductInfo2.winsDate = "";
                                jshopProductInfo2.promotion = false;
                                jshopProductInfo2.imgPath = "";
                                jshopProductInfo2.marketPrice = "";
                                jshopProductInfo2.jdPrice = "";
                                jshopProductInfo2.flashSale = 0;
                                jshopProductInfo2.wareId = "-3";
                                arrayList.add(jshopProductInfo2);
                            }
                            JshopProductInfo jshopProductInfo3 = new JshopProductInfo();
                            jshopProductInfo3.wareName = str;
                            jshopProductInfo3.winsDate = "";
                            jshopProductInfo3.promotion = false;
                            jshopProductInfo3.imgPath = "";
                            jshopProductInfo3.marketPrice = "";
                            jshopProductInfo3.jdPrice = "";
                            jshopProductInfo3.flashSale = 0;
                            jshopProductInfo3.wareId = "-1";
                            arrayList.add(jshopProductInfo3);
                            JshopProductInfo jshopProductInfo4 = new JshopProductInfo();
                            jshopProductInfo4.wareName = "empty";
                            jshopProductInfo4.winsDate = "";
                            jshopProductInfo4.promotion = false;
                            jshopProductInfo4.imgPath = "";
                            jshopProductInfo4.marketPrice = "";
                            jshopProductInfo4.jdPrice = "";
                            jshopProductInfo4.flashSale = 0;
                            jshopProductInfo4.wareId = "-2";
                            arrayList.add(jshopProductInfo4);
                        }
                    }
                    // A null section entry throws here. The catch turns the whole page into null.
                    JSONArray optJSONArray = jSONArray.optJSONObject(i).optJSONArray("wareList");
                    if (optJSONArray != null) {
                        for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                            arrayList.add(new JshopProductInfo(optJSONArray.optJSONObject(i2)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            arrayList = null;
        }
        return arrayList;
    }

    @Override
    protected final void showEmpty(boolean z) {
        // Posted, so the empty state is applied through the fragment's post.
        this.fragment.post(new TopicWareEmptyStateRunnable(this, z));
    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> arrayList) {
        // No column mapping is given. The from and to arrays are empty.
        return new TopicGridAdapter(this, iMyActivity, arrayList, R.layout.jshop_topicgrid_item, new String[0], new int[0]);
    }

    @Override
    protected final void showError() {
        this.fragment.post(new EmptyListChecker(this));
    }
}
