/*
 * RecyclerView adapter that shows one image per drawable ID in iconIds. On a tap it hands the
 * item's position to EllaInputConfirmView.updateInput, which turns the position into a digit
 * according to its orientation.
 */
package com.quanozo.netwrok;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class EllaGridAdapter extends RecyclerView.Adapter<EllaGridAdapter.ViewHolder> {
    private  Context context;
    private  int[] iconIds;
    private  EllaInputConfirmView ellaInputConfirmView;

    public EllaGridAdapter(EllaInputConfirmView ellaInputConfirmView, int[] iconIds) {
        this.ellaInputConfirmView = ellaInputConfirmView;
        this.context = ellaInputConfirmView.getContext();
        this.iconIds = iconIds;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the item root's layout_ attributes from the XML.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.ui_input_item,null));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // The position indexes iconIds directly, so the item count and the icon set always agree.
        holder.imageView.setBackgroundResource(iconIds[position]);
        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The raw position is passed, not a digit. Position 0 means 0 in landscape and 1
                // in portrait.
                ellaInputConfirmView.updateInput(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return iconIds.length;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.inputItemImageView);
        }
    }

}
