/*
 * Client-side IMessageService that turns each method call into a binder transaction on the remote
 * IBinder. Every method obtains a data and a reply Parcel, writes the interface token and then the
 * arguments in a fixed order, and calls transact with a numeric code. It then reads back any
 * exception and, for the two boolean queries, a result int. Both parcels are recycled in a finally
 * block. The codes and the write order must mirror what MessageServiceStub.onTransact reads for
 * the same call, because the stub decodes by position.
 */
package com.netease.pushservice.core;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

/**
 * This MessageServiceProxy is used for sending aidl command to the service
 */
class MessageServiceProxy implements IMessageService {
    /**
     * The service's binder, which may live in another process; asBinder returns it.
     */
    private IBinder remote;

    MessageServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return this.remote;
    }

    @Override
    public void register(String appKey, String channelId, String signature,
                         String alias, Map extras) throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        // save command and parameters
        try {
            // Written first so that the stub's enforceInterface can reject a parcel meant for
            // another interface.
            _data.writeInterfaceToken("com.netease.pushservice.core.IMessageService");
            _data.writeString(appKey);
            _data.writeString(channelId);
            _data.writeString(signature);
            _data.writeString(alias);
            // writeMap pairs with readHashMap on the stub side.
            _data.writeMap(extras);

            // send command, the 1 is for MessageServiceStub.TRANSACTION_register
            this.remote.transact(1, _data, _reply, 0);
            // readException rethrows here an exception the stub reported. After the stub's
            // writeNoException it returns normally.
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public boolean isRegistered(String channelId) throws RemoteException {

        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            _data.writeInterfaceToken("com.netease.pushservice.core.IMessageService");
            _data.writeString(channelId);
            // send command, the 2 is for MessageServiceStub.TRANSACTION_isRegistered
            this.remote.transact(2, _data, _reply, 0);
            _reply.readException();
            // The stub writes 1 for true and 0 for false; any nonzero value reads as true.
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }

        return _result;
    }

    @Override
    public void bindAccount(String appKey, String account, String channelId,
                            String tagId, String serverName, String expireTime,
                            String deviceId, String sessionKey, boolean tagSupport,
                            Map extras) throws RemoteException {

        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();

        // save command and parameters
        try {
            // Write order is appKey, account, channelId, tagId, serverName, expireTime, deviceId,
            // sessionKey, tagSupport, extras, matching the stub's _arg0 to _arg9.
            _data.writeInterfaceToken("com.netease.pushservice.core.IMessageService");
            _data.writeString(appKey);
            _data.writeString(account);
            _data.writeString(channelId);
            _data.writeString(tagId);
            _data.writeString(serverName);
            _data.writeString(expireTime);
            _data.writeString(deviceId);
            _data.writeString(sessionKey);
            // The boolean travels as an int, 1 or 0, matching the stub's 0 != readInt().
            _data.writeInt(tagSupport ? 1 : 0);
            _data.writeMap(extras);

            // send command, the 3 is for MessageServiceStub.TRANSACTION_bindAccount
            this.remote.transact(3, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void cancelBind(String appKey, String channelId, String account) throws RemoteException {

        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // save command and parameters
        try {
            _data.writeInterfaceToken("com.netease.pushservice.core.IMessageService");
            _data.writeString(appKey);
            _data.writeString(channelId);
            _data.writeString(account);
            // send command, the 4 is for MessageServiceStub.TRANSACTION_cancelBind
            this.remote.transact(4, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void reportInfo(String appKey, String channelId, Map extras)
    throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // save command and parameters
        try {
            _data.writeInterfaceToken("com.netease.pushservice.core.IMessageService");
            // This first string reaches the stub as reportInfo's first argument, which
            // MessageServiceImpl uses as the message content.
            _data.writeString(appKey);
            _data.writeString(channelId);
            _data.writeMap(extras);
            // send command, the 5 is for MessageServiceStub.TRANSACTION_reportInfo
            this.remote.transact(5, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }
    }

    @Override
    public void sendMessage(String content, String channelId, Map extras)
    throws RemoteException {
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        // save command and parameters

        try {
            _data.writeInterfaceToken("com.netease.pushservice.core.IMessageService");
            _data.writeString(content);
            _data.writeString(channelId);
            _data.writeMap(extras);
            // send command, the 6 is for MessageServiceStub.TRANSACTION_sendMessage
            this.remote.transact(6, _data, _reply, 0);
            _reply.readException();
        } finally {
            _reply.recycle();
            _data.recycle();
        }

    }

    @Override
    public boolean isConnected() throws RemoteException {

        boolean _result = false;
        Parcel _data = Parcel.obtain();
        Parcel _reply = Parcel.obtain();
        try {
            // isConnected sends only the token, with no arguments.
            _data.writeInterfaceToken("com.netease.pushservice.core.IMessageService");
            // send command, the 7 is for MessageServiceStub.TRANSACTION_isConnected
            this.remote.transact(7, _data, _reply, 0);
            _reply.readException();
            _result = _reply.readInt() != 0;
        } finally {
            _reply.recycle();
            _data.recycle();
        }

        return _result;
    }

}
