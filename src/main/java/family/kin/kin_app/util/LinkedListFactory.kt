/*
 * Declares a generic factory whose one method produces a LinkedList of the element type.
 */
package family.kin.kin_app.util

import java.util.LinkedList

interface LinkedListFactory<T> {
    fun create(): LinkedList<T>
}
