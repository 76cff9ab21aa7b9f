/*
 * Hosts the safe-mode fix screen. onCreate binds the views and routes clicks on the fix button and
 * the exit text to this activity. The first onResume starts FixActivityInitTask on a background
 * thread. Clicks are forwarded to handler once it is set. The back key is refused with a toast
 * while the handler is fixing; otherwise the activity finishes and the process is killed shortly
 * after.
 */
package com.weltetia.app.mall.safemode;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;

/**
 * 安全模式的交互界面
 */
public class SafeModeFixActivity extends Activity implements View.OnClickListener {
    /**
     * Passed to handler.handleFix on each fix-button click.
     */
    String apkPath;
    TextView stateText, infoText, exitText;
    Button fixButton;
    ImageView exitArrow, joyImage;
    /**
     * Every click and back-press path checks this for null first; while it is null, clicks do
     * nothing and back behaves normally.
     */
    SafeModeHandler handler;
    private boolean isFirst = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.safemode_fix_activity);

        //初始化UI参数
        stateText = (TextView) this.findViewById(R.id.tvState);
        infoText = (TextView) this.findViewById(R.id.tvInfo);
        exitText = (TextView) this.findViewById(R.id.tvExit);
        fixButton = (Button) this.findViewById(R.id.btnFix);
        joyImage = (ImageView) this.findViewById(R.id.ivJoy);
        exitArrow = (ImageView) this.findViewById(R.id.ivExitArrow);

        fixButton.setOnClickListener(this);
        exitText.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // isFirst keeps later resumes, such as returning from another screen, from starting the
        // init thread again.
        if (isFirst) {
            //多次打开OUI界面，开启一次处理线程
            new Thread(new FixActivityInitTask(this)).start();
        }
        isFirst = false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnFix:
                if (handler != null)
                    handler.handleFix(apkPath);
                break;
            case R.id.tvExit:
                if (handler != null)
                    handler.exit();
                break;

        }

    }

    @Override
    public void onBackPressed() {
        if (handler != null && handler.fixing) {
            Toast.makeText(this, getString(R.string.safemode_state_fixing), Toast.LENGTH_SHORT).show();
        } else {
            super.onBackPressed();
            SafeModeFileUtil.killProcessDelayed();
        }
    }
}
