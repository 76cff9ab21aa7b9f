/*
 * Lists self-pickup sites and handles each row's actions. getView binds a PickSite row, marks the
 * site whose id equals selectedSiteId, and attaches two listeners. A SiteClickListener returns an
 * available site to the calling activity with result 1001. A DetailClickListener, debounced by
 * isRapidClick, loads the site's details through PickSiteCoordinateLoader. The shared PickCallback
 * passes code-2 results to showDetailsDialog, which posts a ShowDialogTask that builds the dialog
 * from fillDetailsView. All rows share the debounce timestamp lastTimes.
 */
package com.weltetia.app.mall.settlement.view.adapters;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CopyPopupWindow;
import com.weltetia.app.mall.settlement.PickSiteCoordinateLoader;
import com.weltetia.app.mall.settlement.SettlementDialogFactory;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.NewShipmentInfo;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.permission.PermissionHelper;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import java.util.ArrayList;
import java.util.List;

public class SelfPickAdapter extends BaseAdapter {

    /**
     * Passed to every PickSiteCoordinateLoader that fetchAddress creates.
     */
    private HttpGroup mHttpGroup;

    /**
     * getItem casts its entries to PickSite, and its size is the row count.
     */
    private List<?> pickSites = new ArrayList<Object>();

    /**
     * Forwarded as the loader's presale flag in fetchAddress.
     */
    private boolean interactive;

    /**
     * Package-private so the listeners and posted tasks can use it for resources, posting, the
     * dialog and returning the chosen site.
     */
    MyActivity activity;
    /**
     * 当前选中的自提点ID
     */
    private long selectedSiteId = -1L;

    /**
     * Also used as the log tag by PickCallback.
     */
    static final String TAG = SelfPickAdapter.class.getSimpleName();

    /**
     * The given selectedSiteId replaces the -1 default, and the row whose site id equals it shows
     * the check mark.
     */
    public SelfPickAdapter(MyActivity activity, ArrayList<?> pickSites, HttpGroup mHttpGroup, long selectedSiteId, boolean interactive) {
        this.activity = activity;
        this.pickSites = pickSites;
        this.mHttpGroup = mHttpGroup;
        this.selectedSiteId = selectedSiteId;
        this.interactive = interactive;
    }

    /**
     * 上次点击时间
     */
    private long lastTimes;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (Log.D)
            Log.d(TAG, "position===" + position);
        PickSite pickSite = (PickSite) getItem(position);
        if (convertView == null) {
            convertView = ImageUtil.inflate(R.layout.fill_order_self_pick_item, null);
        }
        if (Log.D)
            Log.d(TAG, "beanList size===" + pickSites);
        // A null site returns the inflated row without binding it.
        if (pickSite == null) {
            return convertView;
        }
        bindSite(convertView, pickSite);
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        // Positions outside 0 to size-1 return an empty string rather than throwing
        // IndexOutOfBoundsException.
        if (position >= 0 && position <= pickSites.size() - 1) {
            return pickSites.get(position);
        }
        return "";
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Sets a row's enabled state, check mark, colours, texts and listeners from one site. It
     * resets every view it touches, so a recycled row carries over nothing from its previous site.
     */
    private void bindSite(View view, final PickSite pickSite) {
        if (null == pickSite) {
            return;
        }

        if (Log.D) {
            Log.d(TAG, "pickSite.isAvailable()===" + pickSite.cabinetAvailable);
            Log.d(TAG, "pickSite.getName()===" + pickSite.getName());
        }

        String name = pickSite.getName();

        // When cabinetAvailable is true, the row view itself is disabled, while taps on the main
        // layout still reach its own listener set below.
        if (pickSite.cabinetAvailable) {
            view.setEnabled(false);
            view.setClickable(false);
            view.setFocusable(false);
        } else {
            view.setEnabled(true);
            view.setClickable(true);
            view.setFocusable(true);
        }

        ImageView selected = (ImageView) ViewHolderUtil.findCachedView(view, R.id.self_pick_selected);
        TextView pickName = (TextView) ViewHolderUtil.findCachedView(view, R.id.self_pick_name);
        TextView newUsedTip = (TextView) ViewHolderUtil.findCachedView(view, R.id.self_pick_new_used);
        TextView address = (TextView) ViewHolderUtil.findCachedView(view, R.id.self_pick_address);
        TextView range = (TextView) ViewHolderUtil.findCachedView(view, R.id.self_pick_range);
        TextView limitTag = (TextView) ViewHolderUtil.findCachedView(view, R.id.self_pick_range_prompt);
        ImageView detailTag = (ImageView) ViewHolderUtil.findCachedView(view, R.id.self_pick_map);
        RelativeLayout main = (RelativeLayout) ViewHolderUtil.findCachedView(view, R.id.self_pick_main_layout);
        LinearLayout rangeLayout = (LinearLayout) ViewHolderUtil.findCachedView(view, R.id.self_pick_range_layout);

        // 选中
        if (pickSite.id == selectedSiteId) {
            selected.setVisibility(View.VISIBLE);
        } else {
            selected.setVisibility(View.INVISIBLE);
        }

        // An empty distance hides the whole range layout, and the range text is also hidden by
        // setTextOrHide further down.
        if (!TextUtils.isEmpty(pickSite.getDistance())) {
            rangeLayout.setVisibility(View.VISIBLE);
        } else {
            rangeLayout.setVisibility(View.GONE);
        }

        // The used tip is applied later through a posted UsedTipUpdater rather than during this
        // bind.
        bindUsedTip(newUsedTip, pickSite);

        // Available sites use normal colours and the plain name. Full sites are greyed and
        // prefixed with "[已满]". A full site with an empty name hides pickName.
        if (pickSite.cabinetAvailable) {

            pickName.setTextColor(activity.getResources().getColor(R.color.c_252525));
            address.setTextColor(activity.getResources().getColor(R.color.c_9A9A9A));
            range.setTextColor(activity.getResources().getColor(R.color.c_848689));
            limitTag.setTextColor(activity.getResources().getColor(R.color.c_F15353));

            setTextOrHide(pickName, name);
        } else {

            pickName.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            address.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            range.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));
            limitTag.setTextColor(activity.getResources().getColor(R.color.c_BFBFBF));

