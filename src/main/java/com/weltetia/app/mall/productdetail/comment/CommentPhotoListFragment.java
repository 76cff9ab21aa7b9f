/*
 * Shows a sku's comment photos in a three-column, pull-to-refresh grid that pages through a
 * comment service 21 items at a time and puts the first comment video, when there is one, in the
 * first cell. loadPictures sends each request, and the response listener hands results to the
 * static onPicturesLoaded, which updates picList, videoList, pageNumber and hasMore and switches
 * the grid between items, footer and an empty view. The loading flag lets one request run at a
 * time. addGridView and removeGridView tear the grid down and rebuild it while picList is kept,
 * and onActivityResult takes back the list and page from the full-screen viewer.
 */
package com.weltetia.app.mall.productdetail.comment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentPic;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentVideo;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDProgressBar;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

/**
 * The static helpers below take the fragment as a parameter and write its package-private fields
 * directly, so listener and runnable classes can drive it.
 */
public class CommentPhotoListFragment extends Fragment {

    private static final String TAG = "CommentPhotoListFragment";

    /**
     * Request code for the photo viewer; onActivityResult acts only on an OK result carrying this
     * code.
     */
    static final int REQUEST_CODE_GO_TO_VIEW_PAGER = 101;

    /**
     * Items asked for per page, seven rows of three columns; a page returning fewer than this is
     * taken as the last one, e.g. 21 items keep hasMore true and 15 set it false and remove the
     * footer.
     */
    private static final int PAGE_SIZE = 21;

    RelativeLayout container;
    PullToRefreshLoadMoreGridView gridView;
    View backToTopView;
    private RelativeLayout loadingView;
    private RelativeLayout noDataView;
    private LinearLayout netErrorLayout;
    private ImageView tipImage;
    private TextView tipTitle;
    private TextView tipSubtitle;
    private TextView tipHint;
    private Button tipButton;

    String sku;
    ArrayList<CooCommentPic> picList;
    ArrayList<CooCommentVideo> videoList;
    PhotoAdapter adapter;

    /**
     * Grid position restored by addGridView when it rebuilds from a kept picList, and only if it
     * is still inside the list.
     */
    int scrollPosition;
    /**
     * One-based page sent as "offset"; loadPictures(false) resets it to 1, and each non-empty page
     * increments it, so after the first page it is 2 and names the next page to ask for.
     */
    int pageNumber;
    int loadedPage = 1;
    /**
     * True while a request is pending, which makes loadPictures return at once; cleared by
     * onPicturesLoaded, resetLoading and removeGridView.
     */
    boolean loading;
    boolean hasMore;
    /**
     * Kept so removeGridView can stop a request still in flight.
     */
    private HttpGroup.HttpRequest httpRequest;

    /**
     * Lets getView skip reloading the first picture while it is bound to position 0 again;
     * addGridView resets it for each new grid.
     */
    private boolean firstImageShown = false;

    /**
     * Cached from the grid on the first modifyLayoutParams call and edited in place afterwards.
     */
    private RelativeLayout.LayoutParams gridLayoutParams;

    /**
     * True while the grid has zero margins (empty state), false with the normal 6 dp margins.
     */
    boolean compactLayout = false;

    boolean fromProductDetail = false;
    
    Runnable loadMoreRunnable = new LoadMoreRunnable(this);

    /**
     * Set only when the host is a BaseActivity; while null, addGridView and removeGridView do
     * nothing.
     */
    BaseActivity activity;

