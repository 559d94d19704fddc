/*
 * Marker interface with no members, so implementers share only the type.
 */
package landaZo.core.sample.ui;

public interface ConversationUiEvent {
    
}
