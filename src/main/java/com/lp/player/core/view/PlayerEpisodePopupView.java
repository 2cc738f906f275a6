/*
 * A popup window holding a grid of numbered episode cells for an InfoPlayList, with the current
 * episode highlighted. Callers call setData, optionally set the text style and callback, then call
 * show, which refreshes the grid, scrolls to the current index and opens the window at the given
 * coordinates. Tapping a cell writes stopIndex -1 to the default shared preferences, sets
 * currentIndex on the shared data object and hands that object to the callback. Any dismissal
 * clears isShowing and notifies the callback.
 */
package com.lp.player.core.view;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;
import com.obteren.android.phone.bin.detail.info.InfoPlayList;

public class PlayerEpisodePopupView {
    private Context      mContext;

    private PopupWindow  mPopupWindow;
    /**
     * When true, episode numbers are left-aligned and vertically centred; when false, they are
     * centred both ways.
     */
    private boolean      episodeTextStyle = false;

    private EpisodeAdapter mAdapter;

    private GridView     mListView;

    private InfoPlayList mData;

    /**
     * Set by show and cleared by the dismiss listener, so it turns false however the window
     * closes, not only through hide.
     */
    private boolean      isShowing        = false;

    private Callback     mCallback;

    class EpisodeAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // One cell per entry in videos; with no data the grid is empty.
            return mData != null ? mData.videos.length : 0;
        }

        @Override
        public Object getItem(int position) {
            // The position itself serves as item and id, and cells are built from the position
            // alone.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                // The text style is applied only when a cell is first created, so recycled cells
                // keep the style they were built with.
                convertView = new EpisodeItemView(mContext);
                ((EpisodeItemView) convertView).setEpisodeTextStyle(episodeTextStyle);
            }
            EpisodeItemView itemView = (EpisodeItemView) convertView;
            // Labels are one-based: position 0 shows "1", position 4 shows "5".
            int index = position + 1;
            itemView.setEpisodeName(index+"");
            int curPlayPosition = mData.currentIndex;
            // Both branches set a background every time, because a recycled cell may still carry
            // the blue highlight from another position.
            if (curPlayPosition == position) {
                itemView.setBackgroundResource(R.drawable.player_controller_blue);
            }
            else {
                itemView.setBackgroundResource(R.drawable.player_controller_list_item_selector);
            }
            return itemView;
        }
    }

    public interface Callback {
        void onEpisodeSelected(InfoPlayList data);
        void onPopupViewDismiss();
    }

    public PlayerEpisodePopupView(Context context) {
        mContext = context;
        init();
    }

    private void init() {
        View root = LayoutInflater.from(mContext).inflate(R.layout.player_episode_popup_view,
                null);

        mListView = (GridView) root.findViewById(R.id.lv_episode);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The preference is written with a synchronous commit before the selection is
                // handed on.
                SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(mContext);
                SharedPreferences.Editor editor = sp.edit();
                editor.putLong("stopIndex", -1);
                editor.commit();

                // currentIndex changes only when a callback is set, so without one a tap changes
                // neither the selection nor the highlight.
                if (mCallback != null) {
                    mData.currentIndex = position;
                    mCallback.onEpisodeSelected(mData);
                }
                System.out.println("getDefaultSharedPreferences----onItemClick");
            }
        });

        mAdapter = new EpisodeAdapter();
        mListView.setAdapter(mAdapter);

        mPopupWindow = new PopupWindow(mContext);
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(
                R.drawable.player_controller_bg));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Touches outside the window are reported as consumed; all other touches go on to the
        // window as usual.
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    return true;
                }
                return false;
            }
        });
        // Runs on every dismissal, including hide, keeping isShowing and the callback in step with
        // the window.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                isShowing = false;

                if (mCallback != null) {
                    mCallback.onPopupViewDismiss();
                }
            }
        });
        mPopupWindow.setContentView(root);
    }

    public void setPopupWindowBackgroundResource(int resId) {
        mPopupWindow.setBackgroundDrawable(mContext.getResources().getDrawable(resId));
    }

    public void setData(InfoPlayList data) {
        this.mData = data;
    }

    public InfoPlayList getData() {
        return this.mData;
    }

    public void show(View anchor, int x, int y, int width, int height) {
        // setData must have been called first, since mData is dereferenced here; the refresh makes
        // the cell count and highlight match the current data.
        mAdapter.notifyDataSetChanged();
        int position = mData.currentIndex;
        // A negative currentIndex leaves the scroll position alone; otherwise the grid scrolls to
        // that cell.
        if (position >= 0) {
            mListView.setSelection(position);
        }

        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        // With NO_GRAVITY, x and y are used as offsets from the window's top-left corner; the
        // anchor supplies the window token.
        mPopupWindow.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        isShowing = true;
    }

    public void setEpisodeTextStyle(boolean large) {
        episodeTextStyle = large;
    }

    public void hide() {
        mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return this.isShowing;
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    class EpisodeItemView extends RelativeLayout {

        private TextView mTvEpisode;

        public EpisodeItemView(Context context, AttributeSet attrs, int defStyle) {
            super(context, attrs, defStyle);
            init(context);
        }

        public EpisodeItemView(Context context, AttributeSet attrs) {
            super(context, attrs);
            init(context);
        }

        public EpisodeItemView(Context context) {
            super(context);
            init(context);
        }

        private void init(Context context) {
            LayoutInflater.from(context).inflate(R.layout.player_episode_item_view, this);
            mTvEpisode = (TextView) findViewById(R.id.tv_episode);
        }

        public void setEpisodeName(String episodeName) {
            mTvEpisode.setText(episodeName);
        }

        public void setEpisodeTextStyle(boolean large) {
            if (large) {
                mTvEpisode.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            }
            else {
                mTvEpisode.setGravity(Gravity.CENTER);
            }
        }
    }
}
