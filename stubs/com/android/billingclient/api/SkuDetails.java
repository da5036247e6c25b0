// Stand-in for Google Play Billing's SkuDetails: the store's description of one product.
package com.android.billingclient.api;

public class SkuDetails {
	private final String sku;

	/**
	 * Play Billing's SkuDetails constructor takes the product's JSON and reads the SKU out of it;
	 * this stub stores the given string itself as the SKU.
	 */
	public SkuDetails(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
