/*
 * Live-room overlay that stacks a full-size ViewPager over the video and drives the room's
 * on-screen activity: the like counter with floating hearts, the viewer and cart counters, a
 * comment list, an avatar grid of at most four, a comment input popup, and a queue of recommended
 * products. Taps on the like button are batched by a one-second timer and reported through the
 * callback. Hearts and comments go out as messages on commentHandler. Recommended products are
 * appended to recommendQueue and shown one at a time from its head: an entry animation, a 3000 ms
 * timer, an exit animation, then showNextRecommendProduct. onDestroy cancels both timers and
 * dismisses the popup.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.videolive.common.constant.LiveConstants;
import com.weltetia.app.mall.videolive.help.skin.LiveSkinCallback;
import com.weltetia.app.mall.videolive.model.entity.LiveRecommendProductEntity;
import com.weltetia.app.mall.videolive.model.event.GoodsListEvent;
import com.weltetia.app.mall.videolive.view.activity.VideoLiveRoomActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;
import com.weltetia.jdsdk.widget.ToastUtils;

import de.greenrobot.event.EventBus;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * LiveRoom SkinView
 *
 */
public class LiveSkinView extends RelativeLayout implements View.OnClickListener {

	Context mContext;

	/**
	 * callback to the host of this view
	 */
	LiveSkinCallback callback;

	/**
	 * Recommended product cards are added to this layout; showRecommendProduct and the recommend
	 * timer's exit step both do nothing with the card while it is null.
	 */
	RelativeLayout rootLayout;
	RecyclerView commentRecyclerView;
	CommentAdapter commentAdapter;
	Button cartButton;
	Button likeButton;
	GridView avatarGrid;
	AvatarAdapter avatarAdapter;
	TextView viewerCountView;
	TextView cartCountView;
	TextView likeCountView;

	/**
	 * whether a new batch of thumbs-up can start the ThumbsCountDownTimer
	 */
	private boolean thumbsReady = true;
	/**
	 * Holds the timer of the current thumbs batch so that onDestroy can cancel it before its
	 * onFinish reports to the callback.
	 */
	private ThumbsCountDownTimer thumbsTimer;
	/**
	 * Recommend ItemView
	 */
	LinearLayout recommendProductView;

	/**
	 * Product card views are inflated again for each product shown, so these always point at the
	 * most recent card.
	 */
	private SimpleDraweeView recommendProductImage;
	private TextView recommendProductTitle;
	private TextView recommendProductPrice;
	/**
	 * A new one is created for each product shown; it always runs 3000 ms, and its onFinish starts
	 * the card's exit.
	 */
	RecommendCountDownTimer recommendTimer;

	/**
	 * Posts likeCountRunnable, which works off pendingLikeIncrease.
	 */
	Handler mHandler = new Handler();

	LinearLayout footerLayout;

	ImageView authorAvatar;
	/**
	 * Cached along with authorNameText so that refreshAuthorView can apply them again once the
	 * author views exist.
	 */
	String authorAvatarUrl;
	TextView authorName;
	String authorNameText;

	/**
	 * Floating hearts are added here; startHeartAnimation returns without animating while it is
	 * null.
	 */
	RelativeLayout heartContainer;

	TextView commentButton;
	/**
	 * Created on the first tap of commentButton and reused afterwards; onDestroy dismisses it and
	 * sets it back to null.
	 */
	PopupWindow commentPopup;
	EditText commentEditText;
	InputMethodManager inputMethodManager;
	private View commentView;
	private View commentMask;
	View commentSendView;

	/**
	 * Kept as strings when their views are still null, so the incoming values are not lost.
	 */
	String mPin;
	String viewerCount;
	String cartCount;

	/**
	 * Number of URLs the grid was last sized for; columns and width are recomputed only when this
	 * number changes.
	 */
	private int avatarCount = 0;
	/**
	 * whether a recommended product is being shown
	 */
	Boolean recommendShowing = false;
	/**
	 * While true, updateLikeCount only records the incoming count and leaves the view alone.
	 */
	Boolean likeCountLocked = false;
	int pendingCounter;
	
	/**
	 * recommended products waiting to be shown
	 */
	ArrayList<LiveRecommendProductEntity> recommendQueue = new ArrayList<LiveRecommendProductEntity>();
	/**
	 * Backing list for CommentAdapter; getItemCount and onBindViewHolder read it directly.
	 */
	List<Comment> comments = new ArrayList<Comment>();
	/**
	 * Pool of 25 reusable heart views; the used flag in each view's HeartState tag marks a view as
	 * busy.
	 */
	List<ImageView> heartViews = new ArrayList<ImageView>();
	List<String> avatarUrls = new ArrayList<String>();
	/**
	 * Page position; position 2 gives the "Sec" prefix in the cart click event id.
	 */
	int mPosition;

