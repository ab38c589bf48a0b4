/*
 * Runs one API call off the main thread and hands the result back on it. doInBackground checks
 * connectivity, builds the POST from the request params, sends it, and parses the reply into a new
 * CXMLApiParams. Each failure becomes a CXMLApiError with its own code: 8000 offline, 9995 connect
 * timeout, 9996 read timeout, 9997 unknown host, 9998 parse failure, and 9999 for anything else or
 * a wrong argument count. onPostExecute passes the result to the listener, showing a dialog first
 * for local errors when an Activity was given.
 */
package com.brabelor.http.task;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.brabelor.http.execption.ParsingException;
import com.brabelor.http.util.RedLog;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;

public class CXMLApiTask extends AsyncTask<CXMLApiParams, Void, CXMLApiParams> {
	private static final String TAG = "CXMLApiTask";
	
	private DefaultHttpClient mConnection;
	private Context mContext;
	private Activity act;
	/**
	 * Set to RUNNING when background work starts and to FINISHED in onPostExecute. It stays null
	 * before that, and a cancelled task never reaches FINISHED because AsyncTask skips
	 * onPostExecute on cancellation. It is volatile because the worker thread writes it.
	 */
	private volatile Status mKMapStatus;
	private onXMLApiResultListener mListener;
	
	/**
	 * Milliseconds, used for both the connect timeout and the socket read timeout.
	 */
	private final int TIME_OUT = 10000;

	public CXMLApiTask(Context context) {
		this.mContext = context;
	}

	/**
	 * Only this constructor sets act, and onPostExecute shows AlertNetwork only when act is set.
	 */
	public CXMLApiTask(Activity context, Context appContext) {
		this.mContext = appContext;
		this.act =context;
	}

