/*
 * View contract that exposes the ViewPager holding the video list pages.
 */
package britetia.vidmax.vplayer.activity.views;

import android.support.v4.view.ViewPager;

import britetia.vidmax.vplayer.viewmvp.ViewMvp;

public interface ViewMvpVideoList extends ViewMvp {

    ViewPager getViewPager();

}
