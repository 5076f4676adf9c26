package sequences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

abstract class SequenceConvertersKt extends SequenceConverterBase {

    /**
     * Adds every element in iteration order and returns the same destination it was given.
     */
    public static final Collection toCollection(Sequence sequence, Collection destination) {
        x4.i_2.e(sequence, "<this>");
        x4.i_2.e(destination, "destination");
        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            Object o = iterator.next();
            destination.add(o);
        }
        return destination;
    }

    public static List toList(Sequence sequence) {
        x4.i_2.e(sequence, "<this>");
        return p4.h_2.f(toMutableList(sequence));
    }


    public static final List toMutableList(Sequence sequence) {
        x4.i_2.e(sequence, "<this>");
        // The cast holds because the destination passed in is an ArrayList.
        return (List) toCollection(sequence, new ArrayList());
    }
}
