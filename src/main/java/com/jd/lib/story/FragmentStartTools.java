/*
 * Launches story fragments by pointing an Intent at a host activity class held in StroyHleper and
 * storing the fragment class under the key "fragmentClass" through MallDataIntent. Gated variants
 * first cast the activity to IStoryBaseActivity and run the launch only from its login or
 * login-and-access callback; if the activity does not implement that interface they do nothing.
 * ForResult variants start from a Fragment so the result returns to it with the given request
 * code.
 */
package com.jd.lib.story;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.jd.lib.story.fragment.group.StoryHomeFragmentGroup;
import com.jd.lib.story.user.UserHelp;
import com.weltetia.app.mall.framework.MallDataIntent;
import com.jd.lib.story.util.ShowToast;

public class FragmentStartTools {
	/**
	 * 进入的界面地址
	 * 在一个新Activity中打开fragment
	 * 
	 * @param context
	 * @param intent
	 *            将要跳转的目标界面
	 */
	public static void startFragmentInNewActivity(Context context,
			final Class toFragmentClass, Intent intent) {
		// The container class comes from StroyHleper, so setStoryContainerActivity must have been
		// called beforehand.
		intent.setClass(context, StroyHleper.getStoryContainerActivity());
		MallDataIntent.put(intent, "fragmentClass", toFragmentClass);
		context.startActivity(intent);
	}

	/**
	 * 进入的界面地址需要登录才能进入
	 * 在一个新Activity中打开fragment
	 * @param activity context
	 * @param intent
	 *            将要跳转的目标界面
	 */
	public static void startAndCheckLogin(final Activity activity,
			final Class toFragmentClass, final Intent intent) {
		if (activity != null && activity instanceof IStoryBaseActivity) {
			IStoryBaseActivity iStoryBaseActivity = (IStoryBaseActivity) activity;
			// Passes null as the no-login action, so only the success path is supplied; the launch
			// happens inside the Runnable.
			iStoryBaseActivity.startForCheckLogin(new Runnable() {
				@Override
				public void run() {
					startFragmentInNewActivity(activity, toFragmentClass, intent);
				}
			}, null);
		}

	}
	/**
	 * 要进入的页面需要检查用户登录状态和权限
	 * 检查通过后在一个新Activity中打开fragment，否则提示错误信息
	 * @param intent
	 *            要跳转到目标界面的携带的数据
	 * @param toFragmentClass
	 *            要跳转到目标界面的fragment
	 */
	public static void startAndCheckLoginAccess(final Activity activity,
			final Class toFragmentClass, final Intent intent) {
		if (activity != null && activity instanceof IStoryBaseActivity) {
			final IStoryBaseActivity iStoryBaseActivity = (IStoryBaseActivity) activity;
			iStoryBaseActivity.checkLoginAndAccess(new UserHelp.LoginListener() {
				@Override
				public void callBack(final boolean success, final String error) {
					// The result is routed through the activity's post before acting, so
					// navigation or the toast is not run directly inside the login callback.
					iStoryBaseActivity.post(new Runnable() {
						@Override
						public void run() {
							if (success) {
								// 可以跳转了
								startFragmentInNewActivity(activity, toFragmentClass, intent);
							} else {
							//	检查权限失败
								ShowToast.showToast(iStoryBaseActivity, error);
							}
						}
					});
					
				}
			});
		}

	}

	public static void startStoryMainActivity(Context context, Intent intent) {
		intent.setClass(context, StroyHleper.getStoryMainActivity());
		// setFlags replaces any flags already on the caller's Intent with FLAG_ACTIVITY_CLEAR_TOP
		// alone.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// The main activity always hosts StoryHomeFragmentGroup.
		MallDataIntent.put(intent, "fragmentClass", StoryHomeFragmentGroup.class);
		context.startActivity(intent);
	}

	public static void startFragmentInNewActivityForResult(Fragment fragment,final Class toFragmentClass, Intent intent, int requestCode) {
		// fragment.getActivity() supplies the Context, so the fragment must be attached to an
		// activity.
		intent.setClass(fragment.getActivity(), StroyHleper.getStoryContainerActivity());
		MallDataIntent.put(intent, "fragmentClass", toFragmentClass);
		fragment.startActivityForResult(intent, requestCode);

	}

	public static void startAndCheckLoginForResult(final Fragment fragment, final Class toFragmentClass, final Intent intent, final int requestCode) {

		// Both the fragment and its activity are null-checked before the login gate.
		if (fragment != null) {
			Activity activity = fragment.getActivity();
			if (activity != null&&activity instanceof IStoryBaseActivity) {
				IStoryBaseActivity iStoryBaseActivity = (IStoryBaseActivity) activity;
				iStoryBaseActivity.startForCheckLogin(new Runnable() {
					@Override
					public void run() {
						startFragmentInNewActivityForResult(fragment, toFragmentClass, intent, requestCode);
					}
				}, null);
			}
		}
	}

	public static void startStoryMainActivityForResult(Fragment fragment,final Class toFragmentClass, Intent intent, int requestCode) {

		// Uses the fixed home fragment group, as in startStoryMainActivity, with the result
		// returned to the fragment.
		intent.setClass(fragment.getActivity(), StroyHleper.getStoryMainActivity());
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		MallDataIntent.put(intent, "fragmentClass",  StoryHomeFragmentGroup.class);
		fragment.startActivityForResult(intent, requestCode);
	}

	/**
	 * Here the Activity only gates the check while the Fragment launches, and the parameter order
	 * puts intent before toFragmentClass, unlike the other helpers.
	 */
	public static void startAndCheckLoginAccessForResult(final Activity activity,final Fragment fragment, final Intent intent, final Class toFragmentClass, final int requestCode) {
		if (activity != null && activity instanceof IStoryBaseActivity) {
			final IStoryBaseActivity iStoryBaseActivity = (IStoryBaseActivity) activity;
			iStoryBaseActivity.checkLoginAndAccess(new UserHelp.LoginListener() {
				@Override
				public void callBack(final boolean success, final String error) {
					iStoryBaseActivity.post(new Runnable() {
						@Override
						public void run() {
							if (success) {
								// 可以跳转了
								startFragmentInNewActivityForResult(fragment, toFragmentClass, intent, requestCode);
							} else {
								//	检查权限失败
								ShowToast.showToast(iStoryBaseActivity, error);
							}
						}
					});
				}
			});
		}
	}
}
