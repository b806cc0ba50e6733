// Stand-in for the Intercom SDK (not served here).
package io.intercom.android.sdk.ui.preview.ui

// The content of a preview row: adds the row's items to the list scope it is given.
abstract class d_2 : (Any?) -> Unit
