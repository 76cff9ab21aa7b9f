/*
 * Adapter for the payment-method list. It holds the PaymentType rows and sku groups passed in by
 * the activity, decides which rows are selected, binds each row and packs the final choice into a
 * Bundle. In single mode one selectedIndex is kept. In mixed mode the id-1 row, tracked by
 * checkedCod and onlineIndex, can be checked alongside one other row (mixSelectedIndex); id-5 rows
 * are tracked by checkedGszz and codIndex. Callers run setMixPayment, setData, resolveSelection,
 * setListener and setView before binding. bindItem then rewrites the selection fields from each
 * row it draws, and buildResultBundle and buildEventParams read them.
 */
package com.weltetia.app.mall.settlement.payment.view;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.payment.event.PaymentEvent;
import com.weltetia.common.entity.settlement.PaymentShowSku;
import com.weltetia.common.entity.settlement.PaymentShowSkus;
import com.weltetia.common.entity.settlement.PaymentType;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

public class PaymentAdapter extends RecyclerView.Adapter {
    private ArrayList<PaymentType> paymentTypes;

    private ArrayList<PaymentShowSkus> skuGroups;
    private ArrayList<PaymentShowSku> skuList;

    private String textCod = "货到付款";
    private String textOnline = "在线支付";
    private String textSkuSelect = "件商品选择";
    /**
     * Field initializers run in declaration order, so textSkuSelect and textCod must stay declared
     * above this line.
     */
    private String textSkuHint = textSkuSelect + textCod + ",";

    private String subtitle1;
    private String subtitle2;

    /**
     * setData copies these totals from the sku groups with ids 4, 5 and 1 respectively; only
     * buildEventParams reads them.
     */
    private int skuNum;
    private int codNum;
    private int onlineNum;

    boolean isMixPayMent;
    /**
     * -1 means no row. firstAvailableIndex is filled only while still negative, so a later
     * resolveSelection call keeps the first value.
     */
    int firstAvailableIndex = -1;
    int selectedIndex = -1;
    int mixSelectedIndex = -1;

    /**
     * These hold the positions of the last id-1 and id-5 rows seen by resolveSelection;
     * buildResultBundle uses them for the mixed flags.
     */
    int onlineIndex;
    int codIndex;

    /**
     * resolveSelection leaves this true only when no row is selected, or when only id-1 rows in
     * mixed mode are selected. It then picks a row itself.
     */
    private boolean autoSelect = true;
    boolean checkedGszz;
    boolean checkedCod;

    PaymentSelectListener listener;
    Context mContext;
    private LayoutInflater mLayoutInflater;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the adapter, so posted
     * work runs later on that thread.
     */
    Handler handler = new Handler();
    private View touchView;
    /**
     * The title height as inflated, captured in createHolder; it is null until the first holder
     * exists.
     */
    private Integer titleHeight;

    public PaymentAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public void setView(View view) {
        touchView = view;
    }

    public void setDescriptions(String sub1, String sub2) {
        subtitle1 = sub1;
        subtitle2 = sub2;
    }

    /**
     * Both lists are stored as given. Null entries are skipped. Group ids other than 1, 4 and 5
     * are ignored. A total whose group is absent keeps its earlier value, because nothing resets
     * it here.
     */
    public void setData(ArrayList<PaymentType> types, ArrayList<PaymentShowSkus> items) {
        paymentTypes = types;
        skuGroups = items;
        if (isMixPayMent) {
            buildSkuList();
        }

        if (items != null) {
            int size = items.size();
            for (int i = 0; i < size; i++) {
                PaymentShowSkus item = items.get(i);
                if (item == null) {
                    continue;
                }
                switch (item.id) {
                    case 1:
                        onlineNum = item.totalNum;
                        break;
                    case 4:
                        skuNum = item.totalNum;
                        break;
                    case 5:
                        codNum = item.totalNum;
                        break;
                }
            }
        }
    }

