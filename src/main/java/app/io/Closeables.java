/*
 * Closes a resource after a block: with no pending throwable t, a close error propagates;
 * otherwise it is added to t as suppressed. A null closeable is skipped.
 */
package app.io;

import java.io.Closeable;
import java.io.IOException;

import kotlin.ExceptionsKt;

public abstract class Closeables {
  public static final void close(Closeable closeable, Throwable t) throws IOException {
      if (closeable != null) {
          if (t == null) {
              closeable.close();
              return;
          }
          try {
              closeable.close();
          } catch (Throwable th) {
              ExceptionsKt.addSuppressed(t, th);
          }
      }
  }
}
