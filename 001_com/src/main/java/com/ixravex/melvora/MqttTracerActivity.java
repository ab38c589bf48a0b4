/*
 * Screen titled "MQTT Tracer" that shows log lines in a ListView through logAdapter, begins with
 * an MqttConnectTask and offers a disconnect view handled by MqttDisconnectClickListener. An
 * MqttStatusReceiver built with this activity receives the STATUS and MSGRECVD broadcasts from
 * onCreate until onDestroy.
 */
package com.ixravex.melvora;

import android.content.IntentFilter;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class MqttTracerActivity
        extends BaseActionBarActivity {

    ListView listView;
    TextView disconnectView;

    ArrayAdapter logAdapter;

    private MqttStatusReceiver statusReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mqtt_tracer_layout);

        setTitle("MQTT Tracer");
        setHomeAsUpEnabled(true);

        statusReceiver = new MqttStatusReceiver(this);

        IntentFilter filter = new IntentFilter("com.melvora.mqtt.STATUS");
        filter.addAction("com.melvora.mqtt.MSGRECVD");
        // Paired with the unregisterReceiver in onDestroy; each created instance registers its own
        // receiver once.
        registerReceiver(statusReceiver, filter);

        listView = (ListView) findViewById(R.id.list);

        logAdapter = new ArrayAdapter(getApplicationContext(), R.layout.mqtt_tracer_item, new ArrayList());
        listView.setAdapter(logAdapter);

        disconnectView = (TextView) findViewById(R.id.disconnect);
        disconnectView.setOnClickListener(new MqttDisconnectClickListener(this));

        new MqttConnectTask(this).execute(new Boolean[]{true});
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(statusReceiver);
    }

}
