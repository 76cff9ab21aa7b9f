/*
 * Shows a list of image URLs as swipeable full-screen pages and lets the user save the current
 * page's image to external storage. onCreate reads the intent extras, picks one of two layouts by
 * imageShowStyle, and hands the URL list to ImagePagerAdapter, which builds one ImageFragment per
 * page. Each fragment loads its image and records the disk cache file path in the activity's
 * loadedPages under its page index; the save button and updateSaveButton read that map for the
 * current page. When isFromPD brings a non-empty 3D list, a Rotate3dImageUtil occupies an extra
 * page 0 and is registered only while that page is shown. The static fields imageShowStyle and url
 * are written by onCreate and read by the static fragment class.
 */
package com.weltetia.app.mall.utils.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher.ViewFactory;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.NightModeUtil;
import com.weltetia.common.utils.Rotate3dImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.utils.cache.GlobalImageCache;
import com.weltetia.app.util.image.assist.JDFailReason;
import com.weltetia.app.util.image.listener.JDSimpleImageLoadingListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class ImageActivity extends MyActivity {

    private static final String TAG = "ImageActivity";
    /**
     * Set from the "isFromPD" extra; it hides the save button, allows the optional 3D first page,
     * makes fragments request ARGB_8888 bitmaps and selects the product detail tracking call in
     * closeWithTracking.
     */
    private boolean isFromPD=false;
    /**
     * Start page from the "position" extra (0 when absent); it is passed to setCurrentItem and
     * also seeds the initial page indicator text.
     */
    private int position;
    ViewPager mViewPager;
    /**
     * Non-null only when isFromPD is set and a non-empty 3D URL list was passed; its presence adds
     * one page to the count and shifts every list index by one.
     */
    private Rotate3dImageUtil rotate3dUtil;
    View indicatorView;
    TextView pageNumText;
    int pendingPage;
    /**
     * Maps pager position to the disk cache path of an image that finished loading; an entry is
     * removed when that page reloads, and the map is nulled in onDestroy, so each reader checks
     * for null first.
     */
    SparseArrayCompat<String> loadedPages;
    private ImagePagerAdapter pagerAdapter;
    private RelativeLayout titleLayout;
    private ImageButton saveButton, finishButton;
    int clickTimes;
    private long mStartTime;
    boolean isFromEvaDetail=false;
    /**
     * Both flags default to true; onCreate can clear them from the extras, or force both off in
     * the 102 style when opened from the evaluation detail.
     */
    private boolean showFinish = true;
    private boolean showDownload = true;

    /**
     * Static so the static nested ImageFragment can read it without an activity reference; each
     * onCreate with extras overwrites it and url, while a start without extras keeps the values
     * from the previous instance.
     */
    private static int imageShowStyle = 101;//样式101为默认样式，102为新样式
    private static String url = "";

    private int lastScrollPage= -1;// 记录最后滑动页面

    @Override
    protected void onResume() {
        // Re-registers the 3D view on resume, but ImagePagerAdapter.register only does so when the
        // pager is on page 0, which pairs with the unRegister in onPause.
        super.onResume();
        NightModeUtil.setNightModeAlpha(this);

        if (rotate3dUtil != null && pagerAdapter != null) {
            pagerAdapter.register();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Unregisters the 3D view whenever the activity leaves the foreground, whichever page is
        // shown.
        if (rotate3dUtil != null) {
            rotate3dUtil.unRegister();
        }
    }


    /**
     * Order matters here: extras are read first because imageShowStyle picks the layout, the 3D
     * util must exist before the adapter is built because getCount and getRealPosition depend on
     * it, and the pager must have its adapter before setCurrentItem and updateSaveButton run.
     */
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> list = null;
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            showFinish = extras.getBoolean("isShowFinish", true);
            showDownload = extras.getBoolean("isShowDownLoad", true);
            position = extras.getInt("position");
            clickTimes=extras.getInt("clickTimes", -1);
            isFromPD = extras.getBoolean("isFromPD", false);
            isFromEvaDetail = extras.getBoolean("isFromEvaDetail", false);
            imageShowStyle = extras.getInt("image_show_style", 101);
            url = extras.getString("url");
            // mStartTime is set only when extras exist; logLaunchTime measures elapsed time from
            // it.
            mStartTime = System.currentTimeMillis();
        }
        if(imageShowStyle == 102){
            setContentView(R.layout.coo_image_pager_activity);
            titleLayout = (RelativeLayout) findViewById(R.id.titleRoot);
            // In the new style, opening from the evaluation detail overrides the two extras and
            // hides both buttons, so an image tap goes through closeWithTracking instead of
            // toggling the bars.
            if((isFromEvaDetail)){
                showDownload=false;
                showFinish=false;
                titleLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
            }
        }else
            setContentView(R.layout.image_pager_activity);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        isUseBasePV=false;
        if (extras != null) {
            list = extras.getStringArrayList("image_show_list_url");
        }
        // With more than nine images, the global bitmap cache is asked to cleanMost before any
        // page starts loading.
        if (list != null && list.size() > 9) {
            GlobalImageCache.getLruBitmapCache().cleanMost();
        }

        if(isFromPD){

            List<String> originlist =null;
            if (extras != null) {
                originlist = extras.getStringArrayList("image_3d_show_list_url");
            }
            // A null or empty 3D list leaves rotate3dUtil null, so the pager then holds only the
            // plain image pages.
            if (originlist != null && !originlist.isEmpty()) {
                rotate3dUtil = Rotate3dImageUtil.create(ImageActivity.this);
                rotate3dUtil.setOnlyImage(originlist);
            }
        }
        // Created before the adapter because fragments write into it as soon as their images
        // finish loading.
        loadedPages = new SparseArrayCompat<String>();
        indicatorView = findViewById(R.id.indicator);
        TextSwitcher switcher = (TextSwitcher) indicatorView.findViewById(R.id.page_index);
        pageNumText = (TextView) indicatorView.findViewById(R.id.page_num);
        // The two styles differ only in how the TextSwitcher builds its page number TextViews and
        // in the size and color of pageNumText.
        if(imageShowStyle == 102) {
            switcher.setFactory(new ViewFactory() {

                // TextSwitcher calls makeView to get each of its child TextViews; in this branch
                // imageShowStyle is 102, so the view fills its parent, is centered and shows one
                // line with an ellipsis at the end.
                public View makeView() {
                    TextView t = new TextView(ImageActivity.this);
                    if(imageShowStyle == 102){//新样式
                        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.FILL_PARENT,
                                FrameLayout.LayoutParams.FILL_PARENT);
                        t.setId(R.id.pageIndexText);
                        t.setLayoutParams(lp);
                        t.setGravity(Gravity.CENTER);
                        t.setEllipsize(TextUtils.TruncateAt.END);
                        t.setSingleLine();
                        return t;
                    }else {//老样式101
                        t.setTextSize(12);
                        t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

                        final View viewToAdd = findViewById(R.id.page_bar);

                        // Posted so it runs after layout, when page_bar has a measured height;
                        // pageNumText is then given that height and centered so it lines up with
                        // the switcher text.
                        viewToAdd.post(new Runnable() {

                            @Override
                            public void run() {
                                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                        FrameLayout.LayoutParams.WRAP_CONTENT, viewToAdd.getHeight());
                                lp.gravity = Gravity.CENTER;
                                pageNumText.setLayoutParams(lp);
                            }
                        });
                        return t;
                    }
                }
            });
            if((isFromEvaDetail)){
                pageNumText.setTextColor(this.getResources().getColor(R.color.white));
            }else
                pageNumText.setTextColor(this.getResources().getColor(R.color.product_detail_image_page_textcolor));
        }else {
            // If either dimension lookup throws, the current size falls back to 16 and the count
            // size keeps the value it had: 12 when the first lookup failed, or the loaded value
            // when only the second one failed.
            float currentTextSizeDp = 16,countTextSizeDp = 12;
            try
            {
                currentTextSizeDp = getResources().getDimension(R.dimen.product_detail_image_current_page_textsize);
                countTextSizeDp = getResources().getDimension(R.dimen.product_detail_image_count_page_textsize);
            }
            catch(Resources.NotFoundException e)
            {
                currentTextSizeDp = 16;
            }
            final float currentTextSize = currentTextSizeDp;
            switcher.setFactory(new ViewFactory() {

                public View makeView() {
                    TextView t = new TextView(ImageActivity.this);
                    t.setTextSize(currentTextSize);
                    t.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);

                    final View viewToAdd = findViewById(R.id.page_bar);

                    viewToAdd.post(new Runnable() {

                        @Override
                        public void run() {
                            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                                    FrameLayout.LayoutParams.WRAP_CONTENT, viewToAdd.getHeight());
                            lp.gravity = Gravity.CENTER;
                            pageNumText.setLayoutParams(lp);
                        }
                    });
                    return t;
                }

            });
            pageNumText.setTextSize(countTextSizeDp);
            pageNumText.setTextColor(this.getResources().getColor(R.color.product_detail_image_page_textcolor));
        }
        if (list != null) {

            // The total counts the 3D page as well; with five URLs and a 3D list the indicator
            // reads "/6". The initial index shows the position extra as is, with 0 shown as 1.
            pageNumText.setText("/" + (list.size() + (rotate3dUtil != null ? 1 : 0)));
            switcher.setCurrentText((position > 0 ? position : 1) + "");
        } else {
            // Without a URL list the indicator reads 0 of 0 and the adapter reports no pages.
            pageNumText.setText("/0");
            switcher.setCurrentText("0");
        }
        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setBackgroundColor(Color.WHITE);

        // The adapter constructor attaches itself to the pager as adapter and page listener, so
        // the pager is usable right after this call.
        pagerAdapter = new ImagePagerAdapter(ImageActivity.this,mViewPager,list,isFromEvaDetail,isFromPD);
        pagerAdapter.setSwitcher(switcher);

        saveButton = (ImageButton) this.findViewById(R.id.imgbtn_save);
        // Either the product detail origin or a false "isShowDownLoad" extra hides the save
        // button; INVISIBLE keeps its space in the layout.
        if(isFromPD)
            saveButton.setVisibility(View.INVISIBLE);
        if(!showDownload)
            saveButton.setVisibility(View.INVISIBLE);
        saveButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path exists only after that page's image has loaded; before that the tap
                // only logs in debug builds.
                int item = mViewPager.getCurrentItem();
                String path = loadedPages.get(item);
                if (path != null) {
                    File file = new File(path);
                    saveImageToGallery(ImageActivity.this, file);
                } else if (Log.D) {
                    Log.d(TAG, "onClick size = " + loadedPages.size() + ", item = " + item);
                }
            }
        });

        // Runs before any fragment has loaded, so the updateSaveButton call below disables the
        // save button until the current page records a path.
        mViewPager.setCurrentItem(position);
        updateSaveButton();

        finishButton = (ImageButton) this.findViewById(R.id.finish);
        // A hidden finish button also changes image taps: the tap handler then closes the activity
        // instead of toggling the bars.
        if (!showFinish) {
            finishButton.setVisibility(View.INVISIBLE);
        }
        finishButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

               finish();

            }

        });
    }

    public Map<String, String> getParams_2() {
        return null;
    }

    /**
     * One pager page: it builds its own error, content and progress layers, loads the page URL
     * from its arguments and registers the resulting bitmap in the global LRU cache until it
     * detaches.
     */
    public static class ImageFragment extends Fragment {
        int mPos;
        String imageUrl;
        View contentContainer, errorContainer, mProgressContainer;
        ImageActivity activity;
        boolean isFromPd = false;
        Rotate3dImageUtil rotate3dUtil;
        /**
         * Each fragment has its own options, so switching one page to ARGB_8888 does not affect
         * the others.
         */
        JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
        /**
         * Digest of the bitmap this page last put into the global LRU cache; it is replaced on
         * each successful load and removed from the cache in onDetach.
         */
        GlobalImageCache.BitmapDigest bitmapDigest;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
                if (Log.D) {
                    Log.i(TAG, " onCreateView-->> ");
                }
                FragmentActivity ctx = getActivity();
                FrameLayout root = new FrameLayout(ctx);
                if(imageShowStyle == 102)
                    root.setBackgroundColor(0xff000000);

                options.showImageOnLoading(R.drawable.vd_player_fail_bg);

                // Starts GONE; switchState shows it when loading fails, and its button reloads
                // imageUrl through loadImage.
                LinearLayout errorContainer = new LinearLayout(ctx);
                errorContainer.setId(R.id.INTERNAL_ERROR_CONTAINER_ID);
                errorContainer.setOrientation(LinearLayout.VERTICAL);
                errorContainer.setVisibility(View.GONE);
                errorContainer.setGravity(Gravity.CENTER);
                Button button = new Button(ctx, null, android.R.attr.textAppearanceButton);
                String error = "点击重新加载";
                button.setText(error);
                if(imageShowStyle == 102)
                    button.setTextColor(0xffffffff);
                else
                    button.setTextColor(0xff000000);
                button.setPadding(20, 20, 20, 20);
                button.setOnClickListener(new OnClickListener() {
                    public void onClick(View v) {
                        loadImage(imageUrl);
                    }
                });
                errorContainer.addView(button, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                root.addView(errorContainer, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                // Progress layer, also GONE at first; switchState(false, ...) makes it visible
                // while a load is running.
                LinearLayout container1 = new LinearLayout(ctx);
                container1.setId(R.id.INTERNAL_PROGRESS_CONTAINER_ID);
                container1.setOrientation(LinearLayout.VERTICAL);
                container1.setVisibility(View.GONE);
                container1.setGravity(Gravity.CENTER);

                JDProgressBar progress = new JDProgressBar(ctx, null, android.R.attr.progressBarStyle);
                container1.addView(progress);
                FrameLayout frameLayout = new FrameLayout(ctx);
                frameLayout.setId(R.id.INTERNAL_CONTENT_CONTAINER_ID);

                final CooTouchImageView mImageView = new CooTouchImageView(getActivity());
                if(imageShowStyle == 102)
                    mImageView.setBackgroundColor(0xff000000);
                else
                    mImageView.setBackgroundColor(0xffffffff);
                // The finish button's enabled state doubles as the "bars shown" flag: enabled
                // means the bars are visible, so a tap hides them and disables it, and the next
                // tap shows them again.
                mImageView.setOnClickListener(new OnClickListener(){
                    @Override
                    public void onClick(View view) {
                        if (getActivity() instanceof ImageActivity) {
                            ImageActivity act = (ImageActivity) getActivity();
                                // From the evaluation detail, any image tap closes the viewer and
                                // sends its tracking event.
                                if(act.isFromEvaDetail){
                                    act.closeWithTracking();
                                    return;
                                }
                                if(act.finishButton.getVisibility() == View.VISIBLE){
                                    if(act.finishButton.isEnabled()){
                                        if(act.saveButton.getVisibility() == View.VISIBLE){
                                            act.saveButton.setEnabled(false);
                                        }
                                        fadeOut(act.indicatorView);
                                        if (act.titleLayout != null) {
                                            // On API 11 and later the title bar's ALIGN_PARENT_TOP
                                            // rule is removed before it fades out and put back
                                            // before it fades in.
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) act.titleLayout.getLayoutParams();
                                                para.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0);
                                                act.titleLayout.setLayoutParams(para);
                                            }
                                            fadeOut(act.titleLayout);
                                        }
                                        act.finishButton.setEnabled(false);
                                    }else{
                                        if(act.saveButton.getVisibility() == View.VISIBLE){
                                            act.saveButton.setEnabled(true);
                                        }
                                        fadeIn(act.indicatorView);
                                        if (act.titleLayout != null) {
                                            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                                                RelativeLayout.LayoutParams para = (RelativeLayout.LayoutParams) act.titleLayout.getLayoutParams();
                                                para.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
                                                act.titleLayout.setLayoutParams(para);
                                            }
                                            fadeIn(act.titleLayout);
                                        }
                                        act.finishButton.setEnabled(true);
                                    }
                                }else{
                                    // With the finish button hidden there are no bars to toggle,
                                    // so a tap closes the activity.
                                    act.finish();
                                }
                        }
                    }
                });
                mImageView.setId(R.id.INTERNAL_CONTENT_ID);
                // Page 0 with a 3D util hands its image view to the util and registers it right
                // away; loadImageIntoView then skips this page, so no plain image is loaded over
                // it.
                if (mPos == 0 && rotate3dUtil != null) {
                    rotate3dUtil.setImageView(mImageView);
                    rotate3dUtil.register();
                }
                // Every other page first shows the activity-wide url extra from cache only, not
                // this page's imageUrl; onViewCreated then loads the page's own image into the
                // same view.
                if ((mPos != 0 || rotate3dUtil == null) && url != null && !"".equals(url)) {
                    if (isFromPd) {
                        options.bitmapConfig(Bitmap.Config.ARGB_8888);
                    }
                    JDImageUtils.displayImageOnlyCache(url, mImageView, options, new JDSimpleImageLoadingListener() {

                        public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                            if (bitmap != null) {
                                // The cached bitmap is recorded under a digest so onDetach can
                                // remove it from the LRU cache later.
                                bitmapDigest = new GlobalImageCache.BitmapDigest(bitmap);
                                GlobalImageCache.getLruBitmapCache().safeGet(bitmapDigest, imageUri);
                            }
                        }

                    });
                }
                // Children are stacked in add order: error layer at the bottom, image frame above
                // it and the progress layer on top.
                frameLayout.addView(mImageView, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                root.addView(frameLayout, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                root.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                root.addView(container1, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                return root;
        }

        public void onViewCreated(View view, Bundle savedInstanceState) {
            super.onViewCreated(view, savedInstanceState);
            // Loading starts only once the view exists, because loadImage looks up the image view
            // through getView().
            loadImage(imageUrl);
            if (Log.D) {
                Log.i(TAG, " onViewCreated-->> position : " + mPos);
            }
        }

        public void setUserVisibleHint(boolean isVisibleToUser) {
            super.setUserVisibleHint(isVisibleToUser);
            if (Log.D) {
                Log.i(TAG, " setUserVisibleHint-->> position : " + mPos);
            }
        }

        public void onDestroyView() {
            // Clears the layer references so the fragment does not hold the old view tree;
            // switchState looks them up again on each call.
            errorContainer = null;
            contentContainer = null;
            mProgressContainer = null;
            super.onDestroyView();
            // rotate3dUtil is not kept in the arguments, so once cleared here it is not restored
            // for this instance.
            rotate3dUtil = null;
        }

        /**
         * isShowView false means loading: progress and content visible, error hidden. isShowView
         * true means done: progress hidden, then either the error layer or the content shown
         * depending on isError. animate chooses fades over clearing running animations.
         */
        final void switchState(boolean isShowView,boolean animate , boolean isError) {
           // Image callbacks can arrive after the view is gone; without a view there is nothing to
           // switch.
           if(getView() == null){
               return;
           }
            mProgressContainer = getView().findViewById(R.id.INTERNAL_PROGRESS_CONTAINER_ID);
            contentContainer = getView().findViewById(R.id.INTERNAL_CONTENT_CONTAINER_ID);
            errorContainer = getView().findViewById(R.id.INTERNAL_ERROR_CONTAINER_ID);
            if (isShowView) {
                if (animate) {
                    fadeOut(mProgressContainer);
                    fadeIn(isError ? errorContainer : contentContainer);
                } else {
                    mProgressContainer.clearAnimation();
                    contentContainer.clearAnimation();
                    errorContainer.clearAnimation();
                }
                mProgressContainer.setVisibility(View.GONE);
                contentContainer.setVisibility(isError ? View.GONE : View.VISIBLE);
                errorContainer.setVisibility(isError ? View.VISIBLE : View.GONE);
            }
            else {
                if (animate) {
                    fadeIn(mProgressContainer);
                    fadeOut(contentContainer);
                    fadeOut(errorContainer);
                } else {
                    mProgressContainer.clearAnimation();
                    contentContainer.clearAnimation();
                    errorContainer.clearAnimation();
                }
                mProgressContainer.setVisibility(View.VISIBLE);
                contentContainer.setVisibility(View.VISIBLE);
                errorContainer.setVisibility(View.GONE);
            }
        }

        /**
         * Page data travels in the arguments Bundle so the state pager adapter can recreate the
         * fragment with the same values.
         */
        static ImageFragment newInstance(int pos, String image , boolean fromPD) {
            ImageFragment pageAdapter = new ImageFragment();
            Bundle args = new Bundle();
            args.putInt("pos", pos);
            args.putString("image", image);
            args.putBoolean("fromPd",fromPD);
            pageAdapter.setArguments(args);
            return pageAdapter;
        }

        /**
         * Set by getItem right after newInstance; only page 0 gets a non-null util.
         */
        private void setRotate3dUtil(Rotate3dImageUtil rotate3dUtil) {
            this.rotate3dUtil = rotate3dUtil;
        }

        public void onDestroy() {
            super.onDestroy();
        }

        public void onDetach() {
            super.onDetach();
            if (bitmapDigest != null) {
                // Removes this page's bitmap from the global LRU cache when the fragment detaches
                // from the activity.
                GlobalImageCache.getLruBitmapCache().remove(bitmapDigest);
                bitmapDigest = null;
            }
        }

        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Without arguments the page has position -1 and a null URL, which loadImageIntoView
            // shows as the error state.
            mPos = getArguments() != null ? getArguments().getInt("pos") : -1;
            imageUrl = getArguments() != null ? getArguments().getString("image") : null;
            isFromPd = getArguments() != null ? getArguments().getBoolean("fromPd") : false;
            activity = (ImageActivity) getActivity();
        }

        /**
         * Used by onViewCreated and the retry button; the activity check stops loads into a
         * closing viewer.
         */
        final void loadImage(String url2) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            View contentContainer = getView().findViewById(R.id.INTERNAL_CONTENT_CONTAINER_ID);
            CooTouchImageView mImageView = (CooTouchImageView) contentContainer.findViewById(R.id.INTERNAL_CONTENT_ID);
            loadImageIntoView(mImageView, url2);
        }

        /**
         * Shows progress, drops any stale saved path for this page, then loads url2 and reports
         * the result through switchState, loadedPages and updateSaveButton.
         */
        private void loadImageIntoView(final CooTouchImageView mImageView, String url2) {
            if (activity == null || activity.isFinishing()) {
                return;
            }
            // 第一页为3D图时不加载普通图片
            if (mPos == 0 && rotate3dUtil != null) {
                return;
            }
            // The activity nulls loadedPages in onDestroy, so a load arriving after that is
            // ignored.
            SparseArrayCompat<String> loaded = activity.getLoadedPages();
            if (loaded == null || mImageView == null) {
                return;
            }
            activity.updateSaveButton();
            // Shows progress without animation, so a retry from the error layer switches at once.
            switchState(false,false, false);

            // A null or empty URL goes straight to the error layer without a load attempt.
            if (url2 == null || TextUtils.isEmpty(url2)) {
                switchState(true,true, true);
                return;
            }
            // Removing the old entry keeps the save button off while this page reloads, until
            // onLoadingComplete records a fresh path.
            loaded.remove(mPos);

            // Product detail pages ask for ARGB_8888 bitmaps; other pages use the options' default
            // configuration.
            if (isFromPd) {
                options.bitmapConfig(Bitmap.Config.ARGB_8888);
            }

            JDImageUtils.displayImage(url2, mImageView, options, new JDSimpleImageLoadingListener() {
                public void onLoadingStarted(String imageUri, View view) {
                    if(imageUri == null ){
                        switchState(true,true, true);
                    }
                }

                public void onLoadingFailed(String imageUri, View view, JDFailReason failReason) {
                    switchState(true,true, true);
                }

                // A null bitmap counts as a failure. Otherwise the previous digest of this page is
                // removed from the LRU cache, the new one is stored, and the disk cache path is
                // recorded so the save button can copy the file.
                public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
                    Bitmap img = bitmap;
                    if (img == null) {
                        switchState(true,true, true);
                        return ;
                    }
                    if (bitmapDigest != null) {
                        GlobalImageCache.getLruBitmapCache().remove(bitmapDigest);
                    }
                    GlobalImageCache.getLruBitmapCache().safeGet(bitmapDigest = new GlobalImageCache.BitmapDigest(img), imageUri);
                    File file = JDImageUtils.getImageDiskCacheFile(imageUri);
                    // If the image has no disk cache file, no path is recorded and the save button
                    // stays disabled for this page even though the image shows.
                    if (file != null) {
                        loaded.put(mPos, file.getPath());
                    }
                    activity.updateSaveButton();
                    switchState(true,true, false);
                }
            });
        }

    }

    /**
     * Runs only on a view that is not yet visible, so a repeated call does not restart the 400 ms
     * fade.
     */
    public static void fadeIn(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
            Animation anim = new AlphaAnimation(0.0F, 1.0F);
            anim.setDuration(400L);
            view.startAnimation(anim);
        }
    }

    /**
     * The view is set GONE right after the fade starts; a view that is not visible is left as it
     * is.
     */
    public static void fadeOut(View view) {
        if (view.getVisibility() == View.VISIBLE) {
            Animation anim = new AlphaAnimation(1.0F, 0.0F);
            anim.setDuration(400L);
            view.startAnimation(anim);
            view.setVisibility(View.GONE);
        }
    }

    final void logLaunchTime() {

        // When the activity started without extras mStartTime is still 0, so this value is the
        // current epoch time in milliseconds.
        long launchTime = System.currentTimeMillis() - mStartTime;

        String netType = NetUtils.getNetworkType();

        if (Log.D)
            Log.d(TAG,"launchTime =" + launchTime + " netType=" + netType);
    }

    protected void onDestroy() {
        // Nulled so fragment loads that finish after destruction hit the null check in
        // loadImageIntoView instead of writing to a dead map.
        if (loadedPages != null) {
            loadedPages.clear();
            loadedPages = null;
        }
        super.onDestroy();
    }

    /**
     * Copies a cached image file into DCIM/jdimage on external storage and shows a toast with the
     * result. It gives up early when storage is not mounted, the source is missing or unreadable,
     * or the folder cannot be created.
     */
    @SuppressLint("NewApi")
    static void saveImageToGallery(Context context, File file) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            Toast.makeText(context, "未找到外部存储卡", Toast.LENGTH_SHORT).show();
            // none sdcard has been mounted.
            return;
        }
        if (file == null || !file.exists() || !file.canRead()) {
            Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        File parent = null;
        // Uses the public DCIM folder from API 8 on; otherwise DCIM is built under the external
        // storage root.
        if (Build.VERSION.SDK_INT >= 8) {
            String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
            if (path != null) {
                parent = new File(path);
            }
        }
        if (parent == null) {
            parent = new File(Environment.getExternalStorageDirectory(), "DCIM");
        }
        parent = new File(parent, "jdimage");
        if (!parent.exists()) {
            if (!parent.mkdirs()) {
                Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
                return;
            }
        }
        String dir = parent.getAbsolutePath();
        String name1 = file.getName();
        // The target keeps the cache file's name and adds ".jpg"; FileOutputStream truncates an
        // existing file of that name, so saving the same image again overwrites the earlier copy.
        String newPath = dir + File.separatorChar + name1 + ".jpg";
        File newFile = new File(newPath);
        boolean isSuccess = false;
        // Copies in 8 KB chunks until read returns -1; any exception during the copy leaves
        // isSuccess false, and a failed close also turns a finished copy into a failure.
        byte[] buffer = new byte[8 * 1024];// 8k
        FileInputStream input = null;
        FileOutputStream output = null;
        try {
            input = new FileInputStream(file);
            output = new FileOutputStream(newFile);
            int len;
            while ((len = input.read(buffer)) >= 0) {
                output.write(buffer, 0, len);
            }
            output.flush();
            isSuccess = true;
        } catch (Exception e) {
        } finally {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e) {
                    isSuccess = false;
                }
            }
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    isSuccess = false;
                }
            }
        }
        if (isSuccess) {
            Toast.makeText(context, "当前图片已保存到文件夹：\"" + dir + "\"", Toast.LENGTH_SHORT).show();
            // The media scanner broadcast makes the new file visible to gallery apps without
            // waiting for a full rescan.
            Intent intent=new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri=Uri.fromFile(newFile);
            intent.setData(uri);
            context.sendBroadcast(intent);
        } else {
            Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Serves fragments, keeps the page indicator and save button in step with the selected page,
     * turns the 3D view on and off, and, for the evaluation detail, closes the viewer when the
     * user drags past either end.
     */
    class ImagePagerAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener , View.OnTouchListener{
        ImageActivity activity;
        List<String> imageList;
        boolean isEvaDetail;
        boolean isFromPd;
        /**
         * Holds the last scroll state from onPageScrollStateChanged; onPageScrolled checks it to
         * know whether the user is dragging.
         */
        int curScrollState = -1;
        /**
         * -1 means no gesture is being tracked; onTouch records the first X here and resets it on
         * ACTION_UP.
         */
        float touchStartX = -1;
        TextSwitcher switcher;
        ViewPager mViewPager;

        public ImagePagerAdapter(FragmentActivity activity, ViewPager pager,List<String> imageList,boolean isEvaDetail,boolean isFromPd) {
            super(activity.getSupportFragmentManager());
            this.activity=(ImageActivity)activity;
            this.imageList=imageList;
            this.isEvaDetail=isEvaDetail;
            this.isFromPd=isFromPd;
            mViewPager = pager;
            // On Wi-Fi two pages on each side are kept loaded instead of the ViewPager default of
            // one.
            if (NetUtils.isWifi()) {
                mViewPager.setOffscreenPageLimit(2);
            }
            mViewPager.setAdapter(this);
            mViewPager.setOnPageChangeListener(this);
            // The touch listener is attached only for the evaluation detail, where dragging a
            // single image either way closes the viewer.
            if(this.isEvaDetail){
                mViewPager.setOnTouchListener(this);
            }
        }

        /**
         * Called from the activity's onResume; the 3D view is registered only when page 0, the 3D
         * page, is current.
         */
        private void register() {
            if (rotate3dUtil == null || mViewPager == null) {
                return;
            }

            if (mViewPager.getCurrentItem() == 0) {
                rotate3dUtil.register();
            }
        }

        /**
         * Example: five URLs plus a 3D util give six pages; with no URL list there are no pages
         * even if a 3D util exists.
         */
        public int getCount() {
            return imageList != null ? imageList.size() + (rotate3dUtil != null ? 1 : 0) : 0;
        }

        public Fragment getItem(int position) {
            if (Log.D) {
                Log.d(TAG, " getItem-->> position : " + position);
            }

            // Page 0 also receives the first URL when a 3D util exists, but loadImageIntoView
            // skips that page, so only the 3D view appears there.
            ImageFragment fragment = ImageFragment.newInstance(position, imageList != null && !imageList.isEmpty() ? imageList.get(getRealPosition(position)) : null,isFromPd);
            if (position == 0 && rotate3dUtil != null) {
                fragment.setRotate3dUtil(rotate3dUtil);
            } else {
                fragment.setRotate3dUtil(null);
            }

            return fragment;
        }

        /**
         * For the evaluation detail, each change of the leftmost visible page sends one slide
         * tracking event, and lastScrollPage keeps the same page from being counted twice.
         */
        public void onPageScrolled(int arg0, float arg1, int arg2) {
            if(isEvaDetail && lastScrollPage!= arg0){
                JDMtaUtils.onClick(ImageActivity.this, "CommentsShare_DetailBigPicSlide" , ImageActivity.this.getClass().getName());
                lastScrollPage= arg0;
            }
            // With more than one image, a drag whose offset stays 0 closes the viewer on the first
            // page, and on the last page it also plays the left-out exit animation.
            if(isEvaDetail && arg1 == 0 && curScrollState == ViewPager.SCROLL_STATE_DRAGGING && imageList.size()>1){
                if(arg0 == 0){
                    ImageActivity.this.finish();
                }
                if(arg0 == imageList.size()-1){
                    ImageActivity.this.finish();
                    ImageActivity.this.overridePendingTransition(0, R.anim.comment_photo_left_out);
                }
            }
        }

        public void onPageScrollStateChanged(int arg0) {
            curScrollState = arg0;
        }

        /**
         * Shows the page number from 1 and refreshes the save button for the new page; the 3D view
         * is registered only on page 0 and unregistered on all others.
         */
        public void onPageSelected(int position) {
            if (switcher != null) {
                switcher.setText((position + 1) + "");
            }
            activity.updateSaveButton();

            if (rotate3dUtil == null) {
                return;
            }

            if (position == 0) {
                rotate3dUtil.register();
            } else {
                rotate3dUtil.unRegister();
            }
        }

        /**
         * Page 0 and page 1 both map to list index 0 when a 3D page exists; without one, every
         * position maps to itself, so position 3 gives index 3 without the 3D page and 2 with it.
         */
        private int getRealPosition(int position) {
            int realPosition = 0;
            if (position > 0) {
                realPosition = position - (rotate3dUtil != null ? 1 : 0);
            }
            return realPosition;
        }

        public void setSwitcher(TextSwitcher switcher) {
            this.switcher = switcher;
        }

        /**
         * With a single image, any horizontal move away from the starting X closes the viewer; a
         * leftward move also plays the left-out exit animation.
         */
        public boolean onTouch(View view, MotionEvent motionEvent) {
            if(touchStartX<0){
                touchStartX = motionEvent.getX();
            }else{
                switch(motionEvent.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if(motionEvent.getX()<touchStartX){
                            if(imageList.size()==1){
                                ImageActivity.this.finish();
                                ImageActivity.this.overridePendingTransition(0, R.anim.comment_photo_left_out);
                            }
                        }else if(motionEvent.getX()>touchStartX){
                            if(imageList.size()==1){
                                ImageActivity.this.finish();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        touchStartX = -1;
                        break;
                }

            }
            // Returns false so the ViewPager still receives and handles every touch event.
            return false;
        }

    }

    /**
     * Skips activities that are already finishing so the tracking event is not sent twice, and
     * sends the event that matches the opening origin before closing.
     */
    public void closeWithTracking() {

        if(isFinishing()){
            return;
        }
        if (isFromPD)
            JDMtaUtils.sendCommonData4ProductDetail(getApplicationContext(), "Photobrowser_Back", "",
                    "onClick", "Productdetail_MainPage",
                    ImageActivity.class.getName(), null, null,
                    null, null, null, null);
        else if (isFromEvaDetail) {
            JDMtaUtils.onClick(this, "CommentsShare_DetailBigPic" ,
                    this.getClass().getName());
        }
        finish();
    }


    public SparseArrayCompat<String> getLoadedPages() {
        return loadedPages;
    }

    /**
     * Enables saving only when the current page has a recorded file path; the state is left
     * unchanged while the button, the map or the pager does not exist yet.
     */
    public void updateSaveButton() {
        if (saveButton != null) {
            if (loadedPages != null && mViewPager != null) {
                int item = mViewPager.getCurrentItem();
                if (loadedPages.get(item) != null) {
                    saveButton.setEnabled(true);
                } else {
                    saveButton.setEnabled(false);
                }
            }
        }
    }
}
