/*
 * Full overlay panel of web debugging controls, inflated from shadow_layout. init binds the
 * buttons and text fields, and onClick forwards each action to the ClickCallBack set through
 * setClickCallBack, with the URL or script text where the action needs it. Most actions also hide
 * the panel; the XView, TBS info and UA buttons and the two clear buttons leave it open. When
 * Log.D is false, the UA button and the script-invoke group are hidden at creation.
 */
package com.weltetia.common.web.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import com.weltetia.app.mall.mylib.R;
import com.weltetia.corelib.utils.Log;

public class ShadowView extends RelativeLayout implements View.OnClickListener {

    private Button mBtnCopy, mBtnForceSysWebView, mBtnTokenLoad, mBtnLoad, mBtnXview, mBtnUa, mBtnReload, mBtnExit, mBtnCache;
    private Button mBtnTbsV;
    private Button mBtnClear;//清空按钮
    private Button mBtnInitLogSys;
    private EditText mEtUrl;//输入框
    private Context mContext;

    private Button mBtnJsClear;   //js手动调用相关
    private Button mBtnJsInvoke;  //js手动调用相关
    private EditText mEtJsStr;    //js手动调用相关
    private View jsInvokeVG;     //js手动调用相关，入参为 class method param1,param2,param3
    public ShadowView(Context context) {
        // All three constructors go through init, so the panel is built the same way whether it is
        // created in code or from XML.
        super(context);
        init(context);
    }

    public ShadowView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ShadowView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        // Inflating with this as root attaches the layout's views directly to this RelativeLayout,
        // so the findViewById lookups below find them.
        LayoutInflater.from(mContext).inflate(R.layout.shadow_layout, this);
        mBtnCopy = (Button) findViewById(R.id.btn_copy);
        mBtnForceSysWebView = (Button) findViewById(R.id.btn_force_sys_webview);
        mBtnCache = (Button) findViewById(R.id.btn_cache);
        mBtnTokenLoad = (Button) findViewById(R.id.btn_genTokenLoad);
        mBtnLoad = (Button) findViewById(R.id.btn_load);
        mBtnXview = (Button) findViewById(R.id.btn_xview);
        mBtnTbsV = (Button) findViewById(R.id.btn_tbs_version);
        mBtnUa = (Button) findViewById(R.id.btn_ua);
        mBtnReload = (Button) findViewById(R.id.btn_reload);
        mBtnExit = (Button) findViewById(R.id.btn_exit);
        mBtnClear = (Button) findViewById(R.id.btn_clear);
        mBtnInitLogSys = (Button) findViewById(R.id.btn_init_logsys);
        mEtUrl = (EditText) findViewById(R.id.et_url);
        jsInvokeVG = findViewById(R.id.rl_js_invoke);
        mEtJsStr = (EditText) findViewById(R.id.et_js_str);
        mBtnJsClear = (Button) findViewById(R.id.btn_clear_js);
        mBtnJsInvoke = (Button) findViewById(R.id.btn_js_invoke);
        // In non-debug mode the UA button and the script-invoke group are hidden; their listeners
        // are still registered, but hidden views receive no clicks.
        if (!Log.D) {
            mBtnUa.setVisibility(GONE);
            jsInvokeVG.setVisibility(GONE);
        }
        mBtnCopy.setOnClickListener(this);
        mBtnForceSysWebView.setOnClickListener(this);
        mBtnTokenLoad.setOnClickListener(this);
        mBtnLoad.setOnClickListener(this);
        mBtnXview.setOnClickListener(this);
        mBtnTbsV.setOnClickListener(this);
        mBtnUa.setOnClickListener(this);
        mBtnReload.setOnClickListener(this);
        mBtnExit.setOnClickListener(this);
        mBtnClear.setOnClickListener(this);
        mBtnInitLogSys.setOnClickListener(this);
        mBtnJsClear.setOnClickListener(this);
        mBtnJsInvoke.setOnClickListener(this);
        mBtnCache.setOnClickListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id. With no callback set, the forwarded action is skipped, but
        // branches that hide the panel still hide it.
        int id = v.getId();
        if (id == R.id.btn_copy) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_copy();
            }
            setVisibility(GONE);
        } else if (id == R.id.btn_force_sys_webview) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_force_sys_webview();
            }
            setVisibility(GONE);
        } else if (id == R.id.btn_cache) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_clear_forbid_cache();
            }
            setVisibility(GONE);
        } else if (id == R.id.btn_genTokenLoad) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_tokenLoad(mEtUrl.getText().toString());
            }
            setVisibility(GONE);
        } else if (id == R.id.btn_load) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_load(mEtUrl.getText().toString());
            }
            setVisibility(GONE);
        } else if (id == R.id.btn_xview) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_xview(mEtUrl.getText().toString());
            }
        } else if (id == R.id.btn_tbs_version) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_tbs_info();
            }
        } else if (id == R.id.btn_ua) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_ua();
            }
        } else if (id == R.id.btn_reload) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_reload();
            }
            setVisibility(GONE);
        } else if (id == R.id.btn_exit) {
            setVisibility(GONE);
        } else if (id == R.id.btn_clear) {
            if (mEtUrl != null) {
                mEtUrl.setText("");
            }
        } else if (id == R.id.btn_init_logsys) {
            if (mClickCallBack != null) {
                mClickCallBack.onClick_init_logsys();
            }
            setVisibility(GONE);
        } else if (id == R.id.btn_clear_js) {
            if (mEtJsStr != null) {
                mEtJsStr.setText("");
            }
        } else if (id == R.id.btn_js_invoke) {
            // The script text is passed unparsed; the receiver splits it into a class name, a
            // method name and optional comma-separated parameters.
            if (mClickCallBack != null && mEtJsStr != null) {
                mClickCallBack.onClick_js_invoke(mEtJsStr.getText().toString());
            }
            setVisibility(GONE);
        }
    }


    /**
     * Null until setClickCallBack is called; every branch of onClick that forwards an action
     * checks it first.
     */
    private ClickCallBack mClickCallBack;

    public void setClickCallBack(ClickCallBack clickCallBack) {
        mClickCallBack = clickCallBack;
    }

    /**
     * Actions the panel can request; the String arguments carry the current text of the URL field,
     * or of the script field for onClick_js_invoke.
     */
    public interface ClickCallBack {

        void onClick_copy();

        void onClick_force_sys_webview();

        void onClick_clear_forbid_cache();

        void onClick_tokenLoad(String s);

        void onClick_load(String s);

        void onClick_xview(String s);

        void onClick_tbs_info();

        void onClick_ua();

        void onClick_reload();

        void onClick_init_logsys();

        void onClick_js_invoke(String s);
    }

}
