package app.holder

import android.content.SharedPreferences

/** Holds the preferences a CleverTap store keeps its values in. */
class ProviderHolderB(@JvmField val preferences: SharedPreferences) : ProviderHolder {
    override fun provide(): Any? = preferences
}
