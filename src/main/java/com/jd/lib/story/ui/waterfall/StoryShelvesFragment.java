/*
 * Shows a paged staggered grid of shelf products from the master ware list service, with
 * pull-to-refresh, load-more, a praise toggle on each item, and links to product detail and
 * publisher home screens. The fragment builds the request for each load type in getHttpSetting and
 * turns each response into a list of ShelfProduct through parseData; the loaded items live in
 * mContents and are drawn by ShelvesAdapter. Each row stores its position in the tags of its
 * clickable views, and the click listeners use that position to find the item in mContents. A
 * praise runs only after a login check, goes through the asynchronous HTTP pool, updates the
 * matching item in place, and then posts a toast and an adapter refresh to mHandler.
 */
package com.jd.lib.story.ui.waterfall;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.lib.story.FragmentStartTools;
import com.jd.lib.story.IStoryBaseActivity;
import com.jd.lib.story.R;
import com.jd.lib.story.adapter.AbsAdapter;
import com.jd.lib.story.config.Configuration;
import com.jd.lib.story.entity.ResultEntity;
import com.jd.lib.story.fragment.OnClickRefreshListener;
import com.jd.lib.story.fragment.group.MyStoryFragmentGroup;
import com.jd.lib.story.ui.MasterLevelView;
import com.weltetia.common.sample.jshop.ui.XListViewHeader;
import com.jd.lib.story.ui.util.IPullRefresh;
import com.jd.lib.story.util.ServiceProtocol;
import com.weltetia.app.mall.framework.MallHelper;
import com.weltetia.common.utils.ClickStatistics;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.HttpGroup.HttpError;
import com.weltetia.common.utils.HttpGroup.HttpResponse;
import com.weltetia.common.utils.HttpGroup.HttpSetting;
import com.weltetia.common.utils.HttpGroup.HttpSettingParams;
import com.weltetia.common.utils.HttpGroup.OnCommonListener;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;

import org.json.JSONObject;

public class StoryShelvesFragment extends MyWaterfallFragment implements OnClickRefreshListener {

