package com.selveno.pad_czdzj;

import java.net.InetAddress;
import java.security.Permission;
import java.util.function.BooleanSupplier;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import stubserver.PadServer;

/** Test support: the stub server (started once, on the proxy port) and a guard that refuses any non-loopback connect. */
public final class Stub {
    public static final PadServer server = start();

    private Stub() {
    }

    /** Runs the main looper until the condition holds (answers arrive from other threads); fails after 10 s. */
    public static void until(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("condition not met within 10 s");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    private static PadServer start() {
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkPermission(Permission perm, Object context) {
            }

            @Override
            public void checkConnect(String host, int port) {
                if (port == -1 || isLoopback(host)) {
                    return;
                }
                // HttpURLConnection asks about the target host even when it goes through the proxy;
                // only a real socket connect to a non-loopback address is refused.
                for (StackTraceElement e : Thread.currentThread().getStackTrace()) {
                    String c = e.getClassName();
                    if (c.startsWith("sun.nio.ch.") || c.equals("java.net.Socket") || c.equals("sun.nio.ch.NioSocketImpl")) {
                        throw new SecurityException("non-loopback connect refused: " + host + ":" + port);
                    }
                }
            }

            @Override
            public void checkConnect(String host, int port, Object context) {
                checkConnect(host, port);
            }
        });
        try {
            return PadServer.start(Integer.getInteger("http.proxyPort", 18089));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static boolean isLoopback(String host) {
        try {
            return InetAddress.getByName(host).isLoopbackAddress();
        } catch (Exception e) {
            return false;
        }
    }
}
