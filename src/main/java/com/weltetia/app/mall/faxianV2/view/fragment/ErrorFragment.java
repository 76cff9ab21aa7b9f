/*
 * Shows a fixed error page. It inflates the shared state-page layout, hides the button and the
 * first text line, and sets a fixed image and a fixed message in the second text line. It loads
 * nothing and offers no retry, and onKeyDown returns false.
 */
package com.weltetia.app.mall.faxianV2.view.fragment;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.cleanmvp.ui.BaseFragment;

public class ErrorFragment extends BaseFragment {
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent keyEvent) {
        return false;
    }

    @Override
    public View onCreateViews(LayoutInflater layoutInflater, Bundle bundle) {
        setIsUseBasePV(false);
        View v = layoutInflater.inflate(R.layout.jd_common_state_page_01, null);
        Button btn = (Button) v.findViewById(R.id.jd_tip_button);
        btn.setVisibility(View.GONE);
        ImageView image = (ImageView) v.findViewById(R.id.jd_tip_image);
        image.setBackgroundResource(R.drawable.joy_no_message_msg_center);
        TextView textView1 = (TextView) v.findViewById(R.id.jd_tip_tv1);
        textView1.setVisibility(View.GONE);
        TextView textView2 = (TextView) v.findViewById(R.id.jd_tip_tv2);
        textView2.setText("页面出错，稍后再试");
        return v;
    }
}
