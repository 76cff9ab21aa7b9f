package com.weltetia.common.gamecharge;

import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

/**
 * One choice of a charge form or list: the value sent to the server, the text shown, its price in
 * fen where it is a face value, and the field that the choice opens next.
 */
public class ChargeOption {
	private final String value;
	private final String showValue;
	private final long price;
	private final ChargeNode child;

	ChargeOption(String value, String showValue, long price, ChargeNode child) {
		this.value = value;
		this.showValue = showValue;
		this.price = price;
		this.child = child;
	}

	public String getValue() {
		return value;
	}

	public String getShowValue() {
		return showValue;
	}

	public long getPrice() {
		return price;
	}

	public ChargeNode getChild() {
		return child;
	}

	/** The price as shown beside a face value, "¥9.90". */
	public String getPriceText() {
		return String.format("¥%d.%02d", price / 100, price % 100);
	}

	@Override
	public String toString() {
		return showValue;
	}

	/**
	 * The face values of a getQRecgInfo result, each with its product of the given recharge type
	 * (1 card secret, 2 direct); a face value without that type is left out.
	 */
	static ArrayList faceValues(JSONObjectProxy result, int rechargeType) {
		ArrayList list = new ArrayList();
		JSONArrayPoxy faces = result == null ? null : result.getJSONArrayOrNull("faceValue");
		for (int i = 0; faces != null && i < faces.length(); i++) {
			JSONObjectProxy face = faces.getJSONObjectOrNull(i);
			JSONArrayPoxy types = face == null ? null : face.getJSONArrayOrNull("rechargeType");
			for (int j = 0; types != null && j < types.length(); j++) {
				JSONObjectProxy type = types.getJSONObjectOrNull(j);
				if (type != null && type.optInt("type") == rechargeType) {
					list.add(new ChargeOption(String.valueOf(type.optLong("skuId")), face.optInt("value") + "元",
							type.optLong("price"), null));
				}
			}
		}
		return list;
	}
}
