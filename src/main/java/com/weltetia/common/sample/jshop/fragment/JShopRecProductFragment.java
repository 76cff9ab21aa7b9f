/*
 * Shows one recommended product as a small card that slides up over the shop page, filled from a
 * Product passed in the arguments. onAttach keeps the host activity; onViewCreated routes the card
 * and its close view to onClick; onActivityCreated hides the view and starts slideIn. Tapping the
 * card opens the shop's product list for the product's category through DeepLinkJShopHomeHelper,
 * then calls the close listener. The close button calls only the listener. slideOut animates the
 * card down, and dismiss removes the fragment.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.deeplinkhelper.DeepLinkJShopHomeHelper;
import com.weltetia.common.entity.Product;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

public class JShopRecProductFragment extends JShopHomeBaseFragment implements View.OnClickListener {
    /**
     * Set in onAttach. onCreate and the card click use it without a null check, so the host must
     * be a JshopMainShopActivity.
     */
    private JshopMainShopActivity mMainShopActivity;

    private SimpleDraweeView mImage;
    private TextView mNameText;
    private TextView mPriceText;
    private Product mProduct;
    private View mItemView;
    private View mCloseView;
    /**
     * Optional: when it is null, a card tap still navigates but no close is signalled.
     */
    private com.weltetia.common.sample.jshop.util.OnCloseListener mCloseListener;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            mMainShopActivity = (JshopMainShopActivity)activity;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setArguments(Bundle args) {
        super.setArguments(args);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMainShopActivity.setSubRootView(null);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.jshop_float_product_fragment, null);
    }

    /**
     * Both the card and the close view report to onClick, which tells them apart by view id.
     */
    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        mItemView = root.findViewById(R.id.product_list_item);
        mImage = (SimpleDraweeView) root.findViewById(R.id.product_item_image);
        mNameText = (TextView) root.findViewById(R.id.product_name);
        mPriceText = (TextView) root.findViewById(R.id.product_price);
        mCloseView = root.findViewById(R.id.close_item);
        mItemView.setOnClickListener(this);
        mCloseView.setOnClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is hidden first because slideIn returns early while the view is VISIBLE;
        // without this line the entry animation would not run.
        getView().setVisibility(View.INVISIBLE);
        slideIn();
    }

    /**
     * Expects a non-null bundle. A missing "product" entry leaves mProduct null, and updateView
     * then fills in nothing.
     */
    @Override
    protected void readShopInfo(Bundle bundle) {
        super.readShopInfo(bundle);
        mProduct = (Product)bundle.getSerializable("product");
    }

    /**
     * When the description is empty, a sentence built around the category name is shown instead; a
     * category 耳机 gives 点击查看，为您推荐的“耳机”品类的商品. The price string is shown as given.
     */
    @Override
    protected void updateView(){
        super.onEmptyState();
        if (null != mProduct){
            String desc = mProduct.getDesc();
            if (TextUtils.isEmpty(desc)){
                desc = "点击查看，为您推荐的“" + mProduct.getCName() + "”品类的商品";
            }
            mNameText.setText(desc);
            mPriceText.setText(mProduct.getJdPrice());
            JDImageUtils.displayImage(mProduct.getImageUrl(), mImage);
        }
    }

    public void setCloseListener(com.weltetia.common.sample.jshop.util.OnCloseListener listener){
        mCloseListener = listener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.product_list_item:
                Log.d("JShopPoPProductFragment", "onitem click 进入搜索落地页");
                // Navigation needs a product with a non-empty name, yet the keyword sent is the
                // category name. The Intent only gathers extras into a Bundle; shopId becomes a
                // string, so 1234 becomes "1234", with type 1, sortKey 0, an empty title and the
                // host's category JSON.
                if(mProduct != null && !TextUtils.isEmpty(mProduct.getName())){
                    Intent intent = new Intent();
                    intent.putExtra("page_id", "Shop_ProductCategory");
                    intent.putExtra("shopId", ""+mProduct.getShopId());
                    intent.putExtra("keyWord", mProduct.getCName());
                    intent.putExtra("type", 1);
                    intent.putExtra("title", "");
                    intent.putExtra("shopName", mProduct.getShopName());
                    intent.putExtra("sortKey", 0);
                    intent.putExtra("cateJSON", mMainShopActivity.getCategoryJson());
                    DeepLinkJShopHomeHelper.gotoJShopProductList(mMainShopActivity, intent.getExtras());
                    if(mCloseListener != null){
                        mCloseListener.onClose();
                    }
                }
                break;
            // The close button does not remove the fragment itself; the listener decides what
            // happens.
            case R.id.close_item:
                Log.d("JShopPoPProductFragment", "close click 关闭");
                if(mCloseListener != null){
                    mCloseListener.onClose();
                }
                break;
        }
    }

    /**
     * Acts only while the view and activity exist and the view is not GONE. The view moves down by
     * its height plus dip2px(46) over 500 ms; with a height of 300 and dip2px(46) returning 138,
     * that is 438 px. The listener handles the end.
     */
    public void slideOut(){
        if(getView() != null && getActivity() != null && getView().getVisibility() != View.GONE){
            Animation anim = new TranslateAnimation(0, 0, 0, getView().getHeight() + DPIUtil.dip2px(46));
            anim.setDuration(500);
            anim.setAnimationListener(new RecProductHideAnimationListener(this));
            getView().startAnimation(anim);
        }
    }

    /**
     * Acts only while the view is not VISIBLE, moving it up from dip2px(108) below its place to
     * its place over 500 ms; the listener handles what follows.
     */
    public void slideIn(){
        if(getView() != null && getActivity() != null && getView().getVisibility() != View.VISIBLE){
            Animation anim = new TranslateAnimation(0, 0, DPIUtil.dip2px(108), 0);
            anim.setDuration(500);
            anim.setAnimationListener(new RecProductLoopAnimationListener(this));
            getView().startAnimation(anim);
        }
    }

    /**
     * Acts only while the view exists. commitAllowingStateLoss lets the removal go through even
     * after the activity has saved its state, where commit would throw; the removal may then be
     * lost if that state is restored.
     */
    public void dismiss(){
        if(getView() != null){
            FragmentManager fm = getFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.remove(this);
            transaction.commitAllowingStateLoss();
        }
    }
}
