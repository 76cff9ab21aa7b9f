package com.weltetia.jdexreport.recommend;

/**
 * Reloads the recommendation data when the signed-in user changes.
 */
public interface RecommendRefresher {
    void refresh();
}
