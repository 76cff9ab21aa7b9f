/*
 * Screen for adding products to reach free freight, with one tab for normal products and one for
 * fresh products. Arguments come from the intent extras or, after recreation, from the bundle that
 * onSaveInstanceState filled and marked with isMainActivityDestroy. initView picks one tab from
 * the presenter's reqType and shows a new CombineOrderFragement for it with the matching SKU ids
 * and fare info. Tab switches come from listener objects that receive this activity, and
 * showDialog drives them by simulating clicks. On finish, a settlement caller gets the cart data
 * back as the result.
 */
package com.weltetia.app.mall.shopping.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.shopping.CartHelper;
import com.weltetia.app.mall.shopping.presenter.CombineOrderPresenter2;
import com.weltetia.app.mall.shopping.pricing.CartExtParamFormatter;
import com.weltetia.app.mall.shopping.view.CartDialogView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.entity.cart.CartShopFareInfo;
import com.weltetia.corelib.utils.Log;

import org.json.JSONArray;

public class CombineOrderActivity extends MvpBaseActivity implements CartDialogView {

    private RelativeLayout tab1Layout;
    private RelativeLayout tab2Layout;

    TextView titleText;

    LinearLayout tabLayout;
    TextView tab1Text;
    TextView tab2Text;

    TextView freightText;

    View tab1Underline;
    View tab2Underline;

    /**
     * Holds the transaction begun in initView, which commits it once after adding the chosen
     * fragment.
     */
    FragmentTransaction fragmentTransaction;

    /**
     * -1 until initView runs; 0 is the normal tab and 1 the fresh tab, as read by updateTabColors
     * and showDialog.
     */
    int selectedTab = -1;

    /**
     * The fragment on screen, which onActivityResult forwards to.
     */
    Fragment currentFragment;
    CombineOrderFragement normalFragment;
    CombineOrderFragement freshFragment;

    @Override
    protected BaseNavigator createNavigator() {
        return null;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.shopping_cart_combine_order;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setPageId("ShopcartOrderFree_ZY");
        ((CombineOrderPresenter2) getPresenter()).attachUI(this);

        // The flag is only present in a bundle written by onSaveInstanceState. Then the fragment
        // manager has restored fragments under the "normal" and "fresh" tags, and the presenter
        // reads the saved copy of the arguments instead of the intent.
        if(savedInstanceState != null && savedInstanceState.getBoolean("isMainActivityDestroy", false)) {
            normalFragment = (CombineOrderFragement)getSupportFragmentManager().findFragmentByTag("normal");
            if(Log.D) {
                Log.d("CombineOrderActivity" , " -->>CombineOrderActivity   reCreate combineOrderClass1 = :" + normalFragment);
            }
            if(Log.D) {
                Log.d("CombineOrderActivity" , " -->>CombineOrderActivity   reCreate combineOrderClass2 = :" + freshFragment);
            }
            freshFragment = (CombineOrderFragement)getSupportFragmentManager().findFragmentByTag("fresh");
            ((CombineOrderPresenter2) getPresenter()).readArguments(savedInstanceState);
        } else {
            ((CombineOrderPresenter2) getPresenter()).readArguments(getIntent().getExtras());
        }

        initView();

        bindListeners();
    }

    protected CombineOrderPresenter2 newPresenter() {
        return new CombineOrderPresenter2();
    }

    public void initView() {
        if(Log.D) {
            Log.d("CombineOrderActivity" , " -->>CombineOrderActivity   ");
        }
        freightText = (TextView) findViewById(R.id.combine_order_freight_text);
        titleText = (TextView) findViewById(R.id.combine_order_title_text);
        tabLayout = (LinearLayout) findViewById(R.id.combine_order_tab_layout);
        tab1Text = (TextView) findViewById(R.id.combine_order_text1);
        tab2Text = (TextView) findViewById(R.id.combine_order_text2);
        tab1Underline = findViewById(R.id.combine_order_tab1_bottomline);
        tab2Underline = findViewById(R.id.combine_order_tab2_bottomline);
        tab1Layout = (RelativeLayout) findViewById(R.id.combine_order_text1_layout);
        tab2Layout = (RelativeLayout) findViewById(R.id.combine_order_text2_layout);

        // Must run after readArguments in onCreate, since reqType and the SKU data below come from
        // there.
        int requestType = ((CombineOrderPresenter2) getPresenter()).reqType;

        fragmentTransaction = getSupportFragmentManager().beginTransaction();
        JSONArray skuIds = null;
        CartShopFareInfo fareInfo = null;
        // reqType 1 selects the fresh tab with its ids and fare; any other value selects the
        // normal tab. A separate flag, reqType 2, is passed to the fragment constructor.
        if (requestType == 1) {
            selectedTab = 1;
            skuIds = ((CombineOrderPresenter2) getPresenter()).freshSkuIds;
            fareInfo = ((CombineOrderPresenter2) getPresenter()).freshSkuFare;
        } else {
            selectedTab = 0;
            skuIds = ((CombineOrderPresenter2) getPresenter()).skuIds;
            fareInfo = ((CombineOrderPresenter2) getPresenter()).normalSkuFare;
        }

        // Restored fragments are removed in their own transactions and the fields nulled. So the
        // null checks below always hold here, and each initView builds a new fragment from the
        // presenter's current data.
        if(normalFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(normalFragment).commit();
            normalFragment = null;
        }
        if(freshFragment != null) {
            getSupportFragmentManager().beginTransaction().remove(freshFragment).commit();
            freshFragment = null;
        }
        if (selectedTab == 1) {
            if(Log.D) {
                Log.d("CombineOrderActivity" , " -->>CombineOrderActivity   initView combineOrderClass2 = :" + freshFragment);
            }
            if(freshFragment == null) {
                freshFragment = new CombineOrderFragement(1, requestType == 2, skuIds, fareInfo, ((CombineOrderPresenter2) getPresenter()).extParam);
            }
            fragmentTransaction.add(R.id.content_layout, freshFragment, "fresh");
            fragmentTransaction.commit();
            currentFragment = freshFragment;
        } else {
            if(Log.D) {
                Log.d("CombineOrderActivity" , " -->>CombineOrderActivity   initView combineOrderClass1 = :" + normalFragment);
            }
            if(normalFragment == null) {
                normalFragment = new CombineOrderFragement(0, requestType == 2, skuIds, fareInfo, ((CombineOrderPresenter2) getPresenter()).extParam);
            }
            fragmentTransaction.add(R.id.content_layout, normalFragment, "normal");
            fragmentTransaction.commit();
            currentFragment = normalFragment;
        }

        updateTabColors();
        titleText.setText(getResources().getString(R.string.cart_combine_title));
    }

