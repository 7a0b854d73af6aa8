/*
 * Adapts the drag library's SampleAdapter to show channel names in a grid. onCreateViewHolder
 * inflates item_my_channel and the holder keeps its text view. onBindViewHolder reads the text of
 * the SampleEntity at the given position from the inherited data list.
 */
package com.quavifen.dianshangsjianghu.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.cyan.dragrecyclerview.SampleAdapter;
import cn.cyan.dragrecyclerview.SampleEntity;

import com.quavifen.dianshangsjianghu.App;
import com.quavifen.dianshangsjianghu.R;

import java.util.List;

/*
 *  @描述：    我的频道
 */
public class MyChannelAdapter extends SampleAdapter<MyChannelAdapter.GridViewHolder> {


    public MyChannelAdapter(Context context, List<SampleEntity> data) {
        super(context, data);
    }

    @Override
    public GridViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_my_channel
                , parent, false);
        return new GridViewHolder(v);
    }

    @Override
    public void onBindViewHolder(GridViewHolder holder, final int position) {
        holder.setText(data.get(position).getText());
        data.get(position).isDropEnable();
        // The first two positions are always drawn grey on shape_gray2_4_rec, and all others black
        // on shape_gray_4_rec. Both branches set colour and background, so a view that moves
        // between the first two places and the rest is redrawn to match its new place.
        if (position == 0 || position == 1) {
            holder.textView.setTextColor(App.getAppResources().getColor(R.color.color_BBBBBB));
            holder.textView.setBackgroundResource(R.drawable.shape_gray2_4_rec);
        } else {
            holder.textView.setTextColor(App.getAppResources().getColor(R.color.def_black));
            holder.textView.setBackgroundResource(R.drawable.shape_gray_4_rec);
        }
    }

    class GridViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        GridViewHolder(View rootView) {
            super(rootView);
            textView = rootView.findViewById(R.id.tv_item_my_channel);
        }

        void setText(String text) {
            textView.setText(text);
        }
    }
}
