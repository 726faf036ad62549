/*
 * Base fragment that inflates its layout once, binds its views with ButterKnife, and keeps the
 * same root view when the view is created again. Once the activity is created, it registers on the
 * event bus if useEventBus says so, then runs initData and then setListener. When the view is
 * destroyed, it unregisters and releases the UI delegate. The host activity is held in context
 * from attach to detach, and the window-dimming and openActivity helpers read it.
 */
package com.welnefen.wdappteach.base.libBase;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.tbruyelle.rxpermissions.RxPermissions;
import com.trello.rxlifecycle.components.support.RxFragment;
import com.welnefen.wdappteach.library.event.BusFactory;
import com.welnefen.wdappteach.library.router.Router;

public abstract class XFragment extends RxFragment implements UiCallback {
    protected Activity context;
    protected LayoutInflater layoutInflater;
    protected View rootView;
    protected UiDelegate uiDelegate;

    private Unbinder unbinder;
    private RxPermissions rxPermissions;

    @Override
    public boolean useEventBus() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.layoutInflater = inflater;
        // rootView is kept after onDestroyView, so inflation and ButterKnife binding happen only
        // on the first call, and later calls return that same view.
        if (rootView == null) {
            rootView = inflater.inflate(getLayoutId(), null);
            unbinder = ButterKnife.bind(this, rootView);
        } else {
            // 复用已创建的根布局，先从旧父容器中移除
            ViewGroup parent = (ViewGroup) rootView.getParent();
            if (parent != null) {
                parent.removeView(rootView);
            }
        }
        return rootView;
    }


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Bus registration comes before initData, and initData runs before setListener, so
        // listeners are attached only after the data setup has run.
        if (useEventBus()) {
            BusFactory.getBus().register(this);
        }
        initData(savedInstanceState);
        setListener();
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Only an Activity is stored. For any other context, this.context stays null, and the
        // openActivity and window-alpha helpers dereference it.
        if (context instanceof Activity) {
            this.context = (Activity) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        BusFactory.getBus().unregister(this);

        getUiDelegate().destory();
    }

    protected   UiDelegate getUiDelegate(){
        // The delegate is created from getContext() on first use and reused afterwards, including
        // by onDestroyView.
        if (uiDelegate == null) {
            uiDelegate = UiDelegateBase.create(getContext());
        }
        return uiDelegate;
    }

    protected RxPermissions getRxPermissions() {
        rxPermissions = new RxPermissions(getActivity());
        rxPermissions.setLogging(true);
        return rxPermissions;
    }


    public void openActivity(Class classz) {
        Router.newIntent().from(context).to(classz).launch();
    }

    public void openActivity(Class classz, Bundle bundle) {
        Router.newIntent().from(context).to(classz).data(bundle).launch();
    }

    public void openActivity(Class classz, String key, String value) {
        Router.newIntent().from(context).to(classz).putString(key, value).launch();
    }

    /**
     * 恢复窗口背景透明度
     */
    public void exitWindBackgroundAlpha() {
        // Sets the whole window's alpha back to fully opaque (1.0), undoing the 0.4 that
        // enterWindBackgroundAlpha sets.
        WindowManager.LayoutParams params = context.getWindow().getAttributes();
        params.alpha = 1.0f;
        context.getWindow().setAttributes(params);
    }

    /**
     * 调暗窗口背景
     */
    public void enterWindBackgroundAlpha() {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = 0.4f;
        context.getWindow().setAttributes(lp);
    }
}
