/*
 * Hosts a MiaoShaLiangfanFragment for one brand under a common title bar, passing it the brand id
 * and fixed request settings as arguments. While started, it listens on EventBus. A LiangfanEvent
 * of type LIANGFAN.EVENT.LIANGFAN.INFO carries the page's JSON, which either yields share data for
 * the title bar or hides the title button. A MiaoShaEvent can ask for the follow toast. The
 * fragment is added once through commitFragment and removed again in onDestroy.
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
import com.weltetia.app.mall.miaosha.fragment.MiaoShaLiangfanFragment;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoShaLiangfanInnerActivity extends MiaoShaWithCommonTitleActivity {

    private FragmentManager mFragmentManager;
    private MiaoShaLiangfanFragment liangfanFragment;
    /**
     * Brand id from the "brandId" extra, or -1 when absent. It is forwarded unchanged to the
     * fragment.
     */
    private int brandId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_liangfan_activity);
        brandId = getIntent().getIntExtra("brandId", -1);
        // Replaces the inherited page_id with the caller's value, which is null when the extra is
        // missing.
        page_id = getIntent().getStringExtra("page_id");
        initTitleBar();
        mFragmentManager = getSupportFragmentManager();
        liangfanFragment = new MiaoShaLiangfanFragment();
        Bundle bundle = new Bundle();
        // The fragment receives the request function id, the brand id, a numeric pageId of 2 and a
        // fixed page_id string. These are separate from the activity's own page_id set above.
        bundle.putString("functionId", "seckillDiscountBrand");
        bundle.putInt("brandId", brandId);
        bundle.putInt("pageId", 2);
        bundle.putString("page_id", "DiscountGroup_Special");
        liangfanFragment.setArguments(bundle);
        commitFragment();
        initTitleIcons(false);
    }

    public void initTitleBar() {
        String title = getIntent().getStringExtra("title");
        View titleLayout = findViewById(R.id.miaosha_liangfan_inner_title);
        TextView titleView = (TextView) titleLayout.findViewById(R.id.titleText);
        titleView.setText(TextUtils.isEmpty(title) ? getString(R.string.miaosha_tab_liangfan) : title);
        ImageView titleBack = (ImageView) titleLayout.findViewById(R.id.title_back);
        titleBack.setOnClickListener(new LiangfanTitleBackClickListener(this));
        titleBack.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the fragment into the content container only if it is not already added.
     * commitAllowingStateLoss avoids the exception a plain commit throws after state has been
     * saved.
     */
    public void commitFragment() {
        if (mFragmentManager == null) {
            return;
        }
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (liangfanFragment != null && !liangfanFragment.isAdded()) {
            mTransaction.replace(R.id.id_miaosha_liangfan_inner_content, liangfanFragment);
            mTransaction.show(liangfanFragment);
        }
        mTransaction.commitAllowingStateLoss();
    }

    public void onEventMainThread(BaseEvent baseEvent) {
        if (baseEvent instanceof MiaoShaEvent) {
            switch (baseEvent.getType()) {
                case "MIAOSHA_MYCONCERN_SHOW_TOAST":
                    showMyConcernToast();
                    break;
                default:
                    break;
            }
        }
        if (baseEvent instanceof LiangfanEvent) {
            switch (baseEvent.getType()) {
                case "LIANGFAN.EVENT.LIANGFAN.INFO": //设置分享数据
                    try {
                        JSONObjectProxy json = new JSONObjectProxy(new JSONObject(baseEvent.getMessage()));
                        if (json != null) {
                            // Only isShare equal to 1 leads to sharing. Any other value, including
                            // a missing key read as 0, hides the title button. With isShare 1 but
                            // no share object, nothing changes.
                            int isShare = json.optInt("isShare");
                            if (isShare == 1) {
                                JSONObject shareJson = json.optJSONObject("share");
                                if (shareJson != null) {
                                    // Missing share fields default to empty strings. The ShareInfo
                                    // goes to a LiangfanShareRunnable through the inherited post
                                    // method.
                                    String imageUrl = shareJson.optString("avatar", "");
                                    String content = shareJson.optString("content", "");
                                    String title = shareJson.optString("title", "");
                                    String url = shareJson.optString("url", "");
                                    ShareInfo shareInfo = new ShareInfo(url, title, content, imageUrl, "");
                                    post(new LiangfanShareRunnable(this, shareInfo));
                                }
                            } else {
                                hideTitleButton();
                            }
                        }
                    } catch (JSONException e) {
                        // Malformed message JSON is printed and otherwise ignored.
                        e.printStackTrace();
                    }
                    break;
                default:
                    break;
            }
        }

    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initContent() {
        // Fills the inherited eventId, pageId and refId fields with this screen's fixed values.
        eventId = "DiscountGroup_Special";
        pageId = "DiscountSpecial_MyFollow";
        refId = MiaoShaLiangfanInnerActivity.class.getSimpleName();
    }

    @Override
    protected void onDestroy() {
        // The manager is fetched again if it was never set, so the fragment is still removed
        // before super.onDestroy.
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        if (liangfanFragment != null) {
            mTransaction.remove(liangfanFragment);
            mTransaction.commitAllowingStateLoss();
        }
        super.onDestroy();
    }
}
