package com.example.drinksshopapp;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

import server.ShopServer;

/**
 * Runs the tests under Robolectric against one stubs/server instance per JVM, started on a free port of
 * 127.0.0.1 before any sandbox exists; "shop.baseurl" points the app at it. The server's classes stay
 * outside the sandbox, so every test class sees the same server and its state.
 */
public class ShopTestRunner extends RobolectricTestRunner {

    public static ShopServer server;

    public ShopTestRunner(Class<?> testClass) throws InitializationError {
        super(testClass);
        synchronized (ShopTestRunner.class) {
            if (server == null) {
                try {
                    server = ShopServer.start("127.0.0.1", 0);
                } catch (java.io.IOException e) {
                    throw new InitializationError(e);
                }
                System.setProperty("shop.baseurl", "http://127.0.0.1:" + server.port() + "/");
            }
        }
    }

    @Override
    protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
        return new InstrumentationConfiguration.Builder(super.createClassLoaderConfig(method))
                .doNotAcquirePackage("server.")
                .doNotAcquireClass(ShopTestRunner.class.getName())
                .build();
    }
}