    /**
     * Flattens the groups with id 1 or 4 into one list for the horizontal product strip. Each
     * sku's id is overwritten with its group's id. A null skuGroups leaves the earlier skuList in
     * place.
     */
    private void buildSkuList() {
        if (skuGroups != null) {
            skuList = new ArrayList<PaymentShowSku>();
            for (PaymentShowSkus skus : skuGroups) {
                if (skus != null && (skus.id == 1
                        || skus.id == 4)) {

                    for (PaymentShowSku sku : skus.skuList) {
                        sku.id = skus.id;
                        skuList.add(sku);
                    }
                }
            }
        }
    }


    public void resolveSelection() {
        if (paymentTypes == null || paymentTypes.size() <= 0) {
            return;
        }

        int onlineIdx = -1, codAndGszzIdx = -1;
        int index = 0;
        for (PaymentType payment : paymentTypes) {
            // These copies are taken before the exclusion rule below can change the selected and
            // available flags.
            payment.isChecked = payment.selected;
            payment.isAvailable = payment.available;
            if (firstAvailableIndex < 0 && payment.available) {
                firstAvailableIndex = index;
            }

            // In single mode the last selected row wins selectedIndex. In mixed mode an id-1 row
            // only sets checkedCod and never mixSelectedIndex, so it can coexist with one other
            // selected row.
            if (payment.selected) {
                switch (payment.id) {
                    case 1:
                        if (isMixPayMent) {
                            checkedCod = true;
                        } else {
                            selectedIndex = index;
                        }
                        break;
                    case 5:
                        if (isMixPayMent) {
                            mixSelectedIndex = index;
                            checkedGszz = true;
                        } else {
                            selectedIndex = index;
                        }
                        break;
                    default:
                        if (isMixPayMent) {
                            mixSelectedIndex = index;
                        } else {
                            selectedIndex = index;
                        }
                        break;
                }
                // For example, in mixed mode with selected ids 1 then 3, the flag stays true after
                // id 1 and turns false at id 3, so no auto pick happens. In single mode any
                // selected row turns it false.
                autoSelect = isMixPayMent && payment.id == 1 && autoSelect;
            }
            switch (payment.id) {
                case 1:
                    onlineIndex = index;
                    onlineIdx = index;
                    break;
                case 5:
                    codIndex = index;
                    codAndGszzIdx = index;
                    break;
            }

            index++;
        }

        if (autoSelect) {
            // The index of the auto-picked row is not stored here; bindItem records it when the
            // row is drawn.
            PaymentType payment = selectFirstAvailable();
            payment.selected = true;
        }

        // A row at any position, including 0, takes part in this rule. Only `available` is
        // cleared; isAvailable keeps the server value.
        if (isMixPayMent && onlineIdx >= 0 && codAndGszzIdx >= 0) {
            // When both rows are selected, only the id-5 row loses availability, because the id-1
            // check comes first.
            PaymentType payment = getPaymentType(onlineIdx);
            PaymentType payment1 = getPaymentType(codAndGszzIdx);
            if (payment.selected) {
                payment1.available = false;
            } else if (payment1.selected) {
                payment.available = false;
            }
        }
    }

    /**
     * A null or empty list returns an empty Bundle, so the activity reads default values such as 0
     * and false.
     */
    public Bundle buildResultBundle() {
        Bundle bundle = new Bundle();
        PaymentType payment;
        String paymentName = "";
        if (paymentTypes != null && paymentTypes.size() > 0) {
            try {
                if (isMixPayMent) {
                    // In mixed mode an out-of-range mixSelectedIndex contributes nothing, and the
                    // name starts empty.
                    if (mixSelectedIndex < 0 || mixSelectedIndex >= paymentTypes.size()) {
                        //ignore
                    } else {
                        payment = getPaymentType(mixSelectedIndex);
                        bundle.putString("paymentCode", payment.paymentCode);
                        bundle.putInt("paymentId", payment.id);
                        bundle.putBoolean("isLastuse", payment.lastSelected);
                        paymentName = payment.name;
                    }
                    // For example, a mixed row named A plus checkedCod with the id-1 row named B
                    // gives paymentId 1 and name "A-B". Without a valid mixSelectedIndex the name
                    // becomes "-B".
                    if (checkedCod) {
                        bundle.putInt("paymentId", 1);
                        payment = getPaymentType(onlineIndex);
                        bundle.putBoolean("isLastuse2", payment.lastSelected);
                        paymentName += "-" + payment.name;
                    }
                    // This runs last, so its id 5, isLastuse and name replace any set above.
                    if (checkedGszz) {
                        bundle.putInt("paymentId", 5);
                        payment = getPaymentType(codIndex);
                        bundle.putBoolean("isLastuse", payment.lastSelected);
                        paymentName = payment.name;
                    }
                } else {
                    // When selectedIndex is still -1, getPaymentType returns a fresh PaymentType,
                    // so its default fields are written.
                    payment = getPaymentType(selectedIndex);
                    bundle.putString("paymentCode", payment.paymentCode);
                    bundle.putInt("paymentId", payment.id);
                    bundle.putBoolean("isLastuse", payment.lastSelected);
                    paymentName = payment.name;
                }

            } catch (Exception e) {
                // An exception skips the rest of the try block, but the two flags and the name
                // gathered so far are still put below.
                e.printStackTrace();
            }

            bundle.putBoolean("isCheckGszz", checkedGszz);
            bundle.putBoolean("isCheckDaoFu", checkedCod);
            bundle.putString("paymentName", paymentName);
        }
        return bundle;
    }

