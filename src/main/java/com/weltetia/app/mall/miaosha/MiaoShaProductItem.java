/*
 * Holds the views of one flash-sale product row and fills them from a Product in bind. Products
 * with a start time get a reminder button; products already on sale get a buy or sold-out button.
 * The constructor looks up each child view and caches colors, drawables and strings once. Reminder
 * clicks go through onReminderButtonClick, which flips isChecked, updates the local reminder via
 * toggleReminder, sends a statistic, and posts the new state to the miaoShaClock function. A
 * lazily created PopupWindow serves as an icon toast and is reused for later messages.
 */
package com.weltetia.app.mall.miaosha;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.Product;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

public final class MiaoShaProductItem
{
	private static final AbsoluteSizeSpan smallSizeSpan = new AbsoluteSizeSpan(DPIUtil.getWidthByDesignValue720(21));
	private static final AbsoluteSizeSpan largeSizeSpan = new AbsoluteSizeSpan(DPIUtil.getWidthByDesignValue720(25));
	/**
	 * 商品项
	 */
	private View itemView;
	/**
	 * 商品标题
	 */
	private TextView name;
	/**
	 * 提货地址或者提货店铺名
	 */
	private TextView infoText;
	/**
	 * 商品预览图
	 */
	private ImageView productImage;
	/**
	 * 特惠产品标
	 */
	private ImageView specialKillIcon;
	/**
	 * 秒杀价格
	 */
	private TextView miaoShaPriceText;
	/**
	 * 京东价
	 */
	private TextView jdPriceText;
	/**
	 * 按钮
	 */
	private TextView actionButton;
	/**
	 * 抢光
	 */
	private TextView soldOutText;
	/**
	 * 标签
	 */
	private TextView tagText;
	/**
	 * 库存图标布局
	 */
	private RelativeLayout stockLayout;
	/**
	 * 库存进度条
	 */
	private View stockProgressView;
	/**
	 * 库存文字
	 */
	private TextView stockText;
	/**
	 * 已有多少人提醒我
	 */
	private TextView clockNumText;
	/**
	 * 标记为提醒
	 */
	boolean isChecked;
	
	/**
	 * 记录页面标记
	 */
	int pageId;// 1 秒杀列表 2 提醒我 3 我的提醒
	/**
	 * 提醒开启状态
	 */
	PopupWindow popupWindow;
	/**
	 * toast 控件
	 */
	private View toastView;
	public int gid;
	/**
	 * Key into TimeRemainCache; getTimeMillis turns its remaining time into the reminder's target
	 * time.
	 */
	String countdownKey;
	
	private TextView startTimeText;
	
	/**
	 * These colors, drawables and strings are resolved once in the constructor; bind and the mark
	 * methods only apply them.
	 */
	private int colorGreen;
	private int colorRed;
	private int colorGray;
	private Drawable goBuyDrawable;
	private Drawable goShopDrawable;
	private Drawable setClockDrawable;
	private Drawable alreadySetClockDrawable;
	private Drawable soldOutDrawable;
	private String goBuyText;
	private String setClockText;
	private String alreadySetClockText;
	private String alreadyMorePriceText;
	private String alreadyShopText;
	private String moreText;
	private String alreadySoldText;
	private String soldOutLabel;
	private int colorWhite;
	
	/**
	 * Appended to reminder statistics when positive; otherwise those events end in _NULL.
	 */
	long brandId;
	/**
	 * Supplies resources, the asynchronous HTTP pool, and the post call used for the toast.
	 */
	BaseActivity context;

