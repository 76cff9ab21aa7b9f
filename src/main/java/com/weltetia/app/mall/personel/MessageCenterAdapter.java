/*
 * Shows the message-center list in a ListView by turning each message's template ID into one of up
 * to eight row layouts. getView inflates and caches a holder the first time a layout is needed,
 * and on every call it refills the row through the matching bindTemplate method. The two shop
 * templates also get a follow button through bindFollowState6 or bindFollowState8. Each row's
 * delete container gets the shared click and long-click listeners, and the static helpers send
 * delete requests whose listeners receive this adapter and a row position. followShop and
 * updateFollowed change a message's follow flag and redraw. Every bind method reads messageList by
 * row position, so the list and the positions the ListView passes must stay in step.
 */
package com.weltetia.app.mall.personel;

import android.annotation.SuppressLint;
import android.graphics.Color;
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
import com.weltetia.common.entity.MessageCenterSecondType;
import com.weltetia.common.entity.MessageCenterViewHolder;
import com.weltetia.common.entity.TemplateInfo;
import com.weltetia.common.sample.jshop.util.DynamicListAdapter;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.network.HttpGroupUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.HostConfig;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

/**
 * 说明：消息中心列表数据适配器
 * 按消息模板类型绑定各类消息
 */
public final class MessageCenterAdapter extends BaseAdapter {
    /**
     * Built once in the constructor from the activity and used by getView for every row layout.
     */
    private LayoutInflater inflater;
    // 聚合消息二级list适配器
    private MessageCompositeAdapter subAdapter;
    /**
     * Created lazily on the first followShop call and then reused for every later follow or
     * unfollow request.
     */
    private DynamicListAdapter shopFollowHelper = null;
    boolean isFromNF = false;

    String msgType = "1";
    ArrayList<MessageCenterSecondType> messageList;
    String containerType;
    MyActivity activity;
    public Handler handler;
    /**
     * A single listener instance is shared by the delete container of every row of every template
     * type. Field initializers run before the constructor body, so it exists before the first
     * getView call.
     */
    private View.OnLongClickListener longClickListener = new DeleteLongClickListener(this);// 长按点击监听器

