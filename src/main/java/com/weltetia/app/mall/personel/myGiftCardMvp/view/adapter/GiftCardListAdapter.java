/*
 * Binds each JDGiftCard in a shared list to a recycled row view. getView inflates a row once and
 * caches its sub-views in a ViewHolder2 tag. It then restyles the row from the card's flags:
 * expired or used cards are greyed, and otherwise the type picks a yellow, blue or red theme. It
 * then fills in title, scope, face value, a balance split into integer and decimal parts drawn
 * with an asset font, and the validity range. The list is held by reference, so changes to it show
 * once the adapter is notified.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.adapter;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.entity.JDGiftCard;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.corelib.utils.Log;

import java.util.List;

/**
 * Rows are styled entirely in getView; the adapter keeps no state beyond the activity and the
 * list.
 */
public final class GiftCardListAdapter extends BaseAdapter {
    private BaseActivity mActivity;

    private List<JDGiftCard> data;

    /**
     * The activity supplies the colors, strings and assets used on every bind.
     */
    public GiftCardListAdapter(BaseActivity baseActivity, List<JDGiftCard> cards) {
        this.mActivity = baseActivity;
        this.data = cards;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows here.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids do not stay with a card when rows are inserted or
        // removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder;
        // A fresh row is inflated only when no recycled view is offered. Its holder is stored as
        // the tag, so later binds skip the findViewById lookups.
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = ImageUtil.inflate(R.layout.my_giftcard_list_item, null);
            holder.balanceView = (TextView) convertView.findViewById(R.id.gift_balance_all_view);
            holder.balancePrefix = (TextView) convertView.findViewById(R.id.gift_balance_all_prefix);
            holder.balanceInteger = (TextView) convertView.findViewById(R.id.gift_balance1_all);
            holder.balanceDecimal = (TextView) convertView.findViewById(R.id.gift_balance2_all);
            holder.numberLabel = (TextView) convertView.findViewById(R.id.gift_card_all_number_view);
            holder.number = (TextView) convertView.findViewById(R.id.gift_card_all_number);
            holder.validityLabel = (TextView) convertView.findViewById(R.id.gift_validity_all_view);
            holder.validityRange = (TextView) convertView.findViewById(R.id.gift_validity_all_range);
            holder.expiredText = (TextView) convertView.findViewById(R.id.my_gift_card_expired_text);
            holder.expiredIcon = (ImageView) convertView.findViewById(R.id.my_giftcard_image_info);
            holder.cornerImage = (ImageView) convertView.findViewById(R.id.my_giftcard_left_corner);
            holder.detailText = (TextView) convertView.findViewById(R.id.my_giftcard_detail_text);
            holder.title = (TextView) convertView.findViewById(R.id.my_giftcard_title);
            holder.allLayout = (RelativeLayout) convertView.findViewById(R.id.my_giftcard_all_layout);
            holder.downLayout = (RelativeLayout) convertView.findViewById(R.id.my_giftcard_down_layout);
            holder.firstTop = convertView.findViewById(R.id.my_giftcard_first_top);
            convertView.setTag(holder);
        } else {
            // Recycled rows keep the previous card's colors, backgrounds and visibility until this
            // call overwrites them.
            holder = (ViewHolder2) convertView.getTag();
        }
        // Flags arrive as strings. "-1" in expireFlag or used marks the card for grey styling, and
        // type values "2", "3" and "4" select the colored themes.
        JDGiftCard jdGiftCard = data.get(position);
        String type = jdGiftCard.type;
        String expireFlag = jdGiftCard.expireFlag;
        String used = jdGiftCard.used;
        //已过期或已使用的卡置灰，否则按卡类型着色
        if ("-1".equals(expireFlag) || "-1".equals(used)) {
            // Grey goes on all nine text views; the title's color is left alone in every branch.
            holder.balanceView.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));
            holder.balancePrefix.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));
            holder.balanceInteger.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));
            holder.balanceDecimal.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));

            holder.detailText.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));
            holder.validityLabel.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));
            holder.validityRange.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));
            holder.numberLabel.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));
            holder.number.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_C3C3C3));

            holder.allLayout.setBackgroundResource(R.drawable.my_giftcard_gray_item_bg);
            holder.downLayout.setBackgroundResource(R.drawable.my_giftcard_gray_item_down_bg);
            holder.detailText.setBackgroundResource(R.drawable.my_giftcard_gray_item_text_bg);
            holder.cornerImage.setImageResource(R.drawable.my_giftcard_bg_gray);
            // Both expiry views are hidden first, so a used card, or a row recycled from an
            // expired card, does not keep them. Only an expired card turns them back on with its
            // own expiredText, including a card that is both expired and used.
            holder.expiredIcon.setVisibility(View.GONE);
            holder.expiredText.setVisibility(View.GONE);
            if ("-1".equals(expireFlag)) {
                holder.expiredIcon.setVisibility(View.VISIBLE);
                holder.expiredText.setVisibility(View.VISIBLE);
                holder.expiredText.setText(jdGiftCard.expiredText);
            }
        } else {
            // Active cards hide the expiry views here because the row may have been recycled from
            // an expired card.
            holder.expiredIcon.setVisibility(View.GONE);
            holder.expiredText.setVisibility(View.GONE);
            // Type "2" uses yellow text with the card backgrounds and yellow corner image.
            if ("2".equals(type)) {
                holder.balanceView.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));
                holder.balancePrefix.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));
                holder.balanceInteger.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));
                holder.balanceDecimal.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));

                holder.detailText.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));
                holder.validityLabel.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));
                holder.validityRange.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));
                holder.numberLabel.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));
                holder.number.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_E5AA0C));

                holder.allLayout.setBackgroundResource(R.drawable.my_giftcard_card_item_bg);
                holder.downLayout.setBackgroundResource(R.drawable.my_giftcard_card_item_down_bg);
                holder.detailText.setBackgroundResource(R.drawable.my_giftcard_card_item_text_bg);
                holder.cornerImage.setImageResource(R.drawable.my_giftcard_bg_yellow);
            } else if ("3".equals(type)) {
                holder.balanceView.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));
                holder.balancePrefix.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));
                holder.balanceInteger.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));
                holder.balanceDecimal.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));

                holder.detailText.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));
                holder.validityLabel.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));
                holder.validityRange.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));
                holder.numberLabel.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));
                holder.number.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_5B80AD));

                holder.allLayout.setBackgroundResource(R.drawable.my_giftcard_ecard_item_bg);
                holder.downLayout.setBackgroundResource(R.drawable.my_giftcard_ecard_item_down_bg);
                holder.detailText.setBackgroundResource(R.drawable.my_giftcard_ecard_item_text_bg);
                holder.cornerImage.setImageResource(R.drawable.my_giftcard_bg_blue);
            } else if ("4".equals(type)) {
                holder.balanceView.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));
                holder.balancePrefix.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));
                holder.balanceInteger.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));
                holder.balanceDecimal.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));

                holder.detailText.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));
                holder.validityLabel.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));
                holder.validityRange.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));
                holder.numberLabel.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));
                holder.number.setTextColor(mActivity.getThisActivity().getResources().getColor(R.color.c_EC5541));

                holder.allLayout.setBackgroundResource(R.drawable.my_giftcard_book_item_bg);
                holder.downLayout.setBackgroundResource(R.drawable.my_giftcard_book_item_down_bg);
                holder.detailText.setBackgroundResource(R.drawable.my_giftcard_book_item_text_bg);
                holder.cornerImage.setImageResource(R.drawable.my_giftcard_bg_red);
            }
        }
        // Only the first row shows the top spacer. The else branch matters for recycled rows that
        // were once at position 0.
        if (position == 0) {
            holder.firstTop.setVisibility(View.VISIBLE);
        } else {
            holder.firstTop.setVisibility(View.GONE);
        }

        // Title and scope are shown as given. The scope sits in detailText, whose color and
        // background follow the theme chosen above.
        holder.title.setText(jdGiftCard.name);
        holder.detailText.setText(jdGiftCard.scope);

        // The face value is followed by the localized gift_card_value_end string.
        StringBuilder numStringBuilder = new StringBuilder();
        numStringBuilder.append(jdGiftCard.faceValue);
        numStringBuilder.append(mActivity.getThisActivity().getString(R.string.gift_card_value_end));
        holder.number.setText(numStringBuilder);

        // The balance is split at the first dot, and the dot stays with the decimal part. For
        // example, "12.5" shows "12" and ".5", while "100" has no dot and shows "100" and ".00".
        String balance = jdGiftCard.balance;
        if (balance.contains(".")) {
            int num = balance.indexOf(".");
            String integerNum = balance.substring(0, num);
            String decimalNum = balance.substring(num, balance.length());
            holder.balanceInteger.setText(integerNum);
            holder.balanceDecimal.setText(decimalNum);
        } else {
            holder.balanceInteger.setText(balance);
            holder.balanceDecimal.setText(".00");
        }
        // The font is loaded from assets on every bind. A load failure is only logged, and the
        // balance views keep their current typeface.
        try {
            Typeface font = Typeface.createFromAsset(mActivity.getAssets(), "font/impact.ttf");
            holder.balanceInteger.setTypeface(font);
            holder.balanceDecimal.setTypeface(font);
        } catch (Exception e) {
            Log.d("MyGiftCard", "font impact.ttf not found");
        }

        // Null or empty dates become empty strings. With both missing, the range reads " - ", and
        // with only the end missing, it reads the start date followed by " - ".
        StringBuilder timeStringBuilder = new StringBuilder();
        String fromTime = jdGiftCard.fromTime;
        if (TextUtils.isEmpty(fromTime)) {
            fromTime = "";
        }
        timeStringBuilder.append(fromTime);
        timeStringBuilder.append(" - ");
        String endTime = jdGiftCard.endTime;
        if (TextUtils.isEmpty(endTime)) {
            endTime = "";
        }
        timeStringBuilder.append(endTime);
        holder.validityRange.setText(timeStringBuilder.toString());
        return convertView;
    }

    /**
     * Caches one row's sub-views as that row's tag; the fields are package-visible and are filled
     * only when getView inflates a new row.
     */
    public final static class ViewHolder2 {

        //整体的容器
        RelativeLayout allLayout;
        //左下的容器
        RelativeLayout downLayout;
        //左上圆角
        ImageView cornerImage;
        //标题
        TextView title;
        //描述
        TextView detailText;
        //余额标签
        TextView balanceView;
        //余额前缀
        TextView balancePrefix;
        //余额 整数
        TextView balanceInteger;
        //余额 小数
        TextView balanceDecimal;
        //面值标签
        TextView numberLabel;
        //面额
        TextView number;
        //有效期标签
        TextView validityLabel;
        //有效期
        TextView validityRange;
        //过期文本
        TextView expiredText;
        //过期图标
        ImageView expiredIcon;
        //首行顶部间隔
        View firstTop;
    }
}
