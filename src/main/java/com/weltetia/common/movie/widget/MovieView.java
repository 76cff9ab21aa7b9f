/*
 * A movie-detail panel: loadData inflates the layout on first use and requests one movie by id,
 * device id and selected city. The request is given a MovieRequestListener, and a failure to send
 * posts ACTION_MOVIE to a MovieHandler; both are built around this view. show() renders the movie
 * field, which must be set first, and noMovies swaps the content for the LoadingView's no-data
 * state with a reload listener, passing null to the OnMovieDataListener. The plot is cut to 46
 * characters with an arrow that expandMInfo flips between cut and full text.
 */
package com.weltetia.common.movie.widget;

import com.weltetia.common.movie.api.MovieRequests;

import com.weltetia.common.utils.TelephoneUtils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.NameValueParams;
import com.weltetia.common.movie.utils.ImageUrlUtils;
import com.weltetia.common.movie.utils.MovieCityState;
import com.weltetia.common.movie.utils.StringDateUtils;
import com.weltetia.common.utils.JDImageUtils;

public class MovieView extends LinearLayout {

	Context mContext;
	
	private TextView tv_grade;
	private TextView tv_releaseDate;
	private TextView tv_movieType;
	private TextView tv_director;
	private TextView tv_actors;
	private TextView tv_movieLength;
	private ImageView iv_movie;
	private LoadingView wgt_loading_movie;
	private LinearLayout ll_moviemain;
	private RelativeLayout ll_movieinfo;
	private ImageView img_jt;
	private TextView tv_minfo;
	TextView tv_pingfen;
	RelativeLayout rl_pingfen;
	
	private boolean showMInfo;
	private boolean bShowMovieName;
	String deviceId;
	
	Movie movie;
	private String jdPicAddr;
	private String movieinfo;
	/**
	 * Limit for the collapsed plot text; the arrow and toggle listener appear only when the
	 * plain-text plot is longer than this.
	 */
	private int length = 46;
	
	boolean isExpand;
	
	int likeNum;

	MyActivity mActivity;
	
	LoadingDialog mLoadingDialog;
	
	/**
	 * Message code sent to handler when building or sending the request throws; the message
	 * carries a null obj.
	 */
	private final int ACTION_MOVIE = 3;
	
	Handler handler = new MovieHandler(MovieView.this);
	
	String movieId;

	/**
	 * Both constructors set mContext and deviceId.
	 */
	public MovieView(Context context) {
		super(context);
		mContext = context;
		deviceId = TelephoneUtils.getDeviceId(mContext);
	}
	
