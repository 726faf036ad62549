/*
 * Helper base that keeps a context and its resources and implements InitBase with empty hooks and
 * event-bus use off; subclasses override and call the hooks they need.
 */
package com.welnefen.wdappteach.base;

import android.content.Context;
import android.content.res.Resources;

public class RhBaseHelper implements InitBase {
    protected Context context;
    protected Resources res;

    public RhBaseHelper(Context context) {
        this.context=context;
        res=context.getResources();
    }

    /*
   初始化组件
    */
    @Override
    public void initComp() {
    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    public boolean useEventBus() {
        return false;
    }
}
