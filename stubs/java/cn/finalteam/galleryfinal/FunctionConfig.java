// Replaces GalleryFinal's FunctionConfig: how many pictures a multiple choice may hold and which are already chosen.
package cn.finalteam.galleryfinal;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class FunctionConfig {
    private final int mutiSelectMaxSize;
    private final List<PhotoInfo> selected;

    private FunctionConfig(Builder builder) {
        this.mutiSelectMaxSize = builder.mutiSelectMaxSize;
        this.selected = builder.selected;
    }

    /** 0 means no limit. */
    public int getMutiSelectMaxSize() {
        return mutiSelectMaxSize;
    }

    public List<PhotoInfo> getSelected() {
        return selected;
    }

    public static class Builder {
        private int mutiSelectMaxSize;
        private List<PhotoInfo> selected = new ArrayList<PhotoInfo>();

        // Editing, cropping and preview belong to the system's picker here; the flags are accepted as called.
        public Builder setEnableEdit(boolean enable) {
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            return this;
        }

        public Builder setEnableCamera(boolean enable) {
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            return this;
        }

        public Builder setMutiSelectMaxSize(int size) {
            this.mutiSelectMaxSize = size;
            return this;
        }

        public Builder setSelected(Collection<PhotoInfo> selected) {
            this.selected = new ArrayList<PhotoInfo>(selected);
            return this;
        }

        public FunctionConfig build() {
            return new FunctionConfig(this);
        }
    }
}
