/*
 * Lists self-pickup sites and lets the user pick one, open its details or call it. getView binds
 * each PickSite and attaches per-row listeners. A row tap goes to PickSiteClickListener; a
 * map-icon tap goes to SelfPickClickListener, which runs ShipmentModifyTask with mHttpGroup and
 * reports to resultCallback. On result code 2 that callback posts ShowDetailsRunnable, which
 * builds the dialog through createDetailsDialog. The package-private fields are the state these
 * helper classes share through their adapter reference.
 */
package com.weltetia.app.mall.settlement.view.adapter;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CopyPopupWindow;
import com.weltetia.app.mall.settlement.ShipmentModifyTask;
import com.weltetia.app.mall.settlement.view.dialog.CustomViewDialog;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.entity.PickSite;
import com.weltetia.common.entity.SelfPickDetails;
import com.weltetia.common.entity.settlement.DialogEntity;
import com.weltetia.common.ui.ViewHolderUtil;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;
import java.util.List;

public class PickSiteAdapter extends BaseAdapter
{
    /**
     * Also used as the log tag by ResultCallbackImpl.
     */
    static final String TAG = PickSiteAdapter.class.getSimpleName();
    /**
     * Passed to every CopyPopupWindow made by createTipPopup.
     */
    int defaultIndex;
    MyActivity mContext;
    HttpGroup mHttpGroup;
    /**
     * Time in milliseconds of the last accepted map-icon tap. SelfPickClickListener shares it
     * across all rows to drop taps less than one second apart.
     */
    long lastTimes;
    /**
     * A row whose site id equals this shows the selected icon; the default is -1.
     */
    private long selectedSiteId = -1L;
    /**
     * Must not be null after construction, because getCount and getItem call size on it directly.
     */
    private List<?> pickSites = new ArrayList();
    /**
     * Created once per adapter, so every map-icon request reports to the same listener.
     */
    ShipmentModifyTask.ShipmentInfoListener resultCallback = new ResultCallbackImpl(this);

