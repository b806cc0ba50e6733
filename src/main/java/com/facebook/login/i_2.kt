package com.facebook.login

/** The social login's fragment: [j] gives the login client that takes the activity's result. */
interface i_2 {
    fun j(): LoginResultHandler
}
