/*
 * Lists city names from a list of city entries, one row per entry, and reports a tap on a row to
 * an OnCityClickListener. The listener is read from its field at tap time, not at bind time, so
 * setListener can be called after rows are bound and still take effect.
 */
package com.weltetia.common.ranking.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.ranking.bean.RankArea;

import java.util.List;

public class RankCityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private LayoutInflater inflater;
    OnCityClickListener listener;
    private List<RankArea.AreasEntity.CityListEntity> cities;

    public final void setListener(OnCityClickListener listener) {
        this.listener = listener;
    }

    public RankCityAdapter(Context context, List<RankArea.AreasEntity.CityListEntity> cities) {
        this.context = context;
        this.cities = cities;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // A null city list is treated as empty, so the list shows no rows instead of failing.
        return cities == null ? 0 : cities.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View child = inflater.inflate(R.layout.rank_recycler_city_item, parent, false);
        return new CityHolder(child);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        CityHolder city = (CityHolder) holder;
        // The tap target is the row's root view, and the position reported is the one this row was
        // bound at.
        city.cityName.setText(cities.get(position).cityName);
        city.root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps are ignored.
                if (listener != null)
                    listener.onClick(v, position);
            }
        });
    }

    public static class CityHolder extends RecyclerView.ViewHolder {
        public TextView cityName;
        public View root;

        public CityHolder(View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.rl_root);
            this.cityName = (TextView) itemView.findViewById(R.id.tv_rank_recycler_city_item);
        }
    }

    /**
     * Callback for row taps. onClick receives the tapped view and the row position, which indexes
     * the list passed to the constructor.
     */
    public interface OnCityClickListener {
        public void onClick(View view, int position);
        public void onReset();
    }
}
