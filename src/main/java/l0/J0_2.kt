package l0

/** Window insets. */
interface J0_2
