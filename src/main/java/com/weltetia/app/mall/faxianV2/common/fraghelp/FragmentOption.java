/*
 * Describes one fragment switch: which class or instance, under which tag, into which container,
 * with which animations, and how the transaction is added and committed. Bits tested in this
 * class: 1 back stack, 2 add instead of replace, 4 commit allowing state loss, 8 execute at once,
 * 16 default animations, 128 custom animations, 256 built-in transition. FragmentExchanger tests
 * 32 and 64 and calls applyAnimations, attachFragment, addToBackStackIfNeeded and
 * commitTransaction in that order on one transaction. When parcelled, a live fragment is reduced
 * to its class name, tag and BackModel.
 */
package com.weltetia.app.mall.faxianV2.common.fraghelp;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

/**
 * fragment exchange option
 */
public final class FragmentOption implements Parcelable {

    /**
     * 23 is 16+4+2+1: a fresh option adds its fragment, adds a back-stack entry, commits allowing
     * state loss and selects the default animations.
     */
    private FlagSet flags = FlagSet.obtain(23);

    private int enterAnim = 0;
    private int exitAnim = 0;
    private int popEnterAnim = 0;
    private int popExitAnim = 0;

    /**
     * 内置过渡动画
     */
    private int transitionStyle = FragmentTransaction.TRANSIT_FRAGMENT_FADE;

    private String fragmentClassName = null;
    private String fragmentAlias = null;
    private Fragment fragment = null;
    private Fragment targetFragment = null;
    private Bundle arguments = null;
    /**
     * request code the target Fragment is told of
     */
    private int requestCode = -1;

    /**
     * id of Fragment replacing area
     */
    private int containerId = -1;

    private BackModel backModel = null;

    /**
     * Returns null for a null context or an empty class name. A null args is replaced by an empty
     * Bundle, so the fragment always receives arguments.
     */
    public static Fragment instantiateFragment(Context ctx, String fragmentClassName, Bundle args) {
        Fragment fragment = null;
        if (ctx != null && !TextUtils.isEmpty(fragmentClassName)) {
            if (args == null) {
                args = new Bundle();
            }
            fragment = Fragment.instantiate(ctx, fragmentClassName, args);
        }
        return fragment;
    }

    /**
     * The fragment is created at most once. The pending BackModel and target fragment are applied
     * once each and then cleared, so a second call does not apply them again.
     */
    public Fragment getFragment(Context context) {
        if (fragment == null) {
            fragment = instantiateFragment(context, fragmentClassName, arguments);
        }
        if (backModel != null && fragment instanceof BackHandler) {
            ((BackHandler) fragment).applyBackModel(backModel);
            backModel = null;
        }
        if (targetFragment != null) {
            fragment.setTargetFragment(targetFragment, requestCode);
            targetFragment = null;
        }
        return fragment;
    }

    /**
     * Any style other than TRANSIT_NONE switches from custom animations (128) to the built-in
     * transition (256). TRANSIT_NONE leaves the flags unchanged.
     */
    public void setTransitionStyle(int transit) {
        this.transitionStyle = transit;
        if (this.transitionStyle != FragmentTransaction.TRANSIT_NONE) {
            flags.removeFlags(128);
            flags.addFlags(256);
        }
    }

    /**
     * Action bits are cut to the low seven, and 128 and 256 come only from the getMaskedFlags(384)
     * term. Example: 14 sets bits 2, 4 and 8, meaning add, state-loss commit and immediate
     * execution with no back-stack entry. 23 sets bits 1, 2, 4 and 16.
     */
    public void setAction(int action) {
        flags.setFlags(action & 0x7f | flags.getMaskedFlags(384));
    }

    public void setRequestCode(int requestCode) {
        this.requestCode = requestCode;
    }

    public boolean hasFlag(int flag) {
        return flags.hasFlag(flag);
    }

    protected boolean isAddToBackStackFlag() {
        return flags.hasFlag(1);
    }

    protected boolean isAddFlag() {
        return flags.hasFlag(2);
    }

    /**
     * The alias names both the fragment and its back-stack entry. The class name is used only when
     * the alias is empty.
     */
    protected String getTag() {
        return TextUtils.isEmpty(fragmentAlias) ? fragmentClassName : fragmentAlias;
    }

