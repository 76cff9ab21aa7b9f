/*
 * Lays out the product images of a StoryItem as a grid. Four or fewer products use two rows of two
 * columns; more use three rows of three. Row layouts are inflated once per mode, cached in
 * SparseArrays and reused. When the mode is unchanged and rows are still attached, init only
 * rebinds the images. Tapping an image opens ImagePaperFragment in a new activity with the story's
 * data and sends a click statistic chosen by the type given to setCurrentFragment.
 */
package com.jd.lib.story.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.R;
import com.jd.lib.story.entity.Product;
import com.jd.lib.story.entity.StoryItem;
import com.jd.lib.story.fragment.ImagePaperFragment;
import com.jd.lib.story.util.ImageSize;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

public class ColumnImgContainer extends LinearLayout {

    private final static String TAG = ColumnImgContainer.class.getName();

    /**
     * Mode values that also index mImageSize.
     */
    private final static int COLUMN_TWO = 0;
    private final static int COLUMN_THREE = 1;

    /**
     * Number of rows and columns for the current mode: 2 and 2, or 3 and 3.
     */
    private int mRowCount;

    private int mColumnCount;

    /**
     * Number of products in the current StoryItem; getMode and loadImage read it.
     */
    private int mCount;

    /**
     * 当前布局模式：COLUMN_TWO 或 COLUMN_THREE，-1 表示尚未初始化
     */
    private int mMode = -1;

    private LayoutInflater mInflater;

    /**
     * Caches the inflated row layouts by row index, so switching modes and back reuses rows
     * instead of inflating them again.
     */
    private SparseArray mTowColumnContainer;

    private SparseArray mThreeColumnContainer;

    Context mContext;

    /**
     * Per-mode sizes built for 2 and 3 columns; their height sets each row's height.
     */
    ImageSize[] mImageSize = new ImageSize[2];

    /**
     * In gotoImagePagerListener, 0, 1 and 2, 3 and 5 pick different statistic events; any other
     * value sends none.
     */
    int mType;// 用于查看图片时用
    Fragment mCurrentFragment;
    /**
     * Only sent with the statistic when mType is 5.
     */
    String mStoryEventId = "";
    private int itemMargin;
    StoryItem mStoryItem;

