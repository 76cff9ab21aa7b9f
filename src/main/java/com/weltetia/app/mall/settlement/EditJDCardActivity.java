/*
 * Lets the user pick gift cards for an order from two lists held inside the order: e-cards and
 * plain cards. Both lists share one ListView, and two tabs switch between them. onCreate reads the
 * order from the intent, sorts both lists in place and records which cards start selected. It
 * wires the views and posts a RefreshTask, while helper statics let package classes reset
 * adapters, set the changed flag and redraw the tabs. Taps flip the selected flag on the
 * GiftCartInfo objects themselves, and picking a card in one list clears every selection in the
 * other. On back, the mutated order is returned when hasChanged is set.
 */
package com.weltetia.app.mall.settlement;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.controller.CurrentOrderController;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.HttpSetting;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.jdsdk.widget.ToastUtils;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

import org.json.JSONObject;

public class EditJDCardActivity extends FillOrderActivityWithNotice implements android.widget.AdapterView.OnItemClickListener {
    // Helpers used by the listener and task classes of this package.
    static JdCardAdapter resetECardAdapter(EditJDCardActivity activity, JdCardAdapter adapter) {
        activity.eCardAdapter = null;
        return null;
    }

    static void showBindTitle(EditJDCardActivity activity) {
        activity.rightButton.setTextColor(activity.getResources().getColor(R.color.common_title_right_textview_color));
        activity.rightButton.setVisibility(0);
        activity.titleView.setText(R.string.fill_order_select_jdcard);
        activity.rightButton.setText(R.string.fill_order_jdcard_bind);
    }

    /**
     * Sets hasChanged to true whatever the argument, and returns true.
     */
    static boolean markChanged(EditJDCardActivity activity, boolean changed) {
        activity.hasChanged = true;
        return true;
    }

    /**
     * Same as resetECardAdapter, but for the plain-card adapter used by refreshList(false).
     */
    static JdCardAdapter resetJdCardAdapter(EditJDCardActivity activity, JdCardAdapter adapter) {
        activity.jdCardAdapter = null;
        return null;
    }

    /**
     * Does nothing until onCreate has assigned listView. Because && binds tighter than ||, the
     * e-card tab is chosen when e-cards exist and are available, or when the plain-card list is
     * null or empty. For example, an empty eCardList with a null jdCardList still picks the e-card
     * tab, which then shows the empty view.
     */
    static void refreshTabs(EditJDCardActivity activity) {
        if (activity.listView != null) {
            activity.updateCountTexts();
            if (activity.eCardList != null && !activity.eCardList.isEmpty() && activity.currentOrder.iseCardAvailable()
                    || activity.jdCardList == null || activity.jdCardList.isEmpty()) {
                activity.showCanUseTab();
            } else {
                activity.showNoCanUseTab();
            }
        }
    }

    /**
     * z true draws the e-card list, false the plain-card list. An empty or null list switches to
     * the empty view instead. Each adapter is created once and reused until reset by the static
     * helpers, and setSelection restores the saved scroll position for that tab.
     */
    private void refreshList(boolean z) {
        if (z) {
            if (this.eCardList == null || this.eCardList.isEmpty()) {
                showEmpty(true);
                return;
            }
            if (this.eCardAdapter == null) {
                this.eCardAdapter = new JdCardAdapter(this.eCardList, true);
            }
            this.listView.setAdapter(this.eCardAdapter);
            this.listView.setSelection(this.eCardSelectPosition);
            updateTips(true);
            this.useTips.setVisibility(0);
            this.listView.setVisibility(0);
            this.bottomBar.setVisibility(0);
            // Confirm is enabled only when at least one card can be used; e-cards also need the
            // order to allow e-cards at all.
            if (this.currentOrder.iseCardAvailable() && hasCardCanUse(this.eCardList)) {
                this.confirmButton.setEnabled(true);
            } else {
                this.confirmButton.setEnabled(false);
            }
            this.emptyView.setVisibility(8);
        } else if (this.jdCardList == null || this.jdCardList.isEmpty()) {
            showEmpty(false);
        } else {
            if (this.jdCardAdapter == null) {
                this.jdCardAdapter = new JdCardAdapter(this.jdCardList, false);
            }
            this.listView.setAdapter(this.jdCardAdapter);
            this.listView.setSelection(this.jdCardSelectPosition);
            updateTips(false);
            this.useTips.setVisibility(0);
            this.listView.setVisibility(0);
            this.bottomBar.setVisibility(0);
            if (!hasCardCanUse(this.jdCardList)) {
                this.confirmButton.setEnabled(false);
            } else {
                this.confirmButton.setEnabled(true);
            }
            this.emptyView.setVisibility(8);
        }
    }

