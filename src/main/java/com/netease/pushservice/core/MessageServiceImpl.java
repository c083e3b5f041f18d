/*
 * Implements, on the service side, the IMessageService calls that apps make through the binder
 * stub. Each call first asks the service for the channel's status. Status 0 means not connected,
 * and nothing is sent. Otherwise a message of the matching MessageType is built with
 * ServiceUtils.buildMessage and passed to the service's sendMessage for that channel. Calls share
 * state through fields of the owning service: clientInfos, bindingDomains, deviceId and
 * sdkVersion.
 */
package com.netease.pushservice.core;

import android.os.Build;

import com.netease.pushservice.util.Logger;
import com.netease.pushservice.util.ServiceUtils;

import java.util.ArrayList;
import java.util.Map;

/**
 * This class implements interface function for IMessageSerivce
 * it is the essential communication interface between the app and the core service of the push system
 */
class MessageServiceImpl extends MessageServiceStub {

    final PushMessageService_V2 service;

    /**
     * Constructor with the PushMessageService reference
     * @param service PushMessageService
     */
    MessageServiceImpl(PushMessageService_V2 service) {
        this.service = service;
    }

    /**
 	* Implement IMessageService's method register
 	*/
    @Override
    public void register(String appKey, String channelId, String signature, String deviceId,
    Map extras) {

        Logger.debug(PushMessageService_V2.TAG, "register()...");

        // query status, if is register before, do nothing
        Integer status = service.getStatus(channelId);
        // Only statuses 1 and 2 produce a register message. 0 is logged as not connected, and any
        // other value, such as 3, is logged as already registered, so a repeated register call
        // sends nothing.
        if (status >= 1
        && status <= 2) {
            // The values after extras and null are positional: service device id, device model, OS
            // release, SDK version, the caller's deviceId, signature and appKey. Reordering them
            // changes the fields of the message.
            String register = ServiceUtils.buildMessage(MessageType.register, extras,
                                             null,
                                             service.deviceId,
                                             Build.MODEL,
                                             Build.VERSION.RELEASE,
                                             service.sdkVersion,
                                             deviceId,
                                             signature,
                                             appKey);
            service.sendMessage(MessageType.register, channelId, register);
            Logger.info(PushMessageService_V2.TAG, "send register message, domain is " + channelId);
        } else if (status == 0) {
            Logger.info(PushMessageService_V2.TAG, "service is not connected.");
        } else {
            Logger.info(PushMessageService_V2.TAG, channelId + " has registered before.");
        }

    }


    /**
 	* Implement IMessageService's method isRegistered
 	*/
    public boolean isRegistered(String channelId) {
        Logger.debug(PushMessageService_V2.TAG, "isRegistered()...");
        // Reads the static domainStatus map directly rather than calling getStatus; only the value
        // 3 counts as registered.
        if (PushMessageService_V2.domainStatus.get(channelId) == 3) {
            Logger.info(PushMessageService_V2.TAG, channelId + " is registered before.");
            return true;
        } else {
            Logger.info(PushMessageService_V2.TAG, channelId + " is not registered before.");
            return false;
        }

    }

