/*
 * Shows contact entries as rows with the name as given and the email and mobile masked by
 * SecureUtils. The list is supplied at construction and can be swapped later through a handler
 * post, which replaces the reference and triggers a redraw. Rows reuse a cached holder stored in
 * the view tag.
 */
package com.weltetia.common.jdtravel.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.jdtravel.flight.ContactInfo;
import com.weltetia.common.jdtravel.util.SecureUtils;

import java.util.ArrayList;
import java.util.List;

public final class LinkmanAdapter extends BaseAdapter {
   private Context mContext;
   /**
    * The constructor and SetLinkmenRunnable both replace this with the caller's list object. It
    * must be non-null, because getCount calls size without a check.
    */
   List<ContactInfo> mData = new ArrayList<ContactInfo>();
   private Handler mHandler = new Handler();

   public LinkmanAdapter(Context context, List<ContactInfo> data) {
      this.mContext = context;
      this.mData = data;
   }

   public final void setLinkmen(final List<ContactInfo> newData) {
      // Runs later on the constructing thread's looper, so the old data is still shown until the
      // post executes.
      mHandler.post(new SetLinkmenRunnable(this, newData));
   }

   public final int getCount() {
      return mData.size();
   }

   static final class LinkmanViewHolder {
      TextView nameView;
      TextView emailView;
      TextView mobileView;
   }

   public final ContactInfo getLinkman(int idx) {
      return mData.get(idx);
   }

   public final Object getItem(int idx) {
      return getLinkman(idx);
   }

   public final long getItemId(int idx) {
      // The position itself serves as the id.
      return idx;
   }

   public final View getView(int postion, View convertView, ViewGroup arg2) {
      LinkmanViewHolder viewHolder = new LinkmanViewHolder();

      // Fetched before the view is prepared, so a bad position throws before any inflation
      // happens.
      ContactInfo item = mData.get(postion);

      if (convertView == null) {
         convertView = LinearLayout.inflate(mContext, R.layout.flight_linkman_item, null);

         viewHolder.nameView = (TextView) convertView.findViewById(R.id.linkman_item_name);
         viewHolder.emailView = (TextView) convertView.findViewById(R.id.linkman_item_email);
         viewHolder.mobileView = (TextView) convertView.findViewById(R.id.linkman_item_mobile);
         convertView.setTag(viewHolder);
      } else {
         viewHolder = (LinkmanViewHolder) convertView.getTag();
      }

      viewHolder.nameView.setText(item.name);
      // Email and mobile pass through SecureUtils masking before display, while the name is shown
      // unchanged.
      viewHolder.emailView.setText(SecureUtils.maskEmail(item.email));
      viewHolder.mobileView.setText(SecureUtils.maskPhone(item.mobile));

      return convertView;
   }

}
