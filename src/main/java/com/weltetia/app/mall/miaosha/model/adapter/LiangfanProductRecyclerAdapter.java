/*
 * Lays out one floor's products with fixed extra rows: a header at position 0, an optional float
 * view at 1, the products, and a footer last. Product rows take their view type from the entity's
 * showType, where 0 is a product and 1 is a banner, and are bound with click listeners that
 * receive this adapter and the entity. In miaosha mode, entities flagged miaoSha get a
 * concern-toggle listener on the cart button, while every other product opens the detail view.
 * Package-level helpers for reminders, a popup toast and a clock request sit alongside, for code
 * that receives this adapter.
 */
package com.weltetia.app.mall.miaosha.model.adapter;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.miaosha.cache.MiaoShaKeys;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanFloorEntity;
import com.weltetia.app.mall.miaosha.model.entity.LiangfanProductEntity;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanAbstractViewHolder;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanBannerViewHolder;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanProductEmptyViewHolder;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanProductViewHolder;
import com.weltetia.app.mall.miaosha.model.viewholder.LiangfanSimpleViewHolder;
import com.weltetia.app.mall.miaosha.view.widget.LiangfanTabFloatView;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDReminderUtils;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public class LiangfanProductRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * This is the same list object as the floor's goodsList, so setting showGap flags and removing
     * entries here changes the floor's data.
     */
    List<LiangfanProductEntity> mData;
    protected BaseActivity mContext;
    protected ViewGroup mParentView = null;
    private LinearLayout headerView;
    private LiangfanTabFloatView floatView;
    private boolean isMiaoSha;
    long startTime;
    private AlarmManager alarmManager;
    String event_id;
    String page_id;
    String page_name;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((LiangfanAbstractViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public LiangfanProductRecyclerAdapter(BaseActivity context, boolean isMiaoSha, long startTime) {
        this.startTime = startTime;
        this.isMiaoSha = isMiaoSha;
        mContext = context;
        alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
    }

    public void setHeaderView(LinearLayout headerView) {
        this.headerView = headerView;
        notifyDataSetChanged();
    }

    public void setFloatView(LiangfanTabFloatView floatView) {
        this.floatView = floatView;
        notifyDataSetChanged();
    }

    public LiangfanTabFloatView getFloatView() {
        return floatView;
    }

    /**
     * Built lazily by prepareToast and reused for every later message.
     */
    PopupWindow toast;
    private View toastView;

    public void setFloor(LiangfanFloorEntity floor) {
        // markGaps must run before the refresh so that rows bind with their gap flags already set.
        this.mData = floor.goodsList;
        markGaps();
        notifyDataSetChanged();
    }

    // The last item and every item followed by a banner (show type 1) get a gap
    private void markGaps() {
        if (mData != null && mData.size() > 0) {
            int size = mData.size();
            if (mData.get(size - 1) != null) {
                mData.get(size - 1).showGap = true;
            }
            // Example: show types [0, 1, 0] mark item 0, because a banner follows it, and item 2,
            // because it is last.
            for (int i = 0; i < size; i++) {
                if (i < size - 1 && mData.get(i + 1) != null && mData.get(i + 1).showType == 1 && mData.get(i) != null) {
                    mData.get(i).showGap = true;
                }
            }
        }
    }

    public View createEmptyView(Context context) {
        View view = new View(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }

    @Override
    public int getItemCount() {
        // Header plus items plus footer gives size + 2, and the float view adds one more. Example:
        // 4 items with a float view give 7 rows. With null data only the header, and the float
        // view if set, are counted.
        return floatView == null ? (mData == null ? 1 : mData.size() + 2) :
                (mData == null ? 2 : mData.size() + 3);
    }

    protected View inflateItem(int layoutId, ViewGroup parent) {
        return ImageUtil.inflate(layoutId, parent, false);
    }


    /**
     * The layout position is used, and subtracting the header and float rows gives the data index.
     * The header itself yields -1.
     */
    public int getDataPosition(RecyclerView.ViewHolder holder) {
        int position = holder.getLayoutPosition();
        if (floatView == null) {
            return position - 1;
        } else {
            return position - 2;
        }
    }


    public void bindItemViewHolder(LiangfanAbstractViewHolder viewHolder, int position1) {
        if (viewHolder == null) {
            return;
        }
        final int position = getDataPosition(viewHolder);
        // The view type comes from the position passed in, while the data index comes from the
        // holder's layout position.
        final int viewType = getItemViewType(position1);
        // header, footer, float and empty views carry no product data
        if (viewType == 2 || viewType == 4 || viewType == 3 || viewType == -1) {
            return;
        }

        // Indexes outside the list, such as the footer row, bind nothing.
        if (mData != null && position >= 0 && position < mData.size()) {

            final LiangfanProductEntity data = mData.get(position);

            if (data != null) {
                if (viewType == 1) {

                    if (viewHolder instanceof LiangfanBannerViewHolder)
                        ((LiangfanBannerViewHolder) viewHolder).bind(data);

                } else {
                    if (viewHolder instanceof LiangfanProductViewHolder)
                        ((LiangfanProductViewHolder) viewHolder).bind(data, isMiaoSha);
                    //跳转商品详情，需保证商品item和购物车同时点击打开商品详情
                    ProductDetailClickListener productDetailClickListener = new ProductDetailClickListener(this, data);

                    if (viewHolder instanceof LiangfanProductViewHolder) {
                        ((LiangfanProductViewHolder) viewHolder).container.setOnClickListener(productDetailClickListener);
                        if (isMiaoSha) {
                            //只有秒杀
                            if ("true".equals(data.miaoSha)) {
                                ((LiangfanProductViewHolder) viewHolder).cartButton.setOnClickListener(
                                        new ConcernToggleClickListener(this, data, viewHolder, position)
                                );
                            } else {
                                ((LiangfanProductViewHolder) viewHolder).cartButton.setOnClickListener(productDetailClickListener);
                            }
                        } else {
                            ((LiangfanProductViewHolder) viewHolder).cartButton.setOnClickListener(productDetailClickListener);
                        }
                    }
                }
            } else {
                // A null entry is dropped from the list as soon as its row is bound.
                mData.remove(position);
                notifyItemRemoved(position);
            }
        }

    }

    /**
     * The header and float rows fall back to an empty holder when their view has not been set.
     * Show types from entities other than 0 and 1 reach the default empty holder unless they
     * collide with 2, 3 or 4.
     */
    public LiangfanAbstractViewHolder createItemViewHolder(ViewGroup parent, int
            viewType) {
        LiangfanAbstractViewHolder viewHolder;
        switch (viewType) {
            case 0: {//Product
                View productView = inflateItem(R.layout.miaosha_liangfan_inner_product_item, parent);
                viewHolder = new LiangfanProductViewHolder(productView, mContext);
                break;
            }
            case 1: {//Banner
                View bannerView = inflateItem(R.layout.miaosha_liangfan_inner_product_banner, parent);
                viewHolder = new LiangfanBannerViewHolder(bannerView);
                break;
            }
            case 2://HeadView
                // The header view instance itself is wrapped, not inflated, so every header holder
                // shares that one view.
                viewHolder = headerView == null ? new LiangfanProductEmptyViewHolder(createEmptyView(mContext)) : new LiangfanSimpleViewHolder(headerView);
                break;
            case 3://FloatView
                viewHolder = floatView == null ? new LiangfanProductEmptyViewHolder(createEmptyView(mContext)) : new LiangfanSimpleViewHolder(floatView);
                break;
            case 4://FootView
                // The footer layout is inflated only when there are products, and otherwise an
                // empty placeholder is used.
                if (mData == null || mData.size() == 0) {
                    viewHolder = new LiangfanProductEmptyViewHolder(createEmptyView(mContext));
                    break;
                }
                View view = (View) inflateItem(R.layout.miaosha_liangfan_recycler_footer, parent);
                viewHolder = new LiangfanSimpleViewHolder(view);
                break;
            default:
                viewHolder = new LiangfanProductEmptyViewHolder(createEmptyView(mContext));
                break;

        }

        return viewHolder;
    }

    @Override
    public int getItemViewType(int position) {
        int showType;
        // The order of checks matters: the header wins over the float view, and the float view
        // wins over the footer. Example: with a float view and null data there are 2 rows, so
        // position 1 is the float row and not a footer.
        if (position == 0) {
            showType = 2;
        } else if (floatView != null && position == 1) {
            showType = 3;
        } else if (position == getItemCount() - 1) {
            showType = 4;
        } else {
            int currentPosition;
            if (floatView == null) {
                currentPosition = position - 1;
            } else {
                currentPosition = position - 2;
            }
            // mData is never null here, because a null list makes getItemCount cover only the
            // header and float rows, which are handled above.
            if (currentPosition >= 0 && currentPosition < mData.size()) {
                LiangfanProductEntity entity = mData.get(currentPosition);
                if (entity != null) {
                    showType = entity.showType;
                } else {
                    // A null entity maps to -1, which bindItemViewHolder skips and
                    // createItemViewHolder turns into an empty holder.
                    showType = -1;
                }
            } else {
                showType = -1;
            }

        }
        return showType;
    }

    /**
     * Sends the id under the key "spuId", with state 1 to set the clock and 2 to clear it. The
     * request goes through the activity's async pool with no listener attached.
     */
    final void setClockRemind(long skuId, boolean set) {
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("miaoShaClock");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("spuId", skuId);
        httpSetting.putJsonParam("state", set ? 1 : 2);
        httpSetting.setEffect(0);
        mContext.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * The popup is built once, and later calls only swap its text and icon. The width is the
     * screen width minus a seventh: 1080 px gives 1080 - 154 = 926. The height is 120 dp.
     */
    final PopupWindow prepareToast(final String message, final int imageRes) {
        try {
            if (toast == null) {
                toast = new PopupWindow(mContext);
                toast.setWidth(DPIUtil.getWidth() - DPIUtil.getWidth() / 7);
                toast.setHeight(DPIUtil.dip2px(120f));
                toast.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.color_51555b_corners));
                toastView = ImageUtil.inflate(R.layout.app_limit_buy_toast, null);
                toast.setContentView(toastView);
                toast.setAnimationStyle(android.R.style.Animation_Toast);
                toast.setFocusable(true);
                toast.setOutsideTouchable(true);
            }
            TextView sFMessageTextView = (TextView) toastView.findViewById(R.id.app_limit_buy_toast_text);
            ImageView sFMessageIconImageView = (ImageView) toastView.findViewById(R.id.app_limit_buy_toast_icon);
            sFMessageTextView.setText(message);
            sFMessageIconImageView.setImageResource(imageRes);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return toast;
    }

    final void showToast(View view) {
        try {
            if (toast != null) {
                toast.showAtLocation(view, Gravity.CENTER, 0, 0);
                // Dismissal is scheduled 3000 ms later through a runnable that holds this adapter.
                mContext.post(new ToastDismissRunnable(this), 3000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Adding a reminder sets it with no popup, while removing one cancels it and shows the "off"
     * toast. Both paths build the reminder key from toastMsg through
     * MiaoShaKeys.parseCountTimeKey.
     */
    final void toggleReminder(View parentView, LiangfanProductEntity data, String toastMsg, boolean addReminder) {
        if (addReminder) {
            JDReminderUtils.setReminder(JDReminderUtils.Type.MIAOSHA, data.skuId, data.wName, MiaoShaKeys.parseCountTimeKey(toastMsg));
        } else {
            int imgRes;
            String message;
            JDReminderUtils.cancelReminder(JDReminderUtils.Type.MIAOSHA, data.skuId, MiaoShaKeys.parseCountTimeKey(toastMsg));
            message = mContext.getString(R.string.limit_buy_button_text_off);
            imgRes = R.drawable.app_toast_exclamation;
            prepareToast(message, imgRes);
            showToast(parentView);
        }
    }

    public void setPageInfo(String event_id,String page_id,String page_name){
        this.event_id = event_id;
        this.page_id = page_id;
        this.page_name = page_name;
    }
}
