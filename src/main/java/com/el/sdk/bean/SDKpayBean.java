/*
 * Mutable carrier for one pay order, holding role, server, product and price fields. Each field is
 * set one at a time and read back unchanged, with no validation. The fields are package-private,
 * so code in the same package can reach them without the accessors. Unset Strings stay null and
 * unset ints stay 0.
 */
package com.el.sdk.bean;

/**
 * The order the game asks to pay. product_num and money are numeric strings (the channel order
 * parses them); the levels are ints as in SdkRoleBean.
 */
public class SDKpayBean {

    /**
     * An int, so a level that was never set reads as 0, the same as a real level 0; role_level
     * behaves the same way.
     */
    int vip_level;
    String role_id;
    int role_level;
    String role_name;
    String server_id;
    String sname;
    String cp_ext;
    String cp_order_no;
    String product_id;
    /**
     * Kept as text, so nothing here checks that it parses as a number; a value like "abc" is
     * stored as given and only fails where it is later parsed.
     */
    String product_num;
    String product_name;
    String product_dest;
    /**
     * Also text, so its unit and decimal places are whatever the caller writes; no rounding or
     * conversion happens in this class.
     */
    String money;

    public int getVip_level() {
        return vip_level;
    }

    public void setVip_level(int vip_level) {
        this.vip_level = vip_level;
    }

    public String getRole_id() {
        return role_id;
    }

    public void setRole_id(String role_id) {
        this.role_id = role_id;
    }

    public int getRole_level() {
        return role_level;
    }

    public void setRole_level(int role_level) {
        this.role_level = role_level;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getSname() {
        return sname;
    }

    public void setSname(String sname) {
        this.sname = sname;
    }

    public String getCp_ext() {
        return cp_ext;
    }

    public void setCp_ext(String cp_ext) {
        this.cp_ext = cp_ext;
    }

    public String getCp_order_no() {
        return cp_order_no;
    }

    public void setCp_order_no(String cp_order_no) {
        this.cp_order_no = cp_order_no;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getProduct_num() {
        return product_num;
    }

    public void setProduct_num(String product_num) {
        this.product_num = product_num;
    }

    public String getProduct_name() {
        return product_name;
    }

    public void setProduct_name(String product_name) {
        this.product_name = product_name;
    }

    public String getProduct_dest() {
        return product_dest;
    }

    public void setProduct_dest(String product_dest) {
        this.product_dest = product_dest;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
