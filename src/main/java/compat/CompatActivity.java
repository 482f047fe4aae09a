package compat;

import base.BaseActivity;

/**
 * The app's activity base under its other name, with the title bar that Start sets.
 */
public class CompatActivity extends BaseActivity {
    public TitleBar titleBar() {
        return new TitleBar(this);
    }
}
