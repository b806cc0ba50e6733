package textinput

/** What starts text input sessions for a text field. */
interface InputConnector
