package com.quanozo.project.base;

import java.util.List;

/**
 * The home page of a user: the level they are on and the maps of that level.
 */
public class HttpHomeInfo {
    public String uid;
    public String levelCode;
    public List<String> mapCodes;
}