    /**
     * Logs the click with a "Y" or "N" wifi flag joined to the sku, then gives up if the player
     * cannot be used. Otherwise it either shows the data-use prompt or starts playback at once.
     */
    static void playVideo(CommentPhotoListFragment fragment, CooCommentVideo video) {
        JDMtaUtils.onClick(fragment.activity, "CommentsShare_Video", fragment.activity.getThisActivity().getClass().getName(),
                (NetUtils.isWifi() ? "Y" : "N") + "_" + fragment.sku);
        VideoPlayHelper.init();
        if (!VideoPlayHelper.isAvailable()) {
            return;
        }
        // ask before playing over a non-wifi network unless the user turned the reminder off
        if (CommonUtil.getJdSharedPreferences().getBoolean("is_remind_none_wifi", true) && !NetUtils.isWifi()) {
            // In this dialog the positive button carries the cancel label and the negative button
            // the confirm label, and the click listeners set below follow the labels.
            JDDialog dialog = new JDDialog(fragment.activity);
            dialog.setContentView(R.layout.lib_pd_comment_video_dialog);
            dialog.messageView = (TextView) dialog.findViewById(R.id.comment_video_dialog_message);
            dialog.messageView.setText("您正在使用非wifi网络，播放会耗费流量，继续观看吗?");
            dialog.posButton = (Button) dialog.findViewById(R.id.comment_video_dialog_pos_button);
            dialog.posButton.setText("取消");
            dialog.useCancelClickEvent(dialog.posButton);
            dialog.negButton = (Button) dialog.findViewById(R.id.comment_video_dialog_neg_button);
            dialog.negButton.setText("确定");
            dialog.useCancelClickEvent(dialog.negButton);
            dialog.setCanceledOnTouchOutside(true);
            // The checkbox is stored on the fragment, where the change listener created next
            // receives it.
            fragment.remindCheckBox = (CheckBox) dialog.findViewById(R.id.comment_video_dialog_checkbox);
            fragment.remindCheckBox.setOnCheckedChangeListener(new RemindCheckedChangeListener(fragment));
            // Confirming plays the same video that was passed in; the other button only closes the
            // dialog.
            dialog.negButton.setOnClickListener(new PlayVideoClickListener(fragment, dialog, video));
            dialog.posButton.setOnClickListener(new CancelVideoClickListener(fragment, dialog));
            dialog.show();
        } else {
            com.weltetia.app.mall.productdetail.comment.VideoPlayer.VideoPlayLauncher.play(fragment.getActivity(), video);
        }
    }

    /**
     * Applies one page of results. It returns early when the grid was removed while the request
     * ran, so a late response cannot touch a torn-down view. videoList is replaced on every call,
     * including load-more.
     */
    static void onPicturesLoaded(CommentPhotoListFragment fragment, boolean isLoadMore, ArrayList pictures, ArrayList videos) {
        if (fragment.gridView == null) {
            return;
        }
        fragment.loading = false;
        fragment.videoList = videos;
        if (!isLoadMore) {
            fragment.picList = pictures;
            if (fragment.picList != null && fragment.picList.size() > 0) {
                // A compact (zero-margin) grid left over from an empty state gets its 6 dp margins
                // back before items show.
                if (fragment.compactLayout) {
                    fragment.modifyLayoutParams(false);
                }
                // The footer is added first and removed just below when this first page is already
                // short.
                fragment.gridView.addLoadingMoreView();
                if (fragment.adapter == null) {
                    // PhotoAdapter is an inner class and needs this fragment as its enclosing
                    // instance.
                    fragment.adapter = fragment.new PhotoAdapter();
                    fragment.gridView.setAdapter(fragment.adapter);
                } else {
                    fragment.adapter.notifyDataSetChanged();
                }
                fragment.pageNumber++;
                fragment.loadedPage = fragment.pageNumber;
                if (fragment.picList.size() < PAGE_SIZE) {
                    fragment.hasMore = false;
                    fragment.gridView.removeLoadingMoreView();
                }
            } else {
                fragment.hasMore = false;
                // With no pictures but a video, the grid shows just the video cell and no footer;
                // with neither, it shrinks to zero margins and shows the empty view.
                if (fragment.videoList != null && fragment.videoList.size() > 0) {
                    fragment.adapter = fragment.new PhotoAdapter();
                    fragment.gridView.setAdapter(fragment.adapter);
                    fragment.gridView.removeLoadingMoreView();
                } else {
                    if (!fragment.compactLayout) {
                        fragment.modifyLayoutParams(true);
                    }
                    fragment.gridView.setEmptyView(fragment.getEmptyView());
                }
            }
            // Ends the pull-to-refresh state on both first-page outcomes; load-more results do not
            // call it.
            fragment.gridView.onRefreshComplete();
        } else if (pictures != null && pictures.size() > 0) {
            // Appends to the list set by the first page, so a load-more result arrives only after
            // a first page has set picList.
            fragment.picList.addAll(pictures);
            fragment.adapter.notifyDataSetChanged();
            fragment.pageNumber++;
            fragment.loadedPage = fragment.pageNumber;
            if (pictures.size() < PAGE_SIZE) {
                fragment.hasMore = false;
                fragment.gridView.removeLoadingMoreView();
            } else {
                fragment.gridView.setLoadingMoreSucceed();
            }
        } else {
            // An empty load-more page marks the end and drops the footer.
            fragment.hasMore = false;
            fragment.gridView.removeLoadingMoreView();
        }
    }

