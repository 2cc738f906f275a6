/*
 * Makes a ListView with a pull-down refresh header and a footer that loads more pages. The header
 * is hidden by a top padding equal to minus its measured height. onTouchEvent turns half the drag
 * distance into header padding and moves headerStatus from pull (0) to release (1) to refreshing
 * (2), calling the header listener on release. A scroll listener tracks the first visible row,
 * which gates header dragging, and calls the foot listener at the list's end while currentPageNum
 * is below totalPageNum. Callers end each cycle with onHeaderRefleshFinish or onFootRefleshFinish.
 */
package android.widget.csf.AbsListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obteren.android.phone.R;

/**
 * 可以下拉刷新 上拉加载更多数据的ListView
 *
 */
public class RefleshListView extends ListView {

    private View headerView;
    private View footView;

    private TextView statusTextView;
    private ProgressBar progressBar;
    private ImageView arrow;

    /**
     * Measured once in initHeaderLayout; the hidden state and the release threshold both depend on
     * it.
     */
    private int headerViewHeight;

    private int downY;
    private int moveY;

    private RotateAnimation downToUpAnim;
    private RotateAnimation upToDownAnim;

    /**
     * Set by the scroll listener; the header stretches only when this is 0, meaning the header row
     * is the first visible row.
     */
    private int firstVisiablePosition = 0;

    private int headerStatus = 0;  //0:下拉刷新    1:释放刷新     2:正在刷新

    /**
     * onScroll keeps firing while the end of the list is shown, so this flag blocks repeated load
     * calls until onFootRefleshFinish clears it.
     */
    private boolean isLoading = false;  //是否正在加载更多数据
    private OnHeaderRefleshListener onHeaderRefleshListener;
    private onFootRefleshListener onFootRefleshListener;

    /**
     * Starts at 1 and is incremented before the foot listener runs, so each load moves it one page
     * ahead.
     */
    private long currentPageNum = 1;  //当前页号
    private long totalPageNum;  //总页号

