/*
 * Looks up Throwable's public addSuppressed and getSuppressed once, at class initialisation, and
 * keeps them in static fields. Either field stays null when the runtime's Throwable has no
 * matching public method, and SuppressionHelper checks for that before invoking.
 */
package app.exception;

import java.lang.reflect.Method;

import kotlin.jvm.internal.Intrinsics;

/**
 * Caches reflection Method objects for Throwable.addSuppressed / getSuppressed.
 */
final class ThrowableMethods {

    public static final ThrowableMethods INSTANCE = new ThrowableMethods();
    public static final Method addSuppressedMethod;
    public static final Method getSuppressedMethod;

    static {
        Method[] throwableMethods = Throwable.class.getMethods();
        Intrinsics.checkNotNullExpressionValue(throwableMethods, "throwableMethods");

        Method foundAdd = null;
        for (Method method : throwableMethods) {
            if (Intrinsics.areEqual(method.getName(), "addSuppressed")) {
                Class<?>[] paramTypes = method.getParameterTypes();
                Intrinsics.checkNotNullExpressionValue(paramTypes, "it.parameterTypes");
                // singleOrNull yields the element only when there is exactly one parameter, so
                // only the one-argument addSuppressed(Throwable) overload matches.
                if (Intrinsics.areEqual(kotlin.collections.ArraysKt.singleOrNull(paramTypes), Throwable.class)) {
                    foundAdd = method;
                    break;
                }
            }
        }
        addSuppressedMethod = foundAdd;

        Method foundGet = null;
        for (Method method : throwableMethods) {
            // Matched by name alone, taking the first public method with that name.
            if (Intrinsics.areEqual(method.getName(), "getSuppressed")) {
                foundGet = method;
                break;
            }
        }
        getSuppressedMethod = foundGet;
    }

    private ThrowableMethods() {
    }
}
