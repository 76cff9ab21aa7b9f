/*
 * Turns a list of chat messages into RecyclerView rows, one row type per message template id, with
 * an optional header view placed before all messages. getItemViewType maps each position to a
 * template id (or -2 for the header), onCreateViewHolder inflates a matching layout and holder,
 * and onBindViewHolder shifts the position past the header and hands the message to the bind
 * method for that type. Several bind methods build nested horizontal lists or inflate child rows
 * on every bind, and their click and touch listeners pass the tapped entry to handleAction, which
 * opens a route, sends a command to the hosting activity, or starts a share. Bubble colors, text
 * color, bubble margin and goods page size are adapter-wide state read during binding, and several
 * paths cast the Context to IntelligentAssistantActivity or AssistantCallback, so the adapter must
 * be built with such an activity.
 */
package com.weltetia.app.mall.intelligent.assistant.view.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.intelligent.assistant.mvp.ui.AssistantCallback;
import com.weltetia.app.mall.intelligent.assistant.model.utils.AppRouterUtils;
import com.weltetia.app.mall.intelligent.assistant.model.utils.DateFormatUtils;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageEntity;
import com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdBannerViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdBubbleViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdGoodsPictureViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdLoadViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdMsgViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdOrderViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdRecommadViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdTrackOrderViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.FromXdWelcomeViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.GuessRiddleViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.HeaderViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.IntelligentAssistantSeeMoreViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.adapter.viewholder.ToUserMsgViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.view.WaitingBar;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater mLayoutInflater;
    /**
     * Holds the list reference passed to the constructor, so the caller's later changes show up
     * after a notify call; bind methods index it by data position, which skips the header slot.
     */
    List<ChatMessageEntity> messageList = new ArrayList<>();
    Context mContext;
    private View mHeaderView;
    /**
     * Passed to each BubbleAdapter when a bubble row is bound, so a new value reaches only rows
     * bound afterwards.
     */
    private int bubbleMargin;
    /**
     * Eight values as x/y radius pairs in GradientDrawable order: top-left, top-right,
     * bottom-right, bottom-left; received bubbles get a square top-left corner.
     */
    private float xdCornerRadii[];
    /**
     * A value of 0 keeps the background defined in the received-message layout.
     */
    private int xdBubbleColor;
    private int chatTextColor;
    /**
     * Down coordinates of the most recent ACTION_DOWN on any order list; every
     * OrderItemTouchListener writes and reads these same two fields.
     */
    float offsetX;
    float offsetY;
    /**
     * Gradient colors drawn left to right behind sent messages; null keeps the layout's own
     * background.
     */
    private int[] userBubbleColors;
    /**
     * Same layout as xdCornerRadii, but here the top-right corner is square.
     */
    private float userCornerRadii[];
    /**
     * The WaitingBar of the last loading row bound; stopLoading acts on this one only.
     */
    private WaitingBar loadingBar;
    /**
     * Number of goods shown before the adapter is told there are more; starts at 8 and is replaced
     * by the activity's value whenever that value is nonzero.
     */
    private int goodsPageSize = 8;

    public ChatRecycleViewAdapter(Context context, List<ChatMessageEntity> messages){
        mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        messageList = messages;
        // getDimension returns pixels, so both radius arrays hold pixel values; each keeps this
        // radius on three corners and 0 on the fourth.
        float bubbleRadii = context.getResources().getDimension(R.dimen.chatBubbleCornersRadius);
        xdCornerRadii = new float[]{0,0,
                bubbleRadii,bubbleRadii,
                bubbleRadii,bubbleRadii,
                bubbleRadii,bubbleRadii};

        userCornerRadii = new float[]{bubbleRadii,bubbleRadii,
                0,0,
                bubbleRadii,bubbleRadii,
                bubbleRadii,bubbleRadii};
    }

    /**
     * Only the first template entry is read, and its title2 is parsed as the image URI for the
     * riddle picture.
     */
    private static void bindRiddle(GuessRiddleViewHolder viewHolder,
                                   ChatMessageEntity entity){
        if(entity != null && entity.getTemplateList() != null && !entity.getTemplateList().isEmpty() ){
            viewHolder.riddleImage.setImageURI(Uri.parse(entity.getTemplateList().get(0).getTitle2()));
        }
    }

    /**
     * None of the style setters call a notify method, so rows already on screen keep their old
     * look until they are bound again.
     */
    public void setUserBubbleColors(int[] bubbleColors){
        this.userBubbleColors = bubbleColors;
    }

    /**
     * A color of 0 leaves the text colour of the layouts in place.
     */
    public void setChatTextColor(int chatTextColor){
        this.chatTextColor = chatTextColor;
    }

    public void setXdBubbleColor(int xdBubbleColor){
        this.xdBubbleColor = xdBubbleColor;
    }

    /**
     * A null view is ignored, so this method cannot remove a header; inserting at 0 tells the
     * RecyclerView that every existing message row moved down by one.
     */
    public void setHeaderView(View headerView) {
        if(headerView != null){
            mHeaderView = headerView;
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        if(mHeaderView == null){
            // Without a header, positions map one to one onto messageList.
            return messageList.get(position).getTemplateId();
        }
        // 头部类型为 -2
        if(position == 0) return -2;
        // With a header, layout position 3 reads the template id of messageList index 2.
        return messageList.get(position - 1).getTemplateId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        RecyclerView.ViewHolder viewHolder = null;
        // The view type is the template id; case label order does not affect matching, so -2 still
        // reaches its own case even though default is written before it, and ids with no case,
        // such as 1 or 7, get the received-message layout.
        switch (i){
            case -1 :
                View waitingLoadView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_loading_template, viewGroup, false);
                viewHolder = new FromXdLoadViewHolder(waitingLoadView);
                break;
            case 0:
                View userView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_send_message_template, viewGroup, false);
                viewHolder = new ToUserMsgViewHolder(userView);
                break;
            case 2:
                View xdView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_receive_message_template, viewGroup, false);
                viewHolder = new FromXdMsgViewHolder(xdView);
                break;
            case 3:
                View welcomeView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_welcome_template, viewGroup, false);
                viewHolder = new FromXdWelcomeViewHolder(welcomeView);
                break;
            case 4:
                View xdRecommandView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xd_msgfromrecommad_list_item, viewGroup, false);
                viewHolder = new FromXdRecommadViewHolder(xdRecommandView);
                break;
            case 5:
                View xdorder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xd_msgfromorder_list_item, viewGroup, false);
                viewHolder = new FromXdOrderViewHolder(xdorder);
                break;
            case 6:
                View xtraceorder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.xd_msgfromtrace_list_item, viewGroup, false);
                viewHolder = new FromXdTrackOrderViewHolder(xtraceorder);
                break;
            case 8:
                View bubbleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_conditions_selection_template, viewGroup, false);
                viewHolder = new FromXdBubbleViewHolder(bubbleView);
                break;
            case 9:
                View goodsPictureView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_goods_list_template, viewGroup, false);
                viewHolder = new FromXdGoodsPictureViewHolder(goodsPictureView);
                break;
            case 10:
                View seeMoreView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistant_see_more_item, viewGroup, false);
                viewHolder = new IntelligentAssistantSeeMoreViewHolder(seeMoreView);
                break;
            case 11:
                View bannerView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_banner_template, viewGroup, false);
                viewHolder = new FromXdBannerViewHolder(bannerView);
                break;
            case 12:
                View riddleView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_guess_riddle_template, viewGroup, false);
                viewHolder = new GuessRiddleViewHolder(riddleView);
                break;
            default:
                View defaultXdView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.intelligent_assistan_receive_message_template, viewGroup, false);
                viewHolder = new FromXdMsgViewHolder(defaultXdView);
                break;
            case -2 :
                // The header holder wraps the single header view; getItemViewType only returns -2
                // while mHeaderView is set.
                if(mHeaderView != null){
                    viewHolder = new HeaderViewHolder(mHeaderView);
                }
                break;
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        int itemViewType = getItemViewType(i);
        // Header rows have nothing to bind, and an empty or null message list leaves nothing to
        // read.
        if(getItemViewType(i) == -2 || messageList == null || messageList.size() == 0){
            return;
        }
        // 头部占一格
        int dataPosition = getDataPosition(i);
        ChatMessageEntity messageEntity = messageList.get(dataPosition);

        // Every bind method below may call getTemplateList().get(0) without a size check, because
        // an entity with a null or empty template list is skipped here.
        if(!hasTemplates(messageEntity)) return;

        // Template types that fall to the default case in onCreateViewHolder are bound as plain
        // received messages.
        switch (itemViewType){
            case -1 :
                // A loading row (type -1) binds nothing visible; it only records its WaitingBar so
                // stopLoading can reach it.
                bindLoad((FromXdLoadViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 0:
                bindToUser((ToUserMsgViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 2:
                bindFromXdMsg((FromXdMsgViewHolder) viewHolder, messageEntity, dataPosition);
                break;
            case 3:
                bindWelcome((FromXdWelcomeViewHolder) viewHolder, messageEntity, dataPosition);
                break;
            case 4:
                bindRecommend((FromXdRecommadViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 5:
                bindOrder((FromXdOrderViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 6:
                bindTrackOrder((FromXdTrackOrderViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 8:
                bindBubble((FromXdBubbleViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 9:
                bindGoodsPicture((FromXdGoodsPictureViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 10:
                bindSeeMore((IntelligentAssistantSeeMoreViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 11:
                bindBanner((FromXdBannerViewHolder)viewHolder, messageEntity, dataPosition);
                break;
            case 12:
                bindRiddle((GuessRiddleViewHolder)viewHolder, messageEntity);
                break;
            default:
                bindFromXdMsg((FromXdMsgViewHolder) viewHolder, messageEntity, dataPosition);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row is counted for the header, which keeps getItemCount in step with
        // getItemViewType and getDataPosition.
        if(messageList == null ){
            return 0;
        }else if(mHeaderView == null){
            return messageList.size();
        }else {
            return messageList.size() + 1;
        }
    }

    private int getDataPosition(int layoutPosition) {
        // Converts an adapter position to a messageList index: with a header, position 1 becomes
        // 0.
        if(mHeaderView != null) layoutPosition--;
        return layoutPosition;
    }

    private void bindLoad(final FromXdLoadViewHolder viewHolder,
                          final ChatMessageEntity messageEntity, int dataPosition) {
        // Each bind overwrites the reference, so with several loading rows only the last one bound
        // can be stopped.
        loadingBar = viewHolder.loadWaitBar;
    }

    private void bindSeeMore(final IntelligentAssistantSeeMoreViewHolder viewHolder,
                             final ChatMessageEntity messageEntity, int dataPosition) {
        // The first entry's title1 is used as the label text; a null or empty title1 leaves
        // whatever text the label already had.
        final List<ChatMessageDataEntity> messageDataEntities = messageEntity.getTemplateList();
        if(messageDataEntities.get(0) != null){
            String url = messageDataEntities.get(0).getTitle1();
            if(!TextUtils.isEmpty(url)){
                viewHolder.seeMoreText.setText(url);
            }
        }
        // A tap runs handleAction with the first template entry of this message.
        viewHolder.seeMoreText.setOnClickListener(new SeeMoreClickListener(messageDataEntities));
    }

    private void bindRecommend(final FromXdRecommadViewHolder viewHolder,
                               ChatMessageEntity messageEntity, int dataPosition) {
        // A new LinearLayoutManager and XdRecommadAdapter are created on every bind, so the nested
        // list carries no state over from a message that used this recycled holder before.
        viewHolder.recommendRecyclerView.removeAllViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.recommendRecyclerView.setLayoutManager(layoutManager);
        XdRecommadAdapter adapter = new XdRecommadAdapter();
        viewHolder.recommendRecyclerView.setAdapter(adapter);
        adapter.setData(messageEntity.getTemplateList());
        adapter.notifyDataSetChanged();
        // The click listener maps the tapped child position straight into this message's template
        // list.
        adapter.setOnItemClickListener(new RecommendItemListener(messageEntity));

    }

    private void bindWelcome(final FromXdWelcomeViewHolder viewHolder, ChatMessageEntity messageEntity, int dataPosition) {

        if(messageEntity.getTemplateList().get(0) != null){
            String contents = messageEntity.getTemplateList().get(0).getTitle1();
            if(TextUtils.isEmpty(contents)) {
                return;
            }

            // Each line becomes one step of the reveal; for example "Hello\nAsk me" gives two
            // lines, and trailing empty lines are dropped by split.
            String[] templateArray = contents.split("\n");
            if(templateArray == null || templateArray.length == 0) return;

            animateWelcome(viewHolder, templateArray);
        }
    }

    private void animateWelcome(final FromXdWelcomeViewHolder viewHolder, final String[] templateArray) {
        // The animated int is the index of the last line to show, so three lines give ofInt(0, 2)
        // and one line gives ofInt(0, 0). IntEvaluator truncates: with four lines and the squared
        // timing of WelcomeInterpolator, at 500 ms the fraction is 0.25, 0.25 times 3 is 0.75,
        // which truncates to 0, so only the first line shows.
        ValueAnimator animator = ValueAnimator.ofInt(0, templateArray.length - 1);
        animator.setDuration(1000);
        animator.setInterpolator(new WelcomeInterpolator());
        animator.addUpdateListener(new WelcomeTextUpdateListener(templateArray, viewHolder));
        animator.start();
    }

    private void bindBanner(final FromXdBannerViewHolder viewHolder, ChatMessageEntity messageEntity, int dataPosition) {
        JDImageUtils.displayImage("",viewHolder.bannerImage);
    }

    private void bindGoodsPicture(final FromXdGoodsPictureViewHolder viewHolder, ChatMessageEntity messageEntity, int dataPosition) {
        // Read from the first entry's ext under "cabishou_md"; when non-empty it is reported as an
        // exposure on each bind of this row and as a click on each goods tap.
        String mdSnorlax = null;
        viewHolder.goodsPictureRecyclerView.removeAllViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.goodsPictureRecyclerView.setLayoutManager(layoutManager);
        final List<ChatMessageDataEntity> goodsPictures = new ArrayList<>();
        // The cast requires mContext to be IntelligentAssistantActivity; a nonzero page size
        // replaces goodsPageSize for this and later binds, while 0 keeps the previous value.
        int warePageSize = ((IntelligentAssistantActivity)mContext).getWarePageSize();
        if(warePageSize != 0) {
            goodsPageSize = warePageSize;
        }

        List<ChatMessageDataEntity> templateList = messageEntity.getTemplateList();
        ChatMessageDataEntity chatMessageDataEntity = templateList != null
                && !templateList.isEmpty() ?
                templateList.get(0)
                : null;
        if(chatMessageDataEntity != null && chatMessageDataEntity.getExt() != null ){
            mdSnorlax = chatMessageDataEntity.getExt().getString("cabishou_md");
        }

        // The adapter receives the still-empty goodsPictures list; fillGoodsPictures adds the
        // first page to it and then calls notifyDataSetChanged.
        GoodsPictureAdapter goodsPictureAdapter = new GoodsPictureAdapter(mContext, goodsPictures, warePageSize, dataPosition);
        viewHolder.goodsPictureRecyclerView.setAdapter(goodsPictureAdapter);

        if(!TextUtils.isEmpty(mdSnorlax)){
            AssistantCallback assistantCallback = (AssistantCallback) mContext;
            assistantCallback.reportSnorlaxExpose(mdSnorlax);
        }

        // setFullData receives every template entry, while the visible list holds at most
        // goodsPageSize of them.
        goodsPictureAdapter.setFullData(messageEntity.getTemplateList());

        fillGoodsPictures(messageEntity, goodsPictures, goodsPictureAdapter);

        goodsPictureAdapter.setOnItemClickListener(new GoodsPictureListener(goodsPictureAdapter, mdSnorlax));
    }

    private void fillGoodsPictures(ChatMessageEntity messageEntity, List<ChatMessageDataEntity> goodsPictures, GoodsPictureAdapter goodsPictureAdapter) {
        List<ChatMessageDataEntity> templateList = messageEntity.getTemplateList();
        if(templateList != null){
            // Example with goodsPageSize 8: five entries are all added and hasMore is false;
            // twelve entries add indices 0 to 7 and hasMore is true. Exactly eight entries count
            // as having no more.
            if(templateList.size() <= goodsPageSize){
                goodsPictures.addAll(templateList);
                goodsPictureAdapter.setHasMore(false);
            }else {
                int index = 0;
                while (index < goodsPageSize){
                    goodsPictures.add(templateList.get(index));
                    index ++;
                }
                goodsPictureAdapter.setHasMore(true);
            }
            // Notified only after the list is filled, and skipped when there is no template list.
            goodsPictureAdapter.notifyDataSetChanged();
        }
    }

    private void bindOrder(final FromXdOrderViewHolder viewHolder, ChatMessageEntity messageEntity, int dataPosition) {
        // The holder may be recycled from another order message, so order rows added by an earlier
        // bind are removed before new ones are added.
        viewHolder.orderLayout.removeAllViews();
        List<ChatMessageDataEntity> orderList = messageEntity.getTemplateList();
        if(orderList == null || orderList.size() <= 0) return;
        for(int i = 0; i < orderList.size(); i++){
            addOrderItem(viewHolder, orderList, i);
        }
    }

    private void addOrderItem(final FromXdOrderViewHolder viewHolder, List<ChatMessageDataEntity> orderList, int position) {
        // The loop in bindOrder passes positions below the list size, so the get call stays in
        // range.
        ChatMessageDataEntity orderMessage = (orderList != null && orderList.size() > 0) ? orderList.get(position): null;
        if(orderMessage == null) return;

        // Inflated without a parent, so the root's layout attributes from XML are not applied; the
        // params built here (full width, 109 dp tall, 10 dp bottom margin) are used when the view
        // is added.
        LinearLayout orderView = (LinearLayout)mLayoutInflater.inflate(R.layout.xd_msgfromorder_list_itemmorel, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                (int)DPIUtil.dip2px(109));
        layoutParams.bottomMargin = (int)DPIUtil.dip2px(10);
        RecyclerView orderRecyclerView = (RecyclerView)orderView.findViewById(R.id.xd_ordermore_rv);
        TextView orderPrice = (TextView)orderView.findViewById(R.id.fromxd_odrer_price);
        TextView orderText = (TextView)orderView.findViewById(R.id.fromxd_odrer_total);
        LinearLayout orderParentLayout = (LinearLayout)orderView.findViewById(R.id.xd_ordermore_parent);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        orderRecyclerView.setLayoutManager(layoutManager);
        XdMoreOrderAdapter orderAdapter = new XdMoreOrderAdapter();
        orderRecyclerView.setAdapter(orderAdapter);
        // The nested adapter receives the whole order entry; setName is only called when title1 is
        // non-empty.
        orderAdapter.setMessageData(orderMessage);

        if(!TextUtils.isEmpty(orderMessage.getTitle1())){
            orderAdapter.setName(orderMessage.getTitle1());
        }

        orderAdapter.notifyDataSetChanged();

        // title2 fills the total text and title3 the price; an empty value leaves that view's
        // layout text.
        if(!TextUtils.isEmpty(orderMessage.getTitle2())){
            orderText.setText(orderMessage.getTitle2());
        }

        String strPrice = orderMessage.getTitle3();
        if(!TextUtils.isEmpty(strPrice)) {
            SpannableString ss = new SpannableString(strPrice);
            int indexOf = strPrice.length();
            // The dot splits the price into a large integer part and a small decimal part. For
            // example, "12.50" gives "12" in textBig and ".50" in textSmall. Without a dot,
            // indexOf stays at the end and the whole string takes textBig.
            if (strPrice.contains(".")) {
                indexOf = strPrice.indexOf(".");
            }
            if (indexOf < strPrice.length()) {
                ss.setSpan(new TextAppearanceSpan(mContext, R.style.textBig), 0, indexOf, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ss.setSpan(new TextAppearanceSpan(mContext, R.style.textSmall), indexOf, strPrice.length() , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                orderPrice.setText(ss);
            }else {
                ss.setSpan(new TextAppearanceSpan(mContext, R.style.textBig), 0, strPrice.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                orderPrice.setText(ss);
            }
        }//decimal  just for small

        // Added to the holder's container one order at a time, in template list order.
        viewHolder.orderLayout.addView(orderView, layoutParams);

        // All three listeners call handleAction with the same order entry: a click on the parent
        // row, a tap on the nested list, and a click on a nested item.
        setOrderListeners(orderRecyclerView, orderParentLayout, orderMessage, orderAdapter);
    }

    private void setOrderListeners(RecyclerView orderRecyclerView, LinearLayout orderParentLayout, final ChatMessageDataEntity orderMessage, final XdMoreOrderAdapter orderAdapter) {
        orderParentLayout.setOnClickListener(new OrderItemClickListener(orderMessage));

        orderRecyclerView.setOnTouchListener(new OrderItemTouchListener(orderMessage));

        orderAdapter.setOnItemClickListener(new OrderMoreListener(orderMessage));
    }

    private void bindToUser(final ToUserMsgViewHolder viewHolder, ChatMessageEntity messageEntity, int dataPosition) {
        if(messageEntity.getTemplateList().get(0) != null){
            // Cleared first so a recycled holder does not show the previous message's text when
            // title1 is empty.
            viewHolder.toUserContent.setText("");
            if(!TextUtils.isEmpty(messageEntity.getTemplateList().get(0).getTitle1()))
            viewHolder.toUserContent.setText(messageEntity.getTemplateList().get(0).getTitle1());

            if(userBubbleColors != null) {
                // A left-to-right gradient with the square top-right corner replaces the layout
                // background for sent messages.
                GradientDrawable backgroundDrawable = new GradientDrawable(
                        GradientDrawable.Orientation.LEFT_RIGHT,
                        userBubbleColors);
                backgroundDrawable.setCornerRadii(userCornerRadii);
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                viewHolder.toUserContent.setBackgroundDrawable(backgroundDrawable);
            }
            // The time label compares this message's ts with the previous entry in messageList,
            // whatever that entry's type. Example: previous ts 1000 and this ts 1061 differ by 61,
            // above 60, so the HH:mm time shows; 1060 differs by 60 and keeps it hidden.
            if(dataPosition > 0){
                // Hidden before any check so a recycled holder never keeps an old time when a
                // check below fails or returns early.
                viewHolder.chatTime.setVisibility(View.GONE);
                if(messageList.get(dataPosition)!= null && messageList.get(dataPosition -1 ) != null){
                    Long orgTime = messageList.get(dataPosition).getTs();
                    Long preTime = messageList.get(dataPosition -1 ).getTs();
                    // If either ts is missing or 0, the method returns with chatTime left hidden.
                    if(orgTime == null || preTime == null || orgTime.longValue() == 0 || preTime.longValue() == 0) return;

                    if(orgTime - preTime > 60){
                        // formatTime receives ts as a decimal string; an empty result keeps the
                        // label hidden.
                        String chatStamp = DateFormatUtils.formatTime(orgTime + "","HH:mm");
                        if(!TextUtils.isEmpty(chatStamp)) {
                            viewHolder.chatTime.setVisibility(View.VISIBLE);
                            viewHolder.chatTime.setText(chatStamp);
                        }
                    }else {
                        viewHolder.chatTime.setVisibility(View.GONE);
                    }
                }
            }else {
                //第一条消息不显示时间
                viewHolder.chatTime.setVisibility(View.GONE);
            }
        }
    }

    private void bindFromXdMsg(final FromXdMsgViewHolder viewHolder, ChatMessageEntity messageEntity, int dataPosition) {
        if(messageEntity.getTemplateList().get(0) != null){
            // A rectangle with the received corner radii and a solid color; a color of 0 leaves
            // the layout background.
            if(xdBubbleColor != 0){
                GradientDrawable backgroundDrawable = new GradientDrawable();
                backgroundDrawable.setCornerRadii(xdCornerRadii);
                backgroundDrawable.setColor(xdBubbleColor);
                backgroundDrawable.setShape(GradientDrawable.RECTANGLE);
                viewHolder.userContent.setBackgroundDrawable(backgroundDrawable);
            }
            String contents = messageEntity.getTemplateList().get(0).getTitle1();
            // An empty title1 leaves the view's current text in place.
            if(!TextUtils.isEmpty(contents))
            viewHolder.userContent.setText(contents);
            if(chatTextColor != 0){
                viewHolder.userContent.setTextColor(chatTextColor);
            }

        }
    }

    /**
     * Read by bindBubble, so a change reaches only bubble rows bound after it.
     */
    public void setBubbleMargin(int bubbleMargin) {
        this.bubbleMargin = bubbleMargin;
    }

    private void bindBubble(final FromXdBubbleViewHolder viewHolder, ChatMessageEntity messageEntity, int dataPosition) {
        viewHolder.bubbleRecyclerView.removeAllViews();
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        viewHolder.bubbleRecyclerView.setLayoutManager(layoutManager);
        // dataPosition goes to both BubbleAdapter and the click listener, which uses it as a
        // messageList index to mark rows clicked.
        BubbleAdapter bubbleAdapter = new BubbleAdapter(dataPosition);
        viewHolder.bubbleRecyclerView.setAdapter(bubbleAdapter);
        bubbleAdapter.setData(messageEntity.getTemplateList());
        bubbleAdapter.setBubbleMargin(bubbleMargin);

        bubbleAdapter.notifyDataSetChanged();

        bubbleAdapter.setOnItemClickListener(new BubbleItemListener(messageEntity, bubbleAdapter, dataPosition));
    }

    /**
     * The trace block is rebuilt from scratch on every bind: entry 0 becomes the header and
     * entries from index 1 on become timeline rows; hasTemplates guarantees entry 0 exists.
     */
    private void bindTrackOrder(final FromXdTrackOrderViewHolder viewHolder, ChatMessageEntity messageEntity, int dataPosition) {
        viewHolder.traceLayout.removeAllViews();
        List<ChatMessageDataEntity> traceList = messageEntity.getTemplateList();

        addTraceHeader(viewHolder, traceList);
        addTraceItems(viewHolder, traceList);

    }

    private void addTraceItems(FromXdTrackOrderViewHolder viewHolder, List<ChatMessageDataEntity> traceList) {

        //中间项目
        for(int i = 1; i < traceList.size(); i++){
            LinearLayout traceMiddleView = (LinearLayout)mLayoutInflater.inflate(R.layout.xd_msgfromtraceorder_list_itemmiddle,null);
            SimpleDraweeView traceOrderPoint = (SimpleDraweeView)traceMiddleView.findViewById(R.id.traceorder_point);
            View spaceAbove = traceMiddleView.findViewById(R.id.line_above);
            View spaceBelow = traceMiddleView.findViewById(R.id.line_below);
            TextView traceOrderMsg = (TextView)traceMiddleView.findViewById(R.id.traceorder_item_msg);
            TextView traceOrderTime = (TextView)traceMiddleView.findViewById(R.id.traceorder_item_time);
            View divider = traceMiddleView.findViewById(R.id.bottomSeptalLine);
            // title1 is the trace message and title2 its time text, set even when empty.
            traceOrderMsg.setText(traceList.get(i).getTitle1());
            traceOrderTime.setText(traceList.get(i).getTitle2());
            if(i == traceList.size() - 1){
                divider.setVisibility(View.GONE);
            }
            if(i == 1){
                traceOrderPoint.setImageResource(R.drawable.xd_ordertrace_top);
                spaceAbove.setVisibility(View.INVISIBLE);
                spaceBelow.setVisibility(View.VISIBLE);
            }else{
                traceOrderPoint.setImageResource(R.drawable.xd_ordertrace_bottom);
                spaceBelow.setVisibility(View.INVISIBLE);
                spaceAbove.setVisibility(View.VISIBLE);
            }

            viewHolder.traceLayout.addView(traceMiddleView);
        }

    }

    private void addTraceHeader(FromXdTrackOrderViewHolder viewHolder, List<ChatMessageDataEntity> traceList) {

        //头部取第一项
        ChatMessageDataEntity traceFirstItem = traceList.get(0);

        // A null first entry adds no header, but the timeline rows are still added by
        // addTraceItems.
        if(traceFirstItem != null) {
            // More than one icon switches to a horizontal list filled by XdMoreOrderAdapter from
            // the whole entry; otherwise a single image from icon 0 and the title1 text are shown.
            if (traceFirstItem.getIcon() != null && traceFirstItem.getIcon().size() > 1) {

                LinearLayout traceMoreView = (LinearLayout) mLayoutInflater.inflate(R.layout.xd_msgfromtraceorder_list_moreheader, null);
                RecyclerView traceMoreRecyclerView = (RecyclerView) traceMoreView.findViewById(R.id.xd_ordertracemore_rv);
                LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
                layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                traceMoreRecyclerView.setLayoutManager(layoutManager);
                XdMoreOrderAdapter traceMoreOrderAdapter = new XdMoreOrderAdapter();
                traceMoreRecyclerView.setAdapter(traceMoreOrderAdapter);
                traceMoreOrderAdapter.setMessageData(traceFirstItem);
                viewHolder.traceLayout.addView(traceMoreView);

            } else {

                RelativeLayout traceFirstItemView = (RelativeLayout) mLayoutInflater.inflate(R.layout.xd_msgfromtraceorder_list_itemheader, null);
                SimpleDraweeView traceFirstImg = (SimpleDraweeView) traceFirstItemView.findViewById(R.id.trace_img);
                TextView traceFirstTitle = (TextView) traceFirstItemView.findViewById(R.id.trace_name);
                // The image is only loaded when an icon exists and its URL is non-empty.
                if (traceFirstItem.getIcon() != null && traceFirstItem.getIcon().size() > 0) {
                    String iconUrl = traceFirstItem.getIcon().get(0);
                    if (!TextUtils.isEmpty(iconUrl))
                        JDImageUtils.displayImage(iconUrl, traceFirstImg);
                }

                if (!TextUtils.isEmpty(traceFirstItem.getTitle1())) {
                    traceFirstTitle.setText(traceFirstItem.getTitle1());
                }

                viewHolder.traceLayout.addView(traceFirstItemView);
            }

        }
    }

    /**
     * Returns a boxed Boolean that is never null, so the unboxing in onBindViewHolder always
     * succeeds.
     */
    private Boolean hasTemplates(ChatMessageEntity chatMessageEntity) {

        return (chatMessageEntity != null && chatMessageEntity.getTemplateList() != null
                && chatMessageEntity.getTemplateList().size() != 0);
    }

    /**
     * Central action dispatch used by every listener in this adapter; a null entry or an empty
     * action does nothing.
     */
    private void handleAction(ChatMessageDataEntity xdRecommadMessage) {
        if(xdRecommadMessage != null){
            String action = xdRecommadMessage.getAction();
            if(TextUtils.isEmpty(action)) return;
            // activityName is read for every action but used only by "share".
            String activityName = xdRecommadMessage.getExt() != null ? xdRecommadMessage.getExt().getString("activityName") : null;
            switch (action){
                // "openApp" passes dest to AppRouterUtils.jump without sending any command.
                case "openApp":
                    String dest = xdRecommadMessage.getDest();
                    AppRouterUtils.jump(mContext, dest);
                    break;
                case "click":
                    // retVal is serialized with JDJSON and sent under the action name "click"; the
                    // cast needs the hosting IntelligentAssistantActivity.
                    String retValClick = JDJSON.toJSONString(xdRecommadMessage.getRetVal());
                    ((IntelligentAssistantActivity)mContext).sendCommandWithParams(action, retValClick);

                    break;
                case "click&openApp":
                    // The command is sent first and the jump follows, both from one tap; the
                    // command name sent is "click", not the combined action string.
                    String retVal = JDJSON.toJSONString(xdRecommadMessage.getRetVal());
                    ((IntelligentAssistantActivity)mContext).sendCommandWithParams("click", retVal);

                    String destination = xdRecommadMessage.getDest();
                    AppRouterUtils.jump(mContext, destination);
                    break;
                // "share" hands the ext activityName, which may be null, to the activity.
                case "share":
                    ((IntelligentAssistantActivity)mContext).onShareActivityClicked(activityName);
                    break;
                // Unknown actions are ignored.
                default:
                    break;
            }
        }
    }

    /**
     * Does nothing until a loading row has been bound.
     */
    public void stopLoading() {
        if(loadingBar != null){
            loadingBar.stop();
        }
    }

    private class WelcomeTextUpdateListener implements ValueAnimator.AnimatorUpdateListener {
        private final String[] templateArray;
        private final FromXdWelcomeViewHolder viewHolder;
        private StringBuilder curStringBuilder;

        public WelcomeTextUpdateListener(String[] templateArray, FromXdWelcomeViewHolder viewHolder) {
            this.templateArray = templateArray;
            this.viewHolder = viewHolder;
            curStringBuilder = new StringBuilder();
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {
            curStringBuilder.delete(0, curStringBuilder.length());
            // ofInt produces Integer values, so the unboxing cast holds.
            int index = (int) animation.getAnimatedValue();
            for (int i = 0; i <= index; i++) {
                if (i != 0) {
                    curStringBuilder.append("\n");
                }
                curStringBuilder.append(templateArray[i]);
            }
            viewHolder.welcomeContent.setText(curStringBuilder.toString());
        }
    }

    /**
     * The expression input * input - input + input reduces to input squared, so the reveal starts
     * slowly and speeds up; at half the duration the fraction is 0.25.
     */
    private class WelcomeInterpolator implements android.view.animation.Interpolator {
        @Override
        public float getInterpolation(float input) {
            return input * input - input + input;
        }
    }

    /**
     * Handles a tap on one choice in a bubble row: runs that choice's action and marks messages as
     * clicked.
     */
    private class BubbleItemListener implements RecyclerViewItemClickListener {
        private final ChatMessageEntity messageEntity;
        private final BubbleAdapter bubbleAdapter;
        private final int position;

        public BubbleItemListener(ChatMessageEntity messageEntity, BubbleAdapter bubbleAdapter, int position) {
            this.messageEntity = messageEntity;
            this.bubbleAdapter = bubbleAdapter;
            this.position = position;
        }

        @Override
        public void onItemClickListener(View view) {
            // The tapped view's parent is taken as the nested RecyclerView; NO_POSITION, which can
            // occur while its layout is changing, ends the click.
            RecyclerView recycleView = (RecyclerView) view.getParent();
            if (recycleView != null) {
                int childAdapterPosition = recycleView.getChildAdapterPosition(view);
                if (childAdapterPosition == RecyclerView.NO_POSITION) return;
                handleAction(messageEntity.getTemplateList().get(childAdapterPosition));

                // Marks this bubble message and the message right after it as clicked, with the
                // size check keeping the last message from reading past the end;
                // notifyDataSetChanged then rebinds every row of this adapter.
                messageList.get(position).setClicked(true);
                if (position + 1 < messageList.size() && messageList.get(position + 1) != null) {
                    messageList.get(position + 1).setClicked(true);
                }
                notifyDataSetChanged();
            }
        }
    }

    private class OrderItemTouchListener implements View.OnTouchListener {
        private final ChatMessageDataEntity orderMessage;

        public OrderItemTouchListener(ChatMessageDataEntity orderMessage) {
            this.orderMessage = orderMessage;
        }

        /**
         * This returns false so the RecyclerView still receives the event and can scroll. A tap
         * counts only when the up coordinates stay within the touch slop of the down coordinates.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()){
                case MotionEvent.ACTION_DOWN:
                    // Stored in the adapter fields, not in this listener, so a down on another
                    // order list replaces them.
                    offsetX = event.getX();
                    offsetY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    float upX = event.getX();
                    float upY = event.getY();
                    // 未移动才视为点击
                    int touchSlop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                    if(Math.abs(offsetX - upX) <= touchSlop && Math.abs(offsetY - upY) <= touchSlop){
                        handleAction(orderMessage);
                    }
                // ACTION_UP falls through to default, which only breaks.
                default:
                    break;
            }
            return false;
        }
    }

    private class OrderItemClickListener implements View.OnClickListener {
        private final ChatMessageDataEntity orderMessage;

        public OrderItemClickListener(ChatMessageDataEntity orderMessage) {
            this.orderMessage = orderMessage;
        }

        @Override
        public void onClick(View v) {
            // A click anywhere on the order row runs the whole order entry's action.
            handleAction(orderMessage);
        }
    }

    private class GoodsPictureListener implements RecyclerViewItemClickListener {
        private final GoodsPictureAdapter goodsPictureAdapter;
        private final String mdSnorlax;

        public GoodsPictureListener(GoodsPictureAdapter goodsPictureAdapter, String mdSnorlax) {
            this.goodsPictureAdapter = goodsPictureAdapter;
            this.mdSnorlax = mdSnorlax;
        }

        @Override
        public void onItemClickListener(View view) {
            // The entry comes from the goods adapter by child position, not from the message's
            // template list.
            RecyclerView recycleView = (RecyclerView)view.getParent();
            if(recycleView != null){
                int childAdapterPosition = recycleView.getChildAdapterPosition(view);
                if(childAdapterPosition != RecyclerView.NO_POSITION){
                    ChatMessageDataEntity goodsMessage = goodsPictureAdapter.getItemDataEntity(childAdapterPosition);
                    handleAction(goodsMessage);
                }
            }
            // The click report runs on every item click while mdSnorlax is non-empty, including
            // when the tapped position could not be resolved.
            if(!TextUtils.isEmpty(mdSnorlax)){
                AssistantCallback assistantCallback = (AssistantCallback) mContext;
                assistantCallback.reportSnorlaxClick(mdSnorlax, "");
            }
        }
    }

    private class OrderMoreListener implements RecyclerViewItemClickListener {
        private final ChatMessageDataEntity orderMessage;

        public OrderMoreListener(ChatMessageDataEntity orderMessage) {
            this.orderMessage = orderMessage;
        }
        @Override
        public void onItemClickListener(View view) {
            // Any item in the nested order list runs the action of the whole order entry, not of
            // the tapped item.
            handleAction(orderMessage);
        }
    }

    private class RecommendItemListener implements RecyclerViewItemClickListener {
        private final ChatMessageEntity messageEntity;

        public RecommendItemListener(ChatMessageEntity messageEntity) {
            this.messageEntity = messageEntity;
        }

        @Override
        public void onItemClickListener(View view) {
            RecyclerView recycleView = (RecyclerView)view.getParent();
            if(recycleView != null) {
                int childAdapterPosition = recycleView.getChildAdapterPosition(view);
                if(childAdapterPosition == RecyclerView.NO_POSITION) return;
                // The child position indexes this message's template list directly, so the nested
                // list shows the entries in the same order.
                ChatMessageDataEntity xdRecommadMessage = messageEntity.getTemplateList().get(childAdapterPosition);
                handleAction(xdRecommadMessage);
            }
        }
    }

    private class SeeMoreClickListener implements View.OnClickListener {
        private final List<ChatMessageDataEntity> messageDataEntities;

        public SeeMoreClickListener(List<ChatMessageDataEntity> messageDataEntities) {
            this.messageDataEntities = messageDataEntities;
        }

        @Override
        public void onClick(View v) {
            // Only the first entry's action is run, matching the entry whose title1 is shown as
            // the label.
            if(messageDataEntities != null && !messageDataEntities.isEmpty()){
                handleAction(messageDataEntities.get(0));
            }
        }
    }
}
