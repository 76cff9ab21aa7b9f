/*
 * Hosts one ExpressNewsFragment and forwards new intents to it. On back, a showing guide popup is
 * dismissed first. Otherwise, unless isFromNF is set, back opens MainFrameActivity with "to" set
 * to 0 and finishes this page.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.faxianV2.common.utils.FragmentHelper;
import com.weltetia.app.mall.faxianV2.view.fragment.ExpressNewsFragment;
import com.weltetia.common.BaseActivity;

public class ExpressNewsActivity extends BaseActivity {
    private ExpressNewsFragment newsFragment;
    /** Opened from a notification: back just closes the page. */
    boolean isFromNF;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setUseBasePV(false);
        isFromNF = getIntent().getBooleanExtra("isFromNF", false);

        newsFragment = new ExpressNewsFragment();
        FragmentHelper.replaceFragment(getSupportFragmentManager(), newsFragment, null);

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if(newsFragment!=null){
            newsFragment.onNewIntent(intent);
        }
    }

    /**
     * Closes the custom tab guide if it shows; true when it did.
     */
    private boolean removeGuideView() {
        if (newsFragment == null || newsFragment.guideWindow == null || !newsFragment.guideWindow.isShowing()) {
            return false;
        }
        newsFragment.guideWindow.dismiss();
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        // The guide check comes first, so the back press that dismisses the popup neither
        // navigates nor finishes the page.
        if (keyCode == KeyEvent.KEYCODE_BACK && removeGuideView()) {
            return true;
        }
        if (keyCode == KeyEvent.KEYCODE_BACK && !isFromNF) {
            Bundle bundle = new Bundle();
            bundle.putInt("to", 0);
            Intent intent = new Intent(this, MainFrameActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
