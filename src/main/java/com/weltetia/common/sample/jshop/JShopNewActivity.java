/*
 * Shows a title bar with a back button and places JShopNewFragment in the new_container layout,
 * passing the launching intent's extras unchanged; extras stays null when there is no intent.
 */
package com.weltetia.common.sample.jshop;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopNewFragment;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.corelib.utils.Log;

public class JShopNewActivity extends MyActivity {
    private FragmentManager mFragmentManager;
    private Fragment currentFragment;
    private Bundle extras;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getIntent() != null) {
            this.extras = getIntent().getExtras();
        }
        setContentView(R.layout.jshop_new_layout);
        initView();
    }

    private void initView() {
        ImageView backImg = (ImageView) findViewById(com.weltetia.app.pay.R.id.title_back);
        setTitleBack(backImg);
        TextView titleText = (TextView) findViewById(com.weltetia.app.pay.R.id.titleText);
        titleText.setText(this.getResources().getString(R.string.jshop_new_title));
        // The support fragment manager must be stored before showFragment, which uses it.
        mFragmentManager = getSupportFragmentManager();
        showFragment(JShopNewFragment.class);
    }

    private void showFragment(
            Class<? extends Fragment> clazz) {
        if (Log.D) {
            Log.d("JShopNewActivity", " JShopNewFragment is added !!!");
        }
        // currentFragment is passed in and replaced by the result, so the switcher can tell which
        // fragment is currently shown.
        this.currentFragment = FragmentSwitcher.switchFragment(mFragmentManager, R.id.new_container,
                currentFragment, clazz, extras);
    }

}
