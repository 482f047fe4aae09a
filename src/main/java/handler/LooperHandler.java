package handler;

import android.os.Handler;
import android.os.Looper;

/**
 * A handler bound to the looper it is given.
 */
public class LooperHandler extends Handler {
    public LooperHandler(Looper looper) {
        super(looper);
    }
}
