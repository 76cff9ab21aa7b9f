/*
 * Shows a shop's promotions in JShopProFragment. onCreate parses shopId and venderId from the
 * intent extras and passes the shop id as text to setShopId. It then sets a back button and title
 * and places the fragment with the unchanged extras.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopProFragment;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.corelib.utils.Log;

/**
 * 店铺-促销界面
 */
public class JShopPromotionActivity extends MyActivity {

    private FragmentManager mFragmentManager;

    private Fragment currentFragment;

    private Bundle extras;

    /**
     * -1 stands for no valid id; it stays so when an extra is missing, empty or not a number.
     */
    private long shopId = -1;
    private long venderId = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.jshop_promotion_activity);
        initData();
        // initData must run first; with no valid shop id this passes the string "-1".
        setShopId(shopId + "");
        initView();
    }

    private void initData(){
        Intent intent = getIntent();
        if(intent != null){
            extras = intent.getExtras();
            if(extras != null){
                String sId = extras.getString("shopId","");
                String vId = extras.getString("venderId","");
                // Both ids must be non-empty, or neither is parsed.
                if(!TextUtils.isEmpty(sId) && !TextUtils.isEmpty(vId)){
                    try {
                        // Parsing is sequential: with shopId "100" and venderId "abc", shopId
                        // becomes 100 while venderId stays -1 after the logged error.
                        shopId = Long.parseLong(sId);
                        venderId = Long.parseLong(vId);
                    } catch (Exception ex){
                        Log.d("JShopPromotionActivity", "converting shopId or vendorId is error");
                    }
                }
            }
        }
    }

    private void initView() {
        ImageView backImg = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        setTitleBack(backImg);
        TextView titleText = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        titleText.setVisibility(View.VISIBLE);
        titleText.setText("店铺促销");
        mFragmentManager = getSupportFragmentManager();
        showFragment(JShopProFragment.class);
    }

    private void showFragment(Class<? extends Fragment> clazz) {
        if (Log.D) {
            Log.d("JShopPromotionActivity", " JShopProFragment is added !!! ");
        }
        // extras is handed over as received, so the fragment gets the original string extras, not
        // the parsed longs.
        currentFragment = FragmentSwitcher.switchFragment(mFragmentManager,
                R.id.pro_container, currentFragment, clazz, extras);
    }

}
