/*
 * Exposes stores.StoreRegistry under this package's name.
 */
package app.holder

typealias StoreRegistry = stores.StoreRegistry
