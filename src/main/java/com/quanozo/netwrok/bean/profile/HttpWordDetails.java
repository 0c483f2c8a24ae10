package com.quanozo.netwrok.bean.profile;

/**
 * A word's meaning and whether it is on the user's word wall.
 */
public class HttpWordDetails {
    public String word;
    public String desc;
    public boolean inWordWall;
}
