/*
 * List fragment view that exposes its scroll-observable list and binds video ids together with the
 * list info.
 */
package britetia.vidmax.vplayer.swipetabfragments.ListFragement.views;

import britetia.vidmax.vplayer.activity.presenter.manager.pojo.VideoListInfo;
import britetia.vidmax.vplayer.viewmvp.ViewMvp;

import com.github.ksoichiro.android.observablescrollview.ObservableListView;

import java.util.List;

public interface ListFragmentView extends ViewMvp {

    public ObservableListView getListView();
    /**
     * Receives the ordered ids and their list info in one call.
     */
    public void bindVideoList(List<String> videoListById,VideoListInfo videoListInfo);

}
