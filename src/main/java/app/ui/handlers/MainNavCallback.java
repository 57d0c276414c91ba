package app.ui.handlers;

/**
 * Empty callback for places that require an i3.b_2 but need no reaction.
 */
public final class MainNavCallback implements i3.b_2 {

    public MainNavCallback() {
    }

    @Override
    public void a(i3.a_2 navController) {
        // Nothing to do when the callback fires.
    }
}
