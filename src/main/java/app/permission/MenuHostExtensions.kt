package app.permission

import androidx.core.view.MenuHostHelper
import androidx.core.view.MenuProvider

// MenuHostHelper's member under the short name the observer calls.
internal fun MenuHostHelper.c(provider: MenuProvider) = removeMenuProvider(provider)
