/*
 * Holds one video's values with no checks on any of them. MainActivity groups by getParentPath,
 * names folders by getParentFolder and parses getId for the play URI.
 */
package britetia.vidmax.vplayer.adapter;

/**
 * One video as Video_Query reads it from the media store; every value is kept as a string.
 */
public class Activity_Video {

    /**
     * May be null when the store has no title.
     */
    private String title;
    private String path;
    /**
     * Directory holding the video, e.g. /sdcard/Movies/Trips for /sdcard/Movies/Trips/a.mp4; the
     * grouping key.
     */
    private String parentPath;
    /**
     * That directory's last segment, e.g. Trips, used as the folder's name.
     */
    private String parentFolder;
    /**
     * Must parse as a long, since MainActivity and Vid_ImageLoader call Long.parseLong on it.
     */
    private String id;
    /**
     * Milliseconds as text, e.g. "65000"; may be null.
     */
    private String duration;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getParentPath() {
        return parentPath;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public String getParentFolder() {
        return parentFolder;
    }

    public void setParentFolder(String parentFolder) {
        this.parentFolder = parentFolder;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
