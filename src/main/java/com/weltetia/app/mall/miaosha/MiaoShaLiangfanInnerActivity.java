/*
 * Hosts one MiaoShaLiangfanFragment under a title bar. onCreate reads brandId and page_id from the
 * launching intent, builds the fragment's argument bundle with a fixed functionId and page ids,
 * and attaches it through showFragment. Between onStart and onStop the activity is registered on
 * the default EventBus. In that window, onEventMainThread turns a LiangfanEvent's JSON into share
 * info or hides the more icon. onDestroy removes the fragment before the superclass teardown.
 */
package com.weltetia.app.mall.miaosha;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanEvent;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoShaLiangfanInnerActivity extends MiaoShaWithCommonTitleActivity {

    /**
     * Brand id from the intent, -1 when the extra is absent; it is forwarded unchanged into the
     * fragment's arguments.
     */
    private int brandId;




    private MiaoShaLiangfanFragment liangfanFragment;
    private FragmentManager mFragmentManager;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.miaosha_liangfan_activity);

        brandId = getIntent().getIntExtra("brandId", -1);
        page_id = getIntent().getStringExtra("page_id");

        initTitleBar();
        mFragmentManager = getSupportFragmentManager();

        // Arguments must be set before showFragment adds the fragment; the bundle's page_id is a
        // fixed value, not the one read from the intent above.
        liangfanFragment = new MiaoShaLiangfanFragment();
        Bundle bundle = new Bundle();
        bundle.putString("functionId","seckillDiscountBrand");
        bundle.putInt("brandId",brandId);
        bundle.putInt("pageId", 2);
        bundle.putString("page_id", "DiscountGroup_Special");
        liangfanFragment.setArguments(bundle);
        showFragment();
        // The more icon starts hidden; the share event below decides whether it stays so.
        setMoreIconVisible(false);
    }

    public void initTitleBar(){
        String title = getIntent().getStringExtra("title");
        View view = findViewById(R.id.miaosha_liangfan_inner_title);
        ((TextView) view.findViewById(R.id.titleText)).setText(TextUtils.isEmpty(title) ? this.getString(R.string.miaosha_tab_liangfan) : title);
        ImageView back = (ImageView) view.findViewById(R.id.title_back);
        back.setOnClickListener(new BackClickListener(this));
        back.setVisibility(View.VISIBLE);
    }


    public void showFragment(){
        if(mFragmentManager != null){
            FragmentTransaction tran = mFragmentManager.beginTransaction();
            // The isAdded check prevents a second replace when showFragment runs again for an
            // attached fragment; the transaction is still committed, empty in that case.
            if(liangfanFragment != null && !liangfanFragment.isAdded()){
                tran.replace(R.id.id_miaosha_liangfan_inner_content, liangfanFragment);
                tran.show(liangfanFragment);
            }
            // commitAllowingStateLoss lets the commit go through even after the activity state has
            // been saved, at the cost of losing the transaction if the activity is later restored.
            tran.commitAllowingStateLoss();
        }
    }

    /**
     * 处理秒杀事件及量贩分享信息事件
     * @param event
     */
    public void onEventMainThread(BaseEvent event) {
        // Only type "20" of a MiaoShaEvent is acted on; the LiangfanEvent check below runs
        // independently of this one.
        if (event instanceof MiaoShaEvent) {
            switch (event.getType()) {
                case "20":
                    showConcernToast();
                    break;
            }
        }
        if(event instanceof LiangfanEvent){
            switch (event.getType()){
                case "LIANGFAN.EVENT.LIANGFAN.INFO":
                    try {
                        // Malformed message text throws JSONException, which is printed, and the
                        // event is otherwise ignored, leaving the more icon as it was.
                        JSONObjectProxy root = new JSONObjectProxy(new JSONObject(event.getMessage()));
                        if(root != null){
                            // isShare equal to 1 with a share object posts the share info; any
                            // other isShare value, including a missing key (optInt gives 0), hides
                            // the more icon; isShare 1 without a share object changes nothing.
                            if(1 == root.optInt("isShare")){
                                JSONObject data = root.optJSONObject("share");
                                if(data != null){
                                    String avatar = data.optString("avatar", "");
                                    String content = data.optString("content", "");
                                    String title = data.optString("title", "");
                                    String url = data.optString("url", "");
                                    // Missing share fields become empty strings, and the last
                                    // constructor argument is always empty.
                                    ShareInfo shareInfo = new ShareInfo(url, title, content, avatar, "");
                                    //设置分享信息
                                    post(new ShareRunnable(this, shareInfo));
                                }
                            }else{
                                hideMoreIcon();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    break;
            }
        }
    }
    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so events are delivered only while the activity
        // is started.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    void initViews(){
        // Fills the inherited tracking fields with fixed values and this class's simple name.
        mtaEventParam = "DiscountGroup_Special";
        mtaPageId = "DiscountSpecial_MyFollow";
        mtaEventId = MiaoShaLiangfanInnerActivity.class.getSimpleName();
    }

    @Override
    protected void onDestroy() {
        // Reacquires the manager if onCreate never assigned it, so the removal transaction can
        // still be built.
        if(mFragmentManager == null){
            mFragmentManager =  getSupportFragmentManager();
        }
        FragmentTransaction tran = mFragmentManager.beginTransaction();
        if(liangfanFragment != null){
            tran.remove(liangfanFragment);
            // The state-loss variant is used because the state may already be saved at this point
            // in the lifecycle.
            tran.commitAllowingStateLoss();
        }
        super.onDestroy();
    }
}
