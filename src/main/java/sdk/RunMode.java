/*
 * Two run modes, automatic or paused, stored on configuration objects.
 */
package sdk;

public enum RunMode {
	AUTOMATIC, PAUSED
}
