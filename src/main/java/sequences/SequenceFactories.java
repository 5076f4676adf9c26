package sequences;

import java.util.Iterator;

abstract class SequenceFactories extends SequenceBuilderBase {
    public static Sequence asSequence(Iterator iterator) {
        x4.i_2.e(iterator, "<this>");
        return constrainOnce(new IteratorSequence(iterator));
    }

    public static final Sequence constrainOnce(Sequence sequence) {
        x4.i_2.e(sequence, "<this>");
        // An already constrained sequence is returned unchanged, so wrappers never stack.
        return !(sequence instanceof ConstrainedSequence) ? new ConstrainedSequence(sequence) : sequence;
    }
}
