package com.weltetia.common.sample.jshop;

import com.weltetia.common.entity.Keyword;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * Handles the "tip" response for one typed query. It reads the "shopList" and "wareList" arrays
 * into keywords and moves each shop keyword with a positive count to the front of the ware
 * keywords, renaming it to the query text. The start callback does nothing, and errors and
 * progress are only logged at debug level.
 */
final class TipHttpListener implements HttpGroup.OnAllListener {
    final SearchTextWatcher watcher;
    /**
     * The text the request was made for, used as the new name of matching shop keywords.
     */
    final CharSequence query;

    TipHttpListener(SearchTextWatcher watcher, CharSequence query) {
        this.watcher = watcher;
        this.query = query;
    }

    @Override
    public final void onStart() {
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        // get keywords
        JSONObjectProxy resultJSON = httpResponse.getJSONObject();

        JSONArrayPoxy shopSearchList = resultJSON.getJSONArrayOrNull("shopList");
        JSONArrayPoxy wareSearchList = resultJSON.getJSONArrayOrNull("wareList");
        ArrayList<Keyword> wareKeywords = null;
        // The merge is skipped only when both arrays are present and both are empty.
        if (shopSearchList == null || shopSearchList.length() > 0 || wareSearchList == null || wareSearchList.length() > 0) {
            // The second argument to toList differs for each list: 0 for ware entries and 1 for
            // shop entries.
            wareKeywords = Keyword.toList(wareSearchList, 0);
            ArrayList<Keyword> shopKeywords = Keyword.toList(shopSearchList, 1);
            if (shopKeywords != null) {
                // Walking from the end while inserting at index 0 keeps shop order: with shop [A,
                // B] and ware [W], B gives [B, W] and then A gives [A, B, W].
                for (int i = shopKeywords.size() - 1; i >= 0; i--) {
                    Keyword keyword = shopKeywords.get(i);
                    // Shop keywords with a count of zero or less are left out of the merged list.
                    if (keyword.getCount().intValue() > 0) {
                        keyword.setName(query.toString());
                        if (wareKeywords == null) {
                            // The list is created here when toList gave null for wareList, so a
                            // matching shop keyword is never lost.
                            wareKeywords = new ArrayList<Keyword>();
                        }
                        wareKeywords.add(0, keyword);
                    }
                }
            }
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("Temp", "error -->> " + error);
        }
    }

    @Override
    public final void onProgress(int max, int progress) {
        if (Log.D) {
            Log.d("Temp", "max -->> " + max);
        }
        if (Log.D) {
            Log.d("Temp", "progress -->> " + progress);
        }
    }
}
