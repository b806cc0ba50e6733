package id;

/** An EXIF orientation: the value of the Orientation tag (1 to 8). */
public final class StartupType {
    public final int value;

    public StartupType(int value) {
        this.value = value;
    }
}
