/*
 * Builds and binds the header of a shop home page: shop logo, banner, name, vendor labels,
 * aggregate score, and a follow area with a follow count and an optional follow-gift tip.
 * onCreateView inflates the layout and caches the views. updateView later fills them from the
 * inherited shopInfo, and it returns early until both the view and shopInfo.shopInfoBean exist.
 * The first bind that gets that far reveals the follow area and posts a delayed task; later binds
 * refresh the follow state at once. The package-visible animation methods pass this fragment to
 * listener and task classes, tapping the logo block opens the shop detail screen, and tapping the
 * follow area goes through login before following.
 */
package com.weltetia.common.sample.jshop.floor;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.util.image.JDDisplayImageOptions;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.animation.Rotate3d;
import com.weltetia.common.sample.jshop.Entity.JShopHomeShopInfoBean;
import com.weltetia.common.sample.jshop.JshopDetailActivity;
import com.weltetia.common.sample.jshop.JshopMainShopActivity;
import com.weltetia.common.sample.jshop.fragment.JShopHomeBaseFragment;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.text.DecimalFormat;

/**
 * 楼层HeadFloor
 */
public class JShopHeadFloorFragment extends JShopHomeBaseFragment implements View.OnClickListener {

    private SimpleDraweeView logoImage;
    private SimpleDraweeView headImage;
    private TextView shopNameText;
    private TextView jdShopLabel;
    private TextView jdShopGlobalLabel;
    private TextView aggregateScoreText;
    private SimpleDraweeView favHeartImage;
    /**
     * Package-private, unlike most views here, so other classes in this package that receive the
     * fragment can reach them.
     */
    TextView favCountText;
    private TextView mainFavText;
    private View logoAndNameView;
    private View shopLabelView;
    View favAndCountView;
    View favHeartView;
    TextView followGiftButton;
    private TextView followGiftTip;

    protected Context mContext;
    private FavHelper followHelper;
    /**
     * Overwritten with shopInfoBean.promSwitch on every bind that passes updateView's early
     * return, so "1" holds only before that.
     */
    private String promSwitch = "1";
    /**
     * Copied from the bean in updateView; the value 1 takes the branch that shows jdShopLabel.
     */
    private long venderType = 0;
    /**
     * Set by the first updateView that passes its early return, so the reveal-and-post step runs
     * once per fragment instance.
     */
    private boolean initialized = false;
    private View shopBannerView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Each view is looked up once here and kept in a field, because updateView, onClick and
        // the animation methods all work on these references.
        View head = ImageUtil.inflate(R.layout.fragment_jshop_head_floor, null);
        logoAndNameView = head.findViewById(R.id.jshop_logo_and_name);
        shopBannerView  = head.findViewById(R.id.jshop_shop_banner);
        shopNameText = (TextView) head.findViewById(R.id.jshop_shopname);
        logoImage = (SimpleDraweeView) head.findViewById(R.id.jshop_logo_img);
        headImage = (SimpleDraweeView) head.findViewById(R.id.jshop_img_head);
        jdShopLabel = (TextView) head.findViewById(R.id.jshop_jd_shop);
        jdShopGlobalLabel = (TextView) head.findViewById(R.id.jshop_jd_shop_global);
        favCountText = (TextView) head.findViewById(R.id.jshop_favcount_in_fbar);
        aggregateScoreText = (TextView) head.findViewById(R.id.jshop_aggregate_score);
        mainFavText = (TextView) head.findViewById(R.id.jshop_main_fav_tv);
        favHeartImage = (SimpleDraweeView) head.findViewById(R.id.jshop_main_fav_heart);
        shopLabelView = head.findViewById(R.id.jshop_shop_label);

        favAndCountView = head.findViewById(R.id.lyFavAndCount);
        favHeartView = head.findViewById(R.id.lyFavHeart);
        followGiftButton = (TextView) head.findViewById(R.id.jshop_follow_gift_btn);
        followGiftTip = (TextView) head.findViewById(R.id.jshop_follow_gift_tip);

