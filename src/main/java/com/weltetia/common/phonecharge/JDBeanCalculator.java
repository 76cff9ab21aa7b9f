package com.weltetia.common.phonecharge;

/**
 * Whether the confirm screen may pay with beans, as the mode its applyJdBeanMode shows: 0 usable,
 * 1 no beans or not enough of them, 2 the face value is below the lowest that beans pay for,
 * 3 the day's bean payments are used up (the server offers none though the balance is enough).
 */
final class JDBeanCalculator {

	private JDBeanCalculator() {
	}

	static int calculate(JDBeanInfo info, String chargeValue) {
		if (info == null || !info.left || info.getBeanCount() <= 0) {
			return 1;
		}
		try {
			if (info.getMinCharge() != null && Double.parseDouble(chargeValue) < Double.parseDouble(info.getMinCharge())) {
				return 2;
			}
		} catch (NumberFormatException e) {
			return 1;
		}
		return info.useJingdouMaxCount <= 0 ? 3 : 0;
	}
}
