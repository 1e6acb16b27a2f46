/*
 * Shows emoji images: each array element is a drawable resource id, which is set on the row's
 * ImageView.
 */
package com.example.administrator.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.example.administrator.activity.R;

public class EmojiAdapter extends CommonArrayAdapter<Integer> {

    public EmojiAdapter(Context context) {
        super(context);
    }

    @Override
    protected void bindView(ViewHolder viewHolder, int pos) {
        ((ImageView)viewHolder.getView(R.id.id_item_emoji)).setImageResource(items[pos]);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.item_emoji;
    }
}
