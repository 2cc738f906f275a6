package android.support.v4.ViewPager.AutoRun;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Page indicator drawn under a ViewPager. It marks the page index modulo the adapter's real count
 * and can advance the pager on a timer.
 */
public class ViewPagerMarkView extends View implements ViewPager.OnPageChangeListener {

  /**
   * paint shape.
   */
  private static final int PAINT_DOT = 1;
  private static final int PAINT_SQUARE = 2;

  private static final int PAINT_CENTER = 3;
  private static final int PAINT_CENTER_LEFT = 4;
  private static final int PAINT_CENTER_RIGHT = 5;
  /**
   * The position codes must stay distinct from each other so that countPos picks one branch.
   * Sharing values with the shape codes is harmless because they go in separate fields.
   */
  private static final int PAINT_RIGHT = 2;
  private static final int PAINT_LEFT = 1;
  // Message code for auto play
  private static final int AUTN = 1;
  // delay between automatic page switches
  private static long TIME = 3000;
  //
  public static boolean touch = false;
  //Circular rounded
  private int RADIUS = 7;
  //Rectangular length, width, the only side length of the rectangle
  private int SQUARE_WH = 6;
  // spacing
  private int SPAN = 30;
  // Painting shape
  private int PAINT_SHAPE = PAINT_DOT;
  //Paint position
  private int PAINT_POS = PAINT_CENTER;
  //Whether auto scrolling
  private boolean mAutoRun = true;
  // Count pagecount
  private int total = 0;
  //Current page number
  private int index = 0;
  //Default opacity
  private int defA = 255;
  //Default color
  private int defR = 255;
  private int defG = 255;
  private int defB = 255;
  //select alpha
  private int selA = 255;
  //Selected color
  private int selR = 255;
  private int selG = 143;
  private int selB = 8;
  // x starting point
  private int begin;
  // y coordinate
  private int height;
  //Paint color
  private Paint selectPaint;
  private Paint defPaint;
  //viewpager对象.
  private ViewPager mViewPager;
  private BasePagerAdapter mBsPAdp;
  private Context mContext;
  //Width and height
  private int w;
  private int h;
  private int oldw;
  private int oldh;
  private boolean ForbidTouchScroll = true;

