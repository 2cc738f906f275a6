/*
 * Base for fragments with a header bar made of a left button, a title and a right button.
 * onCreateView stores the inflater and container, asks the subclass for its root view, wires the
 * header buttons and then runs the subclass hooks in a fixed order. Subclasses usually build their
 * layout in loadViewLayout through setContentView(int), and handle header clicks by overriding
 * onLeftButtonListener and onRightButtonListener. The header setters act on the protected view
 * fields, so they are only usable once onCreateView has run.
 */
package com.obteren.android.phone.test;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.obteren.android.phone.MainActivity;

public abstract class MyBaseFragment extends Fragment implements OnClickListener {

    protected MainActivity parentActivity;

    protected View parentView;

    protected Button leftButton;

    protected Button rightButton;

    protected TextView title;

    protected FrameLayout headLayout;

    protected ProgressBar pb;

    private ViewGroup container;

    private LayoutInflater inflater;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inflater and container must be stored before loadViewLayout runs, because
        // setContentView(int), called from inside it, reads both fields.
        this.inflater = inflater;
        this.container = container;
        parentView = loadViewLayout();
        // The cast throws ClassCastException if the fragment is hosted by any activity other than
        // MainActivity.
        parentActivity = (MainActivity) getActivity();
        findParentViews();
        // The right button starts hidden; a subclass can show it again with
        // setRightButtonVisibility(View.VISIBLE) from one of its hooks, which all run after this
        // line.
        setRightButtonVisibility(View.INVISIBLE);
        // The shared listener is attached before initView, so a subclass hook can still replace
        // it, as setOnLeftButtonClickListener does.
        setOnParentViewClickListener();
        initView();
        return parentView;
    }

    /**
     * 查询代表左边和和右边按钮的组件
     */
    private void findParentViews() {
    }

    private void setOnParentViewClickListener() {
        // One listener instance serves both buttons and tells them apart inside onClick.
        BaseClickListener listener = new BaseClickListener();
        leftButton.setOnClickListener(listener);
        rightButton.setOnClickListener(listener);
    }

    protected abstract void findViewById();

    protected abstract View loadViewLayout();

    protected abstract void processLogic();

    protected abstract void setListener();

    protected abstract void initConfig();

    protected abstract void setTitle();

    /**
     * Fixed hook order: configuration, then view lookup, then listeners, then logic, then title,
     * so each hook can rely on the work of the ones before it.
     */
    private void initView() {
        initConfig();
        findViewById();
        setListener();
        processLogic();
        setTitle();

    }

    /**
     * 直接返回传过来的布局
     *
     * @param view
     */
    public View setContentView(View view) {
        return view;
    }

    /**
     * 根据传过来的布局id填充布局(不添加到容器中)
     *
     * @param layoutResId
     */
    public View setContentView(int layoutResId) {
        // attachToRoot is false: the container only supplies layout parameters, and the fragment
        // framework adds the returned view itself.
        return inflater.inflate(layoutResId, container, false);
    }

    /**
     * 点击左边按钮 重写此方法实现点击事件
     */
    protected void setOnLeftButtonClickListener() {

        // This replaces the shared BaseClickListener on the left button, so after a call
        // onLeftButtonListener no longer fires for it.
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });
    }

    /**
     * 给左边按钮赋值CharSequence类型的文本
     *
     * @param text
     */
    protected void setLeftButtonText(CharSequence text) {

        leftButton.setText(text);
    }

    /**
     * 给左边按钮赋值string文件的文本
     *
     * @param resid
     */
    protected void setLeftButtonText(int resid) {
        leftButton.setText(resid);
    }

    /**
     * 给右边按钮赋值CharSequence类型的文本
     *
     * @param text
     */
    protected void setRightButtonText(CharSequence text) {

        rightButton.setText(text);
    }

    /**
     * 给右边按钮赋值string中文件的文本
     *
     * @param resid
     */
    protected void setRightButtonText(int resid) {
        rightButton.setText(resid);
    }

    /**
     * 给标题赋值CharSequence类型的文本
     *
     * @param text
     */
    protected void setTitle(CharSequence text) {
        this.title.setText(text);
    }

    /**
     * 给标题赋值string中文件的文本
     *
     * @param resid
     */
    protected void setTitle(int resid) {
        this.title.setText(resid);
    }

    /**
     * 给左边按钮设置显示的背景图
     *
     * @param resid
     */
    protected void setLeftButtonBackgroundResource(int resid) {
        leftButton.setBackgroundResource(resid);
    }

    /**
     * 设置右边按钮的背景图
     *
     * @param resid
     */
    protected void setRightButtonBackgroundResource(int resid) {
        rightButton.setBackgroundResource(resid);
    }

    /**
     * 设置标题背景图
     *
     * @param resid
     */
    protected void setHeadLayoutBackgroundResource(int resid) {
        headLayout.setBackgroundResource(resid);
    }

    /**
     * 设置标题布局的背景
     *
     * @param d
     */
    protected void setHeadLayoutBackgroundDrawable(Drawable d) {
        headLayout.setBackgroundDrawable(d);
    }

    /**
     * 左边按钮的显示隐藏
     *
     * @param visibility
     */
    protected void setLeftButtonVisibility(int visibility) {

        leftButton.setVisibility(visibility);
    }

    /**
     * 右边按钮的显示隐藏。默认为隐藏
     *
     * @param visibility
     */
    protected void setRightButtonVisibility(int visibility) {
        rightButton.setVisibility(visibility);
    }

    /**
     * 左边按钮的是否可用
     *
     * @param enable
     */
    protected void setLeftButtonEnable(boolean enable) {

        leftButton.setEnabled(enable);
    }

    /**
     * 右边按钮的是否可用
     *
     * @param enable
     */
    protected void setRightButtonEnable(boolean enable) {
        rightButton.setEnabled(enable);
    }

    private class BaseClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            // Buttons are matched by reference, so a click from any other view given this listener
            // is ignored.
            if (v == leftButton) {
                onLeftButtonListener(v);

            } else if (v == rightButton) {
                onRightButtonListener(v);
            }
        }
    }

    /**
     * 当点击右边按钮时 触发
     *
     * @param v
     */
    protected void onRightButtonListener(View v) {
    }

    /**
     * 当点击左边按钮时 触发
     *
     * @param v
     */
    protected void onLeftButtonListener(View v) {
    }
}
