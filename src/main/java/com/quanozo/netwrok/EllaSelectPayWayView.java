/*
 * Inflates a payment panel with two selectable method rows, a close control and a pay action.
 * Tapping a row swaps the selected and default images between the two rows and records indexType:
 * 0 for rlPayWayByWechat and 1 for rlPayWayByAli. initData stores the HttpCoin and formats its
 * price and coin description into the text views. It also supplies the goods code that the pay
 * action sends, together with indexType, through onPayActionListener.
 */
package com.quanozo.netwrok;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quanozo.netwrok.batch.EllaBatchShopView;
import com.quanozo.project.base.trade.HttpCoin;

import java.util.Locale;

public class EllaSelectPayWayView extends RelativeLayout {

    private Context mContext;
    private EllaBatchShopView.EllaCommonViewActionListener listener;
    private TextView tvPayPrice;        //应付金额
    private TextView tvEllaCoinDes;     //爱拉币
    private ImageView ivPayWayByAli;
    private ImageView ivPayWayByWeChat;
    /**
     * Either 0 or 1. It starts at 0 to match the first row, which is selected at start.
     */
    private int indexType;              //选择支付方式
    /**
     * Null until initData receives a non-null item, and the pay action does nothing while it is
     * null.
     */
    private HttpCoin httpCoin;

    public void setOnEllaCommonViewActionListener(EllaBatchShopView.EllaCommonViewActionListener listener) {
        this.listener = listener;
    }

    public EllaSelectPayWayView(Context context) {
        super(context);
        init(context);
    }

    public EllaSelectPayWayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EllaSelectPayWayView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.layout_ella_select_pay_way, null);
        addView(view);
        view.findViewById(R.id.ivClosePayWay).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onCancelClickListener();
                }
            }
        });
        view.findViewById(R.id.llPayAction).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both the item and the listener must be present; otherwise the tap has no effect.
                if (httpCoin != null) {
                    if (listener != null) {
                        listener.onPayActionListener(indexType, httpCoin.goodsCode);
                    }
                }
            }
        });
        ivPayWayByWeChat = view.findViewById(R.id.ivPayWayByWeChat);
        ivPayWayByAli = view.findViewById(R.id.ivPayWayByAli);
        tvPayPrice = view.findViewById(R.id.tvPayPrice);
        tvEllaCoinDes = view.findViewById(R.id.tvEllaCoinDes);
        // This initial state matches the indexType of 0 set just below.
        ivPayWayByWeChat.setBackgroundResource(R.drawable.ic_pay_way_select);
        ivPayWayByAli.setBackgroundResource(R.drawable.ic_pay_way_default);
        indexType = 0;
        view.findViewById(R.id.rlPayWayByWechat).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPayWayByWeChat.setBackgroundResource(R.drawable.ic_pay_way_select);
                ivPayWayByAli.setBackgroundResource(R.drawable.ic_pay_way_default);
                indexType = 0;
            }
        });
        view.findViewById(R.id.rlPayWayByAli).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                ivPayWayByWeChat.setBackgroundResource(R.drawable.ic_pay_way_default);
                ivPayWayByAli.setBackgroundResource(R.drawable.ic_pay_way_select);
                indexType = 1;
            }
        });
    }


    public void initData(HttpCoin httpCoin) {
        this.httpCoin = httpCoin;
        // A null argument clears the stored item but leaves the previously shown texts in place.
        if(this.httpCoin!=null) {
            // goodsActualPrice must parse as a float, or Float.parseFloat throws. For example,
            // "12.5" shows as "¥ 12.50", using the decimal separator of the default locale.
            tvPayPrice.setText(String.format(Locale.getDefault(),"¥ %.2f",Float.parseFloat(httpCoin.goodsActualPrice)));
            // When isMapMemberCoin is set, the description is shown as is; otherwise it is
            // inserted into the fixed format string.
            if (httpCoin.isMapMemberCoin) {
                tvEllaCoinDes.setText(httpCoin.coinDesc);
            } else {
                tvEllaCoinDes.setText(String.format(Locale.getDefault(),"以充值%s",httpCoin.coinDesc));
            }
        }
    }


}
