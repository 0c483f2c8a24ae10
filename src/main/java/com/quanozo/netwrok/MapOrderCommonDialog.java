/*
 * Full-screen purchase dialog that moves the user through four stacked child views: a goods and
 * price view, a confirmation view, a recharge view and a pay-way view. The int type given at
 * construction picks which view starts visible. After that, the callbacks wired in initUI hide one
 * view and show the next, so the flow lives entirely in those listeners. Pay requests leave the
 * dialog through MapOrderActionClickListner, and callers can push new price data or recharge
 * config in later through the show methods.
 */
package com.quanozo.netwrok;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanozo.netwrok.batch.EllaBatchShopView;
import com.quanozo.netwrok.batch.EllaBatchShopView.EllaCommonViewActionListener;
import com.quanozo.netwrok.bean.HttpOrderPriceResponse;
import com.quanozo.netwrok.recharge.EllaRechargeEvent;
import com.quanozo.netwrok.recharge.EllaRechargeView;
import com.quanozo.project.base.trade.HttpCoin;
import com.quanozo.project.base.util.ToastUtils;
import com.quanozo.project.base.util.bitmap.BlurUtil;

public class MapOrderCommonDialog extends Dialog {

    /**
     * Optional; every call site checks it for null, so without it pay actions are silently
     * dropped.
     */
    private MapOrderActionClickListner listner;

    /**
     * Delegates to the recharge view; this method itself changes no view's visibility.
     */
    public void showEllaConfig(EllaRechargeEvent ellaRechargeEvent) {
        mapRechargeView.showEllaConfig(ellaRechargeEvent);
    }

    /**
     * Swaps the pay-way view for the goods view and reloads it, without touching the confirm or
     * recharge views.
     */
    public void showBatchView(HttpOrderPriceResponse priceResponse) {
        mapPayView.setVisibility(View.GONE);
        mapBatchView.setVisibility(View.VISIBLE);
        mapBatchView.setData(priceResponse);
    }

    public void showBatchPrice(HttpOrderPriceResponse priceResponse) {
        mapBatchView.showBatchPrice(priceResponse);
    }

    /**
     * Only re-shows the goods view; any other view that is still visible stays visible.
     */
    public void showBatchViewAgain() {
        mapBatchView.setVisibility(View.VISIBLE);
    }

    /**
     * indexType 2 is sent by the balance-payment path in the confirm callback; other values come
     * unchanged from the pay-way view.
     */
    public interface MapOrderActionClickListner{
        void onPayViewAction(int indexType, String goodcode);
    }

    //展示过渡背景图
    private Bitmap bitmap;
    //布局组件
    private EllaBatchShopView mapBatchView;
    private EllaInputConfirmView mapConfirmView;
    private EllaRechargeView mapRechargeView;
    private EllaSelectPayWayView mapPayView;
    private HttpOrderPriceResponse response;
    private HttpCoin coin;

    /**
     * type keeps its default 0, which equals TYPE_UNLOCK.ordinal(), so this dialog opens on the
     * goods view with no background and null price data.
     */
    public MapOrderCommonDialog(@NonNull Context context) {
        super(context, R.style.full_dialog_common);
        init(context);
    }

    //展示类型
    private int type;

    /**
     * Every constructor assigns its fields before init(), because initUI reads bitmap, response,
     * type and coin straight away.
     */
    public MapOrderCommonDialog(Context context,Bitmap bitmap,int type) {
        super(context, R.style.full_dialog_common);
        this.bitmap = bitmap;
        this.type = type;
        coin = null;
        init(context);
    }

    public MapOrderCommonDialog(Context context,Bitmap bitmap,HttpOrderPriceResponse response,int type) {
        super(context, R.style.full_dialog_common);
        this.bitmap = bitmap;
        this.type = type;
        this.response = response;
        coin = null;
        init(context);
    }

    /**
     * Supplies the coin that initialises the pay-way view, either at start in TYPE_RECHARGE_TIP or
     * after confirmation in TYPE_PARENT.
     */
    public MapOrderCommonDialog(Context context, HttpCoin coin, Bitmap bitmap, int type) {
        super(context, R.style.full_dialog_common);
        this.bitmap = bitmap;
        this.type = type;
        this.response = null;
        this.coin = coin;
        init(context);
    }

