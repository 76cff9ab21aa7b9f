/*
 * Base activity for miaosha screens that share a title bar. During onCreate, subclasses build
 * their content in initContent. They then call initTitleIcons and any of addShareItem,
 * addSecretItem and addMyConcernItem before refreshTitleButtons. refreshTitleButtons turns the
 * registered entries into either one icon on the more button or a popup menu listing all of them.
 * The class also loads seckill categories over HTTP, shows a timed concern popup, and lets the
 * back key close an open menu popup before normal handling. Many fields are package-private so
 * that listener and runnable classes in this package can read and change them.
 */
package com.weltetia.app.mall.miaosha.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.model.adapter.MiaoshaCategoryAdapter;
import com.weltetia.app.mall.miaosha.model.entity.MiaoShaTitleDorpdownItemEntity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.utils.SpUtil;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public abstract class MiaoShaWithCommonTitleActivity extends MyActivity
{

    /**
     * eventId, refId and pageId are sent with the click event in gotoMyConcern.
     */
    protected String eventId;

    protected String pageId;

    protected String refId;

    protected String pageName;
    Button titleButton;
    protected Context mContext;
    /**
     * Each of these entries stays null until its add method runs. refreshTitleButtons uses only
     * the non-null ones, in the order concern, share, secret.
     */
    private MiaoShaTitleDorpdownItemEntity concernEntry;
    private MiaoShaTitleDorpdownItemEntity shareEntry;
    private MiaoShaTitleDorpdownItemEntity secretEntry;
    /**
     * Created lazily on the first showMyConcernToast and reused after that.
     */
    JDPopupWindow concernPopupWindow;
    String url;
    ShareInfo mShareInfo;
    MiaoshaCategoryAdapter titleAdapter;
    protected abstract void initContent();
    private boolean categoryMode;
    SimpleDraweeView moreIconView;
    SimpleDraweeView categoryIconView;
    private View popupContentView;
    PopupWindow menuPopupWindow;
    GridView gridView;

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // mContext is set before initContent so that subclass code can use it there.
        mContext = this;
        initContent();
    }


    /**
     * In category mode, the category icon picks one of two images from the stored
     * "miaosha_category_clicked" flag and opens categories on click. Otherwise it acts as a back
     * button with larger padding. moreIconView's tag is set to the mode here; refreshTitleButtons
     * replaces it with an entry when exactly one entry exists. Both views are used without null
     * checks, so the layout must contain them.
     */
    protected void initTitleIcons(boolean mode) {
        categoryMode = mode;
        categoryIconView = (SimpleDraweeView)findViewById(R.id.id_title_miaosha_category_iv);
        moreIconView = (SimpleDraweeView)findViewById(R.id.id_title_more_iv);
        moreIconView.setTag(categoryMode);
        if (categoryMode) {
            if (SpUtil.getBoolean("miaosha_category_clicked")) {
                categoryIconView.setImageURI(Uri.parse("res:///2130839895"));
            } else {
                categoryIconView.setImageURI(Uri.parse("res:///2130839896"));
            }
            categoryIconView.setOnClickListener(categoryClickListener);
            categoryIconView.setPadding(DPIUtil.dip2px(5),DPIUtil.dip2px(5),DPIUtil.dip2px(5),DPIUtil.dip2px(5));
        } else {
            categoryIconView.setImageURI(Uri.parse("res:///2130839868"));
            categoryIconView.setOnClickListener(categoryBackListener);
            categoryIconView.setPadding(DPIUtil.dip2px(10),DPIUtil.dip2px(10),DPIUtil.dip2px(10),DPIUtil.dip2px(10));
        }
    }

    /**
     * The eventId and pageId parameters are stored on the type 0 entry, not in this activity's
     * fields of the same names. Calling again replaces the entry, and the change shows only after
     * the next refreshTitleButtons.
     */
    protected void addShareItem(ShareInfo info,String eventId,String pageId){
        this.mShareInfo = info;
        shareEntry = new MiaoShaTitleDorpdownItemEntity(0,getString(R.string.miaosha_tittle_share),"res:///2130837945");
        shareEntry.eventId = eventId;
        shareEntry.pageId = pageId;
    }
    protected void addSecretItem(String url){
        // A null or empty url registers nothing and keeps any earlier secret entry and url.
        if(!TextUtils.isEmpty(url)) {
            this.url = url;
            secretEntry = new MiaoShaTitleDorpdownItemEntity(1, getString(R.string.miaosha_tittle_secret), "res:///2130839897");
        }
    }

    protected void addMyConcernItem(){
        concernEntry = new MiaoShaTitleDorpdownItemEntity(2,getString(R.string.miaosha_tittle_myconcern),"res:///2130839869");
    }

    protected void showMyConcernToast(){
        // The popup is built once, but every call adds a new ImageView through addRootContent. It
        // is anchored to the more icon when that icon is visible in category mode, and otherwise
        // to the category icon if that one is visible. If neither is visible, nothing is shown.
        // Exceptions are printed and otherwise ignored.
        try {
            if (concernPopupWindow == null) {
                concernPopupWindow = new JDPopupWindow(this);
                // Width and height come from the design values 268 and 184 on a 720-wide layout,
                // scaled by DPIUtil.
                concernPopupWindow.setWidth(DPIUtil.getWidthByDesignValue720(268));
                concernPopupWindow.setHeight(DPIUtil.getWidthByDesignValue720(184));
                concernPopupWindow.setBackgroundDrawable(new ColorDrawable(getResources().getColor(android.R.color.transparent)));
                concernPopupWindow.setFocusable(true);
                concernPopupWindow.setOutsideTouchable(true);
            }
            ImageView mTaost = new ImageView(this);
            mTaost.setImageResource(R.drawable.miaosha_myconcern_toast);
            mTaost.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            concernPopupWindow.addRootContent(mTaost);
            if (moreIconView!=null&&moreIconView.getVisibility() == View.VISIBLE && categoryMode) {
                concernPopupWindow.showOrClose(moreIconView, -DPIUtil.dip2px(100), DPIUtil.dip2px(8));
            } else if (categoryIconView != null && categoryIconView.getVisibility() == View.VISIBLE) {
                concernPopupWindow.showOrClose(categoryIconView,-DPIUtil.dip2px(100),DPIUtil.dip2px(8));
            }

            // Posted 3000 ms later whether or not a popup was shown.
            post(new DismissLoadingRunnable(this), 3000);

        }catch (Exception e){
            e.printStackTrace();
        }
    }

    protected void refreshTitleButtons(){
        // The list is rebuilt from the current entries on each call, so entries added since the
        // last call appear now.
        titleItems.clear();
        if(concernEntry!=null){
            titleItems.add(concernEntry);
        }
        if(shareEntry!=null){
            titleItems.add(shareEntry);
        }
        if(secretEntry!=null){
            titleItems.add(secretEntry);
        }
        // With no entries the more icon is hidden. With entries but no icon view, as happens
        // before initTitleIcons, nothing is shown.
        if(titleItems.size()==0){
            if(moreIconView != null) {
                moreIconView.setVisibility(View.GONE);
            }
            return;
        }
        if(moreIconView == null)
        {
            return;
        }
        if(titleItems.size()==1){
            // Types 0, 1 and 2 match the share, secret and concern entries created by the add
            // methods. Each branch shows its entry's icon, uses its own drawable while loading and
            // on failure, and routes clicks to entryClickListener with the entry as the view's
            // tag.
            if(titleItems.get(0).type == 0) {
                moreIconView.setVisibility(View.VISIBLE);
                JDDisplayImageOptions options=new JDDisplayImageOptions();
                options.showImageOnFail(R.drawable.miaosha_share_title_icon);
                options.showImageOnLoading(R.drawable.miaosha_share_title_icon);
                JDImageUtils.displayImage("res:///2130839876",moreIconView,options);
                moreIconView.setTag(titleItems.get(0));
                moreIconView.setOnClickListener(entryClickListener);

            }
            if(titleItems.get(0).type == 1) {
                moreIconView.setVisibility(View.VISIBLE);
                JDDisplayImageOptions options=new JDDisplayImageOptions();
                options.showImageOnFail(R.drawable.miaosha_share_title_secret);
                options.showImageOnLoading(R.drawable.miaosha_share_title_secret);
                JDImageUtils.displayImage("res:///2130839877",moreIconView,options);
                moreIconView.setTag(titleItems.get(0));
                moreIconView.setOnClickListener(entryClickListener);
            }
            if(titleItems.get(0).type == 2) {
                moreIconView.setVisibility(View.VISIBLE);
                JDDisplayImageOptions options=new JDDisplayImageOptions();
                options.showImageOnFail(R.drawable.miaosha_myconcern_title_icon);
                options.showImageOnLoading(R.drawable.miaosha_myconcern_title_icon);
                JDImageUtils.displayImage("res:///2130839868",moreIconView,options);
                moreIconView.setTag(titleItems.get(0));
                moreIconView.setOnClickListener(entryClickListener);
            }
        }else {
            moreIconView.setVisibility(View.VISIBLE);
            // With two or more entries, popupContentView is inflated fresh on each call, so
            // repeated refreshes do not add duplicate rows. The popup window is created once and
            // receives the new content each time.
            popupContentView = ImageUtil.inflate(R.layout.webview_popup_navigator,null);
            moreIconView.setOnClickListener(moreClickListener);

            final LinearLayout layout = (LinearLayout) popupContentView.findViewById(R.id.webview_popup_content);
            // The height of 1 is in pixels. With three entries the layout is item, divider, item,
            // divider, item, which gives two dividers and none after the last row.
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,1);
            for(int i = 0 ; i < titleItems.size() ; i++){
                View view = ImageUtil.inflate(R.layout.webview_navigator_item,null);
                // A failed inflate skips that entry and its divider.
                if(view == null) {
                    continue;
                }
                JDImageUtils.displayImage(titleItems.get(i).res,(ImageView)view.findViewById(R.id.webview_popup_item_icon));
                ((TextView)view.findViewById(R.id.webview_popup_item_text)).setText(titleItems.get(i).name);
                layout.addView(view);
                if(i != titleItems.size()-1){
                    ImageView line = new ImageView(this);
                    line.setBackgroundResource(R.color.webview_deliver_nav);
                    layout.addView(line, params);
                }
                view.setTag(titleItems.get(i));
                view.setOnClickListener(onItemClickListener);
            }

            if(titlePopupWindow==null){
                titlePopupWindow = new JDPopupWindow(this);
            }
            titlePopupWindow.addContent(popupContentView);
        }
    }
    /**
     * Field initializers run when the object is constructed, before onCreate, so this list exists
     * before any method above uses it.
     */
    private List<MiaoShaTitleDorpdownItemEntity> titleItems = new ArrayList<>();
    JDPopupWindow titlePopupWindow;
    Handler mHandler = new Handler(Looper.getMainLooper());

    /**
     * These listeners are created at construction with this activity. refreshTitleButtons and
     * initTitleIcons attach them to views.
     */
    View.OnClickListener moreClickListener = new DeviceIdCopyClickListener(this);
    Runnable runnable = new ClickCounterResetRunnable(this);
    private View.OnClickListener onItemClickListener = new TitlePopupToggleClickListener(this);

    /**
     * These views are null until assigned elsewhere; loadSeckillCategory null-checks progressBar
     * and emptyView before using them.
     */
    View loadingView = null;
    JDProgressBar progressBar = null;
    RelativeLayout contentLayout = null;
    View emptyView = null;
    private ColorDrawable transparentDrawable = new ColorDrawable(16777216);

    final void gotoMyConcern(){
        // Sends the click event with this activity's eventId, refId and pageId before opening the
        // concern list inside the frame.
        JDMtaUtils.onClickWithPageId(this, eventId, refId, pageId);
        Intent intent = new Intent();
        intent.setClass(this,MiaoShaMyConcernInnerActivity.class);
        startActivityInFrame(intent);
    }

    int titleIndex = 0;
    protected void hideTitleButton(){
        // Does nothing when initTitleIcons has not set moreIconView.
        if(moreIconView != null)
            moreIconView.setVisibility(View.GONE);
    }
    /**
     * Shows the progress bar and hides the empty view, then queues an asynchronous
     * "seckillCategory" request to the portal host. CategoryRequestListener receives the response.
     */
    final void loadSeckillCategory() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }

        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setEffect(0);
        httpSetting.setFunctionId("seckillCategory");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.setListener(new CategoryRequestListener(this));
        getHttpGroupaAsynPool().add(httpSetting);
    }

    final void postTitleAction() {
        post(new CategoryLoadingUpdater(this));
    }

    View.OnClickListener entryClickListener = new DropdownItemClickListener(this);

    private View.OnClickListener categoryClickListener = new CategoryButtonClickListener(this);

    View.OnClickListener backClickListener = new FirstActionClickListener(this);

    private View.OnClickListener categoryBackListener = new SecondActionClickListener(this);

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the menu popup is showing, the back key only closes the popup and is consumed,
        // even when dismiss throws. Otherwise it falls through to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (menuPopupWindow != null && menuPopupWindow.isShowing()) {
                try {
                    menuPopupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }
}