	public MovieView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		deviceId = TelephoneUtils.getDeviceId(mContext);
	}
	
	/**
	 * mLoadingDialog doubles as the initialised flag, so views are inflated and bound only on the
	 * first call and later calls just reload; an empty movieId stores the flags but sends no
	 * request.
	 */
	public void loadData(MyActivity mActivity,String movieId, boolean showMInfo,boolean bShowMovieName) {
		this.movieId = movieId;
		this.showMInfo = showMInfo;
		this.bShowMovieName = bShowMovieName;
		this.mActivity = mActivity;
		
		if(mLoadingDialog == null) {
			init();
		}
		
		if(!StringDateUtils.isEmpty(this.movieId)) {
			getMoive(mActivity, this.movieId, this.deviceId);
		}
	}
	
	/**
	 * Must run before show, noMovies or expandMInfo, since they all use the views bound here.
	 */
	private void init() {
		mLoadingDialog = new LoadingDialog(mContext);

		addView(LayoutInflater.from(mContext).inflate(R.layout.fragment_movie, null,
				false));

		tv_grade = (TextView) findViewById(R.id.tv_grade);
		tv_releaseDate = (TextView) findViewById(R.id.tv_releaseDate);
		tv_movieType = (TextView) findViewById(R.id.tv_movieType);
		tv_director = (TextView) findViewById(R.id.tv_director);
		tv_actors = (TextView) findViewById(R.id.tv_actors);
		tv_movieLength = (TextView) findViewById(R.id.tv_movieLength);
		iv_movie = (ImageView) findViewById(R.id.iv_movie);
		wgt_loading_movie = (LoadingView) findViewById(R.id.wgt_loading_movie);
		rl_pingfen = (RelativeLayout) findViewById(R.id.rl_pingfen);
		tv_pingfen = (TextView) findViewById(R.id.tv_pingfen);
		ll_movieinfo = (RelativeLayout) findViewById(R.id.ll_movieinfo);
		ll_moviemain = (LinearLayout) findViewById(R.id.ll_moviemain);
		img_jt = (ImageView) findViewById(R.id.img_jt);
		tv_minfo = (TextView) findViewById(R.id.tv_minfo);
		
		ll_movieinfo.setOnClickListener(new PlotToggleListener(this));
		tv_pingfen.setOnClickListener(new LikeClickListener(MovieView.this));
	}
	
	public void show() {
		wgt_loading_movie.setVisibility(View.GONE);
		ll_moviemain.setVisibility(View.VISIBLE);
		
		// The image is shown again only when the picture address changed; a second show() for the
		// same movie skips the display call.
		if(StringDateUtils.isEmpty(this.jdPicAddr) || !this.jdPicAddr.equals(this.movie.jdPicAddr)){
			this.jdPicAddr = movie.jdPicAddr;
			JDImageUtils.displayImage(
					ImageUrlUtils.toSizedImageUrl(jdPicAddr), iv_movie);
		}
		
		// A grade of "0.0" is treated like a missing one and leaves the field blank.
		if(!StringDateUtils.isEmpty(movie.grade) && !movie.grade.equals("0.0")) {
			tv_grade.setText(movie.grade + "分");
		} else {
			tv_grade.setText("");
		}
		tv_releaseDate.setText(movie.releaseDate + "上映");
		tv_movieType.setText(movie.movieType);
		tv_director
				.setText(StringDateUtils.ellipsize(movie.director, 13));
		// movie.actors must be non-null here; its "|" separators become two spaces before the text
		// is passed to ellipsize with 31.
		tv_actors.setText(StringDateUtils.ellipsize(movie.actors.replace("|", "  "),
				31));

		if (movie.movieLength > 0) {
			tv_movieLength.setText(movie.movieLength + "分钟");
		} else {
			tv_movieLength.setText("未知");
		}
		
		likeNum = movie.like;
		tv_pingfen.setText(String.valueOf(likeNum) + "人想看");
		if(movie.likeFlag) {
			rl_pingfen.setBackgroundResource(R.drawable.movie_butn_favor_ok);
		} else {
			rl_pingfen.setBackgroundResource(R.drawable.movie_butn_favor_no);
		}
		
		// When the movie has no plot, the plot area keeps the text and visibility it had before.
		if (!StringDateUtils.isEmpty(movie.movieInfo)){
            // Html.fromHtml strips markup so the length check and cut count visible characters;
            // e.g. a 60-character plot exceeds 46, so the arrow shows and the toggle listener is
            // attached.
            movieinfo = Html.fromHtml(movie.movieInfo)
                    .toString();
			if(movieinfo.length() > length) {
				img_jt.setVisibility(View.VISIBLE);
				// Set again here because an earlier short plot may have cleared the listener to
				// null.
				ll_movieinfo.setOnClickListener(new PlotToggleListener(this));
			} else {
				img_jt.setVisibility(View.GONE);
				ll_movieinfo.setOnClickListener(null);
			}
			tv_minfo.setText("影片介绍：" + StringDateUtils.ellipsize(movieinfo, length));
			if(showMInfo) {
				ll_movieinfo.setVisibility(View.VISIBLE);
			} else {
				ll_movieinfo.setVisibility(View.GONE);
			}
        }
	}

	public void getMoive(MyActivity activity,String movieId, String deviceId) {
		try {
			NameValueParams params = new NameValueParams();
			params.put("movieId", movieId);
			params.put("deviceId", deviceId);
			// getSelectedCity() must be non-null; any exception in this block becomes an
			// ACTION_MOVIE message instead of propagating.
			params.put("cityId", "" + MovieCityState.getSelectedCity().cityId);
			MovieRequests.sendMovieRequest(activity, 10003, params, new MovieRequestListener(MovieView.this));
		} catch (Exception e) {
			handler.obtainMessage(ACTION_MOVIE, null)
			.sendToTarget();
		}
	}
	
	final void noMovies() {
		ll_moviemain.setVisibility(View.GONE);
		ll_movieinfo.setVisibility(View.GONE);
		wgt_loading_movie.showNoData("没有找到该影片信息", new ReloadClickListener(MovieView.this));
		// null tells the listener that no movie was found.
		if(onMovieDateListener != null) {
			onMovieDateListener.onMovieLoaded(null);
		}
	}
	
	/**
	 * Expects show() to have set movieinfo from a non-empty plot first.
	 */
	public void expandMInfo(boolean isExpand) {
		this.isExpand = isExpand;
		if(this.isExpand) {
			tv_minfo.setText("影片介绍：" + movieinfo);
			img_jt.setImageResource(R.drawable.movie_arrow_up);
		} else {
			tv_minfo.setText("影片介绍：" + StringDateUtils.ellipsize(movieinfo, length));
			img_jt.setImageResource(R.drawable.movie_arrow_down);
		}
	}

	public void setLikeIcon(int resId) {
		Drawable img = mContext.getResources().getDrawable(resId);
		// setCompoundDrawables draws nothing without explicit bounds, so the drawable is sized to
		// its minimum width and height.
		img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
		tv_pingfen.setCompoundDrawables(img, null, null, null);
	}
	
	OnMovieDataListener onMovieDateListener;
	
	public void setOnMovieDateListener(OnMovieDataListener onMovieDateListener) {
		this.onMovieDateListener = onMovieDateListener;
	}
	public interface OnMovieDataListener {
		public void onMovieLoaded(Movie movie);
	}
}