    public void setOnMapOrderActionClickListner(
            MapOrderActionClickListner listner) {
        this.listner = listner;
    }

    /**
     * Dialogs receive these as int ordinals, not enum values, so reordering the constants changes
     * which view an existing caller's type opens.
     */
    public  enum MapOrderCommonDialogType{
        //展示解锁界面
        TYPE_UNLOCK,
        //展示家长确认界面
        TYPE_PARENT,
        //展示充值界面
        TYPE_RECHARGE,
        //展示充值引导支付界面
        TYPE_RECHARGE_TIP
    }

    public MapOrderCommonDialog(@NonNull Context context, int type) {
        super(context, R.style.full_dialog_common);
        this.bitmap = null;
        this.type = type;
        this.response = null;
        this.coin = null;
        init(context);
    }

    /**
     * Leaves bitmap, response and coin null and type 0, so it starts on the goods view like the
     * one-argument constructor. It passes the cancel settings to the base Dialog instead of the
     * full-screen style.
     */
    public MapOrderCommonDialog(@NonNull Context context, boolean cancelable, @Nullable OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private Context context;

    /**
     * Order matters here: the no-title feature must be requested before setContentView, and initUI
     * can only find the child views once the layout is set.
     */
    private void init(Context context) {
        this.context = context;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_common_order);
        initUI();
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.height = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(wl);
    }

