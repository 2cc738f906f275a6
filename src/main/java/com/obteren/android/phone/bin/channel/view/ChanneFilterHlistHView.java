/*
 * Renders one filter option in a horizontal list. The constructor inflates
 * channel_filter_hlist_item, and bindData shows the option's name and highlights the root when the
 * option is selected.
 */
package com.obteren.android.phone.bin.channel.view;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.framework.view.BaseHolderView;
import com.obteren.android.phone.share.info.InfoCatagoryOption;

public class ChanneFilterHlistHView extends BaseHolderView {

    @InjectView(R.id.channel_filter_hlst_item_root)
    LinearLayout mRoot;
    @InjectView(R.id.channel_filter_hlst_item_txt)
    TextView     textTitle;

    private Context mContext;

    public ChanneFilterHlistHView(Context context){
        super(context, R.layout.channel_filter_hlist_item);
        mContext = context;
    }
    @Override
    protected void bindData(BaseInfo po, int position) {
        // Any BaseInfo other than InfoCatagoryOption fails this cast.
        InfoCatagoryOption data = (InfoCatagoryOption) po;

        textTitle.setText(data.name);
        // Both branches set the background and the text color, so a recycled view never keeps the
        // previous option's highlight.
        if (data.isSelected) {
            mRoot.setBackgroundResource(R.drawable.channel_hlst_item_selected);
            textTitle.setTextColor(mContext.getResources().getColorStateList(R.color.white));
        } else {
            mRoot.setBackgroundResource(android.R.color.transparent);
            textTitle.setTextColor(mContext.getResources().getColorStateList(R.color.channel_filter_item_txt));
        }

    }
}
