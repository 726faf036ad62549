package com.welnefen.wdappteach.library.router;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Builds and starts an activity intent: Router.newIntent().from(activity).to(X.class)...launch().
 */
public class Router {
    private Activity from;
    private Class<?> to;
    private Bundle data;

    public static Router newIntent() {
        return new Router();
    }

    public Router from(Activity from) {
        this.from = from;
        return this;
    }

    public Router to(Class<?> to) {
        this.to = to;
        return this;
    }

    /**
     * Extras from the bundle are added to the intent; a later putString adds to the same bundle.
     */
    public Router data(Bundle data) {
        if (data != null) {
            getData().putAll(data);
        }
        return this;
    }

    public Router putString(String key, String value) {
        getData().putString(key, value);
        return this;
    }

    private Bundle getData() {
        if (data == null) {
            data = new Bundle();
        }
        return data;
    }

    /**
     * Does nothing without a source activity or a target class.
     */
    public void launch() {
        if (from == null || to == null) {
            return;
        }
        Intent intent = new Intent(from, to);
        if (data != null) {
            intent.putExtras(data);
        }
        from.startActivity(intent);
    }
}
