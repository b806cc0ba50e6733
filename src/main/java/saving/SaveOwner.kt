package saving

/** What saves its state into a registry. */
interface SaveOwner
