package k4

// What a view is tagged with to find its owner from any view below it.
interface ViewTagOwner
