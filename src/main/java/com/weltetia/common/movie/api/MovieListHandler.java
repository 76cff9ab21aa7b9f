/*
 * Builds the full movie list from parser callbacks. A movieList start creates the list, each
 * movieInfoDetaiShow start creates the current Movie, named values fill it, its end appends it,
 * and the movieList end publishes the list as result.data. list and movie are state kept between
 * callbacks, so movie values must come inside a movieInfoDetaiShow that sits inside movieList.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlCallback;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.SerResult;
import com.weltetia.common.movie.utils.StringDateUtils;

import java.util.ArrayList;
import java.util.List;

final class MovieListHandler implements XmlCallback {
    List<Movie> list;
    Movie movie;
    final SerResult result;

    MovieListHandler(SerResult result) {
        this.result = result;
    }

    @Override
    public void onValue(String key,
                        String value) {
        if ("errCode".equals(key)) {
            if (value.equals("0")) {
                result.success = true;
            }
            result.code = value;
        } else if ("memo".equals(key)) {
            result.memo = value;
        } else if ("movieId".equals(key)) {
            movie.movieId = value;
        } else if ("movieName".equals(key)) {
            movie.movieName = value;
        } else if ("tmplateType".equals(key)) {
            movie.tmplateType = value;
        } else if ("jdPicAddr".equals(key)) {
            // Keeps only the text before the first comma, e.g. "p1.png,p2.png" gives "p1.png",
            // then appends it to the Movie's current jdPicAddr.
            if (!StringDateUtils.isEmpty(value) && value.contains(",")) {
                value = value.substring(0, value.indexOf(","));
            }
            movie.jdPicAddr = movie.jdPicAddr + value;
        } else if ("director".equals(key)) {
            movie.director = value;
        } else if ("actors".equals(key)) {
            movie.actors = value;
        } else if ("movieType".equals(key)) {
            movie.movieType = value;
        } else if ("releaseDate".equals(key)) {
            movie.releaseDate = value;
        } else if ("movieInfo".equals(key)) {
            // Appending joins several movieInfo values for one movie; starting from "" avoids a
            // leading "null" on the first join.
            if (movie.movieInfo == null) {
                movie.movieInfo = "";
            }
            movie.movieInfo = movie.movieInfo + value;
        } else if ("grade".equals(key) || "score".equals(key)) {
            movie.grade = value;
        } else if ("like".equals(key)) {
            movie.like = StringDateUtils.parseInt(value);
        } else if ("likeFlag".equals(key)) {// 是否已喜欢，1是，0否
            // Any value other than 1 gives false, not only 0.
            if (StringDateUtils.parseInt(value) == 1) {
                movie.likeFlag = true;
            } else {
                movie.likeFlag = false;
            }
        } else if ("movieLength".equals(key)) {
            movie.movieLength = StringDateUtils.parseInt(value);
        } else if ("buyable".equals(key)) {
            // buyable and actPrice use Integer.parseInt and Float.valueOf, which throw
            // NumberFormatException on empty or non-numeric text.
            movie.buyable = Integer.parseInt(value);
        } else if ("actPrice".equals(key)) {
            movie.actPrice = Float.valueOf(value);
        } else if ("actMark".equals(key)) {
            movie.actMark = value;
        } else if ("cinemaCount".equals(key)) {
            movie.cinemaCount = value;
        } else if ("planCount".equals(key)) {
            movie.planCount = value;
        }
    }

    @Override
    public void onStartElement(String name) {
        if ("movieList".equals(name)) {
            list = new ArrayList<Movie>();
        } else if ("movieInfoDetaiShow".equals(name)) {
            movie = new Movie();
        }
    }

    @Override
    public void endElement(String name) {
        if ("movieList".equals(name)) {
            // With no movieInfoDetaiShow entries an empty list is still published; with no
            // movieList element data stays unset.
            result.data = list;
        } else if ("movieInfoDetaiShow".equals(name)) {
            list.add(movie);
        }
    }
}
