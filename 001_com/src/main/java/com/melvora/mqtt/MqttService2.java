package com.melvora.mqtt;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.provider.Settings;

import com.ibm.mqtt.IMqttClient;
import com.ibm.mqtt.MqttClient;
import com.ibm.mqtt.MqttException;
import com.ibm.mqtt.MqttPersistence;
import com.ibm.mqtt.MqttPersistenceException;
import com.ibm.mqtt.MqttSimpleCallback;
import com.melvora.StringResources;
import com.melvora.internal.CryptoUtil;

import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.Hashtable;

/**
 * Service owning a single MQTT client. Broker callbacks (connectionLost, publishArrived) arrive
 * here, and status and message updates go out as broadcasts rather than through the binder.
 */
public class MqttService2 extends Service implements MqttSimpleCallback {

	private ServiceBinder binder;
	
	// service states	
	ConnectionState state = ConnectionState.INITIAL;

	// MQTT Client and connection properties
    String brokerHost = ""; // Host of the MQTT message broker
    private String broadcastTopic = ""; // topic for broadcast
    private String deviceTopic = "";    // topic specific to this device
    private int port = 1883;                  // Port to connect to
    private MqttPersistence persistence = null;  // MQTT persistence
    private boolean cleanStart = false;
    private short KeepAliveSeconds = 1200;
    private String clientId = null;
    
    // MQTT client instance
    IMqttClient mqttClient = null;
    
    // receivers for different service related events
    private ConnectivityReceiver connectivityReceiver;
    private PingReceiver pingReceiver;
    private BackgroundDataReceiver backgroundDataReceiver;
    
    // keep track of retained messages - we don't want updates about 
    // retained messages in case we're subscribing to topics with wildcards
    // (so we suppress republishes of retained messages)
    private Hashtable retainedMessages = new Hashtable();

	/**
	 * Status text goes to any receiver of the STATUS action. If none is registered, the update is
	 * simply dropped.
	 */
	final void broadcastStatus( String statusMsg )
	{
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction( "com.melvora.mqtt.STATUS" );
		broadcastIntent.putExtra( "com.melvora.mqtt.STATUS_MSG", statusMsg );
		sendBroadcast( broadcastIntent );
	}
	
	private void broadcastMessage( String topic, String msgBody )
	{
		Intent broadcastIntent = new Intent();
		broadcastIntent.setAction( "com.melvora.mqtt.MSGRECVD" );
		broadcastIntent.putExtra( "com.melvora.mqtt.MSGRECVD_TOPIC", topic);
		broadcastIntent.putExtra( "com.melvora.mqtt.MSGRECVD_MSGBODY", msgBody );
		sendBroadcast( broadcastIntent );
	}	

	private void logEvent( String eventName, String traceTag, String eventDesc )
	{
		// event logging is disabled
	}
	
	/**
	 * On failure mqttClient stays null, which makes the next startConnection stop the service.
	 */
	final void createClient( String brokerHost )
	{
		String clientURL = "tcp://" + brokerHost + "@" + port;
		try
		{
			mqttClient = MqttClient.createMqttClient( clientURL, persistence );
			mqttClient.registerSimpleHandler( this );
		}
		catch( MqttException e )
		{
			mqttClient = null;
			state = ConnectionState.NOTCONNECTED_UNKNOWNREASON;			
			broadcastStatus( "Invalid connection parameters" );
			logEvent( "Unable to connect", "MQTT", "Unable to connect" );
		}
	}
	
	/**
	 * Returns true when the topic is new or its message changed, so repeats of a retained message
	 * are not rebroadcast. An empty message removes the topic. Storing "a" twice returns true,
	 * then false. Sending an empty message for a topic never stored also returns true.
	 */
	private boolean updateRetainedMessage( String topic, String newRetainedMessage )
	{
		String oldRetainedMessage;
		if( newRetainedMessage.length() == 0 )
		{
			oldRetainedMessage = (String) retainedMessages.remove( topic );
		}
		else
		{
			oldRetainedMessage = (String) retainedMessages.put( topic, newRetainedMessage );			
		}

		// if topic did not exist or
		// has changed, return true
		if( oldRetainedMessage == null ) return true;
		return !oldRetainedMessage.equals( newRetainedMessage );
	}

