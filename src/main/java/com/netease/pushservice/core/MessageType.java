/*
 * Names each kind of push message: client requests, server acknowledgements and deliveries, and
 * internal service events.
 */
package com.netease.pushservice.core;

public enum MessageType {
	register, 
	reg_bind, 
	bind, 
	cancel_bind, 
	ordinary, 
	reportInfo,
	reconnect,
	reconnect2,
	reconnect2_ack,

	uninstall, 

	verify, 
	ack, 
	registerack, 
	bindack, 
	cancel_bindack,   
	uninstallack, 
	reportInfoack,
	broadcast, 
	specify, 
	ping, 
	pong,
	
	attachment, 
	offline, 

	service_connect,
	service_connect_failed,
	service_disconnect,
	service_send_failed,
	service_heartbeat_failed;
}
