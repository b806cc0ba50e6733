package E

/** The options a capture request is built with. */
class e_2
