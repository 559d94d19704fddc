/*
 * Models the notifications screen's authentication state as a closed set of four singleton
 * variants: Authorized, Empty, Error and Guest. Each variant has a private constructor, one
 * INSTANCE, equality by type and a fixed hash code, so callers can compare states with equals or
 * by reference and branch on the subtype. ScreenDependencies publishes these values through a
 * StateFlow, so a new state replaces the old one as a whole.
 */
package app.notifications;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class AuthState {
   private AuthState() {
   }

   /**
    * The nested variants reach the private constructor through this overload and always pass null.
    * The marker carries no value.
    */
   public AuthState(DefaultConstructorMarker marker) {
      this();
   }

   /**
    * The private constructor leaves INSTANCE as the only Authorized this code creates.
    */
   public static final class Authorized extends AuthState {
      public static final Authorized INSTANCE = new Authorized();

      private Authorized() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Any Authorized object counts as equal, because equality depends only on the type.
            return !(other instanceof Authorized) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         // The fixed hash agrees with equals, which treats every Authorized object alike.
         return -1001509817;
      }

      @Override
      public String toString() {
         return "Authorized";
      }
   }

   /**
    * Follows the same singleton pattern as Authorized: one INSTANCE, equality by type, constant
    * hash.
    */
   public static final class Empty extends AuthState {
      public static final Empty INSTANCE = new Empty();

      private Empty() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Empty) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return 1227674401;
      }

      @Override
      public String toString() {
         return "Empty";
      }
   }

   /**
    * Follows the same singleton pattern as Authorized.
    */
   public static final class Error extends AuthState {
      public static final Error INSTANCE = new Error();

      private Error() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Error) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return 1227825116;
      }

      @Override
      public String toString() {
         return "Error";
      }
   }

   /**
    * Follows the same singleton pattern as Authorized.
    */
   public static final class Guest extends AuthState {
      public static final Guest INSTANCE = new Guest();

      private Guest() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof Guest) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return 1229749164;
      }

      @Override
      public String toString() {
         return "Guest";
      }
   }
}
