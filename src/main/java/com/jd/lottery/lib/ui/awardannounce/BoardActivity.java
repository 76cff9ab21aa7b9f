/*
 * Hosts the award board screen. The base class's pre-inject hook sets the layout; onCreate then
 * makes the title bar's left button close the screen and places one BoardFragment in the contents
 * container. launch starts the screen from any Context.
 */
package com.jd.lottery.lib.ui.awardannounce;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.jd.droidlib.annotation.inject.InjectView;
import com.jd.lottery.lib.R;
import com.jd.lottery.lib.ui.base.RefreshBaseActivity;
import com.weltetia.common.widget.TempTitle;
import com.weltetia.common.widget.TitleClickListener;

/**
 * 开奖榜
 */
public class BoardActivity extends RefreshBaseActivity {
    @InjectView
    private TempTitle titlebar;

    @Override
    public void onPreInject() {
        super.onPreInject();
        setContentView(R.layout.lottery_activity_board);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only the left button has behaviour; the right-click callback is empty.
        titlebar.setOnTitleClickListener(new TitleClickListener() {

            @Override
            public void onRightClicked() {
            }

            @Override
            public void onLeftClicked() {
                finish();
            }
        });

        addFragment();
    }

    private void addFragment(){
        FragmentManager fm = getSupportFragmentManager();

        FragmentTransaction ft = fm.beginTransaction();
        String fName = BoardFragment.class.getName();
        // The class name is the fragment's tag. If the manager already holds a fragment under that
        // tag, it is reattached. Otherwise a new fragment replaces whatever is in R.id.contents
        // under that tag, so repeated calls do not stack fragments.
        BoardFragment fragment =(BoardFragment) fm.findFragmentByTag(fName);
        if(fragment!=null){
            ft.attach(fragment);
        }else {
            fragment = new BoardFragment();
            ft.replace(R.id.contents, fragment, fName);
        }
        ft.commit();
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, BoardActivity.class);
        // FLAG_ACTIVITY_NEW_TASK lets callers pass an application or service context, which
        // Android would otherwise refuse for starting an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