    /**
     * Clears the loading flag and returns false whatever isLoadMore is.
     */
    static boolean resetLoading(CommentPhotoListFragment fragment, boolean isLoadMore) {
        fragment.loading = false;
        return false;
    }

    /**
     * Zeroes the grid margins whatever isLoadMore is.
     */
    static void applyCompactLayout(CommentPhotoListFragment fragment, boolean isLoadMore) {
        fragment.modifyLayoutParams(true);
    }

    static boolean hasVideo(CommentPhotoListFragment fragment) {
        return fragment.videoList != null && !fragment.videoList.isEmpty();
    }

    @Override
    public void onAttach(Activity activity) {
        if (Log.D) {
            Log.d(TAG, "onAttach");
        }
        try {
            // If the host is not a BaseActivity, the cast fails, the exception is swallowed and
            // activity stays null.
            this.activity = (BaseActivity) activity;
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (Log.D) {
            Log.d(TAG, "onCreate");
        }
        // The fragment must be created with arguments; "sku" is sent with every request and
        // "isFromPD" defaults to false.
        Bundle bundle = getArguments();
        sku = bundle.getString("sku");

        fromProductDetail = bundle.getBoolean("isFromPD", false);

        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (Log.D) {
            Log.d(TAG, "onCreateView");
        }
        View layout = inflater.inflate(R.layout.lib_pd_comment_photolist_fragment, container, false);
        this.container = (RelativeLayout) layout.findViewById(R.id.comment_photo_cantainer);
        // The container field must be set before this call, since addGridView returns early
        // without it.
        addGridView(false);
        // When addGridView has already started a request, the loading flag makes this call return
        // at once. When addGridView rebuilt the grid from a kept picList, this fetches page one
        // again.
        loadPictures(false);
        return layout;
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "onResume");
    }

