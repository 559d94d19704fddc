/*
 * A fixed set of UI events, each a stateless singleton reached through its instance field.
 */
package app.account;

/**
 * Represents possible UI events.
 */
public abstract class UiEvent {

  /**
   * A private constructor means only the nested classes here can extend UiEvent, so no other event
   * type can be added from outside.
   */
  private UiEvent(){}

  public static final class OnAccountDelete extends UiEvent {
    public static final OnAccountDelete instance = new OnAccountDelete();
    private OnAccountDelete() {}

    /**
     * Any OnAccountDelete equals any other, which matches the constant hashCode. Only the instance
     * field is ever created here.
     */
    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OnAccountDelete)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return -1390425248;
    }

    @Override
    public String toString() {
      return "OnAccountDelete";
    }
  }

  public static final class OnBackClicked extends UiEvent {
    public static final OnBackClicked instance = new OnBackClicked();
    private OnBackClicked() {}

    @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }
      if (!(other instanceof OnBackClicked)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return 509030504;
    }

    @Override
    public String toString() {
      return "OnBackClicked";
    }
  }
}
