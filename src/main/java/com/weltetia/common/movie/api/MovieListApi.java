/*
 * Parses movie responses into SerResult objects. Each method creates a new result, hands it to a
 * matching handler behind an XmlDelegateHandler, runs XmlParser.parse2 over the text and returns
 * the result: list handlers for all movies and for one cinema's movies, a detail handler for one
 * movie, and StatusHandler when only errCode and memo matter.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlDelegateHandler;
import com.weltetia.common.movie.parser.xml.XmlParser;
import com.weltetia.common.movie.models.Movie;
import com.weltetia.common.movie.models.SerResult;

import java.util.List;

/**
 * 电影列表
 */
public final class MovieListApi {

    /**
     * 解析电影列表
     */
    public static SerResult<List<Movie>> getMovies(String content) throws Exception {
        SerResult<List<Movie>> result = new SerResult<List<Movie>>();
        XmlDelegateHandler handler = new XmlDelegateHandler();
        handler.setListener(new MovieListHandler(result));
        XmlParser.parse2(content, handler);
        return result;
    }

    /**
     * 解析影院对应的电影列表
     */
    public static SerResult<List<Movie>> getCinemaMovies(String content) throws Exception {
        SerResult<List<Movie>> result = new SerResult<List<Movie>>();
        XmlDelegateHandler handler = new XmlDelegateHandler();
        // CinemaMovieListHandler reads appCinemaMovieOut entries under body rather than
        // movieInfoDetaiShow entries under movieList.
        handler.setListener(new CinemaMovieListHandler(result));
        XmlParser.parse2(content, handler);
        return result;
    }

    /**
     * 返回电影基本信息
     */
    public static SerResult<Movie> getMovie(String content) throws Exception {
        SerResult<Movie> result = new SerResult<Movie>();
        XmlDelegateHandler handler = new XmlDelegateHandler();
        handler.setListener(new MovieDetailHandler(result));
        XmlParser.parse2(content, handler);
        return result;
    }

    /**
     * 解析只含状态（errCode、memo）的结果
     */
    public static SerResult getMovieStatus(String content) throws Exception {
        // Untyped because StatusHandler never sets data; only success, code and memo are filled.
        SerResult result = new SerResult();
        XmlDelegateHandler handler = new XmlDelegateHandler();
        handler.setListener(new StatusHandler(result));
        XmlParser.parse2(content, handler);
        return result;
    }


}
