package com.weltetia.app.mall.more;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.util.RedDotStore;
import com.weltetia.app.mall.personel.extra.mvp.presenter.about.AboutPresenter;
import com.weltetia.app.mall.personel.extra.mvp.presenter.feedback.FeedbackPresenter;
import com.weltetia.app.mall.personel.extra.mvp.view.AboutView;
import com.weltetia.app.mall.personel.extra.mvp.view.PersonalBaseActivity;
import com.weltetia.app.mall.personel.home.config.VersionUpdateManager;
import com.weltetia.app.mall.personel.view.PersonalItemTitle;
import com.weltetia.app.mall.utils.ApplicationUpgradeHelper;
import com.weltetia.app.mall.utils.UpdateInitialization;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.FlagChangeListener;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.StringUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.utils.PackageInfoUtil;

import java.util.List;

/**
 * 关于我们Activity
 */
public class AboutActivity extends PersonalBaseActivity implements AboutView, FlagChangeListener {

    final String TAG = AboutActivity.class.getSimpleName();
    private TextView copyrightText;
    private ImageView quickMarkImage;
    VersionUpdateManager upgradeChecker;

    private ImageView shareButton;

    /**
     * Starts false; only onFlagChanged changes it, and isRetain returns it unchanged.
     */
    boolean retainFlag = false;

    /**
     * Built once per activity instance with this activity passed in, then attached to the share
     * button in init.
     */
    private View.OnClickListener shareClickListener = new AboutShareClickListener(this);

    @Override
    protected BaseNavigator createNavigator() {
        return newNavigator();
    }

    @Override
    protected AboutPresenter createPresenter() {
        return newPresenter();
    }

    @Override
    public void onFlagChanged(boolean aFlag) {
        retainFlag = aFlag;
    }

    /**
     * Supplies a FeedbackPresenter as the navigator that createNavigator hands to the base class.
     */
    protected FeedbackPresenter newNavigator() {
        return new FeedbackPresenter();
    }

    @Override
    protected int createLayout() {
        return R.layout.about_activity;
    }

    protected AboutPresenter newPresenter() {
        return new AboutPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ((AboutPresenter) getPresenter()).attachUI(this);
        init();
        getPresenter().requestHomeConfig();
        getPresenter().loadCopyRight();
        setPageId("MyJD_AboutUs");
    }

