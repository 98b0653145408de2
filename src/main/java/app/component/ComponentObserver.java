package app.component;

/** Observes a component. */
public interface ComponentObserver {
}
