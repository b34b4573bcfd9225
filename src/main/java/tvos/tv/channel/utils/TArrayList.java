/*
 * Makes a list whose no-argument listIterator has the TListIterator type, by wrapping the iterator
 * that ArrayList already returns in a class that passes each call on to it.
 */
package tvos.tv.channel.utils;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * An ArrayList whose listIterator() is a TListIterator.
 */
public class TArrayList<E> extends ArrayList<E> {
    @Override
    public TListIterator<E> listIterator() {
        return new Iterator<E>(super.listIterator());
    }

    /**
     * Each method calls the wrapped iterator, so cursor position, the remove and set rules, and
     * concurrent-modification checks all stay ArrayList's own.
     */
    private static class Iterator<E> implements TListIterator<E> {
        private final ListIterator<E> mIt;

        Iterator(ListIterator<E> it) {
            mIt = it;
        }

        @Override public boolean hasNext() { return mIt.hasNext(); }
        @Override public E next() { return mIt.next(); }
        @Override public boolean hasPrevious() { return mIt.hasPrevious(); }
        @Override public E previous() { return mIt.previous(); }
        @Override public int nextIndex() { return mIt.nextIndex(); }
        @Override public int previousIndex() { return mIt.previousIndex(); }
        @Override public void remove() { mIt.remove(); }
        @Override public void set(E e) { mIt.set(e); }
        @Override public void add(E e) { mIt.add(e); }
    }
}
