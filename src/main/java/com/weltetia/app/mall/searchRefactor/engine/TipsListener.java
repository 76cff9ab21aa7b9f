/*
 * Handles the tip response of SearchEngine.loadTips and turns it into the suggestion list stored
 * in the suggest model. A non-empty remquery is stored and announced first. If the first ware tip
 * has function ID searchPhone, the ware list alone is stored as shop tips. Otherwise shop tips
 * come first, followed by ware tips with their category entries renamed, plus an optional
 * global-buy entry. A response with no tips posts GET_TIPS_FAIL, and a failed request clears the
 * input text.
 */
package com.weltetia.app.mall.searchRefactor.engine;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.Tip;
import com.weltetia.app.mall.searchRefactor.model.entity.Search.TipEntity;
import com.weltetia.app.mall.searchRefactor.event.SearchClearEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

final class TipsListener implements HttpGroup.OnAllListener {
    final SearchEngine emgine;

    TipsListener(SearchEngine emgine) {
        this.emgine = emgine;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int max, int progress) {
        if (Log.D) {
            Log.d("getTips", "max -->> " + max + "  progress -->> " + progress);
        }
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("getTips", "error -->> " + error);
        }
        emgine.suggestModel.setInputText("");
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        final String jsonStr = response.getJSONObject().toString();
        TipEntity o = JDJSON.parseObject(jsonStr, TipEntity.class);
        // Handled independently of the tip lists, so one response can post both
        // GET_REMQUERY_SUCCESS and a tips event.
        if (!TextUtils.isEmpty(o.remquery)) {
            emgine.suggestModel.remquery = o.remquery;
            EventBus.getDefault().post(
                    new SearchClearEvent("GET_REMQUERY_SUCCESS"));
        }

        // && binds tighter than ||, so this reads as: the shop list is non-empty or the ware list
        // is non-empty.
        if (null != o.shopList && !o.shopList.isEmpty() || null != o.wareList && !o.wareList.isEmpty()) {
            /**
             * functionId 为 searchPhone 时单独处理
             */
            if (null != o.wareList && !o.wareList.isEmpty() && o.wareList.get(0).functionId.equals("searchPhone")) {
                // In this branch any shop tips in the response are dropped, and the ware list is
                // stored as it came.
                emgine.suggestModel.setShopTips(o.wareList);
                EventBus.getDefault().post(new SearchClearEvent("GET_PHONE_SUCCESS"));
            } else {
                List<Tip> shopTips = new ArrayList<>();
                if (null != o.shopList && !o.shopList.isEmpty()) {
                    shopTips.addAll(o.shopList);
                }

                List<Tip> wareList = new ArrayList<>();
                // The first ware tip's name, reused as the display name of every category tip and
                // of the global-buy entry.
                String mSubSearchWord = null;
                // 最后一个带分类的tip之后的位置
                int index = 0;

                if (null != o.wareList && !o.wareList.isEmpty()) {
                    for (int i = 0; i < o.wareList.size(); i++) {
                        Tip tip = o.wareList.get(i);
                        if (i == 0) {
                            mSubSearchWord = tip.wname;
                        }

                        // A tip with a cid takes the first tip's name: with tips "phone" and
                        // "phone > Mobiles" (cid set), both show "phone".
                        if (tip.cid != null) {
                            if (!TextUtils.isEmpty(mSubSearchWord)) {
                                tip.wname = mSubSearchWord;
                            } else {
                                // Otherwise spaces are removed and the text between the first and
                                // second '>' is kept, so "shoes > Sneakers" becomes "Sneakers".
                                // With no '>' or a null name, the exception is printed and wname
                                // keeps its value.
                                try {
                                    String words = tip.wname.replace(" ", "");
                                    String[] temp = words.split(">");
                                    tip.wname = temp[1];
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }

                        // A cid of "" is renamed above but does not move index. With non-empty
                        // cids at positions 0 and 2 of five tips, index ends at 3; with none, it
                        // stays 0.
                        if (!TextUtils.isEmpty(tip.cid)) {
                            index = i + 1;
                        }
                        wareList.add(tip);
                    }
                }
                // The literal text "null" counts as absent, and a value that cannot be parsed
                // leaves a at 0, so in both cases no entry is added.
                if (!TextUtils.isEmpty(o.worldShopping) && !o.worldShopping.equals("null")) {
                    int a = 0;
                    try {
                        a = Integer.parseInt(o.worldShopping.trim());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // The entry goes right after the last category tip, or at the front when there
                    // is none, and is named after the first ware tip.
                    if (a > 0 && wareList.isEmpty() == false) {
                        Tip tip = new Tip();
                        tip.wname = mSubSearchWord;
                        tip.globalBuy = true;
                        tip.functionId = "search";
                        tip.cid = "";
                        wareList.add(index, tip);
                    }
                }
                // Shop tips always precede ware tips in the stored list.
                shopTips.addAll(wareList);
                emgine.suggestModel.setTips(shopTips);
                EventBus.getDefault().post(new SearchClearEvent("GET_TIPS_SUCCESS"));
            }
        } else {
            EventBus.getDefault().post(new SearchClearEvent("GET_TIPS_FAIL"));
        }
    }
}
