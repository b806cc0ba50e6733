package autofill

/** The autofillable nodes of a view, by id. */
class AutofillTree
