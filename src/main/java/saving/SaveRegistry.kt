package saving

/** A registry that states are saved into. */
interface SaveRegistry
