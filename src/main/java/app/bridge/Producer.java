/*
 * Single-method callback that builds an object from an a6.b_2 state.
 */
package app.bridge;

public interface Producer {
    public abstract Object produce(a6.b_2 state);
}
