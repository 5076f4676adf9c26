/*
 * Exposes a single iterator as a Kotlin Sequence; every iterator() call returns that same iterator
 * object, so the elements can be walked only once.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;

public final class IteratorSequence implements Sequence {
    final Iterator iterator;

    public IteratorSequence(Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        return iterator;
    }
}
