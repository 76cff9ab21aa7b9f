/*
 * Base fragment that builds its content view once in onCreate through the subclass's
 * createContentView and returns that same view from every onCreateView. detachView removes the
 * view from its parent on onDestroyView, and on onStop when keepViewOnStop is true, recording that
 * parent. onStart then adds the view back. onResume registers the fragment as current with the
 * main frame activity and reports a page resume. The post helpers route work through the owning
 * MyActivity, or through a local Handler when there is none.
 */
package com.weltetia.app.mall.basic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.app.mall.event.FrameActivityHolder;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroupWithNPS;

/** Fragment的基类 */
public abstract class JDFragment extends Fragment {
  private static final String TAG = JDFragment.class.getSimpleName();

  /**
   * True makes onStop detach the content view; subclasses set it false to leave the view attached
   * across stop.
   */
  protected boolean keepViewOnStop = true;

  /**
   * Set only by detachView when the view really had a parent, and cleared once onStart has added
   * it back.
   */
  private boolean needReattach;
  private boolean isReady;

  /**
   * The last parent recorded by detachView; onStart uses it first when reattaching.
   */
  private ViewGroup container;
  private View contentView;

  private Handler handler = new Handler();

  public MyActivity activity;
  
  public HttpGroupWithNPS statistics;

  public final boolean isReady() {
    return isReady;
  }

  public final void setReady(boolean isReady) {
    this.isReady = isReady;
  }

  /** 获取页面统计名称 */
  public String getPageName() {
    return "";
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    try {
      // A host that is not a MyActivity makes the cast fail silently, leaving activity null;
      // onCreate then throws on activity.getLayoutInflater(), the catch swallows it, and
      // contentView stays null.
      this.activity = (MyActivity) activity;
    } catch (Exception e) {
    }
  }

  public abstract View createContentView(LayoutInflater inflater);

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The view is built only once per instance, so later view lifecycles reuse it along with any
    // state it holds.
    if (contentView == null) {
      try {
        contentView = createContentView(activity.getLayoutInflater());
      } catch (Throwable e) {
        e.printStackTrace();
      }
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Android rejects a view that already has a parent, which is why detachView runs before the
    // view could be handed out again.
    return contentView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
  }

  @Override
  public void onStart() {
    super.onStart();
    try {
      // reattach the contentView if it was detached from its parent
      if (needReattach && contentView != null && contentView.getParent() == null) {
        // need reattach
        if (container != null) {
          // reattach to container
          container.removeView(contentView);
          container.addView(contentView);
        } else {
          // reattach to its previous parent
          ViewGroup parent = (ViewGroup) getView().getParent();
          if (parent != null) {
            parent.removeView(contentView);
            parent.addView(contentView);
          }
        }
        needReattach = false;
      }
    } catch (Exception e) {
    }
  }

  @Override
  public void onResume() {
    // Registering before the statistics call means the main frame treats this fragment as current
    // even if reporting fails.
    if (FrameActivityHolder.getMainFrameActivity() != null) {
      FrameActivityHolder.getMainFrameActivity().setCurrentFragment(this);
    }
    ClickStatistics.onPageResume(activity, this,getPageName());
    super.onResume();
  }
  
  public final void reportClick(String eventId) {
       // Uses getActivity() rather than the activity field, so it needs the fragment to be
       // attached.
       ClickStatistics.onClick(getActivity().getBaseContext(), eventId, getClass().getSimpleName());
  }

  @Override
  public void onPause() {
    super.onPause();
  }

  @Override
  public void onStop() {
    super.onStop();
    if (keepViewOnStop)
      detachView();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Detaching here as well lets the retained view be returned again from a later onCreateView.
    detachView();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  private void detachView() {
    try {
      // detach contentView
      if (contentView != null) {
        // The parent is recorded even when null, but needReattach is set only when a parent
        // actually exists.
        container = (ViewGroup) contentView.getParent();
        if (container != null) {
          needReattach = true;
          container.removeView(contentView);
        }
      }
    } catch (Exception e) {
    }
  }

  public void post(Runnable runnable) {
    if (activity != null) {
      activity.post(runnable);
    } else {
      // The fallback Handler is bound to the looper of the thread that constructed the fragment.
      handler.post(runnable);
    }
  }

  public void postDelayed(Runnable runnable, int delay) {
    if (activity != null) {
      // Delayed posts go through MyActivity's two-argument post with the delay in milliseconds.
      activity.post(runnable, delay);
    } else {
      handler.postDelayed(runnable, delay);
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
  }

  //切换导航栏tab
  public final void selectTab(int index) {
		try {
			// Prefers the host activity when it is the main frame, then falls back to the global
			// holder; any exception is swallowed.
			MainFrameActivity activity=null;
			if(this.activity instanceof MainFrameActivity){
				activity = (MainFrameActivity) this.activity;
			}
			if(activity==null){
				activity=FrameActivityHolder.getMainFrameActivity();
			}
			
		 	if (activity != null) {
		 		activity.showTab(index);
		 	}
		} catch (Exception e) {

		}
  }
}
