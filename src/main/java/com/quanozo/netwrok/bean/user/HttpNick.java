package com.quanozo.netwrok.bean.user;

import java.util.List;

/**
 * Nicknames to choose from.
 */
public class HttpNick {
    public List<String> list;
}
