/*
 * Hands out one dynamic proxy per RpcCommand interface, each backed by its own CommandProxy
 * handler, and caches it in a static map keyed by the interface Class. Because getAdapter is
 * synchronized, concurrent first lookups still create only a single proxy per interface.
 */
package com.netease.lemon.storage.rpc.proxy;

import com.netease.lemon.storage.rpc.command.RpcCommand;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

/**
 * Command 接口的代理适配管理
 */
public class CommandAdapterManager {

    // key 是 接口Class , value 是 proxy对象
    private final static Map<Class<?>, RpcCommand> commandProxyMap = new HashMap<Class<?>, RpcCommand>(64);

    /**
     * 获取某命令类型对应的适配对象
     *
     * @param clazz 命令接口类型
     * @return 适配对象
     */
    public final static synchronized <T extends RpcCommand> T getAdapter(Class<T> clazz) {
        RpcCommand proxy = commandProxyMap.get(clazz);
        if (proxy == null) {
            proxy = (RpcCommand) Proxy.newProxyInstance(clazz.getClassLoader(), new Class<?>[]{clazz},
                    new CommandProxy(clazz));
            commandProxyMap.put(clazz, proxy);
        }
        return (T) proxy;
    }
}
