/*
 * Fills a count-down floor pager with three kinds of page: product cards built from the presenter
 * model, an advert page that keeps a fixed aspect ratio with a thin divider on its right, and a
 * trailing page with an icon and a short vertical text. The base class decides which builder runs
 * for each position. getPageWidth gives every page the same fractional width, so several pages can
 * show at once. All product cards go through one binding path that sets the prices, strikes
 * through the original price and adds a truncated, colour-coded discount tag.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.presenter.CountDownFloorPresenter;
import com.weltetia.app.mall.home.floor.xview.HomeImageLoader;
import com.weltetia.common.entity.Product;

public class MallPanicFloorAdapter extends MallListItemPagerAdapter<CountDownFloorPresenter> {


    @Override
    protected View getLast() {

        // The outer layout is the clickable page. The inner row holds the icon and the text, with
        // its height and side padding taken from the model.
        LinearLayout parent = new LinearLayout(mContext);

        LinearLayout view = new LinearLayout(mContext);
        view.setOrientation(LinearLayout.HORIZONTAL);
        view.setGravity(Gravity.CENTER_VERTICAL);

        int padding = model.getInnerLayoutLeftRightPadding();

        view.setPadding(padding,0,padding,0);
        LinearLayout.LayoutParams innerLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, model.getInnerLayoutHeight());
        view.setLayoutParams(innerLayoutParams);
        parent.addView(view);

        SimpleDraweeView imageview = new SimpleDraweeView(mContext);
        imageview.setImageResource(R.drawable.home_more_loading_icon);
        view.addView(imageview);
        TextView textView = new TextView(mContext);
        textView.setTextColor(mContext.getResources().getColor(R.color.c_686868));
        textView.setText("查看全部");
        // One em wide, so the text wraps into a narrow vertical column beside the icon.
        textView.setEms(1);

        LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lparam.leftMargin = model.getFootTextViewLeftMargin();

        view.addView(textView, lparam);
        parent.setOnClickListener(new MallPanicFloorClickListener(this));
        return parent;


    }

    @Override
    protected View getView(int position) {

        LayoutInflater mInflater = LayoutInflater.from(mContext);
        View view = null;
        if (mInflater != null) {
            view = mInflater.inflate(R.layout.app_home_limit_buy_shitem, null);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    model.getContentWidth(),
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            view.setLayoutParams(params);

            SimpleDraweeView picImage = (SimpleDraweeView) view.findViewById(R.id.app_home_limit_buy_icon);
            picImage.setScaleType(ImageView.ScaleType.FIT_XY);

            // The listener captures the data index rather than the pager position, because the
            // base class has already removed the advert offset.
            view.setOnClickListener(new MallPanicFloorItemClickListener(this, position));



            Product product = (Product) model.getItemByPosition(position);
            // A missing product leaves the card with its inflated defaults, but the card stays
            // clickable.
            if(product != null) {
                HomeImageLoader.displayImage(picImage, product.getImageUrl());
                bindProductView(view, product);
            }

        }
        return view;
    }

    private void bindProductView(View convertView, Product product) {
        TextView txtPrice = (TextView) convertView.findViewById(R.id.app_home_jdprice);
        TextView txtYinjiapanicshagou = (TextView) convertView.findViewById(R.id.app_home_limit_buy_price);
        TextView txtDiscount = (TextView) convertView.findViewById(R.id.tv_discount);
        // The original price is prefixed with the currency string resource and is struck through
        // just below. The sale price is shown as given.
        txtYinjiapanicshagou.setText(mContext.getString(R.string.yangjiao) + product.getJdPriceWithOutFormat());
        txtPrice.setText(product.getMiaoShaPrice());

        //添加中划线
        txtYinjiapanicshagou.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);

        // Empty tag text leaves the discount view as inflated. Otherwise the text is cut to the
        // model's maximum length, so a limit of 4 turns a 6-character tag into its first 4
        // characters.
        if (!TextUtils.isEmpty(product.getTagText())) {

            int remain = model.getDisCountMaxLength();
            if (product.getTagText().length() > remain) {
                txtDiscount.setText(product.getTagText().substring(0, remain));
            } else {
                txtDiscount.setText(product.getTagText());
            }

            setDiscountBackground(txtDiscount,product.getTagType());
        }

    }

    private void setDiscountBackground(TextView textView,int type){
        // Maps the tag type to a background colour. Types 1 and 4 share one colour, and type 3
        // gets the same colour as any unlisted type.
        int resId = R.color.c_F02B2B;
        switch (type){
            case 1:
            case 4:
                resId = R.color.c_2DBBFC;
                break;
            case 2:
                resId = R.color.c_FF8400;
                break;
            case 3:
                resId = R.color.c_F02B2B;
                break;
            case 5:
                resId = R.color.c_4FD88A;
                break;
            case 6:
                resId = R.color.c_F0D288;
                break;

            default:
                resId = R.color.c_F02B2B;
                break;
        }

        textView.setBackgroundColor(mContext.getResources().getColor(resId));
    }

    @Override
    public float getPageWidth(int position) {
        // Every position gets the same fraction of the pager width, so a value below 1 lets
        // neighbouring pages show.
        return model.getPageWidth();
    }

    @Override
    protected View createAdvertView() {
        RelativeLayout parent = new RelativeLayout(mContext);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(model.getContentWidth(),
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        parent.setLayoutParams(params);

        // The base advert image is reused, and its linear layout params are replaced below so it
        // fits the relative parent.
        View view = super.createAdvertView();

        RelativeLayout.LayoutParams imgParams = null;
        // Fits a box with a 216:230 width-to-height ratio inside the content area. With content
        // 300x230, width 230*216/230 = 216 fits, giving 216x230. With content 200x230, 216 does
        // not fit, so width 200 gives height 200*230/216 = 212 after integer division.
        if(model.getContentHeight() * 216 /230 < model.getContentWidth()) {
            imgParams = new RelativeLayout.LayoutParams(model.getContentHeight() * 216 / 230, model.getContentHeight());

        }else{
            imgParams = new RelativeLayout.LayoutParams(model.getContentWidth(), model.getContentWidth() * 230/216);
        }
        imgParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        view.setLayoutParams(imgParams);
        parent.addView(view);

        TextView txtInterval = new TextView(mContext);
        RelativeLayout.LayoutParams rparam = new RelativeLayout.LayoutParams(1, model.getAdvertRightDividerLineHeight());
        rparam.topMargin = model.getAdvertRightDividerLineTopMargin();
        rparam.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        txtInterval.setLayoutParams(rparam);
        txtInterval.setBackgroundColor(mContext.getResources().getColor(R.color.c_DEDEDE));
        parent.addView(txtInterval);

        return parent;
    }
}
