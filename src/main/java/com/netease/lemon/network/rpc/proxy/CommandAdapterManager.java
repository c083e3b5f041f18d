/*
 * Hands out one dynamic proxy per command interface: it creates the proxy on the first request and
 * keeps it in a static map for later requests.
 */
package com.netease.lemon.network.rpc.proxy;

import com.netease.lemon.network.rpc.command.BaseCommand;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

public class CommandAdapterManager {

    private static final Map<Class<?>, BaseCommand> commandProxyMap = new HashMap<Class<?>, BaseCommand>(64);

    public final static <T extends BaseCommand> T getAdapter(Class<T> adapter) {
        T adapterz = (T) commandProxyMap.get(adapter);
        if (adapterz == null) {
            // The proxy implements only the requested interface and routes every call to one
            // CommandProxy, whose cached state all those calls share.
            adapterz = (T) Proxy.newProxyInstance(adapter.getClassLoader(), new Class[]{adapter},
                    new CommandProxy(adapter));
            commandProxyMap.put(adapter, adapterz);
        }
        return adapterz;
    }
}
