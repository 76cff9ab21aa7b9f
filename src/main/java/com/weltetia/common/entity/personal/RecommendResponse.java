package com.weltetia.common.entity.personal;

import java.util.List;

public class RecommendResponse {

	public String p;
	public List<RecommendProduct> wareInfoList;
	public String expid;
}
