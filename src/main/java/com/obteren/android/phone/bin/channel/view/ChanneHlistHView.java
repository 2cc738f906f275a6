/*
 * Renders one category option as a text label. bindData sets its name and, when the option is
 * selected, a highlight background with white text; otherwise it sets a transparent background
 * with black text.
 */
package com.obteren.android.phone.bin.channel.view;

import android.content.Context;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.framework.view.BaseHolderView;
import com.obteren.android.phone.share.info.InfoCatagoryOption;

public class ChanneHlistHView extends BaseHolderView {

    @InjectView(R.id.channel_hlst_item_txt)
    TextView textTitle;
    private Context mContext;
    private int mPadding;

    public ChanneHlistHView(Context context) {
        super(context, R.layout.channel_hlist_item);
        mContext = context;
        // Read once as whole pixels and reused on every bind.
        mPadding = context.getResources().getDimensionPixelSize(R.dimen.channel_hlist_item_txt_padding);
    }

    @Override
    protected void bindData(BaseInfo po, int position) {
        InfoCatagoryOption data = (InfoCatagoryOption) po;

        textTitle.setText(data.name);
        if (data.isSelected) {
            textTitle.setBackgroundResource(R.drawable.channel_hlst_item_selected);
            textTitle.setTextColor(mContext.getResources().getColorStateList(R.color.white));
        } else {
            textTitle.setBackgroundResource(android.R.color.transparent);
            textTitle.setTextColor(mContext.getResources().getColorStateList(R.color.black));
        }
        // Setting a background resource can replace the view's padding with the drawable's, so
        // horizontal padding is set again afterwards and vertical padding is forced to zero.
        textTitle.setPadding(mPadding, 0, mPadding, 0);
    }
}
