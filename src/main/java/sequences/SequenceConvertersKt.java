/*
 * Drains a Kotlin Sequence into collections: toCollection adds each element to a given destination
 * and returns it, toMutableList uses a new ArrayList, and toList passes that list through
 * optimizeReadOnlyList.
 */
package sequences;

import kotlin.sequences.Sequence;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

abstract class SequenceConvertersKt extends SequenceConverterBase {

    public static final Collection toCollection(Sequence sequence, Collection destination) {
        // checkNotNullParameter throws as soon as either argument is null, before any element is
        // read.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(destination, "destination");
        for (Iterator iterator = sequence.iterator(); iterator.hasNext(); ) {
            Object o = iterator.next();
            destination.add(o);
        }
        return destination;
    }

    public static List toList(Sequence sequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");
        // optimizeReadOnlyList gives an empty list for size 0 and a single-element list for size
        // 1, and returns the ArrayList itself for larger sizes.
        return kotlin.collections.CollectionsKt.optimizeReadOnlyList(toMutableList(sequence));
    }


    public static final List toMutableList(Sequence sequence) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(sequence, "<this>");
        return (List) toCollection(sequence, new ArrayList());
    }
}
