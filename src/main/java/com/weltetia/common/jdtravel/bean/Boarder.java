package com.weltetia.common.jdtravel.bean;

import java.util.HashMap;
import java.util.Map;

/**
 * A boarder of a domestic flight order; names the document types by their codes.
 */
public class Boarder {
	private static final Map<String, String> PAPERS_TYPE_NAMES = new HashMap<String, String>();

	static {
		PAPERS_TYPE_NAMES.put("NI", "身份证");
		PAPERS_TYPE_NAMES.put("PSP", "护照");
		PAPERS_TYPE_NAMES.put("HKM", "港澳通行证");
		PAPERS_TYPE_NAMES.put("TWM", "台湾通行证");
		PAPERS_TYPE_NAMES.put("TW2", "台胞证");
		PAPERS_TYPE_NAMES.put("TW1", "回乡证");
	}

	/**
	 * The name of a document type code; an unknown code is shown as it is.
	 */
	public static String getPapersTypeName(String papersType) {
		String name = PAPERS_TYPE_NAMES.get(papersType);
		return name == null ? papersType : name;
	}
}
