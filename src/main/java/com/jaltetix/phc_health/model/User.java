/*
 * Holds one health worker's server id, user name, email and password exactly as passed to the
 * constructor; there are no setters, and id has no getter.
 */
package com.jaltetix.phc_health.model;

/**
 * One health worker account from the user and site sync.
 */
public class User {

    int id;
    String serverId, userName, email, password;

    public User(int id, String serverId, String userName, String email, String password) {
        this.id = id;
        this.serverId = serverId;
        this.userName = userName;
        this.email = email;
        this.password = password;
    }

    public String getServerId() {
        return serverId;
    }

    public String getUserName() {
        return userName;
    }

    public String getEmail() {
        return email;
    }

    public String getPassword() {
        return password;
    }
}
