/*
 * Static list helpers that convert, filter and map into new ArrayLists, keeping input order and
 * leaving the source list unchanged.
 */
package com.ixnezo.utils;

import com.ixnezo.base.Function;
import com.ixnezo.base.Predicate;
import com.ixnezo.base.tv.entities.converter.Converter;

import java.util.ArrayList;
import java.util.List;

public class ListUtils {

    /**
     * Throws IllegalArgumentException for a null list or converter; each element, nulls included,
     * goes through convertAToB, so the result has the same size and order.
     */
    public static <Target, Source> List<Target> convertList(List<Source> source, Converter<Source, Target> converter) {
        if (source == null) {
            throw new IllegalArgumentException("source list must not be null!");
        }
        if (converter == null) {
            throw new IllegalArgumentException("converter must not be null!");
        }
        List<Target> result = new ArrayList<>(source.size());
        for (Source sourceItem : source) {
            result.add(converter.convertAToB(sourceItem));
        }
        return result;
    }

    /**
     * Uses the converter's B-to-A direction, so a Converter<Target, Source> turns Source items
     * back into Target items.
     */
    public static <Target, Source> List<Target> convertListReverse(List<Source> source, Converter<Target, Source> converter) {
        if (source == null) {
            throw new IllegalArgumentException("source list must not be null!");
        }
        if (converter == null) {
            throw new IllegalArgumentException("converter must not be null!");
        }
        List<Target> result = new ArrayList<>(source.size());
        for (Source sourceItem : source) {
            result.add(converter.convertBToA(sourceItem));
        }
        return result;
    }

    /**
     * Keeps each element for which condition.apply is true, in order; an empty input or no match
     * gives an empty list, not null.
     */
    public static <T> List<T> where(List<T> list, Predicate<T> condition) {
        if (list == null) {
            throw new IllegalArgumentException("list must not be null!");
        }
        if (condition == null) {
            throw new IllegalArgumentException("condition must not be null!");
        }
        List<T> result = new ArrayList<>();
        for (T t : list) {
            if (condition.apply(t)) {
                result.add(t);
            }
        }
        return result;
    }

    /**
     * Same contract as convertList but with a Function, so nulls are rejected up front and one
     * output is added per input.
     */
    public static <Input, Output> List<Output> map(List<Input> input, Function<Input,Output> func) {
        if (input == null) {
            throw new IllegalArgumentException("input must not be null!");
        }
        if (func == null) {
            throw new IllegalArgumentException("func must not be null!");
        }

        List<Output> result = new ArrayList<>();
        for (Input t : input) {
            result.add(func.apply(t));
        }
        return result;
    }
}
