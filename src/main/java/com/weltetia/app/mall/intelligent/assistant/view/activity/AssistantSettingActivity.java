/*
 * Settings screen that lists configuration items supplied by a SettingPresenter. onCreate finds
 * the back view and the item container, then creates one SettingClickListener that the back view
 * and every item row share. Each onResume asks the presenter to load items; showConfigurationItems
 * then rebuilds the rows. onItemClicked takes a row's tag, records a click event and jumps through
 * the SettingNavigator, using data the presenter looks up for that tag.
 */
package com.weltetia.app.mall.intelligent.assistant.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ConfigurationItem;
import com.weltetia.app.mall.intelligent.assistant.mvp.navigator.SettingNavigator;
import com.weltetia.app.mall.intelligent.assistant.mvp.presenter.SettingPresenter;
import com.weltetia.app.mall.intelligent.assistant.mvp.view.SettingView;
import com.weltetia.app.mall.intelligent.assistant.view.listener.SettingClickListener;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public class AssistantSettingActivity extends MvpBaseActivity implements SettingView {

    private View backView;
    private LinearLayout itemContainer;
    private LayoutInflater inflater;
    private SettingClickListener clickListener;

    @Override
    protected int createLayout() {
        return R.layout.assistant_setting_page_activity;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    protected SettingPresenter newPresenter(){
        return new SettingPresenter(this);
    }

    protected SettingNavigator newNavigator(){
        return new SettingNavigator();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("JDAI_SETTINGS");
        initView();
        // bindListeners must run after initView, because it sets the listener on the backView that
        // initView finds.
        bindListeners();
    }

    private void initView(){
        inflater = LayoutInflater.from(this);
        backView = findViewById(R.id.back);
        itemContainer = (LinearLayout) findViewById(R.id.settingItemView);
    }

    private void bindListeners(){
        clickListener = new SettingClickListener(this);
        backView.setOnClickListener(clickListener);
    }

    @Override
    public boolean isRetain() {
        return false;
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        ((SettingPresenter)getPresenter()).loadConfigurationItems();
    }

    @Override
    public void closeScreen() {
        finish();
    }

    @Override
    public void showConfigurationItems(List<ConfigurationItem> items) {
        // Removes the old rows first so that a reload does not append duplicates.
        itemContainer.removeAllViews();
        View itemView = null;
        for (int i=0;i<items.size();i++){
            ConfigurationItem item = items.get(i);
            // Types are matched case-sensitively. An item whose type is empty, or neither "IMG"
            // nor "TXT", gets no row.
            if(!TextUtils.isEmpty(item.getType()) && item.getType().equals("IMG")){
                itemView = inflater.inflate(R.layout.assistant_setting_item_type_img,null);
                ((TextView)itemView.findViewById(R.id.settingItemName)).setText(item.getName());
                ((SimpleDraweeView)itemView.findViewById(R.id.sketchMap)).setImageURI(Uri.parse(item.getValue()));
            }
            if(!TextUtils.isEmpty(item.getType()) && item.getType().equals("TXT")){
                itemView = inflater.inflate(R.layout.assistant_setting_item_type_txt,null);
                ((TextView)itemView.findViewById(R.id.settingItemName)).setText(item.getName());
            }
            // The tag is the item's index in the list, not its row position. For example, for
            // types [TXT, other, IMG] the rows are tagged 0 and 2. Resetting itemView to null
            // stops a skipped item from re-adding the previous row.
            if(itemView != null){
                itemView.setTag(i);
                itemContainer.addView(itemView);
                itemView.setOnClickListener(clickListener);
                itemView = null;
            }
        }
    }

    @Override
    public void onItemClicked(int tag) {
        // The tracking event id and the jump target both come from the presenter for the same tag,
        // so both match the clicked item.
        JDMtaUtils.onClickWithPageId(this, ((SettingPresenter)getPresenter()).getEventId(tag), "", "", "", "JDAI_SETTINGS");
        ((SettingNavigator)navigator).jumpTo(this, ((SettingPresenter)getPresenter()).getClickTarget(tag));
    }

    @Override
    public void finish() {
        super.finish();
    }
}
