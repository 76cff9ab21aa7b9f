/*
 * Lists discount flow packages passed in as a parcelable extra, lets the user pick one, and
 * returns the chosen position. onCreate binds the views with ButterKnife, loads the products and
 * the previously chosen position "chooseZiPos", and hands the list to SpecialFlowAdapter.
 * chooseIndex is the shared selection state: the adapter checks the radio button of the row whose
 * position equals it, and finishWithResult sends it back under the same key. Row, back and submit
 * clicks go to separate listener objects that are handed this activity.
 */
package com.weltetia.common.phonecharge.phone;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.phonecharge.model.SpecialFlowProducts;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;

public class PhoneChargeSpecialFlowActivity extends MyActivity {

    @Bind(R.id.use_tip)
    TextView useTip;

    @Bind(R.id.special_flow_title)
    RelativeLayout specialFlowTitle;
    @Bind(R.id.special_flow_line)
    View specialFlowLine;
    @Bind(R.id.special_flow_list)
    ListView specialFlowList;
    /**
     * 数据适配器
     */
    SpecialFlowAdapter adapter;
    @Bind(R.id.special_flow_submit)
    TextView specialFlowSubmit;
    @Bind(com.weltetia.app.pay.R.id.title_back)
    SimpleDraweeView titleBack;

    private ArrayList<SpecialFlowProducts> specialFlowProducts;

    /**
     * 当前选中的位置
     */
    int chooseIndex = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageId("DiscountPackage_Main");

        setContentView(R.layout.lib_phone_charge_special_flow);

        // Binding must follow setContentView so the views exist, and must come before the listener
        // setup below, which dereferences the bound fields.
        ButterKnife.bind(this);

        titleBack.setOnClickListener(new DiscountCancelClickListener(this));

        Intent intent = getIntent();

        // A missing extra gives null here. setProducts ignores a null list, so the adapter keeps
        // its empty list and shows zero rows.
        specialFlowProducts = intent.getParcelableArrayListExtra("specialFlowProducts");
        chooseIndex = intent.getIntExtra("chooseZiPos",-1);

        // The adapter is attached before any data is set; setProducts then notifies the list to
        // redraw.
        adapter = new SpecialFlowAdapter(this);
        specialFlowList.setAdapter(adapter);

        adapter.setProducts(specialFlowProducts);

