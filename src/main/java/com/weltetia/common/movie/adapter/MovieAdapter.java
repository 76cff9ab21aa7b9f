/*
 * Binds each Movie into a recycled item_movie row for a list view. getView inflates the row only
 * once, keeps its child views in a MovieViewHolder stored as the view's tag, and on every call
 * rewrites text, labels, visibility and top margins from the movie at that position. A row takes
 * one of two forms: a ticket-buying row when presellStatus is not 1 and the adapter was built with
 * showBuyButton true, or a presale row otherwise. Vertical margins are given against a
 * 1920-pixel-high design and scaled to the current screen height through DPIUtil.
 */
package com.weltetia.common.movie.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.utils.ImageUrlUtils;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.JDImageUtils;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.List;

/**
 * 电影列表适配器
 */
public final class MovieAdapter extends ArrayAdapter<Movie> {

	/**
	 * Set once in the constructor; together with presellStatus it chooses the ticket-buying form
	 * of a row, and it keeps the buy view from being hidden when a row has no special-offer mark.
	 */
	private boolean showBuyButton;
	private Context mContext;

	public MovieAdapter(Context context, List<Movie> movieList, boolean showBuyWhenApplied) {
		super(context, 0, movieList);
		mContext = context;
		showBuyButton = showBuyWhenApplied;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		MovieViewHolder holder;
		if (convertView == null) {
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_movie, null, false);
			holder = new MovieViewHolder();
			holder.iv_movie = (ImageView) convertView.findViewById(R.id.iv_movie);

			holder.movieNameView = (TextView) convertView.findViewById(R.id.tv_mname);
			holder.tv_grade = (TextView) convertView.findViewById(R.id.tv_grade);
			holder.tv_director = (TextView) convertView.findViewById(R.id.tv_director);
			holder.tv_actors = (TextView) convertView.findViewById(R.id.tv_actors);
			holder.buyPresellView = (TextView) convertView.findViewById(R.id.tv_buy_presell);

			holder.movieTypeView = (ImageView) convertView.findViewById(R.id.movie_type);
			holder.tejiaView = (TextView) convertView.findViewById(R.id.tv_tejia);
			holder.movieInfoView = (TextView) convertView.findViewById(R.id.movie_info);
			holder.directorLayout = (LinearLayout) convertView.findViewById(R.id.ll_director);
			convertView.setTag(holder);
		} else {
			holder = (MovieViewHolder) convertView.getTag();
		}
		Movie movie = getItem(position);

		// Names are cut to 7 characters on screens 480 pixels wide or narrower and to 10
		// characters on wider ones.
		if (DPIUtil.getWidth() <= 480) {
			holder.movieNameView.setText(StringDateUtils.ellipsize(movie.movieName, 7));
		} else {
			holder.movieNameView.setText(StringDateUtils.ellipsize(movie.movieName, 10));
		}

		holder.tv_director.setText(StringDateUtils.ellipsize(movie.director, 13));

		// 电影主演显示
		holder.tv_actors.setText(movie.actors);

		// 3D和IMAX
		if ("2".equals(movie.tmplateType)) {
			// tmplateType "2" takes the 3D label and "4" the IMAX label; any other value, null
			// included, clears the background so a reused row drops an old label.
			holder.movieTypeView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_label_3d));
		} else if ("4".equals(movie.tmplateType)) {
			holder.movieTypeView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_label_imax));
		} else {
			holder.movieTypeView.setBackgroundDrawable(null);
		}

		if (movie.presellStatus != 1 && showBuyButton) {
			holder.buyPresellView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_btn_ticket));

			String tvGrade = movie.grade;
			// A grade of "0" or "0.0" hides the grade view; any other string is shown as given.
			if (!"0".equals(tvGrade) && !"0.0".equals(tvGrade)) {
				holder.tv_grade.setVisibility(View.VISIBLE);
				holder.tv_grade.setText(movie.grade);
			} else {
				holder.tv_grade.setVisibility(View.GONE);
			}
			holder.tv_grade.setTextSize(18);
			holder.movieInfoView.setText("今日" + movie.cinemaCount + "家影院放映" + movie.planCount + "场");

		} else {
			holder.buyPresellView.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.movie_btn_presale));
			holder.tv_grade.setVisibility(View.VISIBLE);
			// Presale rows reuse the grade view for the like count, so 120 becomes "120人想看" in the
			// smaller 13 text size.
			holder.tv_grade.setText(String.valueOf(movie.like));
			holder.tv_grade.append("人想看");
			holder.tv_grade.setTextSize(13);
			holder.movieInfoView.setText(movie.releaseDate + "上映");
			ViewGroup.MarginLayoutParams nameLp = (ViewGroup.MarginLayoutParams) holder.movieNameView.getLayoutParams();
			// Scaled by screen height: on a 1280-pixel-high screen 18 × 1280 / 1920 = 12 pixels,
			// and integer division rounds any remainder down.
			nameLp.topMargin = (18 * DPIUtil.getHeight()) / 1920;
			holder.movieNameView.setLayoutParams(nameLp);
		}

		// A non-empty actMark shows the offer text, forces the buy view visible and pulls the
		// director and info lines up, using 18 and 8 design pixels instead of 22 and 40.
		if (!StringDateUtils.isEmpty(movie.actMark)) {
			// 特价显示
			holder.tejiaView.setVisibility(View.VISIBLE);
			holder.tejiaView.setText(movie.actMark);
			holder.buyPresellView.setVisibility(View.VISIBLE);
			setDirectorTopMargin(holder, 18);
			setInfoTopMargin(holder, 8);
		} else {
			holder.tejiaView.setVisibility(View.GONE);
			setDirectorTopMargin(holder, 22);
			setInfoTopMargin(holder, 40);
			// With showBuyButton true and no mark, the buy view's visibility is not changed here.
			if (!showBuyButton) {
				holder.buyPresellView.setVisibility(View.GONE);
			}
		}
		JDImageUtils.displayImage(ImageUrlUtils.toSizedImageUrl(movie.jdPicAddr), holder.iv_movie);
		return convertView;
	}

	/**
	 * Converts a margin given in 1920-high design pixels to screen pixels and applies it to the
	 * director line; setInfoTopMargin does the same for the info line.
	 */
	private static void setDirectorTopMargin(MovieViewHolder holder, int px) {
		ViewGroup.MarginLayoutParams directorLp = (ViewGroup.MarginLayoutParams) holder.directorLayout.getLayoutParams();
		directorLp.topMargin = (px * DPIUtil.getHeight()) / 1920;
		holder.directorLayout.setLayoutParams(directorLp);
	}

	private static void setInfoTopMargin(MovieViewHolder holder, int px) {
		ViewGroup.MarginLayoutParams infoLp = (ViewGroup.MarginLayoutParams) holder.movieInfoView.getLayoutParams();
		infoLp.topMargin = (px * DPIUtil.getHeight()) / 1920;
		holder.movieInfoView.setLayoutParams(infoLp);
	}

	private static final class MovieViewHolder {
		public TextView movieNameView;
		public ImageView iv_movie;
		public TextView tv_grade;
		public TextView tv_director;
		public TextView tv_actors;
		public TextView movieInfoView;
		public TextView tejiaView;
		public TextView buyPresellView;
		public ImageView movieTypeView;
		public LinearLayout directorLayout;

	}
}
