/*
 * Handles a tap on a search-suggestion row. It reads the tapped adapter item and the current input
 * text, then sends a tracking event whose underscore-joined parameter depends on the tip's
 * functionId. It then passes the word, the serialized tags and the flags to the activity's
 * tipjump. A "searchShopErrorCorrection" tip instead opens a shop page and returns without calling
 * tipjump. An item that is not a Tip reaches tipjump with an empty word and all flags false.
 */
package com.weltetia.app.mall.searchRefactor.view.Activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;
import com.weltetia.app.mall.searchRefactor.model.state.SuggestState;
import com.weltetia.common.jump.JumpUtil;

import java.util.List;

final class SearchTipClickListener implements AdapterView.OnItemClickListener
{
    final SearchActivity activity;

    SearchTipClickListener(SearchActivity activity)
    {
        this.activity = activity;
    }

    public final void onItemClick(AdapterView<?> parent, View view, int index, long id)
    {
        List clickInterface = null;
        boolean isGlobal = false;
        boolean isShop = false;
        String jumpCid = null;
        boolean isWordTip = false;
        String wname = "";
        Object item = parent.getAdapter().getItem(index);
        // The literal "null" is sent as the channel when searchInfo or its channel name is absent.
        String channelName = "null";
        if ((this.activity.searchInfo != null) && (!TextUtils.isEmpty(this.activity.searchInfo.channelName)))
        {
            channelName = this.activity.searchInfo.channelName;
        }
        // One-based position of the tapped row; only the word event lowers it below.
        int position = index + 1;
        String content = "";
        if (TextUtils.isEmpty(SuggestState.getInstance().getInputText())) {
            content = "";
        } else {
            content = SuggestState.getInstance().getInputText().toString();
        }
        if ((item instanceof Tip))
        {
            Tip tip = (Tip)item;
            wname = tip.wname;
            jumpCid = tip.cid;
            if (tip.functionId.equals("searchShop"))
            {
                // Empty fields become the literal "null"; e.g. input "tv", requestId "r1",
                // deviceId "d9" gives "tv_r1_searchShop_d9".
                String keyword = TextUtils.isEmpty(content) ? "null" : content;
                String functionId = TextUtils.isEmpty(tip.functionId) ? "null" : tip.functionId;
                String session = TextUtils.isEmpty(this.activity.requestId) ? "null" : this.activity.requestId;
                String device = TextUtils.isEmpty(this.activity.deviceId) ? "null" : this.activity.deviceId;
                String shopParam = keyword + "_" + session + "_" + functionId + "_" + device;

                this.activity.sendCommonData("Search_AssociativeShop", shopParam, "", channelName);
                // Because functionId is not "search", the else branch below also sets isWordTip,
                // so shop tips carry both flags.
                isShop = true;
            }
            if (tip.functionId.equals("searchShopErrorCorrection"))
            {
                Bundle bundle = new Bundle();
                bundle.putString("shopId", tip.tipShopId);
                bundle.putString("shopname", tip.tipShopName);
                // Opens target page 110 with the shop id and name, then returns early, so neither
                // tracking nor tipjump runs.
                JumpUtil.toTargetPage(this.activity, 110, bundle);
                return;
            }
            if (tip.functionId.equals("search"))
            {
                if (tip.globalBuy) {
                    isGlobal = true;
                    String session = TextUtils.isEmpty(this.activity.requestId) ? "null" : this.activity.requestId;
                    String device = TextUtils.isEmpty(this.activity.deviceId) ? "null" : this.activity.deviceId;
                    // The global-buy parameter uses the tip word, not the typed text.
                    String globalBuyParam = wname + "_" + session + "_" + device;

                    this.activity.sendCommonData("Search_Globalbuyers", globalBuyParam, "", channelName);
                } else {
                    if (TextUtils.isEmpty(content)) {
                        content = "null";
                    }
                    String word = TextUtils.isEmpty(wname) ? "null" : wname;
                    String session = TextUtils.isEmpty(this.activity.requestId) ? "null" : this.activity.requestId;
                    String device = TextUtils.isEmpty(this.activity.deviceId) ? "null" : this.activity.deviceId;
                    // Only ordinary search tips capture tags, so tagJson is non-empty only for
                    // them.
                    clickInterface = tip.tag;
                    // Shop and global-buy entries in the first two rows don't count toward the word position
                    if (parent.getAdapter().getCount() > 0)
                    {
                        Object row = parent.getAdapter().getItem(0);
                        if (((row instanceof Tip)) && ((((Tip)row).functionId.equals("searchShop")) || (((Tip)row).globalBuy) || (((Tip)row).functionId.equals("searchShopErrorCorrection"))))
                        {
                            position--;
                        }
                    }
                    // Only the first two rows are checked; e.g. tapping index 3 with both rows
                    // being shop tips gives position 4 - 2 = 2.
                    if (parent.getAdapter().getCount() > 1)
                    {
                        Object row = parent.getAdapter().getItem(1);
                        if (((row instanceof Tip)) && ((((Tip)row).functionId.equals("searchShop")) || (((Tip)row).globalBuy) || (((Tip)row).functionId.equals("searchShopErrorCorrection"))))
                        {
                            position--;
                        }
                    }
                    // E.g. input "tv", position 2, word "tv stand" gives "tv_2_1_tv stand_r1_d9";
                    // the "1" is fixed.
                    String wordParam = content + "_" + position + "_1_" + word + "_" + session + "_" + device;

                    this.activity.sendCommonData("Search_AssociativeWord", wordParam, "", channelName);
                }
                isWordTip = true;
            }
            else {
                // Any other Tip, including a shop tip, is still flagged as a word tip.
                isWordTip = true;
            }
        }

        String tagJson = "";
        if ((clickInterface != null) && (!clickInterface.isEmpty()))
        {
            try
            {
                // A serialization failure is swallowed, and tagJson stays empty.
                tagJson = "" + JDJSON.toJSON(clickInterface);
            }
            catch (Exception ignored)
            {
            }
        }
        // Reached for every item except error-correction tips; jumpCid stays null for non-Tip
        // items.
        this.activity.tipjump(wname, tagJson, isWordTip, isShop, jumpCid, isGlobal);
    }
}
