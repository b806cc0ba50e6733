package http;

import java.io.IOException;

/** An upload's I/O failure. */
public class PreferencesHolder extends IOException {

    public PreferencesHolder(String message) {
        super(message);
    }
}
