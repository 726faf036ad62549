package com.welnefen.wdappteach.base.libBase;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.welnefen.wdappteach.library.event.BusFactory;

/**
 * Base activity, the sibling of XFragment. onCreate sets getLayoutId as the content view, binds
 * ButterKnife, registers with the bus when useEventBus is true, then runs initData and setListener.
 */
public abstract class XActivity extends AppCompatActivity implements UiCallback {
    protected Activity context;

    private Gson gson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() > 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        if (useEventBus()) {
            BusFactory.getBus().register(this);
        }
        initData(savedInstanceState);
        setListener();
    }

    @Override
    public boolean useEventBus() {
        return false;
    }

    /**
     * One Gson per screen, created on first use.
     */
    public Gson getSingleGson() {
        if (gson == null) {
            gson = new Gson();
        }
        return gson;
    }

    public void openActivity(Class c) {
        startActivity(new Intent(this, c));
    }

    public void openActivity(Class c, Bundle bundle) {
        Intent intent = new Intent(this, c);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    public void openActivity(Class c, String key, String value) {
        startActivity(new Intent(this, c).putExtra(key, value));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) {
            BusFactory.getBus().unregister(this);
        }
    }
}
