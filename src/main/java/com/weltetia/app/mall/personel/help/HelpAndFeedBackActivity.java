/*
 * Shows the help-and-feedback screen. onCreate inflates the layout, binds views with ButterKnife,
 * sets up the title bar and starts loadHelpItems on the async HTTP pool. FeedbackListListener
 * reports back through showLoading, showErrorDialog and showEmpty. The helpers that change the UI
 * go through runOnUiThread, so the network listener can call them from its own thread.
 */
package com.weltetia.app.mall.personel.help;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.more.FeedbackActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import java.util.ArrayList;

public class HelpAndFeedBackActivity extends MyActivity {
    // TAG
    static final String TAG = HelpAndFeedBackActivity.class.getSimpleName();
    ListView listView;
    // View
    @Bind(R.id.loadingBar)
    View loadingBar;
    // 存储接口返回数据
    ArrayList<HelpItem> helpItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.personal_help_and_feedback);
        // Must come after setContentView so the bound views exist; it fills loadingBar, which
        // LoadingBarRunnable later uses.
        ButterKnife.bind(this);
        initViews();
        // Runs after initViews so listView and the title are ready before any reply arrives.
        loadHelpItems();
    }

    private void initViews() {
        // Title Text
        TextView titleText = (TextView) findViewById(R.id.titleText);
        titleText.setText(R.string.personal_help_and_feedback);

        // Title BackBtn Event Register
        ImageView titleBack = (ImageView) findViewById(R.id.title_back);
        setTitleBack(titleBack);

        listView = (ListView) findViewById(R.id.listView);
    }

    /**
     * Posts to the UI thread; loadingBar must already be bound when the runnable runs.
     */
    final void showLoading(boolean show) {
        runOnUiThread(new LoadingBarRunnable(this, show));
    }

    final void showErrorDialog() {
        runOnUiThread(new PoorNetworkDialogRunnable(this));
    }

    final void loadHelpItems() {

        // The loading bar is shown first, and both listener callbacks hide it again.
        showLoading(true);

        HttpSetting httpSetting = new HttpSetting();
        String host = HostConfig.getInstance().getHost("personal_home_host");
        httpSetting.setHost(host);
        httpSetting.setFunctionId("newFeedBack");

        httpSetting.setEffect(0);
        httpSetting.setLocalFileCache(true);

        httpSetting.setListener(new FeedbackListListener(this));
        // Each call, including each retry from the error dialog, queues a fresh request with a new
        // listener.
        getHttpGroupaAsynPool().add(httpSetting);

    }

    /**
     * The body is empty, so an empty or failed reply leaves the list unchanged with the loading
     * bar hidden.
     */
    final void showEmpty() {

    }

    final void showLoadFailure() {
        // HelpAdapterSetter does its adapter work on the UI thread.
        runOnUiThread(new HelpAdapterSetter(this));
    }

    /**
     * ButterKnife's click listener reaches this method; it opens FeedbackActivity and then passes
     * the HelpAndFeedBack_FeedBack tag to onClickEvent.
     */
    @OnClick(R.id.iWantToFeedBack)
    public void feebBack() {
        // 底图，我想反馈按钮
        Intent intent = new Intent(this, FeedbackActivity.class);
        startActivity(intent);

        onClickEvent("HelpAndFeedBack_FeedBack");
    }

}
