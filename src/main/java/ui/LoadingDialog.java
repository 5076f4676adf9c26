/*
 * Builds its content in code rather than from a layout file. The content is a horizontal
 * LinearLayout holding a ProgressBar and a TextView, and setMessage changes only that text.
 */
package ui;

import android.app.Dialog;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dialog with a spinner and a message, shown while a screen waits for the server.
 */
public class LoadingDialog extends Dialog {
    private final TextView messageView;

    /**
     * Private, so instances come only from create. The message stays blank until setMessage is
     * called.
     */
    private LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        // Padding values are raw pixels, not dp.
        layout.setPadding(40, 40, 40, 40);
        layout.addView(new ProgressBar(context));
        messageView = new TextView(context);
        messageView.setPadding(30, 0, 0, 0);
        layout.addView(messageView);
        setContentView(layout);
    }

    public static LoadingDialog create(Context context) {
        return new LoadingDialog(context);
    }

    public void setMessage(String message) {
        messageView.setText(message);
    }
}
