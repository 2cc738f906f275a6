/*
 * Draws a vertical picker of adapter items, with the current item in a highlighted band at the
 * centre and neighbours above and below. Touches go through a GestureDetector: drags move the
 * wheel directly through doScroll, while a fling starts the Scroller, and computeScroll feeds it
 * into the same doScroll frame by frame. Position is held as currentItem plus scrollingOffset, and
 * doScroll recomputes both so the offset stays within half an item of the current one. When a
 * gesture ends or a fling finishes, finishScrolling snaps the offset to zero and notifies the
 * scroll listeners, which were told of the start on the first touch down.
 */
package com.obteren.android.phone.share.view.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Scroller;

import com.obteren.android.phone.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 转轮选择器：竖直排列适配器的选项，当前项在中间的选中带上，拖动或快速滑动选择，停下时对齐到最近的一项
 */
public class WheelView extends View {

    /**
     * Rows that fit in the measured height; onDraw paints one extra row past each edge so text
     * slides in while scrolling.
     */
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter adapter;
    private String label;
    private boolean cyclic;
    private int currentItem;
    /** 相对当前项的滚动偏移（像素），在正负半个选项高度之间 */
    private int scrollingOffset;
    private boolean isScrolling;
    /**
     * Scroller Y already applied; computeScroll passes only the change since the previous frame to
     * doScroll.
     */
    private int lastFlingY;

