/*
 * Builds a navigation bar by inflating navigation_bar_layout into itself and caching its child
 * views. The bar has three parts: a home-up group on one side, a centre title, and two right-hand
 * items. The setters only change text, images or visibility on the cached views, so initView must
 * run before any of them. setHomeUpType picks which parts of the home-up group are visible from an
 * enum. The container fields are public so callers can attach click listeners or change visibility
 * directly.
 */
package com.obteren.android.phone.news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obteren.android.phone.R;

/**
 * 导航栏
 * 
 */
public class NavigationBarView extends FrameLayout {

    /**
     * Container of the home-up logo, icon and title; only setHomeUpType with typeAllNone hides it
     * as a whole.
     */
    public RelativeLayout mNavigationHomeUpItem;
    private ImageView     mNavigationBarHomeUpIcon;
    private ImageView     mNavigationBarHomeUpLogo;
    private TextView      mNavigationBarHomeUpTitle;

    public TextView       mNavigationBarTitle;

    /**
     * Right-hand item whose icon is changed through setRightItemIcon; the container itself is left
     * to callers.
     */
    public RelativeLayout mNavigationBarRightItem1;
    private ImageView     mNavigationBarRightItem1Icon;
    /**
     * The second right-hand item has no setter here, so callers configure the button directly.
     */
    public Button         mNavigationBarRightItem2;

