/*
 * Feeds movie posters to a Gallery, loading each poster through a sized image URL and showing 3D,
 * IMAX and promotion labels. The item at selectedPosition is drawn larger and without its cover
 * view, while the others are smaller and covered. setSelectedPosition only stores the index and
 * does not call notifyDataSetChanged itself, so the new sizes appear once views are rebuilt.
 */
package com.weltetia.common.movie.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.utils.ImageUrlUtils;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

public final class MovieGalleryAdapter extends BaseAdapter {
    private List<Movie> movies;
    private Context mContext;
    private int selectedPosition;

    public MovieGalleryAdapter(Context context, List<Movie> movies) {
        mContext = context;
        this.movies = movies;
    }

    @Override
    public final int getCount() {
        return movies.size();
    }

    @Override
    public final Object getItem(int i) {
        return movies.size();
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    public final void setSelectedPosition(int position) {
        if (selectedPosition != position) {
            selectedPosition = position;
        }
    }

    @Override
    public final View getView(int i, View view, ViewGroup parent) {
        MovieViewHolder viewHolder;
        // A view with no tag is treated like a new one, so only views that already carry a
        // MovieViewHolder are reused.
        if (view == null || view.getTag() == null) {
            view = ImageUtil.inflate(mContext, R.layout.movie_list_image_item, null);
            viewHolder = new MovieViewHolder();
            viewHolder.poster = (SimpleDraweeView) view.findViewById(R.id.movie_image);
            viewHolder.saleLabel = (TextView) view.findViewById(R.id.movie_label_sale);
            viewHolder.label3d = (TextView) view.findViewById(R.id.movie_label_3d);
            viewHolder.labelImax = (TextView) view.findViewById(R.id.movie_label_imax);
            viewHolder.coverView = view.findViewById(R.id.movie_item_cover);
            view.setTag(viewHolder);
        } else {
            viewHolder = (MovieViewHolder) view.getTag();
        }
        Movie movie = (Movie) movies.get(i);

        String url = ImageUrlUtils.toSizedImageUrl(movie.jdPicAddr);

        JDImageUtils.displayImage(url, viewHolder.poster);

        // tmplateType "2" shows the 3D label, "4" shows the IMAX label, and anything else shows
        // neither. A null tmplateType makes equals throw.
        if (movie.tmplateType.equals("2")) {
            viewHolder.label3d.setVisibility(View.VISIBLE);
            viewHolder.labelImax.setVisibility(View.GONE);
        } else if (movie.tmplateType.equals("4")) {
            viewHolder.label3d.setVisibility(View.GONE);
            viewHolder.labelImax.setVisibility(View.VISIBLE);
        } else {
            viewHolder.label3d.setVisibility(View.GONE);
            viewHolder.labelImax.setVisibility(View.GONE);
        }

        // The sale label depends only on whether actMark has text; the text itself is not set
        // here.
        if (!StringDateUtils.isEmpty(movie.actMark)) {
            viewHolder.saleLabel.setVisibility(View.VISIBLE);
        } else {
            viewHolder.saleLabel.setVisibility(View.GONE);
        }
        // The selected item is 96 by 140 dp and the others are 72 by 104 dp, each passed through
        // DPIUtil.dip2px. The cover view is hidden only on the selected item.
        if (selectedPosition == i) {
            view.setLayoutParams(new Gallery.LayoutParams(DPIUtil.dip2px(96), DPIUtil.dip2px(140)));
            viewHolder.coverView.setVisibility(View.GONE);
        } else {
            view.setLayoutParams(new Gallery.LayoutParams(DPIUtil.dip2px(72), DPIUtil.dip2px(104)));
            viewHolder.coverView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Holds the poster, label and cover views found once per inflated item, so getView can reuse
     * them from the view's tag.
     */
    public static final class MovieViewHolder {
        public SimpleDraweeView poster;
        public TextView saleLabel;
        public TextView label3d;
        public TextView labelImax;
        public View coverView;
    }
}
