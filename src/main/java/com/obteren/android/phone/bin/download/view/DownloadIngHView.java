/*
 * Row view for the in-progress list, built on BaseHolderView with the download_ing_list_item
 * layout. Its four annotated fields are filled by the matching ViewInjector. bindData casts the
 * item to InfoDownloadFile, so callers must pass that type or get a ClassCastException.
 */
package com.obteren.android.phone.bin.download.view;

import android.content.Context;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.download.info.InfoDownloadFile;
import com.obteren.android.phone.framework.data.BaseInfo;
import com.obteren.android.phone.framework.view.BaseHolderView;

/**
 * 下载中列表项视图
 */
public class DownloadIngHView extends BaseHolderView {

    /**
     * The fields are package-private so the injector in the same package can assign them directly.
     */
    @InjectView(R.id.download_ing_list_item_txt_name)
    TextView mTxtName; //名称
    @InjectView(R.id.download_ing_list_item_txt_progress)
    TextView mTxtProgress; // 进度
    @InjectView(R.id.download_ing_list_item_btn_del)
    ImageView mImgDel; // 删除
    @InjectView(R.id.download_ing_list_item_btn_toggle)
    Button mBtnToggle; // 暂停或继续


    public DownloadIngHView(Context context) {
        super(context, R.layout.download_ing_list_item);
    }

    @Override
    protected void bindData(BaseInfo po, int position) {
        InfoDownloadFile pInfo = (InfoDownloadFile)po;
    }


}
