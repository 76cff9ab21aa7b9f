/*
 * Hosts one fragment stack in the activity's content view, picks the first fragment from the
 * launching intent and routes the back key through the visible fragment. onCreate prepares the
 * window and creates a FragmentExchanger over android.R.id.content. It then builds a
 * FragmentOption, either from a parcelled "KEY_FRAG_OPTION" extra or from the "fragment_instace"
 * class name in the extras. Back handling first tries to restore from the visible fragment's
 * BackModel, then asks the current BackHandler, and only then falls back to the default back
 * behaviour.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.weltetia.common.BaseActivity;

public class FragmentContainerActivity extends BaseActivity {

    private FragmentExchanger fragmentExchanger = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A transparent background (color 0) and no title. These window calls precede
        // super.onCreate so they are already in place for anything it sets up.
        ColorDrawable bg = new ColorDrawable(0);
        getWindow().setBackgroundDrawable(bg);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Hardware acceleration is requested only on API levels above 10.
        if (Build.VERSION.SDK_INT > 10) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                    WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        }

        super.onCreate(savedInstanceState);

        // Must exist before createFragmentFromIntent runs, because createFragment returns null
        // while fragmentExchanger is null.
        fragmentExchanger = new FragmentExchanger(this, android.R.id.content);

        createFragmentFromIntent(getIntent(), false);
    }

    /**
     * Precondition: intent is non-null. restored=true applies action 23. Otherwise it applies
     * action 14 with transition style -1. Example: extras {fragment_instace: "a.b.CFrag"} with no
     * alias give the alias "CFrag", which becomes the fragment tag.
     */
    protected Fragment createFragmentFromIntent(final Intent intent, boolean restored) {
        FragmentOption fragOption = intent.getParcelableExtra("KEY_FRAG_OPTION");
        if (fragOption == null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                String fragmentClass = bundle.getString("fragment_instace");
                if (!TextUtils.isEmpty(fragmentClass)) {

                    String fragmentAlias = bundle.getString("fragment_alias");
                    // Without an alias, the part after the last dot is used. A name with no dot
                    // leaves the alias empty, so FragmentOption.getTag falls back to the full
                    // class name.
                    if (TextUtils.isEmpty(fragmentAlias)) {
                        int index = fragmentClass.lastIndexOf('.');
                        if (index != -1) {
                            fragmentAlias = fragmentClass.substring(index + 1);
                        }
                    }
                    fragOption = new FragmentOption(fragmentClass, fragmentAlias, bundle);
                }
            }
        }

        Fragment frag = null;
        if (fragOption != null) {
            if (restored) {
                fragOption.setAction(23);
            } else {
                fragOption.setAction(14);
                // -1 differs from TRANSIT_NONE, so setTransitionStyle also switches the option
                // from custom animations to the built-in transition.
                fragOption.setTransitionStyle(-1);
            }
            frag = createFragment(fragOption);
        }

        return frag;
    }


    /**
     * Looks in this order: the exchanger's tracked fragment, its top fragment, then the last
     * visible fragment in the support manager. Returns null unless the fragment found implements
     * BackHandler.
     */
    public BackHandler getCurrentPageFragment() {
        if (fragmentExchanger == null) {
            return null;
        }

        Fragment frag = fragmentExchanger.getCurrentFragment();
        if (frag == null) {
            frag = fragmentExchanger.findTopFragment();
            if (frag == null) {
                frag = FragmentExchanger.findVisibleFragment(getSupportFragmentManager());
            }

        }
        return frag instanceof BackHandler ? (BackHandler) frag : null;
    }

    /**
     * create a new Fragment
     *
     * @param fragOption Fragment creation option
     * @return Fragment created
     */
    public Fragment createFragment(FragmentOption fragOption) {
        Fragment frag = null;
        if (fragmentExchanger != null) {
            try {
                // Exceptions from the transaction are printed and swallowed. Callers therefore get
                // null both on failure and when there is no exchanger.
                frag = fragmentExchanger.showFragment(fragOption);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return frag;
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // The back key is consumed only when handleBack(false) reports it handled;
                // otherwise default key processing runs.
                if (handleBack(false)) {
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * With undeal=true, this calls onBackPressed itself when neither the BackModel nor the
     * BackHandler took the event. onKeyDown passes false because its super call then does the
     * default.
     */
    public boolean handleBack(boolean undeal) {
        Fragment pageFrag = FragmentExchanger.findVisibleFragment(getSupportFragmentManager());
        boolean handled = false;
        if (pageFrag != null && (pageFrag instanceof BackHandler)) {
            handled = FragmentExchanger.restoreFromModel(this, ((BackHandler) pageFrag).getBackModel());
        }

        if (!handled) {
            BackHandler backHandler = getCurrentPageFragment();
            handled = backHandler != null && backHandler.handleBack(undeal);
            if (undeal && !handled) {
                onBackPressed();
            }
        }
        return handled;
    }

    @Override
    public void onBackPressed() {
        // If the default back handling throws, the activity is finished instead of the exception
        // propagating.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            e.printStackTrace();
            finish();
        }
    }
}
