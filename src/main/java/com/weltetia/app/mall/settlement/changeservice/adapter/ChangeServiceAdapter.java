/*
 * Fills a list with one row per freight-risk entry and, inside each row, a horizontal strip of
 * product images looked up by that entry's vendor id. getView reuses rows through the ViewHolder2
 * tag, then sets the checkbox, vendor icon, name, fee and description from the entry. For entries
 * of type 2, checkbox changes are written back into the entry objects through
 * CheckedChangeListener, and taps on the row container are forwarded to that checkbox through
 * ServiceItemClickListener. The constructor keeps the caller's list and map references, so
 * selection changes land in the same entry objects the caller holds.
 */
package com.weltetia.app.mall.settlement.changeservice.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.FreightRiskList;
import com.weltetia.common.ui.HorizontalListView;
import com.weltetia.common.utils.JDImageUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChangeServiceAdapter extends BaseAdapter {
    private Context context ;
    /**
     * Maps a vendor id to the image URLs shown for that vendor's row; when the whole map is null,
     * every row hides its image strip.
     */
    private HashMap<String,ArrayList<String>> skuImages ;
    private List<FreightRiskList> freightRiskList ;
    
    public ChangeServiceAdapter(Context context,List<FreightRiskList> freightRiskList,HashMap<String,ArrayList<String>> skuImages){
        this.context = context ;
        this.freightRiskList = freightRiskList ;
        this.skuImages = skuImages ;
    }
    
    @Override
    public int getCount() {
        // A null list counts as empty, so the list shows no rows instead of throwing.
        return null == freightRiskList ? 0 : freightRiskList.size();
    }

    @Override
    public Object getItem(int position) {
        return freightRiskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder2 holder = null ;
        // A recycled row is reused only if its tag holds a ViewHolder2; otherwise a new row is
        // inflated and its child lookups are cached in the tag.
        if(null != convertView && convertView.getTag() instanceof ViewHolder2){
            holder = (ViewHolder2) convertView.getTag();
        }else{
            convertView = LayoutInflater.from(context).inflate(R.layout.change_service_detail_item, null);
            holder = new ViewHolder2(convertView);
            convertView.setTag(holder);
        }
        final FreightRiskList freightRisk = freightRiskList.get(position);
        
        // The last row hides both divider lines and every other row shows both, so with 3 entries
        // only position 2 has no dividers.
        if(position == getCount() -1){
            holder.bottomLine.setVisibility(View.GONE);
            holder.topLine.setVisibility(View.GONE);
        }else{
            holder.bottomLine.setVisibility(View.VISIBLE);
            holder.topLine.setVisibility(View.VISIBLE);
        }
        if(null != freightRisk){
            // Clearing the old listener before setChecked matters because a recycled row still
            // carries the listener of its previous entry, which would otherwise record this
            // entry's checked state into that other entry.
            holder.checkBox.setOnCheckedChangeListener(null);
            // Only type 2 is selectable; type 1 and any other type both hide the checkbox and make
            // the row container unclickable.
            if(freightRisk.getType() == 1){
                holder.checkBox.setVisibility(View.GONE);
                holder.chooseView.setClickable(false);
            }else if(freightRisk.getType() == 2){
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.checkBox.setChecked(freightRisk.isSelected());
                holder.chooseView.setClickable(true);
                // A tap anywhere in the row container calls performClick on the checkbox, so
                // toggling goes through the checkbox listener set on the next line.
                holder.chooseView.setOnClickListener(new ServiceItemClickListener(this,holder));
                holder.checkBox.setOnCheckedChangeListener(new CheckedChangeListener(freightRisk));
            }else{
                holder.checkBox.setVisibility(View.GONE);
                holder.chooseView.setClickable(false);
            }
            
            String venderId = freightRisk.getVenderId() ;
            // Only the vendor id "0" gets the first icon; a null, empty or any other id gets the
            // vendor icon.
            if(!TextUtils.isEmpty(venderId) && "0".equals(venderId)){
                holder.venderIcon.setImageResource(R.drawable.settlement_jd_icon);
            }else{
                holder.venderIcon.setImageResource(R.drawable.settlement_vender_icon);
            }
            String venderName = freightRisk.getVenderName() ;
            if(!TextUtils.isEmpty(venderName)){
                holder.venderName.setVisibility(View.VISIBLE);
                holder.venderName.setText(venderName);
            }else{
                holder.venderName.setVisibility(View.GONE);
            }
            String insuranceFee = freightRisk.getInsuranceFee() ;
            if(!TextUtils.isEmpty(insuranceFee)){
                holder.insuranceFee.setVisibility(View.VISIBLE);
                holder.insuranceFee.setText(insuranceFee);   
            }else{
                holder.insuranceFee.setVisibility(View.GONE); 
            }
            
            String description = freightRisk.getDescription() ;
            if(!TextUtils.isEmpty(description)){
                holder.explainText.setVisibility(View.VISIBLE);
                holder.explainText.setText(description);
            }else{
                holder.explainText.setVisibility(View.GONE);   
            }
            
            // The strip is shown whenever the map exists, even if it has no key for this vendor;
            // SkuImageAdapter then turns the missing list into an empty one. A new image adapter
            // is built on every bind.
            if(null != this.skuImages){
                holder.skuList.setVisibility(View.VISIBLE);
                ArrayList<String> skuUrls = this.skuImages.get(venderId);
                SkuImageAdapter skuListAdapter = new SkuImageAdapter(skuUrls);
                holder.skuList.setAdapter(skuListAdapter);
            }else{
                holder.skuList.setVisibility(View.GONE);
            }
        }
        return convertView;
    }

    /**
     * Holds a row's child views, looked up once when the row is inflated so later binds skip
     * findViewById.
     */
    static class ViewHolder2 {
        TextView venderName;
        CheckBox checkBox;
        ImageView venderIcon;
        TextView insuranceFee;
        TextView explainText;
        View bottomLine;
        View topLine;
        LinearLayout chooseView ;
        HorizontalListView skuList ;
        
        public ViewHolder2(View convertView) {
            chooseView = (LinearLayout) convertView.findViewById(R.id.choose_view);
            checkBox = (CheckBox) convertView.findViewById(R.id.choose_service_button);
            venderIcon = (ImageView) convertView.findViewById(R.id.choose_service_image);
            venderName = (TextView) convertView.findViewById(R.id.choose_service_name);
            insuranceFee = (TextView) convertView.findViewById(R.id.choose_service_text);
            skuList = (HorizontalListView) convertView.findViewById(R.id.service_listview_images);
            explainText = (TextView) convertView.findViewById(R.id.service_explain_text);
            bottomLine = convertView.findViewById(R.id.item_line) ;
            topLine = convertView.findViewById(R.id.item_line_top) ;
        }

    }

    
    /**
     * Stores the checkbox state in the entry on every change, including setChecked during binding.
     * Only changes made while the checkbox is pressed update the counters: each check adds one to
     * checkedNum and each uncheck adds one to unCheckedNum, so check, uncheck, check by hand gives
     * 2 and 1.
     */
    private static final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
        private FreightRiskList freightRisk ;
        
        public CheckedChangeListener(FreightRiskList freightRisk){
            this.freightRisk = freightRisk;
        }
        
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            freightRisk.setSelected(isChecked);
            if(buttonView.isPressed()){
                if (isChecked) {
                    freightRisk.setCheckedNum(freightRisk.getCheckedNum()+1);
                    
                }else{
                    freightRisk.setUnCheckedNum(freightRisk.getUnCheckedNum() + 1);
                }
            }
        }
    };
    
    /**
     * Non-static so it can use the outer adapter's context for inflation. A null URL list passed
     * in is replaced by an empty one, so the strip shows nothing.
     */
    public class SkuImageAdapter extends BaseAdapter{
        ArrayList<String> skuUrls ;
        public SkuImageAdapter(ArrayList<String> skuUrls){
            if(null == skuUrls){
                this.skuUrls = new ArrayList<String>();
            }else{
                this.skuUrls = skuUrls ;
            }
            
        }
        @Override
        public int getCount() {
            return skuUrls == null ? 0:skuUrls.size();
        }
        @Override
        public Object getItem(int position) {
            return skuUrls.get(position);
        }
        @Override
        public long getItemId(int position) {
            return position;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            SkuImageHolder holder = null ;
            // Any non-null convertView is assumed to carry a SkuImageHolder tag set by this
            // adapter.
            if(convertView == null){
                holder = new SkuImageHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.change_service_detail_sku_list, null);
                holder.imageView = (SimpleDraweeView) convertView.findViewById(R.id.change_service_sku_pic);
                convertView.setTag(holder);
            }else{
                holder = (SkuImageHolder) convertView.getTag();
            }
            String imageUrl = skuUrls.get(position);
            // A null or empty URL hides that image slot.
            if(!TextUtils.isEmpty(imageUrl)){
                holder.imageView.setVisibility(View.VISIBLE);
                JDImageUtils.displayImage(imageUrl, holder.imageView);
            }else{
                holder.imageView.setVisibility(View.GONE);
            }
            
            return convertView;
        }
        
        class SkuImageHolder{
            ImageView imageView ;
        }
    }

}
