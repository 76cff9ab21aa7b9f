/*
 * Base screen for the comment feature that wraps a subclass's content with a shared error UI.
 * onCreate calls the layout and title hooks, binds the error views, routes both retry buttons to
 * onRetry and calls loadData last. Subclasses call showNetworkError when a load fails, which picks
 * the generic error panel or the offline panel by the current network state, and hideError to
 * clear both.
 */
package com.weltetia.app.mall.coo.comment;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.utils.NetUtils;

public abstract class CooBaseActivity extends MyActivity
{
    private RelativeLayout errorLayout;
    private ImageView errorIcon;
    private TextView errorText;
    private Button reTryButton;
    private LinearLayout netErrorLayout;
    private Button tipButton;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Both hooks run before the lookups below, which are dereferenced without null checks, so
        // the content view holding these ids must be set by then.
        initLayoutState();
        initTitleBar();
        
        errorLayout = (RelativeLayout) findViewById(R.id.errorLayout);
        errorIcon = (ImageView) findViewById(R.id.errorIcon);
        errorText = (TextView) findViewById(R.id.errorText);
        reTryButton = (Button) findViewById(R.id.reTry);
        reTryButton.setOnClickListener(new View.OnClickListener()
        {
            
            @Override
            public void onClick(View v)
            {
                onRetry();
            }
        });
        
        netErrorLayout = (LinearLayout) findViewById(R.id.netErrorLayout);
        ImageView tipImage = (ImageView) this.findViewById(R.id.jd_tip_image);
        TextView tipText1 = (TextView) this.findViewById(R.id.jd_tip_tv1);
        TextView tipText2 = (TextView) this.findViewById(R.id.jd_tip_tv2);
        TextView tipText3 = (TextView) this.findViewById(R.id.jd_tip_tv3);
        tipButton = (Button) findViewById(R.id.jd_tip_button);
        // The offline panel starts hidden; only showNetworkError reveals it.
        netErrorLayout.setVisibility(View.GONE);
        tipImage.setImageResource(R.drawable.y_03);
        tipText1.setText("网络请求失败");
        tipText2.setText("请检查您的网络");
        tipText3.setText("重新加载吧");
        tipButton.setText("重新加载");
        tipButton.setOnClickListener(new View.OnClickListener()
        {

            @Override
            public void onClick(View v)
            {
                onRetry();
            }
        });
        // loadData runs only after every error view and retry listener is bound, so it may call
        // showNetworkError or hideError directly.
        loadData();
        
    }
    
    public abstract void initLayoutState();
    
    public abstract void initTitleBar();

    public abstract void loadData();
    
    /**
     * 重试按钮被点击
     */
    public abstract void onRetry();
    
    /**
     * 网络错误
     */
    public abstract void onNetworkError();
    
    public final void showNetworkError(boolean isRetry)
    {
        // The subclass hook runs first, before either panel changes.
        onNetworkError();
        // With a network, the failure shows in errorLayout, with the retry button only when
        // isRetry is true; offline, errorLayout is hidden and netErrorLayout shown, while the
        // online branch leaves netErrorLayout as it was.
        if (NetUtils.isNetworkAvailable())
        {
            errorLayout.setVisibility(View.VISIBLE);
            errorText.setVisibility(View.VISIBLE);
            errorIcon.setVisibility(View.VISIBLE);
            if (isRetry)
            {
                reTryButton.setVisibility(View.VISIBLE);
            }
            else
            {
                reTryButton.setVisibility(View.GONE);
            }
        }
        else
        {
            errorLayout.setVisibility(View.GONE);
            netErrorLayout.setVisibility(View.VISIBLE);
        }
    }
    
    public final void hideError()
    {
        errorLayout.setVisibility(View.GONE);
        netErrorLayout.setVisibility(View.GONE);
    }

}
