/*
 * Drives the cart-cleaning popup: it loads the groups of products offered for removal, shows them
 * in a four-column grid, and lets the user bulk-delete the selected products or move them to
 * favourites. Network work goes through CartCleanInteractor, and its results come back as
 * BaseEvent objects that onEvent routes to updateUI or to toasts. The adapter's entity list is the
 * shared state: a flat list in which each group header entity records the index range of its item
 * entities, and each item entity records the index of its header. The selection handlers, the MTA
 * (analytics) helpers and the collect and delete flows all read and write the isChecked flags in
 * that list. init must run first, because every later step reads the adapter it creates.
 */
package com.weltetia.common.cart.clean;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.R;
import com.weltetia.common.cart.CartCommonUtil;
import com.weltetia.common.cart.clean.entity.CartClearDetail;
import com.weltetia.common.cart.clean.entity.CartClearGroup;
import com.weltetia.common.cart.clean.entity.CartClearResponse;
import com.weltetia.common.cart.clean.entity.CartClearSku;
import com.weltetia.common.deeplinkhelper.DeepLinkFavouritesHelper;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;

public class CartCleanPresenter extends BasePresenter<ICartCleanView> {

    /**
     * View callbacks, guarded by null checks throughout; createNullObject supplies no placeholder
     * for it.
     */
    ICartCleanView iCartCleanView;

    private CartCleanInteractor cartCleanInteractor;
    /**
     * Created in initAdapter and owns the flat header and item list that every selection, counting
     * and collect method reads by index.
     */
    CartCleanRecyclerViewAdapter cartCleanRecyclerViewAdapter;
    /**
     * Launch parameters: source prefixes every MTA event parameter, popupType goes into the
     * exposure event, and ab selects which text keys the collect toasts use.
     */
    CartCleanTransParam cartCleanTransParam;

    public CartCleanPresenter(ICartCleanView iCartCleanView, CartCleanTransParam cartCleanTransParam) {
        this.cartCleanTransParam = cartCleanTransParam;
        this.iCartCleanView = iCartCleanView;
        this.cartCleanInteractor = new CartCleanInteractor();
    }

    /**
     * initAdapter runs before syncData so that the adapter exists when the response event later
     * reaches refreshAdapter. The exposure event parameter is source and popupType joined by an
     * underscore, for example "cart_2".
     */
    public void init() {
        initAdapter();
        if (iCartCleanView != null) {
            syncData();
            if (cartCleanTransParam != null) {
                String source = cartCleanTransParam.source;
                int popupType = cartCleanTransParam.popupType;
                sendJdExposureMta(iCartCleanView.getActivity(), "Shopcart_CleanPopupExpo", source + "_" + popupType, iCartCleanView.getActivity(), "", "");
            }
        }
    }

    /**
     * Only starts the request; the response is handled in onEvent through the
     * "cart_clear_update_success" and "cart_clear_update_erro" events, which end in updateUI.
     */
    public void syncData() {
        if (cartCleanInteractor != null && iCartCleanView != null) {
            cartCleanInteractor.requestCartClear(iCartCleanView.getActivity(), iCartCleanView.getRootView());
        }
    }

