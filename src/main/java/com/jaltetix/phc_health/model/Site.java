/*
 * Holds one site's details, filled either by the nine-argument constructor or by the empty
 * constructor and setters. Only id, serverId, siteName and auto_barcode_generator have setters.
 */
package com.jaltetix.phc_health.model;

/**
 * One project site. serverId is the site's project_id on the server, which the settings store as
 * the chosen site.
 */
public class Site {

    /**
     * Local id, kept apart from serverId; it has a setter but no getter.
     */
    int id;
    /**
     * Every detail is a plain string stored as given, including auto_barcode_generator, whose form
     * this class does not check.
     */
    String serverId, siteName, siteTitle, address_1, address_2, phone, auto_barcode_generator, logo_image_url;

    /**
     * Leaves every string null and id 0 until the setters fill them.
     */
    public Site() {
    }

    public Site(int id, String serverId, String siteName, String siteTitle, String address_1, String address_2, String phone, String auto_barcode_generator, String logo_image_url) {
        this.id = id;
        this.serverId = serverId;
        this.siteName = siteName;
        this.siteTitle = siteTitle;
        this.address_1 = address_1;
        this.address_2 = address_2;
        this.phone = phone;
        this.auto_barcode_generator = auto_barcode_generator;
        this.logo_image_url = logo_image_url;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getServerId() {
        return serverId;
    }

    public void setServerId(String serverId) {
        this.serverId = serverId;
    }

    public String getSiteName() {
        return siteName;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public String getSiteTitle() {
        return siteTitle;
    }

    public String getAddress_1() {
        return address_1;
    }

    public String getAddress_2() {
        return address_2;
    }

    public String getPhone() {
        return phone;
    }

    public String getAuto_barcode_generator() {
        return auto_barcode_generator;
    }

    public void setAuto_barcode_generator(String auto_barcode_generator) {
        this.auto_barcode_generator = auto_barcode_generator;
    }

    public String getLogo_image_url() {
        return logo_image_url;
    }
}
