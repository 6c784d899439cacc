/*
 * Search bar view that attaches to a menu item, reports searched names to a listener and can be
 * closed.
 */
package britetia.vidmax.vplayer.activity.views;

import android.view.MenuItem;

public interface ViewMvpSearch {

    interface SearchVideo {
        public void onVideoSearched(String name);
    }

    void SetSearchListener (ViewMvpSearch.SearchVideo searchVideo);
    void AddSearchBar (MenuItem search);
    void searchClose ();
}