	public LiveSkinView(Context context, LiveSkinCallback aCallback) {
		super(context);
		this.mContext = context;
		
		// The pager fills this view, and everything else in the skin lives in the pages its
		// adapter supplies.
		ViewPager viewPager = new ViewPager(mContext);
		LayoutParams params = new LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		viewPager.setLayoutParams(params);
		
		PagerAdapter pagerAdapter=new LiveSkinPagerAdapter(this);
		viewPager.setAdapter(pagerAdapter);
		// Opens on the page at index 1, which leaves a page on either side to swipe to.
		viewPager.setCurrentItem(1);
		viewPager.addOnPageChangeListener(new LiveSkinPageChangeListener(this));
		addView(viewPager);
		
		// The heart pool is built before the callback is assigned; building it does not use the
		// callback.
		initHeartViews();
		callback = aCallback;
	}

	/**
	 * click listener
	 */
	@Override
	public void onClick(View v) {
		if (v == likeButton) {
			// The first tap of a batch starts a 1000 ms timer. Later taps before it ends only add
			// to pendingThumbs, which starts at 1 so that the first tap is counted. For example,
			// three taps within one second leave pendingThumbs at 3, and onFinish sends 3 and
			// resets the count to 1.
			if (thumbsReady) {
				thumbsReady = false;
				thumbsTimer = new ThumbsCountDownTimer(1000, 1000);
				thumbsTimer.start();
				Log.d("MMM", "ThumbsCountDownTimer start");
			} else {
				pendingThumbs++;
			}

			// The local count and its display rise at once; the server total comes in later
			// through updateLikeCount.
			likeCount++;
			setLikeCount("" + likeCount);

			Message msg = commentHandler.obtainMessage();
			msg.what = COMMENT_SEND_MESSAGE;
			msg.arg1 = MESSAGE_TYPE_HEART;
			// Math.random()*100+1 lies in [1,101), so the cast gives 1 to 100, and the modulo
			// picks a heart type from 0 to HEART_TYPE_COUNT-1.
			msg.arg2 = (int) (Math.random() * 100.0 + 1.0) % LiveConstants.HEART_TYPE_COUNT;
			commentHandler.sendMessage(msg);
		} else if (v == cartButton) {
			// setCartCount makes this counter visible for any count of zero or more, so a hidden
			// counter means no count has been received or it was negative.
			if (cartCountView.getVisibility() == View.VISIBLE)
			{
				EventBus.getDefault().post(new GoodsListEvent("EVENTTYPE_GO_TO_ITEM_LIST"));
			}else{
				ToastUtils.shortToast(mContext,"主播尚未分享商品");
			}
			
			// The click is logged whether or not the list opens; the event id takes the same
			// prefix that getPagePrefix returns.
			JDMtaUtils.onClick(mContext,
							(mPosition == 2 ? "Sec" : "") + "LiveVideo_ProductList",
							VideoLiveRoomActivity.class.getSimpleName(), mtaParam);
		} else if (v == commentButton) {
			// the comment layout is inflated once and reused
			if (commentView == null || commentMask == null || commentSendView == null) {
				commentView = LayoutInflater.from(mContext)
						.inflate(R.layout.activity_video_live_room_comment, null);
				commentMask = commentView.findViewById(R.id.leplayer_comment_mask);
				commentEditText = (EditText) commentView.findViewById(R.id.leplayer_comment_edit_text);
				commentSendView = commentView
						.findViewById(R.id.leplayer_comment_send);

				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) commentEditText.getLayoutParams();
				if(params!=null) {
					// The input field is sized to the screen width minus 106dp, leaving that space
					// for the rest of the input row.
					int width = DPIUtil.getWidth() - DPIUtil.dip2px(106);
					params.width = width;
					commentEditText.setLayoutParams(params);
				}
				commentEditText.addTextChangedListener(new CommentTextWatcher(this));
			}
			// Both listeners are attached again on every tap, so each one replaces the listener
			// set on the previous tap.
			commentSendView.setOnClickListener(new CommentSendClickListener(this));

			commentMask.setOnTouchListener(new CommentMaskTouchListener(this));

			if (commentPopup == null) {
				// Focusable so that the EditText can take keyboard input, and outside-touchable
				// with a translucent dark background behind the input.
				commentPopup = new PopupWindow(commentView,
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.MATCH_PARENT);
				commentPopup.setFocusable(true);
				commentPopup.setOutsideTouchable(true);
				commentPopup.setBackgroundDrawable(new ColorDrawable(Color.parseColor("#99252525")));

				// ADJUST_RESIZE shrinks the popup's content when the soft keyboard opens, so the
				// input row stays above the keyboard.
				commentPopup.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

				commentPopup.showAtLocation(LiveSkinView.this, Gravity.BOTTOM, 0, 0);
				commentPopup.setOnDismissListener(new CommentDismissListener(this));
			}
			commentPopup.update();
			commentPopup.showAtLocation(LiveSkinView.this, Gravity.BOTTOM, 0, 0);
			// Posted with a zero delay, so the runnable runs on a later pass of the main looper,
			// after this click and the popup's showing have been handled.
			heartHandler.postDelayed(new CommentInputRunnable(this), 0);
		}
	}

	/**
	 * notify the callback that an item has been added to cart
	 */
	public final void notifyAddedToCart() {
		// Does nothing while no callback is set.
		if (callback != null)
			callback.showMessage(
					"已将宝贝添加至购物车");
	}

	/**
	 * COMMENT_SEND_MESSAGE is the message what; arg1 tells a heart (arg2 is its type) from a
	 * comment (obj is a Comment). The COMMENT_TYPE values choose the background and wording in
	 * onBindViewHolder.
	 */
	static final int COMMENT_SEND_MESSAGE = 1;
	static final int MESSAGE_TYPE_HEART = 1;
	static final int MESSAGE_TYPE_COMMENT = 2;
	private static final int COMMENT_TYPE_USER = 0;
	private static final int COMMENT_TYPE_CART = 1;
	private static final int COMMENT_TYPE_ENTER = 2;

	public final void setAuthor(String authorAvatarUrl, String authorNameText) {
		// The values are stored even when the views are still null, so refreshAuthorView can apply
		// them later. An empty name leaves the current text in place. An empty URL falls back to
		// the default author image.
		this.authorAvatarUrl = authorAvatarUrl;
		this.authorNameText = authorNameText;
		if (authorAvatar != null)
			JDImageUtils.displayImage(this.authorAvatarUrl,authorAvatar, new JDDisplayImageOptions()
							.showImageOnFail(R.drawable.goodstuff_default_author_img)
							.showImageForEmptyUri(R.drawable.goodstuff_default_author_img)
							.showImageOnLoading(R.drawable.goodstuff_default_author_img));
		if (!TextUtils.isEmpty(this.authorNameText) && authorName != null) {
			authorName.setText(this.authorNameText);
		}
	}

	void refreshAuthorView() {
		if (authorAvatar != null)
			JDImageUtils.displayImage(authorAvatarUrl, authorAvatar, new JDDisplayImageOptions()
							.showImageOnFail(R.drawable.goodstuff_default_author_img)
							.showImageForEmptyUri(R.drawable.goodstuff_default_author_img)
							.showImageOnLoading(R.drawable.goodstuff_default_author_img));
		if (!TextUtils.isEmpty(authorNameText) && authorName != null) {
			authorName.setText(authorNameText);
		}
	}

	void setLikeCount(final String likeCountString) {
		if (likeCountView != null) {
			// Long.parseLong throws on text that is not a number. Counts of 10000 or more become
			// tens of thousands with one decimal rounded half-up: 123456 gives 12.3456f, which
			// becomes 12.3万.
			long likeCount = Long.parseLong(likeCountString);
			String likeCountNumberValue = likeCountString;
			if (likeCount >= 10000) {
				float value = likeCount / 10000.0f;
				float scaleSize = 1;
				BigDecimal bigDecimal = new BigDecimal(value)
						.setScale((int) scaleSize, BigDecimal.ROUND_HALF_UP);
				likeCountNumberValue = bigDecimal.toString() + "万";
			}
			// A zero or negative count hides the view instead of showing "0".
			if (likeCount <= 0) {
				likeCountView.setVisibility(View.GONE);
			} else {
				likeCountView.setText(likeCountNumberValue);
				if (likeCountView.getVisibility() == View.GONE) {
					likeCountView.setVisibility(View.VISIBLE);
				}
			}
		}
	}
	/**
	 * Increases still waiting to be handled by likeCountRunnable; updateLikeCount adds the gap
	 * between the new and old counts.
	 */
	int pendingLikeIncrease = 0;

	private final Runnable likeCountRunnable = new LikeCountRunnable(this);

	public final void updateLikeCount(int count) {
		// Cases: while locked, only the count is stored. If the count is still 0, the new value is
		// shown directly. If the count rises, say from 50 to 80, 30 is queued for
		// likeCountRunnable and 80 is shown. A lower count, say 40, is neither shown nor stored,
		// so likeCount never drops here.
		if (likeCountLocked) {
			likeCount = count;
		} else {
			if (likeCount == 0) {
				setLikeCount("" + count);
			} else {
				if (count > likeCount) {
					pendingLikeIncrease += count - likeCount;
					mHandler.post(likeCountRunnable);
				}
				if (count >= likeCount) {
					setLikeCount("" + count);
				}
			}
			if (count > likeCount) {
				likeCount = count;
			}
		}
	}

	private void initHeartViews() {
		// Each heart is bottom-aligned with a 14dp right margin and starts at a tenth of its size;
		// the HeartState tag travels with the view through animation and messages.
		for (int i = 0; i < 25; i++) {
			final ImageView heartView = new ImageView(mContext);
			final LayoutParams params = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			params.addRule(ALIGN_PARENT_BOTTOM);
			params.setMargins(0, 0, DPIUtil.dip2px(14), 0);
			heartView.setLayoutParams(params);
			heartView.setImageResource(R.drawable.live_im_heart);

			HeartState state = new HeartState();
			state.time = System.currentTimeMillis();
			heartView.setTag(state);

			heartView.setScaleX(0.1f);
			heartView.setScaleY(0.1f);
			heartViews.add(heartView);
		}
	}

	/**
	 * floats the first unused heart view up with a random horizontal swing
	 */
	void startHeartAnimation(int imageResId) {
		ImageView heartView = null;
		// Takes the first free view in the pool. When all 25 are busy the heart is dropped rather
		// than a new view created.
		for (int i = 0; i < heartViews.size(); i++) {
			ImageView candidate = heartViews.get(i);
			if (!((HeartState) candidate.getTag()).used) {
				heartView = candidate;
				break;
			}
		}
		if (heartView == null || heartContainer == null) {
			return;
		}

		HeartState state = (HeartState) heartView.getTag();
		state.used = true;
		// The fresh timestamp is what HeartAnimationListener later sends in the HEART_MESSAGE_END
		// message.
		state.time = System.currentTimeMillis();
		heartView.setImageResource(imageResId);
		heartContainer.addView(heartView);
		heartView.setVisibility(View.INVISIBLE);

		// With false, each child animation keeps its own interpolator. The four swings start at
		// 300, 1000, 2000 and 3000 ms, so the sideways drift ends at 4000 ms.
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.addAnimation(AnimationUtils.loadAnimation(mContext, R.anim.live_im_goodmsg_base));
		animationSet.addAnimation(createSwingAnimation(700, 300));
		animationSet.addAnimation(createSwingAnimation(1000, 1000));
		animationSet.addAnimation(createSwingAnimation(1000, 2000));
		animationSet.addAnimation(createSwingAnimation(1000, 3000));
		animationSet.setAnimationListener(new HeartAnimationListener(heartView));
		heartView.startAnimation(animationSet);
	}

	private TranslateAnimation createSwingAnimation(long duration, long startOffset) {
		// random offset between -0.5 and 0.5 of the view's width, one decimal
		NumberFormat numberFormat = NumberFormat.getInstance(Locale.US);
		numberFormat.setMaximumFractionDigits(1);
		float toX = (float) (Float.parseFloat(numberFormat.format(Math.random())) - 0.5);
		TranslateAnimation animation = new TranslateAnimation(
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, toX,
				Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f);
		animation.setDuration(duration);
		animation.setStartOffset(startOffset);
		return animation;
	}

	void sendHeartMessage() {
		// Sends the same heart message as a like tap, without changing likeCount or starting a
		// thumbs batch.
		Message msg = commentHandler.obtainMessage();
		msg.what = COMMENT_SEND_MESSAGE;
		msg.arg1 = MESSAGE_TYPE_HEART;
		msg.arg2 = (int) (Math.random() * 100.0 + 1.0) % LiveConstants.HEART_TYPE_COUNT;
		commentHandler.sendMessage(msg);
	}

	public final void addComment(int type, String comment, String userName) {
		// A blank user name is replaced by a default display name. A Comment object is always
		// created, so a message is always sent.
		if (TextUtils.isEmpty(userName)) {
			userName = "商城用户";
		}
		Comment commentInfo = new Comment(type, comment, userName);
		if (commentInfo != null) {
			Message msg = commentHandler.obtainMessage();
			msg.what = COMMENT_SEND_MESSAGE;
			msg.arg1 = MESSAGE_TYPE_COMMENT;
			msg.obj = commentInfo;
			commentHandler.sendMessage(msg);
		}
	}

	void showComment(Comment commentInfo) {
		// Same path as addComment, except that the name is used as given and a null Comment is
		// ignored.
		if (commentInfo != null) {
			Message msg = commentHandler.obtainMessage();
			msg.what = COMMENT_SEND_MESSAGE;
			msg.arg1 = MESSAGE_TYPE_COMMENT;
			msg.obj = commentInfo;
			commentHandler.sendMessage(msg);
		}
	}

	void submitComment(String content) {
		// Sending is left to the callback; nothing is added to the list here.
		if (callback != null) {
			callback.sendComment(content);
		}
	}

	String getPagePrefix(int position) {
		return position == 2 ? "Sec" : "";
	}

	public final void setAvatarUrls(ArrayList<String> avatarUrls) {
		// Null or empty lists are ignored. Until the adapter exists, the URLs are only copied into
		// the avatarUrls field.
		if (avatarUrls == null || avatarUrls.size() <= 0) {
			return;
		}

		if (this.avatarAdapter != null) {
			updateAvatarGrid(avatarUrls);
		} else {
			this.avatarUrls.clear();
			this.avatarUrls.addAll(avatarUrls);
		}
	}

	final void updateAvatarGrid(List<String> avatarUrls) {
		if (avatarUrls == null || avatarUrls.size() <= 0 || avatarAdapter == null) {
			return;
		}

		// Columns are capped at four at 25dp each: 6 URLs give 4 columns and a width of 100dp, 3
		// URLs give 3 columns and 75dp.
		if (avatarUrls.size() != avatarCount) {
			int column = avatarUrls.size() <= 4 ? avatarUrls.size() : 4;
			avatarGrid.setNumColumns(column);
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) avatarGrid
					.getLayoutParams();
			params.width = column * DPIUtil.dip2px(25);
			params.rightMargin = DPIUtil.dip2px(7);
			avatarCount = avatarUrls.size();
		}

		// The adapter keeps only the first four URLs.
		avatarAdapter.setItems(avatarUrls);
		avatarAdapter.notifyDataSetChanged();

		if (avatarGrid != null && avatarGrid.getVisibility() == View.GONE)
			avatarGrid.setVisibility(View.VISIBLE);
	}

	public final void setViewerCount(String viewerCountString) {
		if (viewerCountView != null) {
			// Uses the same abbreviation as setLikeCount, with a "人" suffix: 25000 shows as 2.5万人.
			// A zero or negative count hides the view.
			long viewerCount = Long.parseLong(viewerCountString);
			String onlineCountNumberValue = viewerCountString;
			if (viewerCount >= 10000) {
				float value = viewerCount / 10000.0f;
				float scaleSize = 1;
				BigDecimal bigDecimal = new BigDecimal(value)
						.setScale((int) scaleSize, BigDecimal.ROUND_HALF_UP);
				onlineCountNumberValue = bigDecimal.toString() + "万";
			}
			if (viewerCount <= 0) {
				viewerCountView.setVisibility(View.GONE);
			} else {
				viewerCountView.setText(onlineCountNumberValue + "人");
				if (viewerCountView.getVisibility() == View.GONE) {
					viewerCountView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			this.viewerCount = viewerCountString;
		}
	}

	public final void setCartCount(final String cartCountString) {
		if (cartCountView != null) {
			// Counts above 100 are shown as 100. A count of 0 is still shown and keeps the cart
			// tap opening the list; only a negative count hides the view.
			long cartCountValue = Long.parseLong(cartCountString);
			if (cartCountValue > 100) {
				cartCountValue = 100;
			}
			if (cartCountValue < 0) {
				cartCountView.setVisibility(View.GONE);
			} else {
				cartCountView.setText(cartCountValue + "");
				if (cartCountView.getVisibility() == View.GONE) {
					cartCountView.setVisibility(View.VISIBLE);
				}
			}
		} else {
			this.cartCount = cartCountString;
		}
	}

	public final void enqueueRecommendProduct(LiveRecommendProductEntity entity) {
		// The head of the queue stays in the list while it is shown and is removed only in
		// showNextRecommendProduct or the timer's fallback. Calls made while a product is showing
		// return early in showRecommendProduct, so the new product waits its turn.
		recommendQueue.add(entity);
		if (recommendQueue.size() > 0) {
			showRecommendProduct(recommendQueue.get(0));
		}
	}

	final void showRecommendProduct(final LiveRecommendProductEntity entity) {
		// Returns while a product is showing or while there is no layout to add the card to; the
		// product stays queued either way.
		if (recommendShowing || rootLayout == null) {
			return;
		}

		recommendProductView = (LinearLayout) LayoutInflater.from(
				mContext).inflate(R.layout.activity_video_live_room_skin_recommend_product,null);
		recommendProductImage = (SimpleDraweeView)recommendProductView.findViewById(R.id.leplayer_recommend_item_img);
		recommendProductTitle = (TextView) recommendProductView
				.findViewById(R.id.leplayer_recommend_item_title);
		recommendProductPrice = (TextView)recommendProductView
				.findViewById(R.id.leplayer_recommend_item_price);

		JDImageUtils.displayImage(entity.productUrl,recommendProductImage,
				new JDDisplayImageOptions()
						.showImageOnFail(R.drawable.jshop_brand_default)
						.showImageForEmptyUri(R.drawable.jshop_brand_default));
		recommendProductTitle.setText(entity.productName);
		recommendProductPrice.setText(mContext.getString(R.string.yangjiao)
				+ entity.productPrice);
		recommendProductView.setOnClickListener(new RecommendProductClickListener(this, entity));

		rootLayout.addView(recommendProductView);

		final LayoutParams params = new LayoutParams(
				DPIUtil.dip2px(110), DPIUtil.dip2px(110));
		// The 110dp card starts with a -110dp left margin, fully off the left edge; the 125dp
		// translation in the entry animation brings its left edge to about 15dp inside the screen.
		params.leftMargin = -DPIUtil.dip2px(110);
		params.bottomMargin = DPIUtil.dip2px(15);
		params.addRule(ABOVE, R.id.leplayer_recycler_view);
		recommendProductView.setLayoutParams(params);

		recommendProductView.setVisibility(View.VISIBLE);

		recommendTimer = new RecommendCountDownTimer(RECOMMEND_COUNT_DOWN_TIME, RECOMMEND_COUNT_DOWN_INTERVAL);

		if (recommendProductView != null) {

			// Over 400 ms the card grows from half size, fades in and slides right, all together.
			// RecommendEnterAnimatorListener is told when this animation set starts and ends.
			ObjectAnimator objectAnimatorFrontX = ObjectAnimator.ofFloat(recommendProductView, "scaleX", 0.5f, 1f);
			ObjectAnimator objectAnimatorFrontY = ObjectAnimator.ofFloat(recommendProductView, "scaleY", 0.5f, 1f);
			ObjectAnimator objectAnimatorAlpha = ObjectAnimator.ofFloat(recommendProductView, "alpha", 0f, 1f);

			float fromX = recommendProductView.getTranslationX();
			float toX = DPIUtil.dip2px(125);
					
			ObjectAnimator objectAnimatorTranslationX = ObjectAnimator.ofFloat(recommendProductView, "translationX", fromX, toX);

			AnimatorSet animatorSetDiag = new AnimatorSet();
			animatorSetDiag.setDuration(400);
			animatorSetDiag.setInterpolator(new AccelerateDecelerateInterpolator());
			animatorSetDiag.playTogether(objectAnimatorFrontX, objectAnimatorFrontY, objectAnimatorAlpha, objectAnimatorTranslationX);
			animatorSetDiag.addListener(new RecommendEnterAnimatorListener(this));
			animatorSetDiag.start();
		}
	}

	/**
	 * drops the finished product and shows the next one in the queue
	 */
	void showNextRecommendProduct() {
		// Clears the showing flag before calling showRecommendProduct, since otherwise that call
		// would return without showing anything.
		recommendShowing = false;
		if (recommendQueue.size() > 0) {
			recommendQueue.remove(0);
		}
		if (recommendQueue.size() > 0) {
			showRecommendProduct(recommendQueue.get(0));
		}
	}

	void shakeCartButton() {
		if (cartButton != null) {
			// Rotation keyframes of 0, -30, 25, -20, 15 and 0 degrees, played over 700 ms, give a
			// damped shake.
			ObjectAnimator rotation = ObjectAnimator.ofFloat(cartButton, "rotation", 0f, -30f, 25f, -20f, 15f, 0f);
			rotation.setDuration(700);
			rotation.setInterpolator(new AccelerateDecelerateInterpolator());
			rotation.addListener(new CartShakeAnimatorListener(this));
			rotation.start();
		} else {
			// Without a cart button there is nothing to shake, so the queue moves straight on to
			// the next product and does not stall.
			showNextRecommendProduct();
		}
	}

	final class HeartState {
		/**
		 * Creation or last-use timestamp, which HeartAnimationListener sends with the end message.
		 */
		public long time;
		public boolean used = false;
	}

	final class HeartAnimationListener implements Animation.AnimationListener {
		private ImageView heartView;

		public HeartAnimationListener(ImageView heartView) {
			this.heartView = heartView;
		}

		@Override
		public void onAnimationEnd(Animation animation) {
			// Clearing the animation and hiding the view gets the heart ready for its next turn;
			// the rest of the end handling happens on heartHandler through HEART_MESSAGE_END.
			heartView.clearAnimation();
			heartView.setVisibility(View.INVISIBLE);
			Message msg = heartHandler.obtainMessage();
			msg.what = HEART_MESSAGE_END;
			msg.obj = ((HeartState) heartView.getTag()).time;
			heartHandler.sendMessage(msg);
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}

	}

	final class Comment {

		public Comment(int type, String commentText, String userName) {
			this.type = type;
			this.content = commentText;
			this.userName = userName;
		}

		public int type;
		public String content;
		public String userName;
	}

	static final int HEART_MESSAGE_END = 1;
	private Handler heartHandler = new HeartHandler(this);

	final Handler commentHandler = new CommentHandler(this);

	int likeCount = 0;
	/**
	 * Starts at 1 because the tap that opens a batch is not added here.
	 */
	private int pendingThumbs = 1;

	final class ThumbsCountDownTimer extends CountDownTimer {

		public ThumbsCountDownTimer(long millisInFuture,
				long countDownInterval) {
			// The constructor's arguments are ignored: this timer always runs 1000 ms with a
			// single 1000 ms interval.
			super(1000, 1000);
		}

		@Override
		public final void onFinish() {
			if (callback != null)
				callback.sendThumbs(pendingThumbs);
			if (Log.D) {
				Log.d("MMM", "notifySendThumbs : " + pendingThumbs);
			}
			// Resetting these reopens batching, so the next tap starts a new timer.
			pendingThumbs = 1;
			thumbsReady = true;
		}

		@Override
		public final void onTick(long millisUntilFinished) {
		}

	}

	private final static int RECOMMEND_COUNT_DOWN_TIME = 3000;
	private final static int RECOMMEND_COUNT_DOWN_INTERVAL = 1000;

	final class RecommendCountDownTimer extends CountDownTimer {

		public RecommendCountDownTimer(long millisInFuture,
				long countDownInterval) {
			// The constructor's arguments are ignored; the timer always uses the 3000 ms and 1000
			// ms constants.
			super(RECOMMEND_COUNT_DOWN_TIME, RECOMMEND_COUNT_DOWN_INTERVAL);
		}

		@Override
		public final void onFinish() {

			if (recommendProductView != null && rootLayout != null) {
				ObjectAnimator objectAnimatorFrontX = ObjectAnimator.ofFloat(recommendProductView, "scaleX", 1f, 0.1f);
				ObjectAnimator objectAnimatorFrontY = ObjectAnimator.ofFloat(recommendProductView, "scaleY", 1f, 0.1f);

				float fromX = recommendProductView.getTranslationX();
				float fromY = recommendProductView.getTranslationY();

				// The exit target is the screen width minus 114dp minus 5.5dp to the right and
				// 196dp down. Both 110dp divisions are integer divisions, so fractions of a pixel
				// are dropped.
				float toX = fromX + DPIUtil.getWidth() -  DPIUtil.dip2px(114) - DPIUtil.dip2px(110) / 20;
				float toY = fromY + DPIUtil.dip2px(185) + DPIUtil.dip2px(110) / 10;

				//动画执行的时候，scale动画会改变图片中心
				recommendProductView.setPivotY(recommendProductView.getHeight());
				// The bottom-left pivot keeps that corner in place while the card shrinks to a
				// tenth, so the curved path sets where the card goes.
				recommendProductView.setPivotX(0);

				final float[] mCurrentPosition = new float[2];
				Path path = new Path();
				path.moveTo(fromX, fromY);
				// The control point sits halfway across at the starting height, so the path leaves
				// horizontally and then bends downward.
				path.quadTo((fromX + toX) / 2, fromY, toX, toY);
				PathMeasure pathMeasure = new PathMeasure(path, false);

				// The animated value is the distance along the curve; the update listener gets the
				// PathMeasure and a two-float buffer for the position.
				ValueAnimator anim = ValueAnimator.ofFloat(0, pathMeasure.getLength());
				anim.addUpdateListener(new RecommendPathUpdateListener(LiveSkinView.this, pathMeasure, mCurrentPosition));

				recommendProductView.setPivotY(recommendProductView.getHeight());
				recommendProductView.setPivotX(0);
				AnimatorSet animatorSetDiag = new AnimatorSet();
				animatorSetDiag.setDuration(400);
				animatorSetDiag.setInterpolator(new LinearInterpolator());
				animatorSetDiag.addListener(new RecommendExitAnimatorListener(LiveSkinView.this));
				animatorSetDiag.playTogether(objectAnimatorFrontX, objectAnimatorFrontY, anim);
				animatorSetDiag.start();
			}else {
				// Without the card or the root layout there is nothing to animate, so the queue
				// moves on as in showNextRecommendProduct.
				recommendShowing = false;
				if (recommendQueue.size() > 0) {
					recommendQueue.remove(0);
				}
				if (recommendQueue.size() > 0) {
					showRecommendProduct(recommendQueue.get(0));
				}
			}


		}

		@Override
		public final void onTick(long millisUntilFinished) {
		}
	}

	final class CommentViewHolder extends RecyclerView.ViewHolder {

		public CommentViewHolder(View itemView) {
			super(itemView);
		}

	}

	final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

		@Override
		public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			// Each row is a plain TextView with 6dp side padding, up to 5 lines ending in an
			// ellipsis, and a 4dp gap below.
			TextView itemContentView = new TextView(mContext);
			itemContentView.setPadding(DPIUtil.dip2px(6),0, DPIUtil.dip2px(6), 0);
			itemContentView.setMaxLines(5);
			itemContentView.setEllipsize(TextUtils.TruncateAt.END);
			RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.bottomMargin = DPIUtil.dip2px(4);
			itemContentView.setLayoutParams(params);
			return new CommentViewHolder(itemContentView);
		}

		@Override
		public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int index) {

			Comment comment = comments.get(index);
			// User comments show the name in grey and the text in white. Enter events read "name
			// 来了". Cart events use the cart background and the added-to-cart wording. All three
			// set 15dp text.
			if (comment.type == COMMENT_TYPE_USER) {
				viewHolder.itemView
						.setBackgroundResource(R.drawable.leplayer_room_comment_user_bg);
				((TextView) viewHolder.itemView).setText(Html
						.fromHtml("<font color='#d8d8d8'>" + comment.userName
								+ "：</font>" + "<font color='#ffffff'>"
								+ comment.content + "</font>"));
				((TextView) viewHolder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else if (comment.type == COMMENT_TYPE_ENTER) {
				viewHolder.itemView
						.setBackgroundResource(R.drawable.leplayer_room_comment_user_bg);
				((TextView) viewHolder.itemView).setText(Html
						.fromHtml("<font color='#d8d8d8'>" + comment.userName
								+ " 来了" + "</font>"));
				((TextView) viewHolder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			} else if (comment.type == COMMENT_TYPE_CART) {
				viewHolder.itemView
						.setBackgroundResource(R.drawable.leplayer_room_comment_cart_bg);
				((TextView) viewHolder.itemView).setText(Html
						.fromHtml("<font color='#ffffff'>" + comment.userName
								+ " 已将宝贝添加至购物车" + "</font>"));
				((TextView) viewHolder.itemView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
			}
		}

		@Override
		public final int getItemCount() {
			// Guards against a null list.
			return comments == null ? 0 : comments.size();
		}
	}

	private final class AvatarViewHolder {
		SimpleDraweeView imageView;
	}

	/**
	 * AvatarAdapter Values
	 */
	final class AvatarAdapter extends BaseAdapter {

		/**
		 * The adapter keeps its own copy of at most the first four URLs, so later changes to the
		 * caller's list do not reach the grid until setItems is called.
		 */
		private List<String> mList = new ArrayList<String>();
		private Context mContext;

		AvatarAdapter(Context context, List<String> avatarUrls) {
			mContext = context;

			if (avatarUrls != null) {
				// up to only 4 avatar images can be shown
				List<String> subList = null;
				if (avatarUrls.size() > 4) {
					subList = avatarUrls.subList(0, 4);
				} else {
					subList = avatarUrls;
				}
				mList.clear();
				mList.addAll(subList);
			}
		}

		public final void setItems(List<String> avatarUrls) {
			if (avatarUrls != null) {
				// up to only 4 avatar images can be shown
				List<String> subList = null;
				if (avatarUrls.size() > 4) {
					subList = avatarUrls.subList(0, 4);
				} else {
					subList = avatarUrls;
				}
				mList.clear();
				mList.addAll(subList);
			}
		}

		// 得到当前列表中的对象数量
		@Override
		public int getCount() {
			return mList.size();
		}

		@Override
		public Object getItem(int position) {
			// An index out of range yields an empty string instead of an exception.
			if (position < 0 || position > mList.size() - 1) {
				return "";
			}
			return mList.get(position);
		}

		// 得到每个条目的下标
		@Override
		public long getItemId(int position) {
			return position;
		}

		// 得到每个条目的样式
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Row views are reused through convertView, with the holder kept in the view's tag. An
			// empty URL skips loading the image.
			View view = convertView;
			final AvatarViewHolder holder;
			if (view == null) {
				// 构造每个条目的样式View
				view = ImageUtil.inflate(R.layout.activity_video_live_room_grid_view_item,null);
				holder = new AvatarViewHolder();
				holder.imageView = (SimpleDraweeView)view.findViewById(R.id.leplayer_grid_view_item);
				view.setTag(holder);
			} else {
				holder = (AvatarViewHolder) view.getTag();
			}

			final String u = mList.get(position);
			if (!TextUtils.isEmpty(u))
				JDImageUtils.displayImage(u,holder.imageView, new JDDisplayImageOptions()
								.showImageOnFail(R.drawable.goodstuff_default_author_img)
								.showImageForEmptyUri(R.drawable.goodstuff_default_author_img)
								.showImageOnLoading(R.drawable.goodstuff_default_author_img));
			return view;
		}
	}

	/**
	 * set Mta Values
	 */
	String mtaParam;

	/**
	 * Stored by its setter; only mtaParam is used, in the cart click event.
	 */
	String mtaExtra;

	String mtaSource;

	public final void setMtaParam(String param) {
		mtaParam = param;
	}

	public final void setMtaExtra(String param) {
		mtaExtra = param;
	}

	public final void setPosition(int position) {
		this.mPosition = position;
	}

	public final void setPin(String pin) {
		mPin = pin;
	}

	public final void setMtaSource(String mtaSource) {
		this.mtaSource = mtaSource;
	}

	public final void onDestroy() {
		// Canceling both timers keeps their onFinish from calling the callback or animating after
		// teardown; the popup is dismissed and its reference dropped.
		if (thumbsTimer != null) {
			thumbsTimer.cancel();
			thumbsTimer = null;
		}

		if (recommendTimer != null) {
			recommendTimer.cancel();
			recommendTimer = null;
		}

		if (commentPopup != null) {
			commentPopup.dismiss();
			commentPopup = null;
		}
	}
}
