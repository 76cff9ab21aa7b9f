/*
 * Feeds a ListView of message-center entries, picking one of nine row layouts for each entry from
 * its template id and filling it from the entry's fields and detail object. getView either
 * inflates a row and stores a holder of its child views as the row's tag, or reuses the tagged
 * holder from a recycled row. It then calls the matching bind method and re-attaches the shared
 * click and long-click listeners, with the row's current position as tag. The bind methods only
 * read the shared messages list. updateItemStatus writes a follow flag back into that list and
 * refreshes. Follow, delete and dialog actions go out through helper, request and listener classes
 * that are built with this adapter.
 */
package com.weltetia.app.mall.messagecenter.adapter;

import android.annotation.SuppressLint;
import android.net.Uri;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.app.mall.messagecenter.model.MessageEntry;
import com.weltetia.app.mall.messagecenter.push.MessageCenterRequests;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.DraweeItemHolder;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.FourImageHolder;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.FrameItemHolder;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.GridHolder;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.ImageItemHolder;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.LinearItemHolder;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.ListHolder;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.SimpleItemHolder;
import com.weltetia.app.mall.messagecenter.view.holder.MessageItemViewHolders.TextItemHolder;
import com.weltetia.common.entity.TemplateInfo;
import com.weltetia.common.sample.jshop.utils.FavHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Positions map one-to-one onto the messages list, with no header or offset rows, so a position
 * taken from a tag indexes messages directly.
 */
public class MessageListAdapter2 extends BaseAdapter {

    /**
     * Used to build the inflater, read colour resources, create the follow helper and show the
     * dialog. It must be non-null, because the constructor passes it straight to
     * LayoutInflater.from.
     */
    MyActivity activity;
    private LayoutInflater inflater;
    /**
     * One listener instance serves every row of every template. For that reason getView refreshes
     * each row's position tag on every bind, so the tag always matches the row's current position.
     */
    private View.OnLongClickListener longClickListener = new LongClickDeleteListener(this);
    /**
     * Attached to the clickable layout of all nine templates. Rows of templates 0, 1, 4 and 6 get
     * it only while their entry is not expired. The other templates get it every time.
     */
    View.OnClickListener clickListener = new MessageDetailClickListener(this);
    /**
     * Backing list that every bind method reads through get(position), and that updateItemStatus
     * writes into. getCount treats null as empty, but getItemViewType and getView index it
     * directly, so it must be non-null whenever rows are drawn.
     */
    ArrayList<MessageEntry> messages;
    public Handler handler;
    String category;
    /**
     * Holds the adapter built by the most recent bindComposite call. Each composite row bind
     * replaces it, so it refers to only one row's sub-list at a time.
     */
    private CompositeMessageAdapter nestedAdapter;
    /**
     * Sent together with the message id by markMessageRead.
     */
    String userPin;
    /**
     * Created on the first followShop call and reused by every later one.
     */
    private FavHelper followHelper = null;
    boolean isFromNF = false;
    String defaultStatus = "1";
    boolean checkable = false;

    /**
     * Keeps the caller's list by reference, so changes the caller makes to it show after
     * notifyDataSetChanged. The inflater is taken from the activity once here and used for every
     * row.
     */
    public MessageListAdapter2(ArrayList<MessageEntry> messages, Handler handler, String userPin,
                               MyActivity activity, String category) {
        this.messages = messages;
        this.userPin = userPin;
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.handler = handler;
        this.category = category;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the ListView draws nothing instead of indexing into
        // null.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages == null ? 0 : (Serializable) messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so an entry's id changes whenever entries before it are
        // inserted or removed. BaseAdapter does not report stable ids by default, which fits this.
        return messages == null ? 0 : position;
    }

    /**
     * Recycling in the ListView is keyed on this value. It must stay below getViewTypeCount(), and
     * getView only builds rows for types 0 to 8 and an empty view for the others.
     */
    @Override
    public int getItemViewType(int position) {
        return TemplateInfo.TemplateEnum.getTypeById(messages.get(position).templateId);
    }

