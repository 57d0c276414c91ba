package component;

/**
 * Something that reacts to a click passed on to it by a listener.
 */
public interface ClickTarget {
    void handleClick();
}