    public RefleshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHeaderLayout();
        initFootLayout();
    }

    private void initHeaderLayout() {
        headerView = LayoutInflater.from(getContext()).inflate(R.layout.reflesh_listview_header_view, null);
        arrow = (ImageView) headerView.findViewById(R.id.arrow);
        progressBar = (ProgressBar) headerView.findViewById(R.id.progreebar);
        statusTextView = (TextView) headerView.findViewById(R.id.status_textview);
        initHeaderAnim();
        // The header has not been laid out yet, so getMeasuredHeight would be 0 without this
        // explicit measure.
        measureView(headerView);
        headerViewHeight = headerView.getMeasuredHeight();
        headerView.setPadding(0, -headerViewHeight, 0, 0);
        addHeaderView(headerView);
        setOnScrollListener(new ListViewScrollListener());
    }

    public void initFootLayout() {
        footView = LayoutInflater.from(getContext()).inflate(R.layout.reflesh_listview_foot_view, null);
        addFooterView(footView);
    }

    public void removeMyFootView() {
        removeFooterView(footView);
    }

    /**
     * 初始化头部布局动画
     */

    public void initHeaderAnim() {
        downToUpAnim = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        downToUpAnim.setFillAfter(true);
        downToUpAnim.setDuration(500);

        upToDownAnim = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        upToDownAnim.setFillAfter(true);
        upToDownAnim.setDuration(500);
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:  //可以判断滑动的距离，如果大于某个阀值，直接画箭头即可，不必改变头部布局的大小
                if (headerStatus != 2) {
                    moveY = (int) ev.getY();
                    // Halving makes the header lag the finger. Example: a 300 px drag gives 150,
                    // so with a 100 px header paddingTop = -100 + 150 = 50. That is above 0 and
                    // moves state 0 to 1.
                    int distanceY = (moveY - downY) / 2;
                    if (distanceY > 0 && firstVisiablePosition == 0) {
                        int paddingTop = -headerViewHeight + distanceY;
                        // The state changes only when paddingTop crosses 0, so each arrow
                        // animation plays once per crossing, not on every move event.
                        if (paddingTop < 0 && headerStatus == 1) {  //可见的头部小于完全可见的头部，并且之前和现在的状态相反（现在是下拉刷新，之前是释放刷新）
                            headerStatus = 0;
                            statusTextView.setText("下拉刷新");
                            arrow.startAnimation(upToDownAnim);
                        } else if (paddingTop > 0 && headerStatus == 0) {  //可见的头部大于完全可见的头部，并且之前和现在的状态相反（现在是释放刷新，之前是下拉刷新）
                            headerStatus = 1;
                            statusTextView.setText("释放刷新");
                            arrow.startAnimation(downToUpAnim);
                        }
                        headerView.setPadding(0, paddingTop, 0, 0);
                        // Returning true consumes the move, so the list does not scroll while the
                        // header stretches.
                        return true;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                // State 0 snaps the header back to hidden. State 1 pins it fully shown and starts
                // refreshing. State 2 is ignored here and in moves until onHeaderRefleshFinish
                // resets it.
                if (headerStatus == 0) {
                    headerView.setPadding(0, -headerViewHeight, 0, 0);
                } else if (headerStatus == 1) {  //这里看用户的选择是设置一个阀值，还是完全将头部显示，上面的阀值判断已经能够判断用户操作了
                    headerStatus = 2;
                    headerView.setPadding(0, 0, 0, 0);
                    arrow.clearAnimation();
                    arrow.setVisibility(View.GONE);
                    progressBar.setVisibility(View.VISIBLE);
                    statusTextView.setText("正在刷新...");
                    if (onHeaderRefleshListener != null) {
                        onHeaderRefleshListener.refleshData();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    private class ListViewScrollListener implements OnScrollListener {

        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {

        }


        /**
         *
         * @param view  The view whose scroll state is being reported
         * @param firstVisibleItem  the index of the first visible cell (ignore if visibleItemCount == 0)
         * @param visibleItemCount  the number of visible cells
         * @param totalItemCount   the number of items in the list adaptor
         */
        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            firstVisiablePosition = firstVisibleItem;

            // The end is reached when first visible plus visible count equals the item count,
            // which includes the header and footer rows.
            if (totalItemCount == firstVisibleItem + visibleItemCount && !isLoading) {  //滚到到最后一个Item
                if (currentPageNum < totalPageNum) {  //当前页号小于总页号才开始加载更多数据
                    isLoading = true;
                    // onFootRefleshFinish removes the footer, so it is re-attached here. Removing
                    // it first keeps only one copy attached.
                    removeFooterView(footView);
                    addFooterView(footView);
                    currentPageNum++;   //为下次加载更多做准备，这里假设每加载一次就准备下次加载
                    if(onFootRefleshListener != null) {
                        onFootRefleshListener.refleshData();
                    }
                }
            }

        }
    }

    /**
     * 测量控件大小
     * @param child
     */
    private void measureView(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        }
        // With a parent spec of 0 and no padding, the width comes only from the header's own
        // layout width.
        int childWidthSpec = getChildMeasureSpec(0, 0, p.width);
        int layoutParams = p.height;
        int childHeightSpec;
        // A fixed positive height is used exactly. Otherwise the height is unconstrained, so the
        // header takes its content height.
        if (layoutParams > 0) {
            childHeightSpec = MeasureSpec.makeMeasureSpec(layoutParams, MeasureSpec.EXACTLY);
        } else {
            childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        }
        child.measure(childWidthSpec, childHeightSpec);
    }


    public interface OnHeaderRefleshListener {

        void refleshData();
    }

    public interface onFootRefleshListener {

        void refleshData();
    }

    /**
     * Callers must call this after a header refresh. Until then headerStatus stays 2 and new pulls
     * are ignored.
     */
    public void onHeaderRefleshFinish() {  //下拉刷新完毕
        headerView.setPadding(0, -headerViewHeight, 0, 0);
        headerStatus = 0;
        progressBar.setVisibility(View.GONE);
        arrow.setVisibility(View.VISIBLE);
        statusTextView.setText("下拉刷新");
    }

    /**
     * Removes the footer and allows the next end-of-list load.
     */
    public void onFootRefleshFinish() {  //上拉加载更多完成
        isLoading = false;
        removeMyFootView();
    }

    /**
     * totalPageNum defaults to 0, so until this is set above 1 the foot listener is never called.
     */
    public void setTotalPageNum(long totalPageNum) {
        this.totalPageNum = totalPageNum;
    }


    public void setOnHeaderRefleshListener(OnHeaderRefleshListener onHeaderRefleshListener) {
        this.onHeaderRefleshListener = onHeaderRefleshListener;
    }

    public void setOnFootRefleshListener(RefleshListView.onFootRefleshListener onFootRefleshListener) {
        this.onFootRefleshListener = onFootRefleshListener;
    }
}
