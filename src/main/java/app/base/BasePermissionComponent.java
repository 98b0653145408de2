/*
 * Abstract base that is both a component and a component observer; its public constructor chains
 * to the private no-argument one.
 */
package app.base;

import app.host.ComponentHost;

import app.component.ComponentObserver;
import app.component.AbstractComponent;

public abstract class BasePermissionComponent extends AbstractComponent implements ComponentObserver {
    private BasePermissionComponent() {}

    // The host argument is not used.
    public BasePermissionComponent(ComponentHost host) {
        this();
    }
}
