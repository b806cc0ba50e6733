package q8

import com.facebook.FacebookSdk

/** facebook-core's FacebookSdk under its short name: [a] is its one instance. */
object n_2 {
    @JvmField val a: FacebookSdk = FacebookSdk
}
