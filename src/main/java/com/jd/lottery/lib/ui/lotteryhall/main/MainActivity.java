/*
 * Hosts the lottery hall fragment in the contents container under a tag equal to the fragment's
 * simple class name. onCreate sets up the title bar, whose left button closes the activity, then
 * adds the fragment. If the tag already finds a fragment, it is attached again instead of being
 * replaced by a new one. onDestroy removes that fragment by the same tag.
 */
package com.jd.lottery.lib.ui.lotteryhall.main;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.utils.ViewUtils;
import com.jd.lottery.lib.ui.base.BaseActivity;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

public class MainActivity extends BaseActivity {
    private TempTitle mTempTitle;

    @Override
    public void onPreInject() {
        setContentView(R.layout.activity_lottery_home);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initTitleBar();
        addFragment();
    }

    private void initTitleBar() {
        mTempTitle = (TempTitle) findViewById(R.id.titlebar);
        mTempTitle.setOnTitleClickListener(new TitleClickListener() {

            @Override
            public void onRightClicked() {
            }

            @Override
            public void onLeftClicked() {
                MainActivity.this.finish();
            }
        });
    }

    /**
     * Reusing the fragment found by tag keeps a restored instance instead of stacking a second
     * one.
     */
    private void addFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        String tag = LotteryHallMainFragment.class.getSimpleName();
        LotteryHallMainFragment oddsFragment = (LotteryHallMainFragment) fragmentManager.findFragmentByTag(tag);
        if (oddsFragment != null) {
            fragmentTransaction.attach(oddsFragment);
        } else {
            LotteryHallMainFragment fragment = new LotteryHallMainFragment();
            fragmentTransaction.replace(R.id.contents, fragment, tag);
        }
        fragmentTransaction.commit();
    }

    @Override
    protected void onDestroy() {
        FragmentManager fm = getSupportFragmentManager();
        final FragmentTransaction ft = fm.beginTransaction();
        LotteryHallMainFragment mainFragment = (LotteryHallMainFragment) fm.findFragmentByTag(LotteryHallMainFragment.class.getSimpleName());
        if (mainFragment != null) {
            ft.remove(mainFragment);
        }
        // Allows state loss because the activity's state may already be saved by the time it is
        // destroyed.
        ft.commitAllowingStateLoss();
        super.onDestroy();
        // Runs after super.onDestroy, once the activity is fully torn down.
        ViewUtils.fixInputMethodManagerLeak(this);
    }
}
