/*
 * Puts fragments into a container view in two ways. replaceFragment swaps the container's content
 * for a new instance unless one of the wanted class is already there. switchFragment keeps
 * fragments added and changes which one is visible. Both create fragments by reflection with the
 * no-argument constructor and commit with state loss allowed, so a commit made after the host has
 * saved its state is not rejected.
 */
package com.weltetia.common.sample.jshop.util;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.weltetia.common.sample.jshop.fragment.JShopHomeBaseFragment;

public final class FragmentSwitcher
{
  @SuppressWarnings("unchecked")
  public static <T extends JShopHomeBaseFragment> T replaceFragment(FragmentManager fm, int containerViewId, Class<T> tClass, Bundle data)
  {
    Fragment current = fm.findFragmentById(containerViewId);
    // Reuse happens only when the container already holds a tClass instance; the existing one gets
    // the new data as its arguments and no transaction runs.
    T fragment = tClass.isInstance(current) ? tClass.cast(current) : null;
    if ((fragment == null) || (!tClass.isInstance(fragment))) {
      fragment = null;
      try
      {
        fragment = (T)tClass.newInstance();
        fragment.setArguments(data);

        FragmentTransaction transaction = fm.beginTransaction();

        transaction.replace(containerViewId, (Fragment)fragment);

        transaction.commitAllowingStateLoss();
      }
      catch (InstantiationException e)
      {
        e.printStackTrace();
      }
      catch (IllegalAccessException e)
      {
        e.printStackTrace();
      }
    }
    else {
      fragment.setArguments(data);
    }
    // Null when reflection fails, since the exceptions are only printed.
    return fragment;
  }

  public static Fragment switchFragment(FragmentManager fm, int containerViewId, Fragment from, Class<? extends Fragment> to, Bundle data)
  {
    return switchFragmentInternal(fm, containerViewId, from, to, data, false, false, 0, 0);
  }

  private static Fragment switchFragmentInternal(FragmentManager fm, int containerViewId, Fragment from, Class<? extends Fragment> to, Bundle data, boolean hasAnimation, boolean hasPopInAndOutAnimation, int inAndOutAnimationResId, int inAnimationResId)
  {
    Fragment toFragment = null;

    FragmentTransaction transaction = fm.beginTransaction();
    // The simple class name is the tag, so this lookup finds at most one fragment per name, and
    // classes that share a simple name share it.
    String toFragmentName = to.getSimpleName();
    toFragment = fm.findFragmentByTag(toFragmentName);

    if (from != null) {
      transaction.hide(from);
    }

    // An existing fragment other than from is only shown; data is not applied to it.
    if (toFragment != null) {
      if (toFragment != from) {
        if (from != null) {
          transaction.hide(from);
        }
        transaction.show(toFragment);
        transaction.commitAllowingStateLoss();
      } else {
        // When the wanted fragment is from itself, data is only merged into its existing
        // arguments, and the transaction holding the hide is never committed, so from stays
        // visible.
        if ((data != null) && (!data.isEmpty()))
        {
          if (toFragment.getArguments() != null) {
            toFragment.getArguments().putAll(data);
          }
        }
      }

    } else {
      try {
        toFragment = to.newInstance();
      } catch (InstantiationException e1) {
        e1.printStackTrace();
      } catch (IllegalAccessException e1) {
        e1.printStackTrace();
      }

      if ((toFragment != null) && (data != null) && (!data.isEmpty()))
      {
        Bundle argumentsBundle = toFragment.getArguments();
        if (argumentsBundle != null) {
          argumentsBundle.putAll(data);
        } else {
          toFragment.setArguments(data);
        }

      }

      transaction.add(containerViewId, toFragment, toFragmentName);
      transaction.commitAllowingStateLoss();
    }
    return toFragment;
  }
}
