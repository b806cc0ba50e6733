package H1

/** A text field's value: its text and its selection (a range packed as in [C1.Q_2]). */
class w_2(@JvmField val a: String, @JvmField val b: Long)
