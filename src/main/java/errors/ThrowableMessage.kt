/*
 * Gets this throwable's message by delegating to ErrorHandler.getMessage.
 */
package errors

import utils.ErrorHandler

fun Throwable.throwableMessage(): String? = ErrorHandler.getMessage(this)