    private void init(){
        setTitleBack((ImageView) findViewById(R.id.title_back));
        copyrightText = (TextView)findViewById(R.id.product_copy_right);
        shareButton = (ImageView)findViewById(R.id.share_btn);
        quickMarkImage = (ImageView)findViewById(R.id.quick_mark_image);
        shareButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.common_share_selector));
        shareButton.setVisibility(View.VISIBLE);
        // Replaces the share button's layout params with wrap-content size, vertical centring and
        // right alignment, plus a 10 dp right margin converted to pixels.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_VERTICAL);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.setMargins(0,0, DPIUtil.dip2px(10), 0);
        shareButton.setLayoutParams(params);
        shareButton.setOnClickListener(shareClickListener);
        TextView titleView = (TextView)findViewById(R.id.titleText);
        titleView.setText(StringUtil.cutAppointedLengthText(10, R.string.pg_more_about));
        
        checkUpgradeDialog();
        TextView versionTextview = (TextView) findViewById(R.id.product_version);
        // Builds the text from the version name and code, e.g. name 5.2.0 and code 123 give "For
        // Android V5.2.0 build123".
        String aboutText = "For Android V" + PackageInfoUtil.getVersionName();
        String version =String.valueOf(PackageInfoUtil.getVersionCode());
        // A code of -1 leaves the text without the build part.
        if(version!=null&& !"-1".equals(version))
        {
            aboutText += " build" + version;
        }
        versionTextview.setText(aboutText);
        
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy and clears any dialogs held by both upgrade helpers.
        cleanUpgradeDialog();
    }

    private void bindHomeConfig(){
        List<HomeConfig> homeConfigs =  ((AboutPresenter) getPresenter()).getHomeConfigs();
        PersonalItemTitle pitUpgrade = (PersonalItemTitle) findViewById(R.id.about_check_update);
        PersonalItemTitle pitHelp = (PersonalItemTitle) findViewById(R.id.about_help);
        // A null or empty list hides both rows. Otherwise each row keeps its layout visibility
        // until a matching item sets it.
        if(homeConfigs!=null&&homeConfigs.size()>0) {
            for (HomeConfig itemConfig : homeConfigs) {
                if (itemConfig!=null) {
                    // Loads lableImage into quickMarkImage. The bundled quick-mark drawable is
                    // shown while loading, on failure and for an empty URI.
                    if ("erweima".equals(itemConfig.functionId)) {
                        JDDisplayImageOptions options = new JDDisplayImageOptions();
                        options.showImageOnFail(R.drawable.jd_app_quick_mark);
                        options.showImageOnLoading(R.drawable.jd_app_quick_mark);
                        options.showImageForEmptyUri(R.drawable.jd_app_quick_mark);
                        JDImageUtils.displayImage(itemConfig.lableImage,quickMarkImage,options,false);
                    } else if ("guanyulistitems".equals(itemConfig.functionId)) {
                        // Each child item is matched by functionId, and ids other than the two
                        // below are ignored.
                        for (HomeConfig item : itemConfig.showItem) {
                    /* 检查更新*/
                            if ("jiancegengxin".equals(item.functionId)) {
                                if (item.platList != null && item.platList.contains("android")) {
                                    pitUpgrade.setVisibility(View.VISIBLE);
                                    // newIcon
                                    long versionFromDisk = RedDotStore.getRedDotTime(item.functionId);
                                    if (item.isRedDotFlag() && item.reddotversion > versionFromDisk) {
                                        pitUpgrade.setNewIconVisibility(View.VISIBLE);
                                    } else {
                                        pitUpgrade.setNewIconVisibility(View.GONE);
                                    }
                                    // 有升级信息时，newIcon
                                    upgradeChecker = VersionUpdateManager.getInstance();
                                    // This check can only turn the badge on, so a pending update
                                    // shows it even when the red-dot check above hid it.
                                    if (upgradeChecker.isUpdateAvailable() && upgradeChecker.hasUpdateTip(this)) {
                                        pitUpgrade.setNewIconVisibility(View.VISIBLE);
                                    }
                                    pitUpgrade.setTitle(item.lableName);
                                    pitUpgrade.setMessage(item.content);
                                    // The listener gets both the row and its config item, so a
                                    // click can act on that item's data.
                                    pitUpgrade.setOnClickListener(new AboutUpdateClickListener(this, pitUpgrade, item));
                                } else {
                                    pitUpgrade.setVisibility(View.GONE);
                                }
                            }
                            /*使用帮助*/else if ("shiyongbangzhu".equals(item.functionId)) {
                                // The help row appears only when platList names "android"; a null
                                // list or one without it hides the row.
                                if (item.platList != null && item.platList.contains("android")) {
                                    pitHelp.setVisibility(View.VISIBLE);
                                    pitHelp.setTitle(item.lableName);
                                    pitHelp.setMessage(item.content);
                                    // newIcon
                                    long versionFromDisk = RedDotStore.getRedDotTime(item.functionId);
                                    if (item.isRedDotFlag() && item.reddotversion > versionFromDisk) {
                                        pitHelp.setNewIconVisibility(View.VISIBLE);
                                    } else {
                                        pitHelp.setNewIconVisibility(View.GONE);
                                    }
                                    pitHelp.setOnClickListener(new AboutItemClickListener(this, pitHelp, item));

                                } else {
                                    pitHelp.setVisibility(View.GONE);
                                }
                            }
                        }
                    }
                }
            }
        }else{
            pitUpgrade.setVisibility(View.GONE);
            pitHelp.setVisibility(View.GONE);
        }
    }

    private  void checkUpgradeDialog(){
        // Both upgrade helpers check for an upgrade dialog against this activity.
        // cleanUpgradeDialog undoes this in onDestroy.
        ApplicationUpgradeHelper.checkDialogIsShowing(this);
        UpdateInitialization.getUpdateInitializationInstance().checkDialogIsShowing(this);
    }

    private void cleanUpgradeDialog(){
        ApplicationUpgradeHelper.cleanDialog();
        UpdateInitialization.getUpdateInitializationInstance().cleanDialog();
    }

    @Override
    public void showHomeConfig() {
        bindHomeConfig();
    }

    @Override
    public void showCopyRight(String copyRight) {
        copyrightText.setText(copyRight);
    }

    /**
     * The screen has no progress indicator, so this callback and hideProgress do nothing.
     */
    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    /**
     * Returns the last value passed to onFlagChanged, or false if it was never called.
     */
    @Override
    public boolean isRetain() {
        return retainFlag;
    }
}