	/**
	 * 点击提醒按钮：切换提醒状态、上报统计并同步到服务端
	 */
	static void onReminderButtonClick(MiaoShaProductItem item, int index, View view, Product product, String countdownKey)
	{
		// isChecked holds the state before the click. Each branch flips it first, so
		// toggleReminder and the state parameter sent below both see the new value.
		if (item.isChecked)
		{
			item.markNotReminded();
			// The event name is pageId, then the product id if present, then the direction. For
			// example, pageId 1, id 100, brand 0 and index 2 give 1_100_off_NULL_2.
			String event = new StringBuilder().append(item.pageId)
					.append(product.getId() == null ? "" : "_" + product.getId().toString()).append("_off").toString();
			String eventWithBrand;
			if (item.brandId > 0L)
			{
				eventWithBrand = event + "_" + item.brandId;
			}
			else
			{
				eventWithBrand = event + "_NULL";
			}
			// A negative index leaves the position suffix off.
			item.sendRemindStat(index >= 0 ? eventWithBrand + "_" + index : eventWithBrand, product.getSourceValue());
			item.toggleReminder(view, product, countdownKey);
		}
		else
		{
			item.markReminded();
			String event = new StringBuilder().append(item.pageId)
					.append(product.getId() == null ? "" : "_" + product.getId().toString()).append("_on").toString();
			String eventWithBrand;
			if (item.brandId > 0L)
			{
				eventWithBrand = event + "_" + item.brandId;
			}
			else
			{
				eventWithBrand = event + "_NULL";
			}
			item.sendRemindStat(index >= 0 ? eventWithBrand + "_" + index : eventWithBrand, product.getSourceValue());
			item.toggleReminder(view, product, countdownKey);
			// Turning a reminder on shows the confirmation toast only on page 3; other pages
			// instead post a MiaoShaEvent carrying "20" on the default EventBus.
			if (3 == item.pageId)
			{
				item.showToast(item.context, item.context.getString(R.string.limit_buy_button_text_on), R.drawable.app_toast_hook);
				item.showToastAt(view);
			}
			else
			{
				EventBus.getDefault().post(new MiaoShaEvent("20"));
			}
		}
		// The button is enabled again after either branch, and the static changed flag is raised
		// for every toggle.
		view.setEnabled(true);
		MyConcernFragment.changed = true;
		String spuId = product.getSpuId();
		// Sends the flipped state for the product's spuId to the portal host's miaoShaClock
		// function through the activity's asynchronous pool; no listener is set on this request.
		HttpGroup.HttpSetting setting = new HttpGroup.HttpSetting();
		setting.setFunctionId("miaoShaClock");
		setting.setHost(Configuration.getPortalHost());
		setting.putJsonParam("spuId", spuId);
		// 1 已设置提醒，2 已取消提醒
		setting.putJsonParam("state", item.isChecked ? 1 : 2);
		setting.setEffect(0);
		item.context.getHttpGroupaAsynPool().add(setting);
	}

	/**
	 * 上传商品点击统计，仅秒杀列表和我的提醒页面
	 */
	static void sendProductStat(MiaoShaProductItem item, String eventParam, String pageParam, String extraParam)
	{
		// The range check together with the exclusion leaves only pages 1 and 3; any other pageId
		// sends nothing.
		if (item.pageId > 0 && item.pageId <= 3 && item.pageId != 2)
		{
			try
			{
				String eventId = "";
				String pageName = "";
				String pageTag = "";
				// Page 1 reports under the list fragment and page 3 under the reminder fragment,
				// each with its own event id and page tag.
				if (item.pageId == 1)
				{
					eventId = "HandSeckill_Productid";
					pageName = MiaoShaListFragment.class.getName();
					pageTag = "HandSeckill_Main";
				}
				else if (item.pageId == 3)
				{
					eventId = "MyRemind_Productid";
					pageName = MyConcernFragment.class.getName();
					pageTag = "MyRemind_Main";
				}
				JDMtaUtils.sendCommonData(item.context, eventId, eventParam, "", pageName, pageParam, extraParam, "", pageTag, null);
			}
			catch (Throwable e)
			{
				// Reporting failures are swallowed, and printed only when Log.E is on.
				if (Log.E)
				{
					e.printStackTrace();
				}
			}
		}
	}
	