    @Override
    public void onPause() {
        if (Log.D) {
            Log.d(TAG, "onPause");
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        if (Log.D) {
            Log.d(TAG, "onStop");
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        if (Log.D) {
            Log.d(TAG, "onDestroy");
        }
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        if (Log.D) {
            Log.d(TAG, "onDetach");
        }
        super.onDetach();
    }

    /**
     * Builds the grid and its back-to-top button inside the container, then refills it from
     * picList or starts a first-page load. It does nothing while a grid already exists or before
     * activity and container are set.
     */
    public final void addGridView(boolean reload) {
        if (activity == null || container == null || gridView != null) {
            return;
        }
        Log.d(TAG, "memoryControl-->addGridView");
        // Also removes the loading circle that removeGridView may have left in the container.
        container.removeAllViews();
        firstImageShown = false;
        gridView = new PullToRefreshLoadMoreGridView(activity);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.leftMargin = DPIUtil.dip2px(6);
        params.rightMargin = DPIUtil.dip2px(6);
        params.topMargin = DPIUtil.dip2px(6);
        // Matches the 6 dp margins just set on the new params.
        compactLayout = false;
        gridView.getRefreshableView().setHorizontalSpacing(DPIUtil.dip2px(6));
        gridView.getRefreshableView().setVerticalSpacing(DPIUtil.dip2px(6));
        gridView.getRefreshableView().setNumColumns(3);
        gridView.getRefreshableView().setSelector(R.color.transparent);
        gridView.getRefreshableView().setVerticalFadingEdgeEnabled(false);
        gridView.getRefreshableView().setVerticalScrollBarEnabled(false);
        container.addView(gridView, params);
        // The grid is added hidden. A reload posts loadMoreRunnable at once; otherwise
        // GridSetupRunnable runs 50 ms later on the container's queue.
        gridView.setVisibility(View.INVISIBLE);
        if (reload) {
            container.post(loadMoreRunnable);
        } else {
            container.postDelayed(new GridSetupRunnable(this), 50);
        }

        // add back to top view
        try {
            // Built when backToTopView is null, as on the first call and after every
            // removeGridView, then pinned bottom-right and hidden.
            if (backToTopView == null) {
                LinearLayout layout = new LinearLayout(activity);
                ImageView imageView = new ImageView(activity);
                imageView.setBackgroundResource(R.drawable.lib_pd_c_up_button);
                imageView.setOnClickListener(new BackToTopClickListener(this));
                layout.setOrientation(LinearLayout.VERTICAL);
                LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                linearParams.setMargins(0, 0, DPIUtil.dip2px(12), DPIUtil.dip2px(12));
                layout.addView(imageView, linearParams);
                backToTopView = layout;
            }
            params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            container.addView(backToTopView, params);
            backToTopView.setVisibility(View.INVISIBLE);
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
        }

        // add listener
        gridView.setOnRefreshListener(new GridRefreshListener(this));
        gridView.setOnLoadMoreListener(new GridLoadMoreListener(this));
        gridView.setOnScrollListener(new GridScrollListener(this));
        gridView.setOnItemClickListener(new GridItemClickListener(this));

        // Rebuilds from the kept list with a fresh adapter. hasMore is judged from the total size,
        // e.g. 42 kept items allow further loads and 15 do not.
        if (picList != null && picList.size() > 0) {
            adapter = new PhotoAdapter();
            gridView.setAdapter(adapter);
            if (scrollPosition < picList.size()) {
                gridView.getRefreshableView().setSelection(scrollPosition);
            }

            if (picList.size() < PAGE_SIZE) {
                hasMore = false;
                gridView.removeLoadingMoreView();
            } else {
                hasMore = true;
                loading = false;
                gridView.resetFooter();
            }
        } else {
            loadPictures(false);
        }
    }

    /**
     * Tears the grid down but keeps picList so addGridView can restore it. A pending request is
     * stopped first. Nulling gridView also makes loadPictures and onPicturesLoaded return early
     * until a new grid is added.
     */
    public final void removeGridView(boolean showCircle) {
        if (activity == null || container == null || gridView == null) {
            return;
        }
        if (httpRequest != null && loading) {
            httpRequest.stop();
            loading = false;
        }
        Log.d(TAG, "memoryControl-->removeGridView");
        container.removeAllViews();
        if (showCircle) {
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            params.addRule(RelativeLayout.CENTER_IN_PARENT);
            // The centred 34 dp progress circle is built once and reused on later calls.
            if (loadingView == null) {
                loadingView = new RelativeLayout(activity);
                loadingView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
                JDProgressBar progressBar = new JDProgressBar(activity);
                RelativeLayout.LayoutParams progressBarParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(34), DPIUtil.dip2px(34));
                progressBarParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                loadingView.addView(progressBar, progressBarParams);
            }
            container.addView(loadingView, params);
        }
        gridView = null;
        backToTopView = null;
    }

    /**
     * Starts a request unless there is no grid or one is already pending. A fresh load resets to
     * page one, re-enables paging and resets the footer.
     */
    final void loadPictures(final boolean isLoadMore) {
        if (gridView == null || loading) {
            return;
        }
        loading = true;
        if (!isLoadMore) {
            pageNumber = 1;
            hasMore = true;
            gridView.resetFooter();
        }
        // Once paging is exhausted, a load-more posts ReloadRunnable on the activity instead of a
        // request, and the loading flag set above is left as it is here.
        if (isLoadMore && !hasMore) {
            activity.post(new ReloadRunnable(this));
        } else {
            HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
            httpSetting.setHost(Configuration.getCommentHost());
            httpSetting.setFunctionId("getShowPictures");
            httpSetting.putJsonParam("sku", sku);
            // The page number is sent as "offset", so offset counts pages from 1, not items.
            httpSetting.putJsonParam("offset", String.valueOf(pageNumber));
            httpSetting.putJsonParam("num", String.valueOf(PAGE_SIZE));
            httpSetting.setNotifyUser(true);
            // The listener receives isLoadMore, which tells onPicturesLoaded whether to replace or
            // append.
            httpSetting.setListener(new PicturesResponseListener(this, isLoadMore));
            // The handle is kept so removeGridView can stop this request.
            httpRequest = activity.getHttpGroupaAsynPool().add(httpSetting);
        }
    }


    private final class PhotoAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // One extra cell is counted when any video exists, e.g. 21 pictures and a video give
            // 22 cells; only the first video is ever shown.
            int count = picList == null ? 0 : picList.size();
            if (videoList != null && !videoList.isEmpty()) {
                count++;
            }
            return count;
        }

