package com.weltetia.common.entity;

import java.io.Serializable;

	/**
	 * One line of the special white-bar text: its words, icon and font colour.
	 */
	public class ProductDetailEntity$WarmTips implements Serializable {
		private String tips;
		private String imageUrl;
		private String color;

		public String getTips() {
			return tips;
		}

		public void setTips(String tips) {
			this.tips = tips;
		}

		public String getImageUrl() {
			return imageUrl;
		}

		public void setImageUrl(String imageUrl) {
			this.imageUrl = imageUrl;
		}

		public String getColor() {
			return color;
		}

		public void setColor(String color) {
			this.color = color;
		}
	}