	/**
	 * 初始化常量
	 */
	public MiaoShaProductItem(BaseActivity context, View convertView, int pageId)
	{
		// pageId is fixed for the item's lifetime and decides statistics, toast handling and
		// start-time display.
		this.context = context;
		this.pageId = pageId;
		// A passed convertView is reused as it is; only when it is null is a new row inflated,
		// without a parent.
		this.itemView = convertView == null ? ImageUtil.inflate(R.layout.miaosha_list_product_item, null) : convertView;
		name = (TextView) this.itemView.findViewById(R.id.limit_buy_product_item_name);
		infoText = (TextView) this.itemView.findViewById(R.id.limit_buy_product_item_info);
		productImage = (ImageView) this.itemView.findViewById(R.id.limit_buy_product_item_image);
		specialKillIcon = (ImageView) this.itemView.findViewById(R.id.miaosha_product_item_special_kill);
		miaoShaPriceText = (TextView) this.itemView.findViewById(R.id.tv_miaosha_item_miaosha_price);
		jdPriceText = (TextView) this.itemView.findViewById(R.id.tv_miaosha_item_jd_price);
		// setFlags replaces all of the paint's flags, so anti-aliasing is set together with the
		// strike-through.
		jdPriceText.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);//设置取消字体
		actionButton = (TextView) this.itemView.findViewById(R.id.app_limit_buy_sale_ms_button);
		soldOutText = (TextView) this.itemView.findViewById(R.id.miaosha_list_item_soldout);
		tagText = (TextView) this.itemView.findViewById(R.id.miaosha_product_item_tag);
		stockLayout = (RelativeLayout) this.itemView.findViewById(R.id.app_limit_buy_stock);
		// This applies only on an exactly 480-pixel-wide screen. The button and stock column are
		// narrowed to 75dp, and the button text is set to 14dip.
		if (DPIUtil.getWidth() == 480)
		{
			// 宽度若为480像素，则设置合适大小
			RelativeLayout.LayoutParams actionButtonLayoutParams = (RelativeLayout.LayoutParams) actionButton.getLayoutParams();
			actionButtonLayoutParams.width = DPIUtil.dip2px(75);
			actionButton.setLayoutParams(actionButtonLayoutParams);
			actionButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
			
			RelativeLayout.LayoutParams stockLayoutParams = (RelativeLayout.LayoutParams) stockLayout.getLayoutParams();
			stockLayoutParams.width = DPIUtil.dip2px(75);
			stockLayout.setLayoutParams(stockLayoutParams);
		}
		stockProgressView = this.itemView.findViewById(R.id.app_limit_buy_stock_process);
		stockText = (TextView) this.itemView.findViewById(R.id.app_limit_buy_stock_text);
		clockNumText = (TextView) this.itemView.findViewById(R.id.tv_miaosha_clock_num);
		startTimeText = (TextView) itemView.findViewById(R.id.app_limit_buy_sale_start_time_tv);
		colorGreen = context.getResources().getColor(R.color.c_52B948);
		colorRed = context.getResources().getColor(R.color.c_F02B2B);
		colorGray = context.getResources().getColor(R.color.c_BFBFBF);
		goBuyDrawable = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_gobuy);
		goShopDrawable = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_goshop);
		setClockDrawable = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_setclock);
		alreadySetClockDrawable = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_alreadysetclock);
		soldOutDrawable = context.getResources().getDrawable(R.drawable.app_limit_buy_btn_soldout);
		goBuyText = context.getResources().getString(R.string.limit_buy_go_buy);
		setClockText = context.getResources().getString(R.string.limit_buy_set_clock);
		alreadySetClockText = context.getResources().getString(R.string.limit_buy_already_setclock);
		alreadyMorePriceText = context.getResources().getString(R.string.limit_buy_already_more_price);
		alreadyShopText = context.getResources().getString(R.string.limit_buy_already_shop);
		moreText = context.getResources().getString(R.string.limit_buy_more);
		alreadySoldText = context.getResources().getString(R.string.limit_buy_already_sold);
		soldOutLabel = context.getResources().getString(R.string.miaosha_product_sold_out);
		colorWhite = context.getResources().getColor(R.color.white);
	}

	/**
	 * 绑定数据
	 */
	public final void bind(final int index, final Product product, View.OnClickListener clickListener)
	{
		// A null product changes nothing, so a reused row keeps whatever it last showed.
		if (product != null)
		{
			
			// A null specialKill counts as an ordinary flash-sale item; only the value 1 selects
			// the special-offer layout.
			if (product.getSpecialKill() == null || product.getSpecialKill() != 1)
			{
				// 处理秒杀
				specialKillIcon.setVisibility(View.GONE);
				infoText.setVisibility(View.INVISIBLE);
				// A tag appears only with a positive type and non-empty text; types outside 1 to 6
				// keep whatever background the view had.
				if (product.getTagType() > 0 && !TextUtils.isEmpty(product.getTagText()))
				{
					tagText.setVisibility(View.VISIBLE);
					switch (product.getTagType())
					{
					case 1:
						tagText.setBackgroundResource(R.drawable.miaosha_tag_purple);
						break;
					case 2:
						tagText.setBackgroundResource(R.drawable.miaosha_tag_yellow);
						break;
					case 3:
						tagText.setBackgroundResource(R.drawable.miaosha_tag_blue);
						break;
					case 4:
						tagText.setBackgroundResource(R.drawable.miaosha_tag_blue);
						break;
					case 5:
						tagText.setBackgroundResource(R.drawable.miaosha_tag_green);
						break;
					case 6:
						tagText.setBackgroundResource(R.drawable.miaosha_tag_gold);
						break;
					default:
						break;
					}
					String tagString = product.getTagText();
					// Tag text size follows length: up to 2 characters use 12dip, exactly 3 use
					// 10dip, and longer tags use 12dip.
					if (tagString.length() <=2)
					{
						tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
					}
					else if(tagString.length() ==3){
						tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
					}
					else {
						tagText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
						// The pattern matches a literal backslash followed by n, and the escaped
						// replacement inserts a real line break in its place.
						tagString = tagString.replaceAll("\\\\n", "\\\n");
					}
					tagText.setText(tagString);
				}
				else
				{
					tagText.setVisibility(View.GONE);
				}
			}
			else
			{
				// 处理特惠
				specialKillIcon.setVisibility(View.VISIBLE);
				tagText.setVisibility(View.GONE);
				infoText.setVisibility(View.VISIBLE);
				// The info link prefers the mobile page address, then the shop id, and is hidden
				// when neither is set; both links use ProductClickListener2.
				if (!TextUtils.isEmpty(product.getMpageAddress()))
				{
					infoText.setText(alreadyMorePriceText);
					infoText.setOnClickListener(new ProductClickListener2(this, product));
				}
				else if (!TextUtils.isEmpty(product.getmShaShopId()))
				{
					infoText.setText(alreadyShopText);
					infoText.setOnClickListener(new ProductClickListener2(this, product));
				}
				else
				{
					infoText.setVisibility(View.INVISIBLE);
				}
			}
			
			// 是否有开始时间
			if (product.getStartTime() > 0)
			{
				// A positive start time means the sale has not begun, so the action button becomes
				// the reminder toggle, handled by ProductCheckListener.
				soldOutText.setVisibility(View.GONE);
				actionButton.setVisibility(View.VISIBLE);
				actionButton.setClickable(true);
				// 设置提醒
				actionButton.setOnClickListener(new ProductCheckListener(this,index,product));

				try
				{
					// The local reminder is looked up by product id and by the target time derived
					// from countdownKey, so setCountdownKey must precede bind. Any exception falls
					// back to the not-reminded look.
					isChecked = JDReminderUtils.checkReminder(JDReminderUtils.Type.MIAOSHA, product.getId(), getTimeMillis(countdownKey));
					if (isChecked)
					{
						markReminded();
					}
					else
					{
						markNotReminded();
					}
				}
				catch (Exception e)
				{
					markNotReminded();
					e.printStackTrace();
				}

				// Stock progress is hidden before the sale; the reminder count takes its place
				// when the product has one.
				stockLayout.setVisibility(View.GONE);
				stockText.setVisibility(View.GONE);

				if (product.getYuyueNum() != null)
				{
					clockNumText.setVisibility(View.VISIBLE);
					// The resource string is a format pattern filled with the reminder count.
					String stockContent = context.getResources().getString(R.string.miaosha_product_clock_num);
					clockNumText.setText(String.format(stockContent, product.getYuyueNum()));
				}
				else
				{
					clockNumText.setVisibility(View.GONE);
				}
				
				if (startTimeText != null) {
					// Only page 4 shows the start time. The null check covers a layout that lacks
					// this view.
					if(pageId == 4) {
						startTimeText.setVisibility(View.VISIBLE);
						startTimeText.setText(product.getStartTimeContent());
					} else {
						startTimeText.setVisibility(View.GONE);
					}
				}
				
			}
			else
			{
				// 是否有货
				actionButton.setVisibility(View.VISIBLE);
				
				if (startTimeText != null) {
					startTimeText.setVisibility(View.GONE);
				}
				
				// Only an explicit false marks the item unavailable; null is treated as on sale.
				if (product.getMiaoSha() != null && product.getMiaoSha() == false)
				{
					infoText.setVisibility(View.INVISIBLE);
					// Ordinary items get a gray sold-out button. Special offers show the sold-out
					// mark plus a red button with the "more" text. The button is not clickable in
					// either case.
					if (product.getSpecialKill() == null || product.getSpecialKill() != 1)
					{
						soldOutText.setVisibility(View.GONE);
						actionButton.setTextColor(colorGray);
						actionButton.setBackgroundDrawable(soldOutDrawable);
						actionButton.setText(soldOutLabel);
					}
					else
					{
						soldOutText.setVisibility(View.VISIBLE);
						actionButton.setTextColor(colorRed);
						actionButton.setBackgroundDrawable(goShopDrawable);
						actionButton.setText(moreText);
					}
					actionButton.setClickable(false);
					stockLayout.setVisibility(View.GONE);
					stockText.setVisibility(View.GONE);

					clockNumText.setVisibility(View.VISIBLE);
					// Here clockNumText carries the province stock message instead of a reminder
					// count.
					clockNumText.setText(product.getProvinceStockContent());
				}
				else
				{
					soldOutText.setVisibility(View.GONE);
					// 设置去购买
					actionButton.setTextColor(colorWhite);
					actionButton.setBackgroundDrawable(goBuyDrawable);
					actionButton.setText(goBuyText);
					actionButton.setClickable(true);
					// The same listener serves both the buy button and the whole row, which is set
					// near the end of bind.
					actionButton.setOnClickListener(clickListener);

					// 有无进度条
					if (!TextUtils.isEmpty(product.getAreaTips()))
					{
						// An area tip takes the place of the progress bar.
						clockNumText.setVisibility(View.VISIBLE);
						stockLayout.setVisibility(View.GONE);
						stockText.setVisibility(View.GONE);

						// Tips of 11 or more characters are cut; for example, a 12-character tip
						// shows its first 10 characters followed by three dots.
						String stockTip = product.getAreaTips().length() < 11 ? product.getAreaTips() : product.getAreaTips().substring(0, 10) + "...";
						clockNumText.setText(stockTip);
					}
					else
					{
						// Without a sold rate, the progress area is hidden entirely.
						if (product.getSoldRate() == null)
						{
							stockLayout.setVisibility(View.GONE);
							stockText.setVisibility(View.GONE);
						}
						else
						{
							stockLayout.setVisibility(View.VISIBLE);
							stockText.setVisibility(View.VISIBLE);
							// The end X scale is 84dp in pixels times the sold fraction; for
							// example, 168px at density 2 with a rate of 50 gives 84. Scaling
							// pivots on the left edge and the vertical centre.
							float fromXValue = DPIUtil.dip2px(84) * product.getSoldRate() / 100f;
							final Animation am = new ScaleAnimation(0, fromXValue, 1, 1, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0.5f);
							am.setDuration(1000);
							am.setFillAfter(true);
							// Clearing the previous animation restarts the one-second growth from
							// zero on a reused row; setFillAfter keeps the final scale once it
							// ends.
							stockProgressView.clearAnimation();
							stockProgressView.setAnimation(am);
							am.startNow();

							// 已抢百分比
							stockText.setText(alreadySoldText + product.getSoldRate() + "%");
						}
						clockNumText.setVisibility(View.GONE);
					}
				}
			}

			// Both prices get a yuan sign; the struck-through price uses the unformatted value.
			String miaoShaPrice = "¥" + product.getMiaoShaPrice();
			miaoShaPriceText.setText(miaoShaPrice);

			jdPriceText.setText("¥" + product.getJdPriceWithOutFormat());

			this.itemView.setOnClickListener(clickListener);
			String productName = product.getName();
			// An empty name leaves the text already in the view.
			if (!TextUtils.isEmpty(productName))
			{
				name.setText(productName);
			}

			JDImageUtils.displayImage(product.getImageUrl(), productImage);
		}

	}

	/**
	 * 获取指定日期毫秒数
	 */
	private static long getTimeMillis(String countdownKey)
	{
		// The target time is now plus the cached remaining time for countdownKey. The remaining
		// value is cast to int, divided by 1000, and added in whole seconds; for example, 90500
		// remaining adds 90 seconds.
		long timeMillis = System.currentTimeMillis();
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(timeMillis);
		calendar.add(Calendar.SECOND, (int) TimeRemainCache.getInstance().getRemainTime(countdownKey) / 1000);
		return calendar.getTimeInMillis();
	}
	
	/**
	 * Acts on isChecked, which the caller has already flipped. True sets a local reminder with the
	 * product name and target time. False cancels it and shows the off toast at the view. Failures
	 * are only printed.
	 */
	private void toggleReminder(View view, Product product,String action){
		try
		{
			if (isChecked)
			{
				JDReminderUtils.setReminder(JDReminderUtils.Type.MIAOSHA, product.getId(), product.getName(), getTimeMillis(action));
			}
			else
			{
				JDReminderUtils.cancelReminder(JDReminderUtils.Type.MIAOSHA, product.getId(), getTimeMillis(action));
				showToast(context, context.getString(R.string.limit_buy_button_text_off), R.drawable.app_toast_exclamation);
				showToastAt(view);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Each mark method sets the button's look and isChecked together, so later code can trust
	 * isChecked to match the button.
	 */
	final void markReminded()
	{
		actionButton.setBackgroundDrawable(alreadySetClockDrawable);
		actionButton.setTextColor(colorGreen);
		actionButton.setText(alreadySetClockText);
		isChecked = true;
	}

	final void markNotReminded()
	{
		actionButton.setBackgroundDrawable(setClockDrawable);
		actionButton.setTextColor(colorWhite);
		actionButton.setText(setClockText);
		isChecked = false;
	}

	/**
	 * 显示带图标的Toast
	 *
	 * @param context
	 * @param message
	 */
	final PopupWindow showToast(Context context, String message, int resId)
	{
		try
		{
			// The popup and toastView are built once and reused; later calls only swap the message
			// and icon.
			if (popupWindow == null)
			{
				popupWindow = new PopupWindow(context);
				// The width is the screen width minus a seventh; for example, 1080 - 154 = 926
				// pixels.
				popupWindow.setWidth(DPIUtil.getWidth() - DPIUtil.getWidth() / 7);
				popupWindow.setHeight(DPIUtil.dip2px(120));
				popupWindow.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.color_51555b_corners));
				toastView = ImageUtil.inflate(R.layout.app_limit_buy_toast, null);
				popupWindow.setContentView(toastView);
				popupWindow.setAnimationStyle(android.R.style.Animation_Toast);
				popupWindow.setFocusable(true);
				popupWindow.setOutsideTouchable(true);
			}
			TextView m_text_message = (TextView) toastView.findViewById(R.id.app_limit_buy_toast_text);
			ImageView m_icon = (ImageView) toastView.findViewById(R.id.app_limit_buy_toast_icon);
			m_text_message.setText(message);
			m_icon.setImageResource(resId);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		// Returns the shared popup, which is still null if its first creation threw.
		return popupWindow;
	}

	final void showToastAt(View view)
	{
		try
		{
			// Does nothing until showToast has created the popup. Once shown centred on the view's
			// window, a DismissDialogRunnable is handed to context.post along with 3000.
			if (popupWindow != null)
			{
				popupWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
				context.post(new DismissDialogRunnable(this), 3000);
			}
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * 上传AppRemind统计
	 *
	 * @param action
	 *            :点击类型
	 */
	final void sendRemindStat(String action, String skuId)
	{
		// Pages 1 to 4 are reported; any other pageId returns without sending.
		if (!(pageId > 0 && pageId <= 4))
		{
			return;
		}
		try
		{
			String jdEventId = "";
			String srcValue = "HandSeckill_Main";
			// Page 1 names the list fragment, and pages 2 and 3 name the reminder fragment. Page 4
			// leaves the page name empty. Only page 3 switches the source to MyRemind_Main.
			if (pageId == 1)
			{
				jdEventId = MiaoShaListFragment.class.getName();
			}
			else if (pageId == 3)
			{
				jdEventId = MyConcernFragment.class.getName();
				srcValue = "MyRemind_Main";
			}
			else if (pageId == 2)
			{
				jdEventId = MyConcernFragment.class.getName();
			}
			// skuId goes in as the sixth argument; onReminderButtonClick passes the product's
			// source value here.
			JDMtaUtils.sendCommonData(context, "HandSeckill_RemindMe", action, "", jdEventId, skuId, "", "", srcValue, null);
		}
		catch (Throwable e)
		{
			if (Log.E)
			{
				e.printStackTrace();
			}
		}
	}

	/**
	 * Applies the gray sold-out styling that bind uses for unavailable ordinary items and makes
	 * the button unclickable; any click listener is left in place.
	 */
	public final void setSoldOut()
	{
		soldOutText.setVisibility(View.GONE);
		actionButton.setTextColor(colorGray);
		actionButton.setBackgroundDrawable(soldOutDrawable);
		actionButton.setText(soldOutLabel);
		actionButton.setClickable(false);
	}

	/**
	 * Used only to suffix reminder statistics.
	 */
	public final void setBrandId(long brandId)
	{
		this.brandId = brandId;
	}

	/**
	 * bind reads this key when checking the reminder state.
	 */
	public final void setCountdownKey(String countdownKey)
	{
		this.countdownKey = countdownKey;
	}
	
	
}