    public ColumnImgContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(context);
        DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
        itemMargin = mContext.getResources().getDimensionPixelSize(R.dimen.lib_story_gridview_horizontalSpacing);
        mImageSize[COLUMN_TWO] = new ImageSize(mContext, dm, 2, itemMargin);
        mImageSize[COLUMN_THREE] = new ImageSize(mContext, dm, 3, itemMargin);
    }

    /**
     * These values are used only by the click statistics, so set them before images can be tapped.
     */
    public void setCurrentFragment(Fragment currentFragment, int type, String storyEventId) {
        this.mCurrentFragment = currentFragment;
        this.mType = type;
        this.mStoryEventId = storyEventId;
    }

    /**
     * 初始化三列布局
     */
    private void initThreeColumnContainer() {

        if (mThreeColumnContainer == null) {
            mThreeColumnContainer = new SparseArray(3);
        }

        for (int i = 0; i < 3; i++) {
            LinearLayout ll = (LinearLayout) mThreeColumnContainer.get(i);

            if (ll == null) {
                ll = (LinearLayout) mInflater.inflate(R.layout.lib_story_image_column_three, null);
                mThreeColumnContainer.put(i, ll);
            }
            // The row height is the image height plus the item spacing. It reads
            // mImageSize[mMode], so init sets mMode before calling this.
            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    mImageSize[mMode].height + itemMargin);

            // All three rows are added even for fewer products; loadImage hides the unused ones.
            addView(ll, lp);
        }
    }

    /**
     * 初始化两列布局
     */
    private void initTwoColumnContainer() {

        if (mTowColumnContainer == null) {
            mTowColumnContainer = new SparseArray(2);
        }

        for (int i = 0; i < 2; i++) {
            LinearLayout ll = (LinearLayout) mTowColumnContainer.get(i);

            if (ll == null) {
                ll = (LinearLayout) mInflater.inflate(R.layout.lib_story_image_column_two, null);
                mTowColumnContainer.put(i, ll);
            }

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT,
                    mImageSize[mMode].height + itemMargin);

            addView(ll, lp);
        }
    }

    /**
     * The StoryItem is kept for the click listener, which reads its story id, body and products.
     */
    public void init(StoryItem storyItem, int type) {
        mStoryItem = storyItem;
        // Null or empty product lists clear the rows and return, so no previous images stay
        // shown.
        if (mStoryItem == null || mStoryItem.products == null || mStoryItem.products.size() <= 0) {
            this.removeAllViews();
            return;
        }

        ArrayList products = mStoryItem.products;

        if (products != null && products.size() > 0) {
            mCount = products.size();

            // getMode reads mCount rather than its argument, so mCount must be assigned first, as
            // on the line above.
            int mode = getMode(mCount);
            // Example: going from 3 products to 4 keeps COLUMN_TWO and only rebinds images. Going
            // to 5 switches to COLUMN_THREE, removes the rows and adds the three-column rows.
            if (mMode == mode && getChildCount() > 0) {
                loadImage(products);
            } else {
                mMode = mode;
                this.removeAllViews();
                if (mode == COLUMN_TWO) {
                    mColumnCount = 2;
                    mRowCount = 2;
                    initTwoColumnContainer();
                } else if (mode == COLUMN_THREE) {
                    mColumnCount = 3;
                    mRowCount = 3;
                    initThreeColumnContainer();
                }
                loadImage(products);
            }
        }
    }

    /**
     * Walks each row and column, mapping cell (i, j) to product index mColumnCount*i + j. Example
     * with 5 products in three columns: row 0 shows 0 to 2, and row 1 shows 3 and 4 with its third
     * cell invisible. At row 2, 5 <= 3*2, so the row is set to GONE and the method returns.
     */
    private void loadImage(ArrayList products) {
        if (products == null || products.size() <= 0) {
            setVisibility(View.GONE);
        } else {
            for (int i = 0; i < mRowCount; i++) {
                LinearLayout ll = null;
                if (mMode == COLUMN_TWO) {
                    ll = (LinearLayout) mTowColumnContainer.get(i);
                } else {
                    ll = (LinearLayout) mThreeColumnContainer.get(i);
                }

                // A missing row ends the whole binding.
                if (ll == null) {
                    return;
                }

                Log.i(TAG, "loadImage() -> ll width: " + ll.getWidth());
                Log.i(TAG, "loadImage() -> ll height: " + ll.getHeight());
                for (int j = 0; j < mColumnCount; j++) {
                    // When no product falls in this row, the row is hidden. Returning skips the
                    // remaining rows, since they start at even higher indexes.
                    if (mCount <= mColumnCount * i) {
                        ll.setVisibility(View.GONE);
                        return;
                    } else {
                        ll.setVisibility(View.VISIBLE);
                    }
                    // Each row layout must hold at least mColumnCount ImageView children, in
                    // column order.
                    ImageView im = (ImageView) ll.getChildAt(j);
                    Log.i(TAG, "loadImage() -> im width: " + im.getWidth());
                    Log.i(TAG, "loadImage() -> im height: " + im.getHeight());

                    int index = mColumnCount * i + j;
                    if (index > mCount - 1) {
                        // INVISIBLE rather than GONE keeps the empty cell's space, so images stay
                        // aligned with the rows above. Clearing the listener stops a stale product
                        // from being opened.
                        im.setVisibility(View.INVISIBLE);
                        im.setOnClickListener(null);
                    } else {
                        Product product = (Product) products.get(index);
                        // A null product leaves this cell invisible and stops binding every
                        // remaining cell and row.
                        if (product == null) {
                            im.setVisibility(View.INVISIBLE);
                            return;
                        }
                        im.setVisibility(View.VISIBLE);
                        // The click listener reads the product and its list position back from
                        // these tags.
                        im.setTag(R.id.lib_story_key_pic_object, product);
                        im.setTag(R.id.lib_story_key_pic_position, index);
                        im.setOnClickListener(gotoImagePagerListener);

                        JDImageUtils.displayImage(product.imgUrl, im);

                        Log.i(TAG, "loadImage() -> product url: " + product.imgUrl);
                        Log.i(TAG, "loadImage() -> product-> width: " + im.getWidth() + " &height: "
                                + im.getHeight());
                    }

                }
            }
        }
    }

    /**
     * Up to 4 products fit the 2x2 grid; 5 or more use 3x3.
     */
    private int getMode(int count) {
        int rst = 0;
        if (mCount <= 4) {
            rst = COLUMN_TWO;
        } else {
            rst = COLUMN_THREE;
        }
        return rst;
    }

    /**
     * Ignores cells without a product or with an empty product id. Otherwise it opens the image
     * pager with the whole story and the tapped position.
     */
    protected OnClickListener gotoImagePagerListener = new OnClickListener() {
        
        @Override
        public void onClick(View v) {
            Product tag = (Product) v.getTag(R.id.lib_story_key_pic_object);
            if(mStoryItem == null || tag == null || TextUtils.isEmpty(tag.id))
                return;
            // The position in the products list, passed as "key" so the pager can start at the
            // tapped image.
            int index = (Integer) v.getTag(R.id.lib_story_key_pic_position);
            StoryItem storyItem = mStoryItem;
            Intent intent = new Intent();
            intent.putExtra("storyId", storyItem.storyId);
            intent.putExtra("encryUserId", storyItem.encryUserId);
            intent.putExtra("storyBody", storyItem.body);
            intent.putExtra("products", storyItem.products);
            intent.putExtra("wareId", tag.id);
            intent.putExtra("key", index);
            startFragmentWithAnimation(mContext, ImagePaperFragment.class, intent);
            // Types 1 and 2 send the same event. Only type 5 includes mStoryEventId; other types
            // pass an empty string.
            if (mType == 3) {
                ClickStatistics.sendClickEvent(mContext, "Storyid_Pic", storyItem.storyId, "onClick",
                        mCurrentFragment, "", ImagePaperFragment.class, storyItem.storyId);
            } else if (mType == 1) {
                ClickStatistics.sendClickEvent(mContext, "Own_Pic", storyItem.storyId, "onClick",
                        mCurrentFragment, "", ImagePaperFragment.class, storyItem.storyId);
            } else if (mType == 2) {
                ClickStatistics.sendClickEvent(mContext, "Own_Pic", storyItem.storyId, "onClick",
                        mCurrentFragment, "", ImagePaperFragment.class, storyItem.storyId);
            } else if (mType == 0) {
                ClickStatistics.sendClickEvent(mContext, "Story_Picture", storyItem.storyId, "onClick",
                        mCurrentFragment, "", ImagePaperFragment.class, storyItem.storyId);
            } else if (mType == 5) {
                ClickStatistics.sendClickEvent(mContext, "StoryTheme_Picture", storyItem.storyId, "onClick",
                        mCurrentFragment, mStoryEventId, ImagePaperFragment.class, storyItem.storyId);
            }
        }
    };
    
    final void startFragmentWithAnimation(Context context, Class fragmentClass, Intent intent) {
        FragmentStartTools.startFragmentInNewActivity(context, fragmentClass, intent);
    }
}
