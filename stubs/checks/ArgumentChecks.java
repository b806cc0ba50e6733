/* Stand-in for the camera library (a device that cannot be had here): see README, issue DD2. */
package checks;

public final class ArgumentChecks {
    private ArgumentChecks() {}

    public static int checkInRange(int value, int lower, int upper, String name) {
        if (value < lower || value > upper) {
            throw new IllegalArgumentException(name + " is out of range of [" + lower + ", " + upper + "] (too " + (value < lower ? "low" : "high") + ")");
        }
        return value;
    }
}
