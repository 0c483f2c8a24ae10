/*
 * Purchase panel that switches between a single-item tab and a batch tab. setData fills the single
 * tab from one HttpOrderPriceResponse, and showBatchPrice stores a second response and fills the
 * batch tab from it through initData. The visible tab decides which of the two getPayInfo returns.
 * Opening the batch tab before any batch price exists posts an empty HttpOrderPriceResponse on the
 * default EventBus. Taps on ui_rest_price_pay and ui_input_del are forwarded to the
 * EllaCommonViewActionListener that the host sets.
 */
package com.quanozo.netwrok.batch;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.quanozo.netwrok.R;
import com.quanozo.netwrok.bean.HttpOrderPriceResponse;
import com.quanozo.project.base.img.ImgLoader;
import com.quanozo.project.base.trade.HttpCoin;

import org.greenrobot.eventbus.EventBus;

public class EllaBatchShopView extends LinearLayout {

    /**
     * Hidden by setData for a non-batch response.
     */
    private View llLiner;
    /**
     * llBatch and llSingle are the two tab bodies; initTab shows one and hides the other with
     * GONE.
     */
    private View llBatch;
    /**
     * Marker image for the batch tab, made INVISIBLE rather than GONE, so it keeps its space while
     * the single tab is active.
     */
    private ImageView ui_shop_batchImageView;


    /**
     * Stores the batch price and refreshes the batch tab at once. The shared pay price is replaced
     * only if the batch tab is showing.
     */
    public void showBatchPrice(HttpOrderPriceResponse data){
        batchResponse = data;
        initData();
    }

    public void setOnEllaCommonViewActionListener(EllaCommonViewActionListener listener){
        this.listener = listener;
    }

    private EllaCommonViewActionListener listener;

    public EllaBatchShopView(Context context) {
        super(context);
        init(context);
    }

