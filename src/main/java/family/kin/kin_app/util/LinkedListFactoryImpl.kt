/*
 * Implements the factory by building a new, empty LinkedList each time create is called.
 */
package family.kin.kin_app.util

import java.util.LinkedList

class LinkedListFactoryImpl<T> : LinkedListFactory<T> {
    override fun create() = LinkedList<T>()
}