    private final int itemHeight;
    private final Paint itemPaint;
    private final Paint selectedPaint;
    private final Paint bandPaint;
    private final Scroller scroller;
    private final GestureDetector gestureDetector;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float textSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        // A row is twice the 18sp text size tall.
        itemHeight = (int) (textSize * 2);
        itemPaint = newTextPaint(textSize, getResources().getColor(R.color.gray));
        selectedPaint = newTextPaint(textSize, getResources().getColor(R.color.black));
        bandPaint = new Paint();
        bandPaint.setColor(getResources().getColor(R.color.orange));
        // Alpha 0x40 makes the band translucent so the selected text shows through it.
        bandPaint.setAlpha(0x40);
        scroller = new Scroller(context);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // A new touch stops any running fling, so the finger takes over from the current
                // position.
                scroller.forceFinished(true);
                startScrolling();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceY is the previous position minus the current one, so moving the finger
                // up gives a positive delta and scrolls toward later items.
                doScroll((int) distanceY);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Each fling starts its Scroller at Y 0, so the last applied value is reset to
                // match.
                lastFlingY = 0;
                // The velocity is negated so an upward fling yields increasing Y, matching
                // doScroll's positive direction; the Y bounds are wide, so travel is limited by
                // doScroll rather than the Scroller.
                scroller.fling(0, 0, 0, (int) -velocityY, 0, 0, -Integer.MAX_VALUE / 2, Integer.MAX_VALUE / 2);
                invalidate();
                return true;
            }
        });
    }

    private static Paint newTextPaint(float textSize, int color) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(color);
        return paint;
    }

    /**
     * 设置适配器，当前项超出新的选项数时停在最后一项
     */
    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        int count = adapter.getItemsCount();
        // If the current index no longer exists it moves to the last item, or to 0 when the
        // adapter is empty.
        if (currentItem >= count) {
            currentItem = Math.max(count - 1, 0);
        }
        // Any partial scroll from the previous adapter is discarded.
        scrollingOffset = 0;
        // Layout is requested because the adapter's longest item sets the measured width.
        requestLayout();
        invalidate();
    }

    /**
     * 当前项后面显示的单位，如"年"
     */
    public void setLabel(String label) {
        this.label = label;
        // The label is part of the width sample in onMeasure, so a new label needs a new layout.
        requestLayout();
        invalidate();
    }

    /**
     * 循环时最后一项之后接着第一项
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        // Calls are ignored when there is no adapter or it has no items.
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Cyclic wraps, e.g. count 12 and index -1 gives ((-1 % 12) + 12) % 12 = 11; otherwise it
        // is clamped, so 15 becomes 11.
        currentItem = cyclic ? (index % count + count) % count : Math.max(0, Math.min(index, count - 1));
        scrollingOffset = 0;
        invalidate();
    }

    /**
     * 滚动delta像素：正数向后面的选项滚动；循环时绕回，否则停在两端
     */
    private void doScroll(int delta) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        if (count == 0) {
            return;
        }
        // Pixel height of one full pass through the items.
        int total = count * itemHeight;
        // Absolute pixel position of the view centre along the list after this delta.
        int position = currentItem * itemHeight + scrollingOffset + delta;
        if (cyclic) {
            // Cyclic wraps the position into [0, total), including for negative values.
            position = (position % total + total) % total;
        } else {
            // Non-cyclic stops the centre between the first item and the last.
            position = Math.max(0, Math.min(position, total - itemHeight));
        }
        // Rounds to the nearest item: with itemHeight 100, position 260 gives item 3 and offset
        // -40, and position 240 gives item 2 and offset 40.
        int nearest = (position + itemHeight / 2) / itemHeight;
        scrollingOffset = position - nearest * itemHeight;
        // Near the end of a cyclic pass the rounding can reach count, e.g. count 12, height 100,
        // position 1160 gives 12, which the modulo turns into item 0 with offset -40.
        currentItem = nearest % count;
        invalidate();
    }

    private void startScrolling() {
        // Every touch down calls this, so the flag keeps listeners to one start per scroll
        // sequence.
        if (!isScrolling) {
            isScrolling = true;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        // Scrolling by the negative offset lands exactly on the current item; this snap runs even
        // when no scroll was in progress.
        doScroll(-scrollingOffset);
        if (isScrolling) {
            isScrolling = false;
            for (OnWheelScrollListener listener : scrollingListeners) {
                listener.onScrollingFinished(this);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = gestureDetector.onTouchEvent(event);
        int action = event.getAction();
        // The snap runs only when the detector did not take the up or cancel as a fling and no
        // fling is running; a fling's end is handled in computeScroll.
        if (!handled && (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && scroller.isFinished()) {
            finishScrolling();
        }
        // The event is always consumed so the detector receives the whole gesture.
        return true;
    }

    @Override
    public void computeScroll() {
        // computeScrollOffset is true while a fling is active; invalidate keeps this being called
        // each frame.
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            // Only the Y change since the last frame is applied, because doScroll works in deltas.
            doScroll(y - lastFlingY);
            lastFlingY = y;
            if (scroller.isFinished()) {
                finishScrolling();
            } else {
                invalidate();
            }
        }
    }

    private String getItemText(int index) {
        int count = adapter == null ? 0 : adapter.getItemsCount();
        // In non-cyclic mode an out-of-range index gives null so onDraw leaves that row empty;
        // cyclic mode wraps any index.
        if (count == 0 || !cyclic && (index < 0 || index >= count)) {
            return null;
        }
        return adapter.getItem((index % count + count) % count);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without an adapter a width of two characters is assumed.
        int length = adapter == null ? 2 : adapter.getMaximumLength();
        // The width sample is zeros of the longest item length plus the label, e.g. length 4 and
        // label "年" measures "0000年".
        StringBuilder sample = new StringBuilder();
        for (int i = 0; i < length; i++) {
            sample.append('0');
        }
        if (label != null) {
            sample.append(label);
        }
        // One row height of extra horizontal space is added to the text width, plus the left and
        // right padding.
        int width = (int) selectedPaint.measureText(sample.toString()) + itemHeight + getPaddingLeft() + getPaddingRight();
        int height = VISIBLE_ITEMS * itemHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int centerY = getHeight() / 2;
        // The band is one row tall and centred vertically.
        canvas.drawRect(0, centerY - itemHeight / 2, getWidth(), centerY + itemHeight / 2, bandPaint);
        float x = getWidth() / 2f;
        // This offset puts the text's vertical centre on the row's y, since ascent is negative.
        float baseline = -(selectedPaint.ascent() + selectedPaint.descent()) / 2;
        // VISIBLE_ITEMS 5 gives i from -3 to 3, seven rows.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            String text = getItemText(currentItem + i);
            if (text == null) {
                continue;
            }
            if (i == 0 && label != null) {
                text += label;
            }
            // Row i is drawn i rows from the centre and shifted up by scrollingOffset; only the
            // centre row uses selectedPaint.
            canvas.drawText(text, x, centerY + i * itemHeight - scrollingOffset + baseline, i == 0 ? selectedPaint : itemPaint);
        }
    }
}
