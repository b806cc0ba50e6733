package com.facebook.login

/** The social login's fragment (facebook-common's LoginFragment) under its short name. */
typealias i_2 = LoginFragment
