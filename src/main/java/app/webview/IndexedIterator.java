package app.webview;

import com.google.common.base.Preconditions;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.NoSuchElementException;

/**
 * Skeletal list iterator across a fixed number of elements that may be accessed by position.
 * To implement the iterator, extend this class and implement the subclass' {@code
 * getElement(int)} method.
 */
abstract class IndexedIterator extends UnmodifiableListIterator<Object> {

  /**
   * The number of elements.
   */
  private final int size;

  /**
   * The index of the element that would be returned by a subsequent call to {@link #next}.
   */
  private int cursor;

  /**
   * Constructs an {@code IndexedIterator} instance.
   * The {@code size} should be equal to the number of elements in the list that we're iterating
   * over. The {@code position} indicates the index of the element that the first call to
   * {@code next()} should retrieve.
   *
   * @param size the size of the list to iterate over
   * @param position the position to start iteration at
   */
  protected IndexedIterator(int size, int position) {
    // The cursor always stays between 0 and size once it starts there, because next only advances
    // below size and previous only retreats above 0.
    Preconditions.checkPositionIndex(position, size, "index");
    this.size = size;
    this.cursor = position;
  }

  @Override
  public final boolean hasNext() {
    return cursor < size;
  }

  @Override
  public final boolean hasPrevious() {
    return cursor > 0;
  }

  @Override
  public final Object next() {
    if (!hasNext()) {
      throw new NoSuchElementException();
    }
    // Post-increment returns the current element, then advances: at cursor 2 this returns element
    // 2 and leaves cursor at 3.
    return getElement(cursor++);
  }

  @Override
  public final int nextIndex() {
    return cursor;
  }

  @Override
  public final Object previous() {
    if (!hasPrevious()) {
      throw new NoSuchElementException();
    }
    // Pre-decrement steps back first, so calling previous right after next returns that same
    // element again.
    return getElement(--cursor);
  }

  @Override
  public final int previousIndex() {
    // This is -1 at the start of the list.
    return cursor - 1;
  }

  /**
   * Returns the element with the specified index. This method is called by
   * {@link #next()} and {@link #previous()}.
   *
   * @param index the index of the element that should be returned
   *
   * @return the element with the specified index
   */
  protected abstract Object getElement(int index);
}
