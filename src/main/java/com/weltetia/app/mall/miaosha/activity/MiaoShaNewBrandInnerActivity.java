/*
 * Hosts a MiaoShaNewBrandInnerFragment for one brand. It resolves the brand id from the intent and
 * passes it, with an optional SourceParam, as fragment arguments. While started, it handles
 * EventBus MiaoShaEvents. MIAOSHA_NEW_BRAND_INNER_SHARE_INFO builds share data for the title bar
 * from the event's JSON, or hides the title button when the message is empty.
 * MIAOSHA_MYCONCERN_SHOW_TOAST shows the follow toast. The fragment is added in commitFragment and
 * removed in onDestroy.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaEvent;
import com.weltetia.app.mall.miaosha.fragment.MiaoShaNewBrandInnerFragment;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoShaNewBrandInnerActivity extends MiaoShaWithCommonTitleActivity {
    private FragmentManager mFragmentManager;
    private MiaoShaNewBrandInnerFragment brandFragment;
    /**
     * Stays 0 unless it is set from the "brand_id" long extra or from the "params_key" JSON.
     */
    private long brandId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_liangfan_activity);
        if(getIntent().hasExtra("brand_id")) {
            brandId = getIntent().getLongExtra("brand_id", 0);
        }

        // A brand_id inside params_key overrides the long extra, e.g. {"brand_id":"123"} gives
        // 123. Malformed JSON, or a value Long.valueOf cannot parse, is caught and leaves the
        // earlier value in place.
        if(getIntent().getExtras() != null && getIntent().getExtras().containsKey("params_key")) {
            String jumpJson = getIntent().getExtras().getString("params_key");
            try {
                JSONObjectProxy jsonObjectProxy = new JSONObjectProxy(new JSONObject(jumpJson));
                if(jsonObjectProxy.has("brand_id")) {
                    brandId = Long.valueOf(jsonObjectProxy.optString("brand_id"));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        setPageId("BrandSpecial_Main");
        initTitleBar();
        mFragmentManager = getSupportFragmentManager();
        brandFragment = new MiaoShaNewBrandInnerFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("brand_id", brandId);
        // SourceParam is forwarded only when present, so otherwise the fragment's arguments have
        // no such key at all.
        if(getIntent().hasExtra("SourceParam")){
            bundle.putString("SourceParam", getIntent().getStringExtra("SourceParam"));
        }
        brandFragment.setArguments(bundle);
        commitFragment();
        initTitleIcons(false);
    }

    public void initTitleBar() {
        String title = getIntent().getStringExtra("title");
        View titleLayout = findViewById(R.id.miaosha_liangfan_inner_title);
        TextView titleView = (TextView) titleLayout.findViewById(R.id.titleText);
        titleView.setText(TextUtils.isEmpty(title)? getString(R.string.miaosha_tab_brand) : title);
        ImageView titleBack = (ImageView) titleLayout.findViewById(R.id.title_back);
        titleBack.setOnClickListener(new NewBrandTitleBackClickListener(this));
        titleBack.setVisibility(View.VISIBLE);
    }

    /**
     * Adds the fragment only when it is not yet added. commitAllowingStateLoss tolerates a commit
     * after state has been saved.
     */
    public void commitFragment() {
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (brandFragment != null && !brandFragment.isAdded()) {
            mTransaction.replace(R.id.id_miaosha_liangfan_inner_content, brandFragment);
            mTransaction.show(brandFragment);
        }
        mTransaction.commitAllowingStateLoss();
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        if(baseEvent instanceof MiaoShaEvent) {
            switch (baseEvent.getType()) {
                case "MIAOSHA_NEW_BRAND_INNER_SHARE_INFO":
                    try {
                        // An empty message hides the title button. Otherwise, missing fields
                        // become empty strings in the ShareInfo, which is handed to a
                        // NewBrandShareRunnable through post.
                        if (!TextUtils.isEmpty(baseEvent.getMessage())) {
                            JSONObjectProxy json = new JSONObjectProxy(new JSONObject(baseEvent.getMessage()));
                            if(json != null){
                                String imageUrl = json.optString("avatar", "");
                                String content = json.optString("content", "");
                                String title = json.optString("title", "");
                                String url = json.optString("url", "");
                                ShareInfo shareInfo = new ShareInfo(url, title, content, imageUrl, "");
                                post(new NewBrandShareRunnable(this, shareInfo));
                            }
                        } else {
                            hideTitleButton();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case "MIAOSHA_MYCONCERN_SHOW_TOAST":
                    showMyConcernToast();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The isRegistered checks keep register and unregister balanced, since greenrobot EventBus
        // throws when the same subscriber registers twice.
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void initContent() {
    }

    @Override
    protected void onDestroy() {
        // Removes the fragment before the activity's own teardown, fetching the manager again if
        // it was never set.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (brandFragment != null) {
            mTransaction.remove(brandFragment);
            mTransaction.commitAllowingStateLoss();
        }
        super.onDestroy();
    }
}
