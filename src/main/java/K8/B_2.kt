package K8

/** The camera-list signal's source; the list is read from the platform's cameras. */
class B_2
