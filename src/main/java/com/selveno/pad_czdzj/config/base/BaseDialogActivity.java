/*
 * Activity whose finish plays the anim_login_exit exit animation unless a subclass makes
 * exitEffect return true.
 */
package com.selveno.pad_czdzj.config.base;

import com.selveno.pad_czdzj.R;

/**
 * 有消退动画。
 */

public class BaseDialogActivity extends BaseActivity {

    @Override
    public void finish() {
        super.finish();
        if (!exitEffect()) {
            overridePendingTransition(0, R.anim.anim_login_exit);
        }
    }

    /**
     * 消退动画
     */
    public boolean exitEffect() {
        return false;
    }
}