        @Override
        public Object getItem(int position) {
            // With a video, position 0 is that video and position n is picture n-1; without one,
            // positions map straight to pictures. The result is null when picList is null.
            if (videoList != null && !videoList.isEmpty()) {
                if (position <= 0) {
                    return videoList.get(0);
                }
                if (picList != null) {
                    return picList.get(position - 1);
                }
            } else {
                if (picList != null) {
                    return picList.get(position);
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // A new row view caches its image and overlay container in a holder kept as its
                // tag, so recycled views skip the lookups.
                convertView = LayoutInflater.from(activity).inflate(R.layout.lib_pd_comment_photolist_item, null);
                PhotoViewHolder photoViewHolder = new PhotoViewHolder();
                photoViewHolder.photoView = (SimpleDraweeView) convertView.findViewById(R.id.comment_image_item);
                photoViewHolder.containerLayout = (RelativeLayout) convertView.findViewById(R.id.comment_image_item_contaienr);
                convertView.setTag(photoViewHolder);
            }
            Log.d(TAG, "position-->" + position);
            PhotoViewHolder photoViewHolder = (PhotoViewHolder) convertView.getTag();
            if (position == 0 && videoList != null && !videoList.isEmpty()) {
                photoViewHolder.containerLayout.setVisibility(View.VISIBLE);
                // The overlay is built only when the container does not already hold its two
                // children, the play icon and the duration label, so the cover loads once per view
                // and not on every rebind.
                if (photoViewHolder.containerLayout.getChildCount() != 2) {
                    ImageView image = new ImageView(activity);
                    image.setImageResource(R.drawable.lib_pd_commentlist_video_play);
                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                    layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);

                    TextView timeTextView = new TextView(activity);
                    timeTextView.setTextColor(Color.WHITE);
                    timeTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
                    timeTextView.setGravity(Gravity.CENTER);
                    timeTextView.setText(videoList.get(0).videoTime + "秒");
                    timeTextView.setBackgroundResource(R.drawable.lib_pd_commentlist_video_time_bg);

                    RelativeLayout.LayoutParams timeLayoutParams = new RelativeLayout.LayoutParams(DPIUtil.dip2px(36), DPIUtil.dip2px(18));
                    timeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                    timeLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    timeLayoutParams.setMargins(DPIUtil.dip2px(5), DPIUtil.dip2px(5), 0, 0);
                    photoViewHolder.containerLayout.removeAllViews();
                    photoViewHolder.containerLayout.addView(image, layoutParams);
                    photoViewHolder.containerLayout.addView(timeTextView, timeLayoutParams);

                    JDImageUtils.displayImage(videoList.get(0).videoImgUrl, photoViewHolder.photoView);
                }
            } else {
                // Hides and clears the video overlay that a recycled view may still carry, so the
                // cover is loaded again if the view returns to position 0.
                photoViewHolder.containerLayout.setVisibility(View.GONE);
                photoViewHolder.containerLayout.removeAllViews();
                // The cast holds because, with a video present, position 0 took the branch above
                // and getItem maps later positions to pictures.
                CooCommentPic photo = (CooCommentPic) getItem(position);
                // Position 0 is loaded only when the flag is clear, and binding any other position
                // clears it, so position 0 loads again on its next bind after that.
                if (position == 0) {
                    if (!firstImageShown) {
                        displayPicture(photo.picUrl, photoViewHolder.photoView);
                        firstImageShown = true;
                    }
                } else {
                    firstImageShown = false;
                    displayPicture(photo.picUrl, photoViewHolder.photoView);
                }
            }
            return convertView;
        }

