/*
 * Binds article rows for a tab's list. Position 0 always uses one header view inflated from a
 * separate layout, and other positions use the base adapter's recycled views. Both kinds keep a
 * view holder in the view's tag. Each bind fills the image, texts, like state and corner tag, and
 * attaches a LikeClickListener that reports through the loader's activity.
 */
package com.weltetia.app.mall.select;

import android.annotation.SuppressLint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.ImageUtil;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.common.utils.MySimpleAdapter;

import java.util.List;

/**
 * 列表item的适配器
 */
final class RecommendAdapter extends MySimpleAdapter {
    /**
     * Inflated once in the constructor and returned for every position 0, so the header never
     * takes a convertView.
     */
    private final View headerView;
    final IMyActivity myActivity;
    final RecommendPageLoader loader;

    RecommendAdapter(RecommendPageLoader mRecommendPageLoader, IMyActivity context, List data, int resource, String[] from, int[] to, IMyActivity myActivity) {
        super(context, data, R.layout.fragment_select_recommend_list_item, from, to);
        headerView = ImageUtil.inflate(R.layout.fragment_select_recommend_list_item2, null);
        this.loader = mRecommendPageLoader;
        this.myActivity = myActivity;
    }

    @Override
    public int getViewTypeCount() {
        // Two types keep the header and normal rows from being recycled into each other; this
        // count must agree with getItemViewType.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return (position == 0) ? 0 : 1;
    }

    @Override
    @SuppressLint("NewApi")
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (position == 0) {
            view = headerView;
        } else {
            view = super.getView(position, convertView, parent);
        }
        RecommendActivity.RecommendViewHolder2 vh;

        // A tag means the holder was built earlier. Otherwise the views are looked up once, the
        // title backdrop gets alpha 128 of 255 (about half), and the image is sized to the
        // activity's banner height and content width.
        if (view.getTag() != null) {
            vh = (RecommendActivity.RecommendViewHolder2) view.getTag();

        } else {
            vh = new RecommendActivity.RecommendViewHolder2();
            view.findViewById(R.id.imageView_recommend_title).getBackground().setAlpha(128);
            vh.img = (ImageView) view.findViewById(R.id.imageView_recommend);


            vh.title = (TextView) view.findViewById(R.id.recommend_title);
            vh.summary = (TextView) view.findViewById(R.id.recommend_summary);
            vh.time = (TextView) view.findViewById(R.id.recommend_time);
            vh.likeImage = (ImageView) view.findViewById(R.id.select_recommend_like_image);
            vh.likedCount = (TextView) view.findViewById(R.id.recommend_liked_cnt);
            vh.cornerText = (TextView) view.findViewById(R.id.imageView_corner_txt);
            vh.cornerInnerText = (TextView) view.findViewById(R.id.imageView_corner_inner_txt);
            ViewGroup.LayoutParams params2 =
                    vh.img.getLayoutParams();
            params2.height = loader.activity.bannerHeight;
            params2.width = loader.activity.contentWidth;
            vh.img.setLayoutParams(params2);
            view.setTag(vh);
        }
        Article entity = (Article) getItem(position);
        if (entity != null) {
            JDImageUtils.displayImage(entity.img, vh.img);
            vh.title.setText(entity.title);
            vh.summary.setText(entity.summary);
            vh.time.setText(entity.time);
            // hasLiked 0 shows the first icon and a grey 0xff666666 count; any other value shows
            // the second icon and a red count.
            vh.likeImage.setImageResource(entity.hasLiked == 0 ? R.drawable.activities_like_icon1 : R.drawable.activities_like_icon2);
            // A new listener on each bind keeps the captured article and position matching the row
            // this recycled view now shows.
            vh.likeImage.setOnClickListener(new LikeClickListener(this, entity, position));

            vh.likedCount.setText(String.valueOf(SelectHelper.formatLikeCount(entity.likeCnt)));
            vh.likedCount
                    .setTextColor(entity.hasLiked == 0 ? 0xff666666 : 0xffff0000);
            SelectHelper.setTagView(entity.tagStyle,
                    entity.tagContent, vh.cornerText, vh.cornerInnerText);
        }

        return view;
    }
}
