/*
 * Works out which list rows a drag newly exposed and hands only that range to an
 * OnLoadDataListener. Starting a touch scroll sets the shared BaseBAdapter.busy flag and records
 * the visible window. Any other state clears the flag, compares the new window with the recorded
 * one and requests the load.
 */
package android.widget.csf.AbsListView.tool;

import android.widget.AbsListView;

import com.loopj.android.csf.image.RecycleLayoutTool;

public class OnScrolListener implements AbsListView.OnScrollListener{
        
        protected OnLoadDataListener mLis;
        
        /**
         * 滑动之前显示首行数据
         */
        private int srBfFirPos;
        
        /**
         * Last visible position recorded when the touch scroll started; used together with
         * srBfFirPos to compare against the window after scrolling.
         */
        private int srBfLasPos;
        
        public OnScrolListener(OnLoadDataListener pLis){
                mLis = pLis;
        }
        
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
            switch (scrollState) {
            case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
                    BaseBAdapter.busy = true;
                    // Snapshot taken at drag start; the window after scrolling is measured against
                    // it when the state next changes.
                    srBfFirPos = view.getFirstVisiblePosition();
                    srBfLasPos = view.getLastVisiblePosition();
                new RecycleLayoutTool(false).recycle(view);
                    break;
            // Reached for idle and also for fling, since only touch scroll is matched above.
            default:
                    BaseBAdapter.busy = false;
                    int srIdleFirPos = view.getFirstVisiblePosition();
                    int srIdleLasPos = view.getLastVisiblePosition();
                    /*
                     * 根据滑动前后首末行位置，计算需要加载的数据范围
                     */
                    boolean loadCdt = true;
                    int condition = 0;// 进入的加载条件
                    int loadStaPos = 0, loadEndPos = 0;
                    // The window moved down. If the old last row is past the new first row, the
                    // windows overlap and only the tail is new; otherwise nothing overlaps.
                    if(srIdleFirPos - srBfFirPos > 0){
                            if(srBfLasPos > srIdleFirPos){
                                    condition = 1;
                            }else{
                                    condition = 2;
                            }
                    }else if(srIdleFirPos - srBfFirPos < 0){
                            // The window moved up. With overlap, only the rows above the old first
                            // row are new.
                            if(srIdleLasPos > srBfFirPos){
                                    condition = 3;
                            }else{
                                    condition = 2;
                            }
                    }else{
                            // The first row is unchanged but more rows are visible, e.g. 0..7
                            // becoming 0..9. A window that is unchanged or smaller loads nothing.
                            if(srIdleLasPos - srBfLasPos > 0){
                                    condition = 1;
                            }
                    }
                    switch (condition) {
                    case 1:// 加载滑动后新露出的末尾部分
                            // E.g. before 0..9, after 5..14: loads 10..14.
                            loadStaPos = srBfLasPos + 1;
                            loadEndPos = srIdleLasPos; 
                            break;
                    case 2:// 加载本次滑动所有范围
                            loadStaPos = srIdleFirPos;
                            loadEndPos = srIdleLasPos; 
                            break;
                    case 3:// 加载数据为两次滑动的差集部分
                            loadStaPos = srIdleFirPos;
                            // E.g. before 20..29, after 15..24: loads 15..19.
                            loadEndPos = srBfFirPos - 1;
                            break;
                    default:
                            loadCdt = false;
                            break;
                    }
                    if(loadCdt){
                       mLis.loadData(view, loadStaPos, loadEndPos); 
                    }
                    break;
            }
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem,
                int visibleItemCount, int totalItemCount) {
        }
        
        
}