    public PickSiteAdapter(MyActivity context, ArrayList<?> pickSites, HttpGroup httpGroup, long selectedSiteId)
    {
        this.mContext = context;
        this.pickSites = pickSites;
        this.mHttpGroup = httpGroup;
        this.selectedSiteId = selectedSiteId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        if (Log.D)
            Log.d(TAG, "position===" + position);
        PickSite pickSite = (PickSite)getItem(position);
        if (convertView == null)
            convertView = ImageUtil.inflate(R.layout.fill_order_self_pick_item, null);
        if (Log.D)
            Log.d(TAG, "beanList size===" + this.pickSites);
        if ((pickSite != null && (pickSite != null)))
        {
            if (Log.D)
            {
                Log.d(TAG, "pickSite.isAvailable()===" + pickSite.isAvailable());
                Log.d(TAG, "pickSite.getName()===" + pickSite.getName());
            }
            String name = pickSite.getName();
            convertView.setEnabled(!pickSite.isAvailable());
            convertView.setClickable(!pickSite.isAvailable());
            convertView.setFocusable(!pickSite.isAvailable());
            ImageView selectedIcon = (ImageView)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_selected);
            TextView nameView = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_name);
            TextView usedTipView = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_new_used);
            TextView addressView = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_address);
            TextView rangeView = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_range);
            TextView rangePromptView = (TextView)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_range_prompt);
            ImageView mapIcon = (ImageView)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_map);
            RelativeLayout mainLayout = (RelativeLayout)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_main_layout);
            LinearLayout rangeLayout = (LinearLayout)ViewHolderUtil.findCachedView(convertView, R.id.self_pick_range_layout);
            // The icon is VISIBLE (0) for the selected site and INVISIBLE (4) for others, so an
            // unselected row still keeps the icon's space.
            if (pickSite.getSiteId() == this.selectedSiteId)
                selectedIcon.setVisibility(0);
            else
                selectedIcon.setVisibility(4);
            // A site without a distance hides the whole range row (8 is GONE).
            if (!TextUtils.isEmpty(pickSite.getDistance()))
                rangeLayout.setVisibility(0);
            else
                rangeLayout.setVisibility(8);
            if ((usedTipView != null) && (pickSite != null))
                this.mContext.post(new UsedTipRunnable(this, pickSite, usedTipView));
            if (pickSite.isAvailable())
            {
                nameView.setTextColor(this.mContext.getResources().getColor(R.color.c_252525));
                addressView.setTextColor(this.mContext.getResources().getColor(R.color.c_9A9A9A));
                rangeView.setTextColor(this.mContext.getResources().getColor(R.color.c_848689));
                rangePromptView.setTextColor(this.mContext.getResources().getColor(R.color.c_F15353));
                setTextOrHide(nameView, name);
            }
            else
            {
                nameView.setTextColor(this.mContext.getResources().getColor(R.color.c_BFBFBF));
                addressView.setTextColor(this.mContext.getResources().getColor(R.color.c_BFBFBF));
                rangeView.setTextColor(this.mContext.getResources().getColor(R.color.c_BFBFBF));
                rangePromptView.setTextColor(this.mContext.getResources().getColor(R.color.c_BFBFBF));
                // Full sites get a "[已满]" prefix. An empty name hides nameView.
                setTextOrHide(nameView, TextUtils.isEmpty(name) ? name : "[已满]" + name);
            }
            // New listeners are attached on every bind, so a reused row always acts on the site it
            // currently shows.
            mainLayout.setOnClickListener(new PickSiteClickListener(this, pickSite));
            mapIcon.setOnClickListener(new SelfPickClickListener(this, pickSite));
            setTextOrHide(rangeView, pickSite.getDistance());
            setTextOrHide(addressView, pickSite.getAddress());
            // An empty string hides the prompt through setTextOrHide.
            if (pickSite.isMinDistance())
                setTextOrHide(rangePromptView, pickSite.getMinDistanceMessge());
            else
                setTextOrHide(rangePromptView, "");
        }
        return convertView;
    }

    /**
     * Null or empty text hides the view with GONE. Otherwise the view is made visible before its
     * text is set, so a view hidden on an earlier bind reappears. A null view is ignored.
     */
    private static void setTextOrHide(TextView textView, String text)
    {
        if (textView != null)
        {
            if (TextUtils.isEmpty(text))
            {
                textView.setVisibility(8);
                return;
            }
            textView.setVisibility(0);
            textView.setText(text);
        }
    }

    @Override
    public Object getItem(int position)
    {
        // Positions outside 0 to size-1 return an empty string rather than a list entry; with 3
        // sites, both -1 and 3 return "".
        if ((position < 0) || (position > -1 + this.pickSites.size()))
            return "";
        return this.pickSites.get(position);
    }

    @Override
    public int getViewTypeCount()
    {
        return 2;
    }

    @Override
    public int getCount()
    {
        return this.pickSites.size();
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    /**
     * Builds the self-pickup details dialog. A null context or details throws
     * IllegalArgumentException, and a failed inflate or a null mContext returns null. The context
     * argument is only checked; the dialog itself is built on mContext.
     */
    public final Dialog createDetailsDialog(Context context, SelfPickDetails details)
        throws IllegalArgumentException
    {
        Dialog dialog = null;
        if (context == null)
            throw new IllegalArgumentException("the param context can not be null in this dialog style");
        if (details == null)
            throw new IllegalArgumentException("the param message can not be empty in this dialog style");
        View contentView = ImageUtil.inflate(R.layout.self_pick_details_dialog, null);
        if ((contentView != null) && (details != null))
        {
            TextView titleView = (TextView)contentView.findViewById(R.id.jd_dialog_title);
            TextView addressView = (TextView)contentView.findViewById(R.id.self_pick_address_details);
            TextView phoneView = (TextView)contentView.findViewById(R.id.self_pick_phone_number);
            TextView shopHoursView = (TextView)contentView.findViewById(R.id.self_pick__shop_hours_details);
            TextView shopHoursTitleView = (TextView)contentView.findViewById(R.id.self_pick_shop_hours_title);
            LinearLayout phoneLayout = (LinearLayout)contentView.findViewById(R.id.self_pick_phone_layout);
            titleView.setText(details.getpName());
            addressView.setText(details.getpLocation());
            phoneView.setText(details.getpPhone());
            shopHoursView.setText(details.getpDate());
            // The hours value is set even when empty; only its title is hidden.
            if (TextUtils.isEmpty(details.getpDate()))
                shopHoursTitleView.setVisibility(8);
            else
                shopHoursTitleView.setVisibility(0);
            phoneLayout.setOnClickListener(new DetailsClickListener(this, details));
            // Keeps the address text from being edited, while the view still takes long clicks
            // through AddressLongClickListener.
            addressView.setFilters(new InputFilter[] { new EmptyInputFilter(this) });
            addressView.setOnLongClickListener(new AddressLongClickListener(this, addressView));
            // A global layout listener runs after layout passes, when the title's measured lines
            // are available.
            if (titleView != null)
                titleView.getViewTreeObserver().addOnGlobalLayoutListener(new EllipsizeLayoutListener(this, titleView, 2));
        }
        else
        {
            contentView = null;
        }
        MyActivity activity = this.mContext;
        if ((activity != null) && (contentView != null))
        {
            DialogEntity dialogEntity = new DialogEntity();
            // Only the left button text is filled in; the other fields keep their DialogEntity
            // defaults.
            dialogEntity.leftText = activity.getResources().getString(R.string.fill_order_self_pick_dialog_button);
            dialog = new CustomViewDialog(activity, dialogEntity, contentView).createDialog();
        }
        return dialog;
    }

    /**
     * Returns null for a null view. Otherwise the popup is already showing at the view when it is
     * returned.
     */
    public final CopyPopupWindow createTipPopup(TextView textView)
    {
        CopyPopupWindow popupWindow;
        if (textView == null)
        {
            popupWindow = null;
        }
        else
        {
            popupWindow = new CopyPopupWindow(this.mContext, this.defaultIndex);
            popupWindow.showAtView(textView);
        }
        return popupWindow;
    }
}
