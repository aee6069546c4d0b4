/*
 * Syncs a target list in place with a list of updates: matched items are kept, unmatched updates
 * are converted and appended, and items no update matched are removed.
 */
package com.ixnezo.utils;

import com.annimon.stream.Stream;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.BiFunction;
import com.annimon.stream.function.Function;

import java.util.ArrayList;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class NListUtils {
    private static Logger log = LoggerFactory.getLogger(NListUtils.class);

    /**
     * Example: items [a, b], updates [b2, c2] where matchFunc pairs b2 with b: b gets applyFunc,
     * toDelete ends as [a], toAdd as [c], so items becomes [b, c].
     */
    public static <T, X>
    void mergeOrDelete(final List<T> items, List<X> updateItems, final BiFunction<List<T>, X, T> matchFunc, final BiConsumer<T, X> applyFunc, final Function<X, T> insertConverter) {

        Stopwatch sw = new Stopwatch();
        sw.start();
        // Removals and additions are queued and done after the loop, so matchFunc always searches
        // the original items and new entries cannot match later updates.
        final List<T> toDelete = new ArrayList<>(items);
        final List<T> toAdd = new ArrayList<>();
        Stream.of(updateItems).forEach(x -> {
            T matchedItem = matchFunc.apply(items, x);
            if (matchedItem != null) {
                // Removal uses equals and takes the first equal entry; if two updates match the
                // same item, applyFunc runs twice and the second remove does nothing.
                toDelete.remove(matchedItem);
                applyFunc.accept(matchedItem, x);
            } else {
                toAdd.add(insertConverter.apply(x));
            }
        });
        // Deleting before adding means converted new entries are never taken out by the leftover
        // removals.
        Stream.of(toDelete).forEach(items::remove);
        Stream.of(toAdd).forEach(items::add);
        sw.stop();
    }

    /**
     * Same merge without an apply step: matched items stay as they are, only additions and
     * removals change the list.
     */
    public static <T, X>
    void mergeOrDelete(final List<T> items, List<X> updateItems, final BiFunction<List<T>, X, T> matchFunc, final Function<X, T> insertConverter) {

        Stopwatch sw = new Stopwatch();
        sw.start();
        final List<T> toDelete = new ArrayList<>(items);
        final List<T> toAdd = new ArrayList<>();
        Stream.of(updateItems).forEach(x -> {
            log.debug("updateItem " + x);
            T matchedItem = matchFunc.apply(items, x);
            if (matchedItem != null) {
                log.debug("matchedItem " + matchedItem);
                toDelete.remove(matchedItem);
            } else {
                toAdd.add(insertConverter.apply(x));
            }
        });
        Stream.of(toDelete).forEach(items::remove);
        Stream.of(toAdd).forEach(items::add);
        sw.stop();
        log.debug("elapsedMillis: " + sw.elapsedMilliseconds());
    }

}