    protected boolean applyAnimations(FragmentTransaction transaction) {
        boolean apply = false;
        int anim0 = 0, anim1 = 0, anim2 = 0, anim3 = 0;

        // 128 takes precedence over 16. With neither bit set, all four animations stay 0.
        if (flags.hasFlag(128)) {
            anim0 = this.enterAnim;
            anim1 = this.exitAnim;
            anim2 = this.popEnterAnim;
            anim3 = this.popExitAnim;
        } else if (flags.hasFlag(16)) {
            anim0 = enterAnimDefault;
            anim1 = exitAnimDefault;
            anim2 = popEnterAnimDefault;
            anim3 = popExitAnimDefault;
        }

        // Under 256 only the transition style is applied. Otherwise a custom pair is used only
        // when both of its ids are non-zero. Example: enter and exit set but both pop ids 0 gives
        // setCustomAnimations(enter, exit).
        if (flags.hasFlag(256)) {
            transaction.setTransition(transitionStyle);
            apply = true;
        } else {
            boolean anim_push_apply = anim0 != 0 && anim1 != 0;
            boolean anim_pop_apply = anim2 != 0 && anim3 != 0;
            if (anim_push_apply || anim_pop_apply) {
                if (anim_push_apply && anim_pop_apply) {
                    transaction.setCustomAnimations(anim0, anim1, anim2, anim3);
                } else if (anim_push_apply) {
                    transaction.setCustomAnimations(anim0, anim1);
                } else {
                    transaction.setCustomAnimations(0, 0, anim2, anim3);
                }
                apply = true;
            }
        }
        return apply;
    }

    protected Fragment attachFragment(FragmentTransaction transaction, Context ctx, int additionalArea) {
        // The option's own containerId wins when it is 0 or more; the default -1 defers to
        // additionalArea. With bit 2, a target of 0 adds the fragment without a view. When
        // replacing, a target of 0 falls back to additionalArea.
        int target = containerId >= 0 ? containerId : additionalArea;
        Fragment fragment = getFragment(ctx);

        if (flags.hasFlag(2)) {
            if (target == 0) {
                transaction.add(fragment, getTag());
            } else {
                transaction.add(target, fragment, getTag());
            }
        } else {
            target = target == 0 ? additionalArea : target;
            transaction.replace(target, fragment, getTag());
        }

        return fragment;
    }

    protected boolean addToBackStackIfNeeded(FragmentTransaction transaction) {
        boolean addToBackStack = isAddToBackStackFlag();
        if (addToBackStack) {
            transaction.addToBackStack(getTag());

        }
        return addToBackStack;
    }

    /**
     * Bit 4 selects commitAllowingStateLoss. The return value is bit 8, which tells the caller
     * whether to execute pending transactions immediately.
     */
    protected boolean commitTransaction(FragmentTransaction transaction) {
        if (flags.hasFlag(4)) {
            transaction.commitAllowingStateLoss();
        } else {
            transaction.commit();
        }

        return flags.hasFlag(8);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // The fragment instance, target fragment and request code are not written. So a live
        // fragment first fills in an empty alias or class name, and its BackModel is refreshed.
        if (fragment != null) {
            if (TextUtils.isEmpty(fragmentAlias)) {
                fragmentAlias = fragment.getTag();
            }
            if (TextUtils.isEmpty(fragmentClassName)) {
                fragmentClassName = fragment.getClass().getName();
            }
            if (fragment instanceof BackHandler) {
                backModel = ((BackHandler) fragment).getBackModel();
            }
        }
        // The flags go as a Serializable. This order must match the Parcel constructor field by
        // field.
        dest.writeSerializable(this.flags);
        dest.writeInt(this.enterAnim);
        dest.writeInt(this.exitAnim);
        dest.writeInt(this.popEnterAnim);
        dest.writeInt(this.popExitAnim);
        dest.writeInt(this.transitionStyle);
        dest.writeString(this.fragmentClassName);
        dest.writeString(this.fragmentAlias);

        dest.writeBundle(this.arguments);

        dest.writeInt(this.containerId);

        dest.writeParcelable(this.backModel, 0);
    }

    FragmentOption(Parcel in) {
        this.flags = (FlagSet) in.readSerializable();
        this.enterAnim = in.readInt();
        this.exitAnim = in.readInt();
        this.popEnterAnim = in.readInt();
        this.popExitAnim = in.readInt();
        this.transitionStyle = in.readInt();
        this.fragmentClassName = in.readString();
        this.fragmentAlias = in.readString();
        this.arguments = in.readBundle();
        this.containerId = in.readInt();
        // The BackModel class loader is passed so the nested Parcelable can be recreated.
        this.backModel = in.readParcelable(BackModel.class.getClassLoader());
    }

    /**
     * Used when bit 16 is chosen. They are 0 here, so selecting them applies no custom animation.
     */
    private static int enterAnimDefault = 0;
    private static int exitAnimDefault = 0;
    private static int popEnterAnimDefault = 0;
    private static int popExitAnimDefault = 0;

    public static final Creator<FragmentOption> CREATOR = new FragmentOptionCreator();

    /**
     * Keeps the default flags. getFragment instantiates the fragment lazily from the class name
     * and args.
     */
    public FragmentOption(String fragmentClass, String alias, Bundle args) {
        this.fragmentClassName = fragmentClass;
        this.fragmentAlias = alias;
        this.arguments = args;
    }
}
