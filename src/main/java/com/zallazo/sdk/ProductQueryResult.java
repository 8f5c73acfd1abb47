/*
 * Holds a product id and its price, both as text. The price is never parsed here, so its format is
 * whatever the reporter supplied.
 */
package com.zallazo.sdk;

/**
 * One product a user plugin reports from queryProducts.
 */
public class ProductQueryResult {
    private String productId;
    private String price;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
