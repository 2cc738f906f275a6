/*
 * Adapts a list of ChannelPlayInfo items to grid cells that show an image, a title, an episode
 * count and a VIP badge. Each row view is inflated once and reused through a ViewHolder stored as
 * the view's tag. Images load through FinalBitmap with one shared placeholder bitmap.
 */
package com.obteren.android.phone.channel.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.channel.entity.ChannelPlayInfo;

import java.util.ArrayList;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

public class ChannelGridAdapter extends BaseAdapter {

    List<ChannelPlayInfo> list;

    LayoutInflater inflater;

    /**
     * Decoded once in the constructor and used both while an image loads and if the load fails.
     */
    Bitmap bm;

    FinalBitmap finalBitmap;

    class ViewHolder {
        ImageView iconView;
        ImageView vipView;
        TextView titleView;
        TextView epView;
    }

    public ChannelGridAdapter(Context context, List<ChannelPlayInfo> list) {
        inflater = LayoutInflater.from(context);
        bm = BitmapFactory.decodeResource(context.getResources(),
                R.drawable.default_land);
        finalBitmap = FinalBitmap.create(context);
        setData(list);
    }

    private void setData(List<ChannelPlayInfo> list) {
        // A null list becomes an empty one so getCount never sees null. A non-null list is kept by
        // reference, not copied.
        if (list == null) {
            this.list = new ArrayList<ChannelPlayInfo>();
        } else {
            this.list = list;
        }
    }

    public void updateAdapter(List<ChannelPlayInfo> list) {
        setData(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they do not stay tied to an item when the data changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            // Inflated without a parent, so the item layout's root layout params are not resolved
            // against the grid.
            convertView = inflater.inflate(R.layout.new_channel_grid_item, null);
            holder = new ViewHolder();
            holder.iconView = (ImageView) convertView.findViewById(R.id.channelGridItemIcon);
            holder.vipView = (ImageView) convertView.findViewById(R.id.channelGridItemVip);
            holder.titleView = (TextView) convertView.findViewById(R.id.channelGridItemTitle);
            holder.epView = (TextView) convertView.findViewById(R.id.channelGridItemEp);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ChannelPlayInfo playInfo = list.get(position);
        holder.titleView.setText(playInfo.getTitle());
        // Example: a vcounts of 12 gives the text 共12集.
        holder.epView.setText("共" + playInfo.getVcounts() + "集");
        if (playInfo.getVip() > 0) {
            holder.vipView.setVisibility(View.VISIBLE);
        } else {
            // Set explicitly because a recycled row may still show the badge from its previous
            // item.
            holder.vipView.setVisibility(View.GONE);
        }
        finalBitmap.display(holder.iconView, playInfo.getImgurl(), bm, bm);
        return convertView;
    }
}