	@Override
	protected CXMLApiParams doInBackground(CXMLApiParams... params) {
		mKMapStatus = Status.RUNNING;
		// Records this task as the latest one in the shared static slot.
		CXMLApiTaskManager.setTask((CXMLApiTask)this);

		CXMLApiParams apiResult;
		RedLog.v("params length " + params.length );
		// execute is expected with exactly one params object; any other count fails with code 9999
		// and the function name "none".
		if (params.length != 1) {
			apiResult = new CXMLApiError(9999, "none");
		} else {
			
			CXMLApiParams apiParam = params[0];
			
			// The offline check needs a context; with a null context the request is attempted
			// anyway.
			if( mContext != null && !this.isOnline() ){
				apiResult = new CXMLApiError(8000, apiParam.mFunction);
			}
			else{ 
				try {
					RedLog.v("NetWork Start!!");
					HttpUriRequest reqMsg = apiParam.makeRequestRes();
					RedLog.v("network send " + apiParam.getClass().getSimpleName());
					
					// Stores the final URL on the caller's request object, which is the object
					// that keeps it.
					apiParam.mUrl = reqMsg.getURI().toASCIIString();
					RedLog.v("network detail uri " + reqMsg.getURI().toASCIIString());
					
					
					mConnection = new DefaultHttpClient();
					// Turning off expect-continue sends the body at once instead of waiting for a
					// 100 Continue reply.
					mConnection.getParams().setParameter("http.protocol.expect-continue", false);
					mConnection.getParams().setParameter("http.connection.timeout", TIME_OUT);
					mConnection.getParams().setParameter("http.socket.timeout", TIME_OUT);
					
 
					HttpResponse responseMsg = mConnection.execute(reqMsg);
					
					RedLog.v("network received " + apiParam.getClass().getSimpleName());
					RedLog.v("network parsing start " + apiParam.getClass().getSimpleName());
					 
					HttpEntity bodyEntity = responseMsg.getEntity();
					
					// The reply goes into a fresh object that carries only the function name.
					apiResult = new CXMLApiParams();

					apiResult.mFunction = apiParam.mFunction;
					apiResult.parsorRes(bodyEntity);
						
					RedLog.v("network parsing end " + apiResult.getClass().getSimpleName());
					RedLog.v(" " + apiResult.toString());
				
				} 
				catch (ConnectTimeoutException e2) {
					// 연결 실패 (Connection Timeout)
					e2.printStackTrace();
					RedLog.e(TAG + e2.toString() );
					apiResult = new CXMLApiError(9995, apiParam.mFunction);
				}catch (SocketTimeoutException e) {
					// 접속은 되었지만 서버 연결이 원활하지 않음
					e.printStackTrace();
					RedLog.e(TAG + e.toString() );
					if(mContext != null) {
					    // Toast는 메인 스레드에서 띄움
					    new Handler(Looper.getMainLooper()).post(new Runnable() {
					        @Override
					        public void run() {
					            Toast.makeText(mContext, "현재 서버 연결이 원활하지 않습니다. 잠시후 다시 시도해주세요", Toast.LENGTH_SHORT).show();
					        }
					    });
					}
					// Only a read timeout gets this toast; other failures rely on the dialog in
					// onPostExecute.
					apiResult = new CXMLApiError(9996, apiParam.mFunction);
				}catch (UnknownHostException e) {
					// 도메인을 찾을 수 없음
					e.printStackTrace();
					RedLog.e(TAG + e.toString() );
					apiResult = new CXMLApiError(9997, apiParam.mFunction);
				}catch (ParsingException e) {
					// XML 파싱 실패
					e.printStackTrace();
					RedLog.e(TAG + e.toString() );
					apiResult = new CXMLApiError(9998, apiParam.mFunction);
				}catch (Exception e) {
					e.printStackTrace();
					RedLog.e(TAG + e.toString() );
					apiResult = new CXMLApiError(9999, apiParam.mFunction);
				}finally {
					// mConnection is still null if the failure came before the client was created,
					// for example while building the request.
					if (mConnection != null) {
						mConnection.getConnectionManager().shutdown();
					}
				}


				
			}
		}

		return apiResult;
	}
	/**
	 * Called from onPostExecute on the main thread; show returns at once, so the listener is
	 * notified before the user presses the button.
	 */
	private void AlertNetwork(){
        AlertDialog.Builder alertNetDlg = new AlertDialog.Builder(mContext);
        alertNetDlg.setTitle("네트워크지연");
        alertNetDlg.setMessage("현재 서버 연결이 원활하지 않습니다. 잠시후 다시 시도해주세요.");
        alertNetDlg.setPositiveButton("확인",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                            int which) {
                        // 확인을 누르면 앱 프로세스를 종료
                        dialog.dismiss();
                        android.os.Process.killProcess(android.os.Process.myPid());
                    }
                });
        alertNetDlg.show();
    }
	
	public Status isKMapState() {
		return mKMapStatus; 
	}	
	
	/**
	 * A network that is still connecting also counts as online. mContext must be non-null, which
	 * doInBackground checks before calling.
	 */
	public boolean isOnline() {
	    ConnectivityManager cm =
	        (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
	    
	    NetworkInfo netInfo = cm.getActiveNetworkInfo();
	    
	    return (netInfo != null && netInfo.isConnectedOrConnecting());
	}
	
    /**
     * Looks only at the mobile network, not at whichever network is active.
     */
    public boolean isOnlineToMobile() {
        ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            RedLog.d("isOnline : TYPE_MOBILE");
            return true;
        }

        return false;
    }
	
	/**
	 * Looks only at the Wi-Fi network, not at whichever network is active.
	 */
	public boolean isOnlineToWifi() {
        ConnectivityManager cm = (ConnectivityManager)mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            RedLog.d("isOnline : TYPE_WIFI");
            return true;
        }

        return false;
    }
	

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(CXMLApiParams result) {

		super.onPostExecute(result);

		mKMapStatus = Status.FINISHED;
		
		if (mListener != null) {
			// result is never null, because every path in doInBackground assigns apiResult.
			// Server-reported failures are only logged; the dialog also needs act and a
			// CXMLApiError, meaning a local failure.
			if( !result.isSuccess() && mContext != null){
				RedLog.e("네트워크 에러!!!" + " code : " + result.mErrorCode);
			    if(this.act != null && result instanceof CXMLApiError)
			        AlertNetwork();
			}
				
			mListener.onXMLApiResultEvent(result);
		}
	}

	@Override
	protected void onPreExecute() {
		// Cancelling here skips doInBackground's result delivery and the listener; since
		// isTaskRunning returns false, every task goes ahead.
		if (CXMLApiTaskManager.isTaskRunning()) {
			this.cancel(true);
		} else {
			super.onPreExecute();
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	public void setOnNetResultListener(onXMLApiResultListener listener) {

		mListener = listener;
	}

	/**
	 * Receives either the parsed reply or a CXMLApiError, on the main thread; check isSuccess and
	 * mErrorCode.
	 */
	public interface onXMLApiResultListener {
		void onXMLApiResultEvent(CXMLApiParams result);
	}

}
