package com.jaltetix.phc_health.model;

/**
 * One doctor from the doctor list: full name, registration number, user name and email.
 */
public class Doctor {

    String fullName, regNo, userName, email;

    public Doctor(String fullName, String regNo, String userName, String email) {
        this.fullName = fullName;
        this.regNo = regNo;
        this.userName = userName;
        this.email = email;
    }

    public String getFullName() {
        return fullName;
    }

    public String getUserName() {
        return userName;
    }
}
