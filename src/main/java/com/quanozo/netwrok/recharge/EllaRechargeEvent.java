/*
 * Carries a balance text and the coin options that EllaRechargeView shows.
 */
package com.quanozo.netwrok.recharge;

import com.quanozo.project.base.trade.HttpCoin;

import java.util.List;

public class EllaRechargeEvent {
    public String balance;
    public List<HttpCoin> list;
}
