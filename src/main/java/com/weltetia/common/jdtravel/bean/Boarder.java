package com.weltetia.common.jdtravel.bean;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A boarder of a domestic flight as the user keeps it: name, ticket type (ADT or CHD), document
 * type code and number, birthday, and the id the server knows it by. Two boarders with the same
 * document are the same boarder. Names the document types by their codes.
 */
public class Boarder implements Serializable {
	private static final Map<String, String> PAPERS_TYPE_NAMES = new HashMap<String, String>();

	static {
		PAPERS_TYPE_NAMES.put("NI", "身份证");
		PAPERS_TYPE_NAMES.put("PSP", "护照");
		PAPERS_TYPE_NAMES.put("HKM", "港澳通行证");
		PAPERS_TYPE_NAMES.put("TWM", "台湾通行证");
		PAPERS_TYPE_NAMES.put("TW2", "台胞证");
		PAPERS_TYPE_NAMES.put("TW1", "回乡证");
	}

	public String passengerId = "";
	public String name = "";
	public String ticketType = "ADT";
	public String idNumber = "";
	public Date birthday;
	private String papersType = "";

	/**
	 * The name of a document type code; an unknown code is shown as it is.
	 */
	public static String getPapersTypeName(String papersType) {
		String name = PAPERS_TYPE_NAMES.get(papersType);
		return name == null ? papersType : name;
	}

	/** Sets the document type by its shown name ("身份证"). */
	public void setIdTypeName(String idTypeName) {
		papersType = idTypeName;
		for (Map.Entry<String, String> type : PAPERS_TYPE_NAMES.entrySet()) {
			if (type.getValue().equals(idTypeName)) {
				papersType = type.getKey();
			}
		}
	}

	public void setPapersType(String papersType) {
		this.papersType = papersType;
	}

	public String getPapersType() {
		return papersType;
	}

	public String getPassengerBirthday() {
		return birthday == null ? "" : new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(birthday);
	}

	public String getTypeName() {
		return isChild() ? "儿童" : "成人";
	}

	public boolean isChild() {
		return "CHD".equals(ticketType);
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof Boarder && papersType.equals(((Boarder) other).papersType)
				&& idNumber.equalsIgnoreCase(((Boarder) other).idNumber);
	}

	@Override
	public int hashCode() {
		return (papersType + idNumber.toUpperCase(Locale.ROOT)).hashCode();
	}
}
