package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

	/**
	 * Energy-saving subsidy: its icon, the text shown on the detail and the link it opens.
	 */
	public class ProductDetailEntity$SavingEnergy implements Serializable {
		final ProductDetailEntity owner;
		public String energyImage;
		public String energyText;
		public String energyUrl;

		public ProductDetailEntity$SavingEnergy(ProductDetailEntity entity, JSONObjectProxy j) {
			this.owner = entity;
			if (j != null) {
				energyImage = j.optString("energyImage");
				energyText = j.optString("energyText");
				energyUrl = j.optString("energyUrl");
			}
		}
	}
