/*
 * Feeds a RecyclerView with chat messages, choosing each row's view holder from the message's
 * template id, with an optional header view placed before all messages at adapter position 0.
 * getItemViewType maps a position to a template id (13 for the header), and onCreateViewHolder
 * inflates the matching layout. onBindViewHolder turns the adapter position back into a data index
 * and hands the entity to a bind method for that type. Because holders are reused across rows,
 * several binders build fresh nested horizontal RecyclerViews or empty a container before adding
 * inflated child rows. State shared across binds is the header view, the goods page size and the
 * last bound loading bar, which stopWaitingBar later stops.
 */
package com.weltetia.app.mall.intelligent.assistant.presenter.adapter;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.R;
import com.weltetia.common.jump.JumpUtil;
import com.weltetia.app.mall.intelligent.assistant.util.TimeFormatUtil;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageDataEntity;
import com.weltetia.app.mall.intelligent.assistant.model.entity.ChatMessageEntity;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdBannerViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdBubbleViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdGoodsPictureViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdLoadViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdMsgViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdOrderViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdRecommadViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdTrackOrderViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.FromXdWelcomeViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.HeaderViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.IntelligentAssistantSeeMoreViewHolder;
import com.weltetia.app.mall.intelligent.assistant.model.viewholder.ToUserMsgViewHolder;
import com.weltetia.app.mall.intelligent.assistant.view.activity.IntelligentAssistantActivity;
import com.weltetia.app.mall.intelligent.assistant.view.view.WaitingBar;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Works over the base ViewHolder type, so each binder casts the holder to the subclass that
 * onCreateViewHolder created for the same view type; the two switches must therefore stay in step.
 */
