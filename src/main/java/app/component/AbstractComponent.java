package app.component;

/** Base of the app's components. */
public abstract class AbstractComponent {
}