    // 删除一条消息
    static void deleteMessage(MessageCenterAdapter adapter, MessageCenterSecondType bean, int position) {
        // Sends the delete request asynchronously and returns at once; no result comes back to the
        // caller. DeleteMessageListener receives this adapter and the row position as they were
        // when the request was built. If rows move before the reply arrives, that position can
        // point at a different message.
        String msgId = bean.getMsgId();
        String containerType = adapter.containerType;
        DeleteMessageListener listener = new DeleteMessageListener(adapter, position);
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("deleteMsg");
        // The host is looked up by key on every call, so a change to HostConfig takes effect on
        // the next delete.
        httpSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        httpSetting.setNotifyUser(false);
        // The message is identified by its own ID together with the adapter's containerType from
        // the constructor.
        httpSetting.putJsonParam("msgId", msgId);
        httpSetting.putJsonParam("containerType", containerType);
        httpSetting.setEffect(1);
        httpSetting.setListener(listener);
        // Only queues the request on the shared asynchronous pool; the reply is handled later by
        // the listener.
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    // 删除聚合消息中的一条子消息
    static void deleteSubMessage(MessageCenterAdapter adapter, MessageCenterSecondType bean, int position) {
        // The message ID is sent as msgId and the shop ID from the message extra is sent as subId.
        String msgId = bean.getMsgId();
        // getMessageExtra() is dereferenced directly here, so the bean must carry a non-null
        // extra.
        String shopId = bean.getMessageExtra().getShopId();
        DeleteSubMessageListener listener = new DeleteSubMessageListener(adapter, position);
        HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
        httpSetting.setFunctionId("deleteSubMsg");
        httpSetting.setHost(HostConfig.getInstance().getHost("new_msg_center_host"));
        httpSetting.setNotifyUser(false);
        httpSetting.putJsonParam("msgId", msgId);
        httpSetting.putJsonParam("subId", shopId);
        httpSetting.setEffect(1);
        httpSetting.setListener(listener);
        HttpGroupUtils.getHttpGroupaAsynPool().add(httpSetting);
    }

    // 提示版本过低需升级
    static void showUpgradeDialog(MessageCenterAdapter adapter) {
        // The left button takes its label from the cancel string resource. The message text and
        // the right-button label are fixed string literals.
        JDDialog dialog = JDDialogFactory.getInstance()
                .createJdDialogWithStyle2(adapter.activity,
                "\u5f53\u524d\u7248\u672c\u8fc7\u4f4e\uff0c\u8bf7\u60a8\u5347\u7ea7\u540e\u518d\u8bd5!",
                adapter.activity.getString(R.string.cancel), "\u786e\u5b9a");
        dialog.setCancelable(true);
        dialog.show();
        // The right and left buttons each get their own listener, built with this adapter and this
        // dialog. The listeners are attached after show().
        dialog.setOnRightButtonClickListener(new UpgradeConfirmClickListener(adapter, dialog));
        dialog.setOnLeftButtonClickListener(new UpgradeCancelClickListener(adapter, dialog));
    }

    public MessageCenterAdapter(final ArrayList<MessageCenterSecondType> messageList, Handler handler, String containerType,
                                final MyActivity activity) {
        // The list is kept by reference, not copied. Any caller that adds or removes items must
        // call notifyDataSetChanged, or getCount and getView will disagree with what the ListView
        // already drew.
        this.messageList = messageList;
        this.containerType = containerType;
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.handler = handler;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the ListView draws no rows instead of failing.
        return messageList == null ? 0 : messageList.size();
    }

    @Override
    public final Object getItem(int position) {
        // A null list yields a boxed 0; otherwise the returned item is the message at that
        // position.
        return messageList == null ? 0 : messageList.get(position);
    }

    @Override
    public final long getItemId(int position) {
        // The ID is just the position. Removing an earlier row therefore shifts the IDs of every
        // later row.
        return messageList == null ? 0 : position;
    }

    /**
     * 根据消息的模板ID确定消息模板类型
     *
     * @return 消息模板的类型
     */
    @Override
    public final int getItemViewType(final int position) {
        // The number returned picks the switch branch in getView; only 0 through 7 have branches
        // there. ListView also requires it to be below getViewTypeCount so it can choose a recycle
        // pool.
        return TemplateInfo.TemplateEnum.getTypeById(messageList.get(position).getTemplateId());
    }

    @Override
    public final int getViewTypeCount() {
        // One recycle pool is kept per enum constant, so a recycled view is only handed back for a
        // row of the same type.
        return TemplateInfo.TemplateEnum.values().length;
    }

    @Override
    public final View getView(final int position, View convertView, final ViewGroup parent) {
        // The type is computed once and drives both the inflate switch and the rebind switch
        // below.
        final int TempType = getItemViewType(position);         // 消息模板类型
        final MessageCenterSecondType bean = messageList.get(position);
        // With no recycled view, the code inflates the layout, looks up each child once into a
        // holder and stores the holder as the tag. A recycled view already carries its holder and
        // only needs rebinding.
        if (convertView == null) {
            switch (TempType) {
                case 0: {
                    final MessageCenterViewHolder.ViewHolder1 holder = new MessageCenterViewHolder.ViewHolder1();
                    // Inflating with a null root drops the layout_* attributes of the XML root, so
                    // the ListView gives the row its own default layout params.
                    convertView = inflater.inflate(R.layout.message_center_item_template_pure_text, null);
                    holder.temp1Lin = (LinearLayout) convertView.findViewById(R.id.lin_template1);
                    holder.temp1del = (LinearLayout) convertView.findViewById(R.id.lin_template1_del);
                    holder.temp1Create = (TextView) convertView.findViewById(R.id.txt_template1_create);
                    holder.temp1Title = (TextView) convertView.findViewById(R.id.txt_template1_title);
                    holder.temp1Content = (TextView) convertView.findViewById(R.id.txt_template1_content);
                    holder.temp1OverTime = (FrameLayout) convertView.findViewById(R.id.frm_template1_over_time);
                    holder.temp1NextImg = (ImageView) convertView.findViewById(R.id.img_template1_next);
                    holder.temp1SplitLine = convertView.findViewById(R.id.view_template1_split_line);
                    // The holder must be stored before the view is returned, because the else
                    // branch reads it back with getTag when this view is recycled.
                    convertView.setTag(holder);
                    bindTemplate1(holder, position);
                    // The row position is written into the delete container's tag on every bind,
                    // since a recycled view may now show a different row.
                    holder.temp1del.setTag(position);
                    // The click listener is cleared before the expiry check. Without this, a view
                    // recycled from a live row would keep its click listener after being rebound
                    // to an expired row. Example: row 3 is live and gets clickListener, then its
                    // view is reused for expired row 9, which ends up with none.
                    holder.temp1del.setOnClickListener(null);
                    if (!bean.isExpired()) {
                        holder.temp1del.setOnClickListener(clickListener);
                    }
                    // The long-click listener is attached whether or not the message is expired,
                    // so expired rows still respond to long presses.
                    holder.temp1del.setOnLongClickListener(longClickListener);
                }
                break;
                case 1: {
                    final MessageCenterViewHolder.ViewHolder2 holder = new MessageCenterViewHolder.ViewHolder2();
                    convertView = inflater.inflate(R.layout.message_center_item_template_large_graphic, null);
                    holder.temp2Lin = (LinearLayout) convertView.findViewById(R.id.lin_template2);
                    holder.temp2del = (LinearLayout) convertView.findViewById(R.id.lin_template2_del);
                    holder.temp2Create = (TextView) convertView.findViewById(R.id.txt_template2_create);
                    holder.temp2Title = (TextView) convertView.findViewById(R.id.txt_template2_title);
                    holder.temp2Content = (TextView) convertView.findViewById(R.id.txt_template2_content);
                    holder.temp2Img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template2_mmpmsg);
                    holder.temp2NextImg = (ImageView) convertView.findViewById(R.id.img_template2_next);
                    holder.temp2NextTxt = (TextView) convertView.findViewById(R.id.txt_template2_next);
                    holder.temp2SplitLine = convertView.findViewById(R.id.view_template2_split_line);
                    convertView.setTag(holder);
                    bindTemplate2(holder, position);
                    holder.temp2del.setTag(position);
                    holder.temp2del.setOnClickListener(null);
                    if (!bean.isExpired()) {
                        holder.temp2del.setOnClickListener(clickListener);
                    }
                    holder.temp2del.setOnLongClickListener(longClickListener);
                }
                break;
                case 2: {
                    final MessageCenterViewHolder.ViewHolder3 holder = new MessageCenterViewHolder.ViewHolder3();
                    convertView = inflater.inflate(R.layout.message_center_item_template_coupon, null);
                    holder.temp3Lin = (LinearLayout) convertView.findViewById(R.id.lin_template3);
                    holder.temp3del = (LinearLayout) convertView.findViewById(R.id.lin_template3_del);
                    holder.temp3Create = (TextView) convertView.findViewById(R.id.txt_template3_create);
                    holder.temp3Title = (TextView) convertView.findViewById(R.id.txt_template3_title);
                    holder.temp3Content = (TextView) convertView.findViewById(R.id.txt_template3_msg_content);
                    holder.temp3CouponImg = (ImageView) convertView.findViewById(R.id.img_template3_coupon_image);
                    holder.temp3MsgMoney = (TextView) convertView.findViewById(R.id.txt_template3_money);
                    holder.temp3MsgSign = (TextView) convertView.findViewById(R.id.txt_template3_sign);
                    holder.temp3SplitLine = convertView.findViewById(R.id.view_template3_split_line);
                    convertView.setTag(holder);
                    bindTemplate3(holder, position);
                    holder.temp3del.setTag(position);
                    // Template 2 rows get the click listener whatever their expiry state.
                    holder.temp3del.setOnClickListener(clickListener);
                    holder.temp3del.setOnLongClickListener(longClickListener);
                }
                break;
                case 3: {
                    final MessageCenterViewHolder.ViewHolder4 holder = new MessageCenterViewHolder.ViewHolder4();
                    convertView = inflater.inflate(R.layout.message_center_item_template_advisory_reply, null);
                    holder.temp4Lin = (LinearLayout) convertView.findViewById(R.id.lin_template4);
                    holder.temp4del = (LinearLayout) convertView.findViewById(R.id.lin_template4_del);
                    holder.temp4Create = (TextView) convertView.findViewById(R.id.txt_template4_create);
                    holder.temp4Title = (TextView) convertView.findViewById(R.id.txt_template4_title);
                    holder.temp4Content = (TextView) convertView.findViewById(R.id.txt_template4_content);
                    holder.temp4ProductImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template4_product_image);
                    holder.temp4AskName = (TextView) convertView.findViewById(R.id.txt_template4_ask_name);
                    holder.temp4AskContent = (TextView) convertView.findViewById(R.id.txt_template4_ask_content);
                    holder.temp4ReplyName = (TextView) convertView.findViewById(R.id.txt_template4_reply_name);
                    holder.temp4ReplyContent = (TextView) convertView.findViewById(R.id.txt_template4_reply_content);
                    holder.temp4SplitLine = convertView.findViewById(R.id.view_template4_split_line);
                    convertView.setTag(holder);
                    bindTemplate4(holder, position);
                    holder.temp4del.setTag(position);
                    holder.temp4del.setOnClickListener(clickListener);
                    holder.temp4del.setOnLongClickListener(longClickListener);
                }
                break;
                case 4: {
                    final MessageCenterViewHolder.ViewHolder5 holder = new MessageCenterViewHolder.ViewHolder5();
                    convertView = inflater.inflate(R.layout.message_center_item_template_small_text, null);
                    holder.temp5Lin = (LinearLayout) convertView.findViewById(R.id.lin_template5);
                    holder.temp5del = (LinearLayout) convertView.findViewById(R.id.lin_template5_del);
                    holder.temp5Create = (TextView) convertView.findViewById(R.id.txt_template5_create);
                    holder.temp5Title = (TextView) convertView.findViewById(R.id.txt_template5_title);
                    holder.temp5Content = (TextView) convertView.findViewById(R.id.txt_template5_content);
                    holder.temp5ProductImg = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template5_product);
                    holder.temp5SplitLine = convertView.findViewById(R.id.view_template5_split_line);
                    convertView.setTag(holder);
                    bindTemplate5(holder, position);
                    holder.temp5del.setTag(position);
                    holder.temp5del.setOnClickListener(clickListener);
                    holder.temp5del.setOnLongClickListener(longClickListener);
                }
                break;
                case 5: {
                    final MessageCenterViewHolder.ViewHolder6 holder = new MessageCenterViewHolder.ViewHolder6();
                    convertView = inflater.inflate(R.layout.message_center_item_template_select_good_store, null);
                    holder.templet6Lin = (LinearLayout) convertView.findViewById(R.id.lin_template6);
                    holder.templet6del = (LinearLayout) convertView.findViewById(R.id.lin_template6_del);
                    holder.templet6Logo = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template6_logo);
                    holder.templet6ShopName = (TextView) convertView.findViewById(R.id.tex_template6_name);
                    holder.templet6LinSalesPromotion = (LinearLayout) convertView.findViewById(R.id.lin_template6_sales_promotion);
                    holder.templet6SalesPromotion = (TextView) convertView.findViewById(R.id.tex_template6_sales_promotion);
                    holder.templet6LinTicket = (LinearLayout) convertView.findViewById(R.id.lin_template6_coupon);
                    holder.templet6Ticket = (TextView) convertView.findViewById(R.id.tex_template6_ticket);
                    holder.templet6ImgOne = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template6_one);
                    holder.templet6ImgTwo = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template6_two);
                    holder.templet6ImgThree = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template6_three);
                    holder.temp6SplitLine = convertView.findViewById(R.id.view_template6_split_line);
                    holder.temp6Follow = (TextView) convertView.findViewById(R.id.tex_template6_follow);
                    holder.temp6HasFollow = (TextView) convertView.findViewById(R.id.tex_template6_has_follow);
                    convertView.setTag(holder);
                    bindTemplate6(holder, position);
                    // Follow state is bound after the main content, and both calls read the same
                    // message at this position.
                    bindFollowState6(holder, position);
                    holder.templet6del.setTag(position);
                    holder.templet6del.setOnClickListener(clickListener);
                    holder.templet6del.setOnLongClickListener(longClickListener);
                }
                break;
                case 6: {
                    final MessageCenterViewHolder.ViewHolder7 holder = new MessageCenterViewHolder.ViewHolder7();
                    convertView = inflater.inflate(R.layout.message_center_item_template_composite, null);
                    holder.template7Lin = (LinearLayout) convertView.findViewById(R.id.lin_template7);
                    holder.template7del = (LinearLayout) convertView.findViewById(R.id.lin_template7_del);
                    holder.template7Img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template7_mmpmsg);
                    holder.template7Content = (TextView) convertView.findViewById(R.id.tv_template7_content);
                    holder.template7lv = (ListView) convertView.findViewById(R.id.template7_lv);
                    holder.template7RlLv = (RelativeLayout) convertView.findViewById(R.id.rel_lv_item);
                    holder.temp7SplitLine = convertView.findViewById(R.id.view_template7_split_line);
                    holder.template7Bg = (LinearLayout) convertView.findViewById(R.id.fl_template7);
                    holder.template7mainEntry = (RelativeLayout) convertView.findViewById(R.id.rel_template7_mmpmsg);
                    holder.temp7Create = (TextView) convertView.findViewById(R.id.txt_template7_create);
                    holder.temp7Line = convertView.findViewById(R.id.view_template7_split2_line);
                    convertView.setTag(holder);
                    // For template 6 the click listener is set before bindTemplate7 and the tag
                    // after it. bindTemplate7 does not touch template7del, so this order has no
                    // effect on the result.
                    holder.template7del.setOnClickListener(null);
                    if (!bean.isExpired()) {
                        holder.template7del.setOnClickListener(clickListener);
                    }
                    bindTemplate7(holder, position);
                    holder.template7del.setTag(position);
                    holder.template7del.setOnLongClickListener(longClickListener);
                }
                break;
                case 7: {
                    final MessageCenterViewHolder.ViewHolder8 holder = new MessageCenterViewHolder.ViewHolder8();
                    convertView = inflater.inflate(R.layout.message_center_item_template_large_graphic_select_good_store, null);
                    holder.templet8Lin = (LinearLayout) convertView.findViewById(R.id.lin_template8);
                    holder.templet8del = (LinearLayout) convertView.findViewById(R.id.lin_template8_del);
                    holder.templet8Logo = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template8_logo);
                    holder.templet8ShopName = (TextView) convertView.findViewById(R.id.tex_template8_name);
                    holder.templet8LinSalesPromotion = (LinearLayout) convertView.findViewById(R.id.lin_template8_sales_promotion);
                    holder.templet8SalesPromotion = (TextView) convertView.findViewById(R.id.tex_template8_sales_promotion);
                    holder.templet8LinTicket = (LinearLayout) convertView.findViewById(R.id.lin_template8_coupon);
                    holder.templet8Ticket = (TextView) convertView.findViewById(R.id.tex_template8_ticket);
                    holder.templet8Img = (SimpleDraweeView) convertView.findViewById(R.id.sdv_template8_mmpmsg);
                    holder.temp8SplitLine = convertView.findViewById(R.id.view_template8_split_line);
                    holder.temp8Follow = (TextView) convertView.findViewById(R.id.tex_template8_follow);
                    holder.temp8HasFollow = (TextView) convertView.findViewById(R.id.tex_template8_has_follow);
                    convertView.setTag(holder);
                    bindTemplate8(holder, position);
                    bindFollowState8(holder, position);
                    holder.templet8del.setTag(position);
                    holder.templet8del.setOnClickListener(clickListener);
                    holder.templet8del.setOnLongClickListener(longClickListener);
                }
                break;
            }
        } else {
            switch (TempType) {
                case 0: {
                    // The cast matches the holder type because ListView recycles a view only into
                    // a row of the same view type.
                    final MessageCenterViewHolder.ViewHolder1 holder = (MessageCenterViewHolder.ViewHolder1) convertView.getTag();
                    bindTemplate1(holder, position);
                    holder.temp1del.setTag(position);
                    holder.temp1del.setOnClickListener(null);
                    if (!bean.isExpired()) {
                        holder.temp1del.setOnClickListener(clickListener);
                    }
                    holder.temp1del.setOnLongClickListener(longClickListener);
                }
                break;
                case 1: {
                    final MessageCenterViewHolder.ViewHolder2 holder = (MessageCenterViewHolder.ViewHolder2) convertView.getTag();

                    // A recycled view repeats the full bind, including listener reset and tag
                    // update, so no state from the row it showed before remains.
                    bindTemplate2(holder, position);
                    holder.temp2del.setTag(position);
                    holder.temp2del.setOnClickListener(null);
                    if (!bean.isExpired()) {
                        holder.temp2del.setOnClickListener(clickListener);
                    }
                    holder.temp2del.setOnLongClickListener(longClickListener);
                }
                break;
                case 2: {
                    final MessageCenterViewHolder.ViewHolder3 holder = (MessageCenterViewHolder.ViewHolder3) convertView.getTag();
                    bindTemplate3(holder, position);
                    holder.temp3del.setTag(position);
                    holder.temp3del.setOnClickListener(clickListener);
                    holder.temp3del.setOnLongClickListener(longClickListener);
                }
                break;
                case 3: {
                    final MessageCenterViewHolder.ViewHolder4 holder = (MessageCenterViewHolder.ViewHolder4) convertView.getTag();
                    bindTemplate4(holder, position);
                    holder.temp4del.setTag(position);
                    holder.temp4del.setOnClickListener(clickListener);
                    holder.temp4del.setOnLongClickListener(longClickListener);
                }
                break;
                case 4: {
                    final MessageCenterViewHolder.ViewHolder5 holder = (MessageCenterViewHolder.ViewHolder5) convertView.getTag();
                    bindTemplate5(holder, position);
                    holder.temp5del.setTag(position);
                    holder.temp5del.setOnClickListener(clickListener);
                    holder.temp5del.setOnLongClickListener(longClickListener);
                }
                break;
                case 5: {
                    final MessageCenterViewHolder.ViewHolder6 holder = (MessageCenterViewHolder.ViewHolder6) convertView.getTag();
                    bindTemplate6(holder, position);
                    bindFollowState6(holder, position);
                    holder.templet6del.setTag(position);
                    holder.templet6del.setOnClickListener(clickListener);
                    holder.templet6del.setOnLongClickListener(longClickListener);
                }
                break;
                case 6: {
                    final MessageCenterViewHolder.ViewHolder7 holder = (MessageCenterViewHolder.ViewHolder7) convertView.getTag();
                    holder.template7del.setOnClickListener(null);
                    if (!bean.isExpired()) {
                        holder.template7del.setOnClickListener(clickListener);
                    }
                    bindTemplate7(holder, position);
                    holder.template7del.setTag(position);
                    holder.template7del.setOnLongClickListener(longClickListener);
                }
                break;
                case 7: {
                    final MessageCenterViewHolder.ViewHolder8 holder = (MessageCenterViewHolder.ViewHolder8) convertView.getTag();
                    bindTemplate8(holder, position);
                    bindFollowState8(holder, position);
                    holder.templet8del.setTag(position);
                    holder.templet8del.setOnClickListener(clickListener);
                    holder.templet8del.setOnLongClickListener(longClickListener);
                }
                break;
            }
        }

        // The same view object is returned either freshly inflated or recycled, and in both cases
        // it is fully bound for this position.
        return convertView;
    }

    // 绑定模板1数据
    @SuppressLint("ResourceAsColor")
    private void bindTemplate1(final MessageCenterViewHolder.ViewHolder1 vh, final int position) {
        // Every bind method indexes messageList directly, so the position must be in range for the
        // current list.
        final MessageCenterSecondType bean = messageList.get(position);
        vh.temp1Create.setText(bean.getFormatTime());
        vh.temp1Title.setText(bean.getTitle());
        // Plain content is set before any highlighting. This removes spans left over from a
        // previous row, and highlightDigits then replaces the text only when this message asks for
        // it.
        vh.temp1Content.setText(bean.getContent());

        // Only the first row shows the split line, and its badge is pushed lower: top margin 46 dp
        // instead of 26 dp, a 20 dp difference. Both cases use a 10 dp right margin and right
        // alignment. New params are built each time so the two cases never share one object.
        if (position == 0) {
            vh.temp1SplitLine.setVisibility(View.VISIBLE);
            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.topMargin = DPIUtil.dip2px(46);
            layoutParams.rightMargin = DPIUtil.dip2px(10);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vh.temp1OverTime.setLayoutParams(layoutParams);
        } else {
            vh.temp1SplitLine.setVisibility(View.GONE);

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.rightMargin = DPIUtil.dip2px(10);
            layoutParams.topMargin = DPIUtil.dip2px(26);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            vh.temp1OverTime.setLayoutParams(layoutParams);
        }
        // Highlighting runs only when the extra's isHighLight is exactly "1"; any other value,
        // empty or null, leaves the plain text from above.
        if(!TextUtils.isEmpty(bean.getMessageExtra().getIsHighLight()) && bean.getMessageExtra().getIsHighLight().equals("1")){
            highlightDigits(bean.getContent(), 0, vh.temp1Content);
        }
        // Grey styling is controlled by isHasExpiredEffect, while getView uses the separate
        // isExpired flag to decide whether a click listener is attached. Both branches set every
        // color and the arrow image, so a recycled view never keeps the other state's look.
        if (bean.isHasExpiredEffect()) { // 过期了
            vh.temp1OverTime.setVisibility(View.VISIBLE);
            vh.temp1Title.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            vh.temp1Content.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            vh.temp1Create.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            vh.temp1NextImg.setImageResource(R.drawable.my_message_next_black);
        } else {
            vh.temp1OverTime.setVisibility(View.GONE);
            vh.temp1Title.setTextColor(activity.getResources().getColor(R.color.c_252525));
            vh.temp1Content.setTextColor(activity.getResources().getColor(R.color.c_686868));
            vh.temp1Create.setTextColor(activity.getResources().getColor(R.color.c_848689));
            vh.temp1NextImg.setImageResource(R.drawable.my_message_next);
        }
    }
    private static void highlightDigits(final String line, final int offset, final TextView tv) {
        if(line != null){
            // The builder starts from the same text and gathers one color span per run of digits.
            // The text view ends up showing the builder with all spans.
            SpannableStringBuilder builder = new SpannableStringBuilder(line);
            final char[] chars = line.toCharArray();
            int end;
            // Each pass jumps to one past the end of the last scan. Example: for "order 12-3 ok",
            // i reaches 6 at '1', the run covers "12-3" and ends at index 10, so the next i is 11.
            // Index 10 is never scanned, but it is always a character that stopped the run and so
            // could not start one.
            for (int i = 0; i < chars.length; i = end + 1) {
                if (Character.isDigit(chars[i])) {
                    // 数字开头
                    int j = i;
                    int count = 0;
                    end = i;
                    // A run can only start at a digit. After that it continues over digits and '-'
                    // characters, so "-5" colors only "5", while "12-3" colors all four
                    // characters.
                    while (end < chars.length && (Character.isDigit(chars[j]) || chars[j] == '-')) {
                        j++;
                        end++;
                        count++;
                    }
                    if (count>=0) {
                        final ForegroundColorSpan span = new ForegroundColorSpan(0xFFF15353);
                        // The span covers [i, i + count). Flag 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text typed at either edge would not
                        // take on the color.
                        builder.setSpan(span, i, count + i, 33);
                        // setText is called once per run. Because the builder keeps every earlier
                        // span, the last call shows all of them.
                        tv.setText(builder);
                    }
                } else {
                    end = i;
                }
            }
        }
    }

    // 绑定模板2数据
    @SuppressLint("ResourceAsColor")
    private void bindTemplate2(final MessageCenterViewHolder.ViewHolder2 vh, final int position) {
        // Binds a large-image message. The split line follows the same first-row rule as the other
        // templates.
        final MessageCenterSecondType bean = messageList.get(position);
        vh.temp2Create.setText(bean.getFormatTime());
        vh.temp2Title.setText(bean.getTitle());
        if (position == 0) {
            vh.temp2SplitLine.setVisibility(View.VISIBLE);
        } else {
            vh.temp2SplitLine.setVisibility(View.GONE);
        }

        // When the extra has no image path, the view loads a fixed drawable resource URI;
        // otherwise it loads the given path. The expired and non-expired styling that follows is
        // identical in both branches.
        if (TextUtils.isEmpty(bean.getMessageExtra().getsImgPath())) {
            vh.temp2Img.setImageURI(Uri.parse("res://drawable-hdpi/2130840909"));
            if (bean.isHasExpiredEffect()) {
                // On an ImageView, setAlpha(int) sets image opacity on a 0 to 255 scale. 50
                // therefore draws the image at about 20 percent opacity, and 255 draws it fully
                // opaque.
                vh.temp2Img.setAlpha(50);
                vh.temp2Img.setBackgroundResource(R.drawable.guoqibeijing);
                vh.temp2NextImg.setImageResource(R.drawable.my_message_next_black);

                vh.temp2Title.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                vh.temp2Content.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                vh.temp2Create.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                vh.temp2NextTxt.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            } else {
                vh.temp2Img.setAlpha(255);
                // Clearing the background is needed because a recycled view may still carry the
                // expired background drawable.
                vh.temp2Img.setBackgroundColor(Color.TRANSPARENT);
                vh.temp2NextImg.setImageResource(R.drawable.my_message_next);

                vh.temp2Title.setTextColor(activity.getResources().getColor(R.color.c_252525));
                vh.temp2Content.setTextColor(activity.getResources().getColor(R.color.c_686868));
                vh.temp2Create.setTextColor(activity.getResources().getColor(R.color.c_686868));
                vh.temp2NextTxt.setTextColor(activity.getResources().getColor(R.color.c_848689));
            }
        } else {
            vh.temp2Img.setImageURI(Uri.parse(bean.getMessageExtra().getsImgPath()));
            if (bean.isHasExpiredEffect()) {
                vh.temp2Img.setAlpha(50);
                vh.temp2Img.setBackgroundResource(R.drawable.guoqibeijing);
                vh.temp2NextImg.setImageResource(R.drawable.my_message_next_black);

                vh.temp2Title.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                vh.temp2Content.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                vh.temp2Create.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
                vh.temp2NextTxt.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            } else {
                vh.temp2Img.setAlpha(255);
                vh.temp2Img.setBackgroundColor(Color.TRANSPARENT);
                vh.temp2NextImg.setImageResource(R.drawable.my_message_next);

                vh.temp2Title.setTextColor(activity.getResources().getColor(R.color.c_252525));
                vh.temp2Content.setTextColor(activity.getResources().getColor(R.color.c_686868));
                vh.temp2Create.setTextColor(activity.getResources().getColor(R.color.c_686868));
                vh.temp2NextTxt.setTextColor(activity.getResources().getColor(R.color.c_848689));
            }

        }

        // Empty content hides the text view completely so it takes no space. The text is only set
        // when the view is shown.
        if (!TextUtils.isEmpty(bean.getContent())) {
            vh.temp2Content.setVisibility(View.VISIBLE);
            vh.temp2Content.setText(bean.getContent());
        } else {
            vh.temp2Content.setVisibility(View.GONE);
        }

    }

    // 绑定模板3数据
    private void bindTemplate3(final MessageCenterViewHolder.ViewHolder3 vh, final int position) {
        // Binds a coupon message. The amount and its sign are shown only for a positive sum, and
        // the coupon image depends on both couponsFlag and the sum.
        final MessageCenterSecondType bean = messageList.get(position);
        vh.temp3Create.setText(bean.getFormatTime());
        vh.temp3Title.setText(bean.getTitle());
        vh.temp3Content.setText(bean.getContent());
        if (position == 0) {
            vh.temp3SplitLine.setVisibility(View.VISIBLE);
        } else {
            vh.temp3SplitLine.setVisibility(View.GONE);
        }
        int couponSum;
        try {
            // Any value that does not parse as an int counts as 0, and so does a null extra.
            // Examples: "5" gives 5 and shows the amount; "0", "-3", "abc" and "5.5" all give 0 or
            // less and hide it.
            couponSum = Integer.parseInt(bean.getMessageExtra().getSum());
        } catch (NumberFormatException | NullPointerException e) {
            couponSum = 0;
        }

        // couponsFlag "1" picks the plain coupon drawables; any other value picks the drawables
        // named _expired. Each choice is then split by whether the sum is positive, giving four
        // possible images.
        if ("1".equals(bean.getMessageExtra().getCouponsFlag())) {

            if (couponSum > 0) {
                vh.temp3MsgMoney.setVisibility(View.VISIBLE);
                // The displayed amount is the raw sum string, not the parsed number, so "05" is
                // shown as "05".
                vh.temp3MsgMoney.setText(bean.getMessageExtra().getSum());
                vh.temp3MsgSign.setVisibility(View.VISIBLE);

                vh.temp3CouponImg.setImageResource(R.drawable.my_message_coupon_image);
            } else {
                vh.temp3MsgMoney.setVisibility(View.GONE);
                vh.temp3MsgSign.setVisibility(View.GONE);

                vh.temp3CouponImg.setImageResource(R.drawable.my_message_noamountofcoupon_image);
            }

        } else {

            if (couponSum > 0) {
                vh.temp3MsgMoney.setVisibility(View.VISIBLE);
                vh.temp3MsgMoney.setText(bean.getMessageExtra().getSum());
                vh.temp3MsgSign.setVisibility(View.VISIBLE);

                vh.temp3CouponImg.setImageResource(R.drawable.my_message_coupon_expired_image);
            } else {
                vh.temp3MsgMoney.setVisibility(View.GONE);
                vh.temp3MsgSign.setVisibility(View.GONE);

                vh.temp3CouponImg.setImageResource(R.drawable.my_message_noamountofcoupon_expired);
            }


        }
    }

    // 绑定模板4数据
    private void bindTemplate4(final MessageCenterViewHolder.ViewHolder4 vh, final int position) {
        // Binds an advisory-reply message. The content line shows the goods name rather than the
        // message content.
        final MessageCenterSecondType bean = messageList.get(position);
        vh.temp4Create.setText(bean.getFormatTime());
        vh.temp4Title.setText(bean.getTitle());
        vh.temp4Content.setText(bean.getMessageExtra().getGoodsName());

        // A missing goods image falls back to a fixed drawable resource URI, so a recycled view
        // never keeps the previous row's picture.
        if (!TextUtils.isEmpty(bean.getMessageExtra().getGoodsImgPath())) {
            vh.temp4ProductImg.setImageURI(Uri.parse(bean.getMessageExtra().getGoodsImgPath()));
        } else {
            vh.temp4ProductImg.setImageURI(Uri.parse("res://drawable-hdpi/2130840912"));
        }
        // The asker's and replier's names and texts come straight from the message extra, with no
        // empty checks.
        vh.temp4AskName.setText(bean.getMessageExtra().getAdvisoryHum());
        vh.temp4AskContent.setText(bean.getMessageExtra().getAdvisoryContent());

        vh.temp4ReplyName.setText(bean.getMessageExtra().getReplyHum());
        vh.temp4ReplyContent.setText(bean.getMessageExtra().getReplyContent());

        if (position == 0) {
            vh.temp4SplitLine.setVisibility(View.VISIBLE);
        } else {
            vh.temp4SplitLine.setVisibility(View.GONE);
        }

    }

    // 绑定模板5数据
    private void bindTemplate5(final MessageCenterViewHolder.ViewHolder5 vh, final int position) {
        // Binds a small-image message, using the same image-or-fallback rule as the goods image in
        // template 3.
        final MessageCenterSecondType bean = messageList.get(position);
        vh.temp5Create.setText(bean.getFormatTime());
        vh.temp5Title.setText(bean.getTitle());
        vh.temp5Content.setText(bean.getContent());

        if (!TextUtils.isEmpty(bean.getMessageExtra().getsImgPath())) {
            vh.temp5ProductImg.setImageURI(Uri.parse(bean.getMessageExtra().getsImgPath()));
        } else {
            vh.temp5ProductImg.setImageURI(Uri.parse("res://drawable-hdpi/2130840912"));
        }
        if (position == 0) {
            vh.temp5SplitLine.setVisibility(View.VISIBLE);
        } else {
            vh.temp5SplitLine.setVisibility(View.GONE);
        }
    }

    // 绑定模板6数据
    private void bindTemplate6(final MessageCenterViewHolder.ViewHolder6 vh, final int position) {

        // Binds a shop message with a logo, optional promotion and coupon lines, and up to three
        // product pictures.
        final MessageCenterSecondType bean = messageList.get(position);
        vh.templet6ShopName.setText(bean.getMessageExtra().getShopName());
        vh.templet6Logo.setImageURI(Uri.parse(bean.getMessageExtra().getRectangleLogo()));

        if (position == 0) {
            vh.temp6SplitLine.setVisibility(View.VISIBLE);
        } else {
            vh.temp6SplitLine.setVisibility(View.GONE);
        }

        // 促销信息展示性
        if (!TextUtils.isEmpty(bean.getMessageExtra().getPromotionContent())) {
            // The promotion and coupon rows are each hidden when their text is empty, so they take
            // no space.
            vh.templet6LinSalesPromotion.setVisibility(View.VISIBLE);
            vh.templet6SalesPromotion.setText(bean.getMessageExtra().getPromotionContent());
        } else {
            vh.templet6LinSalesPromotion.setVisibility(View.GONE);
        }

        // 优惠券展示性
        if (!TextUtils.isEmpty(bean.getMessageExtra().getCouponContent())) {
            vh.templet6LinTicket.setVisibility(View.VISIBLE);
            vh.templet6Ticket.setText(bean.getMessageExtra().getCouponContent());
        } else {
            vh.templet6LinTicket.setVisibility(View.GONE);
        }

        // 加载商品图
        String activityPicURL = bean.getMessageExtra().getActivityPicURL();
        // The picture field is a comma-separated list, and the first three entries are used.
        // Example: "a,b" fills the first two slots with a and b and the third with the fallback
        // drawable. "a,b,c,d" shows a, b and c and ignores d.
        if (!TextUtils.isEmpty(activityPicURL)) {
            final String urls[] = activityPicURL.split(",");
            if (urls.length == 3) {
                vh.templet6ImgOne.setImageURI(Uri.parse(urls[0]));
                vh.templet6ImgTwo.setImageURI(Uri.parse(urls[1]));
                vh.templet6ImgThree.setImageURI(Uri.parse(urls[2]));
            } else if (urls.length == 2) {
                vh.templet6ImgOne.setImageURI(Uri.parse(urls[0]));
                vh.templet6ImgTwo.setImageURI(Uri.parse(urls[1]));
                vh.templet6ImgThree.setImageURI(Uri.parse("res://drawable-hdpi/2130840912"));
            } else if (urls.length == 1) {
                vh.templet6ImgOne.setImageURI(Uri.parse(urls[0]));
                vh.templet6ImgTwo.setImageURI(Uri.parse("res://drawable-hdpi/2130840912"));
                vh.templet6ImgThree.setImageURI(Uri.parse("res://drawable-hdpi/2130840912"));
            } else if (urls.length > 3) {
                vh.templet6ImgOne.setImageURI(Uri.parse(urls[0]));
                vh.templet6ImgTwo.setImageURI(Uri.parse(urls[1]));
                vh.templet6ImgThree.setImageURI(Uri.parse(urls[2]));
            }

        } else {
            // With no picture list, all three slots show the fallback drawable, replacing anything
            // left from a recycled row.
            vh.templet6ImgOne.setImageURI(Uri.parse("res://drawable-hdpi/2130840912"));
            vh.templet6ImgTwo.setImageURI(Uri.parse("res://drawable-hdpi/2130840912"));
            vh.templet6ImgThree.setImageURI(Uri.parse("res://drawable-hdpi/2130840912"));
        }
    }

    // 绑定模板7数据
    private void bindTemplate7(final MessageCenterViewHolder.ViewHolder7 vh, final int position) {
        // The params are created fresh on each bind and applied to the main entry. The margins
        // below are raw pixel values, as setMargins takes them.
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        final MessageCenterSecondType bean = messageList.get(position);
        if (position == 0) {
            vh.temp7SplitLine.setVisibility(View.VISIBLE);
        } else {
            vh.temp7SplitLine.setVisibility(View.GONE);
        }
        vh.temp7Create.setText(bean.getFormatTime());
        vh.template7Content.setText(bean.getContent());

        if (!TextUtils.isEmpty(bean.getMessageExtra().getsImgPath())) {
            vh.template7Img.setImageURI(Uri.parse(bean.getMessageExtra().getsImgPath()));
        } else {
            vh.template7Img.setImageURI(Uri.parse("res://drawable-hdpi/2130840909"));
        }

        // An expired message drops the bottom margin to 0, dims the image, removes the card
        // background, greys the text and shows the second split line. A live message uses a 20 px
        // bottom margin, the card background, white text and a hidden line.
        if (bean.isHasExpiredEffect()) {
            layoutParams.setMargins(20, 20, 20, 0);
            vh.template7mainEntry.setLayoutParams(layoutParams);

            vh.template7Img.setAlpha(50);
            vh.template7Img.setBackgroundResource(R.drawable.guoqibeijing);
            vh.template7Bg.setBackgroundColor(Color.TRANSPARENT);
            vh.template7Content.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            vh.temp7Line.setVisibility(View.VISIBLE);
        } else {
            layoutParams.setMargins(20, 20, 20, 20);
            vh.template7mainEntry.setLayoutParams(layoutParams);

            vh.template7Img.setAlpha(255);
            vh.template7Bg.setBackgroundResource(R.drawable.msg_card_corners_shape);
            vh.template7Content.setTextColor(Color.WHITE);
            vh.template7Img.setBackgroundColor(Color.TRANSPARENT);
            // INVISIBLE keeps the line's space in the layout, so the card height stays the same
            // whether or not the line is drawn.
            vh.temp7Line.setVisibility(View.INVISIBLE);
        }


        // The nested list is shown only when there is at least one sub message; a null or empty
        // list hides its container.
        if (bean.getMessageExtra().getSubMessage() != null && bean.getMessageExtra().getSubMessage().size() > 0) {
            vh.template7RlLv.setVisibility(View.VISIBLE);
            // A new sub adapter is built on every bind, given the expired-effect flag so it can
            // style its rows. The subAdapter field only ever holds the one from the most recent
            // bind.
            subAdapter = new MessageCompositeAdapter(vh.template7lv, bean.getMessageExtra().getSubMessage(),
                    activity, bean.isHasExpiredEffect());
            vh.template7lv.setAdapter(subAdapter);
            // The height must be set after setAdapter because setListViewHeight reads the adapter
            // back from the ListView. A nested list inside another list does not size itself to
            // show all its rows.
            setListViewHeight(vh.template7lv);

            final ListView lv = vh.template7lv;
            final int pos = position;
            // Item clicks are turned off for expired messages and reset to null, so a recycled
            // list never keeps the previous row's click handler.
            if (bean.isExpired()) {
                lv.setOnItemClickListener(null);
            } else {
                lv.setOnItemClickListener(new MergeItemClickListener(MessageCenterAdapter.this, bean));
            }

            // Long clicks on sub messages stay active even when the message is expired. The
            // listener gets both the parent message and its row position.
            vh.template7lv.setOnItemLongClickListener(new SubMessageLongClickListener(MessageCenterAdapter.this, bean, pos));
        } else {
            vh.template7RlLv.setVisibility(View.GONE);
        }

    }

    /**
     * 测量各Item的高度，按Item个数设置ListView的高度
     *
     * @param listView
     */
    private static void setListViewHeight(ListView listView) {
        // Both the list view and its adapter may be null; in either case the height is left
        // unchanged.
        if (listView != null) {
            final ListAdapter listAdapter = listView.getAdapter();
            if (listAdapter != null) {
                int totalHeight = 0;
                for (int i = 0; i < listAdapter.getCount(); i++) {
                    final View listItem = listAdapter.getView(i, null, listView);
                    // measure(0, 0) passes an unspecified spec for both sides, so each row reports
                    // the height it wants. Every row is built fresh through getView with no
                    // recycled view.
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                final ViewGroup.LayoutParams params = listView.getLayoutParams();
                // The total adds one divider between each pair of rows. Example: three rows of 60
                // px and a 1 px divider give 180 + 1 × 2 = 182 px. It is called only with at least
                // one sub message, so the count minus one is never negative.
                params.height =
                        totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
                // The params are reassigned so the new height triggers a layout pass.
                listView.setLayoutParams(params);
            }
        }
    }

    // 绑定模板8数据
    private void bindTemplate8(final MessageCenterViewHolder.ViewHolder8 vh, final int position) {
        // Binds the large-image shop message. It shares the logo, promotion and coupon logic with
        // template 6 but shows a single activity picture.
        final MessageCenterSecondType bean = messageList.get(position);
        vh.templet8ShopName.setText(bean.getMessageExtra().getShopName());
        vh.templet8Logo.setImageURI(Uri.parse(bean.getMessageExtra().getRectangleLogo()));

        if (position == 0) {
            vh.temp8SplitLine.setVisibility(View.VISIBLE);
        } else {
            vh.temp8SplitLine.setVisibility(View.GONE);
        }

        // 促销信息展示性
        if (!TextUtils.isEmpty(bean.getMessageExtra().getPromotionContent())) {
            vh.templet8LinSalesPromotion.setVisibility(View.VISIBLE);
            vh.templet8SalesPromotion.setText(bean.getMessageExtra().getPromotionContent());
        } else {
            vh.templet8LinSalesPromotion.setVisibility(View.GONE);
        }
        // 优惠券展示性
        if (!TextUtils.isEmpty(bean.getMessageExtra().getCouponContent())) {
            vh.templet8LinTicket.setVisibility(View.VISIBLE);
            vh.templet8Ticket.setText(bean.getMessageExtra().getCouponContent());
        } else {
            vh.templet8LinTicket.setVisibility(View.GONE);
        }

        // 加载商品图
        if (!TextUtils.isEmpty(bean.getMessageExtra().getActivityPicURL())) {

            // The whole picture field is parsed as one URI, unlike template 6, which splits it on
            // commas.
            vh.templet8Img.setImageURI(Uri.parse(bean.getMessageExtra().getActivityPicURL()));
        } else {
            vh.templet8Img.setImageURI(Uri.parse("res://drawable-hdpi/2130840909"));
        }
    }

    private void bindFollowState8(final MessageCenterViewHolder.ViewHolder8 vh, final int position) {
        // Chooses which of the two follow buttons is visible from the extra's followed field, and
        // attaches a listener only to the visible one.
        final MessageCenterSecondType bean = messageList.get(position);

        // 关注状态默认为0：未关注、1：已关注
        int followState;

        // isNumeric is checked first so the parseInt below can never throw.
        if (!TextUtils.isEmpty(bean.getMessageExtra().getFollowed())
                && isNumeric(bean.getMessageExtra().getFollowed())) {

            // Only 1 counts as followed; 0 and every other integer count as not followed. Example:
            // "1" shows the followed button, while "0", "2" and "-1" show the follow button. An
            // empty value or a non-integer such as "yes" or "1.0" hides both buttons.
            switch (Integer.parseInt(bean.getMessageExtra().getFollowed())) {
                case 0:
                    followState = 0;
                    break;
                case 1:
                    followState = 1;
                    break;
                default:
                    followState = 0;
                    break;
            }
            if (followState != 0) { // 已关注
                vh.temp8Follow.setVisibility(View.GONE);
                vh.temp8HasFollow.setVisibility(View.VISIBLE);

                // The followed button's listener is built with this adapter, the row position, the
                // holder and true. The follow button's listener below gets false instead.
                vh.temp8HasFollow.setOnClickListener(new CancelFollowClickListener8(MessageCenterAdapter.this, position, vh, true));
            } else { // 未关注
                vh.temp8Follow.setVisibility(View.VISIBLE);
                vh.temp8HasFollow.setVisibility(View.GONE);

                vh.temp8Follow.setOnClickListener(new FollowClickListener8(MessageCenterAdapter.this, position, vh, false));
            }

        } else {
            // With no usable followed value, neither button is shown.
            vh.temp8Follow.setVisibility(View.GONE);
            vh.temp8HasFollow.setVisibility(View.GONE);
        }

    }

    private void bindFollowState6(final MessageCenterViewHolder.ViewHolder6 vh, final int position) {
        // The same follow-state logic as bindFollowState8, applied to the template 6 holder and
        // its two listener classes.
        final MessageCenterSecondType bean = messageList.get(position);

        // 关注状态默认为0：未关注、1：已关注
        int followState;

        if (!TextUtils.isEmpty(bean.getMessageExtra().getFollowed())
                && isNumeric(bean.getMessageExtra().getFollowed())) {

            switch (Integer.parseInt(bean.getMessageExtra().getFollowed())) {
                case 0:
                    followState = 0;
                    break;
                case 1:
                    followState = 1;
                    break;
                default:
                    followState = 0;
                    break;
            }
            if (followState != 0) { // 已关注
                vh.temp6Follow.setVisibility(View.GONE);
                vh.temp6HasFollow.setVisibility(View.VISIBLE);

                vh.temp6HasFollow.setOnClickListener(new CancelFollowClickListener6(MessageCenterAdapter.this, position, vh, true));
            } else { // 未关注
                vh.temp6Follow.setVisibility(View.VISIBLE);
                vh.temp6HasFollow.setVisibility(View.GONE);

                vh.temp6Follow.setOnClickListener(new FollowClickListener6(MessageCenterAdapter.this, position, vh, false));
            }

        } else {
            vh.temp6Follow.setVisibility(View.GONE);
            vh.temp6HasFollow.setVisibility(View.GONE);
        }

    }

    /**
     * Starts an asynchronous follow or unfollow for the shop of the message at aPosition. The
     * helper is created lazily and shared across calls.
     */
    public final void followShop(final View view, final Integer aPosition, final boolean aIsFollow) {
        if (shopFollowHelper == null) {
            shopFollowHelper = new DynamicListAdapter(activity);
        }
        // The index is logged at error level on every call.
        Log.e("TAG", "follow index = " + aPosition);
        // aPosition is unboxed for the list lookup, so it must be non-null and within the current
        // list.
        final MessageCenterSecondType mshop = messageList.get(aPosition);
        if (mshop != null) {
            final String shopid = mshop.getMessageExtra().getShopId();
            // A message without a shop ID ends the call quietly, with no request and no callback.
            if (TextUtils.isEmpty(shopid)) {
                return;
            }

            // The helper gets the clicked view, the intended state and the shop ID.
            // FollowShopListener keeps the adapter, the state, the position and the message so it
            // can act on the reply.
            shopFollowHelper.changeFollowState(view, aIsFollow, shopid, new FollowShopListener(this, aIsFollow, aPosition, mshop));
        }
    }

    /**
     * Sets the followed value on the message at index and redraws the list. The same list
     * reference is returned to the caller.
     */
    public final ArrayList<MessageCenterSecondType> updateFollowed(final int index, final String followed) {

        final ArrayList<MessageCenterSecondType> raw = messageList;
        int i = 0;
        // The loop counts items until it reaches index and stops after the first match. An index
        // outside the list changes nothing but still triggers the redraw below.
        for (final MessageCenterSecondType item : raw) {
            if (i == index) {
                item.getMessageExtra().setFollowed(followed);
                break;
            }
            i++;
        }
        messageList = raw;
        // The redraw makes getView run bindFollowState6 or bindFollowState8 again, so the buttons
        // reflect the new value.
        notifyDataSetChanged();
        return messageList;
    }

    // 点击删除
    View.OnClickListener clickListener = new DeleteClickListener(this);

    /**
     * 判断是否为整数
     *
     * @param str 传入的字符串
     * @return 是整数返回true, 否则返回false
     */
    private static boolean isNumeric(String str) {
        // Returns true only when Integer.valueOf accepts the whole string as a 32-bit int.
        // Example: "7", "-1" and "+3" pass; "1.0", "abc", null and "2147483648" fail.
        boolean result = false;
        try {
            // Any exception from the parse, including the one thrown for null, is treated as not
            // numeric.
            Integer.valueOf(str);
            result = true;
        } catch (Exception e) {
        }
        return result;
    }

}