    public NavigationBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Both constructors end in initView, so instances from XML and from code get the same
        // children.
        initView(context);
    }

    public NavigationBarView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * Each lookup returns null if the layout lacks that id, and the setters below would then throw
     * NullPointerException; a view of a different type fails the cast with ClassCastException.
     */
    private void initView(Context context) {
        LayoutInflater.from(context)
                .inflate(R.layout.navigation_bar_layout, this);
        mNavigationHomeUpItem = (RelativeLayout) findViewById(R.id.navigationHomeUpItem);
        mNavigationBarHomeUpIcon = (ImageView) findViewById(R.id.navigationBarHomeUpIcon);
        mNavigationBarHomeUpLogo = (ImageView) findViewById(R.id.navigationBarHomeUpLogo);
        mNavigationBarHomeUpTitle = (TextView) findViewById(R.id.navigationBarHomeUpTitle);

        mNavigationBarTitle = (TextView) findViewById(R.id.navigationBarTitle);

        mNavigationBarRightItem1 = (RelativeLayout) findViewById(R.id.navigationBarRightItem1);
        mNavigationBarRightItem1Icon = (ImageView) findViewById(R.id.navigationBarRightItem1Icon);

        mNavigationBarRightItem2 = (Button) findViewById(R.id.navigationBarRightItem2);
    }

    /**
     * 设置右边按钮图标
     * 
     * @param resource
     */
    public void setRightItemIcon(int resource) {
        // The argument is a drawable resource id and replaces the right item's icon.
        mNavigationBarRightItem1Icon.setImageResource(resource);
    }

    /**
     * 设置主页标题
     * 
     * @param resource
     * @see #setHomeUpTitle(CharSequence)
     */
    public void setHomeUpTitle(int resource) {
        // The int overload treats its argument as a string resource id, which must exist or the
        // lookup throws.
        mNavigationBarHomeUpTitle.setText(resource);
    }

    /**
     * 设置主页标题
     * 
     * @param title
     * @see #setHomeUpType(NavigationHomeUpType)
     */
    public void setHomeUpTitle(CharSequence title) {
        // Changes only the home-up title next to the logo or icon, not the centre title.
        mNavigationBarHomeUpTitle.setText(title);
    }

    /**
     * 设置图标
     * 
     * @param resId
     */
    public void setHomeUpLogo(int resId) {
        mNavigationBarHomeUpLogo.setImageResource(resId);
    }

    /**
     * 设置主页标题显示类型
     * 
     * @see NavigationHomeUpType
     * @param type
     */
    public void setHomeUpType(NavigationHomeUpType type) {

        // Every branch except typeAllNone sets all three children explicitly, so the result never
        // depends on an earlier call; for example, typeOnlyTitle leaves the logo GONE, the icon
        // GONE and the title VISIBLE. A null type matches no branch and changes nothing.
        if (NavigationHomeUpType.typeAll == type) {
            mNavigationHomeUpItem.setVisibility(View.VISIBLE);

            mNavigationBarHomeUpLogo.setVisibility(View.VISIBLE);
            mNavigationBarHomeUpIcon.setVisibility(View.VISIBLE);
            mNavigationBarHomeUpTitle.setVisibility(View.VISIBLE);

        } else if (NavigationHomeUpType.typeIconWithTitle == type) {
            mNavigationHomeUpItem.setVisibility(View.VISIBLE);

            mNavigationBarHomeUpLogo.setVisibility(View.GONE);
            mNavigationBarHomeUpIcon.setVisibility(View.VISIBLE);
            mNavigationBarHomeUpTitle.setVisibility(View.VISIBLE);

        } else if (NavigationHomeUpType.typeLogoWithTitle == type) {
            mNavigationHomeUpItem.setVisibility(View.VISIBLE);

            mNavigationBarHomeUpLogo.setVisibility(View.VISIBLE);
            mNavigationBarHomeUpIcon.setVisibility(View.GONE);
            mNavigationBarHomeUpTitle.setVisibility(View.VISIBLE);

        } else if (NavigationHomeUpType.typeOnlyTitle == type) {
            mNavigationHomeUpItem.setVisibility(View.VISIBLE);

            mNavigationBarHomeUpLogo.setVisibility(View.GONE);
            mNavigationBarHomeUpIcon.setVisibility(View.GONE);
            mNavigationBarHomeUpTitle.setVisibility(View.VISIBLE);

        } else if (NavigationHomeUpType.typeOnlyIcon == type) {
            mNavigationHomeUpItem.setVisibility(View.VISIBLE);
            mNavigationBarHomeUpLogo.setVisibility(View.GONE);
            mNavigationBarHomeUpIcon.setVisibility(View.VISIBLE);
            mNavigationBarHomeUpTitle.setVisibility(View.GONE);

        } else if (NavigationHomeUpType.typeAllNone == type) {
            // Only the container is hidden; the children keep their last visibility until a later
            // call with another type resets all three.
            mNavigationHomeUpItem.setVisibility(View.GONE);
        } else if (NavigationHomeUpType.typeOnlyLogo == type) {
            // GONE rather than INVISIBLE frees the space of the hidden views, so the logo can take
            // the icon's place in the layout.
            mNavigationHomeUpItem.setVisibility(View.VISIBLE);
            mNavigationBarHomeUpLogo.setVisibility(View.VISIBLE);
            mNavigationBarHomeUpIcon.setVisibility(View.GONE);
            mNavigationBarHomeUpTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 主页标题显示类型
     * 
     */
    public static enum NavigationHomeUpType {
        /**
         * 全部不显示
         */
        typeAllNone,
        /**
         * 全部
         */
        typeAll,
        /**
         * 只显示图标
         */
        typeOnlyIcon,
        /**
         * 只显示图标和标题
         */
        typeIconWithTitle,
        /**
         * 只显示Logo和标题
         */
        typeLogoWithTitle,
        /**
         * 只显示标题
         */
        typeOnlyTitle,
        /**
         * 只显示Logo
         */
        typeOnlyLogo
    }

    /**
     * 设置标题
     * 
     * @param resId
     * @see #setNavigationTitle(CharSequence)
     */
    public void setNavigationTitle(int resId) {
        // Sets the centre title, which is separate from the home-up title.
        mNavigationBarTitle.setText(resId);
    }

    /**
     * 设置标题内容
     * 
     * @param title
     * @see #setNavigationTitle(int)
     */
    public void setNavigationTitle(CharSequence title) {
        mNavigationBarTitle.setText(title);
    }
}
