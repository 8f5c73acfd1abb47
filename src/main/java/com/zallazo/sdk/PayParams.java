/*
 * Mutable set of pay-order fields, filled by setters, read back unchanged and printed by toString.
 * Nothing is validated or defaulted, so unset strings stay null and unset ints stay 0.
 * OnlySdkInterface fills it from the charge JSON before handing it to the platform's pay.
 */
package com.zallazo.sdk;

/**
 * What the game pays for. After the SDK order is made, orderID holds the order the server issued.
 */
public class PayParams {
    private String orderID;
    private String productId;
    private String productName;
    private String productDesc;
    /**
     * An int, so a price of 0 looks the same as one never set. Callers that read it cannot tell a
     * free item from a missing value.
     */
    private int price;
    private String currency;
    private String roleId;
    private String roleName;
    /**
     * An int here but a String in UserExtraData, so the same role level travels in two forms
     * depending on which object carries it.
     */
    private int roleLevel;
    private String serverId;
    private String serverName;
    private String payNotifyUrl;
    private String extension;

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getProductDesc() {
        return productDesc;
    }

    public void setProductDesc(String productDesc) {
        this.productDesc = productDesc;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public String getRoleId() {
        return roleId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public int getRoleLevel() {
        return roleLevel;
    }

    public void setRoleLevel(int roleLevel) {
        this.roleLevel = roleLevel;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getServerName() {
        return serverName;
    }

    public void setServerName(String serverName) {
        this.serverName = serverName;
    }

    public String getPayNotifyUrl() {
        return payNotifyUrl;
    }

    public void setPayNotifyUrl(String payNotifyUrl) {
        this.payNotifyUrl = payNotifyUrl;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    @Override
    public String toString() {
        // Prints every field on its own name=value line, in declaration order; unset fields print
        // as "null" and unset ints as 0. Because it includes role and order details, any log that
        // uses it carries them too.
        return "orderID=" + orderID + "\nproductId=" + productId + "\nproductName=" + productName
                + "\nproductDesc=" + productDesc + "\nprice=" + price + "\ncurrency=" + currency
                + "\nroleId=" + roleId + "\nroleName=" + roleName + "\nroleLevel=" + roleLevel
                + "\nserverId=" + serverId + "\nserverName=" + serverName
                + "\npayNotifyUrl=" + payNotifyUrl + "\nextension=" + extension;
    }
}
