package model

/** A player's state at one moment. */
class StateSnapshot
