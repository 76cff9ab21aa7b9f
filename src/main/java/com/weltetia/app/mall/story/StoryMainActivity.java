/*
 * Holds a single root story fragment in its container and serves as its IStoryBaseActivity host.
 * It posts work to a main-thread Handler, gates actions behind login and exposes the base HTTP
 * pool. onCreate chooses the root: a class named by the fragmentClass extra, created reflectively,
 * otherwise a StoryHomeFragmentGroup, and after recreation whatever the FragmentManager brought
 * back. Login requests save their callbacks and start the login screen under code 101 or 102, and
 * onActivityResult later invokes the saved callbacks.
 */
package com.weltetia.app.mall.story;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.LayoutInflater;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.fragment.StoryBaseFragment;
import com.jd.lib.story.fragment.group.StoryHomeFragmentGroup;
import com.jd.lib.story.user.UserHelp;
import com.weltetia.app.mall.framework.MallDataIntent;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

/**
 * 承载故事模块fragment的Activity
 */
public class StoryMainActivity extends MyActivity implements IStoryBaseActivity
{
	private UserHelp.LoginListener mLoginListener;
	
	/**
	 * Replaced by every startLogin or startForCheckLogin call, so a result only runs the latest
	 * pair.
	 */
	private Runnable mSuccessRunnable;
	
	private Runnable mFailRunnable;
	
	private static final int STORY_LOGIN_REQUEST_CODE = 101;
	private static final int STORY_GET_USERINFO_REQUEST_CODE = 102;
	
	private static final String TAG = StoryMainActivity.class.getName();
	
	private FragmentManager mFragmentManager;
	
	private static final String KEY_SAVE_CLASSNAME = "key_save_name";
	
	protected LayoutInflater mInflater;
	
	//根fragment,唯一
	StoryBaseFragment fragment;
	
	@Override
	protected void onCreate(Bundle arg0)
	{
		super.onCreate(arg0);
		setNetworkModel(true);
		Intent intent = getIntent();
		if (intent != null)
		{
			Class<?> clazz = (Class<?>) MallDataIntent.get(intent, "fragmentClass");
			if (null != clazz)
			{
				try
				{
					// Reflective creation throws without a public no-argument constructor, and the
					// cast throws for a class outside StoryBaseFragment. Both are printed, and
					// fragment stays null until the fallback.
					fragment = (StoryBaseFragment) clazz.newInstance();
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
		
		setContentView(R.layout.story_container_activity);
		mInflater = getLayoutInflater();
		mFragmentManager = getSupportFragmentManager();
		// On restore, the instance built from the extra is dropped in favour of the fragment the
		// manager brought back.
		if (arg0 != null)
			fragment = (StoryBaseFragment) mFragmentManager.findFragmentById(R.id.container);
		// Runs on first launch, or on restore when no fragment was found in the container, where
		// the null leads to StoryHomeFragmentGroup.
		if (arg0 == null || fragment == null)
		{
			// 从outState 恢复时，此时FragmentManager已经帮我们保存恢复fragment,如果没找到fragment，
			// 而我们又有需要操作的Fragment就重新加入
			// 根据没找到的Fragment重新加入fragment
			if (fragment == null)
				fragment = (StoryBaseFragment) new StoryHomeFragmentGroup();
				
			FragmentTransaction transaction = mFragmentManager.beginTransaction();
			// 初次打开这个Activity或者 fragment 恢复 为null的时候，我们加入fragment
			transaction.replace(R.id.container, fragment);
			transaction.commit();
		}
		
	}
	
	//如果集成者需要使用back键的响应需要重写这个方法
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		//判断fragment是否可以返回
		StoryBaseFragment f = (StoryBaseFragment) mFragmentManager.findFragmentById(R.id.container);
		// A true return from the fragment stops the key here; otherwise the base class handles it.
		if (null != f && f.onKeyDown(keyCode, event))
			return true;
		// 如果不可以返回就执行back
		return super.onKeyDown(keyCode, event);
	}
	
	//用于post任务
	private Handler hanlder = new Handler();
	
	@Override
	public StoryBaseFragment getRootFragment()
	{
		return fragment;
	}
	
	/**
	 * The Handler was built during construction, so the task runs later on the thread that created
	 * the activity.
	 */
	@Override
	public void post(Runnable run)
	{
		hanlder.post(run);
	}
	
	@Override
	public void startForCheckLogin(Runnable successRunnable, Runnable failRunnable)
	{
		this.mSuccessRunnable = successRunnable;
		this.mFailRunnable = failRunnable;
		// With a user logged in, the success runnable runs right away on the caller's thread, and
		// the fail runnable is stored but not used on this path.
		if (LoginUserBase.hasLogin())
		{
			if (null != mSuccessRunnable)
				mSuccessRunnable.run();
		}
		else
		{
			// Targets the login screen through an explicit package and class name.
			final ComponentName component = new ComponentName("com.weltetia.app.mall", "com.weltetia.app.mall.login.LoginActivity");
			Intent intent = new Intent();
			intent.setComponent(component);
			startActivityForResult(intent, STORY_LOGIN_REQUEST_CODE);
		}
	}
	
	@Override
	public void startLogin(Runnable successRunnable, Runnable failRunnable)
	{
		this.mSuccessRunnable = successRunnable;
		this.mFailRunnable = failRunnable;
		// Starts the login screen whatever the current login state.
		startActivityForResult(new Intent(this, com.weltetia.app.mall.login.LoginActivity.class), STORY_LOGIN_REQUEST_CODE);
	}
	
	@Override
	public void checkLoginAndAccess(UserHelp.LoginListener loginListener)
	{
		// Kept for the user type check that follows a login result under request code 102.
		this.mLoginListener = loginListener;
		if (LoginUserBase.hasLogin())
		{
			UserHelp.judgeUserType(this, mLoginListener);
		}
		else
		{
			startActivityForResult(new Intent(this, com.weltetia.app.mall.login.LoginActivity.class), STORY_GET_USERINFO_REQUEST_CODE);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Log.i(TAG, "onActivityResult()-> resultCode: " + resultCode + "requestCode: " + requestCode);
		switch (requestCode)
		{
		case STORY_LOGIN_REQUEST_CODE:
			// RESULT_OK runs the success runnable, and a cancel or any other code runs the fail
			// runnable.
			if (Activity.RESULT_OK == resultCode)
			{
				if (null != mSuccessRunnable)
					mSuccessRunnable.run();
			}
			else
			{
				if (null != mFailRunnable)
					mFailRunnable.run();
			}
			break;
		case STORY_GET_USERINFO_REQUEST_CODE:
			if (Activity.RESULT_OK == resultCode)
			{
				UserHelp.judgeUserType(this, mLoginListener);
			}
			else
			{
				if (null != mLoginListener)
					
					;
			}
			break;
		default:
			// Request codes this class did not start are left to the base class.
			super.onActivityResult(requestCode, resultCode, data);
			break;
		}
	}
	
	@Override
	public HttpGroup getStoryHttpGroupaAsynPool()
	{
		// Hands out the base activity's asynchronous HTTP pool.
		return super.getHttpGroupaAsynPool();
	}
	
	/**
	 * Forwards a refresh only to the root fragment held in the field, not to the host.
	 */
	public void onRefresh()
	{
		//当我们的fragment进行刷新的时候，我们只需要处理自己的代码就行了，不需要调用宿主activity的刷新方法
		if (fragment != null)
			fragment.onAutoRefresh();
	}
	
	@Override
	public void setModelYDistance(int distance)
	{
		super.setModelYDistance(distance);
	}
	
}
