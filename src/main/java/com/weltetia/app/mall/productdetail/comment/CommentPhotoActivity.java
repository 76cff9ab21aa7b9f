/*
 * Shows a product comment's pictures, and an optional video, full screen in a ViewPager wrapped in
 * a pull-to-refresh view. onCreate reads one of two sources: album mode, with pictures from
 * CommentPicCache plus page number, count and video, or single-comment mode, where a CooComment
 * parcel or its JSON becomes one CooCommentPic per image. When a video exists it takes page 0 and
 * picture i sits on page i+1, so each index lookup subtracts one after checking hasVideo. Exits by
 * back, by edge swipes or by the album link return a RESULT_OK Intent. ImageFragment pages share
 * pageUrls with the activity, and that map decides whether saving is enabled.
 */
package com.weltetia.app.mall.productdetail.comment;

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
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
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

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.productdetail.comment.entity.CooComment;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentPic;
import com.weltetia.app.mall.productdetail.comment.entity.CooCommentVideo;
import com.weltetia.app.mall.productdetail.config.ProductDetailSwitch;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.Image;
import com.weltetia.common.login.LoginUserHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.utils.CommonUtil;
import com.weltetia.common.utils.CooTouchImageView;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONObject;

/**
 * 评论-查看大图
 */
public class CommentPhotoActivity extends BaseActivity {
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CommentPhotoActivity.this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.lib_pd_comment_photo_activity);
		Intent extra = getIntent();
		if (extra != null) {
			Bundle bundle = extra.getExtras();
			if (bundle != null) {
				// currentPosition is a pager index, so it already counts the video page when one
				// exists.
				currentPosition = bundle.getInt("position", 0);
				sku = bundle.getString("sku");
				fromAlbum = bundle.getBoolean("isFromCommentPhoto", false);
				fromCommentContent = bundle.getBoolean("isFromCommentContent", false);
				// Album mode takes its list from the shared cache; the other mode builds the list
				// from the comment passed in.
				if (fromAlbum) {
					// 相册模式
					pageNumber = bundle.getInt("pagenumber", 0);
					// Here picCount comes from the caller, not from the list size, so the
					// "/picCount" label shows the caller's total.
					picCount = bundle.getInt("show_pic_cnt", 0);
					if (	bundle.getParcelable("commentVideoInfo") instanceof CooCommentVideo) {
						commentVideo = (CooCommentVideo) bundle.getParcelable("commentVideoInfo");
					}
					pictures = CommentPicCache.getInstance().getPictures();
				} else {
					// 非相册模式
					if (bundle.getParcelable("commentInfo") instanceof CooComment) {
						CooComment comment = (CooComment) bundle.getParcelable("commentInfo");
						pictures = buildPictures(comment);
					} else if (!TextUtils.isEmpty(bundle.getString("commentInfo_json"))) {
						pictures = parseCommentJson(bundle.getString("commentInfo_json"));
					}
					// If neither source yields pictures, picCount stays 0 and hasData below
					// decides whether to stay open.
					if (pictures != null) {
						picCount = pictures.size();
					}
				}
			}
		}
		// 无数据，则直接退出
		if (!hasData()) {
			// Finishing here, before any view lookup, keeps the rest of onCreate from running with
			// no list and no video.
			finish();
			return;
		}

		// pageUrls must exist before the adapter creates fragments, because
		// ImageFragment.loadImage returns early when getPageUrls gives null.
		pageUrls = new SparseArrayCompat<String>();
		infoLayout = (LinearLayout) findViewById(R.id.comment_photo_info);
		topLayout = (RelativeLayout) findViewById(R.id.comment_photo_top);
		likeLayout = (LinearLayout) findViewById(R.id.comment_photo_like);
		likeImage = (ImageView) findViewById(R.id.comment_photo_like_img);
		likeCountText = (TextView) findViewById(R.id.comment_photo_like_count);
		replyLayout = (LinearLayout) findViewById(R.id.comment_photo_reply);
		replyCountText = (TextView) findViewById(R.id.comment_photo_reply_count);
		toDetailLayout = (LinearLayout) findViewById(R.id.comment_photo_to_detail);
		contentEdit = (EditText) findViewById(R.id.comment_photo_content);
		attributeText = (TextView) findViewById(R.id.comment_photo_attribute);
		gradeRatingBar = (RatingBar) findViewById(R.id.comment_photo_grade_star);
		backLayout = (LinearLayout) findViewById(R.id.comment_photo_back);
		saveLayout = (LinearLayout) findViewById(R.id.comment_photo_save);
		pageNumText = (TextView) findViewById(R.id.comment_photo_page_num);
		pageIndexText = (TextView) findViewById(R.id.comment_photo_page_index);
		toAlbumText = (TextView) findViewById(R.id.comment_photo_to_photo_album);
		buttonsLayout = (RelativeLayout) findViewById(R.id.comment_info_btns);
		pullToRefreshPager = (PullToRefreshViewPager) findViewById(R.id.comment_photo_viewpager);
		// Pulling from the end is enabled only in single-comment mode; album mode turns pulling
		// off.
		if (!fromAlbum) {
			pullToRefreshPager.setMode(PullToRefreshBase.Mode.PULL_FROM_END);
			pullToRefreshPager.setOnRefreshListener(new LoadMoreRefreshListener(this));
		} else {
			pullToRefreshPager.setMode(PullToRefreshBase.Mode.DISABLED);
		}
		viewPager = pullToRefreshPager.getRefreshableView();
		pagerAdapter = new PhotoPagerAdapter(getSupportFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// The initial page is set before the page-change listener is attached, so this jump does
		// not reach that listener; updateViewData is called directly at the end of onCreate
		// instead.
		viewPager.setCurrentItem(currentPosition);
		viewPager.setOnPageChangeListener(pageChangeListener);
		// The single-photo touch listener is attached only when picCount is exactly 1.
		if (picCount == 1) {
			viewPager.setOnTouchListener(new SinglePhotoTouchListener(this));
		}

		replyLayout.setOnClickListener(clickListener);
		likeLayout.setOnClickListener(clickListener);
		toDetailLayout.setOnClickListener(clickListener);
		saveLayout.setOnClickListener(clickListener);
		backLayout.setOnClickListener(clickListener);
		if (fromAlbum) {
			// The album link is hidden when the viewer was opened from the album.
			toAlbumText.setVisibility(View.GONE);
		} else {
			toAlbumText.setVisibility(View.VISIBLE);
			toAlbumText.setOnClickListener(clickListener);
		}
		updateViewData(currentPosition);
		
		JDMtaUtils.onClick(this, "CommentsShare_BigImgAppear", CommentPhotoActivity.class.getName());
	}

	// 保存图片到相册目录
	static void saveImageToGallery(Context context, File file) {
		// The copy needs mounted external storage and a readable source file; each failure shows a
		// toast and returns without writing.
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(context, "未找到外部存储卡", Toast.LENGTH_SHORT).show();
			return;
		}
		if (file == null || !file.exists() || !file.canRead()) {
			Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		String dcimPath = null;
		// getExternalStoragePublicDirectory exists from API level 8; on older systems the path
		// falls back to external storage root plus "DCIM".
		if (Build.VERSION.SDK_INT >= 8) {
			dcimPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString();
		}
		File dcimDir = dcimPath != null ? new File(dcimPath) : null;
		if (dcimDir == null) {
			dcimDir = new File(Environment.getExternalStorageDirectory(), "DCIM");
		}
		File saveDir = new File(dcimDir, "jdimage");
		// mkdirs runs only when the folder is missing; if creation fails, nothing is copied.
		if (!saveDir.exists() && !saveDir.mkdirs()) {
			Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
			return;
		}
		String dirPath = saveDir.getAbsolutePath();
		// The target name is the source file name plus ".jpg", so source "a1b2" becomes
		// ".../DCIM/jdimage/a1b2.jpg", and FileOutputStream overwrites a file of the same name.
		File target = new File(dirPath + File.separatorChar + file.getName() + ".jpg");
		byte[] buffer = new byte[8192];
		boolean saved = false;
		FileInputStream in = null;
		FileOutputStream out = null;
		try {
			in = new FileInputStream(file);
			out = new FileOutputStream(target);
			int read;
			// read returns -1 at end of stream; with an 8192-byte buffer it never returns 0, so
			// the loop ends only at end of file.
			while ((read = in.read(buffer)) >= 0) {
				out.write(buffer, 0, read);
			}
			out.flush();
			// saved becomes true only after a full copy and flush; a failed close in finally
			// resets it, so the toast then reports failure.
			saved = true;
		} catch (Exception e) {
			if (Log.D) {
				e.printStackTrace();
			}
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					saved = false;
				}
			}
			if (out != null) {
				try {
					out.close();
				} catch (IOException e) {
					saved = false;
				}
			}
		}
		if (saved) {
			Toast.makeText(context, "当前图片已保存到文件夹：\"" + dirPath + "\"", Toast.LENGTH_SHORT).show();
		} else {
			Toast.makeText(context, "抱歉，当前图片保存失败", Toast.LENGTH_SHORT).show();
		}
	}

	// 最后一页继续右滑，跳转到相册
	void jumpToAlbumFromLastPage() {
		// Album mode returns a last-page flag and the page number and writes the list back to the
		// cache; the other mode returns to_comment_photo_fragment true plus counts from picture 0.
		Intent data = new Intent();
		if (fromAlbum) {
			data.putExtra("is_last_page_right", true);
			CommentPicCache.getInstance().setPictures(pictures);
			data.putExtra("pagenumber", pageNumber);
		} else {
			data.putExtra("to_comment_photo_fragment", true);
			if (pictures != null && !pictures.isEmpty()) {
				data.putExtra("replyTimes", pictures.get(0).replyCnt);
				data.putExtra("isCanPraise", pictures.get(0).canPraise);
				data.putExtra("praiseCnt", pictures.get(0).praiseCnt);
			}
		}
		setResult(RESULT_OK, data);
		JDMtaUtils.onClick(this, "CommentsShare_BigImgJumpToAlbum", CommentPhotoActivity.class.getName(), sku);
		finish();
		// The slide-out animation is applied only when the switch is off, when opened from comment
		// content, or in album mode.
		if (!ProductDetailSwitch.isOn() || fromCommentContent || fromAlbum) {
			overridePendingTransition(0, R.anim.slide_out_from_left);
		}
	}

	// 播放视频，非wifi时先提示
	void playVideo(CooCommentVideo video) {
		// The event value joins a wifi flag and the sku, for example "N_" followed by the sku when
		// not on wifi.
		JDMtaUtils.onClick(this, "CommentsShare_PrePlayVideo", CommentPhotoActivity.class.getName(),
				(NetUtils.isWifi() ? "Y" : "N") + "_" + sku);
		VideoPlayHelper.init();
		// When VideoPlayHelper reports unavailable, nothing is shown or played.
		if (VideoPlayHelper.isAvailable()) {
			// The preference defaults to true, so off wifi the warning dialog appears unless the
			// stored value is false.
			if (CommonUtil.getJdSharedPreferences().getBoolean("is_remind_none_wifi", true) && !NetUtils.isWifi()) {
				JDDialog dialog = new JDDialog(this);
				dialog.setContentView(R.layout.lib_pd_comment_video_dialog);
				dialog.messageView = (TextView) dialog.findViewById(R.id.comment_video_dialog_message);
				dialog.messageView.setText("您正在使用非wifi网络，播放会耗费流量，继续观看吗?");
				dialog.posButton = (Button) dialog.findViewById(R.id.comment_video_dialog_pos_button);
				// posButton is labelled cancel and negButton confirm; the listeners attached at
				// the end make negButton play the video and posButton dismiss it.
				dialog.posButton.setText("取消");
				dialog.useCancelClickEvent(dialog.posButton);
				dialog.negButton = (Button) dialog.findViewById(R.id.comment_video_dialog_neg_button);
				dialog.negButton.setText("确定");
				dialog.useCancelClickEvent(dialog.negButton);
				dialog.setCanceledOnTouchOutside(true);
				noWifiCheckBox = (CheckBox) dialog.findViewById(R.id.comment_video_dialog_checkbox);
				noWifiCheckBox.setOnCheckedChangeListener(new NoWifiRemindCheckListener(this));
				dialog.negButton.setOnClickListener(new PlayVideoClickListener(this, dialog, video));
				dialog.posButton.setOnClickListener(new CancelVideoClickListener(this, dialog));
				dialog.show();
			} else {
				com.weltetia.app.mall.productdetail.comment.VideoPlayer.VideoPlayLauncher.play(this, video);
			}
		}
	}

	// 点赞，需要登录
	void praise(String guid) {
		PraiseAction action = new PraiseAction(this, guid);
		// PraiseAction runs through the login helper, which is given the need-login message and
		// false.
		LoginUserHelper.getInstance().executeLoginRunnable(this, action,
				getString(R.string.lib_pd_coo_click_usable_need_login), false);
	}

	// 点赞结果
	void onPraiseResult(String code, String guid) {
		// Code "0" adds one to praiseCnt and turns off praising for every picture with this guid,
		// because all pictures of one comment share a guid and its counts.
		if ("0".equals(code)) {
			for (CooCommentPic pic : pictures) {
				if (pic.guid.equals(guid)) {
					pic.praiseCnt++;
					pic.canPraise = false;
				}
			}
			Log.d(TAG, "PraiseCnt-->"
					+ pictures.get(hasVideo() ? currentPosition - 1 : currentPosition).praiseCnt);
			updateViewData(currentPosition);
		} else if ("1".equals(code)) {
			// Code "1" turns off praising for the matching pictures without changing the count;
			// any other code only shows a toast.
			for (CooCommentPic pic : pictures) {
				if (pic.guid.equals(guid)) {
					pic.canPraise = false;
				}
			}
			updateViewData(currentPosition);
			Log.d(TAG, "PraiseCnt-->"
					+ pictures.get(hasVideo() ? currentPosition - 1 : currentPosition).praiseCnt);
		} else {
			ToastUtils.showToast("系统异常，请稍后再试");
		}
	}

	// 加载更多晒单图片的结果
	void onMorePicturesLoaded(ArrayList<CooCommentPic> list) {
		if (list != null && list.size() > 0) {
			// Appending and then notifying lets getCount grow, so the pager shows the new pages.
			pictures.addAll(list);
			pagerAdapter.notifyDataSetChanged();
			// pageNumber is sent as the offset of the next request, so it advances by one per
			// non-empty batch.
			pageNumber++;
			// The check uses the whole list size: with 15 pictures plus 5 loaded the size is 20,
			// below 21, so hasMore becomes false.
			if (pictures.size() < PAGE_SIZE) {
				hasMore = false;
			}
		} else {
			hasMore = false;
		}
		// loading is cleared in both branches so loadMorePictures can send the next request.
		loading = false;
	}

	// 第一页继续左滑，返回
	void backFromFirstPage() {
		// Same result shape as jumpToAlbumFromLastPage, but it carries a first-page flag, sends
		// to_comment_photo_fragment false, and sets no exit animation.
		Intent data = new Intent();
		if (fromAlbum) {
			data.putExtra("is_first_page_left", true);
			data.putExtra("pagenumber", pageNumber);
			CommentPicCache.getInstance().setPictures(pictures);
		} else {
			data.putExtra("to_comment_photo_fragment", false);
			if (pictures != null && !pictures.isEmpty()) {
				data.putExtra("replyTimes", pictures.get(0).replyCnt);
				data.putExtra("isCanPraise", pictures.get(0).canPraise);
				data.putExtra("praiseCnt", pictures.get(0).praiseCnt);
			}
		}
		setResult(RESULT_OK, data);
		finish();
	}

	// 进入相册
	void goToAlbum() {
		JDMtaUtils.onClick(this, "CommentsShare_BigImgToAlbum", CommentPhotoActivity.class.getName(), sku);
		// In album mode the result Intent carries no extras at all.
		Intent data = new Intent();
		if (!fromAlbum) {
			data.putExtra("to_comment_photo_fragment", true);
			// should_show_toast is sent as false together with the counts from picture 0.
			data.putExtra("should_show_toast", false);
			if (pictures != null && !pictures.isEmpty()) {
				data.putExtra("replyTimes", pictures.get(0).replyCnt);
				data.putExtra("isCanPraise", pictures.get(0).canPraise);
				data.putExtra("praiseCnt", pictures.get(0).praiseCnt);
			}
		}
		setResult(RESULT_OK, data);
		finish();
		if (!ProductDetailSwitch.isOn() || fromCommentContent || fromAlbum) {
			overridePendingTransition(0, R.anim.slide_out_from_left);
		}
	}

	// 加载下一页晒单图片
	void loadMorePictures() {
		Log.d(TAG, "mPageNumber-->" + pageNumber);
		// The loading flag allows one request at a time until onMorePicturesLoaded clears it.
		if (!loading) {
			loading = true;
			HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
			setting.setHost(Configuration.getCommentHost());
			setting.setFunctionId("getShowPictures");
			setting.putJsonParam("sku", sku);
			// offset and num are sent as strings: the current pageNumber and PAGE_SIZE.
			setting.putJsonParam("offset", String.valueOf(pageNumber));
			setting.putJsonParam("num", String.valueOf(PAGE_SIZE));
			setting.setListener(new ShowPicturesListener(this));
			getHttpGroupaAsynPool().add(setting);
		}
	}

	// 显示或隐藏顶部和底部信息栏
	void slideInOrOut() {
		if (Log.D) {
			Log.d(TAG, "slideInOrOut");
		}
		JDMtaUtils.onClick(this, "CommentsShare_BigImgPic", CommentPhotoActivity.class.getName());
		// Both branches call initAnimations first so the four animations exist; each branch runs
		// only if the needed pair is non-null.
		if (infoVisible) {
			initAnimations();
			if (topHideAnimation != null && bottomHideAnimation != null) {
				infoLayout.startAnimation(bottomHideAnimation);
				topLayout.startAnimation(topHideAnimation);
				infoVisible = false;
				// The listener is attached after the hide animation has started.
				bottomHideAnimation.setAnimationListener(new HideAnimationListener(this));
			}
		} else {
			initAnimations();
			if (bottomShowAnimation != null && topShowAnimation != null) {
				// Both bars are made visible before their show animations start, so the slide-in
				// can be seen.
				infoLayout.setVisibility(View.VISIBLE);
				topLayout.setVisibility(View.VISIBLE);
				infoLayout.startAnimation(bottomShowAnimation);
				topLayout.startAnimation(topShowAnimation);
				infoVisible = true;
			}
		}
	}

	final void initAnimations() {
		// Distances come from the current layout heights, so the bars must already be measured; a
		// 200px bottom bar slides from 200 to 0 when shown.
		if (!animationsInited) {
			bottomShowAnimation = new TranslateAnimation(0, 0, infoLayout.getHeight(), 0);
			bottomHideAnimation = new TranslateAnimation(0, 0, 0, infoLayout.getHeight());
			topShowAnimation = new TranslateAnimation(0, 0, -topLayout.getHeight(), 0);
			topHideAnimation = new TranslateAnimation(0, 0, 0, -topLayout.getHeight());
			bottomShowAnimation.setDuration(300);
			bottomHideAnimation.setDuration(300);
			topShowAnimation.setDuration(300);
			topHideAnimation.setDuration(300);

			// Only the show animations keep their end state; the hide animations do not set
			// fillAfter.
			bottomShowAnimation.setFillAfter(true);
			topShowAnimation.setFillAfter(true);
		}
	}

	/**
	 * Maps the pager position to a picture and fills the info bar. Page 0 with a video shows the
	 * video text and hides buttons, rating, attribute and save. An out-of-range position returns
	 * without changing views. Defaults are empty counts, score 5 and canPraise true. Position 2
	 * with picCount 9 shows "3" and "/9".
	 */
	void updateViewData(int position) {
		Log.d(TAG, "updateViewData-->out-->position-->" + position);
		if (!hasData()) {
			finish();
			// When nothing is left to show, the activity closes with no transition animation.
			overridePendingTransition(0, 0);
		} else {
			CooCommentPic data = null;
			String likeCountStr = "", replyCountStr = "";
			String content = "";
			String attributeStr = "";
			float score = 5.0f;
			boolean canPraise = true;
			if (hasVideo()) {
				if (position == 0) {
					// 加载视频
					buttonsLayout.setVisibility(View.GONE);
					gradeRatingBar.setVisibility(View.GONE);
					attributeText.setVisibility(View.GONE);
					saveLayout.setVisibility(View.GONE);
					content = commentVideo.commentContentVideo;
					data = null;
				} else if (pictures != null && !pictures.isEmpty() && position - 1 >= 0
						&& position - 1 < pictures.size()) {
					data = pictures.get(position - 1);
					// 加载图片
				} else {
					return;
				}
			} else if (pictures != null && !pictures.isEmpty() && position >= 0 && position < pictures.size()) {
				data = pictures.get(position);
				// 加载图片
			} else {
				return;
			}
			if (data != null) {
				buttonsLayout.setVisibility(View.VISIBLE);
				gradeRatingBar.setVisibility(View.VISIBLE);
				attributeText.setVisibility(View.VISIBLE);
				saveLayout.setVisibility(View.VISIBLE);
				// Appending to the empty strings turns the int counts into text.
				likeCountStr += data.praiseCnt;
				replyCountStr += data.replyCnt;
				content = data.commentData;
				score = data.commentScore;
				canPraise = data.canPraise;
				// Attribute text is shown only when wareAttribute has at least one entry.
				if (data.wareAttribute != null && data.wareAttribute.size() > 0) {
					attributeText.setVisibility(View.VISIBLE);
					attributeStr = data.getWareAttributeStr();
				} else {
					attributeText.setVisibility(View.GONE);
				}
			}
			Log.d(TAG, "updateViewData-->in-->position-->" + position);
			likeCountText.setText(likeCountStr);
			replyCountText.setText(replyCountStr);
			contentEdit.setText(content);
			gradeRatingBar.setRating(score);
			pageIndexText.setText((position + 1) + "");
			pageNumText.setText("/" + picCount);
			if (canPraise) {
				likeImage.setImageResource(R.drawable.lib_pd_comment_photo_like);
			} else {
				likeImage.setImageResource(R.drawable.lib_pd_comment_photo_liked_bg);
			}
			attributeText.setText(attributeStr);
			// updateSaveButton reads the pager's current item, not the position argument.
			updateSaveButton();
		}
	}

	final boolean hasVideo() {
		return commentVideo != null;
	}

	private boolean hasData() {
		// && binds tighter than ||, so this is hasVideo() or (pictures non-null and non-empty).
		return hasVideo() || pictures != null && !pictures.isEmpty();
	}

	/**
	 * Any parse error is caught and null is returned, so the caller's pictures stays null.
	 */
	private ArrayList<CooCommentPic> parseCommentJson(String json) {
		ArrayList<CooCommentPic> pictures = null;
		CooComment commentInfo = null;
		try {
			JSONObjectProxy object = new JSONObjectProxy(new JSONObject(json));
			commentInfo = new CooComment(object);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (commentInfo != null && commentInfo.pictureInfoList != null) {
			pictures = buildPictures(commentInfo);
		}
		return pictures;
	}

	/**
	 * Builds one CooCommentPic per image, copying the comment's fields into each; the big URL goes
	 * to largePicUrl and the small one to picUrl. A comment with three images gives three entries
	 * with the same guid and counts. Null input or an empty image list returns null, never an
	 * empty list.
	 */
	private static ArrayList<CooCommentPic> buildPictures(CooComment commentInfo) {
		ArrayList<CooCommentPic> pictures = null;
		ArrayList<CooCommentPic> cache = new ArrayList<CooCommentPic>();
		if (commentInfo != null && commentInfo.pictureInfoList != null && !commentInfo.pictureInfoList.isEmpty()) {
			CooCommentPic cellData = null;
			for (Image pic : commentInfo.pictureInfoList) {
				cellData = new CooCommentPic();
				cellData.commentData = commentInfo.commentData;
				cellData.commentDate = commentInfo.commentDate;
				cellData.commentId = commentInfo.commentId;
				cellData.commentScore = commentInfo.commentScore;
				cellData.commentShareurl = "";
				cellData.guid = commentInfo.guid;
				cellData.largePicUrl = pic.getBig();
				cellData.orderDate = commentInfo.orderDate;
				cellData.picUrl = pic.getSmall();
				cellData.praiseCnt = commentInfo.praiseCnt;
				cellData.replyCnt = commentInfo.replyCnt;
				cellData.userImgURL = commentInfo.getUserImgURL();
				cellData.userLevel = commentInfo.userLevel;
				cellData.userNickName = commentInfo.userNickName;
				if (commentInfo.wareAttribute != null) {
					cellData.wareAttribute = commentInfo.wareAttribute;
				}
				cellData.canPraise = commentInfo.isCanPraise();
				cache.add(cellData);
			}
			pictures = cache;
		}
		return pictures;
	}

	@Override
	public void onBackPressed() {
		// Album mode writes the list back to the cache and returns only the page number; the other
		// mode returns counts from picture 0 with to_comment_photo_fragment false.
		Intent data = new Intent();
		if (fromAlbum) {
			CommentPicCache.getInstance().setPictures(pictures);
			data.putExtra("pagenumber", pageNumber);
		} else {
			data.putExtra("to_comment_photo_fragment", false);
			if (pictures != null && !pictures.isEmpty()) {
				data.putExtra("replyTimes", pictures.get(0).replyCnt);
				data.putExtra("isCanPraise", pictures.get(0).canPraise);
				data.putExtra("praiseCnt", pictures.get(0).praiseCnt);
			}
		}
		setResult(RESULT_OK, data);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode == RESULT_OK) {
			// Returns when pictures is null or the current page does not map into it; with a
			// video, page 0 fails this check because 0 - 1 is -1, so results on the video page are
			// ignored.
			if ((pictures == null)||(hasVideo() && !(currentPosition - 1 >= 0 && currentPosition - 1 < pictures.size()))
					|| !(hasVideo() || currentPosition >= 0 && currentPosition < pictures.size())) {
				return;
			}
			// Request 0 updates only replies: the current picture's original count plus replyTimes
			// goes to every picture with its guid, so 4 plus 2 gives 6 for each.
			if (requestCode == 0) {
				if (data != null && data.hasExtra("replyTimes") && currentPosition != -1) {
					int replyTimes = data.getIntExtra("replyTimes", 0);
					try {
						int oriReplyCnt = 0;
						String guid = "";
						if (hasVideo()) {
							oriReplyCnt = pictures.get(currentPosition - 1).replyCnt;
							guid = pictures.get(currentPosition - 1).guid;
						} else {
							oriReplyCnt = pictures.get(currentPosition).replyCnt;
							guid = pictures.get(currentPosition).guid;
						}
						for (CooCommentPic data2 : pictures) {
							if (data2.guid.equals(guid)) {
								data2.replyCnt = oriReplyCnt + replyTimes;
							}
						}
						updateViewData(currentPosition);
					} catch (Exception e) {
						if (Log.D) {
							e.printStackTrace();
						}
					}
				}
			} else if (requestCode == 1) {
				if (Log.D) {
					Log.d(TAG, "onActivityResult-->EvaluateDetail");
				}
				if (data != null && data.hasExtra("replyTimes") && data.hasExtra("isCanPraise")
						&& data.hasExtra("praiseCnt") && currentPosition != -1) {
					int replyTimes = data.getIntExtra("replyTimes", 0);
					boolean isCanPraise = data.getBooleanExtra("isCanPraise", false);
					int praiseCnt = data.getIntExtra("praiseCnt", 0);
					try {
						int oriReplyCnt = 0;
						String guid = "";
						if (hasVideo()) {
							oriReplyCnt = pictures.get(currentPosition - 1).replyCnt;
							guid = pictures.get(currentPosition - 1).guid;
						} else {
							oriReplyCnt = pictures.get(currentPosition).replyCnt;
							guid = pictures.get(currentPosition).guid;
						}
						for (CooCommentPic data2 : pictures) {
							if (data2.guid.equals(guid)) {
								data2.praiseCnt = praiseCnt;
								data2.canPraise = isCanPraise;
								data2.replyCnt = oriReplyCnt + replyTimes;
							}
						}
						updateViewData(currentPosition);
					} catch (Exception e) {
						if (Log.D) {
							e.printStackTrace();
						}
					}
				}
			}
		} else {
			// Only non-OK results reach the superclass; OK results with other request codes are
			// dropped.
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	public final SparseArrayCompat<String> getPageUrls() {
		return pageUrls;
	}

	/**
	 * Save is enabled only when pageUrls holds a URL for the pager's current item.
	 */
	public final void updateSaveButton() {
		if (saveLayout != null && pageUrls != null && viewPager != null) {
			int pos = viewPager.getCurrentItem();
			String url = pageUrls.get(pos);
			if (url != null) {
				saveLayout.setEnabled(true);
			} else {
				saveLayout.setEnabled(false);
			}
		}
	}

	@Override
	protected void onDestroy() {
		// After this, getPageUrls returns null, so any later ImageFragment.loadImage returns
		// before loading.
		if (pageUrls != null) {
			pageUrls.clear();
			pageUrls = null;
		}
		super.onDestroy();
	}

	private static final String TAG = "CommentPhotoActivity";
	/**
	 * 21 is both the num sent per request and the list-size threshold for hasMore.
	 */
	private final int PAGE_SIZE = 21;
	String sku;
	int pageNumber;
	boolean hasMore = true, loading = false;
	boolean infoVisible = true;
	private boolean animationsInited = false;
	boolean flagL = false, flagM = false, flagN = false;
	boolean fromAlbum = false;
	boolean fromCommentContent = false;
	int retryCount, currentPosition, picCount;
	float defaultRating = -1.0f;
	private CooCommentVideo commentVideo;
	ArrayList<CooCommentPic> pictures;
	CheckBox noWifiCheckBox;
	private PullToRefreshViewPager pullToRefreshPager;
	ViewPager viewPager;
	PhotoPagerAdapter pagerAdapter;
	LinearLayout infoLayout;
	RelativeLayout topLayout;
	private LinearLayout likeLayout, replyLayout, toDetailLayout, backLayout, saveLayout;
	private TextView likeCountText, replyCountText;
	private EditText contentEdit;
	private TextView attributeText, pageIndexText, pageNumText, toAlbumText;

	private RelativeLayout buttonsLayout;
	private ImageView likeImage;

	TranslateAnimation bottomShowAnimation, bottomHideAnimation, topShowAnimation, topHideAnimation;
	private RatingBar gradeRatingBar;

	SparseArrayCompat<String> pageUrls;

	/**
	 * Both listeners are created when the field is initialised and hold this activity.
	 */
	private View.OnClickListener clickListener = new ResponseListener(this);

	private ViewPager.OnPageChangeListener pageChangeListener = new orderStatusLoaded(this);

	/**
	 * One pager page. It takes its position, the video and the image URL from its arguments, shows
	 * loading, error or image states, and on the video page loads the cover image rather than
	 * displaying it directly.
	 */
	public static class ImageFragment extends Fragment {

		static ImageFragment newInstance(int position, CooCommentVideo video, String image) {
			ImageFragment f = new ImageFragment();

			Bundle args = new Bundle();
			args.putInt("position", position);
			// The adapter passes the video only for position 0, so only that page can show a play
			// button.
			args.putParcelable("CooCommentVideo", video);
			args.putString("imageUrl", image);
			f.setArguments(args);
			return f;
		}

		/**
		 * Memory caching is turned off for these large images.
		 */
		JDDisplayImageOptions displayOptions = JDDisplayImageOptions.createSimple().cacheInMemory(false);
		int position;
		String imageUrl;
		boolean loaded;
		CooCommentVideo video;
		RelativeLayout imageContainer;
		LinearLayout loadingView, errorView;
		CommentPhotoActivity activity;

		@Override
		public void onCreate(Bundle savedInstanceState) {
			super.onCreate(savedInstanceState);
			Bundle args = getArguments();
			if (args != null) {
				position = args.getInt("position");
				video = (CooCommentVideo) args.getParcelable("CooCommentVideo");
				imageUrl = args.getString("imageUrl");
			} else {
				// With no arguments, position is -1 and the URL is empty, which loadImage shows as
				// the error state.
				position = -1;
				imageUrl = "";
			}
			// activity is cleared in onDestroyView; loadImage checks it before use.
			activity = (CommentPhotoActivity) getActivity();
		}

		@Override
		public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
			RelativeLayout v = (RelativeLayout) inflater.inflate(R.layout.lib_pd_comment_photo_page, null);
			((TextView) v.findViewById(R.id.comment_touchImg_error_textview)).setOnClickListener(new RetryClickListener(this));
			CooTouchImageView touchImg = (CooTouchImageView) v.findViewById(R.id.comment_touchImg);
			touchImg.setOnDoubleTapListener(new recommendView(this));
			ImageView playBtn = (ImageView) v.findViewById(R.id.comment_touchImg_play);
			String url = video != null ? video.videoUrl : "";
			// The play button appears only when the video has a non-empty URL.
			if (!TextUtils.isEmpty(url)) {
				playBtn.setVisibility(View.VISIBLE);
				playBtn.setOnClickListener(new mapView(this));
			}
			return v;
		}

		@Override
		public void onViewCreated(View view, Bundle savedInstanceState) {
			super.onViewCreated(view, savedInstanceState);
			// Loading waits for onViewCreated because loadImage finds the image view through
			// getView.
			loadImage(imageUrl);
		}

		@Override
		public void onDestroyView() {
			errorView = null;
			loadingView = null;
			imageContainer = null;
			activity = null;
			super.onDestroyView();
		}

		/**
		 * Returns early if the activity is gone or finishing, the view is missing, or pageUrls is
		 * null. An empty URL goes straight to the error state. The loaded flag lets each fragment
		 * instance start at most one load. The page's pageUrls entry is removed before loading, so
		 * save stays disabled until an entry is stored for this page again.
		 */
		final void loadImage(String url) {
			if (activity == null || activity.isFinishing()) {
				return;
			}
			CooTouchImageView touchImg = null;
			try {
				touchImg = (CooTouchImageView) getView().findViewById(R.id.comment_touchImg);
			} catch (Exception e) {
				if (Log.E) {
					e.printStackTrace();
				}
			}
			if (touchImg == null) {
				return;
			}
			SparseArrayCompat<String> pageUrls = activity.getPageUrls();
			if (pageUrls == null) {
				return;
			}
			activity.updateSaveButton();
			setContentShown(false, false);
			if (TextUtils.isEmpty(url)) {
				setContentShown(true, true);
				return;
			} else {
				if (!loaded) {
					loaded = true;
				} else {
					return;
				}
			}
			pageUrls.remove(position);
			String videoUrl = video != null ? video.videoUrl : "";
			// Page 0 with a video URL fetches the bitmap through loadImage with NotifyTask; every
			// other page displays directly into the touch image view.
			if (!TextUtils.isEmpty(videoUrl) && position == 0) {
				JDImageUtils.loadImage(url, new NotifyTask(this));
			} else {
				JDImageUtils.displayImage(url, touchImg, displayOptions, new mapUtilsController(this));
			}
		}

		/**
		 * shown false shows the loading view; shown true with result true shows the error view;
		 * shown true with result false shows the image container.
		 */
		void setContentShown(boolean shown, boolean result) {
			Log.d(TAG, "setContentShown-->" + shown + "-->" + result);
			if (getView() != null) {
				imageContainer = (RelativeLayout) getView().findViewById(R.id.comment_touchImg_container);
				loadingView = (LinearLayout) getView().findViewById(R.id.comment_touchImg_loading);
				errorView = (LinearLayout) getView().findViewById(R.id.comment_touchImg_error);
				if (shown) {
					if (result) {
						imageContainer.setVisibility(View.GONE);
						loadingView.setVisibility(View.GONE);
						errorView.setVisibility(View.VISIBLE);
					} else {
						imageContainer.setVisibility(View.VISIBLE);
						loadingView.setVisibility(View.GONE);
						errorView.setVisibility(View.GONE);
					}
				} else {
					imageContainer.setVisibility(View.GONE);
					loadingView.setVisibility(View.VISIBLE);
					errorView.setVisibility(View.GONE);
				}
			}
		}

		/**
		 * Scales the bitmap to fill the screen along its limiting side, then draws a rounded badge
		 * 36x18dp at 10dp,10dp with a translucent fill, a white 1px border, and the duration
		 * followed by "秒". Returns null for a null or recycled bitmap.
		 */
		Bitmap drawCountdown(Bitmap bitmap, String duration) {
			if (bitmap == null || bitmap.isRecycled()) {
				return null;
			}
			int picWidth = bitmap.getWidth(), picHeight = bitmap.getHeight();
			int screenWidth = DPIUtil.getWidth(), screenHeight = DPIUtil.getHeight();
			int width = DPIUtil.dip2px(36), height = DPIUtil.dip2px(18);
			int radius = DPIUtil.dip2px(2);
			int left = DPIUtil.dip2px(10), top = DPIUtil.dip2px(10);
			int size;
			try {
				size = DPIUtil.sp2px(getActivity(), 11);
			} catch (Exception e) {
				if (Log.E) {
					e.printStackTrace();
				}
				// If the sp conversion throws, the text size falls back to 16 px.
				size = 16;
			}
			// 按屏幕比例缩放
			float dot = (float) picHeight / picWidth;
			float sDot = (float) screenHeight / screenWidth;
			// A 1000x500 picture on a 1080x1920 screen has ratio 0.5 against about 1.78, so it
			// takes the else branch and becomes 1080x540; multiplying before dividing keeps the
			// integer math exact enough.
			if (dot > sDot) {
				picWidth = picWidth * screenHeight / picHeight;
				picHeight = screenHeight;
			} else {
				picHeight = picHeight * screenWidth / picWidth;
				picWidth = screenWidth;
			}

			// A size that scales to zero returns the original bitmap without drawing the badge.
			if (picWidth <= 0 || picHeight <= 0) {
				return bitmap;
			}
			bitmap = Bitmap.createScaledBitmap(bitmap, picWidth, picHeight, false);
			if (TextUtils.isEmpty(duration)) {
				// An empty duration is drawn as "30".
				duration = "30";
			}
			// Estimated text width: "15" at size 33 gives (1 + 1) * 33 = 66; with width 108 and
			// left 30 the text starts at (108 - 66) / 2 + 30 = 51.
			int textLen = (int) ((1 + duration.length() / 2f) * size);
			Canvas canvas = new Canvas(bitmap);
			Paint paint = new Paint();
			paint.setAntiAlias(true);
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(Color.parseColor("#33232326"));
			RectF rectF = new RectF(left, top, left + width, top + height);
			canvas.drawRoundRect(rectF, radius, radius, paint);

			paint.setStyle(Paint.Style.STROKE);
			paint.setColor(Color.parseColor("#ffffff"));
			paint.setStrokeWidth(1f);
			canvas.drawRoundRect(rectF, radius, radius, paint);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(size);
			paint.setColor(Color.WHITE);

			// The baseline y is (size + height) / 2 + top, which centres the text in the badge.
			canvas.drawText(duration + "秒", (width - textLen) / 2 + left, (size + height) / 2 + top, paint);

			return bitmap;
		}
	}

	// 主体图片列表
	private final class PhotoPagerAdapter extends FragmentStatePagerAdapter {

		public PhotoPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		/**
		 * Maps the page to an image URL: with a video, page 0 uses the video cover and page n uses
		 * picture n-1.
		 */
		@Override
		public final Fragment getItem(int position) {
			String image = "";
			if (hasVideo()) {
				image = position == 0 ? commentVideo.videoImgUrl : pictures != null ? pictures.get(position - 1).largePicUrl
						: "";
			} else {
				image = pictures != null ? pictures.get(position).largePicUrl : "";
			}
			// The video is passed only for page 0; with no video commentVideo is null, so null is
			// passed there as well.
			return ImageFragment.newInstance(position, position == 0 ? commentVideo : null, image);
		}

		@Override
		public final int getCount() {
			// The page count is the picture count plus one when a video exists, so 4 pictures and
			// a video give 5 pages.
			return (pictures == null ? 0 : pictures.size()) + (hasVideo() ? 1 : 0);
		}

	}
}
