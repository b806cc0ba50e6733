package app.scrim

/** What a scrim's window holder is to its users: a marker, with no members of its own. */
interface ConsentService
