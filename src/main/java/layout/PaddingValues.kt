/*
 * Marker type for padding values such as FixedPadding; it has no members.
 */
package layout

interface PaddingValues
