/*
 * Plain data holder: rule and status texts, srv and params strings, and SignDateEntity entries.
 */
package com.weltetia.common.babel.model.entity;

import java.util.List;

public class SignEntity {

    public String rule;
    public String srv;
    public String params;
    public String signStat;
    public String signText;
    public List<SignDateEntity> list;

}
