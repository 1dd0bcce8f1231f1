// Replaces GalleryFinal's CoreConfig: the context pickers are started from and the default FunctionConfig.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    private final Context context;
    private final FunctionConfig functionConfig;

    private CoreConfig(Builder builder) {
        this.context = builder.context;
        this.functionConfig = builder.functionConfig;
    }

    public Context getContext() {
        return context;
    }

    public FunctionConfig getFunctionConfig() {
        return functionConfig;
    }

    public static class Builder {
        private final Context context;
        private FunctionConfig functionConfig;

        // The system's picker shows the pictures, so the image loader, theme, scroll listener, debug and
        // animation settings are accepted as called and not used.
        public Builder(Context context, ImageLoader imageLoader, ThemeConfig themeConfig) {
            this.context = context;
        }

        public Builder setDebug(boolean debug) {
            return this;
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            this.functionConfig = functionConfig;
            return this;
        }

        public Builder setPauseOnScrollListener(PauseOnScrollListener listener) {
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            return this;
        }

        public CoreConfig build() {
            return new CoreConfig(this);
        }
    }
}
