// Stand-in for the in-app billing helper's Purchase: an owned item, named by its SKU.
package com.me.jumpinjason;

public class Purchase {
	private final String sku;

	public Purchase(String sku) {
		this.sku = sku;
	}

	public String getSku() {
		return sku;
	}
}
