/*
 * Mutable holder for one purchase's product id, extension text, price and notify URL; the setters
 * keep each value as given, with no checks.
 */
package com.ck.sdk;

/**
 * 支付参数
 */
public class PayParams {

	private String productId;

	private String extension;

	/**
	 * A plain int with no range check; the tests set 600 and expect the same Integer back in the
	 * request params.
	 */
	private int price;

	private String payNotifyUrl;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public int getPrice() {
		return price;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public String getPayNotifyUrl() {
		return payNotifyUrl;
	}

	public void setPayNotifyUrl(String payNotifyUrl) {
		this.payNotifyUrl = payNotifyUrl;
	}
}
