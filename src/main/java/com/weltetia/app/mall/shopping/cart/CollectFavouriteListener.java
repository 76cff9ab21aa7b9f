/*
 * Handles the response to a request that moves cart items into favourites. It reads followlist,
 * picks a tip string resource from how many entries were followed, and sends that tip as a
 * cartCollectResult event. It then searches the sku and pack lists given at construction to
 * rebuild small summaries (id and count) of the followed items, and passes them to
 * deleteProductOrPackList with the activity and container. The static
 * DeepLinkFavouritesHelper.isCartToFavorite flag is shared state. It is set true only when at
 * least one entry was followed, and false on error or when nothing was followed.
 */
package com.weltetia.app.mall.shopping.cart;

import android.os.Bundle;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

final class CollectFavouriteListener implements HttpGroup.CustomOnAllListener {
    final ShopCartInteractor interactor;
    /**
     * When true, only the first followlist entry is read and the tip choice is simpler.
     */
    final boolean    singleItem;
    /**
     * Read only to choose the success-with-suit tip when every entry was followed.
     */
    final int        suitNum;
    /**
     * Raw list whose elements are cast to CartSkuSummary; it may be null and is then treated as
     * empty.
     */
    final ArrayList  skuList;
    /**
     * Raw list of CartPackSummary, searched only for ids not found in skuList; it may be null.
     */
    final ArrayList  packList;
    final IMyActivity myActivity;
    final ViewGroup   container;

    CollectFavouriteListener(ShopCartInteractor interactor, boolean singleItem, int suitNum, ArrayList skuList, ArrayList packList, IMyActivity myActivity, ViewGroup container) {
        this.interactor = interactor;
        this.singleItem = singleItem;
        this.suitNum = suitNum;
        this.skuList = skuList;
        this.packList = packList;
        this.myActivity = myActivity;
        this.container = container;
    }
    @Override
    public final void onError(HttpGroup.HttpError httpError) {
        // A failed request clears the shared flag, the same as when nothing is followed, and sends
        // cartCollectError.
        DeepLinkFavouritesHelper.isCartToFavorite = false;
        interactor.sendCartEvent("cartCollectError");
    }

