/*
 * Carries one game role's details, such as identifiers, profession, level, VIP level, server,
 * party name and power, as mutable fields with getters and setters. Nothing is validated or
 * derived: each setter stores its argument and each getter returns it unchanged.
 */
package com.el.sdk.bean;

public class SdkRoleBean {

    /**
     * Fields have package-private access, so classes in this package can read and write them
     * without the accessors.
     */
    int Profession;
    int ProfessionId;
    /**
     * Numeric fields are plain ints, so an unset value reads as 0, while unset strings read as
     * null.
     */
    int vip_level;
    int role_level;
    /**
     * Role and server identifiers are strings, unlike the numeric levels and power.
     */
    String role_id;
    String role_name;
    int last_login_time;
    String server_id;
    String sname;
    String party_name;
    int power;
    int type;

    public int getProfessionId() {
        return ProfessionId;
    }

    public void setProfessionId(int professionId) {
        // The capitalized field name differs from the parameter name, so assigning without a this
        // qualifier still targets the field.
        ProfessionId = professionId;
    }

    public int getProfession() {
        return Profession;
    }

    public void setProfession(int profession) {
        Profession = profession;
    }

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

    public int getLast_login_time() {
        return last_login_time;
    }

    public void setLast_login_time(int last_login_time) {
        this.last_login_time = last_login_time;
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

    public String getParty_name() {
        return party_name;
    }

    public void setParty_name(String party_name) {
        this.party_name = party_name;
    }

    public int getPower() {
        return power;
    }

    public void setPower(int power) {
        this.power = power;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
