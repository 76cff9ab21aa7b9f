/*
 * Shows a full-screen pager of story images: a cover page at position 0, then one detail page per
 * product passed in the launching Intent. onCreate reads the Intent extras and any saved state,
 * and finishes the activity when no story id is left. onViewCreated builds the pager from the
 * Intent's products, then requests the story's product list over the network. On a successful
 * reply, parseResponse copies the new fields onto the Product objects already in mProducts and
 * refreshes the current detail page on the UI thread. The nested ImageAdapter shares the
 * fragment's sparseArray page cache and updates mCurrentPosition and mCurrentFragment as pages
 * change.
 */
package com.jd.lib.story.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextSwitcher;
import android.widget.TextView;

import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.Product;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.entity.User;
import com.jd.lib.story.util.JMAHelper;
import com.jd.lib.story.util.JsonParser;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The host activity must implement IStoryBaseActivity, because loadDataFromNetWork casts it to
 * reach the request pool.
 */
public class ImagePaperFragment extends StoryBaseFragment {

    static final String TAG = ImagePaperFragment.class.getName();

    FragmentActivity mMyActivity;
    /**
     * Pager position, not product index: 0 is the cover and product i sits at position i + 1.
     */
    int mCurrentPosition;
    String mStoryId;
    private String mStoryBody;
    /**
     * Set only by parseData, so it stays null until a successful response has been parsed.
     */
    StoryItem mStoryItem;
    /**
     * Chooses which analytics event names are sent: 0, then 1 or 2, then 3; any other value sends
     * none.
     */
    int mType;
    private String mEncryUserId;
    /**
     * The same list object is handed to ImageAdapter, and parseResponse changes its elements in
     * place, so pages holding these Products see the new values after a refresh.
     */
    private ArrayList mProducts = null;
    private ViewPager mViewPager;
    Fragment mCurrentFragment;
    private String mWareId;
    ProgressBar mProgressBar;
    /**判断是否被销毁,主要是在fragment destroy后不执行网络请求任务*/
    boolean mIsDestory = false;
    /**用于存储Fragment与position的对应关系*/
    SparseArray sparseArray = new SparseArray();



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mMyActivity = getActivity();
        // Hides the status bar on the host window while the pager is shown.
        mMyActivity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams
                .FLAG_FULLSCREEN);

        Intent data;
        if((data = mMyActivity.getIntent()) != null) {
            // Converts the product index to a pager position to skip the cover, e.g. key 2 gives
            // position 3, the third product.
            mCurrentPosition = data.getIntExtra("key", 0) + 1;
            mStoryId = data.getStringExtra("storyId");
            mStoryBody = data.getStringExtra("storyBody");
            mType = data.getIntExtra("type", 0);
            mEncryUserId = data.getStringExtra("encryUserId");
            mProducts = data.getParcelableArrayListExtra("products");
            mWareId = data.getStringExtra("wareId");
        }
        Log.i(TAG, "onCreate() ->> mStoryId: " + mStoryId);
        // Saved values override the Intent ones, but products and encryUserId are not saved, so
        // they always come from the Intent.
        restoreInstanceState(savedInstanceState);
        Log.i(TAG, "onCreate() ->> after restore ->> mStoryId: " + mStoryId);
        // Without a story id nothing can be loaded, so the activity is closed.
        if(TextUtils.isEmpty(mStoryId)) {
            mMyActivity.finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt("position", mCurrentPosition);
        outState.putString("storyId", mStoryId);
        outState.putString("storyBody", mStoryBody);
        outState.putInt("type", mType);
        outState.putString("wareId", mWareId);
        super.onSaveInstanceState(outState);
    }

    private void restoreInstanceState(Bundle savedInstanceState) {
        if(savedInstanceState != null){
            // Falls back to 0, the cover page, when no position was saved.
            mCurrentPosition = savedInstanceState.getInt("position", 0);
            mStoryId = savedInstanceState.getString("storyId");
            mStoryBody = savedInstanceState.getString("storyBody");
            mType = savedInstanceState.getInt("type");
            mWareId = savedInstanceState.getString("wareId");
            Log.i(TAG, "restoreInstanceState() ->> mStoryId: " + mStoryId);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.lib_story_activity_image_pager, container, false);
        mViewPager = (ViewPager) view.findViewById(R.id.viewpager);
        mProgressBar = (ProgressBar) view.findViewById(R.id.progressBar);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Builds the pager from the Intent data first so images show at once; the network reply
        // then only updates those items.
        showView();

        loadDataFromNetWork();
    }

    private void showView(){
        // With no products nothing is shown, matching ImageAdapter.getCount returning 0 for an
        // empty list.
        if(mMyActivity != null && mProducts != null && mProducts.size() > 0) {
            // Passes size + 1 to match the adapter's page count; changeIndicatorText subtracts one
            // again, e.g. 4 products at position 3 reads "3/4".
            changeIndicatorText(mProducts.size() + 1, mCurrentPosition);
            ImageAdapter adapter = new ImageAdapter(this, mMyActivity, mProducts);
            mViewPager.setAdapter(adapter);
            // The adapter also listens for page changes, so selection logic lives in
            // ImageAdapter.onPageSelected.
            mViewPager.setOnPageChangeListener(adapter);
            mViewPager.setCurrentItem(mCurrentPosition);
            // position 0 is the cover page, products start at position 1
            if(mCurrentPosition > 0 && mCurrentPosition <= mProducts.size()) {
                Product product = (Product) mProducts.get(mCurrentPosition - 1);
                if (mType == 0) {
                    JMAHelper.onJMAEvent("JD_StoryList_ViewBigPic", getImageTypeName(product));
                } else if (mType == 1 || mType == 2) {
                    JMAHelper.onJMAEvent("JD_UserStoryList_ViewBigPic", getImageTypeName(product));
                } else if (mType == 3) {
                    JMAHelper.onJMAEvent("JD_StoryTheme_ViewBigPic", getImageTypeName(product));
                }
            }
        }
    }

    final void refreshCurrentFragment() {
        Log.i(TAG, "refreshCurrentFragment -> mCurrentPosition" + mCurrentPosition);
        // Only detail pages reload here; a cover page is left as it is.
        if(mCurrentFragment != null && mCurrentFragment instanceof ImageDetailFragment) {
            ((ImageDetailFragment) mCurrentFragment).refreshData();
        }
        Log.i(TAG, "refreshCurrentFragment -> mCurrentPosition" + mCurrentPosition);
    }

    private String getImageTypeName(Product product) {
        return product != null ? (product.isWare() ? "商品图片" : "自拍图片") : "";
    }

    final void changeIndicatorText(int count, int position) {
        // getView is null before onCreateView or after the view is destroyed, so the update is
        // skipped then.
        if(getView() != null) {
            TextView tvCurrent = (TextView) getView().findViewById(R.id.tv_current);
            if(tvCurrent == null) {
                return;
            }
            // The cover page has no number, so the indicator is hidden there.
            if(position == 0) {
                tvCurrent.setVisibility(View.GONE);
            } else {
                String indicatorText = position + "/" + (count - 1);
                int index = indicatorText.indexOf("/");
                Spannable span = new SpannableString(indicatorText);
                // Enlarges only the current number before the slash, e.g. in "3/4" just "3" is
                // drawn 1.2 times larger.
                span.setSpan(new RelativeSizeSpan(1.2f), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvCurrent.setText(span);
                tvCurrent.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Callbacks check this flag, and clearing mMyActivity also makes parseResponse and the
        // progress-bar updates do nothing.
        mIsDestory = true;
        mMyActivity = null;
    }


    public void loadDataFromNetWork() {
        // A request needs both a live activity and a story id; otherwise the progress bar stays as
        // it was.
        if(mMyActivity != null && !TextUtils.isEmpty(mStoryId)) {
            mProgressBar.setVisibility(View.VISIBLE);
            HttpSetting httpSetting = ServiceProtocol.getProductList(mStoryId, mWareId);
            if (httpSetting != null) {
                httpSetting.setEffect(0);
                Log.i(TAG, "loadDataFromNetWork() -> url: " + httpSetting.getUrl());
                httpSetting.setListener(new OnCommonListener() {
                    @Override
                    public void onReady(HttpSettingParams params) {
                        Log.i(TAG, "-------------------->onReady");
                    }

                    @Override
                    public void onError(HttpError error) {
                        if(!mIsDestory) {
                            // The error's response is wrapped so any JSON body it carries still
                            // goes through parseResponse; it is null when there was no response.
                            HttpResponse response = error.getHttpResponse() == null ? null : new HttpResponse(error.getHttpResponse());
                            parseResponse(response);
                            if(mMyActivity == null) {
                                return;
                            }
                            mMyActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    mProgressBar.setVisibility(View.GONE);
                                }
                            });
                        }
                        Log.i(TAG, "-------------------->onError");
                    }

                    @Override
                    public void onEnd(HttpResponse httpResponse) {
                        if(!mIsDestory) {
                            parseResponse(httpResponse);
                            // 隐藏进度条
                            final FragmentActivity activity = mMyActivity;
                            if(activity != null) {
                                activity.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mProgressBar.setVisibility(View.GONE);
                                    }
                                });
                                Log.i(TAG, "-------------------->onEnd");
                            }
                        }
                    }
                });
                ((IStoryBaseActivity) mMyActivity).getStoryHttpGroupaAsynPool().add(httpSetting);
            }
        }
    }

    final void parseResponse(HttpResponse httpResponse) {
        if(mMyActivity != null && httpResponse != null) {
            JSONObject jsonObject = httpResponse.getJSONObject();
            if (jsonObject != null) {
                Log.i(TAG, "onEnd()->JSONObject: " + jsonObject.toString());
                ResultEntity resultEntity = new ResultEntity(jsonObject);
                // Data is used only when both the general code and the story code are "0";
                // anything else is just logged.
                if ("0".equals(resultEntity.code) && "0".equals(resultEntity.storyCode)) {
                    final ArrayList products = parseData(jsonObject);
                    if (products != null && products.size() > 0) {
                        // A fresh list here is empty, so the copy loop below stops at once and
                        // only mStoryItem gets the new data.
                        if(mProducts == null || mProducts.size() <= 0) {
                            mProducts = new ArrayList(products.size());
                        }
                        int i = 0;
                        // Copies by index up to the shorter list: extra response items are
                        // dropped, extra old items keep their values, and each copied one gets
                        // isHQ set to true.
                        for(Object product : products) {
                            if(i >= mProducts.size()) {
                                break;
                            }
                            Object oldProduct = mProducts.get(i);
                            Product pp = (Product) product;
                            Product po = (Product) oldProduct;
                            po.id = pp.id;
                            po.imgUrl = pp.imgUrl;
                            po.name = pp.name;
                            po.type = pp.type;
                            po.price = pp.price;
                            po.isHQ = true;
                            i++;
                        }

                        try {
                            // Blocks the calling thread for 200 ms before the refresh is posted.
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }

                        // Checked again because onDestroy may have cleared the activity during the
                        // wait.
                        if(mMyActivity != null) {
                            mMyActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    refreshCurrentFragment();
                                }
                            });
                        }
                    }
                } else {
                    Log.i(TAG, "onEnd()-> net error");
                }
            } else {
                Log.i(TAG, "onEnd()-> response json is null");
            }
        }
    }

    private ArrayList parseData(JSONObject jsonObject) {

        if(jsonObject != null && !TextUtils.isEmpty(jsonObject.toString())) {
            //解析data
            JSONObject storyJSON = JsonParser.getJSONObject(jsonObject, "storyInfo");
            // Replaces mStoryItem on every parse, and the cover page reads it when created or
            // refreshed.
            mStoryItem = new StoryItem(storyJSON, false);
            mStoryItem.body = mStoryBody;
            mStoryItem.encryUserId = mEncryUserId;

            JSONObject userJSON = JsonParser.getJSONObject(jsonObject, "userInfo");
            User user = new User(userJSON);
            mStoryItem.user = user;
            // The id from userInfo replaces the one set from the Intent two steps earlier.
            mStoryItem.encryUserId = user.encryUserId;

            // Returns the parsed story's products, which parseResponse merges into mProducts.
            return mStoryItem.products;
        }

        return null;
    }

    /**
     * Pages are the cover plus one ImageDetailFragment per product; as the pager's change listener
     * it also keeps the fragment's position, indicator and analytics in step.
     */
    public static class ImageAdapter extends FragmentStatePagerAdapter implements ViewPager.OnPageChangeListener {


        List products;
        TextSwitcher mPageIndexTS;
        final ImagePaperFragment paperFragment;

        public ImageAdapter(ImagePaperFragment paperFragment, FragmentActivity activity, List products) {
            super(activity.getSupportFragmentManager());
            this.paperFragment = paperFragment;
            this.products = products;
        }

        @Override
        public int getCount() {
            if(products != null && products.size() > 0){
                // One extra page for the cover at position 0.
                return products.size() + 1;
            }
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Returning the cached instance keeps each position's fragment the same object, so
            // later refreshData calls reach the page on screen.
            Fragment fragment = (Fragment) paperFragment.sparseArray.get(position);//新建fragment,并保存相应的position
            if(fragment == null){
                if(position == 0) {
                    // The cover gets whatever mStoryItem holds at creation time, which may still
                    // be null before the response arrives.
                    fragment = PicCoverFragment.newInstance(paperFragment.mStoryItem);
                } else {
                    // Positions start at 1 for products, so position - 1 indexes the list.
                    fragment = ImageDetailFragment.newInstance(paperFragment.mType, paperFragment.mStoryId, position, (Product) products.get(position - 1));
                }
                paperFragment.sparseArray.put(position, fragment);
            }

            // Keeps mCurrentFragment set when the pager first creates the starting page.
            if(paperFragment.mCurrentPosition == position) {
                paperFragment.mCurrentFragment = fragment;
            }

            return fragment;
        }

        @Override
        public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
            Log.i(ImagePaperFragment.TAG, "onPageScrolled() -> positon: " + positon);
        }

        @Override
        public void onPageSelected(int position) {
            // mCurrentPosition still holds the page being left, so its cached fragment can have
            // its zoom reset before the switch.
            Fragment currentFragment = getItem(paperFragment.mCurrentPosition);
            if(currentFragment != null && currentFragment instanceof ImageDetailFragment) {
                ((ImageDetailFragment) currentFragment).reInitImageScale();//重新初始化图片缩放
            }

            Log.i(ImagePaperFragment.TAG, "onPageSelected() -> positon: " + position);
            Fragment fragment = getItem(position);
            if(fragment != null) {
                if(fragment instanceof ImageDetailFragment) {
                    ((ImageDetailFragment) fragment).refreshData();
                } else if(fragment instanceof PicCoverFragment) {
                    ((PicCoverFragment)fragment).refreshData(paperFragment.mStoryItem);
                }
                Log.i(ImagePaperFragment.TAG, "onPageSelected() -> refreshData() -> positon: " + position);
            }
            // Updated only after the old page was reset and the new page refreshed, since both
            // steps rely on the old value.
            paperFragment.mCurrentPosition = position;
            paperFragment.mCurrentFragment = fragment;
            // getCount already includes the cover, matching the count showView passes.
            paperFragment.changeIndicatorText(getCount(), position);
            if(paperFragment.mType == 0){
                JMAHelper.onJMAEvent("JD_StoryList_ViewBigPicSlide", "");
            } else if(paperFragment.mType == 1 || paperFragment.mType == 2) {
                JMAHelper.onJMAEvent("JD_UserStoryList_ViewBigPicSlide", "");
            } else if(paperFragment.mType == 3) {
                JMAHelper.onJMAEvent("JD_StoryTheme_ViewBigPicSlide", "");
            }
            // Sends a click event carrying the story id on every page change, whatever mType is.
            ClickStatistics.sendClickEvent(paperFragment.getActivity(), "Storyid_Browsepic", "", "onClick", paperFragment, paperFragment
                    .mStoryId, ImagePaperFragment.class, "");
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }

        public void setPageIndexTS(TextSwitcher pageIndextTS){
            this.mPageIndexTS = pageIndextTS;
        }
    }

}