            setTextOrHide(pickName, TextUtils.isEmpty(name) ? name : "[已满]" + name);
        }

        // New listeners are created on each bind, so a recycled row acts on the site it currently
        // shows.
        main.setOnClickListener(new SiteClickListener(this, pickSite));
        detailTag.setOnClickListener(new DetailClickListener(this, pickSite));

        setTextOrHide(range, pickSite.getDistance());
        setTextOrHide(address, pickSite.getAddress());
        // The limit tag shows the minimum-distance message only for sites flagged isMinDistance.
        // Passing "" hides it on other rows.
        if (pickSite.isMinDistance) {
            setTextOrHide(limitTag, pickSite.getMinDistanceMessge());
        } else {
            setTextOrHide(limitTag, "");
        }
    }

    private void bindUsedTip(TextView tag, PickSite pickSite) {
        if (tag == null || pickSite == null) {
            return;
        }
        // Posting through activity.post defers the label update until the queued task runs.
        activity.post(new UsedTipUpdater(this, pickSite, tag));
    }

    /**
     * Hides the view for null or empty text and otherwise shows it with that text. A null view is
     * ignored.
     */
    private void setTextOrHide(TextView view, String title) {
        if (null == view) {
            return;
        }

        if (TextUtils.isEmpty(title)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(title);
        }
    }

    @Override
    public int getCount() {
        return pickSites.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * One callback instance serves every detail load started from any row.
     */
    private PickSiteCoordinateLoader.CoordinateCallback shipmentCallback = new PickCallback(this);

    /**
     * 点击地图标签调用地址信息
     */
    void fetchAddress(NewShipmentInfo newShipmentInfo) {
        // Any exception from building or starting the loader is caught, and its stack trace is
        // printed only in debug builds.
        try {
            PickSiteCoordinateLoader loader = new PickSiteCoordinateLoader(mHttpGroup, newShipmentInfo);
            loader.setPresale(interactive);
            loader.loadCoordinatesFull(shipmentCallback);
        } catch (Exception e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
    }

    void showDetailsDialog(SelfPickDetails details) {
        if (activity == null || details == null) {
            return;
        }
        // The null checks above match the ones createDetailsDialog enforces, so the posted task
        // does not hit its IllegalArgumentException for these inputs.
        activity.post(new ShowDialogTask(this, details));
    }

    /**
     * The context argument is only checked for null; the dialog itself is created on the adapter's
     * activity around the inflated details view.
     */
    public Dialog createDetailsDialog(Context context, SelfPickDetails message) throws IllegalArgumentException {
        if (context == null) {
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        }
        if (message == null) {
            throw new IllegalArgumentException("the param message can not be empty in this dialog style");
        }
        // init
        View view = ImageUtil.inflate(R.layout.self_pick_details_dialog, null);
        view = fillDetailsView(view, message);
        return SettlementDialogFactory.createViewDialog(activity, view);
    }

    /**
     * Fills the dialog view with name, location, phone and opening hours, and wires phone taps,
     * the address filter, long-press and title layout listeners. It returns the same view, or null
     * when either argument is null.
     */
    private View fillDetailsView(View view, final SelfPickDetails details) {
        if (view == null || details == null) {
            return null;
        }
        TextView title = (TextView) view.findViewById(R.id.jd_dialog_title);
        TextView address = (TextView) view.findViewById(R.id.self_pick_address_details);
        TextView phone = (TextView) view.findViewById(R.id.self_pick_phone_number);
        TextView shopHours = (TextView) view.findViewById(R.id.self_pick__shop_hours_details);
        TextView shopHoursTitle = (TextView) view.findViewById(R.id.self_pick_shop_hours_title);
        LinearLayout phoneLayout = (LinearLayout) view.findViewById(R.id.self_pick_phone_layout);
        title.setText(details.getpName());
        address.setText(details.getpLocation());
        phone.setText(details.getpPhone());
        shopHours.setText(details.getpDate());
        // An empty date hides the opening-hours title, while the date view still receives the
        // empty text.
        if (TextUtils.isEmpty(details.getpDate())) {
            shopHoursTitle.setVisibility(View.GONE);
        } else {
            shopHoursTitle.setVisibility(View.VISIBLE);
        }
        phoneLayout.setOnClickListener(new SelfPickClickListener(this, details));

        address.setFilters(new InputFilter[]{new BlockInputFilter(this)});

        address.setOnLongClickListener(new AddressLongClickListener(this, address));

        // The title's listener is given a limit of 2.
        attachLayoutListener(title, 2);

        return view;
    }

    /**
     * Creates a copy popup with the current cabinetMode and shows it at the anchor at once. A null
     * anchor returns null without showing anything.
     */
    public CopyPopupWindow createTextHelper(TextView anchor) {
        if (anchor == null) {
            return null;
        }
        CopyPopupWindow helper = new CopyPopupWindow(activity, cabinetMode);
        helper.showAtAnchor(anchor);
        return helper;
    }

    /**
     * Passed unchanged to each CopyPopupWindow that createTextHelper creates.
     */
    int cabinetMode;

    /**
     * An empty number only shows a toast. Otherwise the call starts at once if PermissionHelper
     * reports the CALL_PHONE permission as held, and CallPermissionCallback is handed the number
     * for the other case.
     */
    final void callPhone(SelfPickDetails details) {
        if (details == null) {
            return;
        }
        final String phone = details.getpPhone();
        if (TextUtils.isEmpty(phone)) {
            Toast.makeText(activity, "没有电话号码", Toast.LENGTH_SHORT).show();
        } else {
            String sub = "telephone";
            if (PermissionHelper.hasPermission(activity, PermissionHelper.generateBundle("settlement", "SelfMapActivity", sub), "android.permission.CALL_PHONE",
                    new CallPermissionCallback(this, phone))) {
                activity.startActivityNoException(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone)));
            }

            // The event is reported for every non-empty number, whether or not the call started.
            JDMtaUtils.onClickWithPageId(activity, "ShipPaytype_PhoneNumber", activity.getClass().getSimpleName(), "NeworderSelfPickAddressList");
        }
    }

    /**
     * Stores the site in the activity's result data under the key "PickSite", sets result code
     * 1001 and finishes the activity. The extra and the code are set before finish so they travel
     * with the result.
     */
    final void selectSite(PickSite pickSite) {
        if (pickSite == null) {
            return;
        }
        activity.getJDData().putExtra(PickSite.class.getSimpleName(), pickSite);
        activity.setJDResult(1001);
        activity.finish();
    }

    /**
     * 为长文本标签添加监听
     */
    private void attachLayoutListener(TextView label, int limit) {
        // A null label is skipped. The listener gets the adapter, the label and the line limit.
        if (label != null) {
            ViewTreeObserver vto = label.getViewTreeObserver();
            vto.addOnGlobalLayoutListener(new EllipsizeLayoutListener(this, label, limit));
        }
    }

    /**
     * Rejects taps within 1000 ms of the last accepted one without moving that timestamp. For
     * example, an accepted tap at T is followed by a tap at T+400 that returns true, and a tap at
     * T+1200 that returns false and stores T+1200.
     */
    final boolean isRapidClick() {
        long now = System.currentTimeMillis();
        if (now - lastTimes < 1000L) {
            return true;
        } else {
            lastTimes = now;
            return false;
        }
    }

}
