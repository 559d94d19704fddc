/*
 * Defines conversation events, with Lifecycle as an immutable value that pairs conversation
 * options with a lifecycle state. Both fields are checked for null at construction. After that,
 * equals, hashCode and toString use them without null guards, and two Lifecycle events with equal
 * options and equal state compare and hash the same.
 */
package landaZo.core.sample.ui;

import app.lifecycle.LifecycleState;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import app.res.ConversationOptions;

public abstract class ConversationEvent {
    
    private ConversationEvent() {
    }
    
    // Entry point for the nested subclasses; the marker is always null.
    public ConversationEvent(DefaultConstructorMarker marker) {
        this();
    }
    
    public static final class Lifecycle extends ConversationEvent {
        
        private final ConversationOptions conversationOptions;
        
        private final LifecycleState event;
        
        public Lifecycle(ConversationOptions conversationOptions,
                LifecycleState event) {
            super((DefaultConstructorMarker) null);
            // A null argument throws here, before any field is assigned, so a Lifecycle with a
            // null field can never exist.
            Intrinsics.checkNotNullParameter(conversationOptions, "conversationOptions");
            Intrinsics.checkNotNullParameter(event, "event");
            this.conversationOptions = conversationOptions;
            this.event = event;
        }
        
        public final ConversationOptions getConversationOptions() {
            return conversationOptions;
        }
        
        public final LifecycleState getEvent() {
            return event;
        }
        
        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Lifecycle)) {
                return false;
            } else {
                Lifecycle that = (Lifecycle) other;
                // Options are compared first, and the state is compared only when the options
                // match.
                if (!Intrinsics.areEqual(this.conversationOptions, that.conversationOptions)) {
                    return false;
                } else {
                    return Intrinsics.areEqual(this.event, that.event);
                }
            }
        }
        
        @Override
        public int hashCode() {
            // Neither field can be null, so there is no guard. For example, an options hash of 2
            // and a state hash of 5 give 2 * 31 + 5 = 67, and larger hashes wrap silently in int
            // arithmetic.
            return this.conversationOptions.hashCode() * 31 + this.event.hashCode();
        }
        
        @Override
        public String toString() {
            ConversationOptions options = this.conversationOptions;
            LifecycleState lifecycleEvent = this.event;
            // The fields are copied to locals first, which leaves the output unchanged, for
            // example Lifecycle(conversationOptions=..., event=...).
            return "Lifecycle(conversationOptions=" + options + ", event=" + lifecycleEvent + ")";
        }
    }
}