    @Override
    public int getViewTypeCount() {
        // One view type per TemplateEnum constant. ListView keeps a separate recycle pool for each
        // type, so any convertView passed to getView was built for the same type as the row being
        // drawn.
        return TemplateInfo.TemplateEnum.values().length;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Computed once and used by both switches. The per-type recycling is what makes the holder
        // casts in the recycled branch match the holder created in the first branch.
        int type = getItemViewType(position);
        MessageEntry item = messages.get(position);
        // First use of a row: inflate the layout for the type, look each child view up once into a
        // holder, store the holder as the view's tag, then bind. Recycled rows skip all
        // findViewById lookups and only rebind.
        if (convertView == null) {
            switch (type) {
                case 0:
                    SimpleItemHolder h1 = new SimpleItemHolder();
                    // Inflating with a null parent means the layout_ attributes on the XML root
                    // are not applied to the row.
                    convertView = inflater.inflate(R.layout.message_center_item_template_pure_text, null);
                    h1.leftLayout = (LinearLayout) convertView.findViewById(R.id.lin_template1);
                    h1.rightLayout = (LinearLayout) convertView.findViewById(R.id.lin_template1_del);
                    // Holder field names do not follow the view ids here: contentText gets the
                    // create-time view and timeText the content view. bindPureText uses this same
                    // mapping, so the two must change together.
                    h1.contentText = (TextView) convertView.findViewById(R.id.txt_template1_create);
                    h1.titleText = (TextView) convertView.findViewById(R.id.txt_template1_title);
                    h1.timeText = (TextView) convertView.findViewById(R.id.txt_template1_content);
                    h1.frameLayout = (FrameLayout) convertView.findViewById(R.id.frm_template1_over_time);
                    h1.iconImage = (ImageView) convertView.findViewById(R.id.img_template1_next);
                    h1.divider = convertView.findViewById(R.id.view_template1_split_line);
                    // Set before returning, because the recycled branch reads the tag back with a
                    // cast to this exact holder type.
                    convertView.setTag(h1);
                    bindPureText(h1, position);
                    // The position lives on the clickable layout rather than inside a listener,
                    // which lets one shared listener instance serve every row.
                    h1.rightLayout.setTag(position);
                    // Cleared and then set only for entries that are not expired, so tapping an
                    // expired entry does nothing. Long-press below is attached regardless.
                    h1.rightLayout.setOnClickListener(null);
                    if (!item.expired) {
                        h1.rightLayout.setOnClickListener(clickListener);
                    }
                    // Long-press is attached whatever the expiry state, so expired rows still
                    // answer a long click.
                    h1.rightLayout.setOnLongClickListener(longClickListener);
                    break;
                case 1:
                    DraweeItemHolder h2 = new DraweeItemHolder();
                    // Holder fields again differ from the ids: contentText is the create-time
                    // view, timeText the content view and countText the view with the next id.
                    // bindLargeGraphic colours all of them.
                    convertView = inflater.inflate(R.layout.message_center_item_template_large_graphic, null);
                    h2.leftLayout = (LinearLayout) convertView.findViewById(R.id.lin_template2);
                    h2.rightLayout = (LinearLayout) convertView.findViewById(R.id.lin_template2_del);
                    h2.contentText = (TextView) convertView.findViewById(R.id.txt_template2_create);
                    h2.titleText = (TextView) convertView.findViewById(R.id.txt_template2_title);
                    h2.timeText = (TextView) convertView.findViewById(R.id.txt_template2_content);
                    h2.imageView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template2_mmpmsg);
                    h2.badgeImage = (ImageView) convertView.findViewById(R.id.img_template2_next);
                    h2.countText = (TextView) convertView.findViewById(R.id.txt_template2_next);
                    h2.divider = convertView.findViewById(R.id.view_template2_split_line);
                    convertView.setTag(h2);
                    bindLargeGraphic(h2, position);
                    h2.rightLayout.setTag(position);
                    h2.rightLayout.setOnClickListener(null);
                    if (!item.expired) {
                        h2.rightLayout.setOnClickListener(clickListener);
                    }
                    h2.rightLayout.setOnLongClickListener(longClickListener);
                    break;
                case 2:
                    ImageItemHolder h3 = new ImageItemHolder();
                    convertView = inflater.inflate(R.layout.message_center_item_template_coupon, null);
                    h3.leftLayout = (LinearLayout) convertView.findViewById(R.id.lin_template3);
                    h3.rightLayout = (LinearLayout) convertView.findViewById(R.id.lin_template3_del);
                    // Mapped by id: badgeText shows the create time, timeText the amount view with
                    // the money id and titleText the view with the sign id. bindCoupon toggles the
                    // last two together.
                    h3.badgeText = (TextView) convertView.findViewById(R.id.txt_template3_create);
                    h3.contentText = (TextView) convertView.findViewById(R.id.txt_template3_title);
                    h3.countText = (TextView) convertView.findViewById(R.id.txt_template3_msg_content);
                    h3.iconImage = (ImageView) convertView.findViewById(R.id.img_template3_coupon_image);
                    h3.timeText = (TextView) convertView.findViewById(R.id.txt_template3_money);
                    h3.titleText = (TextView) convertView.findViewById(R.id.txt_template3_sign);
                    h3.divider = convertView.findViewById(R.id.view_template3_split_line);
                    convertView.setTag(h3);
                    bindCoupon(h3, position);
                    h3.rightLayout.setTag(position);
                    // Coupon rows take clicks whatever the expired flag says. Their state is shown
                    // only through the image that bindCoupon picks.
                    h3.rightLayout.setOnClickListener(clickListener);
                    h3.rightLayout.setOnLongClickListener(longClickListener);
                    break;
                case 3:
                    TextItemHolder h4 = new TextItemHolder();
                    convertView = inflater.inflate(R.layout.message_center_item_template_advisory_reply, null);
                    h4.leftLayout = (LinearLayout) convertView.findViewById(R.id.lin_template4);
                    h4.rightLayout = (LinearLayout) convertView.findViewById(R.id.lin_template4_del);
                    // The create-time view goes into titleText, and the ask and reply views go
                    // into detailText, valueText, timeText and dateText. bindAdvisoryReply fills
                    // them in that order.
                    h4.titleText = (TextView) convertView.findViewById(R.id.txt_template4_create);
                    h4.subtitleText = (TextView) convertView.findViewById(R.id.txt_template4_title);
                    h4.labelText = (TextView) convertView.findViewById(R.id.txt_template4_content);
                    h4.imageView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template4_product_image);
                    h4.detailText = (TextView) convertView.findViewById(R.id.txt_template4_ask_name);
                    h4.valueText = (TextView) convertView.findViewById(R.id.txt_template4_ask_content);
                    h4.timeText = (TextView) convertView.findViewById(R.id.txt_template4_reply_name);
                    h4.dateText = (TextView) convertView.findViewById(R.id.txt_template4_reply_content);
                    h4.divider = convertView.findViewById(R.id.view_template4_split_line);
                    convertView.setTag(h4);
                    bindAdvisoryReply(h4, position);
                    h4.rightLayout.setTag(position);
                    // Advisory rows are always clickable, and their bind method applies no expiry
                    // styling.
                    h4.rightLayout.setOnClickListener(clickListener);
                    h4.rightLayout.setOnLongClickListener(longClickListener);
                    break;
                case 4:
                    FrameItemHolder h5 = new FrameItemHolder();
                    convertView = inflater.inflate(R.layout.message_center_item_template_small_text, null);
                    h5.topLayout = (LinearLayout) convertView.findViewById(R.id.lin_template5);
                    h5.bottomLayout = (LinearLayout) convertView.findViewById(R.id.lin_template5_del);
                    h5.contentText = (TextView) convertView.findViewById(R.id.txt_template5_create);
                    h5.titleText = (TextView) convertView.findViewById(R.id.txt_template5_title);
                    h5.timeText = (TextView) convertView.findViewById(R.id.txt_template5_content);
                    h5.imageView = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template5_product);
                    h5.divider = convertView.findViewById(R.id.view_template5_split_line);
                    // The over_time frame goes into layout. bindSmallText repositions it and shows
                    // it only for entries with the expired effect.
                    h5.layout = (FrameLayout) convertView.findViewById(R.id.frm_template5_over_time);
                    h5.badgeImage = (ImageView) convertView.findViewById(R.id.img_template5_next);
                    convertView.setTag(h5);
                    bindSmallText(h5, position);
                    // On a freshly inflated row there is no earlier listener, so it is set
                    // directly when the entry is not expired.
                    h5.bottomLayout.setTag(position);
                    if (!item.expired) {
                        h5.bottomLayout.setOnClickListener(clickListener);
                    }
                    h5.bottomLayout.setOnLongClickListener(longClickListener);
                    break;
                case 5:
                    GridHolder h6 = new GridHolder();
                    convertView = inflater.inflate(R.layout.message_center_item_template_select_good_store, null);
                    h6.topLayout = (LinearLayout) convertView.findViewById(R.id.lin_template6);
                    h6.middleLayout = (LinearLayout) convertView.findViewById(R.id.lin_template6_del);
                    h6.iconImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template6_logo);
                    h6.titleText = (TextView) convertView.findViewById(R.id.tex_template6_name);
                    h6.leftColumn = (LinearLayout) convertView.findViewById(R.id.lin_template6_sales_promotion);
                    h6.timeText = (TextView) convertView.findViewById(R.id.tex_template6_sales_promotion);
                    h6.rightColumn = (LinearLayout) convertView.findViewById(R.id.lin_template6_coupon);
                    h6.contentText = (TextView) convertView.findViewById(R.id.tex_template6_ticket);
                    h6.imageOne = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template6_one);
                    h6.imageTwo = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template6_two);
                    h6.imageThree = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template6_three);
                    h6.divider = convertView.findViewById(R.id.view_template6_split_line);
                    h6.leftText = (TextView) convertView.findViewById(R.id.tex_template6_follow);
                    h6.centerText = (TextView) convertView.findViewById(R.id.tex_template6_has_follow);
                    h6.rightText = (TextView) convertView.findViewById(R.id.txt_template6_create);
                    convertView.setTag(h6);
                    // Store details are bound first. bindFollowStoreButton then sets only the
                    // follow views and their click callbacks, so the two calls do not overwrite
                    // each other.
                    bindSelectGoodStore(h6, position);
                    bindFollowStoreButton(h6, position);
                    h6.middleLayout.setTag(position);
                    // Store rows are clickable whatever the expired flag says.
                    h6.middleLayout.setOnClickListener(clickListener);
                    h6.middleLayout.setOnLongClickListener(longClickListener);
                    break;
                case 6:
                    ListHolder h7 = new ListHolder();
                    convertView = inflater.inflate(R.layout.message_center_item_template_composite, null);
                    h7.bodyLayout = (LinearLayout) convertView.findViewById(R.id.lin_template7);
                    h7.contentLayout = (LinearLayout) convertView.findViewById(R.id.lin_template7_del);
                    h7.avatarImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template7_mmpmsg);
                    h7.subtitleText = (TextView) convertView.findViewById(R.id.tv_template7_content);
                    h7.listView = (ListView) convertView.findViewById(R.id.template7_lv);
                    h7.emptyLayout = (RelativeLayout) convertView.findViewById(R.id.rel_lv_item);
                    h7.dividerTop = convertView.findViewById(R.id.view_template7_split_line);
                    h7.footerLayout = (LinearLayout) convertView.findViewById(R.id.fl_template7);
                    h7.headerLayout = (RelativeLayout) convertView.findViewById(R.id.rel_template7_mmpmsg);
                    h7.titleText = (TextView) convertView.findViewById(R.id.txt_template7_create);
                    h7.dividerBottom = convertView.findViewById(R.id.view_template7_split2_line);
                    convertView.setTag(h7);
                    // The row click is settled before bindComposite runs. Inside it, the nested
                    // list's item-click listener follows the same expired rule.
                    h7.contentLayout.setOnClickListener(null);
                    if (!item.expired) {
                        h7.contentLayout.setOnClickListener(clickListener);
                    }
                    // Binding also rebuilds the nested sub-message adapter and resizes the nested
                    // list, so this is the costliest row type to bind.
                    bindComposite(h7, position);
                    h7.contentLayout.setTag(position);
                    h7.contentLayout.setOnLongClickListener(longClickListener);
                    break;
                case 7:
                    LinearItemHolder h8 = new LinearItemHolder();
                    convertView = inflater.inflate(R.layout.message_center_item_template_large_graphic_select_good_store, null);
                    h8.topLayout = (LinearLayout) convertView.findViewById(R.id.lin_template8);
                    h8.middleLayout = (LinearLayout) convertView.findViewById(R.id.lin_template8_del);
                    h8.iconImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template8_logo);
                    h8.titleText = (TextView) convertView.findViewById(R.id.tex_template8_name);
                    h8.leftColumn = (LinearLayout) convertView.findViewById(R.id.lin_template8_sales_promotion);
                    h8.timeText = (TextView) convertView.findViewById(R.id.tex_template8_sales_promotion);
                    h8.rightColumn = (LinearLayout) convertView.findViewById(R.id.lin_template8_coupon);
                    h8.contentText = (TextView) convertView.findViewById(R.id.tex_template8_ticket);
                    h8.sideImage = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template8_mmpmsg);
                    h8.divider = convertView.findViewById(R.id.view_template8_split_line);
                    h8.leftText = (TextView) convertView.findViewById(R.id.tex_template8_follow);
                    h8.rightText = (TextView) convertView.findViewById(R.id.tex_template8_has_follow);
                    h8.footerText = (TextView) convertView.findViewById(R.id.txt_template8_create);
                    convertView.setTag(h8);
                    bindLargeSelectGoodStore(h8, position);
                    // Like template 5, the follow buttons are bound after the store details and
                    // get their own per-row callbacks.
                    bindFollowButton(h8, position);
                    h8.middleLayout.setTag(position);
                    h8.middleLayout.setOnClickListener(clickListener);
                    h8.middleLayout.setOnLongClickListener(longClickListener);
                    break;
                case 8:
                    FourImageHolder h9 = new FourImageHolder();
                    convertView = inflater.inflate(R.layout.message_center_item_logistics, null);
                    h9.rowLayout = (RelativeLayout) convertView.findViewById(R.id.lin_template9_rel);
                    h9.titleText = (TextView) convertView.findViewById(R.id.txt_template9_create);
                    h9.timeText = (TextView) convertView.findViewById(R.id.txt_template9_title);
                    h9.contentText = (TextView) convertView.findViewById(R.id.txt_template9_content);
                    h9.imageOne = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template9_one);
                    h9.imageTwo = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template9_two);
                    h9.imageThree = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template9_three);
                    h9.imageFour = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template9_four);
                    h9.divider = convertView.findViewById(R.id.view_template9_split_line);
                    convertView.setTag(h9);
                    bindLogistics(h9, position);
                    h9.rowLayout.setTag(position);
                    // The whole logistics row is the click target, rather than a separate inner
                    // layout.
                    h9.rowLayout.setOnClickListener(clickListener);
                    h9.rowLayout.setOnLongClickListener(longClickListener);
                    break;
                default:
                    // A template type with no layout gets a bare empty View with no tag. When such
                    // a view is recycled, the second switch has no matching case and returns it
                    // unchanged.
                    convertView = new View(activity);
                    break;
            }
        } else {
            // Recycled row: the holder in the tag was created by the first switch for this same
            // type, so only binding and the listener refresh are needed.
            switch (type) {
                case 0:
                    SimpleItemHolder h1 = (SimpleItemHolder) convertView.getTag();
                    bindPureText(h1, position);
                    h1.rightLayout.setTag(position);
                    // Cleared first because the recycled row may still carry the listener from a
                    // non-expired entry it showed before. Without this, an expired entry would
                    // open like a valid one.
                    h1.rightLayout.setOnClickListener(null);
                    if (!item.expired) {
                        h1.rightLayout.setOnClickListener(clickListener);
                    }
                    h1.rightLayout.setOnLongClickListener(longClickListener);
                    break;
                case 1:
                    DraweeItemHolder h2 = (DraweeItemHolder) convertView.getTag();
                    bindLargeGraphic(h2, position);
                    h2.rightLayout.setTag(position);
                    h2.rightLayout.setOnClickListener(null);
                    if (!item.expired) {
                        h2.rightLayout.setOnClickListener(clickListener);
                    }
                    h2.rightLayout.setOnLongClickListener(longClickListener);
                    break;
                case 2:
                    ImageItemHolder h3 = (ImageItemHolder) convertView.getTag();
                    bindCoupon(h3, position);
                    h3.rightLayout.setTag(position);
                    h3.rightLayout.setOnClickListener(clickListener);
                    h3.rightLayout.setOnLongClickListener(longClickListener);
                    break;
                case 3:
                    TextItemHolder h4 = (TextItemHolder) convertView.getTag();
                    bindAdvisoryReply(h4, position);
                    h4.rightLayout.setTag(position);
                    h4.rightLayout.setOnClickListener(clickListener);
                    h4.rightLayout.setOnLongClickListener(longClickListener);
                    break;
                case 4:
                    FrameItemHolder h5 = (FrameItemHolder) convertView.getTag();
                    bindSmallText(h5, position);
                    h5.bottomLayout.setTag(position);
                    // Same clearing as template 0, for the same reason: recycled rows may still
                    // hold a listener from an earlier, non-expired entry.
                    h5.bottomLayout.setOnClickListener(null);
                    if (!item.expired) {
                        h5.bottomLayout.setOnClickListener(clickListener);
                    }
                    h5.bottomLayout.setOnLongClickListener(longClickListener);
                    break;
                case 5:
                    GridHolder h6 = (GridHolder) convertView.getTag();
                    bindSelectGoodStore(h6, position);
                    bindFollowStoreButton(h6, position);
                    h6.middleLayout.setTag(position);
                    h6.middleLayout.setOnClickListener(clickListener);
                    h6.middleLayout.setOnLongClickListener(longClickListener);
                    break;
                case 6:
                    ListHolder h7 = (ListHolder) convertView.getTag();
                    // Cleared before the expiry check so a recycled composite row never keeps the
                    // click listener of an earlier entry.
                    h7.contentLayout.setOnClickListener(null);
                    if (!item.expired) {
                        h7.contentLayout.setOnClickListener(clickListener);
                    }
                    bindComposite(h7, position);
                    h7.contentLayout.setTag(position);
                    h7.contentLayout.setOnLongClickListener(longClickListener);
                    break;
                case 7:
                    LinearItemHolder h8 = (LinearItemHolder) convertView.getTag();
                    bindLargeSelectGoodStore(h8, position);
                    bindFollowButton(h8, position);
                    h8.middleLayout.setTag(position);
                    h8.middleLayout.setOnClickListener(clickListener);
                    h8.middleLayout.setOnLongClickListener(longClickListener);
                    break;
                case 8:
                    FourImageHolder h9 = (FourImageHolder) convertView.getTag();
                    bindLogistics(h9, position);
                    h9.rowLayout.setTag(position);
                    h9.rowLayout.setOnClickListener(clickListener);
                    h9.rowLayout.setOnLongClickListener(longClickListener);
                    break;
            }
        }
        return convertView;
    }

    /**
     * 设置纯文本样式
     */
    @SuppressLint("ResourceAsColor")
    private void bindPureText(SimpleItemHolder h1, int position) {
        // The position serves both as the list index and as the first-row test below.
        MessageEntry messageEntry = messages.get(position);
        h1.contentText.setText(messageEntry.displayTime);
        h1.titleText.setText(messageEntry.title);
        h1.timeText.setText(messageEntry.content);
        // Only the first row shows the top divider and places the expiry badge 50 dp from the top
        // instead of 30 dp. All rows use a 20 dp right margin. New params are built on every bind
        // because a recycled row can move between the first position and later ones.
        if (position == 0) {
            h1.divider.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.topMargin = DPIUtil.dip2px(50f);
            layout.rightMargin = DPIUtil.dip2px(20f);
            layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            h1.frameLayout.setLayoutParams(layout);
        } else {
            h1.divider.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.rightMargin = DPIUtil.dip2px(20f);
            layout.topMargin = DPIUtil.dip2px(30f);
            layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            h1.frameLayout.setLayoutParams(layout);
        }
        // A highlight flag of exactly "1" re-sets the content with coloured digit runs. Any other
        // value, null or empty keeps the plain text set above. highlightDigits only calls setText
        // when it finds a run, so the plain text must already be in place. getDetail() must be
        // non-null here.
        if(!TextUtils.isEmpty(messageEntry.getDetail().getHighlightFlag()) && messageEntry.getDetail().getHighlightFlag().equals("1")){ //带高亮的
            highlightDigits(messageEntry.content, 0, h1.timeText);
        }
        // Both branches set all three colours, the badge frame visibility and the arrow image,
        // since a recycled row may still show the other state's styling.
        if (!messageEntry.hasExpiredEffect) {
            h1.frameLayout.setVisibility(View.GONE);
            h1.titleText.setTextColor(activity.getResources().getColor(R.color.c_252525));
            h1.timeText.setTextColor(activity.getResources().getColor(R.color.c_686868));
            h1.contentText.setTextColor(activity.getResources().getColor(R.color.c_848689));
            h1.iconImage.setImageResource(R.drawable.my_message_next);
        } else {
            h1.frameLayout.setVisibility(View.VISIBLE);
            h1.titleText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            h1.timeText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            h1.contentText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            h1.iconImage.setImageResource(R.drawable.my_message_next_black);
        }
    }

    /**
     * Colours each run that starts with a digit and continues through digits and hyphens. For
     * "Order 123-45 ships" the run starts at index 6 and is 6 long, so the span covers [6, 12). A
     * run counts when its length is at least minLength, and both callers pass 0, so every run is
     * coloured. A null or digit-free content leaves the view's text as it was.
     */
    private void highlightDigits(String content, int minLength, TextView timeView) {
        int beginDigitIndex = 0, highLightLen = 0;
        if (content != null) {
            // All spans go onto this one builder, and setText is repeated after each run, so the
            // view ends up showing every span found so far.
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content);
            char[] chars = content.toCharArray();
            int i = 0;
            while (i < chars.length) {
                if (Character.isDigit(chars[i])) {
                    int j = i;
                    highLightLen = 0;
                    beginDigitIndex = i;
                    // Moves i along with j, so the outer loop resumes past the run. The outer i++
                    // then also steps over the character that ended the run, which is not a digit
                    // and so cannot start a new run.
                    while (j < chars.length) {
                        if (Character.isDigit(chars[j]) || (chars[j] == '-')) {
                            j++;
                            i++;
                            highLightLen++;
                        } else
                            break;
                    }
                    if (highLightLen >= minLength) {
                        // The span end is exclusive, so beginDigitIndex + highLightLen is the
                        // index just past the run's last character.
                        spannableStringBuilder.setSpan(new ForegroundColorSpan(-961709), beginDigitIndex, beginDigitIndex + highLightLen, 33);
                        timeView.setText(spannableStringBuilder);
                    }
                }
                i++;
            }
        }
    }

    /**
     * 设置大图模版
     */
    @SuppressLint("ResourceAsColor")
    private void bindLargeGraphic(DraweeItemHolder h2, int position) {
        // Unlike template 0, the expiry badge frame is not used here. Expiry shows only through
        // image alpha, background and text colours.
        MessageEntry messageEntry = messages.get(position);
        h2.contentText.setText(messageEntry.displayTime);
        h2.titleText.setText(messageEntry.title);
        if (position == 0) {
            h2.divider.setVisibility(View.VISIBLE);
        } else {
            h2.divider.setVisibility(View.GONE);
        }
        // The image branch and the fallback branch apply identical expiry styling; only the image
        // URI differs. An empty or null path loads a fixed local resource URI instead.
        if (!TextUtils.isEmpty(messageEntry.getDetail().getImagePath())) {
            h2.imageView.setImageURI(Uri.parse(messageEntry.getDetail().getImagePath()));
            if (messageEntry.hasExpiredEffect) {
                // ImageView.setAlpha(int) takes 0 to 255, so expired images draw at 50/255, about
                // a fifth of full opacity, over the background drawable.
                h2.imageView.setAlpha(50);
                h2.imageView.setBackgroundResource(R.drawable.guoqibeijing);
                h2.badgeImage.setImageResource(R.drawable.my_message_next_black);
                h2.titleText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                h2.timeText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                h2.contentText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                h2.countText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            } else {
                h2.imageView.setAlpha(255);
                // Colour 0 is fully transparent. This removes any expired background that a
                // recycled row may still carry.
                h2.imageView.setBackgroundColor(0);
                h2.badgeImage.setImageResource(R.drawable.my_message_next);
                h2.titleText.setTextColor(activity.getResources().getColor(R.color.c_252525));
                h2.timeText.setTextColor(activity.getResources().getColor(R.color.c_686868));
                h2.contentText.setTextColor(activity.getResources().getColor(R.color.c_686868));
                h2.countText.setTextColor(activity.getResources().getColor(R.color.c_848689));
            }
        } else {
            h2.imageView.setImageURI(Uri.parse("res://drawable-hdpi/2130839976"));
            if (messageEntry.hasExpiredEffect) {
                h2.imageView.setAlpha(50);
                h2.imageView.setBackgroundResource(R.drawable.guoqibeijing);
                h2.badgeImage.setImageResource(R.drawable.my_message_next_black);
                h2.titleText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                h2.timeText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                h2.contentText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                h2.countText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            } else {
                h2.imageView.setAlpha(255);
                h2.imageView.setBackgroundColor(0);
                h2.badgeImage.setImageResource(R.drawable.my_message_next);
                h2.titleText.setTextColor(activity.getResources().getColor(R.color.c_252525));
                h2.timeText.setTextColor(activity.getResources().getColor(R.color.c_686868));
                h2.contentText.setTextColor(activity.getResources().getColor(R.color.c_686868));
                h2.countText.setTextColor(activity.getResources().getColor(R.color.c_848689));
            }
        }
        // Empty or null content hides the text view with GONE, which also frees its space, so no
        // blank line is left. Otherwise the view is made visible again in case a recycled row hid
        // it.
        if (!TextUtils.isEmpty(messageEntry.content)) {
            h2.timeText.setVisibility(View.VISIBLE);
            h2.timeText.setText(messageEntry.content);
        } else {
            h2.timeText.setVisibility(View.GONE);
        }
    }

    /**
     * 设置优惠券模版
     */
    private void bindCoupon(ImageItemHolder h3, int position) {
        // The coupon template applies no expiry colouring. Its state is shown only through the
        // image that the flag and amount choose below.
        MessageEntry messageEntry = messages.get(position);
        h3.badgeText.setText(messageEntry.displayTime);
        h3.contentText.setText(messageEntry.title);
        h3.countText.setText(messageEntry.content);
        if (position == 0) {
            h3.divider.setVisibility(View.VISIBLE);
        } else {
            h3.divider.setVisibility(View.GONE);
        }
        // The sum is parsed only to test for a positive amount, while the raw string is what gets
        // displayed. Null, non-numeric or out-of-range values count as 0. So "15" shows the amount
        // and sign, while "0", "" or "abc" hides both.
        int temp;
        try {
            temp = Integer.parseInt(messageEntry.getDetail().getSum());
        } catch (NumberFormatException | NullPointerException e) {
            temp = 0;
        }
        // A couponsFlag of exactly "1" selects the normal coupon images. Any other value,
        // including null, selects the expired variants. Within each set, a positive amount shows
        // the amount and sign views; otherwise they are hidden and a no-amount image is shown.
        if ("1".equals(messageEntry.getDetail().getCouponsFlag())) {
            if (temp > 0) {
                h3.timeText.setVisibility(View.VISIBLE);
                h3.timeText.setText(messageEntry.getDetail().getSum());
                h3.titleText.setVisibility(View.VISIBLE);
                h3.iconImage.setImageResource(R.drawable.my_message_coupon_image);
            } else {
                h3.timeText.setVisibility(View.GONE);
                h3.titleText.setVisibility(View.GONE);
                h3.iconImage.setImageResource(R.drawable.my_message_noamountofcoupon_image);
            }
        } else {
            if (temp > 0) {
                h3.timeText.setVisibility(View.VISIBLE);
                h3.timeText.setText(messageEntry.getDetail().getSum());
                h3.titleText.setVisibility(View.VISIBLE);
                h3.iconImage.setImageResource(R.drawable.my_message_coupon_expired_image);
            } else {
                h3.timeText.setVisibility(View.GONE);
                h3.titleText.setVisibility(View.GONE);
                h3.iconImage.setImageResource(R.drawable.my_message_noamountofcoupon_expired);
            }
        }
    }

    /**
     * 设置文字加图片模版
     */
    private void bindAdvisoryReply(TextItemHolder h4, int position) {
        // Fills the question and reply texts from the entry's detail. A missing goods image falls
        // back to a fixed local resource URI. No expiry styling is applied, so these rows look the
        // same whether or not the entry has expired.
        MessageEntry messageEntry = messages.get(position);
        h4.titleText.setText(messageEntry.displayTime);
        h4.subtitleText.setText(messageEntry.title);
        h4.labelText.setText(messageEntry.getDetail().getAdvisoryContent());
        if (!TextUtils.isEmpty(messageEntry.getDetail().getGoodsImgPath())) {
            h4.imageView.setImageURI(Uri.parse(messageEntry.getDetail().getGoodsImgPath()));
        } else {
            h4.imageView.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
        }
        h4.detailText.setText(messageEntry.getDetail().getAdvisoryHum());
        h4.valueText.setText(messageEntry.getDetail().getAdvisoryContent());
        h4.timeText.setText(messageEntry.getDetail().getReplyHum());
        h4.dateText.setText(messageEntry.getDetail().getReplyContent());
        if (position == 0) {
            h4.divider.setVisibility(View.VISIBLE);
        } else {
            h4.divider.setVisibility(View.GONE);
        }
    }

    /**
     * 设置小文本模版
     */
    private void bindSmallText(FrameItemHolder h5, int position) {
        MessageEntry messageEntry = messages.get(position);
        h5.contentText.setText(messageEntry.displayTime);
        h5.titleText.setText(messageEntry.title);
        h5.timeText.setText(messageEntry.content);
        // An empty or null image path falls back to the same fixed local resource URI that the
        // advisory template uses.
        if (!TextUtils.isEmpty(messageEntry.getDetail().getImagePath())) {
            h5.imageView.setImageURI(Uri.parse(messageEntry.getDetail().getImagePath()));
        } else {
            h5.imageView.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
        }
        // Same first-row rule as bindPureText: the divider is shown and the badge frame sits 50 dp
        // down on the first row, and 30 dp down on every other row.
        if (position == 0) {
            h5.divider.setVisibility(View.VISIBLE);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.topMargin = DPIUtil.dip2px(50f);
            layout.rightMargin = DPIUtil.dip2px(20f);
            layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            h5.layout.setLayoutParams(layout);
        } else {
            h5.divider.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            layout.topMargin = DPIUtil.dip2px(30f);
            layout.rightMargin = DPIUtil.dip2px(20f);
            layout.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            h5.layout.setLayoutParams(layout);
        }
        // The over_time frame appears only with the expired effect. Each branch resets the colours
        // and the arrow image so recycled rows do not keep the other state.
        if (messageEntry.hasExpiredEffect) {
            h5.layout.setVisibility(View.VISIBLE);
            h5.titleText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            h5.timeText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            h5.contentText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            h5.badgeImage.setImageResource(R.drawable.my_message_next_black);
        } else {
            h5.layout.setVisibility(View.GONE);
            h5.titleText.setTextColor(activity.getResources().getColor(R.color.c_252525));
            h5.timeText.setTextColor(activity.getResources().getColor(R.color.c_686868));
            h5.contentText.setTextColor(activity.getResources().getColor(R.color.c_848689));
            h5.badgeImage.setImageResource(R.drawable.my_message_next);
        }
    }

    /**
     * 设置精选好店模版
     */
    private void bindSelectGoodStore(GridHolder h6, int position) {
        // The store template reads shop name, logo, promotion, coupon and image list from the
        // detail, and ignores the entry's title and content.
        MessageEntry messageEntry = messages.get(position);
        h6.rightText.setText(messageEntry.displayTime);
        h6.titleText.setText(messageEntry.getDetail().getShopName());
        h6.iconImage.setImageURI(Uri.parse(messageEntry.getDetail().getRectangleLogo()));
        if (position == 0) {
            h6.divider.setVisibility(View.VISIBLE);
        } else {
            h6.divider.setVisibility(View.GONE);
        }
        // The promotion and coupon blocks are each shown only when their text is non-empty. Hiding
        // uses GONE, so a missing block frees its space.
        if (!TextUtils.isEmpty(messageEntry.getDetail().getPromotionContent())) {
            h6.leftColumn.setVisibility(View.VISIBLE);
            h6.timeText.setText(messageEntry.getDetail().getPromotionContent());
        } else {
            h6.leftColumn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(messageEntry.getDetail().getCouponContent())) {
            h6.rightColumn.setVisibility(View.VISIBLE);
            h6.contentText.setText(messageEntry.getDetail().getCouponContent());
        } else {
            h6.rightColumn.setVisibility(View.GONE);
        }
        // Split on commas and filtered. For "a.jpg,,b.jpg" the filtered array is ["a.jpg",
        // "b.jpg"], so slots one and two get those paths and slot three gets the placeholder.
        // Three or more paths fill all three slots, and any extras are ignored. An input of ""
        // splits into one empty element, which the filter removes, so all slots show the
        // placeholder.
        String[] imageArr = messageEntry.getDetail().getOtherImgPaths().split(",");
        if (nonEmptyArray(imageArr).length >= 3) {
            h6.imageOne.setImageURI(Uri.parse(nonEmptyArray(imageArr)[0]));
            h6.imageTwo.setImageURI(Uri.parse(nonEmptyArray(imageArr)[1]));
            h6.imageThree.setImageURI(Uri.parse(nonEmptyArray(imageArr)[2]));
        } else if (nonEmptyArray(imageArr).length == 2) {
            h6.imageOne.setImageURI(Uri.parse(nonEmptyArray(imageArr)[0]));
            h6.imageTwo.setImageURI(Uri.parse(nonEmptyArray(imageArr)[1]));
            h6.imageThree.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
        } else if (nonEmptyArray(imageArr).length == 1) {
            h6.imageOne.setImageURI(Uri.parse(nonEmptyArray(imageArr)[0]));
            h6.imageTwo.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
            h6.imageThree.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
        } else if (nonEmptyArray(imageArr).length <= 0) {
            h6.imageOne.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
            h6.imageTwo.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
            h6.imageThree.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
        }
    }

    /**
     * 设置二级列表模版
     */
    private void bindComposite(ListHolder h7, int position) {
        // Fresh params are built on every bind. setMargins takes raw pixels, so these 20-pixel
        // margins are not converted from dp like the margins in the other templates.
        LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        MessageEntry messageEntry = messages.get(position);
        if (position == 0) {
            h7.dividerTop.setVisibility(View.VISIBLE);
        } else {
            h7.dividerTop.setVisibility(View.GONE);
        }
        h7.titleText.setText(messageEntry.displayTime);
        h7.subtitleText.setText(messageEntry.content);
        if (!TextUtils.isEmpty(messageEntry.getDetail().getImagePath())) {
            h7.avatarImage.setImageURI(Uri.parse(messageEntry.getDetail().getImagePath()));
        } else {
            h7.avatarImage.setImageURI(Uri.parse("res://drawable-hdpi/2130839976"));
        }
        // Expired: the header has no bottom margin, the footer is transparent and the bottom
        // divider is shown. Otherwise: a 20 px bottom margin, the msg_card_corners_shape
        // background, and the divider set INVISIBLE, so it keeps its space without drawing.
        if (messageEntry.hasExpiredEffect) {
            param.setMargins(20, 20, 20, 0);
            h7.headerLayout.setLayoutParams(param);
            h7.avatarImage.setAlpha(50);
            h7.avatarImage.setBackgroundResource(R.drawable.guoqibeijing);
            h7.footerLayout.setBackgroundColor(0);
            h7.subtitleText.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            h7.dividerBottom.setVisibility(View.VISIBLE);
        } else {
            param.setMargins(20, 20, 20, 20);
            h7.headerLayout.setLayoutParams(param);
            h7.avatarImage.setAlpha(255);
            h7.footerLayout.setBackgroundResource(R.drawable.msg_card_corners_shape);
            h7.subtitleText.setTextColor(-1);
            h7.avatarImage.setBackgroundColor(0);
            h7.dividerBottom.setVisibility(View.INVISIBLE);
        }
        // A non-null, non-empty sub-message list gets a fresh nested adapter on every bind,
        // including recycled binds of the same entry. Otherwise the nested block is hidden, and
        // the ListView keeps whatever adapter and listeners it already had.
        if ((messageEntry.getDetail().getSubMessages() != null) && (messageEntry.getDetail().getSubMessages().size() > 0)) {
            h7.emptyLayout.setVisibility(View.VISIBLE);
            nestedAdapter = new CompositeMessageAdapter(h7.listView, messageEntry.getDetail().getSubMessages(), activity,
                    messageEntry.hasExpiredEffect);
            h7.listView.setAdapter(nestedAdapter);
            // Must run after setAdapter, because fixListViewHeight reads the adapter back from the
            // ListView and returns early when none is set.
            fixListViewHeight(h7.listView);
            // The entry's expired flag is passed as the third argument, so expired entries get no
            // item-click handler on their sub-messages.
            setItemClickListener(h7.listView, messageEntry, messageEntry.expired);
            // The outer row position travels with the long-click listener, not the index of the
            // sub-item that was pressed.
            setItemLongClickListener(h7.listView, messageEntry, position);
        } else {
            h7.emptyLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the item-click listener when the flag is true; otherwise installs a new listener
     * built with this adapter and the whole entry. bindComposite passes messageEntry.expired as
     * the flag.
     */
    private void setItemClickListener(ListView lv, MessageEntry messageEntry, boolean isValid) {
        if (isValid) {
            lv.setOnItemClickListener(null);
        } else {
            lv.setOnItemClickListener(new MessageItemClickListener(this, messageEntry));
        }
    }

    /**
     * A new listener is built on every bind, carrying the entry and its outer row position. It is
     * installed whatever the entry's expiry state.
     */
    private void setItemLongClickListener(ListView lv, MessageEntry messageEntry, int position) {
        lv.setOnItemLongClickListener(new DeleteItemLongClickListener(this, messageEntry, position));
    }

    /**
     * Sets the ListView's height to the sum of its rows plus the dividers between them, so the
     * nested list lays out every row at once inside its parent row. Each row is built fresh with
     * getView(i, null, listView) and measured with measure(0, 0), an unspecified spec, so it
     * reports its natural height. Three rows of 100 px with a 2 px divider give 300 + 2 × 2 = 304.
     */
    public void fixListViewHeight(ListView listView) {
        if (listView == null) return;
        ListAdapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        // The ListView must already have layout params, which a view inflated from XML does.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight + (listView.getDividerHeight() * (adapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

    /**
     * 设置大图精选好店模版
     */
    private void bindLargeSelectGoodStore(LinearItemHolder h8, int position) {
        // The large store template reads the same detail fields as bindSelectGoodStore, but shows
        // one side image instead of three thumbnails.
        MessageEntry messageEntry = messages.get(position);
        h8.titleText.setText(messageEntry.getDetail().getShopName());
        h8.footerText.setText(messageEntry.displayTime);
        h8.iconImage.setImageURI(Uri.parse(messageEntry.getDetail().getRectangleLogo()));
        if (position == 0) {
            h8.divider.setVisibility(View.VISIBLE);
        } else {
            h8.divider.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(messageEntry.getDetail().getPromotionContent())) {
            h8.leftColumn.setVisibility(View.VISIBLE);
            h8.timeText.setText(messageEntry.getDetail().getPromotionContent());
        } else {
            h8.leftColumn.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(messageEntry.getDetail().getCouponContent())) {
            h8.rightColumn.setVisibility(View.VISIBLE);
            h8.contentText.setText(messageEntry.getDetail().getCouponContent());
        } else {
            h8.rightColumn.setVisibility(View.GONE);
        }
        // Here otherImgPaths is used whole as one URI rather than being split. Empty or null falls
        // back to a fixed local resource URI.
        if (!TextUtils.isEmpty(messageEntry.getDetail().getOtherImgPaths())) {
            h8.sideImage.setImageURI(Uri.parse(messageEntry.getDetail().getOtherImgPaths()));
        } else {
            h8.sideImage.setImageURI(Uri.parse("res://drawable-hdpi/2130839976"));
        }

    }

    /**
     * 设置物流快递模版
     */
    private void bindLogistics(FourImageHolder h9, int position) {
        // Fills the texts, optionally highlights digit runs in the content, then spreads up to
        // four images over the slots.
        MessageEntry messageEntry = messages.get(position);
        h9.titleText.setText(messageEntry.displayTime);
        h9.timeText.setText(messageEntry.title);
        h9.contentText.setText(messageEntry.content);
        if (position == 0) {
            h9.divider.setVisibility(View.VISIBLE);
        } else {
            h9.divider.setVisibility(View.GONE);
        }
        // The same "1" highlight rule as bindPureText, applied to the content view of this
        // template.
        if(!TextUtils.isEmpty(messageEntry.getDetail().getHighlightFlag()) && messageEntry.getDetail().getHighlightFlag().equals("1")){ //带高亮的
            highlightDigits(messageEntry.content, 0, h9.contentText);
        }
        // The main image path and the other paths are joined with ";" and split back apart. For
        // "a.png" and "b.png;c.png" this gives three paths, so slots one to three are filled and
        // slot four is made invisible. An empty main path leaves an empty first element, which the
        // filter removes.
        String allImage = messageEntry.getDetail().getImagePath() + ";" + messageEntry.getDetail().getOtherImgPaths();
        String[] imageArr = allImage.split(";");
        // Unused slots become INVISIBLE rather than GONE, so the filled images keep their
        // positions in the row. More than four paths show only the first four. With no paths at
        // all, slot one shows the placeholder.
        if (nonEmptyArray(imageArr).length >= 4) {
            h9.imageOne.setImageURI(Uri.parse(nonEmptyArray(imageArr)[0]));
            h9.imageTwo.setImageURI(Uri.parse(nonEmptyArray(imageArr)[1]));
            h9.imageThree.setImageURI(Uri.parse(nonEmptyArray(imageArr)[2]));
            h9.imageFour.setImageURI(Uri.parse(nonEmptyArray(imageArr)[3]));
            h9.imageOne.setVisibility(View.VISIBLE);
            h9.imageTwo.setVisibility(View.VISIBLE);
            h9.imageThree.setVisibility(View.VISIBLE);
            h9.imageFour.setVisibility(View.VISIBLE);
        } else if (nonEmptyArray(imageArr).length == 3) {
            h9.imageOne.setImageURI(Uri.parse(nonEmptyArray(imageArr)[0]));
            h9.imageTwo.setImageURI(Uri.parse(nonEmptyArray(imageArr)[1]));
            h9.imageThree.setImageURI(Uri.parse(nonEmptyArray(imageArr)[2]));
            h9.imageOne.setVisibility(View.VISIBLE);
            h9.imageTwo.setVisibility(View.VISIBLE);
            h9.imageThree.setVisibility(View.VISIBLE);
            h9.imageFour.setVisibility(View.INVISIBLE);
        } else if (nonEmptyArray(imageArr).length == 2) {
            h9.imageOne.setImageURI(Uri.parse(nonEmptyArray(imageArr)[0]));
            h9.imageTwo.setImageURI(Uri.parse(nonEmptyArray(imageArr)[1]));
            h9.imageOne.setVisibility(View.VISIBLE);
            h9.imageTwo.setVisibility(View.VISIBLE);
            h9.imageThree.setVisibility(View.INVISIBLE);
            h9.imageFour.setVisibility(View.INVISIBLE);
        } else if (nonEmptyArray(imageArr).length == 1) {
            h9.imageOne.setImageURI(Uri.parse(nonEmptyArray(imageArr)[0]));
            h9.imageOne.setVisibility(View.VISIBLE);
            h9.imageTwo.setVisibility(View.INVISIBLE);
            h9.imageThree.setVisibility(View.INVISIBLE);
            h9.imageFour.setVisibility(View.INVISIBLE);
        } else if (nonEmptyArray(imageArr).length == 0) {
            h9.imageOne.setImageURI(Uri.parse("res://drawable-hdpi/2130839979"));
            h9.imageOne.setVisibility(View.VISIBLE);
            h9.imageTwo.setVisibility(View.INVISIBLE);
            h9.imageThree.setVisibility(View.INVISIBLE);
            h9.imageFour.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 过滤图片URL为空的数据
     */
    private String[] nonEmptyArray(String[] arrString) {
        // Keeps the original order and drops null or empty elements. It always returns a new
        // array, which may have length 0, so callers can compare its length directly.
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < arrString.length; i++) {
            if (!TextUtils.isEmpty(arrString[i])) {
                list.add(arrString[i]);
            }
        }
        return (String[]) list.toArray(new String[list.size()]);
    }

    /*
     * 删除某一个子对象
     */
    final void deleteSubMessage(MessageEntry messageEntry, int position) {
        // Sends the entry's message id and its detail's shop id. The result listener is built with
        // this adapter and the row position. Package-private and final, so classes in this package
        // can call it but subclasses cannot replace it.
        String mid = messageEntry.msgId;
        String shopId = messageEntry.getDetail().getShopId();
        MessageCenterRequests.deleteSubMessage(mid, shopId, new DeleteMessageListener(this, position));
    }

    /**
     * Issues a deleteMessageWithType request for the message id and the user pin passed to the
     * constructor. It uses the same listener type as deleteSubMessage, built with this adapter and
     * the position.
     */
    final void markMessageRead(MessageEntry messageEntry, int position) {
        String mid = messageEntry.msgId;
        MessageCenterRequests.deleteMessageWithType(mid, this.userPin, new DeleteMessageListener(this, position));
    }


    /*
     *精选店铺大图模版：显示关注按钮
	 */
    public void bindFollowButton(LinearItemHolder h8, int position) {
        // Each bind builds a fresh FollowCallback with the holder, the position and the flag that
        // matched, and attaches it only to the view being shown.
        boolean tag = false;
        MessageEntry item = messages.get(position);
        // followed must parse as an integer. Empty or non-numeric values hide both follow
        // views. A value of 1 shows rightText, and 0 or any other integer shows leftText.
        if ((TextUtils.isEmpty(item.getDetail().followed)) || (!isInteger(item.getDetail().followed))) {
            h8.leftText.setVisibility(View.GONE);
            h8.rightText.setVisibility(View.GONE);
        } else {
            switch (Integer.parseInt(item.getDetail().followed)) {
                case 0: {
                    tag = false;
                    break;
                }
                case 1: {
                    tag = true;
                    break;
                }
                default:
                    break;
            }
            // Only the visible follow view gets a new listener. The hidden one keeps whatever
            // listener it last had, which cannot be tapped while it is GONE.
            if (tag) {
                h8.leftText.setVisibility(View.GONE);
                h8.rightText.setVisibility(View.VISIBLE);
                h8.rightText.setOnClickListener(new FollowCallback(this, position, h8, tag));
            } else {
                h8.leftText.setVisibility(View.VISIBLE);
                h8.rightText.setVisibility(View.GONE);
                h8.leftText.setOnClickListener(new FollowCallback(this, position, h8, tag));
            }
        }
    }


    /*
     *精选店铺模版：显示关注按钮
	 */
    public void bindFollowStoreButton(GridHolder h6, int position) {
        // Same rules as bindFollowButton, for the small store template. Empty or non-integer
        // followed hides both views, 1 shows centerText, and 0 or any other integer shows
        // leftText. In this holder rightText shows the time, so centerText is the followed view
        // here.
        boolean tag = false;
        MessageEntry item = messages.get(position);
        if ((TextUtils.isEmpty(item.getDetail().followed)) || (!isInteger(item.getDetail().followed))) {
            h6.leftText.setVisibility(View.GONE);
            h6.centerText.setVisibility(View.GONE);
        } else {
            switch (Integer.parseInt(item.getDetail().followed)) {
                case 0: {
                    tag = false;
                    break;
                }
                case 1: {
                    tag = true;
                    break;
                }
                default:
                    break;
            }
            if (tag) {
                h6.leftText.setVisibility(View.GONE);
                h6.centerText.setVisibility(View.VISIBLE);
                h6.centerText.setOnClickListener(new FollowCallback(this, position, h6, tag));
            } else {
                h6.leftText.setVisibility(View.VISIBLE);
                h6.centerText.setVisibility(View.GONE);
                h6.leftText.setOnClickListener(new FollowCallback(this, position, h6, tag));
            }
        }
    }

    /**
     * True when Integer.valueOf accepts the string. "12" and "-3" pass; null, "1.0", " 1" and
     * "3000000000", which is beyond int range, all fail.
     */
    private boolean isInteger(String s) {
        try {
            Integer.valueOf(s).intValue();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 更新item状态.
     */
    public ArrayList<MessageEntry> updateItemStatus(int position, String status) {
        // Walks the list to the given index and overwrites that entry's followed flag. An index
        // past the end changes nothing. The same list instance is returned.
        messages = setItemStatusAt(position, status, messages);
        // Refreshing after the write makes the ListView rebind its visible rows, so the follow
        // buttons show the new flag.
        this.notifyDataSetChanged();
        return messages;
    }

    /**
     * Walks the list with an enhanced for loop, so the list must be non-null, and a negative
     * position never matches. The entry's detail object is changed in place, so anything else
     * holding the same entry sees the new flag.
     */
    private static ArrayList<MessageEntry> setItemStatusAt(int position, String status, ArrayList<MessageEntry> items) {
        int count = 0;
        for (MessageEntry item : items) {
            if (count == position) {
                item.getDetail().followed = status;
                break;
            }
            count++;
        }
        return items;
    }

    /***
     * 关注店铺
     */
    public void followShop(View view, Integer position, boolean tag) {
        // One FavHelper is kept for the adapter's lifetime and created only when the first follow
        // is requested.
        if (followHelper == null) {
            followHelper = new FavHelper(activity);
        }
        Log.e("TAG", "follow index = " + position);
        // position is an Integer that is unboxed for get, so it must be non-null and in range. A
        // null entry, or an empty or null shop id, ends the call with no follow request.
        MessageEntry messageEntry = messages.get(position);
        if (messageEntry == null) {
            return;
        }

        String shopId = messageEntry.getDetail().getShopId();

        if (TextUtils.isEmpty(shopId)) {
            return;
        }
        // The callback is built with this adapter, the flag from the follow-button bind, the
        // position and the entry.
        followHelper.follow(view, tag, shopId, new ShopFollowCallback(this, tag, position, messageEntry));
    }

    final void showVersionTooLowDialog() {
        // Builds a cancelable two-button dialog whose message asks the user to upgrade because the
        // current version is too low. The left button uses the cancel string resource and the
        // right one a literal confirm label.
        JDDialog jdDailog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "当前版本过低，请您升级后再试!", activity.getString(R.string.cancel), "确定");
        jdDailog.setCancelable(true);
        jdDailog.show();
        // Button listeners are attached after show(). The right button gets
        // DownloadDialogClickListener and the left DismissDialogClickListener, each built with
        // this adapter and the dialog.
        jdDailog.setOnRightButtonClickListener(new DownloadDialogClickListener(this, jdDailog));
        jdDailog.setOnLeftButtonClickListener(new DismissDialogClickListener(this, jdDailog));
    }
}
