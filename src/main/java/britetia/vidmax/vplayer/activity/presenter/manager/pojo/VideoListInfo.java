/*
 * Declares an empty class with no fields or methods.
 */
package britetia.vidmax.vplayer.activity.presenter.manager.pojo;

public class VideoListInfo {
}
