package com.jd.lottery.lib.ui.lotteryhall.shuzicai.formatter;

/**
 * Validation outcome. The rule tells why the data failed and is read only when isValid is false.
 */
public class NewShiShiFormater$ValidResult {
	boolean isValid;
	Formatter$Rule rule;

	protected NewShiShiFormater$ValidResult() {
	}
}
