/*
 * Receives the platform's connection callbacks for a ServiceBinder and, after logging, posts a
 * ConnectedTask or DisconnectedTask to the manager's handler, so all connection state changes
 * happen on that handler's thread.
 */
package app.binding;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionImpl implements ServiceConnection {

    final ServiceBinder manager;

    /**
     * The listener argument is not stored; only the manager is kept.
     */
    ServiceConnectionImpl( ServiceBinder manager, ConnectionListener listener) {
        this.manager = manager;
    }

    @Override public final void onServiceConnected(ComponentName name, IBinder service) {
        ServiceBinder.getLogger(manager).d("ServiceConnectionImpl.onServiceConnected(%s)", name);
        manager.getHandler().post(new ConnectedTask(this, service));
    }

    @Override public final void onServiceDisconnected(ComponentName name) {
        ServiceBinder.getLogger(manager).d("ServiceConnectionImpl.onServiceDisconnected(%s)", name);
       manager.getHandler().post(new DisconnectedTask(this));
    }

}
