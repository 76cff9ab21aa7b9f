/*
 * Shows GoodStuffFragment inside the activity_goodstuff layout, passing on the launching intent's
 * extras plus an isFromActivity flag set to true. getArgs and getNavParams expose those extras and
 * the jump-history controller looked up for them, and onStop reports the page stop to
 * GoodStuffStatistics.
 */
package com.weltetia.app.mall.goodstuff.view.activity;

import android.os.Bundle;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.common.utils.JumpControllerRegistry;
import com.weltetia.app.mall.faxianV2.common.utils.JumpHistoryController;
import com.weltetia.app.mall.faxianV2.common.utils.RouteParams;
import com.weltetia.app.mall.goodstuff.model.utils.GoodStuffStatistics;
import com.weltetia.app.mall.goodstuff.view.fragment.GoodStuffFragment;
import com.weltetia.common.BaseActivity;

public class GoodStuffActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setUseBasePV(false);
        setContentView(R.layout.activity_goodstuff);
        this.findViewById(R.id.title_back).setOnClickListener(new TitleBackListener(GoodStuffActivity.this));// 返回

        GoodStuffFragment fragment = new GoodStuffFragment();
        Bundle bundle = getIntent().getExtras();
        // A launch without extras yields null here, so a fresh Bundle is used and the putBoolean
        // below still has a target.
        if (bundle == null) {
            bundle = new Bundle();
        }
        bundle.putBoolean("isFromActivity", true);
        fragment.setArguments(bundle);

        // replace rather than add, so when onCreate runs again the new fragment takes the
        // container's place instead of stacking on the old one.
        getSupportFragmentManager().beginTransaction().replace(R.id.goodstuff_fragment_content, fragment).commit();
    }


    /** The jump history of this page, kept by the route's HistoryHashCode. */
    public JumpHistoryController getNavParams() {
        // Goes through getArgs, so a launch without extras still builds RouteParams with a
        // non-null bundle.
        return JumpControllerRegistry.getController(new RouteParams(GoodStuffActivity.class, getArgs()));
    }

    /** The extras the page was opened with. */
    public Bundle getArgs() {
        Bundle args = getIntent().getExtras();
        // The empty Bundle is created on each call and not stored, so anything put into it is lost
        // on the next call.
        return args == null ? new Bundle() : args;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Runs after super.onStop, once per stop, so a page that is stopped and resumed several
        // times reports several stops.
        GoodStuffStatistics.pageStop(this.getThisActivity());
    }

}
