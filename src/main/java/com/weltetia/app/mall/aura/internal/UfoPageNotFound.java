/*
 * Error screen shown when a plugin page cannot be opened. onCreate picks the scene from free
 * data-disk space, reports it as a tracking event and lets init fill the layout. The refresh
 * button then restarts the app after a load failure or opens the application settings list when
 * storage is low. The title bar's secondary action closes the page.
 */
package com.weltetia.app.mall.aura.internal;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.utils.FileUtils;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 插件加载异常提示， 有三种场景.
 */
public class UfoPageNotFound extends MyActivity implements View.OnClickListener {
    // 0:ufo，1:插件加载失败, 2:磁盘空间不足
    int type = 0;
    private TempTitle titleBar;
    private ImageView ufoImage;
    private TextView ufoText1;
    private TextView ufoText2;
    private TextView ufoText3;
    private Button refreshButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ufo_page_not_found);
        // A getDataDiskFreeSize(true) result of 2 or less selects scene 2, and anything larger
        // selects scene 1. Scene 0 is never chosen here, so its layout branch is reached only if
        // type is set elsewhere.
        if (FileUtils.getDataDiskFreeSize(true) <= 2) {
            type = 2;
        } else {
            type = 1;
        }
        // The scene number is sent as the event value, so the two outcomes are reported
        // separately.
        JDMtaUtils.sendCommonData(
                UfoPageNotFound.this, "ufo_page_not_found", String.valueOf(type), "onCreate",
                UfoPageNotFound.this, "", getClass(), "");
        // init must run after setContentView, because it looks up each view in the layout just
        // inflated.
        init();
    }

    private void init() {
        titleBar = (TempTitle) findViewById(R.id.titlebar);
        ufoImage = (ImageView) findViewById(R.id.ufo_image);
        ufoText1 = (TextView) findViewById(R.id.ufo_text1);
        ufoText2 = (TextView) findViewById(R.id.ufo_text2);
        ufoText3 = (TextView) findViewById(R.id.ufo_text3);
        refreshButton = (Button) findViewById(R.id.ufo_refresh);
        // Each case sets the image and text and decides whether the button and the extra lines
        // show. Scene 0 hides the button, and onClick acts only for scenes 1 and 2.
        switch (type) {
            case 0:
                ufoImage.setBackgroundResource(R.drawable.ufo_page_not_found);
                ufoText1.setText(R.string.error_string);
                ufoText2.setText(R.string.ufo_page_text_error1);
                ufoText3.setText(R.string.ufo_page_text_error3);
                ufoText3.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.GONE);
                break;
            case 1:
                ufoImage.setBackgroundResource(R.drawable.aura_load_failed);
                ufoText1.setText(R.string.ufo_page_text_load_fail);
                refreshButton.setText(R.string.ufo_page_text_restart);
                ufoText2.setVisibility(View.GONE);
                ufoText3.setVisibility(View.GONE);
                refreshButton.setVisibility(View.VISIBLE);
                break;
            case 2:
                ufoImage.setBackgroundResource(R.drawable.aura_error);
                ufoText1.setText(R.string.error_string);
                ufoText2.setText(R.string.ufo_page_text_error1);
                ufoText3.setText(R.string.ufo_page_text_error2);
                refreshButton.setText(R.string.ufo_page_text_clean);
                ufoText3.setVisibility(View.VISIBLE);
                refreshButton.setVisibility(View.VISIBLE);
                break;
        }
        // Only the title view is null-checked, so a layout without it still opens; the other
        // lookups assume their views exist.
        if (null != titleBar) {
            titleBar.setListener(new UfoTitleListener(this));
        }
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ufo_refresh:
                if (type == 1) {
                    // 重启
                    JDMtaUtils.sendCommonData(
                            UfoPageNotFound.this, "ufo_page_reload", "", "",
                            UfoPageNotFound.this, "", getClass(), "");
                    finish();
                    BaseFrameUtil.getInstance().restartApp(getThisActivity());
                } else if (type == 2) {
                    // 去清理
                    JDMtaUtils.sendCommonData(
                            UfoPageNotFound.this, "ufo_page_clean", "", "",
                            UfoPageNotFound.this, "", getClass(), "");
                    // Opens the system list of installed applications, where space can be freed.
                    // The page finishes right after, so returning from settings does not show it
                    // again.
                    startActivity(new Intent(
                            Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS));
                    finish();
                }
                break;
        }
    }
}
