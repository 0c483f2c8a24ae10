package com.quanozo.netwrok.config;

public class HttpConstant {

    //http status code ok
    public static final int HTTPSTATUS_OK = 200;
    //connect out_time
    public static final int CONNECTION_TIME = 5;
    //read out time
    public static final int READOUT_TIME = 5;
    //write out time
    public static final int WRITE_TIME = 5;

    public static final int PAGE_SIZE = 10;
    public static final int NICK_PAGESIZE = 21;
}