    /**
     * Marks and returns the first row whose isAvailable is true. If no row qualifies, it returns
     * row 0, which the caller then marks selected. resolveSelection calls this only when the list
     * is non-empty.
     */
    private PaymentType selectFirstAvailable() {
        for (PaymentType payment : paymentTypes) {
            if (payment.isAvailable) {
                payment.selected = true;
                return payment;
            }
        }
        return getPaymentType(0);
    }

    /**
     * Never returns null. A negative position, an out-of-range position or a null list all end in
     * a fresh PaymentType.
     */
    final PaymentType getPaymentType(int position) {
        try {
            if (position >= 0) {
                return paymentTypes.get(position);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return new PaymentType();
    }

    public void setMixPayment(boolean mix) {
        isMixPayMent = mix;
    }

    public void setListener(PaymentSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        bindItem((PaymentHolder) holder, position);
    }

    /**
     * Each new holder overwrites titleHeight with the title's inflated height. bindHeader uses it
     * to restore titles that mixed id-1 rows shrank to 8dp, since holders are recycled.
     */
    public PaymentHolder createHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.payment_item_view, parent, false);

        PaymentHolder holder = new PaymentHolder(view);
        titleHeight = holder.mTitle.getLayoutParams().height;
        return holder;
    }

    private String getDescription(PaymentType payment) {
        // Uses selectDescription only for a selected row that has a non-empty one; otherwise it
        // uses description, and a null payment gives "".
        return payment != null ? (payment.selected && !TextUtils.isEmpty(payment.selectDescription) ? payment.selectDescription : payment.description) : "";
    }

