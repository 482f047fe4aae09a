package base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The app's activity base, over AppCompat's activity with its support action bar.
 */
public class BaseActivity extends AppCompatActivity {
}
