package context;

import android.content.Context;

/**
 * Gives the application context to code that has none; set by the Application in onCreate.
 */
public class AppContextHolder {

    public static AppContextHolder provider;

    private final Context context;

    public AppContextHolder(Context context) {
        this.context = context.getApplicationContext();
    }

    public Context getContext() {
        return context;
    }
}