    /**
     * Binds one row and also feeds selection state back into the adapter: selectedIndex,
     * mixSelectedIndex, checkedCod and checkedGszz are rewritten from this row's flags. State read
     * later therefore reflects the rows bound so far, including a row auto-picked by
     * selectFirstAvailable.
     */
    public void bindItem(final PaymentHolder holder, int position) {
        if (paymentTypes == null || paymentTypes.size() <= 0) {
            return;
        }
        final PaymentType payment = getPaymentType(position);

        // A recycled holder may still show the header or info icon from its previous row, so both
        // start hidden.
        holder.headerLayout.setVisibility(View.GONE);
        holder.infoIcon.setVisibility(View.GONE);

        JDImageUtils.displayImage((PaymentEvent.imageDomain + payment.icon), holder.iconView);
        holder.nameView.setText(payment.name);
        holder.descView.setText(getDescription(payment));
        holder.descView.setClickable(false);
        holder.descView.setEnabled(false);

        // Only the first row hides the top divider, and only the last row shows the bottom
        // divider.
        holder.lineTop.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        holder.bottomLine.setVisibility(position == (getItemCount() - 1) ? View.VISIBLE : View.GONE);

        bindHeader(holder, payment);

        // A row counts as available only if both flags hold. For example, a server-available id-5
        // row disabled by the exclusion rule in resolveSelection draws greyed out.
        bindAvailability(holder, payment.isAvailable ? payment.available : false);
        bindLastUse(holder, payment.lastSelected);

        // A selected radio is disabled so it cannot be unchecked by tapping it. The exception is
        // the id-1 row in mixed mode, which stays enabled so it can be toggled.
        if (payment.selected) {
            holder.radioButton.setChecked(true);
            if (isMixPayMent) {
                holder.radioButton.setEnabled(false);
                switch (payment.id) {
                    case 1:
                        holder.radioButton.setEnabled(true);
                        break;
                    case 5:
                        mixSelectedIndex = position;
                        break;
                    default:
                        mixSelectedIndex = position;
                        break;
                }
                // This fires on every bind of a selected mixed row, so the listener can be told
                // again when the row scrolls back into view.
                notifySelected(position);
            } else {
                holder.radioButton.setEnabled(false);
                selectedIndex = position;
            }
        } else {
            holder.radioButton.setChecked(false);
            holder.radioButton.setEnabled(true);
        }

        // An unavailable row's radio ends disabled even when the row is selected.
        if (!payment.available) {
            holder.radioButton.setEnabled(false);
        }

        // sku例表显示
        if (isMixPayMent) {
            // The sku strip is hidden by default; below, only a selected id-1 row in mixed mode
            // shows it.
            holder.skuListView.setVisibility(View.GONE);
            if (skuList != null) {
                bindSkuList(holder, payment, skuList, subtitle1, subtitle2);
            }

            switch (payment.id) {
                case 1:
                    // checkedCod and checkedGszz follow the row state on every bind, so
                    // buildResultBundle sees the latest drawn values.
                    checkedCod = payment.selected;
                    // The id-1 row shrinks its title to 8dp; bindHeader restores titleHeight when
                    // this holder later draws another row.
                    holder.mTitle.getLayoutParams().height = DPIUtil.dip2px(8.0f);
                    holder.headerLayout.setVisibility(View.VISIBLE);
                    holder.descView.setText(getDescription(payment));
                    holder.descView.setClickable(true);
                    holder.descView.setEnabled(true);
                    if (payment.selected) {
                        holder.skuListView.setVisibility(View.VISIBLE);
                        holder.descView.setText(getDescription(payment));
                    }
                    break;
                case 5:
                    checkedGszz = payment.selected;
                    break;
            }
        } else {
            holder.skuListView.setVisibility(View.GONE);
        }

        // Both listeners are rebuilt on each bind so they carry this row's current position,
        // payment and holder.
        holder.radioButton.setOnCheckedChangeListener(new PaymentCheckListener(this, position, payment, holder));
        PaymentItemClickListener itemClickListener = new PaymentItemClickListener(this, payment, holder, position);

        holder.itemView.setOnClickListener(itemClickListener);
        holder.headerLayout.setOnClickListener(itemClickListener);
    }

    final void postNotify(final int position, boolean changed) {
        // The SelectPaymentRunnable is deferred onto the handler's looper instead of running
        // inside the current call.
        handler.post(new SelectPaymentRunnable(this, position, changed));
    }

    final void notifyItem(final int position) {
        postNotify(position, false);
    }

    final void notifySelected(final int position) {
        if (listener != null) {
            // In mixed mode the name comes from the mixSelectedIndex row rather than from
            // position. The listener gets the position, the built event text and a null bundle.
            PaymentType payment = getPaymentType(isMixPayMent ? mixSelectedIndex : position);
            String name = payment != null ? payment.name : "";
            listener.onSelected(position, buildEventParams(name), null);
        }
    }

    /**
     * Runs for every row in mixed mode once skuList exists, after bindHeader, so any height set
     * here overrides the header height. A row without a title gets 158dp when id 1 and selected,
     * 68dp when id 1 and unselected, and keeps 60dp otherwise. A row with a title gets 170dp.
     */
    private void bindSkuList(PaymentHolder holder, PaymentType item, List<PaymentShowSku> skuList, String subtile1, String subtile2) {
        if (skuList != null) {
            PaymentProductAdapter adapter = new PaymentProductAdapter(skuList, mContext, PaymentEvent.imageDomain, true);
            holder.skuListView.setAdapter(adapter);
            holder.skuListView.setDividerWidth(DPIUtil.dip2px(10.0f));
            // touchView comes from setView, so setView must run before rows bind in mixed mode.
            touchView.setOnTouchListener(new ItemTouchListener(this, holder));

            if (TextUtils.isEmpty(item.title)) {
                if (item.id == 1) {
                    holder.itemView.getLayoutParams().height = DPIUtil.dip2px(item.selected ? 158.0f : 68.0f);
                }
            } else {
                holder.itemView.getLayoutParams().height = DPIUtil.dip2px(170.0f);
            }
        }
    }

