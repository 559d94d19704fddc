/*
 * An immutable value that describes an action on a conversation item: the action type, the item,
 * an optional payload and the optional view that raised it. Two actions are equal only when all
 * four parts match. The hash combines the same four parts, so equal actions always hash alike.
 */
package app.conversation.action;

import app.comment.ConversationItem;

import android.view.View;

import landaZo.core.domain.appenum.ItemActionType;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ItemAction {
  private final ItemActionType itemActionType;

  private final ConversationItem conversationItem;

  private final Object payload;

  private final View sender;

  public ConversationItem getConversationItem() {
    return this.conversationItem;
  }

  public ItemActionType getItemActionType() {
    return this.itemActionType;
  }

  public Object getPayload() {
    return this.payload;
  }

  public View getSender() {
    return this.sender;
  }

  public ItemAction(ItemActionType itemActionType, ConversationItem conversationItem, Object payload, View sender) {

    this.itemActionType = itemActionType;
    this.conversationItem = conversationItem;
    this.payload = payload;
    this.sender = sender;
  }

  /**
   * Default-argument form of the constructor. Bit 4 of mask replaces payload with null and bit 8
   * replaces sender with null. For example, mask 12 drops both, while mask 4 keeps the given
   * sender and nulls only the payload.
   */
  public ItemAction(ItemActionType inItemActionType, ConversationItem conversationItem, Object payload, View sender, int mask,
      DefaultConstructorMarker marker) {
    this(inItemActionType, conversationItem, (mask & 4) != 0 ? null : payload, (mask & 8) != 0 ? (View) null : sender);
  }


  @Override
    public String toString() {
      return "ItemAction(itemActionType=" + this.itemActionType + ", conversationItem=" + this.conversationItem + ", payload=" + this.payload + ", sender=" + this.sender + ")";
    }

   @Override
    public int hashCode() {
      // itemActionType and conversationItem are hashed without a null check, so both must be
      // non-null. A null payload or sender adds 0. The result is ((type*31 + item)*31 +
      // payload)*31 + sender.
      int rValue = this.itemActionType.hashCode() * 31 + this.conversationItem.hashCode();
      int hash = rValue * 31;
      Object field = this.payload;
      hash = (hash + (field != null ? field.hashCode() : 0)) * 31;
      field = this.sender;
      return hash + (field != null ? field.hashCode() : 0);
    }


  @Override
    public boolean equals(Object other) {
      if (this == other) {
        return true;
      }

      if (!(other instanceof ItemAction)) {
        return false;
      }

      var that = (ItemAction)other;

      // The type is compared by reference and the other three parts with a null-safe equals, so
      // two null payloads count as equal.
      if (this.itemActionType != that.itemActionType) {
      return false;
      } else if (!Intrinsics.areEqual(this.conversationItem, that.conversationItem)) {
      return false;
      } else if (!Intrinsics.areEqual(this.payload, that.payload)) {
      return false;
      } else {
      return Intrinsics.areEqual(this.sender, that.sender);
      }
    }
}
