package handlers;

/**
 * The handler slot of the localization and mouse cursor channels.
 */
public interface CursorWrapper {
}
