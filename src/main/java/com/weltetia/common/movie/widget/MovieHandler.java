/*
 * Applies network results to MovieView on the thread whose looper the handler was created on,
 * choosing by msg.what. Message 0 only dismisses the loading dialog, 1 carries a like result and 3
 * a loaded movie. Listeners post these messages from their callbacks, so the view's fields change
 * here and not in the request code.
 */
package com.weltetia.common.movie.widget;

import android.os.Handler;
import android.os.Message;

import com.weltetia.app.mall.R;
import com.weltetia.common.movie.fragment.MovieListFragmentMovie;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.jdsdk.widget.ToastUtils;

final class MovieHandler extends Handler {
    final MovieView movieView;

    MovieHandler(MovieView movieView) {
        super();
        this.movieView = movieView;
    }

    @Override
    public final void handleMessage(Message msg){
        switch (msg.what) {
        case 0:
            movieView.mLoadingDialog.dismiss(); 
            break;
        case 1://点赞
            SerResult s = null;
            movieView.mLoadingDialog.dismiss();
            if(msg.obj != null){
                s = (SerResult)msg.obj;
                if(s.success){
                    // On success the movie list is flagged for refresh, and the count and button
                    // follow the old likeFlag. A movie with likeFlag false and likeNum 41 becomes
                    // 42, shown as "42人想看", with likeFlag set to true.
                    MovieListFragmentMovie.getInstance().needRefresh = true;
                    if(movieView.movie.likeFlag){
                        --movieView.likeNum;
                        movieView.rl_pingfen.setBackgroundResource(R.drawable.movie_butn_favor_no);
                        movieView.movie.likeFlag = false;
                    }else{
                        movieView.likeNum++ ;
                        movieView.rl_pingfen.setBackgroundResource(R.drawable.movie_butn_favor_ok);
                        movieView.movie.likeFlag = true;
                    }
                    movieView.tv_pingfen.setText(String.valueOf(movieView.likeNum)+"人想看");
                }else{
                	ToastUtils.showToast(s.memo);
                }
            }else{
            	ToastUtils.showToast("点赞失败！");
            }
            break;
        case 3:
            SerResult s1 = null;
            if(msg.obj != null){
                s1 = (SerResult)msg.obj;
                // A null object, a failed result or missing data all fall back to noMovies().
                // Otherwise the movie is shown before the listener is told it has loaded.
                if(s1.success && s1.data != null){
                    movieView.movie = (Movie) s1.data; 
                    movieView.show();
                    if(movieView.onMovieDateListener != null)
						movieView.onMovieDateListener.onMovieLoaded(movieView.movie);
                }else{
                    movieView.noMovies();
                }
            }else{
                movieView.noMovies();
            }
            break;

        default:
            break;
        }
    }
}