    private void bindHeader(PaymentHolder holder, PaymentType payment) {
        // With no title the header is hidden and the row is 60dp. A mixed id-1 row with a title
        // shows its header without setting text or height here. Any other titled row sets the
        // text, restores the title height and becomes 100dp.
        if (TextUtils.isEmpty(payment.title)) {
            holder.headerLayout.setVisibility(View.GONE);
            holder.itemView.getLayoutParams().height = DPIUtil.dip2px(60.0f);
        } else {
            if (payment.id == 1 && isMixPayMent) {
                holder.headerLayout.setVisibility(View.VISIBLE);
            } else {
                holder.mTitle.setText(payment.title);
                if (titleHeight != null) {
                    holder.mTitle.getLayoutParams().height = titleHeight;
                }
                holder.headerLayout.setVisibility(View.VISIBLE);

                holder.itemView.getLayoutParams().height = DPIUtil.dip2px(100.0f);
            }
        }
    }

    private void bindAvailability(PaymentHolder holder, boolean available) {
        // An unavailable row is dimmed to half alpha with grey text, and its radio is hidden,
        // unchecked and disabled.
        if (available) {
            holder.iconView.setAlpha(1.0f);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.c_232326));
            holder.descView.setTextColor(mContext.getResources().getColor(R.color.c_848689));
            holder.radioButton.setVisibility(View.VISIBLE);
        } else {
            holder.iconView.setAlpha(0.5f);
            holder.nameView.setTextColor(mContext.getResources().getColor(R.color.c_BFBFBF));
            holder.descView.setTextColor(mContext.getResources().getColor(R.color.c_BFBFBF));
            holder.radioButton.setVisibility(View.GONE);
            holder.radioButton.setChecked(false);
        }
        holder.radioButton.setEnabled(available);
    }

    private void bindLastUse(PaymentHolder holder, boolean showLastuse) {
        holder.lastUseView.setVisibility(showLastuse ? View.VISIBLE : View.GONE);
    }

    /**
     * Builds the click-event text from the item totals. For example, with checkedCod, onlineNum 2,
     * skuNum 3 and name N, the result is "2" + textSkuHint + "3" + textSkuSelect + "N". In mixed
     * mode without cod, the count is skuNum + onlineNum. An empty name falls back to textOnline.
     */
    final String buildEventParams(String name) {
        // in debug builds an empty name only leaves a stack trace in the log
        if (Log.D) {
            try {
                if (TextUtils.isEmpty(name)) {
                    throw new NullPointerException();
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }
        String params;
        if (checkedCod) {
            params = onlineNum + textSkuHint + skuNum + textSkuSelect
                    + (TextUtils.isEmpty(name) ? textOnline : name);
        } else if (isMixPayMent) {
            params = (skuNum + onlineNum) + textSkuSelect + (TextUtils.isEmpty(name) ? textOnline : name);
        } else {
            // In single mode the count is skuNum if positive, else codNum if positive, else 0.
            int count = 0;
            if (skuNum > 0) {
                count = skuNum;
            } else if (codNum > 0) {
                count = codNum;
            }
            params = count + textSkuSelect + (TextUtils.isEmpty(name) ? textOnline : name);
        }
        return params;
    }

    @Override
    public int getItemCount() {
        return paymentTypes != null ? paymentTypes.size() : 0;
    }

    /**
     * Callback for selection events. notifySelected calls onSelected with the row position, the
     * text from buildEventParams and a null bundle.
     */
    public static interface PaymentSelectListener {
        void onSelected(int value, String labels, Bundle bundle);

        void onChanged(int value, String labels, Bundle bundle);

        void onRemoved(int value);
    }
}
