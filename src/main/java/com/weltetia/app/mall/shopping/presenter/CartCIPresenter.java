/*
 * Drives a mini cart-item screen. Product queries and add-to-cart requests are forwarded to a
 * CartCiInteractor, and its events are mapped to progress, error, empty and retry states on the
 * view. After an add result it either removes the sku again or shows a toast. It also builds color
 * and size sections for the shared CartInfoState response. It keeps a list of selected options
 * whose label sets are intersected to flag options that match no other selection. That list is
 * only ever appended to, so repeated updateSkuSelection calls accumulate entries.
 */
package com.weltetia.app.mall.shopping.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.cart.CartCiInteractor;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftOption;
import com.weltetia.app.mall.shopping.engine.entity.CartGiftSection;
import com.weltetia.app.mall.shopping.engine.entity.CartSubmitItem;
import com.weltetia.app.mall.shopping.engine.entity.CartWareItem;
import com.weltetia.app.mall.shopping.engine.state.CartInfoState;
import com.weltetia.app.mall.shopping.view.CartStateView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.cart.CartPackSummary;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CartCIPresenter extends BasePresenter {

  private CartCiInteractor interactor;
  private BaseActivity baseActivity;
  private CartStateView view;
  /**
   * getRetainList treats entry i as section i's selection, which lines up only when each section
   * contributes exactly one entry.
   */
  private List<CartGiftOption> selectedItems = new ArrayList();

  protected CartStateView getNullView() {
    return null;
  }

  @Override
  protected IBaseUI createNullObject() {
    return getNullView();
  }

  @Override
  protected void onAttach(IBaseUI iBaseUI) {
    // The cast assumes every attached UI is a CartStateView. attachView and detachView are empty
    // hooks, and onEvent uses the constructor's view instead.
    attachView((CartStateView) iBaseUI);
  }

  protected void attachView(CartStateView cartStateView) {

  }

  @Override
  protected void onDetach(IBaseUI iBaseUI) {
    detachView((CartStateView) iBaseUI);
  }

  protected void detachView(CartStateView cartStateView) {

  }

  public CartCIPresenter(CartStateView cartStateView, BaseActivity baseActivity) {
    this.view = cartStateView;
    this.baseActivity = baseActivity;
    interactor = new CartCiInteractor();
  }

  /**
   * 查询商品信息.
   */
  public void queryProductInfo(final String skuId, final boolean isPack, final boolean needAddToCart) {
    if (interactor != null) {
      if (Log.D) {
        Log.d("CartCIPresenter", " queryProductInfo --->  : ");
      }
      interactor.queryProductInfo(skuId, isPack, needAddToCart);
    }
  }

  /**
   * 将商品加入购物车.
   */
  public void queryProductInfo(final IMyActivity myActivity, final ArrayList<CartSkuSummary> skuList,
                               final ArrayList<CartPackSummary> packList, final CartSubmitItem showWareItem, final int type) {
    if (interactor != null) {
      if (Log.D) {
        Log.d("CartCIPresenter", " queryProductInfo --->  : ");
      }
      interactor.addProductsToCart(myActivity, skuList, packList, showWareItem, type);
    }
  }

  @Override
  protected void onSuspend() {

  }

  @Override
  public void onEvent(BaseEvent event) {
    if (Log.D) {
      Log.d("CartCIPresenter", " onEvent ---> getType : " + event.getType());
    }

    // Types are matched as strings, so any type not listed falls to default and is ignored.
    switch (event.getType()) {
      case "cartMiniInfoLoading":
        view.showProgress();
        break;
      case "cartMiniInfoEnd":
        Bundle bundle = event.getBundle();
        boolean needAttr = false;
        // needAttr defaults to false, but with a null bundle progress is not hidden and loading is
        // left unchanged.
        if (bundle != null) {
          needAttr = bundle.getBoolean("needAttr");
          view.hideProgress();
          view.setLoadingEnabled(needAttr);
        }
        break;
      case "cartMiniInfoError":

        view.hideProgress();
        view.showError();
        break;
      case "cartMiniInfoAddEnd":
        handleAddCartResult(event.getBundle());
        break;
      case "cartMiniInfoAddError":
        if (Log.D) {
          Log.d("CartCIPresenter", " onEvent ---> CART_CI_ADDCART_ERROR : ");
        }
        // An add error shows only the empty view, while type 2 in handleAddCartResult also shows
        // retry.
        view.showEmptyView();
        break;
      default:
        break;
    }

  }

  /**
   * A null bundle is ignored. For type 1, result 0 removes the sku again with removal type 2, as a
   * single sku when packId is empty and otherwise as a pack of packNum holding it. Result 1 and
   * any other result show different toasts. Type 2 shows empty and retry views. Bundle.getInt
   * yields 0 for a missing key, so a missing type does nothing and a missing result takes the
   * removal path.
   */
  private void handleAddCartResult(Bundle bundle) {
    if (bundle != null) {
      int type = bundle.getInt("cartCIType");
      if (Log.D) {
        Log.d("CartCIPresenter", " handleAddCartResult ---> type : " + type);
      }
      if (type == 1) {
        int result = bundle.getInt("cartCIAddResult");
        String packId = bundle.getString("cartCIPackId");
        String skuId = bundle.getString("cartCISkuId");
        int packNum = bundle.getInt("cartCIPackNum");
        String sType = bundle.getString("cartCIStype");

        if (result == 0) {
          if (TextUtils.isEmpty(packId)) {
            ArrayList<CartSkuSummary> skuSummaries = new
                    ArrayList<CartSkuSummary>();
            CartSkuSummary skuSummary = new CartSkuSummary(skuId, 1);
            skuSummaries.add(skuSummary);
            if (interactor != null) {

              interactor.removeProductsFromCart(baseActivity, skuSummaries, null, 2);
            }
          } else {
            ArrayList<CartPackSummary> packList = new
                    ArrayList<CartPackSummary>();
            // The sku is added after the pack is already in the list, which still works because
            // the list holds the same object.
            CartPackSummary packSummary = new CartPackSummary(packId, packNum, sType);
            packList.add(packSummary);
            packSummary.addSku(new CartSkuSummary(skuId, 1));
            if (interactor != null) {
              interactor.removeProductsFromCart(baseActivity, null, packList, 2);
            }
          }
        } else if (result == 1) {
          ToastUtils.shortToast(baseActivity, baseActivity.getString(R.string.cart_change_sku_full_fail));
        } else {
          ToastUtils.shortToast(baseActivity, baseActivity.getString(R.string.cart_change_sku_net_error));
        }
      } else if (type == 2) {
        if (Log.D) {
          Log.d("CartCIPresenter", " handleAddCartResult ---> 2 : ");
        }
        view.showEmptyView();
        view.showRetryView();

      }
    }

  }

  @Override
  public void onEventMainThread(BaseEvent baseEvent) {

  }

  /**
   * 根据 submitItem 的颜色/尺寸信息构建当前商品的规格分组
   *
   * @param wareItem
   * @param submitItem
   */
  public void showUI(CartWareItem wareItem, CartSubmitItem submitItem) {
    if (Log.D) {
      Log.d("CartCIPresenter", " showUI ---> no data color : " + submitItem.color + " , size : " + submitItem.size);
    }

    // With neither color nor size the method returns early, so the shared state stays untouched
    // even when wareItem is null.
    if (TextUtils.isEmpty(submitItem.color) && TextUtils.isEmpty(submitItem.size)) {
      return;
    }

    // wareItem is only tested for null, and none of its fields are read. A null value replaces the
    // singleton's response with a fresh item whose cartFlag is false, and the singleton's response
    // is what gets filled.
    if (wareItem == null) {
      CartInfoState.getInstance().setResponse(new CartWareItem());
      CartInfoState.getInstance().getResponse().cartFlag = false;
    }

    CartWareItem newWareInfo = CartInfoState.getInstance().getResponse();
    newWareInfo.wareId = submitItem.skuId;
    newWareInfo.price = submitItem.price;
    newWareInfo.imageUrl = submitItem.imageUrl;
    newWareInfo.stockStatus = "";
    newWareInfo.stockCount = 0;

    ArrayList<CartGiftSection> sections = new ArrayList<CartGiftSection>(1);
    CartGiftSection sList;
    if (!TextUtils.isEmpty(submitItem.color)) {
      // Color must look like "title:value". For example, "Color: Red" gives a section titled
      // "Color" with one option "Red" labelled with skuId. A string without a colon adds no
      // section, and "a:b:c" yields option "b".
      String[] strArr = submitItem.color.split(":");
      if (strArr.length > 1) {
        sList = new CartGiftSection();
        sList.title = strArr[0];
        List<CartGiftOption> sListItems = new ArrayList<CartGiftOption>(1);
        CartGiftOption si = null;
        si = new CartGiftOption();
        si.text = strArr[1].trim();
        si.labels.add(submitItem.skuId);
        sListItems.add(si);
        sList.options = sListItems;
        sections.add(sList);
      }
    }
    // Size is parsed the same way as color, and when both are present color becomes section 0.
    if (!TextUtils.isEmpty(submitItem.size)) {
      String[] strArr = submitItem.size.split(":");
      if (strArr.length > 1) {
        sList = new CartGiftSection();
        sList.title = strArr[0];
        List<CartGiftOption> sListItems = new ArrayList<CartGiftOption>(1);
        CartGiftOption si = new CartGiftOption();
        si.text = strArr[1].trim();
        si.labels.add(submitItem.skuId);
        sListItems.add(si);
        sList.options = sListItems;
        sections.add(sList);
      }
    }
    newWareInfo.setGroups(sections);
    if (Log.D) {
      Log.d("CartCIPresenter", " showUI ---> newWareInfo : " + newWareInfo);
      Log.d("CartCIPresenter", " run ---> isCartFlag : " + newWareInfo.cartFlag);
      Log.d("CartCIPresenter", " run ---> getPrice : " + newWareInfo.price);
      Log.d("CartCIPresenter", " run ---> getWareId : " + newWareInfo.wareId);
    }
  }

  /**
   * 根据 skuId 标记各分组中的选中项,并计算各选项是否与其余选中项无交集
   *
   * @param skuId
   * @param sections
   */
  public void updateSkuSelection(String skuId, ArrayList<CartGiftSection> sections) {
    if (sections !=null){
      int thisSectionSize = sections.size();
      for (int i = 0 ; i < thisSectionSize; i++){
        CartGiftSection section = null;
        section = sections.get(i);

        List<CartGiftOption> options = section.options;
        if (options != null) {
          for(int j =0; j < options.size(); j++){
            CartGiftOption option = null;
            option = options.get(j);
            // Each option whose labels contain skuId is marked selected with status 1 and
            // appended. Several matches in one section append several entries.
            if (option.labels.contains(skuId)){
              option.isSelect = true;
              option.status = 1;
              selectedItems.add(option);
            }
          }
          //对未选择信息进行补充
          if (i > selectedItems.size() -1){
            // If the list has fewer than i+1 entries after section i, a placeholder with status 0
            // and the section title is appended. For example, [Color, Size] where only "Red"
            // matches gives [Red, placeholder Size]. A section with null options gets no
            // placeholder. On a later call the list is already long enough, so no placeholders are
            // added.
            CartGiftOption option = new CartGiftOption();
            option.status = 0;
            option.isSelect = false;
            option.title = section.title;
            selectedItems.add(option);
          }
        }
      }

      // With a single section, flags are not recomputed and keep their earlier values.
      if (thisSectionSize > 1){
        for (int i = 0 ; i < thisSectionSize; i ++) {
          CartGiftSection section = sections.get(i);
          List<CartGiftOption> options = section.options;
          if (options != null) {
            int len = options.size();
            for (int j = 0; j < len; j++) {
              CartGiftOption option = null;
              option = options.get(j);
              //可选交集.
              ArrayList<String> retainLable = new ArrayList(getRetainList(i, false));
              // The intersection of the other selections' labels (index i skipped) is narrowed to
              // this option's labels, and flagged is true when nothing remains. For example,
              // others {A,B} with option {C} gives true, and option {B,C} gives false. If no other
              // selection has status 1, the intersection is empty and every option is flagged.
              retainLable.retainAll(option.labels);
              option.flagged = retainLable.isEmpty();
            }
          }
        }
      }
    }
  }


  /**
   * 求已选中项 labels 的交集
   * isPressDash 为 false 时跳过下标为 size 的选中项
   *
   * @param size
   * @param isPressDash
   * @return
   */
  public List<String> getRetainList(int size, boolean isPressDash) {
    List<String> retainLabels = new ArrayList();
    boolean seeded = false;
    if (selectedItems != null) {
      CartGiftOption selectedItem = null;
      for (int i = 0; i < selectedItems.size(); i++) {
        selectedItem = selectedItems.get(i);
        if (Log.D){
          Log.d("CartCIPresenter", "TEST getRetainList ---> isPressedDash : " + isPressDash);
        }
        // With isPressDash false, the entry at index size is skipped so a section's own selection
        // is left out. With true, every entry counts.
        if ((size == i) && !isPressDash) {
          continue;
        }
        //不可选的skuId不参与交集运算
        if (selectedItem == null || selectedItem.status == 0) {
          continue;
        }
        if (Log.D) {
          Log.d("CartCIPresenter", "TEST getRetainList ---> text : " + selectedItem.text);
        }
        List<String> currentList = selectedItem.labels;
        // The first contributing list seeds the result and later ones narrow it. An empty
        // intermediate result stays empty: {A},{B},{A} ends empty.
        if (seeded) {
          retainLabels.retainAll(currentList);
        } else {
          retainLabels.addAll(currentList);
          seeded = true;
        }
      }
    }
    // An empty result means either that no entry contributed or that the intersection emptied out,
    // and callers cannot tell which.
    return retainLabels;
  }

  /**
   * Returns the live list rather than a copy, so a caller's changes affect later getRetainList
   * results.
   */
  public List<CartGiftOption> getSelectedItems() {
    if (selectedItems == null) {
      selectedItems = new ArrayList();
    }
    return selectedItems;
  }

}
