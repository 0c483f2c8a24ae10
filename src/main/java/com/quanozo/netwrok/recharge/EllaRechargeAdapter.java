/*
 * Shows a grid of HttpCoin recharge options and tracks which one was tapped. EllaRechargeView
 * creates this adapter, passes itself in and later supplies coins through setData. Each bound item
 * shows a styled price, an optional gift line and a coin description. A tap stores the position in
 * selectIndex, rebinds every item so only that one gets the selected background and colours, and
 * reports the coin through EllaRechargeView.showSelected.
 */
package com.quanozo.netwrok.recharge;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quanozo.netwrok.R;
import com.quanozo.project.base.font.EllaBoldFontTypefaceSpan;
import com.quanozo.project.base.font.EllaFontUtils;
import com.quanozo.project.base.trade.HttpCoin;

import java.util.ArrayList;
import java.util.List;

public class EllaRechargeAdapter extends RecyclerView.Adapter<EllaRechargeAdapter.ProfileCoinAdapterHolder> {

    private Context context;
    private List<HttpCoin> list;
    /**
     * Position of the tapped item. The constructor sets -1, so no position matches and all items
     * use the plain style.
     */
    private int selectIndex;
    private EllaRechargeView ellaRechargeView;

    public EllaRechargeAdapter(EllaRechargeView ellaRechargeView) {
        this.ellaRechargeView = ellaRechargeView;
        this.context = ellaRechargeView.getContext();
        this.list = new ArrayList<>();
        selectIndex = -1;
    }

    @NonNull
    @Override
    public ProfileCoinAdapterHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.ella_coin_adapter_item, null);
        return new ProfileCoinAdapterHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ProfileCoinAdapterHolder holder, int position) {
        final HttpCoin httpCoin = list.get(position);
        if (selectIndex == position) {
            //改变背景和字体颜色
            holder.llProfileTopCoinContent.setBackgroundResource(R.drawable.ella_coin_e7_7);
            holder.profileCoinTopText.setTextColor(Color.parseColor("#3E0008"));
            holder.profileCoinBottomText.setTextColor(Color.parseColor("#003600"));
        } else {
            holder.llProfileTopCoinContent.setBackgroundResource(R.drawable.profile_coin_e5_7);
            holder.profileCoinTopText.setTextColor(Color.parseColor("#000000"));
            holder.profileCoinBottomText.setTextColor(Color.parseColor("#494949"));
        }
        showFormatPriceText(holder.profileCoinTopText,httpCoin);
        // An empty or null giftDesc hides the middle line with GONE so it takes no space. The text
        // is also cleared because holders are reused for other positions.
        if (TextUtils.isEmpty(httpCoin.giftDesc)) {
            holder.profileCoinCenterText.setText("");
            holder.profileCoinCenterText.setVisibility(View.GONE);
        } else {
            holder.profileCoinCenterText.setText(httpCoin.giftDesc);
            holder.profileCoinCenterText.setVisibility(View.VISIBLE);
        }

        holder.profileCoinBottomText.setText(httpCoin.coinDesc);
        // The click handler captures this bind's position and coin. notifyDataSetChanged then
        // rebinds all items, so the item selected before loses its style.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectIndex = position;
                notifyDataSetChanged();
                ellaRechargeView.showSelected(httpCoin);
            }
        });

    }

    /**
     * Builds the price label by appending 元 to the price, then enlarges and bolds every character
     * except that last one. For a price of 30 the text is 30元, both spans cover indices 0 to 2,
     * and only 30 is styled.
     */
    private void showFormatPriceText(TextView textView, HttpCoin httpCoin){
        String priceDesc = httpCoin.price + "元";
        if(!TextUtils.isEmpty(priceDesc)&&priceDesc.length()>1){
            SpannableString spanString = new SpannableString(priceDesc);
            AbsoluteSizeSpan span = new AbsoluteSizeSpan(24, true);//24sp
            spanString.setSpan(span, 0, priceDesc.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            //设置粗体字体
            EllaBoldFontTypefaceSpan boldSpan = new EllaBoldFontTypefaceSpan("20", EllaFontUtils.getEllaBoldTypeface(context));
            spanString.setSpan(boldSpan, 0, priceDesc.length()-1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            textView.setText(spanString);
        }else{
            textView.setText(priceDesc);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Appends the given coins after any already held instead of replacing them, then redraws the
     * whole grid. selectIndex is left as it was.
     */
    public void setData(List<HttpCoin> list) {
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Caches the four views of one item so that binding does not repeat findViewById.
     */
    class ProfileCoinAdapterHolder extends RecyclerView.ViewHolder {
        TextView profileCoinTopText;
        TextView profileCoinCenterText;
        TextView profileCoinBottomText;
        View llProfileTopCoinContent;

        ProfileCoinAdapterHolder(View view) {
            super(view);
            profileCoinTopText = view.findViewById(R.id.profileCoinTopText);
            profileCoinBottomText = view.findViewById(R.id.profileCoinBottomText);
            profileCoinCenterText = view.findViewById(R.id.profileCoinCenterText);
            llProfileTopCoinContent = view.findViewById(R.id.llProfileTopCoinContent);
        }
    }
}
