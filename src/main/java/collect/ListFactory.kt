/*
 * Gives a fresh FixedList builder; each build copies the items added so far.
 */
package collect

object ListFactory {
    @JvmStatic
    fun builder(): FixedList.Builder = FixedList.Builder()
}