  /**
   * Each AUTN message advances one page and then queues the next one, so auto play loops until
   * stopPlay removes the pending message.
   */
  private Handler mHandler = new Handler() {
    @Override
    public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      switch (msg.what) {
        case AUTN:
          autoPlay();
          startPlay();
          break;
      }
    }
  };

  public ViewPagerMarkView(Context context, AttributeSet attrs) {
    super(context, attrs);
    mContext = context;
    setUpPaint();
  }

  public ViewPagerMarkView(Context context) {
    super(context);
    mContext = context;
    setUpPaint();
  }

  public void setViewPager(ViewPager pViewPager, boolean pAutoRun) {
    if (pViewPager != null) {
      mAutoRun = pAutoRun;
      mViewPager = pViewPager;

      if (mViewPager != null) {
        ViewPagerDecorate.vpDecorate(mContext,mViewPager);
        // ViewPager keeps a single listener here, so this replaces any listener set earlier.
        mViewPager.setOnPageChangeListener(this);
        // The adapter must already be set and must extend BasePagerAdapter, or this cast throws.
        // total is read only now and in onPageSelected.
        mBsPAdp = (BasePagerAdapter) mViewPager.getAdapter();
        if (null != mBsPAdp) {
          total = mBsPAdp.getRealCount();
        }
      }

    }

  }


  /**
   * Dot spacing
   * @param space
   */
  public void setSpace(int space) {
    SPAN = space;
  }

  /**
   * Dot size
   * @param RadiusSize
   */
  public void setDotSize(int RadiusSize) {
    this.RADIUS = RadiusSize;
  }

  public void setShapeDot() {
    PAINT_SHAPE = PAINT_DOT;
  }

  public void setShapeSquare() {
    PAINT_SHAPE = PAINT_SQUARE;
  }

  public void setPosLeft() {
    this.PAINT_POS = PAINT_LEFT;
  }

  public void setPosCenterLeft() {
    this.PAINT_POS = PAINT_CENTER_LEFT;
  }


  public void setPosRight() {
    this.PAINT_POS = PAINT_RIGHT;
  }

  public void setPosCenterRight() {
    this.PAINT_POS = PAINT_CENTER_RIGHT;
  }


  public void setPosCenter() {
    this.PAINT_POS = PAINT_CENTER;
  }

  /**
   * Set default dot color
   * @param a
   * @param r
   * @param g
   * @param b
   */
  public void setDefaultDotColor(int a, int r, int g, int b) {
    defA = a;
    defR = r;
    defG = g;
    defB = b;
    setUpPaint();
  }

  /**
   * set selected brush
   * @param a
   * @param r
   * @param g
   * @param b
   */
  public void setSelectedDotColor(int a, int r, int g, int b) {
    selA = a;
    selR = r;
    selG = g;
    selB = b;
    setUpPaint();
  }

  /**
   * Initializing
   */
  private void setUpPaint() {
    // Selected color
    selectPaint = new Paint();
    selectPaint.setARGB(selA, selR, selG, selB);
    selectPaint.setAntiAlias(true);

    defPaint = new Paint();
    defPaint.setARGB(defA, defR, defG, defB);
    defPaint.setAntiAlias(true);
  }

  /**
   * @param w width
   * @param h height
   * @param oldw old width
   * @param oldh old height
   */
  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    this.w = w;
    this.h = h;
    this.oldw = oldw;
    this.oldh = oldh;
    countPos();
  }

  /**
   * calculate the start position
   */
  private void countPos() {
    //y coordinates
    height = h / 2;
    //total width
    int tvW = (total - 1) * SPAN + RADIUS * total;
    // begin is recomputed only on size change or on an empty adapter, so position or spacing
    // setters called after layout wait for that.
    switch (PAINT_POS) {
      case PAINT_LEFT:
        begin = SPAN;
        break;
      case PAINT_RIGHT:
        begin = w - tvW;
        break;
      case PAINT_CENTER:
        begin = (w - tvW) / 2;
        break;
      case PAINT_CENTER_LEFT:
        begin = w / 2 - tvW;
        break;
      case PAINT_CENTER_RIGHT:
        begin = w / 2;
        break;
    }
  }

  /**
   * @param canvas
   */
  @Override
  public void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    switch (PAINT_SHAPE) {
      case PAINT_DOT:
        paintDot(canvas);
        break;
      case PAINT_SQUARE:
        paintSquare(canvas);
        break;
    }
    // This requests another frame after every draw, so index changes show without a separate
    // invalidate call.
    invalidate();
  }

  /**
   * Draw a rectangle
   *
   * @param canvas
   *
   */
  private void paintSquare
          (Canvas canvas) {
    for (int i = 0; i < total; i++) {
      if (i == index) {
        // Squares step a fixed 20 px rather than SPAN and span from the top down to half the view
        // height.
        canvas.drawRect(begin + i * 20, 0, begin + i * 20 + SQUARE_WH, height, selectPaint);
      } else {
        canvas.drawRect(begin + i * 20, 0, begin + i * 20 + SQUARE_WH, height, defPaint);
      }
    }
  }

  /**
   * Draw dots
   *
   * @param canvas
   */
  private void paintDot(Canvas canvas) {
    for (int i = 0; i < total; i++) {
      if (i == index) {
        canvas.drawCircle(begin + SPAN * i, height, RADIUS, selectPaint);
      } else {
        canvas.drawCircle(begin + SPAN * i, height, RADIUS, defPaint);
      }
    }
  }

  /**
   * 监听切换paint
   *
   * @param pPosition　current page position
   */
  @Override
  public void onPageSelected(int pPosition) {
    total = mBsPAdp.getRealCount();
    // Maps a possibly larger adapter position onto the real pages. For example, position 7 with 3
    // real pages marks index 1.
    index = total > 0 ? pPosition % total : 0;
    setUpPaint();
  }

  @Override
  public void onPageScrollStateChanged(int pArg0) {
  }

  @Override
  public void onPageScrolled(int pArg0, float pArg1, int pArg2) {
  }

  /**
   * Set the stop time in seconds
   */
  public void setStopTime(int pSecTime) {
    // TIME is static, so this delay applies to every instance.
    TIME = pSecTime * 1000;
  }

  public boolean isForbidTouchScroll() {
    return ForbidTouchScroll;
  }

  public void setForbidTouchScroll(boolean forbidTouchScroll) {
    ForbidTouchScroll = forbidTouchScroll;
  }

  /**
   * auto paint switch
   */
  private void autoPlay() {
    // touch is a shared static flag. While it is true, ticks keep being scheduled but pages don't
    // move.
    if (!touch && mBsPAdp != null) {
      if (mBsPAdp.getCount() > 0) {
        mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
      } else {
        countPos();
      }
    }
  }

  /**
   * Play image countdown
   */
  public void startPlay() {
    if (mAutoRun) {
      // Clearing any pending tick first keeps a single countdown, restarting it from TIME.
      if (!mHandler.hasMessages(AUTN))
        mHandler.sendEmptyMessageDelayed(AUTN, TIME);
      else {
        mHandler.removeMessages(AUTN);
        mHandler.sendEmptyMessageDelayed(AUTN, TIME);
      }
    }
  }

  /**
   * pause image countdown
   */
  public void stopPlay() {
    mHandler.removeMessages(AUTN);
  }
}
