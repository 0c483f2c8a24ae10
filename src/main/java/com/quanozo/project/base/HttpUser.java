package com.quanozo.project.base;

/**
 * A signed-in user as the sign-in calls return it.
 */
public class HttpUser {
    public String uid;
    public String sessionKey;
    public String expiration;
    public String username;
    public String isVisitor;
}