    @Override
    public final void onStart() {
        if (Log.D) {
            Log.d("ShopCartInteractor", "Start to get recomand product list...");
        }
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse httpResponse) {
        if (Log.D) {
            Log.d("ShopCartInteractor", " ---->  onEnd ");
        }
        JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        if (Log.D) {
            Log.d("ShopCartInteractor", " ---->  onEnd  jsonObject : " + jsonObject);
        }
        // A null body, or a followlist that is missing or empty, ends here with no event, no
        // deletion and the flag left unchanged.
        if (jsonObject != null) {
            JSONArray followList = jsonObject.optJSONArray("followlist");
            if (followList != null && followList.length() > 0) {
                int tipId;
                ArrayList followedIds = new ArrayList();
                int followedCount;
                if (singleItem) {
                    // In single mode: state true means success and records the productId,
                    // favoriteCode 3 means favourites are full, anything else is a failure.
                    // favoriteCode defaults to 4, so an entry with no code counts as a failure.
                    JSONObject item = followList.optJSONObject(0);
                    if (item.optBoolean("state", false)) {
                        tipId = R.string.cart_all_follow_success;
                        followedIds.add(item.optString("productId"));
                    } else if (item.optInt("favoriteCode", 4) == 3) {
                        tipId = R.string.cart_favorite_full;
                    } else {
                        tipId = R.string.cart_all_follow_fail;
                    }
                    followedCount = followedIds.size();
                } else {
                    int length = followList.length();
                    int fullCount = 0;
                    // Counts followed entries (state true) and entries refused with favoriteCode
                    // 3; the two counts never overlap.
                    for (int i = 0; i < length; i++) {
                        JSONObject item = followList.optJSONObject(i);
                        if (item.optBoolean("state", false)) {
                            followedIds.add(item.optString("productId"));
                        } else if (item.optInt("favoriteCode", 4) == 3) {
                            fullCount++;
                        }
                    }
                    followedCount = followedIds.size();
                    // With 3 entries and none followed, 3 full gives the favourites-full tip,
                    // while 2 full and 1 other gives the plain failure tip.
                    if (followedCount == 0) {
                        if (fullCount == length) {
                            tipId = R.string.cart_favorite_full;
                        } else {
                            tipId = R.string.cart_all_follow_fail;
                        }
                    } else if (followedCount < length && followedCount > 0) {
                        tipId = R.string.cart_part_follow_fail;
                    } else if (followedCount == length) {
                        // Every entry was followed; a positive suitNum selects the variant of the
                        // success tip that mentions suits.
                        if (suitNum > 0) {
                            tipId = R.string.cart_all_follow_success_with_suit;
                        } else {
                            tipId = R.string.cart_all_follow_success;
                        }
                    } else {
                        tipId = 0;
                    }
                }
                // Only a positive resource id is sent; a tipId of 0 sends no tip event, but the
                // flag and deletion steps below still run.
                if (tipId > 0) {
                    Bundle bundle = new Bundle();
                    bundle.putInt("collectTipId", tipId);
                    interactor.sendCartEvent("cartCollectResult", bundle);
                }
                if (followedCount == 0) {
                    DeepLinkFavouritesHelper.isCartToFavorite = false;
                } else {
                    // From here, followedIds is non-empty, so the idCount check below always
                    // passes.
                    DeepLinkFavouritesHelper.isCartToFavorite = true;
                    ArrayList skuProducts = new ArrayList();
                    ArrayList packProducts = new ArrayList();
                    int idCount = followedIds.size();
                    if (idCount > 0) {
                        int skuCount = skuList == null ? 0 : skuList.size();
                        for (int i = 0; i < idCount; i++) {
                            String skuId = (String) followedIds.get(i);
                            boolean found = false;
                            // Each matching sku in skuList adds a new summary holding only its id
                            // and count. The loop does not stop at the first match, so duplicate
                            // entries add duplicate summaries.
                            for (int j = 0; j < skuCount; j++) {
                                CartSkuSummary cartSkuSummary = (CartSkuSummary) skuList.get(j);
                                if (skuId.equals(cartSkuSummary.getSkuId())) {
                                    skuProducts.add(new CartSkuSummary(cartSkuSummary.getSkuId(), cartSkuSummary.getNum()));
                                    found = true;
                                }
                            }
                            // Not a single sku: look it up among the packs, skipping type "4"
                            if (!found && packList != null) {
                                // Each pack whose type is not "4" and that contains the id adds a
                                // new pack summary holding just that one sku. The break ends only
                                // that pack's sku scan, so a later pack that also holds the id
                                // adds another summary.
                                Iterator it = packList.iterator();
                                while (it.hasNext()) {
                                    CartPackSummary cartPackSummary = (CartPackSummary) it.next();
                                    if (!"4".equals(cartPackSummary.getsType())) {
                                        ArrayList skus = cartPackSummary.getSkus();
                                        CartPackSummary packProduct = new CartPackSummary(cartPackSummary.getPackId(), cartPackSummary.getNum(), cartPackSummary.getsType());
                                        for (int j = 0; j < skus.size(); j++) {
                                            Object obj = skus.get(j);
                                            // Null entries and entries that are not CartSkuSummary
                                            // inside a pack are skipped.
                                            if (obj != null && (obj instanceof CartSkuSummary)) {
                                                CartSkuSummary sku = (CartSkuSummary) obj;
                                                if (Log.D) {
                                                    Log.d("ShopCartInteractor", " ---->  onEnd  skuId : " + skuId);
                                                    Log.d("ShopCartInteractor", " ---->  onEnd  sku.getSkuId() : " + sku.getSkuId());
                                                }
                                                if (skuId.equals(sku.getSkuId())) {
                                                    packProduct.addSku(sku);
                                                    packProducts.add(packProduct);
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (Log.D) {
                            Log.d("ShopCartInteractor", " ---->  onEnd  skuProducts.size : " + skuProducts.size());
                            Log.d("ShopCartInteractor", " ---->  onEnd  packProducts.size : " + packProducts.size());
                        }
                        // Both lists go to deletion together, even when one of them is empty, for
                        // example when every followed id matched a single sku.
                        interactor.deleteProductOrPackList(myActivity, skuProducts, packProducts, container);
                    }
                }
            }
        }
    }

    @Override
    public final void onProgress(int progress, int max) {
    }
}
