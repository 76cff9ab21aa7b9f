/*
 * Hosts a single fragment picked by the launching intent and places it in the window's content
 * view through a FragmentExchanger. The fragment description comes either from a parcelled
 * FragmentOption or from a class name and optional alias in the extras. It is shown once, during
 * onCreate. The back key goes first to a visible child fragment's own exchanger, then to the
 * current fragment's handleBack. It reaches the normal activity handling only when neither
 * consumes it.
 */
package com.weltetia.app.mall.faxianV2.common.ui;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentBackHandler;
import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentExchanger;
import com.weltetia.app.mall.faxianV2.common.fraghelp.FragmentOption;
import com.weltetia.common.BaseActivity;

public class FragmentContainerActivity extends BaseActivity {
    private FragmentExchanger fragmentExchanger = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Transparency and no-title are set before super.onCreate, because requestWindowFeature
        // must run before any content is added to the window.
        ColorDrawable d = new ColorDrawable(0x00000000);
        getWindow().setBackgroundDrawable(d);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (Build.VERSION.SDK_INT > 10) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }
        super.onCreate(savedInstanceState);
        // android.R.id.content is the window's root container, so the hosted fragment fills the
        // whole activity.
        fragmentExchanger = new FragmentExchanger(this, android.R.id.content);

        Intent intent = getIntent();
        FragmentOption option = intent.getParcelableExtra("KEY_FRAG_OPTION");
        if (option == null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                // Fallback path when the extras name a fragment class. With no alias the tag is
                // the simple class name, so x.y.FooFragment gives FooFragment; a name without a
                // dot leaves the tag null.
                String cls = bundle.getString("fragment_instace");
                if (!TextUtils.isEmpty(cls)) {
                    String tag = bundle.getString("fragment_alias");
                    if (TextUtils.isEmpty(tag)) {
                        int spacePos = cls.lastIndexOf('.');
                        if (spacePos != -1) {
                            tag = cls.substring(spacePos + 1);
                        }
                    }
                    // The whole extras bundle goes into the option, including the class and alias
                    // keys.
                    option = new FragmentOption(cls, tag, bundle);
                }
            }
        }

        if (option != null) {
            // Every option gets action 14 and request code 0xFFFFFFFF (-1 as an int) before it is
            // shown, overriding values a parcelled option carried.
            option.setAction(14);
            option.setRequestCode(0xFFFFFFFF);
            showFragment(option);
        }
    }

    /**
     * Exceptions from the exchanger are printed and swallowed; null then comes back and the
     * activity shows no fragment.
     */
    private Fragment showFragment(FragmentOption option) {
        Fragment newFrag = null;
        if (fragmentExchanger != null) {
            try{
                newFrag = fragmentExchanger.showFragment(option);
            } catch(Exception e) {
                e.printStackTrace();
            }
        }
        return newFrag;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Key code 4 is KEYCODE_BACK. consumeBack(false) never calls onBackPressed itself, because
        // a false result here lets super.onKeyDown run the default back handling.
        return 4 == keyCode && consumeBack(false) ? true : super
                .onKeyDown(keyCode, event);
    }

    /**
     * 消费 back 事件。如果当前 fragment 消费了此方法，那么 back 行为将不再继续传递。
     *
     * @param consumeIfUnhandle 未被消费时，是否调用 Activity.onBackPressed()。
     * @return 是否由自己或者外层消费。
     */
    public final boolean consumeBack(boolean consumeIfUnhandle) {
        boolean consumed;

        // First chance: a visible fragment implementing FragmentBackHandler has its child
        // exchanger passed to handleChildBack, and a true result ends handling.
        Fragment childFragment = FragmentExchanger.findVisibleFragment(getSupportFragmentManager());
        if (childFragment != null && childFragment instanceof FragmentBackHandler
                && FragmentExchanger.handleChildBack(this, ((FragmentBackHandler) childFragment).getChildExchanger())) {
            consumed = true;
        } else {
            FragmentBackHandler lastFragmentCallback = null;
            if (fragmentExchanger != null) {
                // The fragment to ask is looked up in order: the exchanger's current fragment,
                // then its top fragment, then any visible fragment in the manager. Only a
                // FragmentBackHandler is asked.
                Fragment current = fragmentExchanger.getCurrentFragment();
                if (current == null) {
                    current = fragmentExchanger.findTopFragment();
                    if (current == null) {
                        current = FragmentExchanger.findVisibleFragment(getSupportFragmentManager());
                    }
                }
                if (current instanceof FragmentBackHandler) {
                    lastFragmentCallback = (FragmentBackHandler) current;
                }
            }
            consumed = null == lastFragmentCallback ? false : lastFragmentCallback.handleBack();
            // With consumeIfUnhandle true and nothing consumed, default back runs here, yet the
            // method still returns false.
            if (consumeIfUnhandle && !consumed) {
                onBackPressed();
            }
        }
        return consumed;
    }


    @Override
    public void onBackPressed() {
        // An exception from the default back handling is printed and the activity is finished
        // instead, so back still closes the screen.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
