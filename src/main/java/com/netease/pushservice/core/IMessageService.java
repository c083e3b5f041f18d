package com.netease.pushservice.core;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.Map;

/**
 * The interface of the push service to its apps; MessageServiceStub and MessageServiceProxy carry it
 * over Binder (transaction codes 1..7 in the order below), MessageServiceImpl implements it
 */
public interface IMessageService extends IInterface {

    void register(String appKey, String channelId, String signature, String alias, Map extras)
            throws RemoteException;

    boolean isRegistered(String channelId) throws RemoteException;

    void bindAccount(String appKey, String account, String channelId, String tagId, String serverName,
                     String expireTime, String deviceId, String sessionKey, boolean tagSupport, Map extras)
            throws RemoteException;

    void cancelBind(String appKey, String channelId, String account) throws RemoteException;

    void reportInfo(String appKey, String channelId, Map extras) throws RemoteException;

    void sendMessage(String content, String channelId, Map extras) throws RemoteException;

    boolean isConnected() throws RemoteException;
}