        // INVISIBLE rather than GONE, so the follow area keeps its space in the layout until
        // updateView shows it.
        favAndCountView.setVisibility(View.INVISIBLE);

        // mContext comes from the inflated view; onClick and openShopDetail test whether it is a
        // JshopMainShopActivity.
        mContext = head.getContext();
        return head;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		// Called in onCreate, before any view exists, to pass false to the base class's
		// setIsUseBasePV.
		setIsUseBasePV(false);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    final void animateFavHeartIn() {
        // Hides the heart and the label, then slides the whole favHeartView in from 200 px to the
        // right over 500 ms; the listener is given this fragment for the step after the slide.
        favHeartImage.setVisibility(View.INVISIBLE);
        mainFavText.setVisibility(View.INVISIBLE);
        TranslateAnimation heartSlide = new TranslateAnimation(200f, 0f, 0f, 0f);
        favHeartView.setAnimation(heartSlide);
        heartSlide.setDuration(500);
        heartSlide.startNow();
        heartSlide.setAnimationListener(new HeadFloorAnimationListener(this));
    }

    final void showFavTextRotate() {
        mainFavText.setVisibility(View.VISIBLE);
        final float unitSize = getResources().getDimension(R.dimen.jshop_follow_size);
        // The last argument is half the jshop_follow_size dimension, e.g. 14 px when that
        // dimension is 28 px; the rotation runs from -90 to 0 over 500 ms.
        final Rotate3d rotation = new Rotate3d(-90, 0, 0, unitSize / 2);
        rotation.setType(0);
        mainFavText.setAnimation(rotation);
        rotation.setDuration(500);
        rotation.startNow();
    }

    final void showFavHeartBounce() {
        favHeartImage.setVisibility(View.VISIBLE);
        // Scales from 0 to full size about the view's own centre (0.5, 0.5), and the
        // BounceInterpolator makes it bounce as it reaches full size within 400 ms.
        ScaleAnimation textBounce = new ScaleAnimation(0, 1, 0, 1, ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
        favHeartImage.setAnimation(textBounce);
        textBounce.setInterpolator(new BounceInterpolator());
        textBounce.setDuration(400);
        textBounce.startNow();
    }

    final void animateFavCountIn() {
        // The same 200 px slide as the heart block, but the 200 ms start offset makes the count
        // begin moving later.
        TranslateAnimation countSlide = new TranslateAnimation(200f, 0f, 0f, 0f);
        favCountText.setAnimation(countSlide);
        countSlide.setDuration(500);
        countSlide.setStartOffset(200);
        countSlide.startNow();
        countSlide.setAnimationListener(new HeadFloorAnimationListener2(this));
    }

    final void animateFavCount() {
        // Counts up from 0 to the bean's followCount at a linear pace over 400 ms, e.g. 0 to
        // 12345; the evaluator and FollowCountUpdater get this fragment and the final value.
        int favCountOld = 0;
        int favCountNew = (int) shopInfo.shopInfoBean.followCount;
        ValueAnimator countAnimator = ValueAnimator.ofObject(new LongTypeEvaluator(this), new Long(favCountOld), new Long(favCountNew));
        countAnimator.setTarget(favCountText);
        countAnimator.setInterpolator(new LinearInterpolator());
        countAnimator.setDuration(400);
        countAnimator.addUpdateListener(new FollowCountUpdater(this, favCountNew));
        countAnimator.start();
    }

    private void openShopDetail() {
        // Sends a tracking event carrying the shop id before the detail screen is opened.
        JDMtaUtils.sendCommonData(mContext, "Shopid_ShopLogo", "", "", mContext, generateMtaPageParam(),
                JshopDetailActivity.class.getName(), "", "Shop_ShopMain", shopInfo.shopId);
        // The Intent carries the shop id, the category JSON only when the host is
        // JshopMainShopActivity, and several counts and the shop name copied from shopInfoBean.
        Intent bannerItem = new Intent(mContext, JshopDetailActivity.class);
        bannerItem.putExtra("shopId", shopInfo.shopId);
        if (mContext instanceof JshopMainShopActivity) {
            bannerItem.putExtra("cateJSON", ((JshopMainShopActivity) mContext).getCategoryJson());
        }
        // This local shadows the inherited field: this.shopInfo is the wrapper and the local is
        // its bean.
        JShopHomeShopInfoBean shopInfo = this.shopInfo.shopInfoBean;
        bannerItem.putExtra("promSwitch", shopInfo.promSwitch);
        bannerItem.putExtra("followCount", shopInfo.followCount);
        bannerItem.putExtra("hotNum", shopInfo.hotNum);
        bannerItem.putExtra("promotionNum", shopInfo.promotionNum);
        bannerItem.putExtra("totalNum", shopInfo.totalNum);
        bannerItem.putExtra("newNum", shopInfo.newNum);
        bannerItem.putExtra("shopActivityTotalNum", shopInfo.shopActivityTotalNum);
        bannerItem.putExtra("company", shopInfo.shopName);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an Activity.
        bannerItem.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(bannerItem);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lyFavAndCount:
                // Any tap on the follow area dismisses the gift tip first.
                followGiftTip.setVisibility(View.GONE);
                final View scaleView = favHeartImage;
                // Tags the tapped view with the heart image so code that receives v can find it;
                // following proceeds only when the host is JshopMainShopActivity.
                v.setTag(scaleView);
                if (mContext instanceof JshopMainShopActivity) {
                    loginAndFollow(v);
                }
                break;
            case R.id.jshop_follow_gift_tip:
                followGiftTip.setVisibility(View.GONE);
                break;
            case R.id.jshop_logo_and_name:
                openShopDetail();
                break;
        }
    }