        private void displayPicture(String pictureUrl, SimpleDraweeView imageView) {
            Log.d(TAG, "displayImage-->" + imageDisplayEnabled);
            // When image display is off, the view is cleared instead of loading the URL.
            if (imageDisplayEnabled) {
                JDImageUtils.displayImage(pictureUrl, imageView);
            } else {
                imageView.setImageBitmap(null);
            }
        }
    }

    /**
     * Cached child views of one grid cell, stored as the cell's tag.
     */
    static final class PhotoViewHolder {
        SimpleDraweeView photoView;
        RelativeLayout containerLayout;
    }

    /**
     * Fills the shared no-data view with the network-error image and texts. If any step throws, it
     * returns a blank view instead.
     */
    final View getErrorView() {
        try {
            initNoDataView();
            tipImage.setImageResource(R.drawable.y_03);
            tipTitle.setText("网络请求失败");
            tipSubtitle.setText("请检查您的网络");
            tipHint.setText("下拉刷新");
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            return new View(activity);
        }
        return noDataView;
    }

    /**
     * Fills the same shared view as getErrorView with the no-comments image and texts, so
     * whichever of the two ran last decides what it shows. The grey bold title styling set here is
     * not undone by getErrorView.
     */
    final View getEmptyView() {
        try {
            initNoDataView();
            tipImage.setImageResource(R.drawable.y_04);
            tipTitle.setText("没有相应的评价");
            tipTitle.setTextColor(Color.parseColor("#bfbfbf"));
            tipTitle.getPaint().setFakeBoldText(true);
            tipSubtitle.setText("看看其他的～");
            tipHint.setText("");
        } catch (Exception e) {
            if (Log.E) {
                e.printStackTrace();
            }
            return new View(activity);
        }
        return noDataView;
    }

    /**
     * Inflates the no-data layout once and caches its parts; the tip button stays hidden and the
     * error area gets a transparent background.
     */
    private void initNoDataView() {
        if (noDataView == null) {
            noDataView = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.lib_pd_comment_nodata, null);
            netErrorLayout = (LinearLayout) noDataView.findViewById(R.id.evaluate_center_net_error);
            netErrorLayout.setBackgroundColor(Color.TRANSPARENT);
            tipImage = (ImageView) noDataView.findViewById(R.id.jd_tip_image);
            tipTitle = (TextView) noDataView.findViewById(R.id.jd_tip_tv1);
            tipSubtitle = (TextView) noDataView.findViewById(R.id.jd_tip_tv2);
            tipHint = (TextView) noDataView.findViewById(R.id.jd_tip_tv3);
            tipButton = (Button) noDataView.findViewById(R.id.jd_tip_button);
            tipButton.setVisibility(View.INVISIBLE);
        }
    }

    CheckBox remindCheckBox;
    Animation animation;
    String pageTag;
    /**
     * Defaults to true; displayPicture reads it to choose between loading a picture and clearing
     * the view.
     */
    private boolean imageDisplayEnabled = true;

    /**
     * Switches the grid between zero side and top margins (compact, used for the empty state) and
     * 6 dp margins, and keeps compactLayout in step. The bottom margin is never touched. gridView
     * must be non-null.
     */
    final void modifyLayoutParams(boolean isSmallerEdition) {
        if (gridLayoutParams == null) {
            gridLayoutParams = (RelativeLayout.LayoutParams) gridView.getLayoutParams();
        }
        if (isSmallerEdition) {
            gridLayoutParams.topMargin = 0;
            gridLayoutParams.leftMargin = 0;
            gridLayoutParams.rightMargin = 0;
            compactLayout = true;
        } else {
            gridLayoutParams.topMargin = DPIUtil.dip2px(6);
            gridLayoutParams.leftMargin = DPIUtil.dip2px(6);
            gridLayoutParams.rightMargin = DPIUtil.dip2px(6);
            compactLayout = false;
        }
        Log.d(TAG, "modifyLayoutParams-->" + isSmallerEdition);
        gridView.setLayoutParams(gridLayoutParams);
    }

    CommentListContentFragment.CommentListListener listener;

    public final void setListener(CommentListContentFragment.CommentListListener listener) {
        this.listener = listener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == REQUEST_CODE_GO_TO_VIEW_PAGER) {
                if (adapter == null || getActivity() == null || gridView == null || gridView.getRefreshableView() == null) {
                    return;
                }
                // Takes back the list from the shared cache, which may now hold pages loaded
                // inside the viewer. The cache must return a non-null list, since its size is read
                // next.
                picList = CommentPicCache.getInstance().getPictures();
                Log.d(TAG, "onActivityResult-->mCommentPicList-->" + picList.size());
                adapter.notifyDataSetChanged();
                if (data != null) {
                    // Missing extras fall back to page 1 and to no edge flag; loadedPage is kept
                    // equal to the page.
                    pageNumber = data.getIntExtra("pagenumber", 1);
                    loadedPage = pageNumber;
                    boolean firstPageLeft = data.getBooleanExtra("is_first_page_left", false);
                    boolean lastPageRight = data.getBooleanExtra("is_last_page_right", false);
                    if (firstPageLeft) {
                        Log.d(TAG, "onActivityResult-->firstPageLeft");
                        // Leaving past the first picture scrolls to the top, smoothly only on SDK
                        // versions above 11. Leaving past the last one scrolls to the bottom.
                        // Otherwise the grid is nudged up by 35 dp.
                        if (Build.VERSION.SDK_INT > 11) {
                            gridView.getRefreshableView().smoothScrollToPositionFromTop(0, 0);
                        } else {
                            gridView.getRefreshableView().setSelection(0);
                        }
                    } else if (lastPageRight) {
                        Log.d(TAG, "onActivityResult-->lastPageRight");
                        gridView.getRefreshableView().tryToScrollToBottomSmoothly();
                    } else {
                        Log.d(TAG, "onActivityResult-->normal back");
                        gridView.getRefreshableView().smoothScrollBy(-DPIUtil.dip2px(35), 0);
                    }
                }
            }
        } else {
            // Only results that are not OK go to the superclass; OK results with another request
            // code are dropped here.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

}
