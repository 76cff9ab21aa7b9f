/*
 * Base activity for the lottery screens. onCreate pushes the class's simple name onto the
 * ActivityPathUtil stack and locks the screen to portrait, finish pops that entry, and onNewIntent
 * pushes the name again. While an activity is resumed, its NetWorkFloatLayerUtils is registered as
 * the shared current instance and refreshed, and onPause clears that registration. The static
 * checkLotteryNetwork therefore refreshes only the network layer of the activity that is currently
 * resumed.
 */
package com.jd.lottery.lib.ui.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.jd.droidlib.activity.support.FragmentActivity;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.tools.maidian.MaiDian;
import com.jd.lottery.lib.tools.utils.ActivityPathUtil;
import com.jd.lottery.lib.tools.utils.NetworkUtil;
import com.jd.lottery.lib.tools.utils.ToastUtil;
import com.weltetia.common.utils.NetWorkFloatLayerUtils;
import com.weltetia.common.utils.PageResumeStat;

public class BaseActivity extends FragmentActivity {

    /**
     * Created lazily on the first resume and reused on later resumes, so each activity holds one
     * instance.
     */
    private NetWorkFloatLayerUtils mNetWorkFloatLayerUtils;

    @Override
    protected void onResume() {
		super.onResume();
		
		// A NoSuchMethodError from these calls shows a short toast about low internal storage, and
		// any other Throwable is swallowed, so no failure in tracking or in the network layer
		// leaves onResume.
		try {
			MaiDian.sendPagePv(this, "");
			PageResumeStat.onResume(this);
			//判断网络状态
			if (mNetWorkFloatLayerUtils == null) {
				mNetWorkFloatLayerUtils = new NetWorkFloatLayerUtils(this);
			}
			NetWorkFloatLayerUtils.setCurrent(mNetWorkFloatLayerUtils);
			mNetWorkFloatLayerUtils.refresh();
		} catch (NoSuchMethodError e) {
			ToastUtil.shortToast(this, "手机内部存储空间不足，请尝试清理后再使用此功能");
		} catch (Throwable e) {
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		NetWorkFloatLayerUtils.setCurrent(null);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityPathUtil.getInstance().push(this.getClass().getSimpleName());
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		//无网络状态框
		if (!NetworkUtil.isNetworkAvailable(this)) {
			ToastUtil.shortToast(this.getApplicationContext(),R.string.lottery_no_network);
		}
	}
	@Override
	public void finish() {
		ActivityPathUtil.getInstance().pop();
		super.finish();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		ActivityPathUtil.getInstance().push(this.getClass().getSimpleName());
	}

    /**
     * 主动检查京东彩票e彩网络环境
     *
     */
    public static void checkLotteryNetwork(){
        NetWorkFloatLayerUtils networkUtils = NetWorkFloatLayerUtils.getCurrent();
        // Does nothing when NetWorkFloatLayerUtils.getCurrent() yields null.
        if (networkUtils != null) {
            networkUtils.refresh();
        }
    }
}
