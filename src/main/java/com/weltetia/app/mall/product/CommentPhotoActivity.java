/*
 * Shows a review's pictures full screen in a ViewPager, optionally preceded by a video page, with
 * top and bottom bars for praise, reply, save, album and more. Launched from a photo grid, it
 * takes its item list from CommentDataCache along with a page number and optional CooCommentVideo.
 * Launched otherwise, it builds one CommentItem per image from a CommentInfo extra or its JSON
 * form. When a video exists, pager page k maps to items index k-1, otherwise to index k.
 * ImageFragment renders each page, and imageUrls is keyed by pager position: an entry there
 * enables the save button for that page.
 */
package com.weltetia.app.mall.product;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.coo.comment.CommentInfo;
import com.weltetia.app.mall.coo.comment.CommentItem;
import com.weltetia.app.mall.coo.comment.entity.CooCommentVideo;
import com.weltetia.app.mall.product.detail.ProductDetailConfig;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.Image;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;
import com.weltetia.common.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 晒单大图页
 */
public class CommentPhotoActivity extends MyActivity
{
    /**
     * Page size for paging. The same value is sent as the literal "num" in loadMorePictures, and
     * onPicturesLoaded compares the total item count against it to decide hasMore.
     */
    private final int pageSize = 21;
    PhotoPagerAdapter pagerAdapter;
    LinearLayout bottomBar;
    /**
     * With a video, item i is shown on pager page i+1. In photo-grid mode this is the list read
     * from CommentDataCache in onCreate, and the leave methods write it back to that cache.
     */
    ArrayList<CommentItem> items;
    CooCommentVideo commentVideo;
    /**
     * Keyed by pager position; a non-null value at the current page enables saveLayout in
     * updateSaveState. Created only when onCreate finds content, and cleared and nulled in
     * onDestroy.
     */
    SparseArrayCompat<String> imageUrls;
    RelativeLayout topBar;
    ViewPager viewPager;
    TranslateAnimation topBarHide;
    TranslateAnimation topBarShow;
    TranslateAnimation bottomBarHide;
    TranslateAnimation bottomBarShow;
    private LinearLayout saveLayout;
    private RelativeLayout commentInfoLayout;
    private LinearLayout shareLayout;
    private ImageView praiseIcon;
    //点赞View
    private TextView praiseCountView;
    private LinearLayout praiseLayout;
    private TextView replyCountView;
    private LinearLayout replyLayout;
    private LinearLayout albumLayout;
    //评论内容
    private EditText contentView;
    //特征tags
    private TextView tagsView;
    private RatingBar ratingBar;
    //当前位置/总张数
    private TextView currentIndexView;
    private TextView totalCountView;
    //更多
    private TextView moreView;
    /**
     * Current pager page, first read from the "position" extra. It indexes items directly, or
     * minus one when a video occupies page 0.
     */
    int position;

    String sku;

    /**
     * Paging guards: loadMorePictures sets loading before sending a request, and onPicturesLoaded
     * clears it and may turn hasMore off.
     */
    boolean hasMore = true;
    boolean loading = false;
    /**
     * Toggled by slideInOrOut to choose between the hide and show animations.
     */
    boolean barsVisible = true;
    private boolean animationsInited = false;

    /**
     * Total shown as "/N": the "show_pic_cnt" extra in photo-grid mode, otherwise the number of
     * items built from the images.
     */
    int picCount;
    /**
     * Sent as the "offset" of the next request and advanced once per non-empty page; returned to
     * the caller as "pagenumber".
     */
    int pageNumber;
    boolean pendingShare = false;
    boolean remindDismissed = false;
    boolean remindConfirmed = false;
    CheckBox remindCheckBox;
    boolean fromCommentPhoto = false;// 是否是从晒单图片页面打开的
    boolean fromCommentContent = false;// 是否是从评论列表的内容页面打开的
    int lastPosition;

    float touchDownX = -1;

    /**
     * Both listeners are created as field initializers holding this activity, so they exist before
     * initView attaches them.
     */
    private View.OnClickListener clickListener = new ClickListener(this);

    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    public CommentPhotoActivity()
    {

    }

