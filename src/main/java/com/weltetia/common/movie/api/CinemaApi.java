/*
 * Turns cinema XML text into SerResult objects, one method for the cinema list and one for a
 * single cinema's details. Each method pairs a new XmlDelegateHandler with a handler that writes
 * into a new SerResult, runs XmlParser.parse2 over the text, and returns that result, holding
 * whatever data, success, code and memo the handler set.
 */
package com.weltetia.common.movie.api;

import com.weltetia.common.movie.parser.xml.XmlDelegateHandler;
import com.weltetia.common.movie.parser.xml.XmlParser;
import com.weltetia.common.movie.models.Cinema;
import com.weltetia.common.movie.models.SerResult;

import java.util.List;

/**
 * 影院列表
 */
public final class CinemaApi {

    /**
     * 解析影院列表
     */
    public static SerResult<List<Cinema>> getCinemaList(String content) throws Exception {
        XmlDelegateHandler mainHandler = new XmlDelegateHandler();
        SerResult<List<Cinema>> result = new SerResult<List<Cinema>>();
        mainHandler.setListener(new CinemaListHandler(result));
        // Parsing fills result through the handler's callbacks, so result is only meaningful after
        // this call returns.
        XmlParser.parse2(content, mainHandler);
        return result;
    }

    /**
     * 解析影院基本信息
     */
    public static SerResult<Cinema> getCinemaDetail(String content) throws Exception {
        XmlDelegateHandler mainHandler = new XmlDelegateHandler();
        SerResult<Cinema> result = new SerResult<Cinema>();
        mainHandler.setListener(new CinemaDetailHandler(result));
        XmlParser.parse2(content, mainHandler);
        return result;
    }
}
