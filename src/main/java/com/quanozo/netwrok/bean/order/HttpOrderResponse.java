package com.quanozo.netwrok.bean.order;

/**
 * An order as the backend creates it.
 */
public class HttpOrderResponse {
    public String orderNo;
    public String orderType;
    public String payMethod;
    public double orderActual;
    public String status;
}