    /**
     * Binds the four child views and their listeners, then shows the starting view. The listeners
     * refer to views that are bound later in this method; that works because the callbacks only
     * fire after initUI returns.
     */
    private void initUI() {
        if(bitmap!=null) {
            View view = findViewById(R.id.llBg);
            // The result of doBlur replaces the field and becomes the llBg background.
            bitmap = BlurUtil.doBlur(bitmap, 10, 5);
            view.setBackground(new BitmapDrawable(bitmap));
        }
        mapBatchView = findViewById(R.id.mapBatchView);
        // Runs before any type check, so the goods view is loaded even when another view starts
        // visible. response is null except with the four-argument price constructor.
        mapBatchView.setData(response);
        mapBatchView.setOnEllaCommonViewActionListener(new EllaCommonViewActionListener() {
            @Override
            public void onUnLockActionListener() {
                mapBatchView.setVisibility(View.GONE);
                mapConfirmView.refreshData();
                mapConfirmView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelClickListener() {

                dismiss();
            }

            @Override
            public void onParentConfirmActionListener() {

            }

            @Override
            public void onRechargeActionListener(HttpCoin coin) {

            }

            @Override
            public void onPayActionListener(int indexType, String goodcode) {

            }
        });
        mapConfirmView = findViewById(R.id.mapConfirmView);
        mapConfirmView.setOnEllaCommonViewActionListener(new EllaCommonViewActionListener() {
            @Override
            public void onUnLockActionListener() {

            }

            @Override
            public void onCancelClickListener() {
                // In unlock mode, cancelling confirmation returns to the goods view; in every
                // other type it closes the dialog.
                if(type==MapOrderCommonDialogType.TYPE_UNLOCK.ordinal()){
                    mapConfirmView.setVisibility(View.GONE);
                    mapBatchView.setVisibility(View.VISIBLE);
                }else {
                    dismiss();
                }
            }

            @Override
            public void onParentConfirmActionListener() {
                mapConfirmView.setVisibility(View.GONE);
                // After confirmation the next step depends on type: TYPE_PARENT goes to pay-way,
                // TYPE_UNLOCK chooses between balance payment and recharge, and any other type
                // opens recharge.
                if(type==MapOrderCommonDialogType.TYPE_PARENT.ordinal()){
                    mapPayView.setVisibility(View.VISIBLE);
                    if(coin!=null){
                        mapPayView.initData(coin);
                    }
                }else if(type==MapOrderCommonDialogType.TYPE_UNLOCK.ordinal()){
                    mapConfirmView.setVisibility(View.GONE);
                    mapBatchView.setVisibility(View.VISIBLE);
                    // If the goods view has no pay info, the goods view stays visible and nothing
                    // else happens.
                    HttpOrderPriceResponse info = mapBatchView.getPayInfo();
                    if(info!=null) {
                        // Both branches run the same balance check. With balance "30" and
                        // goodsActualPrice "25.5", 30 >= 25.5, so the listener gets (2,
                        // goodsCode); with balance "20" the recharge view opens instead.
                        if (mapBatchView.isBatchPay()) {
                            mapBatchView.setVisibility(View.GONE);
                            // A balance that covers the price pays; a lower one opens recharge.
                            // A null or non-numeric string throws here.
                            if(Float.parseFloat(info.balance)>=Float.parseFloat(info.goodsActualPrice)){
                                if(listner!=null){
                                    listner.onPayViewAction(2,info.goodsCode);
                                }
                            }else{
                                mapRechargeView.setVisibility(View.VISIBLE);
                            }
                        }else{
                            mapBatchView.setVisibility(View.GONE);
                            if(Float.parseFloat(info.balance)>=Float.parseFloat(info.goodsActualPrice)){
                                if(listner!=null){
                                    listner.onPayViewAction(2,info.goodsCode);
                                }
                            }else{
                                mapRechargeView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }else {
                    mapRechargeView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onRechargeActionListener(HttpCoin coin) {

            }

            @Override
            public void onPayActionListener(int indexType, String goodcode) {

            }
        });
        mapRechargeView = findViewById(R.id.mapRechargeView);
        mapRechargeView.setOnEllaCommonViewActionListener(new EllaCommonViewActionListener() {
            @Override
            public void onUnLockActionListener() {

            }

            @Override
            public void onCancelClickListener() {
                dismiss();
            }

            @Override
            public void onParentConfirmActionListener() {

            }

            @Override
            public void onRechargeActionListener(HttpCoin coin) {
                // Choosing a coin package hands it to the pay-way view, which replaces the
                // recharge view.
                mapRechargeView.setVisibility(View.GONE);
                mapPayView.setVisibility(View.VISIBLE);
                mapPayView.initData(coin);
            }

            @Override
            public void onPayActionListener(int indexType, String goodcode) {

            }
        });
        mapPayView = findViewById(R.id.mapPayView);
        mapPayView.setOnEllaCommonViewActionListener(new EllaCommonViewActionListener() {
            @Override
            public void onUnLockActionListener() {

            }

            @Override
            public void onCancelClickListener() {
                // In parent mode, a cancelled payment shows a failure toast and closes the dialog;
                // otherwise the user goes back to recharge to pick again.
                if(type==MapOrderCommonDialogType.TYPE_PARENT.ordinal()){
                    ToastUtils.showCenterToast("交易失败，请重新购买");
                    mapPayView.setVisibility(View.GONE);
                    dismiss();
                }else {
                    mapRechargeView.setVisibility(View.VISIBLE);
                    mapPayView.setVisibility(View.GONE);
                }

            }


            @Override
            public void onParentConfirmActionListener() {

            }

            @Override
            public void onRechargeActionListener(HttpCoin coin) {

            }

            @Override
            public void onPayActionListener(int indexType, String goodcode) {
                if(listner!=null){
                    listner.onPayViewAction(indexType,goodcode);
                }
            }
        });
        // A type outside the four ordinals matches no branch, so every child view keeps whatever
        // visibility the layout gives it.
        if(type==MapOrderCommonDialogType.TYPE_UNLOCK.ordinal()){
            //展示解锁界面
            mapBatchView.setVisibility(View.VISIBLE);
        }else if(type==MapOrderCommonDialogType.TYPE_PARENT.ordinal()){
            mapConfirmView.setVisibility(View.VISIBLE);
        }else if(type==MapOrderCommonDialogType.TYPE_RECHARGE.ordinal()){
            mapRechargeView.setVisibility(View.VISIBLE);
        }else if(type==MapOrderCommonDialogType.TYPE_RECHARGE_TIP.ordinal()){
            // initData runs before the view is shown, and is skipped when no coin was supplied.
            if(coin!=null) {
                mapPayView.initData(coin);
            }
            mapPayView.setVisibility(View.VISIBLE);
        }
    }



}
