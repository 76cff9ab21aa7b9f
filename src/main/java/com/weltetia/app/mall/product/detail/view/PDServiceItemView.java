/*
 * Builds one row of a product detail screen: a 13dip label on the left, a content line to its
 * right holding text and a hidden tag icon, and below that line an extra container also aligned to
 * the label's right edge. All children are created in the constructor through initView, so every
 * setter works right after construction. setContentText stores the text and shows or hides the
 * whole row. decorateContent then rebuilds that stored text with a leading image and reveals the
 * tag icon. setExtraView and setExtraVisible manage the extra container.
 */
package com.weltetia.app.mall.product.detail.view;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.utils.DPIUtil;

public class PDServiceItemView extends RelativeLayout{
    private Context context;
    private TextView titleView, contentView;
    private ImageView iconView;
    private LinearLayout contentLayout,extraLayout;
    private String title;
    /**
     * Last value given to setContentText; decorateContent rebuilds the displayed text from this,
     * so it reflects the most recent setContentText call.
     */
    private CharSequence text;

    /**
     * The title is fixed here; initView builds all children before the constructor returns.
     */
    public PDServiceItemView(Context context, String title){
        super(context);
        this.context = context;
        this.title = title;
        initView();
    }

    private void initView(){
        LayoutParams layoutParams;
        //标签
        titleView = new TextView(context);
        titleView.setTextColor(getResources().getColor(R.color.productdetail_black));
        titleView.setText(title);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // The id lets the RIGHT_OF rules for the content and extra containers refer to this label.
        titleView.setId(R.id.pd_service_title);
        layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.rightMargin = (int) getResources().getDimension(R.dimen.productdetail_5px);
        addView(titleView, layoutParams);
        //内容
        contentLayout = new LinearLayout(context);
        // Needs an id so the extra container can be placed BELOW it.
        contentLayout.setId(R.id.pd_service_content);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        layoutParams.bottomMargin = (int)getResources().getDimension(R.dimen.productdetail_10px);
        contentView = new TextView(context);
        contentView.setTextColor(getResources().getColor(R.color.productdetail_item_content));
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        // Weight 1 gives the text all leftover width, while the icon added next keeps its natural
        // size at the end of the line.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,1);
        contentLayout.addView(contentView, params);
        //优惠标签
        iconView = new ImageView(context);
        params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(DPIUtil.dip2px(5), 0, 0, 0);
        params.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(iconView, params);
        iconView.setImageResource(R.drawable.pd_preference_tag);
        // Stays hidden until decorateContent shows it.
        iconView.setVisibility(View.GONE);
        addView(contentLayout, layoutParams);
        //扩展内容
        extraLayout = new LinearLayout(context);
        extraLayout.setOrientation(LinearLayout.VERTICAL);
        layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.RIGHT_OF, titleView.getId());
        // With both rules the extra container sits under the content line and starts at the same x
        // as it, indented past the label.
        layoutParams.addRule(RelativeLayout.BELOW, contentLayout.getId());
        addView(extraLayout, layoutParams);
    }

    public final void setContentText(CharSequence text, boolean isOtherPlace){
        this.text = text;
        if (contentView != null){
            // Empty or null text hides the entire row, not just the text, so rows with nothing to
            // show take no space.
            if (TextUtils.isEmpty(text)){
                setVisibility(View.GONE);
            } else{
                setVisibility(View.VISIBLE);
                contentView.setText(text);
            }
        }
    }

    public final void hideTitle(){
        if(titleView != null){
            titleView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The argument is in dp and is converted to pixels, e.g. 10 becomes DPIUtil.dip2px(10).
     */
    public final void setContentBottomMargin(int bottomMargin){
        if(contentLayout != null){
            ((LayoutParams)contentLayout.getLayoutParams()).bottomMargin = DPIUtil.dip2px(bottomMargin);
        }
    }

    public final void setExtraView(View v){
        // Clears any earlier view, so the container holds at most one extra child at a time.
        if(extraLayout.getChildCount() != 0){
            extraLayout.removeAllViews();
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        extraLayout.addView(v,params);
    }

    public final void setExtraVisible(boolean visible){
        if(extraLayout != null){
            extraLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void decorateContent(){
        if(contentView != null){
            // Forces one line with an end ellipsis, so the image and long text never wrap.
            contentView.setSingleLine(true);
            contentView.setEllipsize(TextUtils.TruncateAt.END);
            // Four spaces are prefixed and the span covers indices 0 to 2. The first three spaces
            // are drawn as the image and the fourth stays as a gap. For example, "Free" becomes "
            // Free" with the image over the first three characters.
            SpannableString ss = new SpannableString("    "+text);
            ImageSpan span = new ImageSpan(context, R.drawable.pd_large_tag, DynamicDrawableSpan.ALIGN_BASELINE);
            ss.setSpan(span, 0, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            contentView.setText(ss);
            iconView.setVisibility(View.VISIBLE);
        }
    }
}
