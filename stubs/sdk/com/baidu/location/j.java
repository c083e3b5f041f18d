/*
 * Stand-in for the Baidu location SDK (com.baidu.location): LocationClient under its obfuscated
 * name. The real SDK (a device service with its own native code and servers) has no package this
 * build can use. This client locates nothing: it answers with the fix the run configured in the
 * system properties lemon.location.lat and lemon.location.lng (decimal degrees; an unreadable
 * value counts as none) and, when the option's address type is "all", lemon.location.province and
 * lemon.location.city. Without a configured fix it gives the SDK's failure answer, latitude and
 * longitude 0. As in the SDK, the answer reaches the registered listeners later, on the main
 * thread, after start() and after each requestLocation() while started; stop() drops answers not
 * yet delivered.
 */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class j {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<d> listeners = new CopyOnWriteArrayList<d>();
    private n option = new n();
    private volatile boolean started;

    public j(Context context) {
    }

    /** registerLocationListener */
    public void b(d listener) {
        listeners.add(listener);
    }

    /** setLocOption */
    public void a(n option) {
        this.option = option;
    }

    /** start */
    public void c() {
        started = true;
        scheduleAnswer();
    }

    /** requestLocation; does nothing unless started */
    public void b() {
        if (started) {
            scheduleAnswer();
        }
    }

    /** stop */
    public void d() {
        started = false;
    }

    private void scheduleAnswer() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = configuredFix();
                for (d listener : listeners) {
                    listener.a(location);
                }
            }
        });
    }

    private BDLocation configuredFix() {
        String lat = System.getProperty("lemon.location.lat");
        String lng = System.getProperty("lemon.location.lng");
        if (lat == null || lng == null) {
            return new BDLocation(0, 0, null, null);
        }
        boolean withAddress = "all".equals(option.addrType);
        try {
            return new BDLocation(Double.parseDouble(lat), Double.parseDouble(lng),
                    withAddress ? System.getProperty("lemon.location.province") : null,
                    withAddress ? System.getProperty("lemon.location.city") : null);
        } catch (NumberFormatException e) {
            return new BDLocation(0, 0, null, null);
        }
    }
}
