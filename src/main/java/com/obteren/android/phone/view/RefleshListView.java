/*
 * Adds pull-down refresh and page-by-page loading to a ListView. A header measured at construction
 * is hidden by a negative top padding. onTouchEvent grows that padding with half the drag distance
 * and moves headerStatus from pull to free once the drag passes the full header height. On release
 * in free it moves to refresh and calls the header listener, until onHeaderRefleshFinish hides the
 * header again. Separately, the scroll listener sees when the last row is visible; while
 * currentPageNum is below totalPageNum and no load is running, it re-adds the footer, advances the
 * page and calls the foot listener, and onFootRefleshFinish ends that load.
 */
package com.obteren.android.phone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.RotateAnimation;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;

public class RefleshListView extends ListView {

	private View headerView;
	/**
	 * Measured height of the header; its negative is the top padding that hides the header
	 * completely.
	 */
	private int headerViewHeight;

	private int downY;
	private int moveY;

	/**
	 * Index of the first visible row, kept by the scroll listener; a pull is only taken when this
	 * is 0, meaning the list top is showing.
	 */
	private int firstVisiablePosition = 0;

	private static final int headerStatus_Pull = 0;
	private static final int headerStatus_Free = 1;
	private static final int headerStatus_Refresh = 2;

	/**
	 * Pull means dragged less than the header height, free means dragged past it so a release will
	 * refresh, and refresh means waiting for onHeaderRefleshFinish while drags are ignored.
	 */
	private int headerStatus = headerStatus_Pull;

	private RotateAnimation upToDownAnim;
	private RotateAnimation downToUpAnim;

	private ImageView arrow;
	private RelativeLayout progressBar;
	private TextView statusTextView;
	private Context mContext;
	private AppLoading loading;

	public static interface OnHeaderRefleshListener {
		void refleshData();
	}

	public static interface onFootRefleshListener {
		void refleshData();
	}

	private OnHeaderRefleshListener onHeaderRefleshListener;
	private onFootRefleshListener onFootRefleshListener;

	public RefleshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;

