/*
 * Dismiss listener that does nothing; App passes a new one for each ad it shows.
 */
package bubble.level.bubblelevel;

public final class EmptyAdDismissListener implements App.AdDismissListener {
    @Override
    public final void onDismissed() {}
}
