package tvos.tv.channel.utils;

import java.util.ListIterator;

/**
 * The iterator of a TArrayList.
 */
public interface TListIterator<E> extends ListIterator<E> {
}