	/**
	 * The keep-alive alarm is scheduled on failure as well as success, so the ping receiver gets a
	 * later chance to retry.
	 */
	final boolean connectBroker(  )
	{
		boolean connected = false;
		try
		{
			mqttClient.connect( generateClientId(), cleanStart, KeepAliveSeconds );
			
			broadcastStatus( "Connected" );
			state = ConnectionState.CONNECTED;
			
			connected = true;
			
			scheduleKeepAlive();
		}
		catch( MqttException e )
		{
			// something went wrong!
			state = ConnectionState.NOTCONNECTED_UNKNOWNREASON;
			broadcastStatus( "Unable to connect" );
			logEvent( "Unable to connect", "MQTT", "Unable to connect - will retry later" );
			scheduleKeepAlive();
		}
		return connected;
	}
        
    /**
     * Subscribes to both topics with the language resource appended after a "/". The QoS array
     * must stay the same length as the topic list.
     */
    final void subscribeTopics(  )
    {
    	boolean connected = false;
    	if( isClientConnected() )
    	{
	        // check if client is connected before we make this call as sometimes this fails with 
	        // a timeout...	        	        
	    	int[] subTopicQoS = { 2, 2 };
	    	try
			{
	    		// getString throws if the resource is missing; that exception is not caught here.
	    		String deviceLang = "/" + getString( StringResources.mqtt_language );
				String[] topicList = { broadcastTopic + deviceLang, deviceTopic + deviceLang };
				mqttClient.subscribe( 
						topicList,
						subTopicQoS );
				connected = true;
			}
			catch( IllegalArgumentException e )
			{
			}
			catch( MqttException e )
			{
			}
    	}
        // Reached both when the client was not connected and when subscribe threw.
        if( !connected )
        {
			broadcastStatus( "Unable to subscribe" );
			logEvent( "Unable to subscribe", "MQTT", "Unable to subscribe" );
        }
	}
	
	/**
	 * Receivers are unregistered first and nulled, so a later startConnection registers them
	 * again. Errors are ignored, and mqttClient is cleared in finally even if disconnect throws.
	 * Synchronized like startConnection and connectionLost, so a connect running on another
	 * thread finishes before the client is let go.
	 */
	final synchronized void shutdownConnection(  )
	{
		try
		{
			if( connectivityReceiver != null )
			{			
				unregisterReceiver( connectivityReceiver );
				connectivityReceiver = null;
			}
			if( pingReceiver != null )
			{			
				unregisterReceiver( pingReceiver );
				pingReceiver = null;
			}
		}
		catch( Exception eee )
		{
		}

		try
		{
			if( mqttClient != null )
			{
				mqttClient.disconnect();
			}
		}
		catch( MqttPersistenceException e )
		{
		}
		finally
		{
			mqttClient = null;
		}
		
		NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Removes every notification this app has posted, not only MQTT ones.
		mNotificationManager.cancelAll();
	}
	
	private boolean isClientConnected()
	{
		return( mqttClient != null && mqttClient.isConnected() );
	}
	
	//
	// keep-alive methods
	//

	final void scheduleKeepAlive()
	{
		// schedule a new one from 'now'
        PendingIntent pendingIntent = PendingIntent.getBroadcast( this, 0, new Intent( "com.melvora.mqtt.PING" ), PendingIntent.FLAG_UPDATE_CURRENT );

        // Wake-up time is now plus KeepAliveSeconds; 1200 s means 20 minutes. The same request
        // code and intent reuse one PendingIntent, so a new alarm replaces the pending one instead
        // of adding another.
        Calendar wakeUpTime = Calendar.getInstance();
        
        wakeUpTime.add( Calendar.SECOND, KeepAliveSeconds );
        AlarmManager aMgr = (AlarmManager) this.getSystemService( ALARM_SERVICE );
        aMgr.set( AlarmManager.RTC_WAKEUP, wakeUpTime.getTimeInMillis(), pendingIntent );
	}
	
	//
	// keep-alive methods END 
	//
	private String generateClientId()
	{
		// The ID is built once and cached, so every reconnect uses the same ID. A 13-digit
		// millisecond time plus a 16-character device ID gives 29 characters, cut to the first 22.
		if( clientId == null )
		{
			// generate a unique ID for client
			clientId = new Date().getTime() + "";
			clientId += Settings.System.getString( getContentResolver(), Settings.Secure.ANDROID_ID );
			if( clientId.length() > 22 )
			{
				clientId = clientId.substring( 0, 22 );
			}
		}
		return clientId;
	}
	
