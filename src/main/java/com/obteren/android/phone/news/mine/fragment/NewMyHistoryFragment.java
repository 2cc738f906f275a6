/*
 * Holds the viewing-history screen. It places a NewMyHistoryListFragment into the
 * history_list_fragment container and controls it through a title bar whose right-hand action
 * toggles an edit mode. processLogic adds the child and sets up the title bar. onClick finishes
 * the activity on the left image, or flips isModeEdit on the right image or right text. The new
 * mode is pushed to the child through setModeEdit.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.InjectView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.share.view.EmptyView;
import com.obteren.android.phone.share.view.TitleView;

public class NewMyHistoryFragment extends NewBaseFragment {

    /**
     * Created only in processLogic. changeTilteRightState dereferences it, so the title-bar toggle
     * needs processLogic to have run first.
     */
    private NewMyHistoryListFragment mFrgHistoryList;
    @InjectView(R.id.history_titleview)
    TitleView mTitleView;

    /**
     * Starts false, which matches the delete icon that processLogic shows on the right of the
     * title bar.
     */
    private boolean isModeEdit;
    @InjectView(R.id.history_content)
    RelativeLayout content;
    @InjectView(R.id.history_emptyview)
    EmptyView mEmptyView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState,
                R.layout.news_my_history);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The title is set only when the injected title view is present.
        if (mTitleView != null) {
            mTitleView.setTitle(R.string.my_record);
        }
    }

    private void showEmpty() {
        content.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.changeEmptyViewToLoaded();
    }

    private void hideEmpty() {
        content.setVisibility(View.VISIBLE);
        mEmptyView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.frame_title_img_left:
            getActivity().finish();
            break;
        case R.id.frame_title_img_right:
            changeTilteRightState();
            break;
        case R.id.frame_title_txt_right:// 编辑变成保存，保存变成编辑
            changeTilteRightState();
            break;
        }
    }

    private void changeTilteRightState() {
        // Starting from false, one click hides the icon, shows the right text and sets the mode to
        // true. The child then gets true. A second click restores the delete icon and sends false.
        if (isModeEdit) {// 此时是编辑状态，点击后要变成可播放状态
            mTitleView.showRightImg();
            mTitleView.setRightImg(R.drawable.icon_delete);
            mTitleView.hideRightTxt();
        } else {// 此时是播放状态，点击后变成可编辑状态
            mTitleView.hideRightImg();
            mTitleView.showRightTxt();
        }
        isModeEdit = !isModeEdit;
        // The child's setModeEdit uses its adapter, which the child creates in its own onResume.
        mFrgHistoryList.setModeEdit(isModeEdit);
    }

    @Override
    protected void initConfig() {

    }

    @Override
    protected void findViewById() {

    }

    @Override
    protected void setListener() {
        mTitleView.setOnLeftClickListener(this);
        mTitleView.setOnRightClickListener(this);
        mTitleView.setOnRightTxtClickListener(this);
    }

    @Override
    protected void processLogic() {
        // showEmpty and hideEmpty both run in this one call. The net result is content visible and
        // the empty view gone, although changeEmptyViewToLoaded has still been called on the empty
        // view.
        showEmpty();
        mFrgHistoryList = new NewMyHistoryListFragment();
        // The transaction is committed, not executed on the spot, so the child's views and adapter
        // come into being later.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.history_list_fragment, mFrgHistoryList).commit();
        mTitleView.showRightImg();
        mTitleView.setRightImg(R.drawable.icon_delete);
        mTitleView.hideRightTxt();
        mTitleView.hideLeftTxt();
        mTitleView.showLeftImg();
        hideEmpty();
    }
}
