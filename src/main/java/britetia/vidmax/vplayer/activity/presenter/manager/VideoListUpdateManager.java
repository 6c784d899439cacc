/*
 * Receives deletions and renames of a video, identified by integer id.
 */
package britetia.vidmax.vplayer.activity.presenter.manager;

public interface VideoListUpdateManager {
    void updateForDeleteVideo(int id);
    void updateForRenameVideo(int id, String newName, String path);

}