public class ChatRecycleViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    Context mContext;
    /**
     * The constructor replaces this empty list with the caller's list reference, so the adapter
     * reads whatever the caller puts in it; a null list is allowed and makes getItemCount return
     * 0.
     */
    List<ChatMessageEntity> messages = new ArrayList<>();
    private final LayoutInflater mLayoutInflater;
    /**
     * Number of goods pictures shown before a "has more" state; starts at 8 and is overwritten by
     * the activity's ware page size whenever that is non-zero, and the new value then holds for
     * every later bind.
     */
    private int goodsPageSize = 8;
    float touchStartX;
    float touchStartY;
    private View mHeaderView;
    /**
     * Loading bar of the most recently bound loading row, kept so stopWaitingBar can stop it;
     * stays null until a type 12 row is bound.
     */
    private WaitingBar waitingBar;

    /**
     * Keeps the context for inflation, for layout managers and for the activity casts further
     * down, and builds one LayoutInflater that the order and track-order rows reuse.
     */
    public ChatRecycleViewAdapter(Context context, List<ChatMessageEntity> messages){
        this.mContext = context;
        mLayoutInflater = LayoutInflater.from(context);
        this.messages = messages;
    }

    /**
     * A null view is ignored. Setting a header shifts every message down by one position, so the
     * insert notification at 0 keeps RecyclerView in step with the count that getItemCount now
     * reports.
     */
    public void setHeaderView(View headerView) {
        if (headerView != null) {
            this.mHeaderView = headerView;
            notifyItemInserted(0);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Without a header, adapter positions and message indexes are the same, and the message's
        // template id is the view type.
        if(mHeaderView==null) {
            return messages.get(position).getTemplateId();
        }else {
            if (position == 0) {
                //header的类型
                return 13;
            }
        // With a header, position 0 is the header, so message index = position - 1; for example,
        // position 3 reads messages[2].
        return messages.get(position-1).getTemplateId();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each case inflates its layout with parent and attachToRoot false, so the parent's layout
        // params apply but RecyclerView itself attaches the view.
        RecyclerView.ViewHolder vh = null;
        switch (viewType) {
            case 0:
                View fromMeMsgView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgto_list_item, parent, false);
                vh = new ToUserMsgViewHolder(fromMeMsgView);
                break;
            case 2:
                View fromXdMsgView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfrom_list_item, parent, false);
                vh = new FromXdMsgViewHolder(fromXdMsgView);
                break;
            case 3:
                View fromXdWelcomeView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfromwelcome_list_item, parent, false);
                vh = new FromXdWelcomeViewHolder(fromXdWelcomeView);
                break;
            case 4:
                View fromXdRecomView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfromrecommad_list_item, parent, false);
                vh = new FromXdRecommadViewHolder(fromXdRecomView);
                break;
            case 5:
                View fromXdOrderView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfromorder_list_item, parent, false);
                vh = new FromXdOrderViewHolder(fromXdOrderView);
                break;
            case 6:
                View fromXdTraceView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfromtrace_list_item, parent, false);
                vh = new FromXdTrackOrderViewHolder(fromXdTraceView);
                break;
            case 8:
                View fromXdBubbleView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfrombubble_list_item, parent, false);
                vh = new FromXdBubbleViewHolder(fromXdBubbleView);
                break;
            case 9:
                View fromXdGoodsPicView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfromgoodspic_list_item, parent, false);
                vh = new FromXdGoodsPictureViewHolder(fromXdGoodsPicView);
                break;
            case 10:
                View seeMoreView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.intelligent_assistant_see_more_item, parent, false);
                vh = new IntelligentAssistantSeeMoreViewHolder(seeMoreView);
                break;
            case 11:
                View fromXdBannerView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfrombanner_list_item, parent, false);
                vh = new FromXdBannerViewHolder(fromXdBannerView);
                break;
            case 12:
                View fromXdLoadView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgloading_list_item, parent, false);
                vh = new FromXdLoadViewHolder(fromXdLoadView);
                break;
            case 13:
                // The header holder wraps the single view passed to setHeaderView instead of
                // inflating a layout, so only one header row can be on screen.
                if (mHeaderView != null)
                    vh = new HeaderViewHolder(mHeaderView);
                break;
            // Template ids with no case of their own, such as 1 or 7, get the plain
            // incoming-message layout here, but onBindViewHolder's default binds nothing into it.
            default:
                View fromXdDefaultMsgView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.xd_msgfrom_list_item, parent, false);
                vh = new FromXdMsgViewHolder(fromXdDefaultMsgView);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int pos) {
        // The type is looked up again from the adapter position, so it matches the holder class
        // created in onCreateViewHolder for that same position.
        int viewType = getItemViewType(pos);
        if(getItemViewType(pos) == 13) {
            //header不绑定数据
        }else{
            // Covers the case where the header alone is in the list; without this check
            // messages.get would throw on an empty list.
            if(messages==null || messages.size()==0){
                return;
            }
            // The data index comes from pos, not from the holder's layout position. With a header,
            // position 5 reads messages index 4.
            final int position = mHeaderView == null ? pos : pos - 1;
            final ChatMessageEntity entity = messages.get(position);
            // Skips null entities and entities with no templates, so every binder below may read
            // getTemplateList().get(0) without an index error.
            if(!hasTemplates(entity)){
                return;
            }

            // Binders receive the data index rather than the adapter position, which matters for
            // bindToUserMsg because it reads the previous message from the list.
            switch(viewType){
                case 0:
                    bindToUserMsg((ToUserMsgViewHolder) holder, entity, position);
                    break;
                case 2:
                    bindFromMsg((FromXdMsgViewHolder) holder, entity, position);
                    break;
                case 3:
                    bindWelcome((FromXdWelcomeViewHolder) holder, entity, position);
                    break;
                case 4:
                    bindRecommend((FromXdRecommadViewHolder) holder, entity, position);
                    break;
                case 5:
                    bindOrder((FromXdOrderViewHolder) holder, entity, position);
                    break;
                case 6:
                    bindTrackOrder((FromXdTrackOrderViewHolder) holder, entity, position);
                    break;
                case 8:
                    bindBubble((FromXdBubbleViewHolder) holder, entity, position);
                    break;
                case 9:
                    bindGoodsPicture((FromXdGoodsPictureViewHolder) holder, entity, position);
                    break;
                case 10:
                    bindSeeMore((IntelligentAssistantSeeMoreViewHolder)holder,entity,position);
                    break;
                case 11:
                    bindBanner((FromXdBannerViewHolder)holder, entity, position);
                    break;
                case 12:
                    bindLoad((FromXdLoadViewHolder)holder, entity, position);
                    break;
                default:
                    break;

            }

        }
    }

    @Override
    public int getItemCount() {
        if(messages==null){
            return 0;
        }
        // Adds one row for the header when there is one; with three messages and a header the
        // count is 4.
        return mHeaderView == null ? messages.size() : messages.size() +1;
    }

    /**
     * Gives listeners the data index for a holder; it uses the layout position, so with a header,
     * layout position 1 maps to messages[0].
     */
    public int toDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        return mHeaderView == null ? position : position - 1;
    }

    private void bindLoad(FromXdLoadViewHolder holder, ChatMessageEntity entity, int actualPos) {
        // Only records the bar; the field is overwritten each time a loading row is bound, so
        // stopWaitingBar acts on the latest one only.
        waitingBar = holder.waitBar;
    }

    private void bindSeeMore(IntelligentAssistantSeeMoreViewHolder holder, ChatMessageEntity entity, int actualPos) {
        // The list is non-empty here because of the hasTemplates check, so get(0) is within range,
        // though the element itself may be null.
        List<ChatMessageDataEntity> msgTemplates = entity.getTemplateList();
        if(msgTemplates.get(0)!=null){
            String content = msgTemplates.get(0).getTitle1();
            if(!TextUtils.isEmpty(content)){
                holder.seeMoreText.setText(content);
            }
        }
        // The listener gets the whole template list, not only the first entry whose title is
        // shown.
        holder.seeMoreText.setOnClickListener(new SeeMoreClickListener(this,msgTemplates));
    }

    private void bindRecommend(FromXdRecommadViewHolder holder, ChatMessageEntity entity, int actualPos) {
        // The holder may have been recycled from another recommendation row, so old views are
        // cleared and a new horizontal layout manager and adapter are installed on each bind.
        holder.recommendRecycler.removeAllViews();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.recommendRecycler.setLayoutManager(manager);

        XdRecommadAdapter mAdapter = new XdRecommadAdapter();
        holder.recommendRecycler.setAdapter(mAdapter);
        mAdapter.setData(entity.getTemplateList());
        // Sets the click listener after the data is in place; the listener is given the whole
        // message entity rather than one template.
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new RecommendItemListener(this, entity));
    }

    private void bindWelcome(final FromXdWelcomeViewHolder holder, ChatMessageEntity entity, int actualPos) {
        // Only the first template's title1 is used; a null first template or an empty title leaves
        // the welcome row unanimated.
        if(entity.getTemplateList().get(0)!=null){
            String content = entity.getTemplateList().get(0).getTitle1();
            if(TextUtils.isEmpty(content)){
                return;
            }else{
                //按照\n把content分成多份
                final String[] content_array =  content.split("\n");
                // String.split never returns null, but it drops trailing empty strings, so content
                // made only of newlines such as "\n\n" yields length 0 and is stopped here.
                if(content_array==null || content_array.length ==0){
                    return;
                }

                startWelcomeAnimation(holder,content_array);
            }

        }
    }

    private void startWelcomeAnimation(final FromXdWelcomeViewHolder holder, final String[] textArray) {
        //整段动画总共用一秒钟
        ValueAnimator mAnimator = ValueAnimator.ofInt(0,textArray.length-1);
        mAnimator.setDuration(1000);
        mAnimator.setInterpolator(new WelcomeInterpolator(this));
        mAnimator.addUpdateListener(new WelcomeUpdateListener(this, textArray, holder));
        mAnimator.start();
    }


    private void bindBanner(FromXdBannerViewHolder holder, ChatMessageEntity entity, int actualPos) {
        String url = "";
        JDImageUtils.displayImage(url, holder.bannerImage);
    }

    private void bindGoodsPicture(FromXdGoodsPictureViewHolder holder, ChatMessageEntity entity, int actualPos) {
        holder.picRecycler.removeAllViews();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.picRecycler.setLayoutManager(manager);

        final List<ChatMessageDataEntity> datas = new ArrayList<>();//需要显示的数据集
        // Requires mContext to be an IntelligentAssistantActivity; any other context makes this
        // cast throw ClassCastException.
        int warePageSize = ((IntelligentAssistantActivity) mContext).getWarePageSize();
        if (warePageSize != 0) {
            goodsPageSize = warePageSize;
        }
        // The raw page size is passed, so it is 0 when the activity reports 0, even though
        // goodsPageSize keeps its earlier value in that case.
        final GoodsPicAdapter mAdapter = new GoodsPicAdapter(mContext, datas,warePageSize);
        holder.picRecycler.setAdapter(mAdapter);

        // The adapter gets the full template list, while datas, the list it displays, is filled
        // with at most one page by fillGoodsPictures.
        mAdapter.setAllItems(entity.getTemplateList());
        fillGoodsPictures(entity, datas, mAdapter);

        mAdapter.setOnItemClickListener(new GoodsPicClickListener(ChatRecycleViewAdapter.this, mAdapter));
    }

    private void fillGoodsPictures(ChatMessageEntity entity, List<ChatMessageDataEntity> datas, GoodsPicAdapter mAdapter) {
        List<ChatMessageDataEntity> allItems = entity.getTemplateList();
        if(allItems !=null){
            // Example: with goodsPageSize 8 and 11 templates, the loop copies the first 8 and
            // marks the adapter as having more; with 8 or fewer, all are copied and hasMore is
            // false.
            if(allItems.size()<= goodsPageSize){
                datas.addAll(allItems);
                mAdapter.setHasMore(false);
            }else {
                for (int i = 0; i < goodsPageSize; i++) {
                    datas.add(allItems.get(i));
                }
                mAdapter.setHasMore(true);
            }
            // datas is the same list object given to GoodsPicAdapter's constructor, so this notify
            // makes the adapter show the items just added.
            mAdapter.notifyDataSetChanged();
        }
    }

    private void bindOrder(FromXdOrderViewHolder holder, ChatMessageEntity entity, int actualPos) {
        // Order blocks are added as child views rather than recycled rows, so the container is
        // emptied first; otherwise a reused holder would show the earlier message's orders too.
        holder.orderLayout.removeAllViews();
        List<ChatMessageDataEntity> list = entity.getTemplateList();
        if(list==null || list.size()<=0){
            return;
        }
        //显示订单项目
        for(int i=0;i<list.size();i++) {
            // Each template is one order, and each order becomes its own inflated block stacked in
            // orderLayout.
            addOrderItem(holder,list,i);
        }
    }

    private void addOrderItem(FromXdOrderViewHolder holder,List<ChatMessageDataEntity> list,int position) {
        ChatMessageDataEntity entity = null;

        if(list!=null && list.size()>0){
            // The caller only loops over valid indexes, so list.get(position) is in range; a null
            // element in the list is skipped by the next check.
            entity = list.get(position);
        }

        if(entity == null){
            return;
        }

        //inflater 一个订单的布局
        LinearLayout mLinearLayout = (LinearLayout)mLayoutInflater.inflate(R.layout.xd_msgfromorder_list_itemmorel, null);
        // The block is inflated with a null root, so these params supply its size when it is
        // added: full width, a fixed 109 dp height and a 10 dp gap below, converted to pixels by
        // DPIUtil.dip2px.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DPIUtil.dip2px(109));
        params.bottomMargin = DPIUtil.dip2px(10);

        RecyclerView order_recycler = (RecyclerView)mLinearLayout.findViewById(R.id.xd_ordermore_rv);
        TextView odrderPrice = (TextView)mLinearLayout.findViewById(R.id.fromxd_odrer_price);
        TextView orderTotal = (TextView)mLinearLayout.findViewById(R.id.fromxd_odrer_total);
        LinearLayout order_more = (LinearLayout)mLinearLayout.findViewById(R.id.xd_ordermore_parent);

        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        order_recycler.setLayoutManager(manager);

        //设置了order_recycler的layout manager为横向布局
        XdMoreOrderAdapter mAdapter = new XdMoreOrderAdapter();
        order_recycler.setAdapter(mAdapter);
        //向一个order存在多个商品
        mAdapter.setEntity(entity);
        if(!TextUtils.isEmpty(entity.getTitle1())){
            //设置订单内多个商品添加时，显示商品名
            mAdapter.setName(entity.getTitle1());
        }
        mAdapter.notifyDataSetChanged();//更新包含多个商品的一个order

        if(!TextUtils.isEmpty(entity.getTitle2())){
            //设置总计多少件
            orderTotal.setText(entity.getTitle2());
        }

        String price = entity.getTitle3();
        if(!TextUtils.isEmpty(price)){
            //把价格中的.之前的部分和之后的部分，用不同的字体显示
            int position2 = 0;
            SpannableString spannableString = new SpannableString(price);
            if(price.contains(".")){
                position2 = price.indexOf(".");
            }
            // Example for "129.90": indexOf gives 3, so "129" (0 to 3) gets textBig and ".90" (3
            // to 6) gets textSmall; both spans are exclusive at their ends.
            if(position2 < price.length()){
                //点之前的部分用大号字
                TextAppearanceSpan textAppearanceSpan1  = new TextAppearanceSpan(mContext, R.style.textBig);
                TextAppearanceSpan textAppearanceSpan2  = new TextAppearanceSpan(mContext, R.style.textSmall);

                //点之前用大号字体显示，点及之后的部分用小号字体显示
                spannableString.setSpan(textAppearanceSpan1, 0, position2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                spannableString.setSpan(textAppearanceSpan2, position2, price.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                odrderPrice.setText(spannableString);
            }else{
                odrderPrice.setText(price);
            }
        }

        // The block is attached to the holder's container before its listeners are set; the
        // listeners are bound to this order's entity, so every block responds to its own order.
        holder.orderLayout.addView(mLinearLayout, params);
        //绑定订单的点击和触摸监听
        bindOrderItemListeners(order_recycler,order_more,entity,mAdapter);
    }

    /**
     * @param entity 订单信息，包含多个商品
     */
    private void bindOrderItemListeners(RecyclerView order_recycler, LinearLayout order_more, final ChatMessageDataEntity entity, final XdMoreOrderAdapter mAdapter) {
        // Three separate handlers cover tapping the block's "more" area, touches on the goods
        // strip and taps on a single goods item, each given this order's data entity.
        order_more.setOnClickListener(new OrderClickListener(this, entity));
        order_recycler.setOnTouchListener(new OrderTouchListener(this,entity));
        mAdapter.setOnItemClickListener(new OrderItemListener(this,entity));
    }

    private void bindToUserMsg(ToUserMsgViewHolder holder, ChatMessageEntity entity,int position) {
        // The holder may be reused, so the text is cleared and the time label hidden before this
        // message's values are applied.
        holder.toUserText.setText("");
        holder.chatTimeText.setVisibility(View.GONE);
        if(entity.getTemplateList().get(0)!=null){
            if(!TextUtils.isEmpty(entity.getTemplateList().get(0).getTitle1())){
                holder.toUserText.setText(entity.getTemplateList().get(0).getTitle1());
            }

            // The first message in the list has no previous message to compare with, so it never
            // shows a time label.
            if(position>0){
                if(messages.get(position)==null || messages.get(position-1)==null){
                    return;
                }

                Long currentTime = messages.get(position).getTs();
                Long preTime = messages.get(position-1).getTs();
                // A missing or zero timestamp on either message leaves the time label hidden.
                if(currentTime==null || preTime==null || currentTime==0 || preTime==0){
                    return;
                }
                // The gap is compared in the ts field's own units; for example, ts 1000 then 1061
                // gives 61, which is over 60, so the current time is formatted as HH:mm and shown.
                if (currentTime - preTime > 60) {//与上一条消息间隔超过60时显示时间
                    String timeForm = TimeFormatUtil.formatTime(currentTime + "","HH:mm");
                    // An empty format result leaves the label hidden rather than showing a blank
                    // time row.
                    if (!TextUtils.isEmpty(timeForm)) {
                        holder.chatTimeText.setVisibility(View.VISIBLE);
                        holder.chatTimeText.setText(timeForm);
                    }
                } else {
                    holder.chatTimeText.setVisibility(View.GONE);
                }
            }else{
                holder.chatTimeText.setVisibility(View.GONE);
            }

        }
    }

    private void bindFromMsg(FromXdMsgViewHolder holder, ChatMessageEntity entity,int position) {
        // Shows the first template's title1 only when it is non-empty; the text is not cleared
        // first, unlike in bindToUserMsg.
        if(entity.getTemplateList().get(0)!=null){
            String content = entity.getTemplateList().get(0).getTitle1();
            if(!TextUtils.isEmpty(content)){
                holder.msgText.setText(content);
            }
        }
    }

    private void bindBubble(FromXdBubbleViewHolder holder, final ChatMessageEntity entity, final int actualPos) {
        // As with recommendations, a fresh horizontal layout manager and adapter are set on every
        // bind, because the holder may have shown another message's bubbles.
        holder.bubbleRecycler.removeAllViews();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        holder.bubbleRecycler.setLayoutManager(manager);

        XdBubbleAdapter mAdapter = new XdBubbleAdapter();
        holder.bubbleRecycler.setAdapter(mAdapter);
        mAdapter.setData(entity.getTemplateList());
        mAdapter.notifyDataSetChanged();
        // The listener gets the data index as well as the entity, so a click can be tied back to
        // this message's place in the list.
        mAdapter.setOnItemClickListener(new BubbleItemListener(this,entity,actualPos));
    }

    private void bindTrackOrder(FromXdTrackOrderViewHolder holder, ChatMessageEntity entity, int actualPos) {
        // Child rows are added by hand, so clearing first keeps a reused holder from stacking the
        // old trace under the new one.
        holder.traceLayout.removeAllViews();//先移除所有Views
        List<ChatMessageDataEntity> list = entity.getTemplateList();
        //按照list数据，添加所有的view
        addTrackHeader(holder, list);
        addTrackSteps(holder, list);
    }

    private void addTrackSteps(FromXdTrackOrderViewHolder holder, List<ChatMessageDataEntity> list) {
        //添加list中的所有内容,处理从index=1
        for(int i=1;i<list.size();i++){
            //准备要添加的布局
            LinearLayout mLayout = (LinearLayout)mLayoutInflater.inflate(R.layout.xd_msgfromtraceorder_list_itemmiddle, null);

            SimpleDraweeView point = (SimpleDraweeView)mLayout.findViewById(R.id.traceorder_point);
            View topLine = (View)mLayout.findViewById(R.id.line_above);
            View bottomLine = (View)mLayout.findViewById(R.id.line_below);
            TextView orderMsg = (TextView)mLayout.findViewById(R.id.traceorder_item_msg);
            TextView orderTime = (TextView)mLayout.findViewById(R.id.traceorder_item_time);
            View bottomLine2 = (View)mLayout.findViewById(R.id.bottomSeptalLine);

            orderMsg.setText(list.get(i).getTitle1());
            orderTime.setText(list.get(i).getTitle2());

            //最后一项最下面分隔线消失
            if(i==list.size()-1){
                bottomLine2.setVisibility(View.GONE);
            }
            //第一项隐藏顶部的线，其余项隐藏底部的线
            if(i == 1){
                point.setImageResource(R.drawable.xd_ordertrace_top);
                topLine.setVisibility(View.INVISIBLE);
                bottomLine.setVisibility(View.VISIBLE);
            }else {
                point.setImageResource(R.drawable.xd_ordertrace_bottom);
                bottomLine.setVisibility(View.INVISIBLE);
                topLine.setVisibility(View.VISIBLE);
            }
            //把一项的布局添加到父布局
            holder.traceLayout.addView(mLayout);
        }
    }

    private void addTrackHeader(FromXdTrackOrderViewHolder holder, List<ChatMessageDataEntity> list) {
        //包含多个商品的订单，item和其它订单item不同
        //先处理第一项，index=0
        ChatMessageDataEntity trackEntity = list.get(0);
        if(trackEntity!=null){
            //根据是否包含多个商品准备对应的view
            if(trackEntity.getIcon()!=null && trackEntity.getIcon().size()>1){
                LinearLayout mlayout = (LinearLayout)mLayoutInflater.inflate(R.layout.xd_msgfromtraceorder_list_moreheader, null);
                RecyclerView recycle_icons = (RecyclerView)mlayout.findViewById(R.id.xd_ordertracemore_rv);
                LinearLayoutManager manager = new LinearLayoutManager(mContext);
                manager.setOrientation(LinearLayoutManager.HORIZONTAL);
                recycle_icons.setLayoutManager(manager);
                //设置一个RecyclerView显示订单下一系列商品的icon
                XdMoreOrderAdapter mAdapter = new XdMoreOrderAdapter();
                recycle_icons.setAdapter(mAdapter);
                mAdapter.setEntity(trackEntity);
                //添加view
                holder.traceLayout.addView(mlayout);
            }else {//单个商品
                RelativeLayout itemheader = (RelativeLayout) mLayoutInflater.inflate(R.layout.xd_msgfromtraceorder_list_itemheader, null);
                SimpleDraweeView heder_img = (SimpleDraweeView) itemheader.findViewById(R.id.trace_img);
                TextView heder_title = (TextView) itemheader.findViewById(R.id.trace_name);

                // Only the first icon is loaded, and only when it is a non-empty string; otherwise
                // the image view keeps what the layout gives it.
                if (trackEntity.getIcon() != null && trackEntity.getIcon().size() > 0) {
                    String icon_url = (String) trackEntity.getIcon().get(0);
                    if (!TextUtils.isEmpty(icon_url)) {
                        JDImageUtils.displayImage(icon_url, heder_img);
                    }
                }

                if (!TextUtils.isEmpty(trackEntity.getTitle1())) {
                    heder_title.setText(trackEntity.getTitle1());
                }
                holder.traceLayout.addView(itemheader);
            }
        }
    }

    /**
     * Returns false for a null entity, a null template list or an empty one; onBindViewHolder
     * relies on it before any binder reads the first template.
     */
    private Boolean hasTemplates(ChatMessageEntity entity) {
        if(entity==null || entity.getTemplateList() ==null || entity.getTemplateList().size()==0){
            return false;
        }
        return true;
    }

    /**
     * Dispatches on the entity's action string; null entities, empty actions and strings matching
     * no case, since the switch has no default, do nothing.
     */
    private void handleAction(ChatMessageDataEntity entity) {
        if(entity!=null){
            String action = entity.getAction();
            if (!TextUtils.isEmpty(action)) {
                switch (action) {
                    case "click":
                        // The return value object is serialized to a JSON string with JDJSON and
                        // sent, together with the action name, through the hosting activity;
                        // mContext must be an IntelligentAssistantActivity here.
                        String retVal = JDJSON.toJSONString(entity.getRetVal());
                        ((IntelligentAssistantActivity) mContext).sendAction(action,retVal);
                        break;
                    case "openApp":
                        String dest = entity.getDest();
                        JumpUtil.jump(mContext, dest);
                        break;
                    case "showPostInfo":
                        break;
                    case "showAll":
                        break;
                    case "none"://无action，不做任何事
                        break;
                    // The order matters: the "click" report is sent to the activity first, then
                    // JumpUtil opens the entity's destination, the same two steps as the separate
                    // cases.
                    case "click&openApp":
                        //先点击，再打开app
                        String retVal_2 = JDJSON.toJSONString(entity.getRetVal());
                        ((IntelligentAssistantActivity) mContext).sendAction("click",retVal_2);
                        String dest_2 = entity.getDest();
                        JumpUtil.jump(mContext, dest_2);
                        break;
                }
            }
        }
    }

    /**
     * Safe to call before any loading row was bound, since the null check then skips it; only the
     * last bound bar is stopped.
     */
    public void stopWaitingBar(){
        if(waitingBar!=null){
            waitingBar.stop();
        }
    }

}
