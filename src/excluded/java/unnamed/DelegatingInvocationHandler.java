/*
 * Forwards proxy calls to a wrapped delegate. It finds the same-named method with the same
 * parameter types on the declaring interface, reloaded by name through the delegate's own class
 * loader, so the interface may come from a different loader than the proxy's.
 */
package unnamed;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class DelegatingInvocationHandler implements InvocationHandler {
   public final Object delegate;

   public DelegatingInvocationHandler(Object delegate) {
      super();
      this.delegate = delegate;
   }

   @Override
   public final boolean equals(Object other) {
      if (other == null) return false;
      // Equality rests on the delegate alone, whether the other side is another handler or the
      // bare delegate itself.
      return other instanceof DelegatingInvocationHandler ? this.delegate.equals(((DelegatingInvocationHandler) other).delegate) : this.delegate.equals(other);
   }

   @Override
   public final int hashCode() {
      return this.delegate.hashCode();
   }

   @Override
   public final Object invoke(Object proxy, Method methodToImplement, Object[] args) throws Throwable {
      ClassLoader classLoader = this.delegate.getClass().getClassLoader();

      try {
         Class<?> clazz = Class.forName(methodToImplement.getDeclaringClass().getName(), true, classLoader);
         return clazz.getDeclaredMethod(methodToImplement.getName(), methodToImplement.getParameterTypes()).invoke(this.delegate, args);
      } catch (InvocationTargetException e) {
         // Unwraps the reflection wrapper so callers get the delegate's own exception.
         throw e.getTargetException();
      } catch (ReflectiveOperationException e) {
          // Other reflection failures are logged and yield null.
          Log2.error("Reflection failed for method ", methodToImplement, e);
          return null;
      }
   }
}
