/*
 * Concrete end-item adapter for a horizontal list of HomeConfig entries. Item rows show
 * lableImage, lableName and content. The end row shows a fixed local drawable and the end text.
 * BaseEndAdapter picks the holder type by position and calls the create and bind overrides here,
 * which pass on to typed helpers. Both holder types get click handlers built with the holder, the
 * listener and the adapter's data list, so a click can report the whole list along with the
 * position.
 */
package com.weltetia.app.mall.personel.info.presenter.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.entity.personal.HomeConfig;
import com.weltetia.common.utils.JDImageUtils;

import java.util.List;

public class InfoHorAdapter extends BaseEndAdapter {


    private Context context;
    private OnInfoItemClickListener clickListener;

    @Override
    RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    void bindItemHolder(RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((ItemViewHolder) holder, position);
    }

    @Override
    void bindEndHolder(RecyclerView.ViewHolder holder, int position) {
        bindEndViewHolder((EndViewHolder) holder, position);
    }

    @Override
    RecyclerView.ViewHolder createEndHolder(ViewGroup parent, int viewType) {
        return createEndViewHolder(parent, viewType);
    }


    public InfoHorAdapter(Context context) {
        this.context = context;
    }

    ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.personal_info_hor_item, parent, false);
        // Hands over the current listener and the shared data list when the holder is created. The
        // listener must be set before the first layout. The list stays current because the base
        // class refills it in place.
        return new ItemViewHolder(view, data, clickListener);
    }

    EndViewHolder createEndViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.personal_info_hor_end, parent, false);
        return new EndViewHolder(view, data, clickListener);
    }

    void bindItemViewHolder(ItemViewHolder holder, int position) {
        // Every data entry must be a HomeConfig, or this cast fails. A null entry skips binding,
        // so a recycled row keeps its old content.
        HomeConfig config = (HomeConfig) data.get(position);
        if (config != null) {
            holder.bind(config, position);
        }
    }

    void bindEndViewHolder(EndViewHolder holder, int position) {
        // The end row's icon is set from a fixed resource inside bind. Only endText changes what
        // this row shows.
        holder.bind(iconUrl, endText, position);
    }

    /**
     * The first HomeConfig with a matching functionId decides the result, as the opposite of its
     * addLimit flag. No match returns false. For example, a match with addLimit true gives false.
     */
    public boolean isAddable(String functionId) {
        for (Object c : data) {
            if (c instanceof HomeConfig && TextUtils.equals(((HomeConfig) c).functionId, functionId)) {
                return !((HomeConfig) c).addLimit;
            }
        }
        return false;
    }


    public void setOnItemClickListener(OnInfoItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static class ItemViewHolder extends RecyclerView.ViewHolder {
        public SimpleDraweeView icon;
        public TextView title;
        public TextView subtitle;

        public ItemViewHolder(View itemView, List<HomeConfig> data, OnInfoItemClickListener clickListener) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.info_hor_item_icon);
            title = (TextView) itemView.findViewById(R.id.info_hor_item_title);
            subtitle = (TextView) itemView.findViewById(R.id.info_hor_item_title_sub);
            itemView.setOnClickListener(new ItemClickListener(this, clickListener, data));
        }

        public void bind(HomeConfig data, int position) {
            JDImageUtils.displayImage(data.lableImage, icon);
            title.setText(getString(data.lableName));
            subtitle.setText(getString(data.content));
        }
    }

    private static String getString(String text) {
        // Turns null or empty text into "", so a row never keeps a previous item's text.
        return TextUtils.isEmpty(text) ? "" : text;
    }


    static class EndViewHolder extends RecyclerView.ViewHolder {

        private SimpleDraweeView icon;
        private TextView title;

        public EndViewHolder(View itemView, List<HomeConfig> data, OnInfoItemClickListener clickListener) {
            super(itemView);
            icon = (SimpleDraweeView) itemView.findViewById(R.id.info_hor_end_icon);
            title = (TextView) itemView.findViewById(R.id.info_hor_end_text);
            itemView.setOnClickListener(new EndClickListener(this, clickListener, data));
        }

        public void bind(String iconUrl, String endTitle, int position) {
            // Builds a res: URI carrying the drawable's resource id, so the icon always comes from
            // the app's own resources.
            icon.setImageURI(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.personal_info_hor_end_icon)).build());
            if (!TextUtils.isEmpty(endTitle)) {
                title.setText(endTitle);
            } else {
                // Until setEndTexts supplies text, endText is the base class's default "", so the
                // title stays blank.
                title.setText("");
            }
        }
    }

    public interface OnInfoItemClickListener {
        /**
         * The position passed to onEndClick is the end row's position, which equals the number of
         * data items.
         */
        void onItemClick(View item, List<HomeConfig> data, int position);

        void onEndClick(View item, List<HomeConfig> data, int position);
    }
}