    /**
     * Null entries are skipped, so a list holding only nulls or unusable cards gives false.
     */
    private static boolean hasCardCanUse(ArrayList<GiftCartInfo> arrayList) {
        if (arrayList == null || arrayList.isEmpty()) {
            return false;
        }
        Iterator<GiftCartInfo> it = arrayList.iterator();
        while (true) {
            if (it.hasNext()) {
                GiftCartInfo next = it.next();
                if (next != null && next.isCardCanUsed()) {
                    return true;
                }
            } else {
                return false;
            }
        }
    }

    /**
     * The cannot-use notice appears only on the e-card tab and only when the order disallows
     * e-cards; the plain-card tab always hides it. Each tab takes its help text from a different
     * getter on the order.
     */
    private void updateTips(boolean z) {
        String helpMsgECard;
        if (z) {
            if (this.currentOrder.iseCardAvailable()) {
                this.cannotUseTips.setVisibility(8);
                this.cannotUseTipsBottomLine.setVisibility(8);
            } else {
                this.cannotUseTips.setVisibility(0);
                this.cannotUseTipsBottomLine.setVisibility(0);
            }
            helpMsgECard = this.currentOrder.getHelpMsgECard();
        } else {
            this.cannotUseTips.setVisibility(8);
            this.cannotUseTipsBottomLine.setVisibility(8);
            helpMsgECard = this.currentOrder.getHelpMsg();
        }
        if (!TextUtils.isEmpty(helpMsgECard)) {
            // The server text may carry the two characters backslash and n; they are turned into
            // real line breaks.
            this.useRuleTips.setText(helpMsgECard.replace("\\n", "\n"));
        } else {
            this.useTips.setVisibility(8);
        }
    }

    /**
     * Hides the list and confirm bar, then shows the tab's empty message. The cannot-use notice is
     * hidden after updateTips runs, so it stays off even when updateTips just showed it.
     */
    private void showEmpty(boolean z) {
        this.listView.setVisibility(8);
        this.bottomBar.setVisibility(8);
        this.emptyView.setVisibility(0);
        String string = z ? getString(R.string.no_jd_e_card_to_use) : getString(R.string.no_jd_card_to_use);
        updateTips(z);
        this.cannotUseTips.setVisibility(8);
        this.cannotUseTipsBottomLine.setVisibility(8);
        this.useTips.setVisibility(0);
        this.emptyText.setText(string);
    }

