/*
 * Pairs a folder name with a public, mutable list of its videos, which MainActivity fills while
 * grouping and then passes to the video list.
 */
package britetia.vidmax.vplayer.adapter;

import java.util.ArrayList;

/**
 * A folder of videos: its name and the videos it holds.
 */
public class video_Item {

    public ArrayList<Activity_Video> videoList = new ArrayList<Activity_Video>();
    private String name;

    public video_Item(String name) {
        this.name = name;
    }

    public String getname() {
        return name;
    }
}
