/*
 * Paged loader for the topic-ware grid, built on NextPageLoader4ProductList. toList turns each
 * page's JSON into JshopProductInfo rows, shaped by the fragment's mType. createAdapter supplies a
 * TopicGridAdapter, and showEmpty and showError post runnables through the fragment. For type new,
 * toList also inserts marker rows (end, header and empty) that carry negative wareIds, so that
 * each titled section's header starts at an even count of rows, counting showItemList and the rows
 * already built.
 */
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

final class TopicWarePageLoader extends NextPageLoader4ProductList {
    /**
     * Owner fragment: its mType selects the parsing path, and its post method receives the state
     * runnables.
     */
    final JShopTopicWareFragment fragment;

    /**
     * Selection requests are ignored here.
     */
    @Override
    public final void setSelection(int position) {
    }

    TopicWarePageLoader(JShopTopicWareFragment fragment, IMyActivity activity, HttpGroup httpGroup, AdapterView<?> adapterView, View view, String functionId, JSONObject params) {
        super(activity, httpGroup, adapterView, view, functionId, params);
        this.fragment = fragment;
    }

    /**
     * Any exception, such as a missing result array or a null section outside the hot path, makes
     * the whole page null instead of a partial list.
     */
    @Override
    protected final ArrayList<?> toList(HttpResponse httpResponse) {
        ArrayList<JshopProductInfo> products;
        JSONObjectProxy json = httpResponse.getJSONObject();
        try {
            products = new ArrayList<>();
            JSONArrayPoxy sections = json.getJSONArray("result");
            // Hot pages are a flat list of products, and null entries are skipped.
            if (this.fragment.mType.equals("hot")) {
                for (int i = 0; i < sections.length(); i++) {
                    JSONObject item = sections.optJSONObject(i);
                    if (item != null) {
                        products.add(new JshopProductInfo(item));
                    }
                }
            } else {
                // Other types read each section's wareList; only type new also adds marker rows
                // for titled sections.
                for (int i = 0; i < sections.length(); i++) {
                    if (this.fragment.mType.equals("new")) {
                        JSONObject section = sections.optJSONObject(i);
                        String title = "";
                        if (section != null) {
                            title = section.optString("title");
                        }
                        if (!TextUtils.isEmpty(title)) {
                            // For the first section, products is still empty, so only
                            // showItemList, the rows of earlier pages, decides the padding: with 5
                            // earlier rows an end row is added, making 6 before the header.
                            if (i == 0) {
                                if (this.showItemList.size() % 2 != 0) {
                                    JshopProductInfo endRow = new JshopProductInfo();
                                    endRow.wareName = "end";
                                    endRow.winsDate = "";
                                    endRow.promotion = false;
                                    endRow.imgPath = "";
                                    endRow.marketPrice = "";
                                    endRow.jdPrice = "";
                                    endRow.flashSale = 0;
                                    endRow.wareId = "-3";
                                    products.add(endRow);
                                }
                            } else if ((this.showItemList.size() + products.size()) % 2 != 0) {
                                JshopProductInfo endRow = new JshopProductInfo();
                                endRow.wareName = "end";
                                endRow.winsDate = "";
                                endRow.promotion = false;
                                endRow.imgPath = "";
                                endRow.marketPrice = "";
                                endRow.jdPrice = "";
                                endRow.flashSale = 0;
                                endRow.wareId = "-3";
                                products.add(endRow);
                            }
                            // The header carries the section title and wareId -1; the following
                            // empty row, with wareId -2, keeps the pair even, so the wares also
                            // start at an even count.
                            JshopProductInfo headerRow = new JshopProductInfo();
                            headerRow.wareName = title;
                            headerRow.winsDate = "";
                            headerRow.promotion = false;
                            headerRow.imgPath = "";
                            headerRow.marketPrice = "";
                            headerRow.jdPrice = "";
                            headerRow.flashSale = 0;
                            headerRow.wareId = "-1";
                            products.add(headerRow);
                            JshopProductInfo emptyRow = new JshopProductInfo();
                            emptyRow.wareName = "empty";
                            emptyRow.winsDate = "";
                            emptyRow.promotion = false;
                            emptyRow.imgPath = "";
                            emptyRow.marketPrice = "";
                            emptyRow.jdPrice = "";
                            emptyRow.flashSale = 0;
                            emptyRow.wareId = "-2";
                            products.add(emptyRow);
                        }
                    }
                    // Sections with and without a title both add their wares here, and a missing
                    // wareList adds nothing.
                    JSONArray wares = sections.optJSONObject(i).optJSONArray("wareList");
                    if (wares != null) {
                        for (int wareIndex = 0; wareIndex < wares.length(); wareIndex++) {
                            products.add(new JshopProductInfo(wares.optJSONObject(wareIndex)));
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            products = null;
        }
        return products;
    }

    /**
     * The flag becomes TopicWareEmptyStateRunnable's empty flag, which still checks that no
     * product is loaded before the empty state is shown.
     */
    @Override
    protected final void showEmpty(boolean isNetWorkError) {
        this.fragment.post(new TopicWareEmptyStateRunnable(this, isNetWorkError));
    }

    @Override
    protected final MySimpleAdapter createAdapter(IMyActivity iMyActivity, HttpGroup httpGroup, AdapterView adapterView, ArrayList<?> arrayList) {
        return new TopicGridAdapter(this, iMyActivity, arrayList, R.layout.jshop_topicgrid_item, new String[0], new int[0]);
    }

    @Override
    protected final void showError() {
        this.fragment.post(new EmptyListChecker(this));
    }
}
