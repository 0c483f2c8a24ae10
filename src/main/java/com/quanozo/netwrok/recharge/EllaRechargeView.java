/*
 * A recharge panel that shows a balance and a three-column coin grid, and forwards recharge and
 * close taps to an EllaCommonViewActionListener. Building it posts an empty EllaRechargeEvent on
 * the default EventBus. showEllaConfig takes an event carrying a balance and a list, and fills the
 * label and the adapter. The adapter calls showSelected on a tap, and the coin it passes is kept
 * for the recharge button.
 */
package com.quanozo.netwrok.recharge;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quanozo.netwrok.R;
import com.quanozo.netwrok.batch.EllaBatchShopView;
import com.quanozo.project.base.trade.HttpCoin;

import org.greenrobot.eventbus.EventBus;

public class EllaRechargeView extends LinearLayout {
    private Context context;
    private EllaBatchShopView.EllaCommonViewActionListener listener;

    public void setOnEllaCommonViewActionListener(EllaBatchShopView.EllaCommonViewActionListener listener) {
        this.listener = listener;
    }

    private TextView ui_recharge_content;
    public RecyclerView profileCoinRecyclerView;
    //充值按钮
    private TextView profileBtnReCharge;

    private EllaRechargeAdapter adapter;
    /**
     * The last coin passed to showSelected. It stays null until a tap, and the recharge button
     * hands it to the listener as it stands, even when null.
     */
    private HttpCoin coin;

    public EllaRechargeView(Context context) {
        super(context);
        init(context);
    }

    public EllaRechargeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public EllaRechargeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * All three constructors end here, so every instance gets its layout, listeners and adapter.
     */
    private void init(Context context) {
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.ui_recharge, null);
        initUI(view);
        addView(view);
    }

    private void initUI(View view) {
        ui_recharge_content = view.findViewById(R.id.ui_recharge_content);
        profileCoinRecyclerView = view.findViewById(R.id.profileCoinRecyclerView);
        profileBtnReCharge = view.findViewById(R.id.profileBtnReCharge);
        profileBtnReCharge.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onRechargeActionListener(coin);
                }
            }
        });
        view.findViewById(R.id.ui_input_del).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    listener.onCancelClickListener();
                }
            }
        });
        adapter = new EllaRechargeAdapter(this);
        profileCoinRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        profileCoinRecyclerView.setAdapter(adapter);
        // This is posted only after the label and adapter exist, because showEllaConfig uses both.
        EventBus.getDefault().post(new EllaRechargeEvent());//请求充值选择
    }

    public void showEllaConfig(EllaRechargeEvent event) {
        // The adapter appends event.list to what it already holds, so each call adds its coins
        // after the earlier ones.
        ui_recharge_content.setText("咿啦币余额: "+event.balance);
        if(adapter!=null)
            adapter.setData(event.list);
    }

    public void showSelected(HttpCoin coin){
        this.coin = coin;
        // Sets the button's selected state once a coin is chosen. Nothing in this class sets it
        // back to false.
        profileBtnReCharge.setSelected(true);
    }
}