    @Override
    protected void readShopInfo(Bundle extras) {
        super.readShopInfo(extras);
    }

    @Override
    protected void updateView() {
        // Bails out until both the fragment's view and the bean exist, so updateView can be called
        // before either is ready.
        JShopHomeShopInfoBean shopInfo = this.shopInfo.shopInfoBean;
        if (getView() == null || shopInfo == null) {
            return;
        }
        String logoUrl = shopInfo.logoUrl;
        promSwitch = shopInfo.promSwitch;
        if (TextUtils.isEmpty(logoUrl)) {
            logoImage.setImageResource(R.drawable.ic_product_detail_shop_logo);
        } else {
            JDDisplayImageOptions options = JDDisplayImageOptions.createSimple();
            // Keeps the old logo while a new one loads; the default logo is shown during loading,
            // on failure, and directly when logoUrl is empty.
            options.resetViewBeforeLoading(false);
            options.showImageOnLoading(R.drawable.ic_product_detail_shop_logo);
            options.showImageOnFail(R.drawable.ic_product_detail_shop_logo);
            JDImageUtils.displayImage(logoUrl, logoImage, options, false);
        }

        // When shopDetailDisabled is true, the logo-and-name block is disabled, although it still
        // gets this click listener.
        shopNameText.setEnabled(!this.shopInfo.shopDetailDisabled);
        logoAndNameView.setEnabled(!this.shopInfo.shopDetailDisabled);
        logoAndNameView.setOnClickListener(this);

        if (TextUtils.isEmpty(shopInfo.signUrl)) {
            headImage.setImageResource(R.drawable.jshop_banner_default);
        } else {
            headImage.setImageURI(Uri.parse(shopInfo.signUrl));
        }
        shopNameText.setText(shopName);
        venderType = shopInfo.venderType;
        // venderType 1 always shows jdShopLabel: with global it also shows the global label and
        // restyles jdShopLabel, otherwise only jdShopLabel shows with the other style. Any other
        // value hides jdShopLabel and shows at most one label, with diamond taking precedence over
        // global.
        if (1 == venderType) {
            jdShopLabel.setVisibility(View.VISIBLE);
            jdShopLabel.setBackgroundColor(mContext.getResources().getColor(com.weltetia.app.pay.R.color.transparent));
            if (shopInfo.global) {
                jdShopGlobalLabel.setVisibility(View.VISIBLE);
                // 32icon
                jdShopGlobalLabel.setBackgroundDrawable(mContext.getResources().getDrawable(com.weltetia.common.R.drawable.label_32));
                jdShopGlobalLabel.setText(mContext.getString(R.string.jshop_global_text));
                // 33icon
                jdShopLabel.setText(R.string.jshop_global_self);
                jdShopLabel.setTextColor(mContext.getResources().getColor(R.color.jshop_global_text_color));
                jdShopLabel.setBackgroundDrawable(mContext.getResources().getDrawable(com.weltetia.common.R.drawable.label_33));
            } else {
                jdShopGlobalLabel.setVisibility(View.GONE);
                jdShopLabel.setText(R.string.jshop_jd_self);
                jdShopLabel.setTextColor(mContext.getResources().getColor(R.color.jshop_self_text_color));
                jdShopLabel.setBackgroundDrawable(mContext.getResources().getDrawable(com.weltetia.common.R.drawable.label_16));
            }
        } else {
            jdShopLabel.setVisibility(View.GONE);
            if (shopInfo.diamond) {
                jdShopGlobalLabel.setVisibility(View.VISIBLE);
                // 1icon
                jdShopGlobalLabel.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(com.weltetia.common.R.drawable.label_01));
                jdShopGlobalLabel.setText(mContext.getString(R.string.jshop_diamond_service));
            } else if (shopInfo.global) {
                // 30icon
                jdShopGlobalLabel.setVisibility(View.VISIBLE);
                jdShopGlobalLabel.setBackgroundDrawable(mContext.getResources()
                        .getDrawable(com.weltetia.common.R.drawable.label_30));
                jdShopGlobalLabel.setText(mContext.getString(R.string.jshop_global_text));
            } else {
                jdShopGlobalLabel.setVisibility(View.GONE);
            }
        }
        // The label row is hidden only when both labels are GONE, so no empty row remains.
        if (jdShopLabel.getVisibility() == View.GONE
                && jdShopGlobalLabel.getVisibility() == View.GONE) {
            shopLabelView.setVisibility(View.GONE);
        } else {
            shopLabelView.setVisibility(View.VISIBLE);
        }
        // The score is hidden when scoresBean is null or the score is 0 or below; otherwise it
        // shows one decimal, e.g. 4.76 becomes "4.8分".
        if (this.shopInfo.scoresBean == null) {
            aggregateScoreText.setVisibility(View.GONE);
        } else if (this.shopInfo.scoresBean.aggregateScore <= 0) {
            aggregateScoreText.setVisibility(View.GONE);
        } else {
            aggregateScoreText.setVisibility(View.VISIBLE);
            aggregateScoreText.setText(String.format("%.1f分", this.shopInfo.scoresBean.aggregateScore));
        }

