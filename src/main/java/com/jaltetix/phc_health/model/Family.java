/*
 * Holds one household's registration record: a local integer id, a server id kept as a string,
 * names, a note, a site id and a registration date. All of them pass through getters and setters
 * unchanged.
 */
package com.jaltetix.phc_health.model;

public class Family {
    int android_family_id;
    String household_name, primary_contact_person, family_note, phc_site_id, register_name, registration_date, server_id;

    /**
     * Leaves android_family_id at 0 and every string field null until setters fill them.
     */
    public Family() {
    }

    /**
     * Takes server_id second, ahead of household_name, unlike the field declaration order, so
     * positional calls must follow this order. The int id comes first and the registration date
     * last.
     */
    public Family(int android_family_id, String server_id, String household_name, String primary_contact_person, String family_note, String phc_site_id, String register_name, String registration_date) {
        this.android_family_id = android_family_id;
        this.server_id = server_id;
        this.household_name = household_name;
        this.primary_contact_person = primary_contact_person;
        this.family_note = family_note;
        this.phc_site_id = phc_site_id;
        this.register_name = register_name;
        this.registration_date = registration_date;
    }

    /**
     * Accessor names mix styles, such as getandroid_family_id and gethousehold_name beside
     * getServer_id and getPhc_site_id, so callers must use each name exactly as spelled.
     */
    public int getandroid_family_id() {
        return android_family_id;
    }

    public void setandroid_family_id(int android_family_id) {
        this.android_family_id = android_family_id;
    }

    public String gethousehold_name() {
        return household_name;
    }

    public void sethousehold_name(String household_name) {
        this.household_name = household_name;
    }

    public String getPrimary_contact_person() {
        return primary_contact_person;
    }

    public void setPrimary_contact_person(String primary_contact_person) {
        this.primary_contact_person = primary_contact_person;
    }

    public String getfamily_note() {
        return family_note;
    }

    public void setfamily_note(String family_note) {
        this.family_note = family_note;
    }

    public String getServer_id() {
        return server_id;
    }

    public void setServer_id(String server_id) {
        this.server_id = server_id;
    }

    public String getPhc_site_id() {
        return phc_site_id;
    }

    public void setPhc_site_id(String phc_site_id) {
        this.phc_site_id = phc_site_id;
    }

    public String getRegister_name() {
        return register_name;
    }

    public void setRegister_name(String register_name) {
        this.register_name = register_name;
    }

    public String getRegistration_date() {
        return registration_date;
    }

    public void setRegistration_date(String registration_date) {
        this.registration_date = registration_date;
    }
}
