/*
 * Wraps a request's own listener: onStart adds a progress bar to the page and onEnd, onError and
 * onCancel remove it, each before the call is forwarded; each callback is passed on only when the
 * wrapped listener implements the matching interface. The bar is added and removed inside
 * runnables given to myActivity.post, and the progressBar field tells those runnables whether a
 * bar is showing.
 */
package com.weltetia.common.network;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * 包在请求原有监听外面：请求开始时在页面上显示加载进度条，结束或出错时移除，其余回调原样转给原监听
 */
public class CaptchaPostRunnable implements HttpGroup.OnAllListener, HttpGroup.OnReadyListener, HttpGroup.OnCancelListener {

    /**
     * Null when no HttpSetting was given; every instanceof check then fails and only the progress
     * bar is handled.
     */
    private final HttpGroup.HttpTaskListener listener;
    private final IMyActivity myActivity;
    /**
     * Optional parent for the bar; when null the page's content view is used. Set it before
     * onStart, since it is read when the posted runnable runs.
     */
    private ViewGroup progressBarRootLayout;
    private JDProgressBar progressBar;

    public CaptchaPostRunnable(HttpSetting httpSetting, IMyActivity myActivity) {
        this.listener = httpSetting == null ? null : httpSetting.getHttpListener();
        this.myActivity = myActivity;
    }

    public ViewGroup getProgressBarRootLayout() {
        return progressBarRootLayout;
    }

    public void setProgressBarRootLayout(ViewGroup progressBarRootLayout) {
        this.progressBarRootLayout = progressBarRootLayout;
    }

    private void showProgress() {
        myActivity.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup root = progressBarRootLayout != null ? progressBarRootLayout
                        : (ViewGroup) myActivity.getThisActivity().findViewById(android.R.id.content);
                // A bar already showing blocks a second one, so repeated onStart calls add only
                // one bar.
                if (root == null || progressBar != null) {
                    return;
                }
                progressBar = new JDProgressBar(myActivity.getThisActivity());
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
                if (myActivity instanceof BaseActivity) {
                    // On BaseActivity pages the bar is pushed down by getModelYDistance.
                    params.topMargin = ((BaseActivity) myActivity).getModelYDistance();
                }
                root.addView(progressBar, params);
            }
        });
    }

    private void hideProgress() {
        myActivity.post(new Runnable() {
            @Override
            public void run() {
                if (progressBar != null && progressBar.getParent() instanceof ViewGroup) {
                    ((ViewGroup) progressBar.getParent()).removeView(progressBar);
                }
                // Clearing the field lets a later onStart add a new bar.
                progressBar = null;
            }
        });
    }

    @Override
    public void onStart() {
        // The bar is requested before the wrapped listener's own onStart runs.
        showProgress();
        if (listener instanceof HttpGroup.OnStartListener) {
            ((HttpGroup.OnStartListener) listener).onStart();
        }
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        // No progress change on ready; the call is only forwarded.
        if (listener instanceof HttpGroup.OnReadyListener) {
            ((HttpGroup.OnReadyListener) listener).onReady(httpSettingParams);
        }
    }

    @Override
    public void onProgress(int max, int progress) {
        if (listener instanceof HttpGroup.OnProgressListener) {
            ((HttpGroup.OnProgressListener) listener).onProgress(max, progress);
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        hideProgress();
        // OnEndListener wins when the listener implements both; otherwise an OnCommonNewListener
        // gets the response plus its parsed fast JSON object.
        if (listener instanceof HttpGroup.OnEndListener) {
            ((HttpGroup.OnEndListener) listener).onEnd(httpResponse);
        } else if (listener instanceof HttpGroup.OnCommonNewListener) {
            ((HttpGroup.OnCommonNewListener) listener).onEnd(httpResponse, httpResponse.getFastJsonObject());
        }
    }

    @Override
    public void onError(HttpError httpError) {
        hideProgress();
        if (listener instanceof HttpGroup.OnErrorListener) {
            ((HttpGroup.OnErrorListener) listener).onError(httpError);
        }
    }

    @Override
    public void onCancel() {
        hideProgress();
        if (listener instanceof HttpGroup.OnCancelListener) {
            ((HttpGroup.OnCancelListener) listener).onCancel();
        }
    }
}
