// Stand-in for DoKit's AbstractKit (com.didichuxing.doraemonkit.kit), written from the app's calls:
// one entry of the debug panel (icon, name, click action).
package com.didichuxing.doraemonkit.kit;

import android.app.Activity;
import android.content.Context;

public abstract class AbstractKit {

    public abstract int getIcon();

    public abstract int getName();

    public abstract boolean onClickWithReturn(Activity activity);

    public abstract void onAppInit(Context context);
}