    static final String TAG = StoryShelvesFragment.class.getName();
    private View mTopBar;
    /**
     * Sent as the query type to getMasterWareList: the first value is used for load types 0 and 1
     * with an empty cursor, and the second only for load type 2 with a cursor.
     */
    private static final String MASTER_WARE_LIST_QUERY_TYPE_FIRST = "firstload";//首次加载
    private static final String MASTER_WARE_LIST_QUERY_TYPE_MORE = "more";//更多

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container) {
        // The root view is inflated once, and only when the host activity implements
        // IStoryBaseActivity; later calls reuse the same view.
        if (mRootView == null) {
            if (getActivity() instanceof IStoryBaseActivity) {
                mRootView = inflater.inflate(R.layout.lib_story_fragment_shelves, container, false);
            }
        }
        View back = mRootView.findViewById(R.id.im_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // The back button closes the whole host activity, not just this fragment.
                    getActivity().finish();
                }

            });
        }

        TextView mTitle = (TextView) mRootView.findViewById(R.id.title);
        if (mTitle != null) {
            mTitle.setText(R.string.lib_story_shelves);
            // The title also acts as a refresh trigger (see setTitleClickEvent).
            setTitleClickEvent(mTitle);
        }
        mTopBar = mRootView.findViewById(R.id.top_bar);
        if (mTopBar != null) {
            // A clickable view consumes the touches it receives, so taps on the bar stop there
            // instead of reaching the views beneath it.
            mTopBar.setClickable(true);
        }
        return mRootView;
    }

    @Override
    protected void initView() {
        super.initView();
        mListView = (XStaggeredGridView) mRootView.findViewById(R.id.listView);
        // Header and footer are added before the adapter is set on the grid.
        addHeaderView();
        addFooterView();
        mAdapter = initAdapter();
        mListView.setAdapter(mAdapter);
        // The adapter is given this fragment as its current fragment.
        mAdapter.setIStoryCurrentFragment(this);
        mListView.setOnScrollListener(this);
        if (mListView instanceof XStaggeredGridView) {
            // The pull-refresh header is moved down by the top bar's height.
            XListViewHeader header = (XListViewHeader) mListView.getHeaderView();
            if (null != header)
                header.setMarginTop(getResources().getDimensionPixelSize(R.dimen.lib_story_height_top_bar));
        }
        mListView.setPullRefreshEnable(true);
        mListView.setPullRefreshListener(new IPullRefresh() {
            @Override
            public void onRefresh() {
                // A pull refresh sends the same first-page request as a first load (load type 1).
                loadData(1);
            }
        });
    }

    @Override
    protected void loadComplete(boolean success, int loadType) {
        super.loadComplete(success, loadType);
    }

    @Override
    protected ArrayList parseData(JSONObject response, int loadType) {
        // loadType is ignored, so every page, whether first or more, goes through the same parser.
        return ShelfProduct.parseShelfProduct(response);
    }

    public static StoryShelvesFragment newInstance() {
        return new StoryShelvesFragment();
    }

    @Override
    protected AbsAdapter initAdapter() {
        return new ShelvesAdapter(getActivity());
    }

    @Override
    protected HttpGroup.HttpSetting getHttpSetting(int loadType) {
        HttpGroup.HttpSetting httpSetting = null;
        if (loadType == 2) {
            ShelfProduct item = (ShelfProduct) getLastItem();
            httpSetting = ServiceProtocol.getMasterWareList("20", "" + item.dataScore + ":" + item.id,
                    MASTER_WARE_LIST_QUERY_TYPE_MORE);
        } else if (loadType == 1) {
            httpSetting = ServiceProtocol.getMasterWareList("20", "",
                    MASTER_WARE_LIST_QUERY_TYPE_FIRST);
        } else if (loadType == 0) {
            httpSetting = ServiceProtocol.getMasterWareList("20", "",
                    MASTER_WARE_LIST_QUERY_TYPE_FIRST);
        }
        return httpSetting;
    }

    @Override
    public void onClickRefresh() {
        if (mContents.size() > 0 && mListView.getVisibility() == View.VISIBLE
                && !isLoading() && null != mListView) {
            mListView.setSelection(0);
            if (!mListView.isStackFromBottom()) {
                mListView.setStackFromBottom(true);
            }
            mListView.setStackFromBottom(false);
            if (mListView instanceof XStaggeredGridView) {
                mListView.showHeaderAndRefresh();
            }
        }
    }

    /**
     * The view tag is the row position set in getView. The praise animation plays at once, but the
     * request only runs inside the Runnable handed to startForCheckLogin. Any exception, such as a
     * missing tag or a bad position, is swallowed, and the click then does nothing further.
     */
    View.OnClickListener onPraiseClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            try {
                final Integer tag = (Integer) v.getTag();
                final ShelfProduct product = (ShelfProduct) mContents
                        .get(tag);
                final ImageView iv = (ImageView) v
                        .findViewById(R.id.iv_praiseIcon);
                iv.startAnimation(AnimationUtils.loadAnimation(getActivity(),
                        R.anim.lib_story_favorite));
                ((IStoryBaseActivity) getActivity()).startForCheckLogin(
                        new Runnable() {

                            @Override
                            public void run() {
                                // already praised ("0") means the click withdraws the praise
                                String type = "0"
                                        .equals(product.praiseable) ? "UP"
                                        : "P";
                                praise(product.id, product.storyId, type, tag);
                            }
                        }, null);

                // The click statistic is sent with the product id on every click that gets this
                // far, whether or not a praise request is made later.
                ClickStatistics.sendClickEvent(
                        getActivity(),
                        "StockShelf_Like",
                        product.id,
                        "onClick",
                        getCurrentFragment(),
                        "",
                        StoryShelvesFragment.class,
                        "");

            } catch (Exception e) {
            }
        }
    };

    /**
     * Type "P" praises and any other type withdraws. The request is sent only if praiseShelves
     * returns a setting, and the call's handle is kept in mHttpRequest.
     */
    final void praise(final String shelfProductId, final String storyId,
                      final String type, final int position) {
        HttpSetting praiseSetting = ServiceProtocol.praiseShelves(
                shelfProductId, storyId, type);
        if (praiseSetting != null) {
            praiseSetting.setEffect(1);
            praiseSetting.setListener(new OnCommonListener() {

                @Override
                public void onReady(HttpSettingParams params) {
                }

                @Override
                public void onEnd(HttpResponse response) {
                    // Responses that arrive after the fragment is destroyed are dropped, so
                    // neither the toasts nor the adapter are touched.
                    if (isDestoryed) {
                        return;
                    }
                    JSONObject resultJSON = response.getJSONObject();
                    ResultEntity result = new ResultEntity(resultJSON);
                    // Success needs both result.code and result.storyCode to be "0"; anything else
                    // counts as a failure and shows the failure toast for the type.
                    if ("0".equals(result.code) && "0".equals(result.storyCode)) {
                        try {
                            // The item is looked up again by shelfProductId and storyId when the
                            // response arrives, not by position.
                            ShelfProduct product = null;
                            for (Object item : mContents) {
                                if (item instanceof ShelfProduct
                                        && TextUtils.equals(shelfProductId, ((ShelfProduct) item).id)
                                        && TextUtils.equals(storyId, ((ShelfProduct) item).storyId)) {
                                    product = (ShelfProduct) item;
                                    break;
                                }
                            }
                            // The count comes from the response, not from a local increment. "P"
                            // sets praiseable to "0", so the next click sends "UP", which sets it
                            // back to "1". A missing praiseCnt key or a missing item throws here,
                            // and the catch skips the rest of the update while the toast and
                            // refresh below still run.
                            product.praiseCnt = resultJSON.getString("praiseCnt");
                            if ("P".equals(type)) {
                                product.praiseable = "0";
                            } else {
                                product.praiseable = "1";
                            }
                        } catch (Exception e) {
                        }
                        // The success toast and the adapter refresh are posted to mHandler,
                        // whereas the failure toasts below are shown directly from the callback.
                        mHandler.post(new Runnable() {

                            @Override
                            public void run() {
                                if ("P".equals(type)) {
                                    ToastUtils.showToast(R.string.lib_story_shelves_praised);
                                } else {
                                    ToastUtils.showToast(R.string.lib_story_shelves_unpraised);
                                }
                                mAdapter.notifyDataSetChanged();
                            }
                        });

                    } else {
                        if ("P".equals(type)) {
                            ToastUtils
                                    .showToast(R.string.lib_story_shelves_praise_faild);
                        } else {
                            ToastUtils
                                    .showToast(R.string.lib_story_shelves_unpraise_faild);
                        }
                    }
                    Log.i(TAG, "-------------------->onEnd");
                }

                @Override
                public void onError(HttpError error) {
                    if ("P".equals(type)) {
                        ToastUtils.showToast(R.string.lib_story_shelves_praise_faild);
                    } else {
                        ToastUtils
                                .showToast(R.string.lib_story_shelves_unpraise_faild);
                    }
                }
            });
            // Replaces any earlier value of mHttpRequest with this praise call.
            mHttpRequest = HttpGroupUtils.getHttpGroupaAsynPool().add(
                    praiseSetting);
        }
    }

    View.OnClickListener onDetailListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            try {
                Integer tag = (Integer) v.getTag();
                if (tag < mContents.size()) {
                    ShelfProduct product = (ShelfProduct) mContents.get(tag);
                    if (product != null) {
                        MallHelper.startProductDetailActivity(getActivity(),
                                Long.parseLong(product.id), "", product.storyId);
                        ClickStatistics.sendClickEvent(
                                getActivity(),
                                "StockShelf_Productid",
                                product.storyId,
                                "onClick",
                                getCurrentFragment(),
                                "",
                                MallHelper.getProductDetailClass(),
                                product.id);
                    }
                }
            } catch (Exception ex) {
            }
        }
    };

    /**
     * Builds each row from the adapter's own mContent using the view holder pattern: child views
     * are looked up once at inflation and kept in the row's tag.
     */
    class ShelvesAdapter extends AbsAdapter {

        public ShelvesAdapter(Context context) {
            super(context);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ShelfProduct product;

            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.lib_story_shelf_list_item_im, parent, false);
                ViewHolder holder = new ViewHolder();
                holder.im = (ImageView) convertView.findViewById(R.id.im_product);
                holder.im_userFace = (ImageView) convertView.findViewById(R.id.im_userFace);
                holder.tv_productName = (TextView) convertView.findViewById(R.id.tv_product_name);
                holder.ll_icons = (LinearLayout) convertView.findViewById(R.id.ll_icons);
                holder.tv_praiseCount = (TextView) convertView.findViewById(R.id.tv_praiseCnt);
                holder.iv_praiseIcon = (ImageView) convertView.findViewById(R.id.iv_praiseIcon);
                holder.praiseContainer = (LinearLayout) convertView.findViewById(R.id.praiseContainer);
                holder.tv_pubUserName = (TextView) convertView.findViewById(R.id.tv_user_name);
                holder.tv_price = (TextView) convertView.findViewById(R.id.tv_price);
                holder.iv_jiang = (ImageView) convertView.findViewById(R.id.iv_shelves_tag_jiang);
                holder.iv_quan = (ImageView) convertView.findViewById(R.id.iv_shelves_tag_quan);
                holder.iv_dou = (ImageView) convertView.findViewById(R.id.iv_shelves_tag_dou);
                holder.iv_zeng = (ImageView) convertView.findViewById(R.id.iv_shelves_tag_zeng);
                holder.rb_masterLevel = (MasterLevelView) convertView.findViewById(R.id.pb_master_level);
                convertView.setTag(holder);
            }
            ViewHolder holder = (ViewHolder) convertView.getTag();
            product = (ShelfProduct) this.mContent.get(position);
            // A null item is skipped, and the row is left as it was.
            if (product == null)
                return convertView;
            Log.i(TAG, "getView() -> url: " + product.imgURL);
            // New avatar and name listeners are set on every bind, so a recycled row always opens
            // the publisher of the item it shows now.
            JDImageUtils.displayImage(product.pubUserFace, holder.im_userFace);
            holder.im_userFace.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoUserHome(product.pubUserId);
                }
            });
            holder.tv_pubUserName.setText(product.pubUserName);
            holder.tv_pubUserName.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    gotoUserHome(product.pubUserId);
                }
            });
            JDImageUtils.displayImage(product.imgURL, holder.im);
            holder.tv_productName.setText(product.name);
            // These position tags are what onDetailListener and onPraiseClickListener read back to
            // find the item.
            holder.im.setTag(position);
            holder.tv_productName.setTag(position);
            holder.im.setOnClickListener(onDetailListener);
            holder.tv_productName.setOnClickListener(onDetailListener);
            holder.tv_price.setText(product.price);
            holder.tv_praiseCount.setText(product.getShelfProdcutPraiseCnt());
            // Only "0" (already praised) shows the red icon; "1" and any other value show the gray
            // one.
            if ("1".equals(product.praiseable)) {
                holder.iv_praiseIcon.setImageResource(R.drawable.lib_story_shelves_fav_gray);
            } else if ("0".equals(product.praiseable)) {
                holder.iv_praiseIcon.setImageResource(R.drawable.lib_story_shelves_fav_red);
            } else {
                holder.iv_praiseIcon.setImageResource(R.drawable.lib_story_shelves_fav_gray);
            }
            holder.praiseContainer.setTag(position);
            holder.praiseContainer.setOnClickListener(onPraiseClickListener);
            // 根据是否有tag标记，设置商品名称的样式
            if (product.hasTag()) {
                holder.tv_productName.setSingleLine();
                holder.tv_productName.setEllipsize(TextUtils.TruncateAt.END);

                if (product.isJiang) {
                    holder.iv_jiang.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_jiang.setVisibility(View.GONE);
                }
                if (product.isQuan) {
                    holder.iv_quan.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_quan.setVisibility(View.GONE);
                }
                if (product.isDou) {
                    holder.iv_dou.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_dou.setVisibility(View.GONE);
                }
                if (product.isZeng) {
                    holder.iv_zeng.setVisibility(View.VISIBLE);
                } else {
                    holder.iv_zeng.setVisibility(View.GONE);
                }
                holder.ll_icons.setVisibility(View.VISIBLE);
            } else {
                holder.tv_productName.setSingleLine(false);
                holder.tv_productName.setMaxLines(2);
                holder.tv_productName.setMinLines(2);
                holder.tv_productName.setEllipsize(TextUtils.TruncateAt.END);
                holder.ll_icons.setVisibility(View.GONE);
            }
            holder.rb_masterLevel.setStar(product.getMasterLevel());
            return convertView;
        }

        /**
         * Holds the child views of one row so that rebinding doesn't search the view tree again.
         */
        class ViewHolder {
            ImageView im;
            ImageView im_userFace;
            LinearLayout ll_icons;
            LinearLayout praiseContainer;
            ImageView iv_quan;
            ImageView iv_zeng;
            ImageView iv_jiang;
            ImageView iv_dou;
            TextView tv_productName;
            TextView tv_price;
            TextView tv_pubUserName;
            TextView tv_praiseCount;
            TextView tv_promotion;
            ImageView iv_praiseIcon;
            MasterLevelView rb_masterLevel;
        }
    }

    /**
     * Does nothing for a null or empty id. Otherwise it opens MyStoryFragmentGroup in a new
     * activity, passing the id under the "encryUserId" extra, and then logs the click.
     */
    final void gotoUserHome(String pubUserId) {
        if (!TextUtils.isEmpty(pubUserId)) {
            Intent intent = new Intent();
            intent.putExtra("encryUserId", pubUserId);
            FragmentStartTools.startFragmentInNewActivity(this.getActivity(),
                    MyStoryFragmentGroup.class, intent);
            ClickStatistics.sendClickEvent(
                    getActivity(),
                    "StockShelf_Head",
                    pubUserId,
                    "gotoUserHome",
                    getCurrentFragment(),
                    "",
                    MyStoryFragmentGroup.class,
                    pubUserId
            );
        }
    }

    /**
     * Opens this fragment in a new activity with an intent that has no extras.
     */
    public static void goActivity(Activity activity) {
        Intent intent = new Intent();
        FragmentStartTools.startFragmentInNewActivity(activity,
                StoryShelvesFragment.class, intent);
    }

    /**
     * The title is always made clickable, but the refresh listener is attached only outside the
     * testing environment.
     */
    private void setTitleClickEvent(final View mTitle) {
        if (mTitle != null) {
            mTitle.setClickable(true);
            if (!Configuration.isTestingEnvironment()) {
                mTitle.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        onAutoRefresh();
                    }

                });
            }
        }
    }

    @Override
    public void onAutoRefresh() {
        super.onAutoRefresh();
        onClickRefresh();
    }

}