        specialFlowSubmit.setOnClickListener(new DiscountConfirmClickListener(this));
    }

    /**
     * 返回已选的item位置
     */
    final void finishWithResult(){
        Intent intent = new Intent();
        intent.putExtra("chooseZiPos",chooseIndex);
        // Sends result code 300 with the current chooseIndex, which is still -1 if nothing was
        // picked, then closes the screen.
        setResult(300,intent);
        finish();
    }

    public class SpecialFlowAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        /**
         * Starts as an empty list so that getCount works before setProducts is called.
         */
        private ArrayList<SpecialFlowProducts> products = new ArrayList<>();

        public SpecialFlowAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        /**
         * A null argument is ignored and the previous list is kept; a non-null list is stored
         * directly, not copied.
         */
        public void setProducts(ArrayList products) {
            if(products != null){
                this.products = products;
                notifyDataSetChanged();
            }
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            return getProduct(position);
        }

        public SpecialFlowProducts getProduct(int position) {
            return products.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Uses the position itself as the row id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A new row stores its SpecialFlowViewHolder as the view's tag, and recycled rows
            // reuse it. For that reason bindProduct resets, on each branch, every field it sets.
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.lib_phone_charge_special_flow_item, null);
                convertView.setTag(new SpecialFlowViewHolder(convertView));
            }
            SpecialFlowViewHolder holder = (SpecialFlowViewHolder) convertView
                    .getTag();

            // A failure while binding one product is printed and swallowed, so that row may keep
            // partly recycled content. It still gets its radio state and click listener below.
            try {
                SpecialFlowProducts product = getProduct(position);
                bindProduct(product, holder);
            }catch(Exception e){
                e.printStackTrace();
            }

            // The checked state is recomputed from chooseIndex on every bind, so a recycled row
            // never keeps another row's check; with chooseIndex at -1 every row is unchecked.
            if(chooseIndex == position){
                holder.radioButton.setChecked(true);
            }else{
                holder.radioButton.setChecked(false);
            }

            // Each row gets a fresh listener that carries its own position.
            convertView.setOnClickListener(new DiscountProductClickListener(PhoneChargeSpecialFlowActivity.this, this, position));

            return convertView;
        }

        private void bindProduct(SpecialFlowProducts product,
                                 SpecialFlowViewHolder holder) {

            // faceAmount is shown with an "M" suffix, so 500 gives "500M".
            holder.amountText.setText(product.faceAmount + "M");

            // A null price clears priceText.
            if (product.price != null) {
                holder.priceText.setText("\u00A5 " + product.price);
            } else {
                holder.priceText.setText("");
            }

            // salesText is shown only for a non-empty sales description, but the discount branch
            // further down makes it visible again even when the description is empty.
            if (!TextUtils.isEmpty(product.salesDesc)) {
                holder.salesText.setText(product.salesDesc);
                holder.salesText.setVisibility(View.VISIBLE);
            } else {
                holder.salesText.setText("");
                holder.salesText.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(product.validDate)) {
                holder.validText.setText(product.validDate);
                holder.validText.setVisibility(View.VISIBLE);
            } else {
                holder.validText.setVisibility(View.GONE);
            }

            // Builds a description joined with "，". Example: areaUsed 1, effectDate "次日生效" and an
            // empty availableCard give "省内适用，次日生效". When every part is empty, descText is hidden.
            StringBuilder descBuilder = new StringBuilder();
            if (product.areaUsed == 0) {
                descBuilder.append("全国通用");
            } else if (product.areaUsed == 1) {
                descBuilder.append("省内适用");
            }

            if (!TextUtils.isEmpty(product.effectDate)) {
                descBuilder.append("，").append(product.effectDate);
            }

            if (!TextUtils.isEmpty(product.availableCard)) {
                descBuilder.append("，").append(product.availableCard);
            }

            if (!TextUtils.isEmpty(descBuilder.toString())) {
                holder.descText.setText(descBuilder.toString());
                holder.descText.setVisibility(View.VISIBLE);
            } else {
                holder.descText.setVisibility(View.GONE);
            }

            // 是否有优惠
            if (product.havDiscount) {
                // 是否有优惠标签
                Drawable drawable;

                // salesSign values 1 to 4 each pick their own badge background, and any other
                // value falls back to the generic discount badge.
                if (product.salesSign == 1 ){
                    // 促销
                    drawable = context.getResources().getDrawable(
                            R.drawable.lib_phone_charge_cu_bj);
                } else if (product.salesSign == 2 ) {
                    // 减
                    drawable = context.getResources().getDrawable(
                            R.drawable.lib_phone_charge_jian_bj);
                } else if (product.salesSign == 3 ) {
                    // 新
                    drawable = context.getResources().getDrawable(
                            R.drawable.lib_phone_charge_new_bj);
                } else if (product.salesSign == 4 ) {
                    // HOT
                    drawable = context.getResources().getDrawable(
                            R.drawable.lib_phone_charge_re_bj);
                } else {
                    // 优惠
                    drawable = context.getResources().getDrawable(
                            R.drawable.lib_phone_charge_youhui_bj);
                }

                // setCompoundDrawables draws the drawable within its own bounds, so they are set
                // to its minimum size first; with the default empty bounds the badge would not
                // appear.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(),
                        drawable.getMinimumHeight());
                holder.salesText.setCompoundDrawables(drawable, null, null,
                        null);
                holder.salesText.setCompoundDrawablePadding(DPIUtil.dip2px(5.0F));

                holder.salesText.setVisibility(View.VISIBLE);
            } else {
                // A recycled row that last showed a discounted product loses its badge and the
                // badge padding here.
                holder.salesText.setCompoundDrawables(null, null, null, null);
                holder.salesText.setCompoundDrawablePadding(0);
            }

        }

        /**
         * Holds one row's child views, found once when the row is inflated.
         */
        protected class SpecialFlowViewHolder {
            private RadioButton radioButton;
            private TextView amountText;
            private TextView priceText;
            private TextView salesText;
            private TextView validText;
            private TextView descText;
            private LinearLayout itemLeft;
            private LinearLayout itemCenter;

            public SpecialFlowViewHolder(View view) {
                itemLeft = (LinearLayout) view
                        .findViewById(R.id.special_flow_item_left);
                amountText = (TextView) view
                        .findViewById(R.id.special_flow_amount);
                priceText = (TextView) view.findViewById(R.id.special_flow_money);
                radioButton = (RadioButton) view
                        .findViewById(R.id.special_flow_item_right);

                itemCenter = (LinearLayout) view
                        .findViewById(R.id.special_flow_item_center);
                salesText = (TextView) view
                        .findViewById(R.id.special_flow_item_center_tv1);
                validText = (TextView) view
                        .findViewById(R.id.special_flow_item_center_tv2);
                descText = (TextView) view
                        .findViewById(R.id.special_flow_item_center_tv3);
            }
        }
    }

}
