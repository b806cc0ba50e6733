/*
 * Lists the four products an SDK configuration can switch on.
 */
package sdk;

public enum Product {
    OPTIMOVE,
    OPTIMOBILE,
    PREFERENCE_CENTER,
    EMBEDDED_MESSAGING
}