    @Override
    public void onTitleBack() {
        super.onTitleBack();
        // Sends the back click event after the base back handling has run, with extParam formatted
        // for the event.
        CartHelper.sendClickEvent(this, "Shopcart_OrderFree_Back", "" + CartExtParamFormatter.format(((CombineOrderPresenter2) getPresenter()).extParam), this, "", "ShopcartOrderFree_ZY");
    }

    public void bindListeners() {
        setTitleBack((ImageView) findViewById(R.id.title_back));
        // Each listener receives this activity, which it can use to reach the tab state and the
        // presenter.
        tab1Layout.setOnClickListener(new NotFreshTabClickListener(this));
        tab2Layout.setOnClickListener(new FreshTabClickListener(this));

        freightText.setOnClickListener(new WebLinkClickListener(this));
    }

    /**
     * The selected tab gets red text and a visible underline, the other black text and an
     * INVISIBLE underline so the bar keeps its space. A selectedTab of -1 changes nothing.
     */
    final void updateTabColors() {
        if (selectedTab == 0) {
            tab1Text.setTextColor(0xFFFF0000);
            tab2Text.setTextColor(0xFF000000);
            tab1Underline.setVisibility(View.VISIBLE);
            tab2Underline.setVisibility(View.INVISIBLE);
        } else if (1 == selectedTab) {
            tab2Text.setTextColor(0xFFFF0000);
            tab1Text.setTextColor(0xFF000000);
            tab2Underline.setVisibility(View.VISIBLE);
            tab1Underline.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void showDialog(String tab1Name, String tab2Name, int showTabIndex, boolean showTabs) {
        if (showTabs) {
            tabLayout.setVisibility(View.VISIBLE);
            tab1Text.setText(tab1Name);
            tab2Text.setText(tab2Name);
            if ((showTabIndex == 0) && (selectedTab != showTabIndex)) {
                tab1Layout.performClick();
            } else if ((showTabIndex == 1) && (selectedTab != showTabIndex)) {
                tab2Layout.performClick();
            }

        } else {
            tabLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void setRefreshEnabled(boolean visible) {
        if(visible) {
            freightText.setVisibility(View.VISIBLE);
        } else {
            freightText.setVisibility(View.GONE);
        }
    }

    /**
     * Typed access to the presenter, used below for saving state.
     */
    public CombineOrderPresenter2 getOrderPresenter(){
        return (CombineOrderPresenter2) getPresenter();
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean isRetain() {
        return false;
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	if(Log.D) {
            Log.d("CombineOrderActivity" , " -->>CombineOrderActivity  onActivityResult ");
        }
    	// Goes to whichever fragment initView last placed on screen.
    	currentFragment.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The saved data matches what otherwise comes from the intent extras. The final boolean is
        // what tells onCreate to take the restore path. The SKU id arrays are stored as their JSON
        // text.
        super.onSaveInstanceState(outState);

        outState.putInt("ReqType", getOrderPresenter().reqType);
        outState.putParcelable("cartCombineOderExtParam", getOrderPresenter().extParam);
        outState.putString("SKU_IDS", getOrderPresenter().skuIds.toString());
        outState.putString("FRESH_SKU_IDS", getOrderPresenter().freshSkuIds.toString());
        outState.putParcelable("freshSku", getOrderPresenter().freshSkuFare);
        outState.putParcelable("normalSku", getOrderPresenter().normalSkuFare);
        outState.putBoolean("isMainActivityDestroy", true);
    }
    
    @Override
	public void finish() {
    	// Only a caller whose extParam user is "settlement" gets a result: the cart bundle is
    	// added to the launching intent and set as RESULT_OK before super.finish. A result must be
    	// set before finishing to be delivered.
    	if((((CombineOrderPresenter2) getPresenter()).extParam != null) && ("settlement".equals(((CombineOrderPresenter2) getPresenter()).extParam.user))){
    		Bundle bundle = CartHelper.buildCartBundle(((CombineOrderPresenter2) getPresenter()).getCartInfo());
    		setResult(RESULT_OK, getIntent().putExtra("bundle_cart_data", bundle));
    	}
		super.finish();
	}
    

}
