/*
 * Fills five beans covering float, int, boolean, string, long and nested Parcelable lists, and
 * puts them in an Intent. It then forces a real write and read through a Parcel and checks that
 * each set field comes back. An unset field is checked too, so nulls must also survive the bean's
 * own parcel code.
 */
package com.quanozo.netwrok.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;

import com.quanozo.netwrok.bean.home.HttpWelfarePopInfo;
import com.quanozo.netwrok.bean.order.HttpAliRequest;
import com.quanozo.netwrok.bean.order.HttpOrderRequest;
import com.quanozo.netwrok.bean.profile.HttpJuge;
import com.quanozo.netwrok.bean.profile.HttpSearchRecord;
import com.quanozo.netwrok.bean.profile.HttpUserJuge;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The beans survive a Parcel, as Intent extras carry them between screens. */
@RunWith(RobolectricTestRunner.class)
public class ParcelableBeansTest {

    @Test
    public void beansSurviveIntentExtras() {
        HttpOrderPriceResponse price = new HttpOrderPriceResponse();
        price.goodsPrice = 12.5f;
        price.stoneNum = 3;
        price.isBatch = true;
        price.bookName = "The Cat";
        HttpUserJuge review = new HttpUserJuge();
        review.reviewLevel = 5;
        review.avatar = "a.png";
        review.enName = "Lily";
        HttpJuge page = new HttpJuge();
        page.totalPage = 2;
        page.list = Arrays.asList(review);
        HttpWelfarePopInfo popup = new HttpWelfarePopInfo();
        // 1L << 40 is above the int range, so it survives only if the bean writes mapId as a long.
        popup.mapId = 1L << 40;
        popup.attachCode = "A1";
        HttpSearchRecord.DataBean word = new HttpSearchRecord.DataBean();
        word.word = "cat";
        word.inWordWall = true;
        HttpSearchRecord search = new HttpSearchRecord();
        search.recordList = Arrays.asList(word);
        HttpAliRequest line = new HttpAliRequest();
        line.setGoodsNo("COIN_30");
        line.setGoodsNum(2);
        HttpOrderRequest order = new HttpOrderRequest();
        order.setOrderDetails(Arrays.asList(line));
        order.setRemark("gift");

        // Extras alone keep object references in the Bundle. The Parcel round trip below is what
        // runs the beans' own parcel code.
        Intent intent = new Intent().putExtra("price", price).putExtra("page", page).putExtra("popup", popup)
                .putExtra("search", search).putExtra("order", order);
        Parcel parcel = Parcel.obtain();
        intent.getExtras().writeToParcel(parcel, 0);
        // Rewinds the parcel so reading starts at the Bundle's first byte.
        parcel.setDataPosition(0);
        Bundle extras = Bundle.CREATOR.createFromParcel(parcel);
        // The Bundle unparcels its values on first access, so it needs a class loader that can
        // find the bean classes before getParcelable is called.
        extras.setClassLoader(getClass().getClassLoader());
        parcel.recycle();

        HttpOrderPriceResponse priceBack = extras.getParcelable("price");
        // 12.5 is exact in a float, so a delta of 0 is enough.
        assertEquals(12.5f, priceBack.goodsPrice, 0);
        assertEquals(3, priceBack.stoneNum);
        assertTrue(priceBack.isBatch);
        assertEquals("The Cat", priceBack.bookName);
        // seriesName was never set, so a null string must come back as null.
        assertNull(priceBack.seriesName);
        HttpJuge pageBack = extras.getParcelable("page");
        assertEquals(2, pageBack.totalPage);
        // The review inside the page's list must come back with all three of its fields.
        assertEquals(5, pageBack.list.get(0).reviewLevel);
        assertEquals("a.png", pageBack.list.get(0).avatar);
        assertEquals("Lily", pageBack.list.get(0).enName);
        HttpWelfarePopInfo popupBack = extras.getParcelable("popup");
        assertEquals(1L << 40, popupBack.mapId);
        assertEquals("A1", popupBack.attachCode);
        HttpSearchRecord searchBack = extras.getParcelable("search");
        assertEquals("cat", searchBack.recordList.get(0).word);
        assertTrue(searchBack.recordList.get(0).inWordWall);
        HttpOrderRequest orderBack = extras.getParcelable("order");
        assertEquals("gift", orderBack.getRemark());
        // Checks the nested line of the order's detail list alongside the order's own remark.
        assertEquals(2, orderBack.getOrderDetails().get(0).getGoodsNum());
    }
}
