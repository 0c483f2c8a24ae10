package com.quanozo.project.base;

/**
 * The profile that getUserInfo returns and modifyUserInfo changes.
 */
public class HttpUserInfo {
    public String uid;
    public String avatar;
    public long birthday;
    public String enName;
    public String gender;
    public String region;
}
