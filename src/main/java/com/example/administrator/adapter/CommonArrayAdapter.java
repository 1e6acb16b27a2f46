/*
 * Base ListView adapter backed by a plain array. Subclasses supply the row layout and fill a
 * holder for each position, and the array can be replaced with setItems.
 */
package com.example.administrator.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

public abstract  class CommonArrayAdapter <T>extends BaseAdapter{
    protected T[] items;
    protected Context mContext;


    public CommonArrayAdapter(Context mContext) {
        this.mContext = mContext;

    }



    public void setItems(T[] items) {
        // Only the reference is stored; no change notification is sent from here.
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null array counts as an empty list.
        return items == null ? 0 : items.length;
    }

    @Override
    public Object getItem(int position) {
        return items == null ? null : items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id follows the slot rather than the item.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The recycled convertView is passed on to ViewHolder.get so that existing rows can be
        // reused for new positions.
        final ViewHolder holder = ViewHolder.get(mContext, convertView, parent, getLayoutResId());
        bindView(holder, position);
        return holder.getConvertView();
    }


    protected abstract void bindView(ViewHolder viewHolder, int pos);
    protected abstract int getLayoutResId();

}
