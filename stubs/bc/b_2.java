// Stand-in for the Flutter engine (a host program): what an activity-aware plugin gets.
package bc;

public interface b_2 {
}