		initHeaderLayout();
		initFootLayout();
	}

	private void initHeaderLayout() {
		headerView = LayoutInflater.from(getContext()).inflate(R.layout.reflesh_listview_header_view, null);
		arrow = (ImageView) headerView.findViewById(R.id.arrow);
		progressBar = (RelativeLayout) headerView.findViewById(R.id.player_loading);
		loading = new AppLoading(mContext);
		progressBar.addView(loading);
		statusTextView = (TextView) headerView.findViewById(R.id.status_textview);

		initHeaderAnim();

		// The header is measured by hand because it has not been laid out yet, and its height is
		// needed now to hide it.
		measureView(headerView);
		headerViewHeight = headerView.getMeasuredHeight();
		headerView.setPadding(0, -headerViewHeight, 0, 0);
		addHeaderView(headerView);

		setOnScrollListener(new ListViewScrollListener());

		headerView.setEnabled(false);
	}

	private View footView;
	/**
	 * Set when a page load starts and cleared only by onFootRefleshFinish, so further scrolls to
	 * the bottom do not request more pages meanwhile.
	 */
	private boolean isLoading = false;
	private long currentPageNum = 1;// 默认页码1
	/**
	 * Starts at zero, so 1 < 0 is false and no page load starts until setTotalPageNum gives a
	 * larger value.
	 */
	private long totalPageNum;// 总页码

	public void initFootLayout() {
		footView = LayoutInflater.from(getContext()).inflate(R.layout.reflesh_listview_foot_view, null);
		addFooterView(footView);
	}

	public void removeMyFootView() {
		removeFooterView(footView);
	}

	private class ListViewScrollListener implements OnScrollListener {

		@Override
		public void onScrollStateChanged(AbsListView view, int scrollState) {
		}

		@Override
		public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			firstVisiablePosition = firstVisibleItem;

			// True when the last row, counting header and footer, is on screen.
			if (totalItemCount == firstVisibleItem + visibleItemCount) {
				// 滚动到底部了---------
				if (!isLoading && currentPageNum < totalPageNum) {
					isLoading = true;

					// Removing before adding keeps the footer from being attached twice, since
					// initFootLayout already added it and onFootRefleshFinish may have removed it.
					removeFooterView(footView);
					addFooterView(footView);
					currentPageNum++;

					if (onFootRefleshListener != null) {
						onFootRefleshListener.refleshData();
					}

				}

			}
		}
	}

	public void initHeaderAnim() {

		// Both rotations pivot at the arrow's centre and keep their end angle, so the arrow stays
		// flipped between state changes.
		downToUpAnim = new RotateAnimation(0.f, -180.f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		downToUpAnim.setFillAfter(true);
		downToUpAnim.setDuration(500);

		upToDownAnim = new RotateAnimation(-180f, 0f, RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		upToDownAnim.setFillAfter(true);
		upToDownAnim.setDuration(500);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean ret = true;
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downY = (int) ev.getY();

			break;
		case MotionEvent.ACTION_MOVE:
			if (headerStatus == headerStatus_Refresh) {
				break;
			}

			moveY = (int) ev.getY();

			// Half the finger travel becomes header travel. Example: a 300 px drag with a 100 px
			// header gives 150 - 100 = padding 50 > 0, so the state turns free; a 120 px drag
			// gives 60 - 100 = -40, the header stays partly hidden and the state is pull.
			int headerlHeihgt = (moveY - downY) / 2;

			// Upward drags, or drags while the list is not at its top, fall through to normal
			// ListView scrolling.
			if (headerlHeihgt > 0 && firstVisiablePosition == 0) {
				int padding = headerlHeihgt - headerViewHeight;
				// The text and arrow animation change only when the state flips, not on every move
				// event.
				if (padding < 0 && headerStatus == headerStatus_Free) {
					headerStatus = headerStatus_Pull;
					statusTextView.setText("下拉刷新");
					arrow.startAnimation(upToDownAnim);

				} else if (padding > 0 && headerStatus == headerStatus_Pull) {
					headerStatus = headerStatus_Free;
					statusTextView.setText("释放刷新");
					arrow.startAnimation(downToUpAnim);
				}
				headerView.setPadding(0, padding, 0, 0);
				// the pull gesture is consumed here without passing it to the list
				return ret;
			}

			break;
		case MotionEvent.ACTION_UP:
			// A release before the header is fully shown snaps it back out of sight without
			// refreshing.
			if (headerStatus == headerStatus_Pull) {
				headerView.setPadding(0, -headerViewHeight, 0, 0);
			} else if (headerStatus == headerStatus_Free) {
				headerStatus = headerStatus_Refresh;
				// Zero padding shows the header at full height while the refresh runs.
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
		default:
			break;
		}

		// Down, up and non-pull moves still reach ListView, so taps and scrolling keep working.
		ret = super.onTouchEvent(ev);

		return ret;
	}

	/**
	 * Measures a view that has no parent yet, using its fixed layout height if positive and
	 * otherwise an unlimited height.
	 */
	private void measureView(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}

		// A parent spec of 0 is an unspecified spec of size 0, so the width is not bound by the
		// list.
		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0, params.width);
		int lpHeight = params.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}

		child.measure(childWidthSpec, childHeightSpec);
	}

	/**
	 * The only way out of the refresh state; call it once the header refresh has finished.
	 */
	public void onHeaderRefleshFinish() {
		headerView.setPadding(0, -headerViewHeight, 0, 0);
		headerStatus = headerStatus_Pull;

		progressBar.setVisibility(View.GONE);
		arrow.setVisibility(View.VISIBLE);
		statusTextView.setText("下拉刷新");
	}

	/**
	 * Call when a page load finishes; it allows the next scroll to the bottom to load again and
	 * removes the footer.
	 */
	public void onFootRefleshFinish() {
		isLoading = false;
		removeMyFootView();
	}

	public void setTotalPageNum(long totalPageNum) {
		this.totalPageNum = totalPageNum;
	}

	public void setOnHeaderRefleshListener(OnHeaderRefleshListener onHeaderRefleshListener) {
		this.onHeaderRefleshListener = onHeaderRefleshListener;
	}

	public void setOnFootRefleshListener(onFootRefleshListener onFootRefleshListener) {
		this.onFootRefleshListener = onFootRefleshListener;
	}

}
