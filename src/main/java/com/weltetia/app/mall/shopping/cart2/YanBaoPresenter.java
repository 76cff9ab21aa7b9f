/*
 * Feeds YbBrand lists to a YbBrandView and passes sku and YanBaoDot changes to a
 * ShopCartInteractor it creates. setYanBaoInfo casts getUI to YbBrandView, so the attached UI must
 * be one. addYanBao sends the suitId stored by setYanBaoInfo and a type that stays 1.
 */
package com.weltetia.app.mall.shopping.cart2;

import com.weltetia.app.mall.shopping.cart.ShopCartInteractor;
import com.weltetia.app.mall.shopping.view.YbBrandView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.entity.cart.CartResonseYBSelected;
import com.weltetia.common.entity.cart.yanbao.YanBaoDot;
import com.weltetia.common.entity.cart.yanbao.YanBaoInfo;
import com.weltetia.common.entity.cart.yanbao.YbBrand;
import com.weltetia.common.frame.IMyActivity;

import java.util.ArrayList;
import java.util.List;

public final class YanBaoPresenter extends BasePresenter{
    private ArrayList<YbBrand> brands = null;
    private ArrayList<CartResonseYBSelected> selectedYanBao= new ArrayList<>();
    private List<List<YanBaoDot>> dots = new ArrayList<>();
    private String suitId;

    private int yanBaoType = 1;

    private ShopCartInteractor yanBaoModel;

    public YanBaoPresenter(){
        yanBaoModel = new ShopCartInteractor();
    }

    /**
     * A null selectedYanBao keeps the previous list. A null info keeps the old brands and suitId
     * but still shows the empty view. Info with three brands shows them, while info with a null or
     * empty brand list shows the empty view.
     */
    public void setYanBaoInfo(ArrayList<CartResonseYBSelected> selectedYanBao,YanBaoInfo aYanBaoInfo){
        if (null != selectedYanBao){
            this.selectedYanBao = selectedYanBao;
        }
        if (null != aYanBaoInfo){
            this.brands = aYanBaoInfo.getBrands();
            this.suitId = aYanBaoInfo.getSuitId();
        }
        if (null == aYanBaoInfo || null == brands || brands.size() <= 0) {
            ((YbBrandView)getUI()).showEmptyView();
        }else {
            if (null != brands && brands.size() > 0) {
                ((YbBrandView)getUI()).showYbBrands(brands);
            }
        }
    }

    /**
     * Sends skuId, the stored suitId and yanBaoType (always 1) to deleteNewYanBao. suitId stays
     * null until setYanBaoInfo gets a non-null info.
     */
    public void addYanBao(IMyActivity mIMyActivity, String skuId){
        if(null != yanBaoModel){
            yanBaoModel.deleteNewYanBao(mIMyActivity,skuId,suitId,yanBaoType);
        }
    }

    public void submitYanBaoDots(IMyActivity mIMyActivity, ArrayList<YanBaoDot> yanboList){
        if(null != yanBaoModel){
            yanBaoModel.addYanBao(mIMyActivity,yanboList);
        }
    }

    @Override
    public void onEvent(BaseEvent event) {

    }

    @Override
    public void onEventMainThread(BaseEvent event) {

    }

    @Override
    protected void onAttach(IBaseUI ui) {

    }

    @Override
    protected void onDetach(IBaseUI ui) {

    }

    @Override
    protected void onSuspend() {

    }

    @Override
    protected IBaseUI createNullObject() {
        return null;
    }

    public ArrayList<YbBrand> getBrands() {
        return brands;
    }
}
