/*
 * Enumerates four beacon proximity levels, from unknown through immediate, near and far.
 */
package sdk;

public enum BeaconProximity {
	UNKNOWN, IMMEDIATE, NEAR, FAR
}
