/*
 * Adapts a list of BaseModel to a ListView. It inflates item_listview_text and sets each row's
 * text to the model's name, and a null list shows as empty.
 */
package com.jalbenor.suoluomen.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalbenor.suoluomen.R;
import com.jalbenor.suoluomen.bean.BaseModel;

import java.util.List;

/**
 * One centred text row per BaseModel, showing its name.
 */
public class ListViewAdapter extends BaseAdapter {
    private Context context;
    private List<BaseModel> list;

    public ListViewAdapter(Context context, List<BaseModel> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list reports zero rows, so the list never asks getItem or getView for a position.
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused as they are. The layout's root must be a TextView, because the
        // row itself is cast and written to.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_text, parent, false);
        }
        ((TextView) convertView).setText(list.get(position).name);
        return convertView;
    }
}
