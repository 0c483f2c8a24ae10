package com.quanozo.project.base.trade;

/**
 * A coin or member package on sale.
 */
public class HttpCoin {
    public String goodsCode;
    public String goodsActualPrice;
    public boolean isMapMemberCoin;
    public String coinDesc;
    public String giftDesc;
    public String price;
}
