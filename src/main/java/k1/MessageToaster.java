/*
 * Shows short toasts through the stored Application, so callers need no activity; init must run
 * before the first show.
 */
package k1;

import android.app.Application;

/**
 * Holds the application context for toasts shown outside an activity.
 */
public class MessageToaster {
    private static final MessageToaster INSTANCE = new MessageToaster();
    private Application application;

    public static MessageToaster getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void show(String text) {
        android.widget.Toast.makeText(application, text, android.widget.Toast.LENGTH_SHORT).show();
    }
}
