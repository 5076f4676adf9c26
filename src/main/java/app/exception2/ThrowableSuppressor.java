/*
 * Forwards suppressed-exception recording to Throwable.addSuppressed, attaching exception to
 * cause.
 */
package app.exception2;

import app.exception.SuppressionHelper;

public class ThrowableSuppressor extends SuppressionHelper {
    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        cause.addSuppressed(exception);
    }
}
