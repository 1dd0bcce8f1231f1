// Replaces GalleryFinal's ThemeConfig: the system picker has no theme of ours, so one default value is enough.
package cn.finalteam.galleryfinal;

public class ThemeConfig {
    public static final ThemeConfig DEFAULT = new ThemeConfig();

    private ThemeConfig() {
    }
}
