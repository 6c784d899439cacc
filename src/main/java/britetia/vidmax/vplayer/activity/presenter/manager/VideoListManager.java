/*
 * Contract for a source of video lists: a registered listener receives each updated list after a
 * new sorting is requested.
 */
package britetia.vidmax.vplayer.activity.presenter.manager;

import britetia.vidmax.vplayer.activity.presenter.manager.pojo.VideoListInfo;

public interface VideoListManager {

    interface VideoListManagerListener {
        public void onVideoListUpdate(VideoListInfo videoListInfo);
    }

    void registerListener(VideoListManagerListener listener);
    void getVideosWithNewSorting(int sortingType);
    void unRegisterListener();
}
