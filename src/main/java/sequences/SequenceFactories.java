/*
 * asSequence wraps an iterator in IteratorSequence and then in ConstrainedOnceSequence, so a
 * second iteration throws IllegalStateException instead of silently yielding an already-used
 * iterator.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;

abstract class SequenceFactories extends SequenceBuilderBase {
    public static Sequence asSequence(Iterator iterator) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(iterator, "<this>");
        return constrainOnce(new IteratorSequence(iterator));
    }

    public static final Sequence constrainOnce(Sequence sequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");
        // A sequence that is already constrained is returned as is, so repeated calls never wrap
        // it twice.
        return !(sequence instanceof kotlin.sequences.ConstrainedOnceSequence) ? new kotlin.sequences.ConstrainedOnceSequence(sequence) : sequence;
    }
}