	final boolean isNetworkAvailable()
	{
		ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		// All three checks are needed: there may be no active network, or one that exists but is
		// not connected.
		return connMgr.getActiveNetworkInfo() != null && 
			connMgr.getActiveNetworkInfo().isAvailable() && 
			connMgr.getActiveNetworkInfo().isConnected();
	}
	
	public void broadcastCurrentStatus()
	{
		String broadcastString = "";
		
		// build a broadcast message
		switch( state ) 
		{
			case INITIAL:
				broadcastString = "Please wait";
				break;
			case CONNECTING:
				broadcastString = "Connecting...";
				break;
			case CONNECTED:
				broadcastString = "Connected";
				break;
			case NOTCONNECTED_WAITINGFORINTERNET:
				broadcastString = "Unable to connect";
				break;
			case NOTCONNECTED_UNKNOWNREASON:
				broadcastString = "Not connected - waiting for network connection";
				break;
			case NOTCONNECTED_USERDISCONNECT:
				broadcastString = "Disconnected";
				break;
			case NOTCONNECTED_DATADISABLED:
				broadcastString = "Not connected - background data disabled";
				break;
		}
		
		broadcastStatus( broadcastString );
	}

	/**
	 * Synchronized because every start runs on its own thread. Without it, two threads could
	 * connect twice or register a receiver twice.
	 */
	synchronized void startConnection( Intent intent, int startId )
	{
		// check if a reference to the mqtt client is held. If not, this may be because the service
		// was killed while the activity still exists in memory - in this case, stop the service
		if( mqttClient == null )
		{
			stopSelf();
			return;
		}

		// before we do anything - check if background data is enabled. If this is not enabled, we are 
		// stuck and should report this as a new state
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);		
		// Returns before connecting, and before receivers are registered, while background data is
		// off.
		if( !cm.getBackgroundDataSetting() )
		{
			state = ConnectionState.NOTCONNECTED_DATADISABLED;
			broadcastStatus( "Not connected - background data disabled" );
			return;
		}

		// make sure the activity updates have a consistent view of current state
		// broadcast this to ensure any important state change alerts are
		// reported asap.
		broadcastCurrentStatus();
		
		// Replays cached retained messages so activities show the last known values before any
		// reconnect finishes.
		republishRetainedMessages();

		if( !isClientConnected() )
		{
			state = ConnectionState.CONNECTING;
			logEvent( "MQTT", "MQTT", "START" );
	
			// first - check if network is available
			if( isNetworkAvailable() )
			{
				if( connectBroker() )
				{
					subscribeTopics();
				}
	        }
	        else
	        {
	        	// set state to waiting for new network connection
	        	// (intent receiver will kick off a reconnect if 
	        	// network is available and then the on-going connect 
	        	// failure will resume)
	        	state = ConnectionState.NOTCONNECTED_WAITINGFORINTERNET;
				broadcastStatus( "Waiting for network connection" );
	        }
		}	