    /**
     * A result code of 200 from a child screen sends a new order request through the async pool.
     * OrderRefreshListener handles the reply.
     */
    @Override
    protected void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        if (i2 == 200 && this.currentOrder != null) {
            HttpSetting httpSetting = new HttpSetting();
            httpSetting.setFunctionId(CurrentOrderController.getFunctionId());
            try {
                JSONObject jSONObject = new JSONObject();
                if (this.currentOrder.isGiftbuy()) {
                    jSONObject.put("giftBuy", this.currentOrder.isGiftbuy());
                }
                // CartStr has three sources, tried in order: a string built by AddressAreaHelper
                // for is170 orders, then the order's stored cart string parsed as JSON for
                // gift-buy orders, then the selected cart info.
                if (this.currentOrder.is170()) {
                    jSONObject.put("CartStr", AddressAreaHelper.buildCartStr(this.currentOrder));
                } else if (this.currentOrder.isGiftbuy() && !TextUtils.isEmpty(this.currentOrder.getCartStr())) {
                    jSONObject.put("CartStr", new JSONObject(this.currentOrder.getCartStr()));
                } else if (this.selectedCartInfo != null) {
                    jSONObject.put("CartStr", this.selectedCartInfo.toCheckedCartStr());
                }
                if (this.currentOrder.isIousBuy()) {
                    jSONObject.put("isIousBuy", this.currentOrder.isIousBuy());
                }
                if (this.currentOrder.getIsInternational()) {
                    jSONObject.put("isInternational", true);
                }
                if (this.currentOrder.isYYS()) {
                    jSONObject.put("isYYS", true);
                }
                httpSetting.setJsonParams(jSONObject);
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
            }
            httpSetting.setNotifyUser(false);
            httpSetting.setEffect(0);
            httpSetting.setListener(new OrderRefreshListener(this));
            getHttpGroupaAsynPool().add(httpSetting);
        }
    }

    /**
     * Key code 4 is the back key. The order object is returned with resultCodeChanged, 6, when
     * hasChanged is set. Since selections were changed in place, it carries the new selections.
     * Otherwise the result is RESULT_CANCELED, 0. Either way the event is consumed.
     */
    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        if (i == 4) {
            if (this.hasChanged) {
                Intent intent = new Intent();
                intent.putExtra("ExtraNewCurrentOrder", this.currentOrder);
                setResult(this.resultCodeChanged, intent);
            } else {
                setResult(0);
            }
            finish();
            return true;
        }
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    protected Dialog onCreateDialog(int i) {
        // Id 0 is the dialog onItemClick shows when the payment password is not open. It gets the
        // order, the controller and the callback, and the controller may be null if its
        // constructor threw in onCreate.
        switch (i) {
            case 0:
                return CouponDialogFactory.createOrderDialog(this, this.currentOrder, this.orderController, this.orderCallback);
            case 2000:
                Dialog promptDialog = new PromptDialog(this, i);
                // The prompt dialog closes on a tap outside it.
                promptDialog.setCanceledOnTouchOutside(true);
                return promptDialog;
            default:
                return super.onCreateDialog(i);
        }
    }

    private int defaultPosition = 0;
    ArrayList<GiftCartInfo> eCardList;
    JdCardAdapter eCardAdapter;
    /**
     * Positions in the sorted e-card list of the cards that were selected when initSelections ran.
     */
    ArrayList<Integer> eCardSelectedIndices = new ArrayList<>();
    int eCardSelectPosition = 0;
    private View emptyView;
    private TextView emptyText;
    public SubmitOrderProductInfo selectedCartInfo;
    private TextView cannotUseTips;
    private TextView useRuleTips;
    private View cannotUseTipsBottomLine;
    private RelativeLayout useTips;
    boolean hasChanged;
    /**
     * Result code sent back on back press when hasChanged is set.
     */
    int resultCodeChanged = 6;
    private View.OnClickListener clickListener = new returnClickListener(this);
    /**
     * Replaced in onCreate by the order's own limit; it caps how many cards of one list
     * onItemClick lets be selected.
     */
    private int maxSelectNum = 49;
    private View canUseTab;
    private View noCanUseTab;
    private TextView canUseButton;
    private TextView noCanUseButton;
    ListView listView;
    Button confirmButton;
    TextView titleView;
    /**
     * True while the e-card tab is shown; onItemClick uses it to pick which list a tapped position
     * indexes.
     */
    boolean isECardMode = false;
    private int virtualType = -1;
    RelativeLayout loadingLayout;
    ArrayList<GiftCartInfo> jdCardList;
    JdCardAdapter jdCardAdapter;
    ArrayList<Integer> jdCardSelectedIndices = new ArrayList<>();
    int jdCardSelectPosition = 0;
    Button rightButton;
    private View bottomBar;
    NewCurrentOrder currentOrder;
    private CurrentOrderController orderController;
    private CurrentOrderController.Listener orderCallback;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.select_jdcard);
        Intent intent = getIntent();
        this.virtualType = intent.getIntExtra("virtual_type", -1);
        this.currentOrder = (NewCurrentOrder) intent.getSerializableExtra("ExtraNewCurrentOrder");
        this.selectedCartInfo = (SubmitOrderProductInfo) intent.getSerializableExtra("selectedCartResponseInfo");
        // Without an order the screen closes at once and no views are wired.
        if (this.currentOrder == null) {
            finish();
        } else {
            try {
                // A failure here is only printed, leaving orderController null.
                this.orderController = new CurrentOrderController(getHttpGroupaAsynPool(), this.selectedCartInfo, this.currentOrder);
            } catch (Exception e) {
                e.printStackTrace();
            }
            this.maxSelectNum = this.currentOrder.getMaxSelectNum();
            this.orderCallback = new OrderCallback(this);
            // Sorting happens before initSelections so recorded indices match display order. The
            // sort mutates the lists inside currentOrder, so the order returned on back holds them
            // sorted.
            Collections.sort(this.currentOrder.getGiftInfo());
            this.jdCardList = this.currentOrder.getGiftInfo();
            Collections.sort(this.currentOrder.getEGiftInfo());
            this.eCardList = this.currentOrder.getEGiftInfo();
            initSelections();
            this.titleView = (TextView) findViewById(R.id.titleText);
            this.listView = (ListView) findViewById(R.id.coupon_list_canuse);
            this.listView.setOnItemClickListener(this);
            this.listView.setOverScrollMode(2);
            this.emptyView = findViewById(R.id.select_jd_card_no_data_layout);
            this.emptyText = (TextView) findViewById(R.id.select_jd_card_no_data_layout_txt);
            this.useTips = (RelativeLayout) findViewById(R.id.jd_card_use_tips);
            this.cannotUseTips = (TextView) findViewById(R.id.jd_card_can_not_use_tips);
            this.useRuleTips = (TextView) findViewById(R.id.jd_card_use_rule_tips);
            this.cannotUseTipsBottomLine = findViewById(R.id.jd_card_can_not_use_tips_bottom_line);
            setTitleBack((ImageView) findViewById(R.id.title_back));
            initNoticeView();
            this.rightButton = (Button) findViewById(R.id.titleRightButton);
            this.rightButton.setBackgroundColor(0);
            this.bottomBar = findViewById(R.id.fill_order_coupon_bottombar);
            this.confirmButton = (Button) findViewById(R.id.comfirm_youhui);
            this.loadingLayout = (RelativeLayout) findViewById(R.id.layout_loading);
            this.canUseTab = findViewById(R.id.select_coupon_canuse);
            this.noCanUseTab = findViewById(R.id.select_coupon_no_canuse);
            this.canUseButton = (TextView) findViewById(R.id.select_coupon_canuse_btn);
            this.noCanUseButton = (TextView) findViewById(R.id.select_coupon_no_canuse_btn);
            this.canUseTab.setOnClickListener(this.clickListener);
            this.noCanUseTab.setOnClickListener(this.clickListener);
            this.confirmButton.setOnClickListener(new ConfirmClickListener(this));
            this.rightButton.setOnClickListener(new RightClickListener(this));
            // The loading layout is shown and RefreshTask is posted with a delay of 200.
            this.loadingLayout.setVisibility(0);
            post(new RefreshTask(this), 200);
            String notifyMessage = this.currentOrder.getNotifyMessage();
            String functionId = this.currentOrder.getFunctionId();
            // The order's notice is posted only when it is non-empty and the order's function id
            // equals the controller's.
            if (!TextUtils.isEmpty(notifyMessage) && CurrentOrderController.getFunctionId().equals(functionId)) {
                post(new NotifyTask(this, notifyMessage, functionId));
            }
            makeViewToTop(this.listView);
            setUseBasePV(true);
            setPageId("NeworderJDCardECardInformation");
        }
    }

    /**
     * Clears each card's modify flag and records the positions of cards already selected. For
     * example, flags true, false, true give indices 0 and 2. E-card indices are refreshed only
     * when e-cards are available, otherwise the old contents are kept.
     */
    final void initSelections() {
        int i = 0;
        if (this.jdCardList != null && !this.jdCardList.isEmpty()) {
            this.jdCardSelectedIndices.clear();
            Iterator<GiftCartInfo> it = this.jdCardList.iterator();
            int i2 = 0;
            while (it.hasNext()) {
                GiftCartInfo next = it.next();
                next.setModify(false);
                if (next.getSelected().booleanValue()) {
                    this.jdCardSelectedIndices.add(Integer.valueOf(i2));
                }
                i2++;
            }
        }
        if (this.currentOrder.iseCardAvailable() && this.eCardList != null && !this.eCardList.isEmpty()) {
            this.eCardSelectedIndices.clear();
            Iterator<GiftCartInfo> it2 = this.eCardList.iterator();
            while (it2.hasNext()) {
                GiftCartInfo next2 = it2.next();
                next2.setModify(false);
                if (next2.getSelected().booleanValue()) {
                    this.eCardSelectedIndices.add(Integer.valueOf(i));
                }
                i++;
            }
        }
    }

    /**
     * Writes each tab label as its name plus the list size in brackets, for example name(3) for
     * three e-cards; a null list counts as 0.
     */
    final void updateCountTexts() {
        int i;
        int i2;
        if (this.eCardList == null) {
            i = 0;
        } else {
            i = this.eCardList.size();
        }
        if (this.jdCardList == null) {
            i2 = 0;
        } else {
            i2 = this.jdCardList.size();
        }
        this.canUseButton.setText("");
        this.canUseButton.setText(new StringBuilder().append(getString(R.string.fill_order_select_jdecard)).append('(').append(i).append(')').toString());
        this.noCanUseButton.setText(new StringBuilder().append(getString(R.string.fill_order_select_jdcard_only)).append('(').append(i2).append(')').toString());
    }

    /**
     * The can-use tab is the e-card tab: it sets isECardMode and draws eCardList.
     */
    final void showCanUseTab() {
        this.isECardMode = true;
        this.canUseTab.setSelected(true);
        this.noCanUseTab.setSelected(false);
        refreshList(true);
    }

    /**
     * The no-can-use tab is the plain-card tab and draws jdCardList.
     */
    final void showNoCanUseTab() {
        this.canUseTab.setSelected(false);
        this.noCanUseTab.setSelected(true);
        this.isECardMode = false;
        refreshList(false);
    }

    /**
     * Window feature 1 is FEATURE_NO_TITLE. Only id 2000 gets a layout; other ids yield an empty
     * dialog.
     */
    final class PromptDialog extends Dialog {
        public PromptDialog(Context context, int i) {
            super(context, R.style.fill_order_prompt_dialog);
            requestWindowFeature(1);
            switch (i) {
                case 2000:
                    setContentView(R.layout.fill_order_coupon_prompt_dialog);
                    return;
                default:
                    return;
            }
        }
    }

    public final class JdCardAdapter extends BaseCouponAdapter<GiftCartInfo> {
        JdCardAdapter(ArrayList<GiftCartInfo> arrayList, boolean z) {
            super(arrayList, z);
        }

        @Override
        public final void setData(ArrayList<GiftCartInfo> arrayList) {
            super.setData(arrayList);
        }

        /**
         * Reuses the recycled row and its ViewHolder stored in the view tag, building the holder
         * only for rows without one.
         */
        @Override
        public final View getView(int i, View view, ViewGroup viewGroup) {
            ViewHolder viewHolder;
            View view2;
            if (view == null) {
                view2 = ImageUtil.inflate(R.layout.lipi_list, viewGroup, false);
            } else {
                view2 = view;
            }
            if (view2.getTag() != null) {
                viewHolder = (ViewHolder) view2.getTag();
            } else {
                viewHolder = new ViewHolder();
                viewHolder.checkBox = (CheckBox) view2.findViewById(R.id.jing_select);
                viewHolder.balanceView = (TextView) view2.findViewById(R.id.jdcard_balance);
                viewHolder.nameView = (TextView) view2.findViewById(R.id.jdcard_name);
                viewHolder.timeView = (TextView) view2.findViewById(R.id.jdcard_start_end_time);
                view2.setTag(viewHolder);
            }
            GiftCartInfo item = (GiftCartInfo) getItem(i);
            if (item != null) {
                // The balance text is a fixed prefix ending in the yen sign, then the amount.
                String str = "余额: ¥" + item.getLeaveMoneyShow();
                try {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);
                    int indexOf = str.indexOf("¥");
                    int i2 = indexOf + 1;
                    // Only the whole-number part between the yen sign and the first dot is
                    // enlarged 1.7 times. For example, 120.50 enlarges 120, and an amount with no
                    // dot stays plain.
                    int indexOf2 = str.indexOf(".");
                    if (indexOf2 != -1 && indexOf2 > i2) {
                        spannableStringBuilder.setSpan(new RelativeSizeSpan(1.7f), i2, indexOf2, 34);
                    }
                    viewHolder.balanceView.setText(spannableStringBuilder);
                } catch (Exception e) {
                    viewHolder.balanceView.setText(str);
                }
                boolean z = this.isECard;
                StringBuilder sb = new StringBuilder();
                if (z) {
                    sb.append(EditJDCardActivity.this.getString(R.string.fill_order_select_jdecard)).append(":").append(item.getDiscountName());
                } else {
                    sb.append(EditJDCardActivity.this.getString(R.string.fill_order_select_jdcard_only)).append(":").append(item.getDiscountName());
                }
                viewHolder.nameView.setText(sb.toString());
                String startEndTimeShow = item.getStartEndTimeShow();
                String expired = item.getExpired();
                // The expiry text turns red only for usable type-1 cards with a non-empty expiry
                // text. E-cards also need the order to allow e-cards.
                if (z && !EditJDCardActivity.this.currentOrder.iseCardAvailable() || !item.isCardCanUsed() || item.getType() != 1
                        || TextUtils.isEmpty(expired)) {
                    viewHolder.timeView.setText(startEndTimeShow + expired);
                } else {
                    String str2 = startEndTimeShow + expired;
                    SpannableStringBuilder spannableStringBuilder2 = new SpannableStringBuilder(str2);
                    int indexOf3 = str2.indexOf(expired);
                    int length = indexOf3 + expired.length();
                    if (indexOf3 != -1 && length > indexOf3) {
                        spannableStringBuilder2.setSpan(new ForegroundColorSpan(EditJDCardActivity.this.getResources().getColor(R.color.c_F23030)), indexOf3, length, 34);
                    }
                    viewHolder.timeView.setText(spannableStringBuilder2);
                }
                // Unusable cards, or e-cards on an order that disallows them, get gray text and no
                // checkbox. Otherwise the checkbox mirrors the card's selected flag.
                if (z && !EditJDCardActivity.this.currentOrder.iseCardAvailable() || !item.isCardCanUsed()) {
                    viewHolder.balanceView.setTextColor(EditJDCardActivity.this.getResources().getColor(R.color.fill_order_card_gray));
                    viewHolder.checkBox.setVisibility(8);
                } else {
                    viewHolder.balanceView.setTextColor(EditJDCardActivity.this.getResources().getColor(R.color.c_F23030));
                    viewHolder.checkBox.setVisibility(0);
                    if (item.getSelected().booleanValue()) {
                        viewHolder.checkBox.setChecked(true);
                    } else {
                        viewHolder.checkBox.setChecked(false);
                    }
                }
            }
            return view2;
        }

        final class ViewHolder {
            CheckBox checkBox;
            TextView nameView;
            TextView timeView;
            TextView balanceView;
        }
    }

    /**
     * The tapped position indexes the same list the adapter shows. On the e-card tab a tap does
     * nothing when the order disallows e-cards, since neither branch runs. In both lists type-3
     * cards ignore taps, and a closed payment password opens dialog 0 instead of changing
     * anything.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        ArrayList<GiftCartInfo> lookupSelectedForList;
        if (this.isECardMode && this.currentOrder.iseCardAvailable()) {
            GiftCartInfo giftCartInfo = this.eCardList.get(i);
            if (giftCartInfo.getType() == 3) {
                return;
            }
            if (!this.currentOrder.getIsOpenPaymentPassword()) {
                showDialog(0);
                return;
            }
            if (!giftCartInfo.getSelected().booleanValue()) {
                // The limit is checked only when selecting. It blocks only when the list is longer
                // than the limit and exactly that many cards are already selected. For example,
                // with 60 cards, a limit of 49 and 49 selected, the tap only shows a toast.
                if (this.eCardList.size() > this.maxSelectNum && (lookupSelectedForList = GiftCartInfo.lookupSelectedForList(this.eCardList)) != null && lookupSelectedForList.size() == this.maxSelectNum) {
                    ToastUtils.shortToast(R.string.fill_order_card_max_value);
                    return;
                }
                boolean z = false;
                // Selecting an e-card clears every selected plain card, tells the user once and
                // redraws that list if its adapter exists.
                if (this.jdCardList != null && this.jdCardList.size() > 0) {
                    for (GiftCartInfo giftCartInfo2 : this.jdCardList) {
                        if (giftCartInfo2 != null && giftCartInfo2.getSelected().booleanValue()) {
                            giftCartInfo2.setSelected(false);
                            z = true;
                        }
                    }
                    if (z) {
                        ToastUtils.longToast(R.string.fill_order_cancel_jdcard);
                        if (this.jdCardAdapter != null) {
                            this.jdCardAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            // The order is marked as changed before the flag flips. This runs on deselect too.
            this.currentOrder.setChangeLipin(true);
            boolean z2 = !giftCartInfo.getSelected().booleanValue();
            giftCartInfo.setSelected(z2);
            this.eCardAdapter.notifyDataSetChanged();
        } else if (!this.isECardMode) {
            GiftCartInfo giftCartInfo3 = this.jdCardList.get(i);
            if (giftCartInfo3.getType() == 3) {
                return;
            }
            if (!this.currentOrder.getIsOpenPaymentPassword()) {
                showDialog(0);
                return;
            }
            if (!giftCartInfo3.getSelected().booleanValue()) {
                // Same limit rule as for e-cards, applied to the plain-card list.
                if (this.jdCardList.size() > this.maxSelectNum && (lookupSelectedForList = GiftCartInfo.lookupSelectedForList(this.jdCardList)) != null && lookupSelectedForList.size() == this.maxSelectNum) {
                    ToastUtils.shortToast(R.string.fill_order_card_max_value);
                    return;
                }
                boolean z3 = false;
                // Selecting a plain card clears every selected e-card, the mirror of the e-card
                // branch.
                if (this.eCardList != null && this.eCardList.size() > 0) {
                    for (GiftCartInfo giftCartInfo4 : this.eCardList) {
                        if (giftCartInfo4 != null && giftCartInfo4.getSelected().booleanValue()) {
                            giftCartInfo4.setSelected(false);
                            z3 = true;
                        }
                    }
                    if (z3) {
                        ToastUtils.longToast(R.string.fill_order_cancel_ecard);
                        if (this.eCardAdapter != null) {
                            this.eCardAdapter.notifyDataSetChanged();
                        }
                    }
                }
            }
            this.currentOrder.setChangeLipin(true);
            boolean z4 = !giftCartInfo3.getSelected().booleanValue();
            giftCartInfo3.setSelected(z4);
            this.jdCardAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts a DelayedRefreshTask with the given flag instead of redrawing at once.
     */
    public final void postRefresh(boolean z) {
        post(new DelayedRefreshTask(this, z));
    }
}
