/*
 * Attaches a suppressed exception through the cached reflective addSuppressed, doing nothing where
 * that method was not found, and supplies a fallback Random.
 */
package app.exception;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

import kotlin.random.Random;

public class SuppressionHelper {

    public void addSuppressed(Throwable cause, Throwable exception) {
        try {
            Intrinsics.checkNotNullParameter(cause, "cause");
            Intrinsics.checkNotNullParameter(exception, "exception");
            Method method = ThrowableMethods.addSuppressedMethod;
            if (method != null) {
                method.invoke(cause, exception);
            }
        } catch (Throwable throwable) {
            // Any failure, whether a null-argument check or a reflective invocation error,
            // propagates undeclared as thrown.
            throw rethrowUnchecked(throwable);
        }
    }

    public Random defaultPlatformRandom() {
        return new kotlin.random.FallbackThreadLocalRandom();
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the original throwable escapes; the return type only lets callers
        // write throw.
        throw (T) thrown;
    }

}
