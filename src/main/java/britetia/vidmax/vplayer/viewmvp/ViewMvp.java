/*
 * Declares an empty interface with no methods.
 */
package britetia.vidmax.vplayer.viewmvp;

public interface ViewMvp {
}
