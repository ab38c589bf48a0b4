package com.melvora.mqtt;

/**
 * The states of MqttService2's broker connection, as broadcastCurrentStatus reports them.
 */
enum ConnectionState {
    INITIAL,
    CONNECTING,
    CONNECTED,
    NOTCONNECTED_WAITINGFORINTERNET,
    NOTCONNECTED_UNKNOWNREASON,
    NOTCONNECTED_USERDISCONNECT,
    NOTCONNECTED_DATADISABLED
}
