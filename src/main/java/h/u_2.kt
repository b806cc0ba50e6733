package h

typealias u_2 = androidx.activity.OnBackPressedCallback