    /**
     * Builds the grid with 4 spans and an adapter over an empty list; real data arrives later
     * through refreshAdapter. The same manager is given to both the RecyclerView and the adapter,
     * and its span lookup is set after the adapter is attached.
     */
    private void initAdapter() {
        if (iCartCleanView != null) {
            final CartCleanGridLayoutManager manager = new CartCleanGridLayoutManager(iCartCleanView.getCartCleanContext(), 4);
            if (iCartCleanView.getCartCleanRecyclerview() != null) {
                iCartCleanView.getCartCleanRecyclerview().setLayoutManager(manager);
            }

            final ArrayList<CartCleanBaseEntity> entities = new ArrayList<>();
            cartCleanRecyclerViewAdapter = new CartCleanRecyclerViewAdapter(iCartCleanView, entities);

            // Stable ids let the RecyclerView keep holders matched to entities across the full
            // refreshes triggered by every click.
            cartCleanRecyclerViewAdapter.setHasStableIds(true);
            cartCleanRecyclerViewAdapter.setGridLayoutManager(manager);
            cartCleanRecyclerViewAdapter.setItemClickListener(new CartCleanRecyclerViewAdapter.CartCleanItemClickListener() {

                // Handles a tap on one product. preState is the state before the tap: 0 sends the
                // cancel key and any other value sends the check key. The event is sent before
                // handleItemClick flips the flag.
                @Override
                public void onItemClick(int adapterPosition, int preState) {
                    if (cartCleanRecyclerViewAdapter != null && (iCartCleanView != null && iCartCleanView.getCartCleanContext() != null)) {
                        String jdMtaKey = "";
                        if (preState == 0) {
                            jdMtaKey = "Shopcart_CleanPopupCancel";
                        } else {
                            jdMtaKey = "Shopcart_CleanPopupCheck";
                        }
                        if (cartCleanTransParam != null) {
                            String source = cartCleanTransParam.source;
                            String groupId = getGroupIdByPosition(adapterPosition);
                            sendJdMta(iCartCleanView.getActivity(), jdMtaKey, source + "_" + groupId, iCartCleanView.getActivity(), "", "");
                        }

                        // handleItemClick changes the flags in place, so refreshAll redraws from
                        // the same list without new data.
                        int selectProductNum = handleItemClick(adapterPosition);
                        cartCleanRecyclerViewAdapter.refreshAll();
                        // With 3 products selected, a template such as "%@ selected" becomes "3
                        // selected"; only the first "%@" is replaced. With none selected, the
                        // subtitle from the last response is shown again.
                        if (selectProductNum > 0) {
                            String selectNumText = CartCommonUtil.getTextInfoWithDefaultValue("cartClearSelectNum", iCartCleanView.getCartCleanContext().getString(R.string.lib_cart_clean_cart_clear_select_num));
                            selectNumText = selectNumText.replaceFirst("%@", "" + selectProductNum);

                            iCartCleanView.updateSelectProductNum(selectNumText);
                        } else {
                            iCartCleanView.updateSelectProductNum(subTitleCache);
                        }
                    }
                }

                // Handles a tap on a group header and follows the same analytics, refresh and
                // subtitle steps as onItemClick, but toggles the whole group through
                // handleClassClick.
                @Override
                public void onClassClick(int classIndex, int preState) {

                    if (cartCleanRecyclerViewAdapter != null && (iCartCleanView != null && iCartCleanView.getCartCleanContext() != null)) {
                        String jdMtaKey = "";
                        if (preState == 0) {
                            jdMtaKey = "Shopcart_CleanPopupAllCancel";
                        } else {
                            jdMtaKey = "Shopcart_CleanPopupAllCheck";
                        }
                        if (cartCleanTransParam != null) {
                            String source = cartCleanTransParam.source;
                            String groupId = getGroupIdByPosition(classIndex);
                            sendJdMta(iCartCleanView.getActivity(), jdMtaKey, source + "_" + groupId, iCartCleanView.getActivity(), "", "");
                        }

                        int selectProductNum = handleClassClick(classIndex);
                        cartCleanRecyclerViewAdapter.refreshAll();
                        if (selectProductNum > 0) {
                            String selectNumText = CartCommonUtil.getTextInfoWithDefaultValue("cartClearSelectNum", iCartCleanView.getCartCleanContext().getString(R.string.lib_cart_clean_cart_clear_select_num));
                            selectNumText = selectNumText.replaceFirst("%@", "" + selectProductNum);

                            iCartCleanView.updateSelectProductNum(selectNumText);
                        } else {
                            iCartCleanView.updateSelectProductNum(subTitleCache);
                        }
                    }
                }
            });
            if (iCartCleanView.getCartCleanRecyclerview() != null) {
                iCartCleanView.getCartCleanRecyclerview().setAdapter(cartCleanRecyclerViewAdapter);
            }

            // Group headers take all 4 spans so each starts its own row; products take 1 span,
            // giving 4 products per row.
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (cartCleanRecyclerViewAdapter != null && (manager != null && cartCleanRecyclerViewAdapter.isClassHolder(position))) {
                        return manager.getSpanCount();
                    } else {
                        return 1;
                    }
                }
            });
        }
    }

    /**
     * Finds the group id for either kind of row. A product row reads it from its own detail, a
     * header row from its group, and any other case (null adapter, missing entity, mismatched type
     * or null detail) yields "".
     */
    final String getGroupIdByPosition(int position) {
        String groupId = "";
        if (cartCleanRecyclerViewAdapter != null) {
            CartCleanBaseEntity cartCleanBaseEntity = cartCleanRecyclerViewAdapter.getItem(position);
            if (cartCleanBaseEntity != null) {
                if (cartCleanBaseEntity.type == 1 && cartCleanBaseEntity instanceof CartCleanItemEntity) {
                    CartCleanItemEntity cartCleanItemEntity = (CartCleanItemEntity) cartCleanBaseEntity;
                    groupId = cartCleanItemEntity.cartClearDetail != null ? cartCleanItemEntity.cartClearDetail.groupId : "";
                } else if (cartCleanBaseEntity.type == 0 && cartCleanBaseEntity instanceof CartCleanClassEntity) {
                    CartCleanClassEntity cartCleanClassEntity = (CartCleanClassEntity) cartCleanBaseEntity;
                    groupId = cartCleanClassEntity.cartClearGroup != null ? cartCleanClassEntity.cartClearGroup.groupId : "";
                }
            }
        }
        return groupId;
    }

    /**
     * Flips the header's flag first, then copies the new value to every product in the inclusive
     * range startIndex to endIndex. The new value does not depend on the products: a header at 0
     * with one of its two products checked becomes 1, and both products become 1. Returns the
     * total selected count over all groups, not just this one.
     */
    final int handleClassClick(int position) {
        if (cartCleanRecyclerViewAdapter != null) {
            CartCleanBaseEntity cartCleanBaseEntity = cartCleanRecyclerViewAdapter.getItem(position);
            if (cartCleanBaseEntity != null && cartCleanBaseEntity instanceof CartCleanClassEntity) {
                CartCleanClassEntity cartCleanClassEntity = (CartCleanClassEntity) cartCleanBaseEntity;

                int startIndex = cartCleanClassEntity.startIndex;
                int endIndex = cartCleanClassEntity.endIndex;

                cartCleanClassEntity.isChecked = cartCleanClassEntity.isChecked == 0 ? 1 : 0;
                // The bound is endIndex + 1 because endIndex is the index of the group's last
                // product, not one past it.
                for (int i = startIndex; i < endIndex + 1; i++) {
                    CartCleanBaseEntity cartCleanBaseEntity1 = cartCleanRecyclerViewAdapter.getItem(i);
                    if (cartCleanBaseEntity1 != null && cartCleanBaseEntity1 instanceof CartCleanItemEntity) {
                        ((CartCleanItemEntity) cartCleanBaseEntity1).isChecked = cartCleanClassEntity.isChecked;
                    }
                }
            }
        }
        int selectProductNum = getSelectProductNum();
        return selectProductNum;
    }

    /**
     * Flips one product, then recomputes its header from the products rather than toggling it. For
     * a group of products at 1 and 2, with 1 checked and 2 being tapped from 0, both become 1, so
     * the header becomes 1. Tapping 2 again sets the header back to 0.
     */
    final int handleItemClick(int position) {
        if (cartCleanRecyclerViewAdapter != null) {
            CartCleanBaseEntity cartCleanBaseEntity = cartCleanRecyclerViewAdapter.getItem(position);
            if (cartCleanBaseEntity != null && cartCleanBaseEntity instanceof CartCleanItemEntity) {
                CartCleanItemEntity cartCleanItemEntity = (CartCleanItemEntity) cartCleanBaseEntity;

                cartCleanItemEntity.isChecked = cartCleanItemEntity.isChecked == 0 ? 1 : 0;

                // parentIndex is the header's position in the same flat list, as set in
                // tranferCartClearResponse.
                CartCleanBaseEntity cartCleanBaseEntity1 = cartCleanRecyclerViewAdapter.getItem(cartCleanItemEntity.parentIndex);
                if (cartCleanBaseEntity1 != null && cartCleanBaseEntity1 instanceof CartCleanClassEntity) {
                    CartCleanClassEntity cartCleanClassEntity = (CartCleanClassEntity) cartCleanBaseEntity1;

                    int startIndex = cartCleanClassEntity.startIndex;
                    int endIndex = cartCleanClassEntity.endIndex;

                    // Stops at the first unchecked product; the header is 1 only when none in the
                    // range is unchecked.
                    boolean isNotAllSelected = false;
                    for (int i = startIndex; i < endIndex + 1; i++) {
                        CartCleanBaseEntity cartCleanBaseEntity2 = cartCleanRecyclerViewAdapter.getItem(i);
                        if (cartCleanBaseEntity2 != null && cartCleanBaseEntity2 instanceof CartCleanItemEntity && ((CartCleanItemEntity) cartCleanBaseEntity2).isChecked == 0) {
                            isNotAllSelected = true;
                            break;
                        }
                    }

                    if (isNotAllSelected) {
                        cartCleanClassEntity.isChecked = 0;
                    } else {
                        cartCleanClassEntity.isChecked = 1;
                    }
                }
            }
        }

        int selectProductNum = getSelectProductNum();
        return selectProductNum;
    }

    /**
     * Replaces the adapter's whole list. The selection flags start at 0 again, because
     * tranferCartClearResponse builds new entities with isChecked 0.
     */
    public void refreshAdapter(final ArrayList<CartCleanBaseEntity> cartCleanData) {
        if (cartCleanRecyclerViewAdapter != null) {
            cartCleanRecyclerViewAdapter.refreshAll(cartCleanData);
        }
    }

    /**
     * The list is built on the calling thread, and only the view updates are posted to the
     * activity. The bottom-state codes passed to updateBottomUIAndList are 0 for rows present, 2
     * for a response with no rows, and 1 for a failed or missing response.
     */
    public void updateUI(final CartClearResponse response) {
        final ArrayList<CartCleanBaseEntity> list = tranferCartClearResponse(response);

        if (iCartCleanView != null && iCartCleanView.getActivity() != null) {
            iCartCleanView.getActivity().post(new Runnable() {
                @Override
                public void run() {
                    if (iCartCleanView != null) {
                        if (response != null) {
                            iCartCleanView.updateTitle(response.mainTitle, response.subTitle);
                            // Kept so that the subtitle can come back when a click leaves zero
                            // products selected.
                            subTitleCache = response.subTitle;

                            if (list == null || list.size() == 0) {
                                iCartCleanView.updateBottomUIAndList(2);
                            } else {
                                iCartCleanView.updateBottomUIAndList(0);
                            }
                            // On failure the adapter is not refreshed, so the rows already shown
                            // stay in place.
                            refreshAdapter(list);
                        } else {
                            if (iCartCleanView.getActivity() != null) {
                                iCartCleanView.updateTitle(iCartCleanView.getActivity().getString(R.string.lib_cart_clean_erro_main_title_text), iCartCleanView.getActivity().getString(R.string.lib_cart_clean_erro_sub_title_text));
                            }
                            iCartCleanView.updateBottomUIAndList(1);
                        }
                    }
                }
            });
        }
    }

    /**
     * No null-object view is supplied; each use of iCartCleanView has its own null check instead.
     */
    @Override
    protected ICartCleanView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(ICartCleanView view) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected void onDetach(ICartCleanView view) {

    }

    /**
     * Routes the interactor's result events. Both the update and delete outcomes end in updateUI:
     * a success rebuilds the list from the response parcelled in the event bundle, and an error
     * shows the error titles. A delete success shows its toast only when the bundle's
     * "isShowToast" flag is true.
     */
    @Override
    public void onEvent(BaseEvent event) {

        switch (event.getType()) {
            case "cart_clear_update_erro":
                handleErroData();
                break;
            case "cart_clear_update_success":
                handleSuccessData(event.getBundle());
                break;
            case "cart_clear_delete_erro":
                if (iCartCleanView != null && iCartCleanView.getActivity() != null) {
                    iCartCleanView.showToast(CartCommonUtil.getTextInfoWithDefaultValue("cartClearDelRetry", iCartCleanView.getActivity().getString(R.string.lib_cart_fast_clean_del_retry_inlib)));
                }
                // A failed delete goes through the same path as a failed load, so the error titles
                // and bottom state 1 replace the list.
                handleErroData();
                break;
            case "cart_clear_delete_success":

                if (iCartCleanView != null && iCartCleanView.getActivity() != null && event.getBundle() != null && event.getBundle().getBoolean("isShowToast")) {
                    iCartCleanView.showToast(CartCommonUtil.getTextInfoWithDefaultValue("cartClearDelSuccess", iCartCleanView.getActivity().getString(R.string.lib_cart_fast_clean_del_success_inlib)));
                }

                handleSuccessData(event.getBundle());
                break;
            // Posted by batchCartFavotite's onError. Only a toast is shown here; the list is left
            // unchanged.
            case "cart_clear_collect_erro":
                if (iCartCleanView != null && iCartCleanView.getActivity() != null) {
                    iCartCleanView.showToast(iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_fail_inlib));
                }
                break;
            default:
                break;
        }
    }

    /**
     * A null bundle is ignored. A bundle without "cartClearResponse" yields null, which updateUI
     * treats as an error.
     */
    private void handleSuccessData(Bundle bundle) {
        if (bundle != null) {
            CartClearResponse cartClearResponse = bundle.getParcelable("cartClearResponse");
            updateUI(cartClearResponse);
        }
    }

    private void handleErroData() {
        updateUI(null);
    }

    /**
     * Flattens the groups into one list: a header entity, followed by one item entity per detail.
     * For groups A with 2 details, B with 0 and C with 1, the list is A(0), a1(1), a2(2), B(3),
     * C(4), c1(5). A gets startIndex 1 and endIndex 2, C gets 5 and 5, and B's range fields are
     * not assigned here. a1 and a2 get parentIndex 0, and c1 gets 4.
     */
    private ArrayList<CartCleanBaseEntity> tranferCartClearResponse(CartClearResponse responseData) {
        ArrayList<CartCleanBaseEntity> cartCleanData = new ArrayList<>();
        if (responseData != null) {
            List<CartClearGroup> clearCartInfo = responseData.clearCartInfo;
            if (clearCartInfo != null) {
                int size = clearCartInfo.size();
                for (int classPosition = 0; classPosition < size; classPosition++) {
                    CartClearGroup cartClearGroup = clearCartInfo.get(classPosition);
                    // A null group is skipped entirely, and later groups still get correct indexes
                    // because positions are read from the list size.
                    if (cartClearGroup != null) {
                        CartCleanClassEntity cartCleanClassEntity = new CartCleanClassEntity();
                        cartCleanClassEntity.cartClearGroup = clearCartInfo.get(classPosition);
                        cartCleanClassEntity.isChecked = 0;
                        // Only the group at position 0 of the response is marked first, even if
                        // that group was null and skipped.
                        cartCleanClassEntity.isFirst = (classPosition == 0);
                        cartCleanData.add(cartCleanClassEntity);
                        // The header's own position, taken right after adding it, becomes the
                        // parentIndex of each of its products.
                        int index = cartCleanData.size() - 1;
                        ArrayList indexData = cartClearGroup.groupDetails;
                        if (indexData != null) {
                            int indexSize = indexData.size();
                            if (indexSize > 0) {
                                cartCleanClassEntity.startIndex = cartCleanData.size();
                                for (int subPosition = 0; subPosition < indexSize; subPosition++) {
                                    CartCleanItemEntity cartCleanItemEntity = new CartCleanItemEntity();

                                    cartCleanItemEntity.isChecked = 0;

                                    cartCleanItemEntity.parentIndex = index;
                                    cartCleanItemEntity.indexInParent = subPosition;
                                    // A detail of another type still gets a row, but with a null
                                    // cartClearDetail, so it is never collected or deleted.
                                    if (indexData.get(subPosition) instanceof CartClearDetail) {
                                        cartCleanItemEntity.cartClearDetail = (CartClearDetail) indexData.get(subPosition);
                                    }

                                    cartCleanData.add(cartCleanItemEntity);
                                }

                                cartCleanClassEntity.endIndex = cartCleanData.size() - 1;
                            }
                        }
                    }
                }
            }
        }
        return cartCleanData;
    }

    /**
     * All events are handled in onEvent; this main-thread hook does nothing.
     */
    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    /**
     * Starts empty until the first successful response stores its subtitle.
     */
    String subTitleCache = "";

    /**
     * The analytics event is sent even when nothing is selected. batchCollect then does its own
     * filtering, login check and network call, and an empty selection only shows the
     * nothing-selected toast.
     */
    public void addProductsToFllow() {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        // Fills map with one entry per group, keyed by group id, whose value is that group's
        // selected count.
        ArrayList<CartClearDetail> list = getSelectedProducts(map);

        if (cartCleanTransParam != null && iCartCleanView != null) {
            String mtaData = getMtaData(map);
            sendJdMta(iCartCleanView.getActivity(), "Shopcart_CleanPopupFollow", mtaData, iCartCleanView.getActivity(), "", "");
        }

        if (list != null && list.size() > 0) {
            if (iCartCleanView != null) {
                batchCollect(iCartCleanView.getActivity(), list, iCartCleanView.getRootView());
            }
        } else {
            unSelectProductToast();
        }
    }

    /**
     * The last argument is true here, while handleDeleteSkuAfterCollect passes false for the same
     * call. The delete outcome arrives later as a "cart_clear_delete_*" event.
     */
    public void deleteProducts() {
        HashMap<String, Integer> map = new HashMap<String, Integer>();
        ArrayList<CartClearDetail> list = getSelectedProducts(map);

        if (cartCleanTransParam != null && iCartCleanView != null) {
            String mtaData = getMtaData(map);
            sendJdMta(iCartCleanView.getActivity(), "Shopcart_CleanPopupDelete", mtaData, iCartCleanView.getActivity(), "", "");
        }

        if (list != null && cartCleanInteractor != null && (iCartCleanView != null && list.size() > 0)) {
            cartCleanInteractor.deleteProducts(iCartCleanView.getActivity(), list, iCartCleanView.getRootView(), true);
        } else {
            unSelectProductToast();
        }
    }

    /**
     * Builds "source_group#count_group#count" and then drops the trailing underscore. Source
     * "cart" with map {g1=2, g2=0} gives "cart_g1#2_g2#0" (HashMap order, so the groups may come
     * in either order). An empty result stays empty.
     */
    private String getMtaData(HashMap<String, Integer> map) {
        StringBuilder builder = new StringBuilder();

        if (cartCleanTransParam != null) {
            builder.append(cartCleanTransParam.source);
            builder.append("_");
        }

        if (map != null) {
            for (String key : map.keySet()) {
                builder.append(key);
                builder.append("#");
                builder.append(map.get(key));
                builder.append("_");
            }
        }

        String groupid = builder.toString();
        if (groupid != null && groupid.length() > 0) {
            groupid = groupid.substring(0, groupid.length() - 1);
        }
        return groupid;
    }

    private void unSelectProductToast() {
        if (iCartCleanView != null && iCartCleanView.getActivity() != null) {
            iCartCleanView.showToast(CartCommonUtil.getTextInfoWithDefaultValue("unChecked", iCartCleanView.getActivity().getString(R.string.lib_cart_delete_zero_product_inlib)));
        }
    }

    private void showToast(String message) {
        if (iCartCleanView != null && (iCartCleanView.getActivity() != null && !TextUtils.isEmpty(message))) {
            iCartCleanView.showToast(message);
        }
    }

    /**
     * Walks every row, keeping only checked products that have a detail. Every product row,
     * checked or not, is also counted into map, so a group with nothing selected still appears
     * with 0.
     */
    private ArrayList<CartClearDetail> getSelectedProducts(HashMap<String, Integer> map) {
        ArrayList<CartClearDetail> result = new ArrayList<>();

        if (cartCleanRecyclerViewAdapter != null) {
            int itemCount = cartCleanRecyclerViewAdapter.getItemCount();
            for (int i = 0; i < itemCount; i++) {
                CartCleanBaseEntity cartCleanBaseEntity = cartCleanRecyclerViewAdapter.getItem(i);
                if (cartCleanBaseEntity != null && cartCleanBaseEntity instanceof CartCleanItemEntity) {
                    CartCleanItemEntity cartCleanItemEntity = (CartCleanItemEntity) cartCleanBaseEntity;
                    if (cartCleanItemEntity.isChecked == 1) {
                        if (cartCleanItemEntity.cartClearDetail != null) {
                            result.add(cartCleanItemEntity.cartClearDetail);
                        }
                        handleMtaData(map, cartCleanItemEntity, true);
                    } else {
                        handleMtaData(map, cartCleanItemEntity, false);
                    }
                }
            }
        }
        return result;
    }

    /**
     * Looks up the product's header through parentIndex and adds 1 to that group's count when the
     * product is selected. An unselected product adds 0 but still creates the key, so {} plus an
     * unselected product of group g1 gives {g1=0}.
     */
    private void handleMtaData(HashMap<String, Integer> map, CartCleanItemEntity cartCleanItemEntity, boolean isSelected) {
        if (map != null && (cartCleanItemEntity != null && cartCleanRecyclerViewAdapter != null)) {
            CartCleanBaseEntity item = cartCleanRecyclerViewAdapter.getItem(cartCleanItemEntity.parentIndex);
            if (item != null && item instanceof CartCleanClassEntity) {
                CartCleanClassEntity parent = (CartCleanClassEntity) item;
                if (parent.cartClearGroup != null) {
                    String groupId = parent.cartClearGroup.groupId;
                    int number;
                    if (map.get(groupId) == null) {
                        number = 0;
                    } else {
                        number = map.get(groupId);
                    }
                    map.put(groupId, isSelected ? number + 1 : number);
                }
            }
        }
    }

    // 在这里根据list的类型进行分类  看是否都是可以收藏的
    public void batchCollect(final IMyActivity activity, final ArrayList<CartClearDetail> list, final ViewGroup viewGroup) {
        // collectList gets only the skuIds that can be favourited. Rows with itemType other than 1
        // count as suitNumber, and itemType 1 SKUs whose itemDesc matches the literal marker count
        // as soldOffNumber. Null entries and itemType 1 rows that are not CartClearSku are counted
        // nowhere.
        JSONArray collectList = new JSONArray();

        int suitNumber = 0;
        int soldOffNumber = 0;
        int listSize = 0;
        if (list != null) {
            listSize = list.size();
            for (int i = 0; i < listSize; i++) {
                if (list.get(i) != null) {
                    CartClearDetail base = list.get(i);
                    if (base != null) {
                        if (base.itemType == 1) {
                            if (base instanceof CartClearSku) {
                                CartClearSku sku = (CartClearSku) base;
                                if (TextUtils.equals(sku.itemDesc, "下架")) {
                                    soldOffNumber++;
                                } else {
                                    collectList.put(sku.skuId);
                                }
                            }
                        } else {
                            suitNumber++;
                        }
                    }
                }
            }
        }

        // When every selected row is a suit or sold-off item, nothing can be collected, so only an
        // explanatory toast is shown and no request is made. For example, 1 suit and 2 sold-off
        // out of 3 gives 3 == 3 and the combined toast. The ab flag switches the text keys but
        // keeps the same default strings.
        if ((suitNumber + soldOffNumber) == listSize) {
            if (iCartCleanView != null && iCartCleanView.getActivity() != null) {
                if (!cartCleanTransParam.ab) {
                    if (suitNumber > 0 && soldOffNumber > 0) {
                        showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuSuitMove", iCartCleanView.getActivity().getString(R.string.lib_cart_pack_soldoff_collect_fail_inlib)));
                    } else if (suitNumber > 0) {
                        showToast(CartCommonUtil.getTextInfoWithDefaultValue("suitUnMove", iCartCleanView.getActivity().getString(R.string.lib_cart_pack_collect_fail_inlib)));
                    } else if (soldOffNumber > 0) {
                        showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuNoMove", iCartCleanView.getActivity().getString(R.string.lib_cart_soldoff_collect_fail_inlib)));
                    }
                } else {
                    if (suitNumber > 0 && soldOffNumber > 0) {
                        showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuSuitMoveToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_pack_soldoff_collect_fail_inlib)));
                    } else if (suitNumber > 0) {
                        showToast(CartCommonUtil.getTextInfoWithDefaultValue("suitUnMoveToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_pack_collect_fail_inlib)));
                    } else if (soldOffNumber > 0) {
                        showToast(CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuNoMoveToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_soldoff_collect_fail_inlib)));
                    }
                }
            }
        } else {
            // The favourite request needs a logged-in user; otherwise the view is asked to open
            // login and the selection is left as it is.
            if (LoginUserBase.hasLogin()) {
                batchCartFavotite(activity, collectList, suitNumber, soldOffNumber, list, viewGroup);
            } else {
                if (iCartCleanView != null) {
                    iCartCleanView.jumpToLogin();
                }
            }
        }
    }

    /**
     * The suit and sold-off counts and the original list travel unchanged to handleCollectEnd,
     * which needs them to pick the toast and to match collected ids back to cart rows.
     */
    public void batchCartFavotite(final IMyActivity activity, JSONArray collectList, final int suitNumber, final int soldOffNumber, final ArrayList<CartClearDetail> list, final ViewGroup viewGroup) {

        if (cartCleanInteractor != null) {
            cartCleanInteractor.batchFavotite(activity, collectList, viewGroup, new HttpGroup.CustomOnAllListener() {
                @Override
                public void onEnd(HttpResponse response) {
                    JDJSONObject result = response.getFastJsonObject();
                    handleCollectEnd(activity, result, suitNumber, soldOffNumber, list, viewGroup, cartCleanTransParam);
                }

                @Override
                public void onError(HttpError error) {
                    // A failed request clears the cart-to-favourite flag, and the posted event is
                    // shown as a failure toast by onEvent.
                    DeepLinkFavouritesHelper.isCartToFavorite = false;
                    EventBus.getDefault().post(new BaseEvent("cart_clear_collect_erro"));
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onProgress(int progress, int max) {

                }
            });
        }
    }

    /**
     * Does nothing when the result, its "followlist" or that list's entries are missing. Otherwise
     * it parses the entries, which also shows the toast, and sets
     * DeepLinkFavouritesHelper.isCartToFavorite to whether any product was collected. Only then
     * does it delete the collected products from the cart.
     */
    protected void handleCollectEnd(final IMyActivity activity, JDJSONObject result, final int suitNumber, final int soldOffNumber, final ArrayList<CartClearDetail> list, final ViewGroup viewGroup, final CartCleanTransParam cartCleanTransParam) {
        if (result != null) {
            JDJSONArray followlist = result.optJSONArray("followlist");
            if (followlist != null) {
                if (followlist.size() != 0) {

                    ArrayList<String> collectIdS = handleParseCollectData(followlist, suitNumber, soldOffNumber, cartCleanTransParam);

                    int collectIdSSize = collectIdS.size();
                    if (collectIdSSize == 0) {
                        DeepLinkFavouritesHelper.isCartToFavorite = false;
                    } else {
                        DeepLinkFavouritesHelper.isCartToFavorite = true;
                        handleDeleteSkuAfterCollect(activity, collectIdS, list, collectIdSSize, viewGroup);
                    }
                }
            }
        }
    }

    /**
     * An entry counts as collected when "state" is true, and its "productId" is kept. A failed
     * entry counts toward the favourites-limit total only when "favoriteCode" is 3, and a missing
     * code is read as 4. Null entries still count in size. So 4 entries that all fail with code 3
     * give the limit toast, but 3 with code 3 and one with another code give the general failure
     * toast.
     */
    protected ArrayList<String> handleParseCollectData(final JDJSONArray followlist, int suitNumber, int soldOffNumber, final CartCleanTransParam cartCleanTransParam) {
        String toast = "";

        final ArrayList<String> collectIdS = new ArrayList<>();

        int size = followlist.size();
        int successNumber = 0;
        int maxLimiteNumber = 0;
        for (int i = 0; i < size; i++) {
            JDJSONObject skuObject = followlist.optJSONObject(i);

            if (skuObject != null) {
                if (!skuObject.optBoolean("state", false)) {
                    int code = skuObject.optInt("favoriteCode", 4);
                    if (code == 3) {
                        maxLimiteNumber++;
                    }
                } else {
                    collectIdS.add(skuObject.optString("productId"));
                    successNumber++;
                }
            }
        }

        if (iCartCleanView != null && iCartCleanView.getActivity() != null) {
            if (!cartCleanTransParam.ab) {
                if (successNumber == 0) {
                    if (maxLimiteNumber == size) {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("attentionLimit", iCartCleanView.getActivity().getString(R.string.lib_cart_favorite_full_inlib));
                    } else {
                        toast = iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_fail_inlib);
                    }
                } else if (successNumber < size && successNumber > 0) {
                    toast = CartCommonUtil.getTextInfoWithDefaultValue("partSkuUnMove", iCartCleanView.getActivity().getString(R.string.lib_cart_part_follow_fail_inlib));

                } else if (successNumber == size) {
                    if (suitNumber > 0 && soldOffNumber > 0) {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuSuitOtherMove", iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_suit_soldoff_inlib));
                    } else if (suitNumber > 0) {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("moveExceptSuit", iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_suit_inlib));
                    } else if (soldOffNumber > 0) {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuPartMove", iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_soldoff_inlib));
                    } else {
                        toast = iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_inlib);
                    }
                }
            } else {
                if (successNumber == 0) {
                    if (maxLimiteNumber == size) {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("collectionLimitCauseFailure", iCartCleanView.getActivity().getString(R.string.lib_cart_favorite_full_inlib));

                    } else {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("moveFailure", iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_fail_inlib));
                    }
                } else if (successNumber < size && successNumber > 0) {
                    toast = CartCommonUtil.getTextInfoWithDefaultValue("partSkuKeepOnCart", iCartCleanView.getActivity().getString(R.string.lib_cart_part_follow_fail_inlib));

                } else if (successNumber == size) {
                    if (suitNumber > 0 && soldOffNumber > 0) {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuSuitExceptOtherMove", iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_suit_soldoff_inlib));

                    } else if (suitNumber > 0) {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("moveExceptSuitToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_suit_inlib));
                    } else if (soldOffNumber > 0) {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("unusableSkuPartMoveToCollection", iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_with_soldoff_inlib));
                    } else {
                        toast = CartCommonUtil.getTextInfoWithDefaultValue("moveSuccess", iCartCleanView.getActivity().getString(R.string.lib_cart_all_follow_success_inlib));
                    }
                }
            }

            // The toast stays empty only when no branch matched, so nothing is shown then.
            if (!TextUtils.isEmpty(toast) && iCartCleanView != null) {
                iCartCleanView.showToast(toast);
            }
        }

        return collectIdS;
    }

    /**
     * Deletes from the cart only the rows that were sent for collection, meaning itemType 1
     * CartClearSku entries not marked with the sold-off literal, and only when their skuId appears
     * among the returned productIds. Suits, sold-off items and failed favourites stay in the cart.
     */
    protected void handleDeleteSkuAfterCollect(final IMyActivity activity, final ArrayList<String> collectIdS, final ArrayList<CartClearDetail> list, int collectIdSSize, ViewGroup viewGroup) {
        if (collectIdS != null && collectIdSSize != 0) {

            ArrayList<CartClearDetail> collectSucessSku = new ArrayList<>();
            if (list != null) {
                int listSize = list.size();
                for (int i = 0; i < listSize; i++) {
                    if (list.get(i) != null) {
                        CartClearDetail base = list.get(i);
                        if (base != null) {
                            if (base.itemType == 1 && base instanceof CartClearSku) {
                                CartClearSku sku = (CartClearSku) base;
                                if (!TextUtils.equals(sku.itemDesc, "下架")) {
                                    if (collectIdS != null && collectIdS.contains(sku.skuId)) {
                                        collectSucessSku.add(sku);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            if (cartCleanInteractor != null && iCartCleanView != null) {
                cartCleanInteractor.deleteProducts(iCartCleanView.getActivity(), collectSucessSku, viewGroup, false);
            }
        }
    }

    /**
     * Fills JDMtaUtils.sendCommonData's positional parameters, with empty strings for the slots
     * this popup does not use.
     */
    public static void sendJdMta(Context context, String eventId, String eventParam, Object activity, String pageId, String refNo) {
        JDMtaUtils.sendCommonData(context, eventId, eventParam, "", activity, pageId, "", "", refNo);
    }

    /**
     * The parameter order differs from JDMtaUtils.sendExposureData's, which takes activity,
     * eventSeries and refNo before eventId and eventParam, so the values are reordered here.
     */
    public static void sendJdExposureMta(Context context, String eventId, String eventParam, Object activity, String refNo, String eventSeries) {
        JDMtaUtils.sendExposureData(context, activity, eventSeries, refNo, eventId, eventParam, "", "", "");
    }

    /**
     * Counts the checked product rows (type 1) in the whole list across all groups; headers are
     * never counted, even when checked.
     */
    private int getSelectProductNum() {
        int selectNum = 0;
        if (cartCleanRecyclerViewAdapter != null) {
            ArrayList<CartCleanBaseEntity> items = cartCleanRecyclerViewAdapter.getItems();
            if (items != null && items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    CartCleanBaseEntity cartCleanBaseEntity = items.get(i);
                    if (cartCleanBaseEntity != null && cartCleanBaseEntity.type == 1) {
                        if (cartCleanBaseEntity instanceof CartCleanItemEntity) {
                            CartCleanItemEntity cartCleanItemEntity = (CartCleanItemEntity) cartCleanBaseEntity;
                            if (cartCleanItemEntity.isChecked == 1) {
                                selectNum++;
                            }
                        }
                    }
                }
            }
        }
        return selectNum;
    }
}