    public EllaBatchShopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EllaBatchShopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }



    private void init(Context context){
        // Inflating with a null root drops the layout_* attributes on the layout's root, so
        // addView gives it this LinearLayout's default child params.
        View parent = LayoutInflater.from(context).inflate(R.layout.ui_batch_shop, null);
        addView(parent);

        llLiner = parent.findViewById(R.id.llLiner);
        llBatch = parent.findViewById(R.id.llBatch);
        llSingle = parent.findViewById(R.id.llSingle);

        ui_shop_singleImageView = parent.findViewById(R.id.ui_shop_singleImageView);
        ui_shop_batchImageView = parent.findViewById(R.id.ui_shop_batchImageView);



        ui_imageSingleShow = parent.findViewById(R.id.ui_imageSingleShow);
        ui_imageSingleShowTextView = parent.findViewById(R.id.ui_imageSingleShowTextView);
        ui_shop_single_content = parent.findViewById(R.id.ui_shop_single_content);
        ui_shop_single_content_below = parent.findViewById(R.id.ui_shop_single_content_below);

        ui_shop_price = parent.findViewById(R.id.ui_shop_price);
        ui_shop_price_below = parent.findViewById(R.id.ui_shop_price_below);
        ui_pay_price = parent.findViewById(R.id.ui_pay_price);
        ui_rest_price = parent.findViewById(R.id.ui_rest_price);


        ui_shop_batch_count = parent.findViewById(R.id.ui_shop_batch_count);
        ui_shop_batch_content = parent.findViewById(R.id.ui_shop_batch_content);
        ui_shop_batch_count_tip = parent.findViewById(R.id.ui_shop_batch_count_tip);
        ui_shop_batch_count_price_tip = parent.findViewById(R.id.ui_shop_batch_count_price_tip);


        parent.findViewById(R.id.ui_rest_price_pay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // No price is passed to the listener; getPayInfo is where the chosen response can
                // be read.
                if(listener != null)listener.onUnLockActionListener();
            }
        });

        parent.findViewById(R.id.ui_input_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing batchResponse makes the next opening of the batch tab post a request
                // again, and makes getPayInfo return null while the batch tab stays visible.
                batchResponse = null;
                if(listener != null)listener.onCancelClickListener();
            }
        });

        parent.findViewById(R.id.rlSingle).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initTab(0);
            }
        });
        parent.findViewById(R.id.rlBatch).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                initTab(1);
                // The batch tab stays blank until showBatchPrice supplies a response.
                if(batchResponse == null){
                    EventBus.getDefault().post(new HttpOrderPriceResponse());
                }
            }
        });

        // Starts on the single tab; response is still null at this point, so no pay price is
        // written yet.
        initTab(0);
    }


    /**
     * 0 selects the single tab and any other value the batch tab. Both tabs share ui_pay_price, so
     * each one writes its own price when it is selected.
     */
    private void initTab(int replaceIndex){
        if(replaceIndex == 0){
            llSingle.setVisibility(VISIBLE);
            llBatch.setVisibility(GONE);
            ui_shop_batchImageView.setVisibility(INVISIBLE);
            ui_shop_singleImageView.setVisibility(VISIBLE);
            if(response != null)ui_pay_price.setText(response.goodsActualPrice);
        }else{
            llSingle.setVisibility(GONE);
            llBatch.setVisibility(VISIBLE);
            ui_shop_batchImageView.setVisibility(VISIBLE);
            ui_shop_singleImageView.setVisibility(INVISIBLE);
            initData();
        }
    }

    /**
     * Derived from llSingle's visibility rather than stored, so it follows whichever tab initTab
     * last showed.
     */
    public boolean isBatchPay(){
        if (llSingle.getVisibility() == VISIBLE){
            return false;
        }
        return true;
    }

    /**
     * May return null: batchResponse before showBatchPrice or after cancel, and response before
     * setData.
     */
    public HttpOrderPriceResponse getPayInfo(){
        if(isBatchPay()){
            return batchResponse;
        }else{
            return response;
        }
    }






    /**
     * A null argument is ignored and keeps the earlier data. A non-batch response hides llLiner
     * but keeps its space, and ui_shop_price_below is hidden on every call.
     */
    public void setData(HttpOrderPriceResponse response){
        if(response == null)return;
        boolean isBatch = response.isBatch;
        if(!isBatch){
            llLiner.setVisibility(View.INVISIBLE);
        }
        this.response = response;
        ImgLoader.getInstance().loadRoundImg(getContext(),4,response.coverUrl,ui_imageSingleShow,R.mipmap.ic_default_img);
        ui_imageSingleShowTextView.setText(response.lexileLevel);
        ui_shop_single_content.setText(response.bookName);
        ui_shop_single_content_below.setText(response.seriesName);
        ui_shop_price_below.setVisibility(View.INVISIBLE);
        ui_shop_price.setText("价格：￥"+ response.goodsPrice);
        ui_rest_price.setText("账户余额：" + response.balance+"哔啦币");
        ui_pay_price.setText(response.goodsActualPrice);
    }


    /**
     * batchResponse feeds the batch tab and response feeds the single tab; getPayInfo chooses
     * between them.
     */
    private HttpOrderPriceResponse batchResponse,response;

    private TextView ui_shop_batch_count,
            ui_shop_batch_count_tip,
            ui_shop_batch_count_price_tip,
            ui_shop_price_below,
            ui_shop_single_content_below,
            ui_imageSingleShowTextView,
            ui_shop_batch_content,
            ui_shop_price,
            ui_pay_price,
            ui_shop_single_content,
            ui_rest_price;

    private ImageView ui_imageSingleShow,ui_shop_singleImageView;
    private View llSingle;


    private void initData(){
        // This does nothing until a batch price has arrived.
        if(batchResponse == null)return;
        // The shared pay price is only overwritten while the batch tab is visible, so a late
        // showBatchPrice leaves the single tab's price alone.
        if(isBatchPay())ui_pay_price.setText(batchResponse.goodsActualPrice);
        ui_shop_batch_content.setText("内容由"+batchResponse.publisher+"授权");
        ui_shop_batch_count.setText(batchResponse.needBuymissionOfMap + "");
        ui_shop_batch_count_tip.setText("本地图包含"+batchResponse.needBuymissionOfMap +"个付费关卡");
        // Worked example: with goodsActualPrice "30", priceText is 9 characters long, so both
        // spans start at index 10, the first character of 原价.
        String priceText = "价格："+batchResponse.goodsActualPrice+"哔啦币 ";
        String content = priceText +" 原价："+batchResponse.messionOfMapTotal;
        SpannableString spannableString = new SpannableString(content);
        // priceText ends with a space and content adds another one. Starting at
        // priceText.length() + 1 makes the grey strikethrough begin at the original-price label,
        // leaving both spaces plain.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#959499")),
                priceText.length()+1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new StrikethroughSpan(),
                priceText.length()+1, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ui_shop_batch_count_price_tip.setText(spannableString);
    }



    /**
     * This view itself calls only onUnLockActionListener and onCancelClickListener.
     */
    public interface EllaCommonViewActionListener{
        void onUnLockActionListener();
        void onCancelClickListener();
        void onParentConfirmActionListener();
        void onRechargeActionListener(HttpCoin item);
        void onPayActionListener(int indexType,String goodsCode);
    }





}
