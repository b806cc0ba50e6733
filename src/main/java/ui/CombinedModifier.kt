/*
 * Built by Modifier.then, with the receiver as outer and the argument as inner.
 */
package ui

class CombinedModifier(val outer: Modifier, val inner: Modifier) : Modifier