        // The tip's click listener is set on each bind; tapping the tip only hides it.
        followGiftTip.setOnClickListener(this);

		// On the first bind, updateFollowState(false) leaves the count blank. With a follow gift,
		// the tip is shown and snapped to zero scale before FollowGiftRevealTask is posted 100 ms
		// later; without one, FollowStateRefreshTask is posted. Later binds show the formatted
		// count straight away.
		if(!initialized) {
			initialized = true;
			// The follow area stays hidden until the shop's data is bound.
			favAndCountView.setVisibility(View.VISIBLE);
			updateFollowState(false);
			if(shopInfo.isFollowGift) {
				followGiftTip.setVisibility(View.VISIBLE);
				prepareFollowGiftAnimation();
				post(new FollowGiftRevealTask(this), 100);
			} else {
				post(new FollowStateRefreshTask(this), 100);
			}
		} else {
			updateFollowState(true);
		}
    }

    final void updateFollowState(boolean isAnimation) {
        // Same guard as updateView, because posted tasks and callbacks can call this after the
        // view has gone.
        JShopHomeShopInfoBean shopInfo = this.shopInfo.shopInfoBean;
        if (getView() == null || shopInfo == null) return;
        // isFollowGift takes precedence: the gift button replaces the heart block whatever
        // isFollowed says.
        if (shopInfo.isFollowGift) {
            followGiftButton.setVisibility(View.VISIBLE);
            favHeartView.setVisibility(View.GONE);
        } else {
            followGiftButton.setVisibility(View.GONE);
            favHeartView.setVisibility(View.VISIBLE);
            // Followed: red text at the followed size, heart margins of 4 dp right and 1 dp left.
            // Not followed: white text at the follow size, 6 dp right and 0 left.
            if (shopInfo.isFollowed) {
                favHeartView.setBackgroundResource(R.drawable.jshop_butn_focus_ok_bg);
                mainFavText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.jshop_followed_size));
                mainFavText.setText(R.string.jshop_has_followed);
                mainFavText.setTextColor(getResources().getColor(R.color.jshop_favo_red));
                favHeartImage.setImageResource(R.drawable.jshop_butn_focus_ok_heart);
                LinearLayout.LayoutParams heartLayoutParams = (LinearLayout.LayoutParams) favHeartImage.getLayoutParams();
                heartLayoutParams.rightMargin = DPIUtil.dip2px(4f);
                heartLayoutParams.leftMargin = DPIUtil.dip2px(1f);
                favHeartImage.setLayoutParams(heartLayoutParams);
            } else {
                favHeartView.setBackgroundResource(R.drawable.jshop_butn_focus_no_bg);
                mainFavText.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(R.dimen.jshop_follow_size));
                mainFavText.setText(R.string.jshop_follow_button);
                mainFavText.setTextColor(getResources().getColor(com.weltetia.app.pay.R.color.white));
                favHeartImage.setImageResource(R.drawable.jshop_butn_focus_no_heart);
                LinearLayout.LayoutParams heartLayoutParams = (LinearLayout.LayoutParams) favHeartImage.getLayoutParams();
                heartLayoutParams.rightMargin = DPIUtil.dip2px(6f);
                heartLayoutParams.leftMargin = DPIUtil.dip2px(0f);
                favHeartImage.setLayoutParams(heartLayoutParams);
            }
        }

        // Attached here rather than in onCreateView, so taps on the follow area only register
        // after the first bind reaches this point.
        favAndCountView.setOnClickListener(this);

        // false leaves the count blank and true shows the formatted count, e.g. 12345 in the
        // ten-thousand form "1.2".
        if (isAnimation) {
            long count = shopInfo.followCount;
            favCountText.setText(formatFavCount(count));
        } else {
            favCountText.setText("");
        }
    }

    private String formatFavCount(long count) {
        // Uses the count as its own threshold, so the switch to the ten-thousand format happens at
        // exactly 10000.
        return formatCount(count, count);
    }

    /**
     * thresholdPoint picks the format and count is what gets printed. At 10000 or more the count
     * is shown in tens of thousands with one decimal: 12345 / 1000 = 12.345, rounded to 12, then
     * divided by 10 gives "1.2", and 15678 gives "1.6". Below that, e.g. 987, the plain number
     * goes into the other string resource.
     */
    final String formatCount(long count, long thresholdPoint) {
        String favCount;
        if (thresholdPoint >= 10000) {
            DecimalFormat df = new DecimalFormat("0.0");
            favCount = df.format((double) (Math.round(count / 1000f)) / 10);
            favCount = String.format(mContext.getResources().getString(R.string.jshop_home_list_favcount_wan), favCount);
        } else {
            favCount = String.valueOf(count);
            favCount = String.format(mContext.getResources().getString(R.string.jshop_home_list_favcount), favCount);
        }
        return favCount;
    }

    public synchronized void loginAndFollow(View v) {
        // Does nothing for a null view or when the host is not a BaseActivity; otherwise
        // LoginFollowCallback, holding this fragment, is passed to executeLoginRunnable. The
        // method is synchronized on the fragment.
        if (v != null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseActivity) {
                LoginUser.getInstance().executeLoginRunnable((BaseActivity) activity, new LoginFollowCallback(this));
            }
        }
    }

    final void onFollowClick() {
        // The FavHelper is created lazily on first use and only when the host is a MyActivity; if
        // it is not, no follow request is sent.
        if (followHelper == null) {
            FragmentActivity activity = getActivity();
            if (activity instanceof MyActivity) {
                followHelper = new FavHelper((MyActivity) activity, true);
            }
        }
        if (followHelper != null && !TextUtils.isEmpty(shopId)) {
            // Requests the opposite of the current isFollowed and needs a non-empty shopId;
            // FollowStateCallback receives this fragment.
            followHelper.follow(favAndCountView, !shopInfo.shopInfoBean.isFollowed, shopId, new FollowStateCallback(this));
        }
    }

	private void prepareFollowGiftAnimation() {
		// Both animators go from 0 to 0 in 1 ms, which simply snaps the tip to zero scale so it
		// stays collapsed until showFollowGiftAnimation grows it.
		ObjectAnimator part1XAnimation = ObjectAnimator.ofFloat(followGiftTip, "scaleX", 0.0f, 0f);
		ObjectAnimator part1YAnimation = ObjectAnimator.ofFloat(followGiftTip, "scaleY", 0.0f, 0f);
		// The pivot is the bottom edge, 28 dp in from the right; for a 200 px wide tip where
		// dip2px(28) is 56, pivotX is 144.
		followGiftTip.setPivotX(followGiftTip.getMeasuredWidth() - DPIUtil.dip2px(28));
		followGiftTip.setPivotY(followGiftTip.getMeasuredHeight());
		AnimatorSet prepareSet = new AnimatorSet();
		prepareSet.playTogether(part1XAnimation, part1YAnimation);
		prepareSet.setDuration(1);
		prepareSet.start();
	}

	/** 关注有礼缩放出现 */
	final void showFollowGiftAnimation() {
        // Grows the tip from 0 past 1.2 and back to 1.0 in 500 ms, about the same pivot as
        // prepareFollowGiftAnimation, which gives an overshoot; the listener receives this
        // fragment.
        followGiftTip.setVisibility(View.VISIBLE);

        ObjectAnimator part1XAnimation = ObjectAnimator.ofFloat(followGiftTip, "scaleX", 0.0f, 1.2f, 1.0f);
        ObjectAnimator part1YAnimation = ObjectAnimator.ofFloat(followGiftTip, "scaleY", 0.0f, 1.2f, 1.0f);
        followGiftTip.setPivotX(followGiftTip.getMeasuredWidth() - DPIUtil.dip2px(28));
        followGiftTip.setPivotY(followGiftTip.getMeasuredHeight());
        AnimatorSet part1Set = new AnimatorSet();
        part1Set.playTogether(part1XAnimation, part1YAnimation);
        part1Set.setDuration(500);
        part1Set.addListener(new FollowGiftAnimationListener(this));
        part1Set.start();
    }

	/** 关注有礼翻转 */
	final void rotateFollowButton() {
        // Waits 5 s, then flips the gift button once around its X axis in 800 ms; a full 360
        // degrees leaves it facing front again.
        ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(followGiftButton, "rotationX", 0f, 360f);
        rotateAnimation.setDuration(800);
        rotateAnimation.setStartDelay(5000);
        rotateAnimation.addListener(new FollowGiftRotateListener(this));
        rotateAnimation.start();
    }

	/** 关注有礼收缩 */
	final void slideFollowButton() {
        // Starts shifted right by the button's own measured width and slides back to its laid-out
        // position in 500 ms; the listener receives this fragment.
        int offset = followGiftButton.getMeasuredWidth();
        ObjectAnimator slideAnimation = ObjectAnimator.ofFloat(followGiftButton, "translationX", offset, 0f);
        slideAnimation.setDuration(500);
        slideAnimation.addListener(new FollowGiftSlideListener(this));
        slideAnimation.start();
    }
}
