package app.update;

/**
 * What the game's scripts send with a share: the text for the target app and the plain text.
 */
public class ExtraFields {
    public String extraOne;
    public String extraTwo;
}
