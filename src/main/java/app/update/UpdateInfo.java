package app.update;

/**
 * What the game's scripts send with update: the package to open and its URL.
 */
public class UpdateInfo {
    private String patchKey;
    private String url;

    public String getPatchKey() {
        return patchKey;
    }

    public String getUrl() {
        return url;
    }
}
