/*
 * Horizontal list that creates a view for each adapter item and lays them side by side, scrolled
 * by the pixel offset mOffset. reload rebuilds every child when the adapter or its data changes.
 * Scrolling only updates mOffset and requests a layout, and onLayout places the children from that
 * offset and clamps it. All touches go to a GestureDetector that scrolls the list and reports item
 * clicks.
 */
package com.obteren.android.phone.share.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：适配器的各项从左到右排开，左右拖动滚动，点按回调OnItemClickListener
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	private ListAdapter mAdapter;
	private int mSelection;
	/**
	 * Pixels scrolled from the left; 0 puts the first item at the left edge.
	 */
	private int mOffset;
	private GestureDetector mGesture;

	private DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			reload();
		}

		@Override
		public void onInvalidated() {
			reload();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous minus the current x, so dragging left gives a positive
				// value and moves the content left.
				scrollToOffset(mOffset + (int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				for (int i = 0; i < getChildCount(); i++) {
					View tChild = getChildAt(i);
					// Child bounds already include the scroll shift, and the child index equals
					// the adapter position because reload adds items in order.
					if (e.getX() >= tChild.getLeft() && e.getX() < tChild.getRight()) {
						performItemClick(tChild, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mObserver);
		}
		mAdapter = adapter;
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mObserver);
		}
		reload();
	}

	@Override
	public View getSelectedView() {
		return getChildAt(mSelection);
	}

	/** 选中一项，并滚动到能看见它 */
	@Override
	public void setSelection(int position) {
		mSelection = position;
		View tChild = getChildAt(position);
		if (tChild != null) {
			// In content coordinates, with view width 300 and offset 0, a child spanning 250 to
			// 350 ends past the right edge, so the offset becomes 50.
			int tLeft = tChild.getLeft() + mOffset;
			if (tLeft < mOffset) {
				scrollToOffset(tLeft);
			} else if (tLeft + tChild.getWidth() > mOffset + getWidth()) {
				scrollToOffset(tLeft + tChild.getWidth() - getWidth());
			}
		}
	}

	private void reload() {
		removeAllViewsInLayout();
		for (int i = 0; mAdapter != null && i < mAdapter.getCount(); i++) {
			// No view is passed for reuse, so every item is created anew on each reload.
			View tChild = mAdapter.getView(i, null, this);
			LayoutParams tParams = tChild.getLayoutParams();
			addViewInLayout(tChild, -1, tParams != null ? tParams : new LayoutParams(LayoutParams.WRAP_CONTENT,
					LayoutParams.MATCH_PARENT), true);
		}
		requestLayout();
	}

	private void scrollToOffset(int pOffset) {
		int tWidth = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + mOffset;
		// With content width 500 and view width 300, a request of 350 clamps to 200; a list
		// narrower than the view stays at 0.
		mOffset = Math.max(0, Math.min(pOffset, tWidth - getWidth()));
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		int tX = -mOffset;
		for (int i = 0; i < getChildCount(); i++) {
			View tChild = getChildAt(i);
			tChild.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
			tChild.layout(tX, 0, tX + tChild.getMeasuredWidth(), bottom - top);
			tX += tChild.getMeasuredWidth();
		}
		// Re-clamps after measuring, since item widths may change: with offset 250 and those same
		// sizes it becomes 200, shifting each child right by 50.
		int tFixed = Math.max(0, Math.min(mOffset, tX + mOffset - (right - left)));
		if (tFixed != mOffset) {
			for (int i = 0; i < getChildCount(); i++) {
				getChildAt(i).offsetLeftAndRight(mOffset - tFixed);
			}
			mOffset = tFixed;
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Children never receive touches; every event goes to the gesture detector.
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGesture.onTouchEvent(event);
	}
}
