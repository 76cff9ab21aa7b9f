package com.weltetia.app.mall.videolive.model.entity;

/**
 * What a live's reminder button takes: the live's start (ms) and the page its reminder opens.
 */
public class FaxianLivePredictEntity {
    public long publishTime;
    public String url;
}