    // 保存图片到 DCIM/jdimage 目录
    static void saveImageToGallery(Context context, File file)
    {
        // Without mounted external storage, a toast is shown and the source file is never opened.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
        {
            Toast.makeText(context, "未找到外部存储卡", Toast.LENGTH_SHORT).show();
            return;
        }
        // The source must exist and be readable; a null file takes the same failure path.
        if (file == null || !file.exists() || !file.canRead())
        {
            Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String dcimPath = null;
        // getExternalStoragePublicDirectory exists only from API 8 (FROYO). Older devices fall
        // back to "DCIM" under the storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO)
        {
            dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
        }
        File dcimDir = dcimPath != null ? new File(dcimPath) : null;
        if (dcimDir == null)
        {
            dcimDir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        }
        File saveDir = new File(dcimDir, "jdimage");
        // mkdirs also creates missing parents. If the folder is absent and cannot be created, the
        // copy is not attempted.
        if (!saveDir.exists() && !saveDir.mkdirs())
        {
            Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        String dirPath = saveDir.getAbsolutePath();
        // Target name is the source file name plus ".jpg": for example, a cached file "a1b2"
        // becomes "<DCIM>/jdimage/a1b2.jpg". FileOutputStream overwrites an existing file of that
        // name.
        File target = new File(dirPath + File.separatorChar + file.getName() + ".jpg");
        byte[] buffer = new byte[8192];
        boolean saved = false;
        FileInputStream in = null;
        FileOutputStream out = null;
        try
        {
            in = new FileInputStream(file);
            out = new FileOutputStream(target);
            int read;
            // Copies in 8 KB chunks until read returns -1. A zero-length read still writes
            // nothing.
            while ((read = in.read(buffer)) >= 0)
            {
                out.write(buffer, 0, read);
            }
            out.flush();
            // Set only after every chunk is written and flushed. Any exception in the loop leaves
            // it false.
            saved = true;
        } catch (Exception e)
        {
            saved = false;
        } finally
        {
            // Each stream is closed in its own try, so a failure closing one still closes the
            // other. A close failure also marks the save as failed.
            if (in != null)
            {
                try
                {
                    in.close();
                } catch (IOException e)
                {
                    saved = false;
                }
            }
            if (out != null)
            {
                try
                {
                    out.close();
                } catch (IOException e)
                {
                    saved = false;
                }
            }
        }
        // The success toast names the folder path, not the file name.
        if (saved)
        {
            Toast.makeText(context, "当前图片已保存到文件夹：\"" + dirPath + "\"", Toast.LENGTH_SHORT).show();
        } else
        {
            Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
        }
    }

    void praiseAfterLogin(String id)
    {
        // The praise request for this item id runs through LoginUser.executeLoginRunnable rather
        // than being sent directly.
        PraiseRunnable runnable = new PraiseRunnable(this, id);
        LoginUser.getInstance().executeLoginRunnable(this, runnable, getString(2131231266), false);
    }

    void onPraiseResult(String code, String itemId)
    {
        // Page-to-item index, shifted by one for the video page. It is used here only to pick an
        // item for logging, hence the range checks.
        int index = hasVideo() ? position - 1 : position;
        // Code "0" adds one praise and disables praising. Code "1" only disables praising. Any
        // other code only toasts and leaves items unchanged.
        if ("0".equals(code))
        {
            // Every item with a matching id is updated, because several items (one per image of
            // the same review) can share an id. With two images of review "7", both counts rise by
            // one.
            for (CommentItem item : items)
            {
                if (item.getItemId().equals(itemId))
                {
                    item.setPraiseCnt(item.getPraiseCnt() + 1);
                    item.setCanPraise(false);
                }
            }
            if (index >= 0 && index < items.size())
            {
                Log.d("CommentPhotoActivity", "PraiseCnt-->" + items.get(index).getPraiseCnt());
            }
            // Redraws the bar for the page the user is on, which may differ from the page that
            // sent the praise.
            updateViewData(position);
        } else if ("1".equals(code))
        {
            for (CommentItem item : items)
            {
                if (item.getItemId().equals(itemId))
                {
                    item.setCanPraise(false);
                }
            }
            updateViewData(position);
            if (index >= 0 && index < items.size())
            {
                Log.d("CommentPhotoActivity", "PraiseCnt-->" + items.get(index).getPraiseCnt());
            }
        } else
        {
            ToastUtils.showToast("系统异常，请稍后再试");
        }
    }

    /**
     * Appends a fetched page, refreshes the pager and advances pageNumber. A null or empty page
     * stops further paging.
     */
    void onPicturesLoaded(ArrayList<CommentItem> list)
    {
        if (list != null && list.size() > 0)
        {
            items.addAll(list);
            pagerAdapter.notifyDataSetChanged();
            pageNumber++;
            // Compares the whole list, not the new page, against 21. For example, a first page of
            // 15 leaves 15 items, so hasMore turns false; 21 then 21 more leaves it true.
            if (items.size() < pageSize)
            {
                hasMore = false;
            }
        } else
        {
            hasMore = false;
        }
        // Cleared on every path so a failed or empty response does not block later calls.
        loading = false;
    }

    void playVideo(String videoUrl)
    {
        // Nothing happens for an empty URL or when CommonUtil.isCanClick reports a click too soon.
        if (CommonUtil.getInstance().isCanClick() && !TextUtils.isEmpty(videoUrl))
        {
            // 非wifi网络下先提示
            if (CommonUtil.getJdSharedPreferences().getBoolean("is_remind_none_wifi", true) && !NetUtils.isWifi())
            {
                JDDialog dialog = new JDDialog(this);
                dialog.setContentView(2130903302);
                dialog.messageView = (TextView) dialog.findViewById(2131166503);
                dialog.messageView.setText("您正在使用非wifi网络,播放会耗费流量,继续观看吗?");
                dialog.posButton = (Button) dialog.findViewById(2131166505);
                // posButton is labelled cancel and negButton confirm; the listeners set below
                // follow the labels, with negButton starting playback and posButton dismissing.
                dialog.posButton.setText("取消");
                dialog.useCancelClickEvent(dialog.posButton);
                dialog.negButton = (Button) dialog.findViewById(2131166506);
                dialog.negButton.setText("确定");
                dialog.useCancelClickEvent(dialog.negButton);
                dialog.setCanceledOnTouchOutside(true);
                // Kept as a field so RemindCheckedChangeListener and the dialog listeners can
                // refer to it after this method returns.
                remindCheckBox = (CheckBox) dialog.findViewById(2131166504);
                remindCheckBox.setOnCheckedChangeListener(new RemindCheckedChangeListener(this));
                dialog.negButton.setOnClickListener(new VideoPlayConfirmListener(this, dialog, videoUrl));
                dialog.posButton.setOnClickListener(new VideoPlayCancelListener(this, dialog));
                dialog.show();
            } else
            {
                CommonUtil.getInstance().forwardWebActivityWithH5Video(this, videoUrl, true, "视频晒单");
            }
            // Logged on both branches, before the user answers any dialog. The tag is "Y_" or "N_"
            // for Wi-Fi, followed by the sku.
            JDMtaUtils.onClick(this, "CommentsShare_PrePlayVideo", CommentPhotoActivity.class.getName(),
                    (NetUtils.isWifi() ? "Y" : "N") + "_" + sku);
        }
    }

    void leaveFromFirstPage()
    {
        // In photo-grid mode, the caller is told the user swiped past the first page and receives
        // the current page number. The possibly extended and updated list goes back through
        // CommentDataCache.
        Intent intent = new Intent();
        if (fromCommentPhoto)
        {
            intent.putExtra("is_first_page_left", true);
            intent.putExtra("pagenumber", pageNumber);
            CommentDataCache.getInstance().setItems(items);
        } else
        {
            intent.putExtra("to_comment_photo_fragment", false);
            // Otherwise only the first item's reply and praise state is returned. In this mode
            // toItems copies one review into every item, so the first stands for all.
            if (items != null && !items.isEmpty())
            {
                intent.putExtra("replyTimes", items.get(0).getReplyTimes());
                intent.putExtra("isCanPraise", items.get(0).isCanPraise());
                intent.putExtra("praiseCnt", items.get(0).getPraiseCnt());
            }
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    void leaveFromLastPage()
    {
        // Same result shape as leaveFromFirstPage, but flagged as leaving past the last page,
        // which in non-grid mode asks the caller to open the photo fragment.
        Intent intent = new Intent();
        if (fromCommentPhoto)
        {
            intent.putExtra("is_last_page_right", true);
            CommentDataCache.getInstance().setItems(items);
            intent.putExtra("pagenumber", pageNumber);
        } else
        {
            intent.putExtra("to_comment_photo_fragment", true);
            if (items != null && !items.isEmpty())
            {
                intent.putExtra("replyTimes", items.get(0).getReplyTimes());
                intent.putExtra("isCanPraise", items.get(0).isCanPraise());
                intent.putExtra("praiseCnt", items.get(0).getPraiseCnt());
            }
        }
        setResult(Activity.RESULT_OK, intent);
        JDMtaUtils.onClick(this, "CommentsShare_BigImgJumpToAlbum", CommentPhotoActivity.class.getName());
        if (!fromCommentPhoto)
        {
            ToastUtils.showToast("更多晒图更多参考~");
        }
        finish();
        // overridePendingTransition is called after finish so it applies to this exit. The custom
        // exit animation is skipped only when ProductDetailConfig is enabled and the activity was
        // opened from neither the content page nor the grid.
        if (!ProductDetailConfig.isEnabled() || fromCommentContent || fromCommentPhoto)
        {
            overridePendingTransition(0, 2130968600);
        }
    }

    void backToAlbum()
    {
        JDMtaUtils.onClick(this, "CommentsShare_BigImgToAlbum", CommentPhotoActivity.class.getName());
        Intent intent = new Intent();
        // From the photo grid an empty result is returned and no cache write happens. Otherwise
        // the caller is asked to show the photo fragment without its toast.
        if (!fromCommentPhoto)
        {
            intent.putExtra("to_comment_photo_fragment", true);
            intent.putExtra("should_show_toast", false);
            if (items != null && !items.isEmpty())
            {
                intent.putExtra("replyTimes", items.get(0).getReplyTimes());
                intent.putExtra("isCanPraise", items.get(0).isCanPraise());
                intent.putExtra("praiseCnt", items.get(0).getPraiseCnt());
            }
        }
        setResult(Activity.RESULT_OK, intent);
        finish();
        if (!ProductDetailConfig.isEnabled() || fromCommentContent || fromCommentPhoto)
        {
            overridePendingTransition(0, 2130968600);
        }
    }

    void loadMorePictures()
    {
        Log.d("CommentPhotoActivity", "mPageNumber-->" + pageNumber);
        // Calls made while a request is in flight are ignored. The flag is cleared in
        // onPicturesLoaded.
        if (!loading)
        {
            loading = true;
            HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
            setting.setHost(Configuration.getCommentHost());
            setting.setFunctionId("getShowPictures");
            setting.putJsonParam("sku", sku);
            // Offset is the page counter, not an item count: after two loaded pages the request
            // sends "2".
            setting.putJsonParam("offset", String.valueOf(pageNumber));
            setting.putJsonParam("num", "21");
            setting.setListener(new PicturesLoadListener(this));
            // Runs asynchronously through the activity's HTTP pool. PicturesLoadListener receives
            // the response.
            getHttpGroupaAsynPool().add(setting);
        }
    }

    void slideInOrOut()
    {
        if (Log.D)
        {
            Log.d("CommentPhotoActivity", "slideInOrOut");
        }
        JDMtaUtils.onClick(this, "CommentsShare_BigImgPic", CommentPhotoActivity.class.getName());
        // The null checks cover initAnimations not having built the animations.
        if (barsVisible)
        {
            initAnimations();
            if (topBarHide != null && bottomBarHide != null)
            {
                bottomBar.startAnimation(bottomBarHide);
                topBar.startAnimation(topBarHide);
                barsVisible = false;
                // The listener is attached after the hide animation starts. The hide animations do
                // not fill after, so the hidden end state is handled by HideAnimationListener.
                bottomBarHide.setAnimationListener(new HideAnimationListener(this));
            }
        } else
        {
            initAnimations();
            if (bottomBarShow != null && topBarShow != null)
            {
                // Visibility is restored before the show animations so the bars are drawn while
                // sliding in. fillAfter keeps them at their final position.
                bottomBar.setVisibility(View.VISIBLE);
                topBar.setVisibility(View.VISIBLE);
                bottomBar.startAnimation(bottomBarShow);
                topBar.startAnimation(topBarShow);
                barsVisible = true;
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Full-screen is set before setContentView so the first layout already fills the screen.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.comment_photo);

        Intent intent = this.getIntent();

        if (intent != null)
        {
            Bundle extras = intent.getExtras();

            if (extras != null)
            {
                position = extras.getInt("position", 0);
                sku = extras.getString("sku");
                fromCommentPhoto = extras.getBoolean("isFromCommentPhoto", false);
                fromCommentContent = extras.getBoolean("isFromCommentContent", false);
                // Two input modes: photo-grid mode reads paging data, an optional video and the
                // cached list. Otherwise one review's data is expanded into items, and
                // commentVideo stays null.
                if (fromCommentPhoto)
                {
                    pageNumber = extras.getInt("pagenumber", 0);
                    picCount = extras.getInt("show_pic_cnt", 0);
                    // The instanceof test also rejects a missing extra, leaving commentVideo null.
                    if (extras.getSerializable("commentVideoInfo") instanceof CooCommentVideo)
                    {
                        commentVideo = (CooCommentVideo) extras.getSerializable("commentVideoInfo");
                    }
                    items = CommentDataCache.getInstance().getItems();
                } else
                {
                    // A serialized CommentInfo takes precedence over the JSON string.
                    if (extras.getSerializable("commentInfo") instanceof CommentInfo)
                    {
                        items = toItems((CommentInfo) extras.getSerializable("commentInfo"));
                    } else if (!TextUtils.isEmpty(extras.getString("commentInfo_json")))
                    {
                        items = parseItems(extras.getString("commentInfo_json"));
                    }
                    if (null != items)
                    {
                        // One item per image, so the count equals the list size.
                        picCount = items.size();
                    }
                }
            }
        }

        // With neither a video nor items, the activity closes before any view or imageUrls is set
        // up. Methods that read those fields check for null.
        if (!hasContent())
        {
            finish();
        } else
        {
            imageUrls = new SparseArrayCompat<>();

            initView();

            JDMtaUtils.onClick(this, "CommentsShare_BigImgAppear", CommentPhotoActivity.class.getName());
        }
    }

    void initView()
    {
        bottomBar = (LinearLayout) findViewById(R.id.bottom_bar);
        topBar = (RelativeLayout) findViewById(R.id.top_bar);
        shareLayout = (LinearLayout) findViewById(R.id.share_btn);
        //赞
        praiseIcon = (ImageView) findViewById(R.id.praise_image);
        praiseCountView = (TextView) findViewById(R.id.praise_count);
        praiseLayout = (LinearLayout) findViewById(R.id.praise_btn);
        //晒单回复
        replyCountView = (TextView) findViewById(R.id.reply_count);
        replyLayout = (LinearLayout) findViewById(R.id.reply_btn);
        //晒单正文
        contentView = (EditText) findViewById(R.id.comment_content);
        tagsView = (TextView) findViewById(R.id.comment_tags);
        ratingBar = (RatingBar) findViewById(R.id.rating);
        albumLayout = (LinearLayout) findViewById(R.id.album_btn);
        saveLayout = (LinearLayout) findViewById(R.id.save_btn);
        totalCountView = (TextView) findViewById(R.id.count_total);
        currentIndexView = (TextView) findViewById(R.id.count_current);
        moreView = (TextView) findViewById(R.id.more_btn);
        commentInfoLayout = (RelativeLayout) findViewById(R.id.comment_info_layout);
        viewPager = (ViewPager) findViewById(R.id.pager);

        // The adapter is attached before setCurrentItem so the requested page exists. The
        // page-change listener is added afterwards.
        pagerAdapter = new PhotoPagerAdapter(this, getSupportFragmentManager());

        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(position);
        viewPager.setOnPageChangeListener(pageChangeListener);
        if (picCount == 1)
        {
            // The extra touch handler is attached only when exactly one picture is shown.
            viewPager.setOnTouchListener(new ImIntentHandler(this));
        }

        //点赞
        praiseLayout.setOnClickListener(clickListener);
        shareLayout.setOnClickListener(clickListener);
        // 回复
        replyLayout.setOnClickListener(clickListener);
        saveLayout.setOnClickListener(clickListener);
        albumLayout.setOnClickListener(clickListener);
        //更多
        if (fromCommentPhoto)
        {
            // "More" is hidden in photo-grid mode and is clickable only in the other mode.
            moreView.setVisibility(View.GONE);
        } else
        {
            moreView.setVisibility(View.VISIBLE);
            moreView.setOnClickListener(clickListener);
        }

        // Fills the bars for the starting page.
        updateViewData(position);
    }

    //top、bottom动画初始化
    final void initAnimations()
    {
        // Built lazily on the first tap rather than in initView, because the bar heights are used
        // as slide distances and are only known after layout.
        if (!animationsInited)
        {
            // For a bottom bar 120 px tall, show slides from y=120 to 0 and hide from 0 to 120.
            // The top bar uses negative heights, so it slides upward.
            bottomBarShow = new TranslateAnimation(0, 0, bottomBar.getHeight(), 0);
            bottomBarHide = new TranslateAnimation(0, 0, 0, bottomBar.getHeight());

            topBarShow = new TranslateAnimation(0, 0, -topBar.getHeight(), 0);
            topBarHide = new TranslateAnimation(0, 0, 0, -topBar.getHeight());

            bottomBarShow.setDuration(300);
            bottomBarHide.setDuration(300);
            topBarShow.setDuration(300);
            topBarHide.setDuration(300);

            // Only the show animations keep their end state.
            bottomBarShow.setFillAfter(true);
            topBarShow.setFillAfter(true);
        }
    }

    void updateViewData(int cIndex)
    {
        Log.d("CommentPhotoActivity", "updateViewData-->out-->position-->" + cIndex);
        // Content can disappear only if items is replaced, but the check keeps every later index
        // access safe. It closes with no transition.
        if (!hasContent())
        {
            finish();
            overridePendingTransition(0, 0);
            return;
        }

        // Defaults used on the video page: empty counts and tags, score 5, and the praise icon
        // chosen for true.
        String pc = "";
        String rc = "";
        CommentItem item = null;
        String tag = "";

        String content = "";
        float score = 5;
        boolean isPraise = true;

        if (hasVideo())
        {
            // Page 0 with a video shows the video's text and hides the info block, rating, tags
            // and save button, which the item branch makes visible again.
            if (cIndex == 0)
            {
                //视频
                commentInfoLayout.setVisibility(View.GONE);
                ratingBar.setVisibility(View.GONE);
                tagsView.setVisibility(View.GONE);
                saveLayout.setVisibility(View.GONE);

                content = commentVideo.getCommentContentVideo();
            } else
            {
                // 视频之后的图片
                if (items == null || items.isEmpty() || cIndex - 1 < 0 || cIndex - 1 >= items.size())
                {
                    return;
                }
                item = items.get(cIndex - 1);
            }
        } else
        {
            // 视频不存在的情况
            if (items == null || items.isEmpty() || cIndex < 0 || cIndex >= items.size())
            {
                return;
            }
            item = items.get(cIndex);
        }
        if (item != null)
        {
            commentInfoLayout.setVisibility(View.VISIBLE);
            ratingBar.setVisibility(View.VISIBLE);
            tagsView.setVisibility(View.VISIBLE);
            saveLayout.setVisibility(View.VISIBLE);

            pc = item.getPraiseCnt() + "";
            rc = item.getReplyTimes() + "";
            content = item.getContent();
            score = item.getScore();
            isPraise = item.isCanPraise();
            // Tags are joined with a trailing space, so ["fast","cheap"] becomes "fast cheap ".
            if (item.getTags() != null && item.getTags().size() > 0)
            {
                tagsView.setVisibility(View.VISIBLE);
                StringBuilder tagss = new StringBuilder();
                for (String tagItem : item.getTags())
                {
                    tagss.append(tagItem).append(" ");
                }
                tag = tagss.toString();
            } else
            {
                tagsView.setVisibility(View.GONE);
            }
        }
        Log.d("CommentPhotoActivity", "updateViewData-->in-->position-->" + cIndex);
        // 初始化数据赋值
        praiseCountView.setText(pc);
        replyCountView.setText(rc);
        contentView.setText(content);
        ratingBar.setRating(score);
        // Shown 1-based and includes the video page: page 0 of 7 displays "1" and "/7".
        currentIndexView.setText((cIndex + 1) + "");
        totalCountView.setText("/" + picCount);
        // The icon follows the item's canPraise flag: true selects comment_praised_button_icon and
        // false comment_praise_button_icon.
        if (isPraise)
        {
            praiseIcon.setImageResource(R.drawable.comment_praised_button_icon);
        } else
        {
            praiseIcon.setImageResource(R.drawable.comment_praise_button_icon);
        }
        tagsView.setText(tag);
        // Save availability depends on the current pager page, read from the pager rather than
        // cIndex.
        updateSaveState();

    }

    final boolean hasVideo()
    {
        // Only photo-grid mode can set commentVideo, so the other mode never has a video page.
        return commentVideo != null;
    }

    private boolean hasContent()
    {
        return hasVideo() || ((items != null) && (!items.isEmpty()));
    }


    /**
     * A malformed string prints its stack trace and yields null. onCreate then finishes through
     * hasContent.
     */
    private ArrayList<CommentItem> parseItems(String json)
    {
        CommentInfo commentInfo = null;
        try
        {
            JSONObjectProxy jsonObject = new JSONObjectProxy(new JSONObject(json));
            commentInfo = new CommentInfo(jsonObject);
        } catch (Exception e)
        {
            e.printStackTrace();
        }
        ArrayList<CommentItem> CommentItems = null;
        if (commentInfo != null && commentInfo.getImages() != null)
        {
            CommentItems = toItems(commentInfo);
        }
        return CommentItems;
    }

    /**
     * Expands one review into one CommentItem per image, copying the shared text, score, tags and
     * the video when present. It returns null when there is no image. For example, 3 images give 3
     * items that differ only in their big and small image.
     */
    private static ArrayList<CommentItem> toItems(CommentInfo commentInfo)
    {
        ArrayList<CommentItem> items = null;
        if ((commentInfo != null) && (commentInfo.getImages() != null) && (!commentInfo.getImages().isEmpty()))
        {
            items = new ArrayList<CommentItem>();
            for (Image image : commentInfo.getImages())
            {
                final CommentItem item = new CommentItem();
                item.setContent(commentInfo.getContent());
                item.setUserName(commentInfo.getUserName());
                item.setReplyTimes(commentInfo.getReplyTimes());
                item.setShopName(commentInfo.getShopName());
                // Every item gets the empty id, so id matches in onActivityResult and
                // onPraiseResult cover all items built here.
                item.setItemId("");
                item.setCreateTime(commentInfo.getCreateTime());
                item.setBigImage(image.getBig());
                item.setSkuName(commentInfo.getSkuName());
                item.setSmallImage(image.getSmall());
                item.setAvatar(commentInfo.getAvatar());
                item.setScore(commentInfo.getScore());
                item.setTags(commentInfo.getTags());
                item.setSpec(commentInfo.getSpec());
                item.setRemark(commentInfo.getRemark());
                if (commentInfo.getVideo() != null)
                {
                    item.setVideo(commentInfo.getVideo());
                }
                item.setOrderId(commentInfo.getOrderId());
                items.add(item);
            }
        }
        return items;
    }

    //系统back键返回
    @Override
    public void onBackPressed()
    {
        // Same result as the leave methods, without the first- or last-page flags. In photo-grid
        // mode the list goes back through the cache; otherwise the first item's counts are
        // returned.
        Intent intent = new Intent();
        if (fromCommentPhoto)
        {
            //把当前列表设置到缓存中
            CommentDataCache.getInstance().setItems(items);
            intent.putExtra("pagenumber", pageNumber);
        } else
        {
            intent.putExtra("to_comment_photo_fragment", false);
            if (items != null && !items.isEmpty())
            {
                intent.putExtra("replyTimes", items.get(0).getReplyTimes());
                intent.putExtra("isCanPraise", items.get(0).isCanPraise());
                intent.putExtra("praiseCnt", items.get(0).getPraiseCnt());
            }
        }

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Only OK results are handled here. Anything else is passed to the superclass unchanged.
        if (resultCode == Activity.RESULT_OK)
        {
            switch (requestCode)
            {
                // Request 0 returns a reply-count increase. The current item's count plus that
                // increase is written to every item sharing its id. For example, 4 replies plus 2
                // gives 6 on each match.
                case 0:
                    if (items != null)
                    {
                        // The current page must map to a loaded item (page-1 with a video). The
                        // video page itself is rejected.
                        boolean canGotData = hasVideo() ? (position - 1 >= 0 && position - 1 < items.size()) : (position >= 0 && position < items.size());
                        if (!canGotData)
                        {
                            return;
                        }
                    } else
                    {
                        return;
                    }
                    if (data != null && data.hasExtra("replyTimes") && position != -1)
                    {
                        int replyTimes = data.getIntExtra("replyTimes", 0);
                        // 更新自己的
                        try
                        {
                            // The base count is read once from the current item, so all matching
                            // items get the same total, not their own count plus the increase.
                            int nowRT = hasVideo() ? items.get(position - 1).getReplyTimes() : items.get(position).getReplyTimes();
                            String itemid = hasVideo() ? items.get(position - 1).getItemId() : items.get(position).getItemId();
                            //更新评论页数据
                            for (CommentItem item : items)
                            {
                                String compareItem = item.getItemId();
                                if (compareItem.equals(itemid))
                                {
                                    item.setReplyTimes(nowRT + replyTimes);
                                }
                            }
                            //更新视图
                            updateViewData(position);
                        } catch (Exception e)
                        {
                            if (Log.D)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                // Request 1 returns an absolute praise count and flag plus a reply increase,
                // applied to every item with the current item's id.
                case 1:
                    if (items != null)
                    {
                        boolean canGotData = hasVideo() ? (position - 1 >= 0 && position - 1 < items.size()) : (position >= 0 && position < items.size());
                        if (!canGotData)
                        {
                            return;
                        }
                    } else
                    {
                        return;
                    }
                    if (Log.D)
                    {
                        Log.d("CommentPhotoActivity", "onActivityResult-->EvaluateDetail");
                    }
                    // All three extras are required; a result missing any of them changes nothing.
                    if (data != null && data.hasExtra("replyTimes") &&
                            data.hasExtra("isCanPraise") && data.hasExtra("praiseCnt") && position != -1)
                    {
                        int replyTimes = data.getIntExtra("replyTimes", 0);
                        boolean isCanPraise = data.getBooleanExtra("isCanPraise", false);
                        int praiseCnt = data.getIntExtra("praiseCnt", 0);
                        // 更新自己的
                        try
                        {
                            int nowRT = hasVideo() ? items.get(position - 1).getReplyTimes() : items.get(position).getReplyTimes();
                            String itemid = hasVideo() ? items.get(position - 1).getItemId() : items.get(position).getItemId();
                            //更新评论页数据
                            for (CommentItem item : items)
                            {
                                String compareItem = item.getItemId();
                                if (compareItem.equals(itemid))
                                {
                                    item.setPraiseCnt(praiseCnt);
                                    item.setCanPraise(isCanPraise);
                                    item.setReplyTimes(nowRT + replyTimes);
                                }
                            }
                            //更新View
                            updateViewData(position);
                        } catch (Exception e)
                        {
                            if (Log.D)
                            {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        } else
        {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Read by ImageFragment.loadImage; it returns null after onDestroy or when onCreate closed
     * early.
     */
    public final SparseArrayCompat<String> getImageUrls()
    {
        return imageUrls;
    }

    public final void updateSaveState()
    {
        if ((saveLayout != null) && (imageUrls != null) && (viewPager != null))
        {
            // Uses the pager's own page, so it stays correct when fragments call it for
            // neighbouring pages.
            final int currentItem = viewPager.getCurrentItem();
            final Object url = imageUrls.get(currentItem);
            // A missing entry disables the button, for example while a page's image is still
            // loading.
            if (url != null)
            {
                saveLayout.setEnabled(true);
            } else
            {
                saveLayout.setEnabled(false);
            }
        }
    }

    @Override
    protected void onDestroy()
    {
        // Cleared before super.onDestroy; later getImageUrls calls get null, which loadImage
        // checks.
        if (imageUrls != null)
        {
            imageUrls.clear();
            imageUrls = null;
        }
        super.onDestroy();
    }


    //Fragment内部类
    public static class ImageFragment extends Fragment
    {
        /**
         * Set in onCreate and nulled in onDestroyView, so loadImage does nothing for a fragment
         * whose view is gone.
         */
        CommentPhotoActivity activity;
        RelativeLayout loadingView;
        LinearLayout errorView;
        LinearLayout contentView;
        int position;
        /**
         * Memory caching is turned off for these full-size images.
         */
        JDDisplayImageOptions displayOptions = JDDisplayImageOptions.createSimple().cacheInMemory(false);
        String imageUrl;

        String videoUrl;
        //播放时长
        String videoTime;

        /**
         * Ensures each fragment instance starts at most one image request, even if onViewCreated
         * runs again.
         */
        boolean loadStarted;

        /**
         * Values travel in the arguments Bundle so a recreated fragment gets them back in
         * onCreate.
         */
        static CommentPhotoActivity.ImageFragment newInstance(int position, String imageUrl, final String videoUrl, final String videotime)
        {
            CommentPhotoActivity.ImageFragment fragment = new CommentPhotoActivity.ImageFragment();
            final Bundle args = new Bundle();

            args.putString("image", imageUrl);
            args.putInt("position", position);
            args.putString("videoUrl", videoUrl);
            args.putString("videoTime", videotime);

            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public void onCreate(Bundle savedInstanceState)
        {
            super.onCreate(savedInstanceState);

            // Without arguments, the strings default to "" and the position to -1.
            imageUrl = (getArguments() != null) ? getArguments().getString("image") : "";
            position = (getArguments() != null) ? getArguments().getInt("position") : -1;
            videoUrl = (getArguments() != null) ? getArguments().getString("videoUrl") : "";
            videoTime = (getArguments() != null) ? getArguments().getString("videoTime") : "";

            activity = (CommentPhotoActivity) getActivity();
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
        {
            // Inflated without a parent; the caller attaches the returned view.
            final RelativeLayout rootView = (RelativeLayout) inflater.inflate(R.layout.comment_photo_image_item, null);
            final TextView close = (TextView) rootView.findViewById(R.id.comment_photo_close);
            close.setOnClickListener(new ImageCloseClickListener(this));
            CooTouchImageView coo = (CooTouchImageView) rootView.findViewById(R.id.load_image_view);
            coo.setOnImageClickListener(new ImageTapListener(this));
            ImageView playImage = (ImageView) rootView.findViewById(R.id.play_button);
            // The play button is shown and clickable only when a video URL was passed. Otherwise
            // the layout's own visibility applies.
            if (!TextUtils.isEmpty(videoUrl))
            {
                playImage.setVisibility(View.VISIBLE);
                playImage.setOnClickListener(new VideoPlayClickListener(this));
            }
            return rootView;
        }

        @Override
        public void onViewCreated(View view, Bundle savedInstanceState)
        {
            super.onViewCreated(view, savedInstanceState);
            // Loading waits until the view exists, because loadImage finds its image view through
            // getView.
            loadImage(imageUrl);
        }

        @Override
        public void onDestroyView()
        {
            contentView = null;
            errorView = null;
            loadingView = null;
            activity = null;
            super.onDestroyView();
        }

        final void loadImage(final String url)
        {
            // Skipped once the activity is finishing or this fragment's view was destroyed.
            if (activity != null && !(activity.isFinishing()))
            {
                CooTouchImageView imageView = null;
                try
                {
                    imageView = (CooTouchImageView) getView().findViewById(R.id.load_image_view);
                } catch (Exception e)
                {
                    if (Log.E)
                    {
                        e.printStackTrace();
                    }
                }
                if (imageView != null)
                {
                    SparseArrayCompat<String> imageUrls = activity.getImageUrls();
                    // A null map means the activity is destroyed, so no load starts.
                    if (imageUrls != null)
                    {
                        activity.updateSaveState();
                        // setContentShown(false, false) shows the error layout. An empty URL then
                        // switches straight to the content frame.
                        setContentShown(false, false);
                        if (TextUtils.isEmpty(url))
                        {
                            setContentShown(true, true);
                        } else if (!loadStarted)
                        {
                            loadStarted = true;
                            // Removing this page's entry keeps the save button disabled for it
                            // until an entry is put back.
                            imageUrls.remove(position);
                            // 视频封面单独加载
                            if (!TextUtils.isEmpty(videoUrl) && position == 0)
                            {
                                JDImageUtils.loadImage(url, new VideoCoverLoadListener(this));
                            } else
                            {
                                JDImageUtils.displayImage(url, imageView, displayOptions, new DisplayListener(this));
                            }
                        }
                    }
                }
            }
        }


        /**
         * Three states: (true,true) shows content, (true,false) shows loading, and shown=false
         * shows the error layout whatever animate is. Views are looked up each call, since
         * onDestroyView nulls them.
         */
        void setContentShown(boolean shown, boolean animate)
        {
            Log.d("CommentPhotoActivity", "setContentShown-->" + shown + "-->" + animate);
            // Returns without change when the view is gone, such as a callback arriving after
            // onDestroyView.
            if (getView() == null)
            {
                return;
            }
            loadingView = (RelativeLayout) getView().findViewById(R.id.loading_layout);
            errorView = (LinearLayout) getView().findViewById(R.id.error_layout);
            contentView = (LinearLayout) getView().findViewById(R.id.content_fraem);

            if (shown)
            {
                if (animate)
                {
                    loadingView.setVisibility(View.GONE);
                    errorView.setVisibility(View.GONE);

                    contentView.setVisibility(View.VISIBLE);
                } else
                {
                    loadingView.setVisibility(View.VISIBLE);
                    errorView.setVisibility(View.GONE);

                    contentView.setVisibility(View.GONE);
                }
            } else
            {
                loadingView.setVisibility(View.GONE);
                errorView.setVisibility(View.VISIBLE);

                contentView.setVisibility(View.GONE);
            }
        }


        /**
         * 按屏幕缩放图片并绘制时长角标
         */
        Bitmap drawDurationBadge(Bitmap original, String text)
        {
            Bitmap resizeImage = null;
            // A null or recycled bitmap is not drawn on, and the method returns null.
            if (original != null && !original.isRecycled())
            {
                int imageW = original.getWidth();
                int imageH = original.getHeight();
                //屏幕宽高
                int screenW = DPIUtil.getWidth();
                int screenH = DPIUtil.getHeight();
                //水印属性
                int waterW = DPIUtil.dip2px(36);
                int waterH = DPIUtil.dip2px(18);
                int waterCorner = DPIUtil.dip2px(2);
                int waterLifMargin = DPIUtil.dip2px(10);
                int waterTopMargin = DPIUtil.dip2px(10);
                // Used as a pixel size if the sp conversion throws, for example when getActivity
                // returns null.
                int textSize = 16;
                try
                {
                    textSize = DPIUtil.sp2px(getActivity(), 11);
                } catch (Exception e)
                {
                    if (Log.E)
                    {
                        e.printStackTrace();
                    }
                }
                //图片目标宽高
                int targetW = screenW;
                int targetH = screenH;

                // Fits the image to the screen and keeps its aspect ratio. For an image 1000x500
                // on a 1080x1920 screen, 0.5 is not above 1.78, so the height becomes
                // 500*1080/1000 = 540. For 500x2000, 4 is above 1.78, so the width becomes
                // 500*1920/2000 = 480.
                if ((float) imageH / imageW > (float) screenH / screenW)
                {
                    targetW = (imageW * targetH / imageH);
                } else
                {
                    targetH = imageH * targetW / imageW;
                }
                //重新设定图片大小
                if (targetW <= 0 || targetH <= 0)
                {
                    return original;
                } else
                {
                    resizeImage = Bitmap.createScaledBitmap(original, targetW, targetH, false);
                }

                // A missing duration is drawn as "30".
                if (TextUtils.isEmpty(text))
                {
                    text = "30";
                }

                // Width estimate for centring: half a text size per character plus one more. For
                // "15" at textSize 30, that is (1+1)*30 = 60.
                int textLength = (int) ((text.length() / 2f + 1) * textSize);


                //画布对象
                Canvas canvas = new Canvas(resizeImage);
                //画笔对象
                Paint painter = new Paint();
                painter.setAntiAlias(true);
                painter.setStyle(Paint.Style.FILL);
                // The translucent fill is drawn first, then a 1 px white outline over the same
                // rounded rectangle.
                painter.setColor(Color.parseColor("#33232326"));
                //规整范围设定
                RectF rectF = new RectF(waterLifMargin, waterTopMargin, waterLifMargin + waterW, waterTopMargin + waterH);
                //填充背景色
                canvas.drawRoundRect(rectF, waterCorner, waterCorner, painter);
                //绘制边界
                painter.setStyle(Paint.Style.STROKE);
                painter.setColor(Color.parseColor("#ffffff"));
                painter.setStrokeWidth(1);
                canvas.drawRoundRect(rectF, waterCorner, waterCorner, painter);
                //绘制时长文字
                painter.setStyle(Paint.Style.FILL);
                painter.setTextSize(textSize);
                painter.setColor(Color.WHITE);

                // The x value centres the estimated text width inside the 36 dp badge. The
                // baseline (waterH+textSize)/2 below the top margin roughly centres the text
                // vertically, using integer math.
                canvas.drawText(text + "秒", waterLifMargin + (waterW - textLength) / 2, (waterH + textSize) / 2 + waterTopMargin, painter);
            }
            // Returns the scaled copy with the badge; original is left unchanged.
            return resizeImage;
        }

    }
}
