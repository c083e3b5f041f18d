/*
 * Binder base class for the service side of IMessageService. The constructor registers this object
 * as the local implementation under the interface descriptor. asInterface gives callers either
 * that local object or a MessageServiceProxy around a remote binder. onTransact decodes an
 * incoming parcel by transaction code, calls the matching method and writes a no-exception marker
 * plus any boolean result. Subclasses such as MessageServiceImpl supply the method bodies.
 */
package com.netease.pushservice.core;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import java.util.Map;

public abstract class MessageServiceStub extends Binder
                                         implements IMessageService {
	public MessageServiceStub() {
		// attachInterface makes queryLocalInterface return this object within the same process,
		// which lets asInterface skip the proxy.
		this.attachInterface(this, "com.netease.pushservice.core.IMessageService");
	}
	
	// returns the local implementation if there is one, otherwise a proxy for remote calls
	public static IMessageService asInterface(IBinder obj) {
		if (obj == null) {
			return null;
		}
		IInterface iin = obj.queryLocalInterface("com.netease.pushservice.core.IMessageService");
		// Same-process callers get the object itself, so their calls run directly with no
		// parceling.
		if (iin != null && iin instanceof IMessageService) {
			return (IMessageService) iin;
		}
		return new MessageServiceProxy(obj);
	}

	public IBinder asBinder() {
		return this;
	}

	@Override
	public boolean onTransact(int code, Parcel data, Parcel reply, int flags)
		throws RemoteException
	{
		switch (code)
		{
		// INTERFACE_TRANSACTION is the binder's descriptor query. Replying with the descriptor
		// string tells callers which interface this binder implements.
		case INTERFACE_TRANSACTION:
			reply.writeString("com.netease.pushservice.core.IMessageService");
			return true;
		case TRANSACTION_register:
		{
			// Checks the token the proxy wrote first and throws on a mismatch, before any argument
			// is read.
			data.enforceInterface("com.netease.pushservice.core.IMessageService");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			String _arg2;
			_arg2 = data.readString();
			String _arg3;
			_arg3 = data.readString();
			Map _arg4;
			// This class's class loader is used to rebuild the values of the extras map.
			_arg4 = data.readHashMap(this.getClass().getClassLoader());
			this.register(_arg0, _arg1, _arg2, _arg3, _arg4);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_isRegistered:
		{
			data.enforceInterface("com.netease.pushservice.core.IMessageService");
			String _arg0;
			_arg0 = data.readString();
			boolean _result = this.isRegistered(_arg0);
			reply.writeNoException();
			// The result is written as 1 or 0 after the no-exception marker, in the order the
			// proxy reads them.
			reply.writeInt(_result ? 1 : 0);
			return true;
		}
		case TRANSACTION_bindAccount:
		{
			data.enforceInterface("com.netease.pushservice.core.IMessageService");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			String _arg2;
			_arg2 = data.readString();
			String _arg3;
			_arg3 = data.readString();
			String _arg4;
			_arg4 = data.readString();
			String _arg5;
			_arg5 = data.readString();
			String _arg6;
			_arg6 = data.readString();
			String _arg7;
			_arg7 = data.readString();
			boolean _arg8;
			// Any nonzero int is true; the proxy writes 1 or 0.
			_arg8 = (0 != data.readInt());
			Map _arg9;
			_arg9 = data.readHashMap(this.getClass().getClassLoader());
			this.bindAccount(_arg0, _arg1, _arg2, _arg3, _arg4, _arg5,
							 _arg6, _arg7, _arg8, _arg9);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_cancelBind:
		{
			data.enforceInterface("com.netease.pushservice.core.IMessageService");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			String _arg2;
			_arg2 = data.readString();
			this.cancelBind(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_reportInfo:
		{
			data.enforceInterface("com.netease.pushservice.core.IMessageService");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			Map _arg2;
			_arg2 = data.readHashMap(this.getClass().getClassLoader());
			this.reportInfo(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_sendMessage:
		{
			data.enforceInterface("com.netease.pushservice.core.IMessageService");
			String _arg0;
			_arg0 = data.readString();
			String _arg1;
			_arg1 = data.readString();
			Map _arg2;
			_arg2 = data.readHashMap(this.getClass().getClassLoader());
			this.sendMessage(_arg0, _arg1, _arg2);
			reply.writeNoException();
			return true;
		}
		case TRANSACTION_isConnected:
		{
			data.enforceInterface("com.netease.pushservice.core.IMessageService");
			boolean _result = this.isConnected();
			reply.writeNoException();
			reply.writeInt(_result ? 1 : 0);
			return true;
		}
		default:
		    break;
		}
		// Codes not handled above, including unknown ones, go to Binder's default handling.
		return super.onTransact(code, data, reply, flags);
	}
	
	// use the static id to remote call
	static final int TRANSACTION_register = IBinder.FIRST_CALL_TRANSACTION + 0;
	/**
	 * Codes count up from FIRST_CALL_TRANSACTION, which is 1, so register is 1, isRegistered is 2
	 * and isConnected is 7. These must equal the literal codes the proxy passes to transact.
	 */
	static final int TRANSACTION_isRegistered = IBinder.FIRST_CALL_TRANSACTION + 1;
	static final int TRANSACTION_bindAccount = IBinder.FIRST_CALL_TRANSACTION + 2;
	static final int TRANSACTION_cancelBind = IBinder.FIRST_CALL_TRANSACTION + 3;
	static final int TRANSACTION_reportInfo = IBinder.FIRST_CALL_TRANSACTION + 4;
	static final int TRANSACTION_sendMessage = IBinder.FIRST_CALL_TRANSACTION + 5;
	static final int TRANSACTION_isConnected = IBinder.FIRST_CALL_TRANSACTION + 6;
}
