/*
 * Gives subclasses one shared view setup. createView inflates a layout on a white background,
 * binds annotated fields with ButterKnife, creates a FinalHttp client set to UTF-8, and then runs
 * four abstract hooks in a fixed order. Subclasses call createView from onCreateView, so rootView
 * and fh are ready before any hook runs. Resume and pause are also passed to MobclickAgent with
 * the host activity.
 */
package com.obteren.android.phone.news.mine.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.umeng.analytics.MobclickAgent;

import net.tsz.afinal.FinalHttp;

public abstract class NewBaseFragment extends Fragment implements View.OnClickListener {
    protected View rootView;
    public static final String CHARSET = "UTF-8";
    protected FinalHttp fh;

    /**
     * create a view when extends the abstract class
     */
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layout) {
        super.onCreateView(inflater, container, savedInstanceState);
        rootView = inflater.inflate(layout, container, false);
        rootView.setBackgroundColor(Color.WHITE);
        // Injection must happen before initView so the hooks can use the annotated fields;
        // otherwise those fields would still be unset when the hooks read them.
        ButterKnife.inject(this, rootView);
        fh = new FinalHttp();
        fh.configCharset(CHARSET);
        initView();
        return rootView;
    }

    /**
     * init the view
     */
    private void initView() {
        // The hooks run as config, view lookup, listeners, then logic. The convert fragments start
        // their HTTP requests in processLogic, after titles and listeners are in place.
        initConfig();
        findViewById();
        setListener();
        processLogic();
    }

    /**
     * initial some configs
     */
    protected abstract void initConfig();

    /**
     * find the view
     */
    protected abstract void findViewById();

    /**
     * set listener
     */
    protected abstract void setListener();

    /**
     * do some logic
     */
    protected abstract void processLogic();

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(getActivity());
    }

}
