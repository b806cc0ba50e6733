package sdk

/** The current context (user, account, network) attached to uploads. */
interface ContextProvider
