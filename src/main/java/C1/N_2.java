package C1;

/** What a block of the support UI is given when it lays out its text. */
public interface N_2 {
}
