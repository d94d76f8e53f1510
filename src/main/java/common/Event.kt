/*
 * Holds one value. It is covariant, so an Event<Child> is also an Event<Parent>.
 */
package common

class Event<out T>(val content: T)
