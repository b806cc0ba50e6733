package autofill

/** Asks the platform's autofill service to fill a view's autofillable children. */
interface Autofill
