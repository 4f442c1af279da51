/*
 * Defines an application exception that carries only a message, which it passes to BaseException.
 */
package app.errors;

import base.BaseException;

public final class AppException extends BaseException {
   public AppException(String message) {
      super(message);
   }
}
