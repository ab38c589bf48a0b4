// Stand-in for IBM wmqtt (the old IA92 MQTT client, not served): a message store for QoS 1 and 2 flows (this client keeps them in memory, so no store is used).
package com.ibm.mqtt;

public interface MqttPersistence {
}