		// Each receiver is registered only while its field is null. shutdownConnection resets the
		// fields.
		if( connectivityReceiver == null )
		{
			connectivityReceiver = new ConnectivityReceiver( this );
			registerReceiver( connectivityReceiver, new IntentFilter( ConnectivityManager.CONNECTIVITY_ACTION ) );
		}
		if( pingReceiver == null )
		{
			pingReceiver = new PingReceiver( this );
	        registerReceiver( pingReceiver, new IntentFilter( "com.melvora.mqtt.PING" ) );
		}
	}

	public void republishRetainedMessages()
	{
		// re-send any status messages (last retained) so
		// any activity displays can update status
		String topic;
		String msg;

		for( Enumeration e = retainedMessages.keys() ; e.hasMoreElements() ; )
		{
			topic = (String) e.nextElement();
			msg = (String)retainedMessages.get( topic );

			// broadcast out the retained message
			broadcastMessage( topic, msg );
		}
	}

	/**
	 * The partial wake lock keeps the CPU running through the reconnect attempt. It is released in
	 * finally even if reconnecting throws. Synchronized like startConnection, so the two never
	 * connect the client at once; a client already connected again, or let go by
	 * shutdownConnection, is left alone.
	 */
	@Override
	public synchronized void connectionLost()
	{
		if( mqttClient == null || mqttClient.isConnected() )
		{
			return;
		}
		PowerManager pm = (PowerManager) getSystemService( Context.POWER_SERVICE );
		PowerManager.WakeLock wl = pm.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "MQTT" );
		wl.acquire();
		try
		{
	    	// see if we can reconnect
	        if( !isNetworkAvailable() )
	        {
				state = ConnectionState.NOTCONNECTED_WAITINGFORINTERNET;
				broadcastStatus( "Connection lost - no network connection" );
				logEvent( "Connection lost - no network connection", "MQTT", "Connection lost - no network connection" );
	        }
	        else
	        {
				state = ConnectionState.NOTCONNECTED_UNKNOWNREASON;
				broadcastStatus( "Connection lost - reconnecting..." );

		        if( connectBroker() )
		        {
		        	subscribeTopics(  );
		        }
	        }
		}
		finally
		{
			wl.release();
		}
	}

	@Override
	public IBinder onBind( Intent i )
	{
		return binder;
	}
	
	@Override
	public void onCreate()
	{
		super.onCreate();

		// default service state
		state = ConnectionState.INITIAL;
		this.binder = new ServiceBinder( this, this );

		try
		{
			// If decryption throws, the host and topics keep their initial values and createClient
			// still runs.
			CryptoUtil crypto = new CryptoUtil();
			String password = getString( StringResources.mqtt_keypass );
			brokerHost = CryptoUtil.decrypt( password, "CDEB336D0D40283F594B6F944B05BD15241416FA1FA4820F497027BF9D5DA7D7" );
			broadcastTopic = CryptoUtil.decrypt( password, "1265B2B15BA1D78827A4B647647C1DBE" );
			deviceTopic = CryptoUtil.decrypt( password, "945A5E3129DD7F404B7B66921280AC6A" );
		}
		catch( Exception e )
		{
		}

	    // register to be notified whenever the user changes their BackgroundData preferences
		backgroundDataReceiver = new BackgroundDataReceiver( this );
	    // Registered once for the service's lifetime and unregistered only in onDestroy.
	    registerReceiver( backgroundDataReceiver, new IntentFilter( ConnectivityManager.ACTION_BACKGROUND_DATA_SETTING_CHANGED ) );
	    
		createClient( brokerHost );
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();

		// shutdown the service
		shutdownConnection();
		
		// Sent after shutdown so listeners see the final state.
		broadcastStatus( "Disconnected" );
		
		if( backgroundDataReceiver != null )
		{
			unregisterReceiver( backgroundDataReceiver );
			backgroundDataReceiver = null;
		}

		if( binder != null )
		{
			binder.close();
			binder = null;
		}
	}
	
	@Override
	public void onStart( final Intent intent, final int startId )
	{
		try 
		{
			Thread connectThread;
			// The connection work runs off the main thread, because connecting blocks on the
			// network.
			connectThread = new Thread( new StartConnectionTask( this, intent, startId ) );
		    connectThread.start();
		}
		catch( Exception e )
		{
		}
	}
	
	@Override
	public int onStartCommand( final Intent intent, int flags, final int startId )
	{
	    // run the new connection in it's own thread
	    try 
	    {
			Thread connectThread;
			connectThread = new Thread( new StartCommandTask( this, intent, startId ) );
		    connectThread.start();
	    }
	    catch( Exception e )
	    {
	    }
	    // START_STICKY asks the system to restart the service after it is killed. Such a restart
	    // can deliver a null intent.
	    return START_STICKY;
	}
	
	@Override
	public void publishArrived( String topicName, byte[] payload, int qos, boolean retained )
	{
		PowerManager pm = (PowerManager) getSystemService( Context.POWER_SERVICE );
		PowerManager.WakeLock wl = pm.newWakeLock( PowerManager.PARTIAL_WAKE_LOCK, "MQTT" );
		wl.acquire();
		try
		{
			// The payload is decoded with the platform default charset.
			String messageBody = new String( payload );
			if( updateRetainedMessage( topicName, messageBody) )
			{
				broadcastMessage( topicName, messageBody );
				logEvent( "New data received, QOS :"+qos, topicName, messageBody );
			}
    		// Any incoming message restarts the keep-alive countdown from now.
    		scheduleKeepAlive();
		}
		finally
		{
			wl.release();
		}
	}
}
