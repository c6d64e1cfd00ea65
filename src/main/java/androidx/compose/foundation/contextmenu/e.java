/*
 * Stateless singleton: the constructor is private and only INSTANCE exists.
 */
package androidx.compose.foundation.contextmenu;

public final class e {
   public static final e INSTANCE = new e();

   private e() {
   }
}
