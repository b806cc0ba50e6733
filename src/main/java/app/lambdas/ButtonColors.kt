package app.lambdas

/** A button's colours (packed colours): [contentColor] while enabled, [disabledContentColor] while not. */
class ButtonColors(@JvmField val contentColor: Long, @JvmField val disabledContentColor: Long)
