// Stand-in for the app-events SDK's entry object (facebook-core's FacebookSdk, which reads its
// settings from Facebook's servers): [a] is its one instance.
package q8

object n_2 {
    @JvmField val a: n_2 = this
}
