/*
 * Extends ViewStateHolder and adds no members of its own.
 */
package app.seltetor;

import app.viewmodel2.ViewStateHolder;

public interface ConversationView extends ViewStateHolder {
}
