/*
 * Empty marker interface that the command interfaces here all extend.
 */
package com.netease.lemon.storage.rpc.command;

public interface RpcCommand {
}
