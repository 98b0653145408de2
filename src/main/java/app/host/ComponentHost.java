package app.host;

/** Hosts components. */
public interface ComponentHost {
}
