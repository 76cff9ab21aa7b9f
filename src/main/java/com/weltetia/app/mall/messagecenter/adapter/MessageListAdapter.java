/*
 * Binds a list of message-center entries to ListView rows and routes taps on those rows. getView
 * picks one of three row layouts from each entry's templateId, caches the found views in a holder
 * stored as the row tag, and fills the holder through a per-template bind method that also
 * attaches click listeners. A row tap maps the entry's landPageId to a MessageJumpHelper
 * destination. The shop button opens a shop, and the more button opens a popup menu whose block
 * entry leads through showBlockDialog and blockMessageSource to a network request. The latest
 * popup and its root view are kept in fields so the separate listener classes can dismiss it.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.messagecenter.model.MessageAction;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.messagecenter.push.MessageJumpHelper;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders;
import com.weltetia.app.mall.messagecenter.view.activity.MessageCenterMainActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.TemplateInfo;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.widget.popupwindow.JDPopupWindow;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageListAdapter extends BaseAdapter {
	/** 数据源*/
	private ArrayList<MessageEntry> messages;
	private LayoutInflater inflater;
	/** 区分入口*/
	private boolean isFromNotification = false;
	/**
	 * Source tag passed to the activity, shop, product, order, cart and activity-with-source
	 * jumps. Like isFromNotification above, which only openJumpUrl receives, it keeps its initial
	 * value within this class.
	 */
	private String sourceTag = "1";
	/**
	 * Root view of the latest more-menu popup; each buildMorePopup call replaces it.
	 */
	private View rootView;
	/**
	 * The latest more-menu popup, package-private so PopupDismissListener and
	 * PopupMenuClickListener can dismiss it. It stays null until the first more-button tap builds
	 * one.
	 */
	JDPopupWindow popupWindow;
	/**
	 * Host activity used for dialogs, tracking contexts, popups and every navigation call; the
	 * listener classes in this package read it directly.
	 */
	MessageCenterMainActivity activity;
	/**构造函数，初始化数据*/
	public MessageListAdapter(ArrayList<MessageEntry> bindMessages, MessageCenterMainActivity context) {
		// The list is held by reference, so changes the caller makes show up once the ListView
		// asks for rows again.
		activity = context; messages = bindMessages; inflater = LayoutInflater.from(context);
	}
	/**
	 * A null list counts as empty, so the ListView asks for no rows.
	 */
	public int getCount() { return messages == null ? 0 : messages.size();}
	public Object getItem(int position) { return messages == null ? 0 : (Serializable) messages.get(position);}
	/**
	 * Ids are plain positions, so an entry's id changes when entries before it are added or
	 * removed.
	 */
	public long getItemId(int position) { return messages == null ? 0 : position;}
	@Override
	public int getItemViewType(int position) {
		// Maps the entry's templateId to a row type through TemplateInfo. BaseAdapter needs the
		// result to lie between 0 and getViewTypeCount() - 1, and getView builds real rows only
		// for types 0, 1 and 4.
		return TemplateInfo.TemplateEnum.getTypeById(messages.get(position).templateId);
	}
	@Override
	public int getViewTypeCount() {
		// There is one type per TemplateEnum constant, so the ListView keeps a separate recycle
		// pool per template and only hands back a convertView of the matching type.
		return TemplateInfo.TemplateEnum.values().length;
	}
	public View getView(int position, View convertView, ViewGroup parent) {
		int type = getItemViewType(position);
		// A fresh row is inflated and its holder cached in the tag. A recycled row reuses the
		// holder from its tag, and the cast there holds only because recycling matches view types.
		if (convertView == null) {
			switch (type) {
				/**普通文本消息*/
				case 0:
					MessageItemViewHolders.SimpleItemHolder holder1 = new MessageItemViewHolders.SimpleItemHolder();
					convertView = inflater.inflate(R.layout.message_center_item_template_pure_text, null);
					holder1.leftLayout = (LinearLayout)convertView.findViewById(R.id.lin_template1);
					holder1.rightLayout = (LinearLayout)convertView.findViewById(R.id.lin_template1_del);
					holder1.contentText = (TextView)convertView.findViewById(R.id.txt_template1_create);
					holder1.titleText = (TextView)convertView.findViewById(R.id.txt_template1_title);
					holder1.timeText = (TextView)convertView.findViewById(R.id.txt_template1_content);
					holder1.frameLayout = (FrameLayout)convertView.findViewById(R.id.frm_template1_over_time);
					holder1.iconImage = (ImageView)convertView.findViewById(R.id.img_template1_next);
					holder1.divider = convertView.findViewById(R.id.view_template1_split_line);
					// 缓存到holder中
					convertView.setTag(holder1);
					// Binding runs in both branches: a new row is empty, and a recycled row still
					// shows an older entry.
					bindPureTextItem(holder1, position);
					break;
				/**订阅号模板一*/
				case 1:
					MessageItemViewHolders.ProductItemHolder holder2 = new MessageItemViewHolders.ProductItemHolder();
					convertView = inflater.inflate(R.layout.message_center_item_sub_one, null);
					holder2.primaryRow = (RelativeLayout) convertView.findViewById(R.id.rel_sub_template1);
					holder2.secondaryRow = (RelativeLayout) convertView.findViewById(R.id.rel_sub_bottom_template1);
					holder2.leftImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_sub_template1_logo);
					holder2.arrowIcon = (ImageView) convertView.findViewById(R.id.img_sub_template1_more);
					holder2.subtitleText = (TextView) convertView.findViewById(R.id.tex_sub_template1_name);
					holder2.titleText = (TextView)convertView.findViewById(R.id.txt_sub_template1_create);
					holder2.rightImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_sub_template1_mmpmsg);
					holder2.priceText = (TextView)convertView.findViewById(R.id.tex_sub_template1_title);
					holder2.dividerTop = convertView.findViewById(R.id.view_sub_template1_split_line);
					// Backgrounds are set here and set again whenever the row is reused.
					holder2.primaryRow.setBackgroundResource(R.drawable.message_center_subscription_background);
					holder2.secondaryRow.setBackgroundResource(R.drawable.message_center_subscription_background);
					convertView.setTag(holder2);
					bindSubscribeTemplate1Item(holder2,position);
					break;

				/**订阅号模板二*/
				case 4:
					MessageItemViewHolders.CardItemHolder holder3 = new MessageItemViewHolders.CardItemHolder();
					convertView = inflater.inflate(R.layout.message_center_item_sub_two, null);
					holder3.primaryRow = (RelativeLayout )convertView.findViewById(R.id.rel_sub_head_template2);
					holder3.secondaryRow = (RelativeLayout)convertView.findViewById(R.id.rel_sub_template2);
					holder3.rightImage = (SimpleDraweeView)convertView.findViewById(R.id.sdv_sub_template2_logo);
					holder3.arrowIcon = (ImageView)convertView.findViewById(R.id.img_sub_template2_more);
					holder3.subtitleText = (TextView)convertView.findViewById(R.id.tex_sub_template2_name);
					holder3.titleText = (TextView)convertView.findViewById(R.id.txt_sub_template2_create);
					holder3.leftImage = (SimpleDraweeView)convertView.findViewById(R.id.sdv_sub_template2_product);
					holder3.timeText = (TextView)convertView.findViewById(R.id.txt_sub_template2_title);
					holder3.badgeText = (TextView)convertView.findViewById(R.id.txt_sub_template2_content);
					holder3.dividerTop = convertView.findViewById(R.id.view_sub_template2_split_line);
					holder3.primaryRow.setBackgroundResource(R.drawable.message_center_subscription_background);
					holder3.secondaryRow.setBackgroundResource(R.drawable.message_center_subscription_background);
					convertView.setTag(holder3);
					bindSubscribeTemplate2Item(holder3,position);
					break;

				default:
					// A type without a layout gets an empty View with no tag, and when such a view
					// is reused the default case binds nothing to it.
					convertView = new View(activity);
					break;
			}
		} else {
			switch (type) {
				case 0:
					MessageItemViewHolders.SimpleItemHolder holder1 = (MessageItemViewHolders.SimpleItemHolder) convertView.getTag();
					bindPureTextItem(holder1, position);
					break;
				case 1:
					MessageItemViewHolders.ProductItemHolder holder2 = (MessageItemViewHolders.ProductItemHolder) convertView.getTag();
					// Backgrounds are reapplied on each reuse, as in the inflation branch.
					holder2.primaryRow.setBackgroundResource(R.drawable.message_center_subscription_background);
					holder2.secondaryRow.setBackgroundResource(R.drawable.message_center_subscription_background);
					bindSubscribeTemplate1Item(holder2,position);
					break;
				case 4:
					MessageItemViewHolders.CardItemHolder holder3 = (MessageItemViewHolders.CardItemHolder) convertView.getTag();
					holder3.primaryRow.setBackgroundResource(R.drawable.message_center_subscription_background);
					holder3.secondaryRow.setBackgroundResource(R.drawable.message_center_subscription_background);
					bindSubscribeTemplate2Item(holder3, position);
					break;
				default:
					break;
			}
		}
		return convertView;
	}
	/**普通文本消息模板消息绑定; */
	private void bindPureTextItem(MessageItemViewHolders.SimpleItemHolder holder,int position) {
		MessageEntry msg = messages.get(position);
		// The content text and the frame are hidden on each bind, so a recycled row never shows
		// them.
		holder.contentText.setVisibility(View.GONE);
		// ItemClickListener uses the position tag to find the entry. The tag must be reset on each
		// bind, because recycled rows move to new positions.
		holder.rightLayout.setTag(position);
		holder.rightLayout.setOnClickListener(new ItemClickListener());
		holder.titleText.setText(msg.title);
		// timeText shows the entry's content, and titleText shows its title.
		holder.timeText.setText(msg.content);
		holder.frameLayout.setVisibility(View.GONE);
		// Only the first row shows the divider. Both branches set visibility explicitly, so a
		// recycled row loses a divider it showed at position 0.
		if (position == 0) holder.divider.setVisibility(View.VISIBLE);
		else
			holder.divider.setVisibility(View.GONE);
	}

	/**订阅号模板一消息绑定;*/
	private void bindSubscribeTemplate1Item(MessageItemViewHolders.ProductItemHolder holder, int position) {
		MessageEntry msg = messages.get(position);
		if (position == 0) holder.dividerTop.setVisibility(View.VISIBLE);
		else holder.dividerTop.setVisibility(View.GONE);
		// Uses the detail image path when it is present; a null or empty path falls back to a
		// fixed drawable resource URI.
		if(!TextUtils.isEmpty(msg.getDetail().getImagePath()))
			holder.rightImage.setImageURI(Uri.parse(msg.getDetail().getImagePath()));
		else
			holder.rightImage.setImageURI(Uri.parse("res://drawable-hdpi/2130839976"));
		holder.subtitleText.setText(msg.subName);
		holder.leftImage.setImageURI(Uri.parse(msg.squareIconUrl));
		// titleText holds displayTime, and priceText holds the entry's title.
		holder.titleText.setText(msg.displayTime);
		holder.priceText.setText(msg.title);
		// The arrow opens the more popup, the top row opens the shop, and the bottom row runs the
		// item action through its position tag.
		holder.arrowIcon.setOnClickListener(new MoreButtonClickListener(holder.arrowIcon, msg));
		holder.primaryRow.setOnClickListener(new ShopButtonClickListener(msg));
		holder.secondaryRow.setTag(position);
		holder.secondaryRow.setOnClickListener(new ItemClickListener());
	}

	/**订阅号模板二消息绑定*/
	private void bindSubscribeTemplate2Item(MessageItemViewHolders.CardItemHolder holder,int position) {
		MessageEntry msg = messages.get(position);
		if (position == 0)
			holder.dividerTop.setVisibility(View.VISIBLE);
		else
			holder.dividerTop.setVisibility(View.GONE);
		// Here the detail image goes to leftImage and the square icon to rightImage, the reverse
		// of template one.
		if(!TextUtils.isEmpty(msg.getDetail().getImagePath()))
			holder.leftImage.setImageURI(Uri.parse(msg.getDetail().getImagePath()));
		else
			holder.leftImage.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
		holder.subtitleText.setText(msg.subName);
		holder.rightImage.setImageURI(Uri.parse(msg.squareIconUrl));
		holder.titleText.setText(msg.displayTime);
		// titleText shows displayTime, timeText shows the title and badgeText shows the content.
		holder.timeText.setText(msg.title);
		holder.badgeText.setText(msg.content);
		holder.arrowIcon.setOnClickListener(new MoreButtonClickListener(holder.arrowIcon, msg));
		holder.primaryRow.setOnClickListener(new ShopButtonClickListener(msg));
		// The bottom row gets the same position tag and item listener as in the other templates.
		holder.secondaryRow.setTag(position);
		holder.secondaryRow.setOnClickListener(new ItemClickListener());
	}

	/**列表消息点击事件*/
	private class ItemClickListener implements View.OnClickListener {
		public void onClick(View v) {
            // The tag holds the row position set during binding.
            int tage = (Integer) v.getTag();
            // Guards against a stale position. A row bound before the list shrank can carry a
            // position past the end, and taps on it are ignored.
            if (tage < messages.size()) {
                MessageEntry messageEntry = messages.get(tage);
                // The tracking value joins subId, subTypeId and msgId, so 12, 1 and 345 give
                // "12_1_345".
                String extraValue = messageEntry.subId+"_"+messageEntry.subTypeId+"_"+messageEntry.msgId;
                JDMtaUtils.onClickWithPageId(activity.getBaseContext(),"MyMessage_SubscribedMessage",activity.getClass().getName(), extraValue, "MessageCenter_Home");
                // ActionCode.parse turns landPageId into a code. -1 shows the version-too-low
                // dialog, and the listed codes from 1 to 21 open destinations built from
                // getDetail() fields. Codes without a case, such as 0, 12 and 17, do nothing
                // beyond the tracking already sent.
                switch (MessageAction.ActionCode.parse(messageEntry.landPageId)) {
                    case -1:
                        showVersionTooLowDialog();
                        break;
                    case 1:
                        MessageJumpHelper.openJumpUrl(activity, messageEntry.getDetail().getJumpUrl(), isFromNotification);
                        break;
                    case 2:
                        MessageJumpHelper.openActivity(activity, messageEntry.getDetail().getActivityId(), messageEntry.getDetail().getWareId(),sourceTag);
                        break;
                    case 3:
                        MessageJumpHelper.openShop(activity, messageEntry.getDetail().getShopId(),messageEntry.getDetail().getShopParam(), sourceTag);
                        break;
                    case 4:
                        MessageJumpHelper.openProduct(activity, messageEntry.getDetail().getWareId(),messageEntry.msgId, sourceTag);
                        break;
                    case 5:
                        MessageJumpHelper.openCart(activity, sourceTag);
                        break;
                    case 6:
                        MessageJumpHelper.openWanggou(activity, sourceTag);
                        break;
                    case 7:
                        MessageJumpHelper.openProductWithPrice(activity, messageEntry.getDetail().getWareId(),messageEntry.getDetail().getPrice());
                        break;
                    case 8:
                        MessageJumpHelper.openPreOrder(activity, messageEntry.getDetail().getOrderId(),messageEntry.msgId, sourceTag);
                        break;
                    case 9:
                        MessageJumpHelper.openPreOrderFinal(activity, messageEntry.getDetail().getOrderId(),messageEntry.msgId, sourceTag);
                        break;
                    case 10:
                        MessageJumpHelper.openPreOrderList(activity, messageEntry.getDetail().getOrderId(),messageEntry.msgId, sourceTag);
                        break;
                    case 11:
                        MessageJumpHelper.openFocusPage(activity, messageEntry.msgId,messageEntry.getDetail().getFocusParam());
                        break;
                    case 13:
                        MessageJumpHelper.openActivityWithSource(activity, messageEntry.getDetail().getActivityId(), sourceTag);
                        break;
                    case 14:
                        // openLogistics and openMyJd take a BaseActivity, so these calls cast the
                        // activity.
                        MessageJumpHelper.openLogistics((BaseActivity)activity, messageEntry.getDetail().getOrderId(), messageEntry.getDetail().getLogisticsParam());
                        break;
                    case 15:
                        MessageJumpHelper.openMyJd((BaseActivity) activity);
                        break;
                    case 16:
                        MessageJumpHelper.openForwardUrl(activity, messageEntry.getDetail().getForwardUrl());
                        break;
                    case 18:
                        MessageJumpHelper.openMmp(activity);
                        break;
                    case 19:
                        MessageJumpHelper.openMonthHotspot(activity, messageEntry.getDetail().getWareId(), messageEntry.getDetail().getHotspotParam());
                        break;
                    case 20:
                        MessageJumpHelper.openBigBang(activity, messageEntry.getDetail().bigBangParam);
                        break;
                    case 21:
                        MessageJumpHelper.openBannerCategory(activity, messageEntry.getDetail().categoryParam);
                        break;
                    default:
                        break;
                }
			}
		}
	}

	/**店铺按钮点击事件*/
	private class ShopButtonClickListener implements View.OnClickListener {
		/**
		 * The entry is captured at bind time, so a tap acts on the entry the row showed when it
		 * was bound.
		 */
		MessageEntry message;
		public ShopButtonClickListener(MessageEntry message) {
			this.message = message;
		}
		public void onClick(View v) {
			// subTypeId 2 opens the micro shop, and 1 opens the regular shop with the subscription
			// parameter and source "1". Any other value opens nothing but is still tracked below.
			if(message.subTypeId == 2){
				MessageJumpHelper.openMicroShop(activity, message.subId);
			}else if(message.subTypeId == 1){
				MessageJumpHelper.openShop(activity, message.subId, message.getDetail().subscriptionParam, "1");
			}
			// The tracking value is subId and subTypeId joined by an underscore, for example
			// "12_1".
			String extraValue = message.subId+"_"+message.subTypeId;
			JDMtaUtils.onClickWithPageId(activity.getBaseContext(),"MyMessage_ShopButton",activity.getClass().getName(), extraValue, "MessageCenter_Home");
		}
	}

	/**更多按钮点击事件*/
	private class MoreButtonClickListener implements View.OnClickListener {
		/**
		 * The arrow view is kept so showMorePopup can place the popup under it.
		 */
		ImageView moreButton;
		MessageEntry message;
		public MoreButtonClickListener(ImageView imageView, MessageEntry message) {
			this.moreButton = imageView;
			this.message = message;
		}
		public void onClick(View v) {
			// Each tap builds a new popup before the tracking click is sent.
			showMorePopup(moreButton, message);
			String extraValue = message.subId+"_"+message.subTypeId;
			JDMtaUtils.onClickWithPageId(activity.getBaseContext(),"MyMessage_MoreButton",activity.getClass().getName(), extraValue, "MessageCenter_Home");
		}
	}

	/**
	 * Builds a fresh popup for one message with two entries, shield first and blocked-list second,
	 * each tagged with its index. Both entries share one PopupMenuClickListener that holds the
	 * message, so tag 0 blocks and tag 1 lists blocked accounts. The result replaces rootView and
	 * popupWindow.
	 */
	private void buildMorePopup(ImageView imgView, MessageEntry message) {
		// The icon and text arrays must keep the same length and order. The loop reads both by
		// index, and that order defines the tags PopupMenuClickListener switches on.
		int itemIcons[] = new int[]{R.drawable.message_more_shield, R.drawable.message_more_list};
		int itemTxts[] = new int[]{R.string.my_message_popup_item_shield, R.string.my_message_popup_item_add};
		PopupMenuClickListener listener = new PopupMenuClickListener(this,message);
		rootView = ImageUtil.inflate(R.layout.product_detail_navigator, null);
		// Tapping the root view outside the entries dismisses the popup.
		rootView.setOnClickListener(new PopupDismissListener(this));
		LinearLayout linearLayout = (LinearLayout) rootView.findViewById(R.id.l_layout_1);
		// Separators fill the parent's width and are 1 pixel high.
		LinearLayout.LayoutParams lineLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, 1);

		for (int i = 0, size = itemIcons.length; i < size; i++) {
			View temp = ImageUtil.inflate(R.layout.message_center_navigator_item, null);
			// An entry that fails to inflate is skipped, and no view gets its index tag.
			if (null != temp) {
				ImageView icon = (ImageView) temp.findViewById(R.id.img_1);
				icon.setImageResource(itemIcons[i]);
				TextView txt = (TextView) temp.findViewById(R.id.txt_1);
				txt.setText(itemTxts[i]);
				linearLayout.addView(temp);
				// Each entry is followed by a separator, including the last one, so two entries
				// add four children.
				ImageView iv = new ImageView(activity);
				iv.setBackgroundResource(R.drawable.pd_deliver_nav);
				linearLayout.addView(iv, lineLp);
				temp.setTag(i);
				temp.setOnClickListener(listener);
			}
		}
		popupWindow = new JDPopupWindow(activity);
		popupWindow.addContent(rootView);
	}

	/**
	 * Rebuilds the popup, then places it right-aligned just below the arrow.
	 */
	private void showMorePopup(ImageView imgView, MessageEntry message) {
		buildMorePopup(imgView,message);
		DisplayMetrics dm = new DisplayMetrics();
		Display display = activity.getWindowManager().getDefaultDisplay();
		display.getMetrics(dm);
		int screenWidth = dm.widthPixels;
		int[] location = new int[2];
		imgView.getLocationOnScreen(location);
		// x is the screen width minus the popup width, half the arrow width and 1 dp; y is the
		// arrow's top on screen plus its height. With a 1080 px screen, a 400 px popup, a 60 px
		// arrow and 3 px per dp, x is 1080 − 400 − 30 − 3 = 647. An arrow at y 500 that is 60 px
		// high gives y 560.
		popupWindow.showAtLocation(imgView, Gravity.NO_GRAVITY, screenWidth - popupWindow.getWidth() - imgView.getWidth()/2 - DPIUtil.dip2px(1), location[1] + imgView.getHeight());
	}

	/**弹出对话框*/
	final void showBlockDialog(final MessageEntry message) {
		// Builds a two-button dialog with the cancel string on the left and the confirm string on
		// the right.
		final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "是否不再接收此账号的消息?", activity.getString(R.string.cancel), activity.getString(R.string.register_alert_ok_button_text));
		// The dialog is cancelable, so closing it with back leaves the source unblocked.
		dialog.setCancelable(true);
		dialog.show();
		// Listeners are attached after show(). The right button sends the block request and the
		// left one only dismisses; both close the dialog.
		dialog.setOnRightButtonClickListener(new BlockConfirmListener(this,message,dialog));
		dialog.setOnLeftButtonClickListener(new BlockCancelListener(this,dialog));
	}

	/**屏蔽订阅号*/
	final void blockMessageSource(final MessageEntry message) {
    // subTypeId is sent as a string together with subId and the subscription parameter.
    // BlockRequestListener only tracks and shows a toast, so messages is not changed here.
    MessageCenterRequests.shieldSubscription(String.valueOf(message.subTypeId), message.subId, message.getDetail().subscriptionParam,new BlockRequestListener(this,message));
	}
	/**
	 * Shown for action code -1. The right button opens the download page and the left one only
	 * dismisses; both close the dialog.
	 */
	private void showVersionTooLowDialog(){
		final JDDialog versionTooLowDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "当前版本过低，请您升级后再试!", activity.getString(R.string.cancel), "确定");
		versionTooLowDialog.setCancelable(true);
		versionTooLowDialog.show();
		versionTooLowDialog.setOnRightButtonClickListener(new DownloadClickListener(this,versionTooLowDialog));
		versionTooLowDialog.setOnLeftButtonClickListener(new DialogDismissListener(this,versionTooLowDialog));
	}
}
