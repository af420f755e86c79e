// Stand-in for the part of Android that runs started services: Robolectric only records
// startService and stopService calls. deliver() creates each service on its first start, hands it
// every recorded start intent, and destroys it when it is stopped.
package stubdevice;

import android.app.Application;
import android.app.Service;
import android.content.Intent;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.HashMap;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

public final class ServiceHost {

    private static final Map<String, ServiceController<? extends Service>> running = new HashMap<>();

    private ServiceHost() {
    }

    /** Runs every start and stop recorded so far, including those the services make themselves. */
    @SuppressWarnings("unchecked")
    public static void deliver() {
        ShadowApplication app = shadowOf((Application) RuntimeEnvironment.getApplication());
        Intent intent;
        boolean delivered = true;
        while (delivered) {
            delivered = false;
            while ((intent = app.getNextStartedService()) != null) {
                String name = intent.getComponent().getClassName();
                ServiceController<? extends Service> controller = running.get(name);
                if (controller == null) {
                    try {
                        controller = Robolectric.buildService((Class<Service>) Class.forName(name)).create();
                    } catch (ClassNotFoundException e) {
                        throw new IllegalStateException(e);
                    }
                    running.put(name, controller);
                }
                controller.withIntent(intent).startCommand(0, 0);
                delivered = true;
            }
            while ((intent = app.getNextStoppedService()) != null) {
                ServiceController<? extends Service> controller = running.remove(intent.getComponent().getClassName());
                if (controller != null) {
                    controller.destroy();
                }
                delivered = true;
            }
        }
    }

    /** The running service of that class, or null. */
    public static <T extends Service> T get(Class<T> serviceClass) {
        ServiceController<? extends Service> controller = running.get(serviceClass.getName());
        return controller == null ? null : serviceClass.cast(controller.get());
    }

    /** Forgets the services of an earlier run (a test's new application). */
    public static void reset() {
        running.clear();
    }
}
