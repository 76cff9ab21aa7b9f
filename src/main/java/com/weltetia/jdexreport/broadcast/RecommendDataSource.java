/*
 * Contract for a source that returns recommendation data as a single string.
 */
package com.weltetia.jdexreport.broadcast;

public interface RecommendDataSource {

    public String getRecommendData();
}
