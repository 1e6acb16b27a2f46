/*
 * Remembers the data position it was last bound to. The row's click listener, set in the
 * constructor, forwards that position to onItemClick. Subclasses override bindData to fill the row
 * and onItemClick to react to taps.
 */
package com.norsarel.ncrs.commonlib.recycle;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Row holder of the list adapters. onBind gets the row's data position; a tap on the row goes to
 * onItemClick with that position.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds NO_POSITION (-1) until the first bind. Header and footer holders are never bound
     * through onBind, so a tap on them always reports -1.
     */
    private int dataPosition = RecyclerView.NO_POSITION;

    public BaseViewHolder(View itemView) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v, dataPosition);
            }
        });
    }

    public void onBind(int position) {
        dataPosition = position;
        bindData(position);
    }

    public void bindData(int position) {
    }

    public void onItemClick(View view, int position) {
    }
}
