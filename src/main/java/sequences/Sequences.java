/*
 * Public entry points that delegate to SequenceFactories.asSequence for a one-pass sequence over
 * an iterator and to SequenceConvertersKt.toList for a read-only list.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.Iterator;
import java.util.List;

public abstract class Sequences extends SequenceConvertersKt {

    public static Sequence asSequence(Iterator iterator) {
        return SequenceFactories.asSequence(iterator);
    }

    public static List toList(Sequence sequence) {
        return SequenceConvertersKt.toList(sequence);
    }
}
