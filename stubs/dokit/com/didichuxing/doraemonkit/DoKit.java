// Stand-in for DoKit (com.didichuxing.doraemonkit), written from the app's calls: a debug tool
// panel that isn't part of this build. build() calls the custom kits' onAppInit and keeps them as the
// panel's entries (the floating panel itself isn't drawn; whoever plays it clicks an entry).
package com.didichuxing.doraemonkit;

import android.app.Application;

import com.didichuxing.doraemonkit.kit.AbstractKit;

import java.util.ArrayList;
import java.util.List;

public class DoKit {

    /** The panel's custom entries, as the last build() registered them. */
    public static final List<AbstractKit> KITS = new ArrayList<>();

    public static class Builder {
        private final Application application;
        private String productId;
        private final List<AbstractKit> kits = new ArrayList<>();

        public Builder(Application application) {
            this.application = application;
        }

        public Builder productId(String productId) {
            this.productId = productId;
            return this;
        }

        public Builder customKits(List<? extends AbstractKit> kits) {
            this.kits.addAll(kits);
            return this;
        }

        public void build() {
            KITS.clear();
            KITS.addAll(kits);
            for (AbstractKit kit : kits) {
                kit.onAppInit(application);
            }
        }
    }
}
