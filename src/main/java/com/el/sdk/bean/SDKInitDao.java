/*
 * Holds the result of an initialization request: a numeric status, an info message and a nested
 * block of settings. Each field has a plain getter and setter, so whatever fills the object and
 * whatever reads it share this one mutable instance. The nested block carries a game name, two
 * integer switches, an app key and three URLs.
 */
package com.el.sdk.bean;

public class SDKInitDao {

    private int status;
    private String info;
    /**
     * Null until set, so code reading the nested settings needs a null check first.
     */
    private DataBean data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Static nested class, so it can be created without an outer SDKInitDao instance.
     */
    public static class DataBean {

        private String game_name;
        /**
         * Switches are ints, not booleans; like every numeric field here, an unset value reads as
         * 0.
         */
        private int indulge_switch;
        private int buoy_switch;
        /**
         * String fields in this block read as null when never set.
         */
        private String app_key;
        private String privacy_url;
        private String agreement_url;
        private String kf_url;

        public String getGame_name() {
            return game_name;
        }

        public void setGame_name(String game_name) {
            this.game_name = game_name;
        }

        public int getIndulge_switch() {
            return indulge_switch;
        }

        public void setIndulge_switch(int indulge_switch) {
            this.indulge_switch = indulge_switch;
        }

        public int getBuoy_switch() {
            return buoy_switch;
        }

        public void setBuoy_switch(int buoy_switch) {
            this.buoy_switch = buoy_switch;
        }

        public String getApp_key() {
            return app_key;
        }

        public void setApp_key(String app_key) {
            this.app_key = app_key;
        }

        public String getPrivacy_url() {
            return privacy_url;
        }

        public void setPrivacy_url(String privacy_url) {
            this.privacy_url = privacy_url;
        }

        public String getAgreement_url() {
            return agreement_url;
        }

        public void setAgreement_url(String agreement_url) {
            this.agreement_url = agreement_url;
        }

        public String getKf_url() {
            return kf_url;
        }

        public void setKf_url(String kf_url) {
            this.kf_url = kf_url;
        }
    }
}
