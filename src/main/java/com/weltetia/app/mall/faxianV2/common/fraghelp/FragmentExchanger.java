/*
 * Shows fragments in one container of an activity's support FragmentManager and tracks which
 * fragment is current. showFragment reuses a tagged fragment or lets FragmentOption add or replace
 * a new one, then commits and records the result. onBackStackChanged updates the same
 * currentFragment after each back-stack push or pop. The fragment that stops being current is held
 * weakly in lastFragmentRef; findTopFragment prefers it while it is visible, and otherwise scans
 * the manager's fragment list from the end. Static helpers pop a child exchanger's stack or pop
 * back to a BackModel's tag.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.List;

public class FragmentExchanger implements FragmentManager.OnBackStackChangedListener {
    protected String TAG = null;

    protected FragmentManager mFragmentManager = null;
    protected FragmentActivity activity = null;

    /**
     * Container view id passed to FragmentOption.attachFragment as the fallback area.
     */
    protected int containerId = -1;
    /**
     * current manager backstack amount
     */
    protected int backStackCount = 0;
    protected Fragment currentFragment = null;
    /**
     * track last expanded Fragment
     */
    protected WeakReference<Fragment> lastFragmentRef = null;

    /**
     * @param fa              current active activity
     * @param containerViewId id of the area Fragments are placed in
     */
    public FragmentExchanger(FragmentActivity fa, int containerViewId) {
        activity = fa;
        containerId = containerViewId;
        mFragmentManager = fa.getSupportFragmentManager();
        // After this registration, onBackStackChanged runs for every back-stack change of the
        // activity's manager.
        mFragmentManager.addOnBackStackChangedListener(this);
        TAG = getClass().getSimpleName();
    }

    /**
     * fragment card showing
     */
    public Fragment getCurrentFragment() {
        // Filled lazily from findTopFragment. It stays null only when no visible fragment can be
        // found.
        if (currentFragment == null) {
            currentFragment = findTopFragment();
        }
        return currentFragment;
    }

    /**
     * A cached fragment is shown, and re-attached first if it is detached. Otherwise
     * FragmentOption creates the fragment and adds or replaces it. Returns the fragment this
     * transaction will display.
     */
    private Fragment prepareFragment(final FragmentTransaction transaction, final Fragment fragment, final FragmentOption fragOption) {
        print("\r\n" + "----------------------------------\r\n" + "require frag:" + fragOption.getTag() + ".");

        Fragment inst = fragment;
        if (fragment != null) {
            if (fragment.isDetached()) {
                transaction.attach(fragment);
                transaction.show(fragment);
                print("cache ,attach and show frag  .... \r\n");
            } else {
                transaction.show(fragment);
                print("cache ,show frag  .... \r\n");
            }
        } else {
            inst = fragOption.attachFragment(transaction, activity, containerId);
            if (fragOption.isAddFlag()) {
                print("new ,add frag .... \r\n");
            } else {
                print("new ,replace frag .... \r\n");
            }
        }

        return inst;
    }

    /**
     * Fragment exchanging
     *
     * @param fragOption which Fragment will be switched
     * @return Fragment instance
     */
    public Fragment showFragment(final FragmentOption fragOption) {
        Fragment fragment = null;
        // An existing fragment with the same tag is looked up for reuse only under flag 32.
        // Without that flag, FragmentOption supplies the fragment.
        if (fragOption.hasFlag(32)) {
            fragment = mFragmentManager.findFragmentByTag(fragOption.getTag());
        }

        FragmentTransaction transaction = mFragmentManager.beginTransaction();
        // Animations are set before the add or replace operations so that they apply to them.
        fragOption.applyAnimations(transaction);

        fragment = prepareFragment(transaction, fragment, fragOption);

        fragOption.addToBackStackIfNeeded(transaction);

        // Unless flag 64 is set, the previous current fragment is hidden when it shares a view id
        // with the new one.
        if (!fragOption.hasFlag(64) && currentFragment != null && currentFragment != fragment) {
            if (currentFragment.getId() == fragment.getId()) {
                transaction.hide(currentFragment);
            }
        }

        // When the option asks for it, pending transactions run immediately, so the fragment is
        // already added when it is returned.
        if (fragOption.commitTransaction(transaction)) {
            mFragmentManager.executePendingTransactions();
        }

        // Records the shown fragment as current and moves the previous one into lastFragmentRef.
        return updateCurrentFragment(0, fragment, currentFragment);
    }

    @Override
    public void onBackStackChanged() {
        int count = mFragmentManager.getBackStackEntryCount();
        // Example: a size change from 2 to 3 is a push, and the new top entry's name, which is the
        // tag set by addToBackStackIfNeeded, finds the fragment. A change from 3 to 2 is a pop,
        // and findTopFragment supplies the new current fragment.
        boolean push = count > backStackCount ? true : false;
        backStackCount = count;
        if (push) {
            String tag = mFragmentManager.getBackStackEntryAt(count - 1).getName();
            updateCurrentFragment(1, mFragmentManager.findFragmentByTag(tag), currentFragment);
        } else {
            updateCurrentFragment(2, findTopFragment(), currentFragment);
        }

    }

    /**
     * A null incoming keeps old as current. old is remembered weakly only when it differs from
     * incoming, and the earlier reference is cleared first.
     */
    private Fragment updateCurrentFragment(int which, Fragment incoming, Fragment old) {
        Fragment current = incoming;

        if (old != null && old != incoming) {
            if (lastFragmentRef != null) {
                lastFragmentRef.clear();
            }
            lastFragmentRef = new WeakReference<Fragment>(old);
        }
        if (current == null) {
            current = old;
        }
        return currentFragment = current;
    }

    public Fragment findTopFragment() {
        Fragment fragment = (lastFragmentRef == null ? null : lastFragmentRef.get());
        // The remembered fragment counts only while it is visible and its user-visible hint is
        // set. Otherwise the manager's last visible fragment is returned.
        return fragment == null || !fragment.isVisible() || !fragment.getUserVisibleHint() ? findVisibleFragment(mFragmentManager) : fragment;
    }

    public static Fragment findVisibleFragment(FragmentManager manager) {
        if (manager != null) {
            List<Fragment> fragments = manager.getFragments();
            int len = fragments == null ? 0 : fragments.size();
            // Scans from the end of the list, so the most recently added visible fragment wins. A
            // null list or null manager yields null.
            for (int i = len - 1; i >= 0; i--) {
                Fragment fragment = fragments.get(i);
                if ((fragment instanceof Fragment) && fragment.isVisible()) {
                    return (Fragment) fragment;
                }
            }
        }

        return null;
    }

    /**
     * A Fragment's own exchanger handles back by popping its back stack; false when it has none.
     */
    public static boolean handleChildBack(FragmentActivity activity, FragmentExchanger childExchanger) {
        // Pops only when the child has entries and the activity is not finishing. The result of
        // popBackStackImmediate is returned.
        return childExchanger != null && !activity.isFinishing()
                && childExchanger.mFragmentManager.getBackStackEntryCount() > 0
                && childExchanger.mFragmentManager.popBackStackImmediate();
    }

    private void print(String p) {
    }

    /**
     * Pops back to the entry named by the model's tag and keeps that entry (flags 0). If no entry
     * has that tag, every entry is popped instead; an empty stack returns false. After popping, a
     * visible BackHandler receives restoreState(model) and the result is true.
     */
    public static boolean restoreFromModel(FragmentActivity activity, BackModel model) {
        boolean res = false;
        if (model != null && !TextUtils.isEmpty(model.getTag())) {
            if (!activity.getSupportFragmentManager().popBackStackImmediate(model.getTag(), 0)) {
                int amount = activity.getSupportFragmentManager().getBackStackEntryCount();
                for (int i = 0; i < amount; i++) {
                    activity.getSupportFragmentManager().popBackStackImmediate();
                }
                if (amount == 0) {
                    return res;
                }
            }
            Fragment frag = findVisibleFragment(activity.getSupportFragmentManager());
            if (frag instanceof BackHandler) {
                ((BackHandler) frag).restoreState(model);
            }
            res = true;

        }
        return res;
    }

}
