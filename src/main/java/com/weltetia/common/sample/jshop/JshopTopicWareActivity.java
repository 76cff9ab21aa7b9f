/*
 * Hosts a single topic-ware fragment under a custom title bar. onCreate copies the id, shopId,
 * type and name extras into fields, then hands the whole extras Bundle, which may be null, to
 * FragmentSwitcher. FragmentSwitcher places JShopTopicWareFragment in topic_container, and the
 * fragment it returns becomes currentFragment. The public setters let other code change the title
 * text or the right title button.
 */
package com.weltetia.common.sample.jshop;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.sample.jshop.fragment.JShopTopicWareFragment;
import com.weltetia.common.sample.jshop.ui.JshopTitle;
import com.weltetia.common.sample.jshop.util.FragmentSwitcher;
import com.weltetia.corelib.utils.Log;

public class JshopTopicWareActivity extends MyActivity {

    private final static boolean DBG = Log.D;

    private JshopTitle titleBar;

    String topicId;
    private String shopId;

    private Bundle extras;

    /**
     * Defaults to promotion, but any extras Bundle overwrites it, with null when it has no type
     * key.
     */
    private String mType = "promotion";
    String topicName;
    String topicLabel;
    private FragmentManager mFragmentManager;

    private Fragment currentFragment;
    protected void onCreate(Bundle savedInstanceState) {

        // The no-title feature must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if(intent != null){
            extras = intent.getExtras();
            if(extras != null){
                topicId = extras.getString("id");
                shopId = extras.getString("shopId");
                mType = extras.getString("type");
                topicName = extras.getString("name");
            }
        }
        setContentView(R.layout.jshop_topicgrid_layout);
        titleBar = (JshopTitle) findViewById(R.id.topic_title);
        titleBar.setRightVisibility(View.GONE);
        titleBar.setLeftVisibility(View.GONE);
        titleBar.setOnBackListener(new JshopTitle.OnMaBack() {

            public void back() {
                finish();
            }
        });
        mFragmentManager = getSupportFragmentManager();
        showFragment(JShopTopicWareFragment.class);
    }

    private void showFragment(Class<? extends Fragment> clazz) {

        if (Log.D) Log.d("JshopTopicWareActivity", " JShopTopicWareFragment is added !!!");

        // The previous fragment is handed over so the switcher can move away from it, and the
        // returned instance becomes the current fragment for the next switch.
        currentFragment = FragmentSwitcher.switchFragment(mFragmentManager, R.id.topic_container, currentFragment, clazz, extras);
    }

    /**
     * Both setters ignore calls made before onCreate has bound the title bar.
     */
    public void setTitle(String title) {
        if (titleBar != null) {
            titleBar.setTitleText(title);
        }
    }

    public void setTitleRightVisibility(int visibility) {
        if (titleBar != null) {
            titleBar.setRightVisibility(visibility);
        }
    }
}