    /**
     * Implement IMessageService's method bindAccount
     */
    @Override
    public void bindAccount(String appKey, String account, String channelId, String tagId,
                            String serverName, String expireTime, String deviceId, String sessionKey, boolean tagSupport,
                            Map extras) {
        Logger.debug(PushMessageService_V2.TAG, "bindAccount()...");

        int status = service.getStatus(channelId);
        if (status == 0) {
            Logger.info(PushMessageService_V2.TAG, "service is not connected.");
        } else {

            // "0" is sent when the channel has no ClientInfo or the account has no stored entry.
            // Otherwise the id stored for this account in that channel's accounts map is reused.
            String domainId = "0";
            if (service.clientInfos != null && service.clientInfos.containsKey(channelId)) {
                Map<String, String> accounts = service.clientInfos.get(channelId)
                       .getAccounts();
                if (accounts != null && accounts.containsKey(account)) {
                    domainId = accounts.get(account);
                }
            }

            // The list is created on the first bind.
            if (service.bindingDomains == null) {
                service.bindingDomains = new ArrayList<String>();
            }
            // The channel is appended on every call, so binding twice on one channel adds it
            // twice.
            service.bindingDomains.add(channelId);

            // Records the bind for this channel, account and server name on the service before any
            // message goes out.
            service.setRegister(channelId, MessageType.bind, account, serverName);

            // A registered channel gets the shorter reg_bind message. An unregistered one gets a
            // bind that also carries the device details a register message carries, plus
            // expireTime.
            if (isRegistered(channelId)) {
                Logger.info(PushMessageService_V2.TAG,
                         channelId + " is registered and is binding account: " + account);
                // tagSupport goes to the server as the string "yes" or "no".
                String msg = ServiceUtils.buildMessage(MessageType.reg_bind, extras,
                                            null,
                                            tagSupport ? "yes" : "no",
                                            account,
                                            service.deviceId,
                                            domainId,
                                            appKey,
                                            serverName,
                                            deviceId,
                                            sessionKey,
                                            tagId
                                           );
                service.sendMessage(MessageType.reg_bind, channelId, msg);
                Logger.info(PushMessageService_V2.TAG,
                         "send a reg_bind message and domain is " + channelId + " account is " + account);

            } else {
                Logger.info(PushMessageService_V2.TAG,
                         channelId + " is unregister and is binding account: " + account);
                String msg = ServiceUtils.buildMessage(MessageType.bind, extras,
                                            null,
                                            service.deviceId, Build.MODEL,
                                            Build.VERSION.RELEASE,
                                            service.sdkVersion,
                                            expireTime,
                                            deviceId,
                                            appKey,
                                            account,
                                            domainId,
                                            serverName,
                                            sessionKey,
                                            tagId
                                           );
                service.sendMessage(MessageType.bind, channelId, msg);
                Logger.info(PushMessageService_V2.TAG,
                         "send a bind message and domain is " + channelId + " account is " + account);
            }
        }

    }


    /**
     * Implement IMessageService's method cancelBind
     */
    @Override
    public void cancelBind(String appKey, String channelId, String account) {
        Logger.debug(PushMessageService_V2.TAG, "cancelBind()...");
        int status = service.getStatus(channelId);

        if (status == 0) {
            Logger.info(PushMessageService_V2.TAG, "service is not connected.");
        } else {
            // Unlike the other sends, a cancel bind passes no extras map.
            String msg = ServiceUtils.buildMessage(MessageType.cancel_bind,
                                        null,
                                        null,
                                        account,
                                        appKey,
                                        service.deviceId);
            service.sendMessage(MessageType.cancel_bind, channelId, msg.toString());
            Logger.info(PushMessageService_V2.TAG,
                     "send a cancel_bind message and domain is " + channelId + " account is "
                     + account);
        }

    }

    /**
     * Implement IMessageService's method sendMessage
     */
    @Override
    public void sendMessage(String content, String channelId,
                            Map extras) {
        Logger.debug(PushMessageService_V2.TAG, "sendMessage()...");
        int status = service.getStatus(channelId);
        if (status == 0) {
            Logger.info(PushMessageService_V2.TAG, "service is not connected.");
        } else {
            // Content, channel id and the service device id are sent as an ordinary message along
            // with the caller's extras.
            String message = ServiceUtils.buildMessage(MessageType.ordinary,
                                            extras,
                                            null,
                                            content,
                                            channelId,
                                            service.deviceId);
            service.sendMessage(MessageType.ordinary, channelId, message.toString());
            Logger.info(PushMessageService_V2.TAG, "send an ordinary message and domain is " + channelId);

        }

    }


    /**
     * Implement IMessageService's method reportInfo
     */
    @Override
    public void reportInfo(String content, String channelId, Map extras) {
        Logger.debug(PushMessageService_V2.TAG, "reportInfo()...");
        int status = service.getStatus(channelId);
        if (status == 0) {
            Logger.info(PushMessageService_V2.TAG, "service is not connected.");
        } else {
            // Same shape as sendMessage, but typed reportInfo so the server can tell the two
            // apart.
            String message = ServiceUtils.buildMessage(MessageType.reportInfo,
                                            extras,
                                            null,
                                            content,
                                            channelId,
                                            service.deviceId);
            service.sendMessage(MessageType.reportInfo, channelId, message.toString());
            Logger.info(PushMessageService_V2.TAG,
                     "send an report information message and domain is " + channelId);
        }
    }

    /**
     * Implement IMessageService's method isConnected
     */
    public boolean isConnected() {

        Logger.debug(PushMessageService_V2.TAG, "isConnected()...");
        // True only when the service has a connection object and that object reports itself
        // connected.
        if (service.connection != null && service.connection.isConnected()) {
            return true;
        } else {
            return false;
        }

    }

}
