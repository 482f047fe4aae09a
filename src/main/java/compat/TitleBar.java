package compat;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Sets the title shown in an activity's support action bar.
 */
public final class TitleBar {
    private final AppCompatActivity activity;

    TitleBar(AppCompatActivity activity) {
        this.activity = activity;
    }

    public void setTitle(CharSequence title) {
        activity.getSupportActionBar().setTitle(title);
    }
}
