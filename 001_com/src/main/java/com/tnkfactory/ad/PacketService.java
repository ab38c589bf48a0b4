/*
 * Sends a service request to the ad server as a compressed, RC4-encrypted packet and decodes the
 * reply the same way; it also fetches plain-text resources over HTTP. invoke guards each
 * type/method pair through the shared ConcurrentInvokeControl, marking it before the request and
 * clearing it afterwards, and delegates the wire work to invokeInternal. The request parcel
 * carries session headers from SessionInfo plus the caller's parameters as messages. The target
 * URL comes from a per-type map with a wildcard fallback, unless a system property overrides it.
 */
package com.tnkfactory.ad;

import com.tnkfactory.framework.crypto.Cryptor;
import com.tnkfactory.framework.crypto.DecryptInputStream;
import com.tnkfactory.framework.crypto.EncryptOutputStream;
import com.tnkfactory.framework.crypto.RC4Cryptor;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

class PacketService {

	private static final int REQUEST_CONNECT_TIMEOUT = 10000;
	private static final int REQUEST_READ_TIMEOUT = 60000;
	/**
	 * Public and mutable, so other code can read or reassign this base address; nothing in this
	 * class uses it.
	 */
	public static String VIDEO_URL = "http://ap.tnkfactory.com/tnk/vdo/";

	protected SessionInfo sessionInfo = null;
	protected ConcurrentInvokeControl cic = null;
	/**
	 * Filled once by initServiceUrl during construction; maps a service type to its endpoint, with
	 * the "*" key as the default.
	 */
	protected Map urlMap = null;

	PacketService(SessionInfo sessionInfo, final ConcurrentInvokeControl cic) {
		this.sessionInfo = sessionInfo;
		this.cic = cic;

		initServiceUrl();
	}
	
	// ///////////////////////////////////////////////////////////////////////
	//
	// URL 설정
	//
	// ///////////////////////////////////////////////////////////////////////

	private String getServiceUrl(String service) {
		// A type with no entry of its own, e.g. any type other than the six listed, resolves
		// through the "*" wildcard entry.
		String ret = (String) urlMap.get(service);
		if (ret == null) {
			ret = (String) urlMap.get("*");
		}

		return ret;
	}

	private void initServiceUrl() {
		// ////////////////////////////////////////////////////////////////////////////////
		// Url Mapping
		// ////////////////////////////////////////////////////////////////////////////////

		urlMap = new HashMap();
		urlMap.put("*", "http://ap.tnkfactory.com/tnk/.ad");

		urlMap.put("ad.h", "http://api.tnkfactory.com/tnk/.ad");
		urlMap.put("ad.z", "http://api.tnkfactory.com/tnk/.ad");
		urlMap.put("ad.at", "http://api.tnkfactory.com/tnk/.ad");

		urlMap.put("pushcash.Members", "http://api.tnkfactory.com/tnk/.ad");
		urlMap.put("pushcash.PushManager", "http://api.tnkfactory.com/tnk/.ad");
		urlMap.put("pushcash.RewardManager", "http://api.tnkfactory.com/tnk/.ad");

	}

	// ///////////////////////////////////////////////////////////////////////
	//
	// 서비스 요청
	//
	// ///////////////////////////////////////////////////////////////////////

	public Object invoke(String type, String methodName, Object[] paramArray) {
		return invoke(type, methodName, paramArray, null);
	}

	/**
	 * 해당 서비스를 호출한다.
	 */
	public Object invoke(String type, String methodName, Object[] paramArray, Map headerParams) {
		// When the control reports this type/method pair, the call returns null and no request is
		// made.
		if (cic.checkInvoke(type, methodName)) {
			return null;
		}

		Object ret = null;
		try {
			// The pair is marked before the request, and the finally block clears it on success
			// and on any exception, so a failed call does not leave the pair blocked.
			cic.markInvoke(type, methodName);
			
			ret = invokeInternal(type, methodName, paramArray, headerParams);
			
		} catch (PacketException pe) {
			// PacketException is passed through unchanged so server-reported errors keep their
			// message rather than being wrapped a second time.
			throw pe;

		} catch (Exception e) {
			
			Logger.e("invoke() error " + e.toString());
			// Any other failure, including checked I/O exceptions that invokeInternal rethrows
			// unwrapped, is logged and wrapped in a PacketException.
			throw new PacketException("Request failed.", e);
			
		} finally {
			cic.clearInvoke(type, methodName);
		}

		return ret;
	}

	private Object invokeInternal(String type, String methodName, Object[] paramArray, Map headerParams) {
		URLConnection conn = null;
		EncryptOutputStream eos = null;
		OutputStream dos = null;
		DecryptInputStream eis = null;
		InflaterInputStream iis = null;

		Object ret = null;
		try {
			// The system property, when set, replaces the mapped URL for every service type.
			String url = System.getProperty("tnk.serverUrl", getServiceUrl(type));

			conn = (new URL(url)).openConnection();
			conn.setConnectTimeout(REQUEST_CONNECT_TIMEOUT);
			conn.setReadTimeout(REQUEST_READ_TIMEOUT);
			conn.setDoOutput(true);
			Cryptor cryptor = new RC4Cryptor(TnkCore.RC4_KEY);

			// ////////////////////////////////////////////////////////////////////////////////
			// 1. 입력 스트림 설정
			// /////////////////////////////////////////////////////////////////////////////////
			eos = new EncryptOutputStream(conn.getOutputStream(), cryptor.init());
			// Data flows parcel, then deflate, then encrypt, then the connection body; the
			// response is read back in the reverse order.
			dos = new DeflaterOutputStream(eos);

			// ////////////////////////////////////////////////////////////////////////////////
			// 2. 데이터 입력
			// /////////////////////////////////////////////////////////////////////////////////
			PacketParcel preq = new PacketParcel();

			// Header "p" is 1 on requests; a reply with "p" equal to 11 is treated as an error
			// below.
			preq.putHeader("p", 1);
			preq.putHeader("t", type);
			preq.putHeader("m", methodName);
			
			// 앱아이디
			String appId = this.sessionInfo.applicationId;
			if (headerParams != null && headerParams.containsKey("override_app_id")) {
				appId = (String) headerParams.get("override_app_id");
				// Dashes are stripped from an override id, e.g. "ab-cd" is sent as "abcd".
				appId = appId.replaceAll("-", "");
			}			
			preq.putHeader("a", appId);
			
			preq.putHeader("i", this.sessionInfo.udid);
			preq.putHeader("u", this.sessionInfo.deviceId);
			preq.putHeader("d", this.sessionInfo.mdid);
			preq.putHeader("v", this.sessionInfo.appVersion);

			if (sessionInfo.mediaUserName != null) {
				preq.putHeader("n", this.sessionInfo.mediaUserName);
			}
			
			preq.putHeader("r", this.sessionInfo.rootYn);
			preq.putHeader("k", "4.3");

			// A null parameter array sends a parcel with headers only and no messages.
			if (paramArray != null) {
				for (int i = 0; i < paramArray.length; i++) {
					preq.addMessage(paramArray[i]);
				}
			}

			// Packet 쓰기
			preq.writeExternal(new PacketOutputStream(dos));

			// ////////////////////////////////////////////////////////////////////////////////
			// 4. 출력 스트림 종료 및 플러쉬
			// /////////////////////////////////////////////////////////////////////////////////
			dos.close();

			// ////////////////////////////////////////////////////////////////////////////////
			// 5. 응답 스트림 설정
			// /////////////////////////////////////////////////////////////////////////////////

			eis = new DecryptInputStream(conn.getInputStream(), cryptor.init());
			iis = new InflaterInputStream(eis);

			// ////////////////////////////////////////////////////////////////////////////////
			// 6. 응답 데이터 입력
			// /////////////////////////////////////////////////////////////////////////////////
			PacketParcel pres = new PacketParcel();

			pres.readExternal(new PacketInputStream(iis));

			// ////////////////////////////////////////////////////////////////////////////////
			// 7. 응답 예외 확인
			// /////////////////////////////////////////////////////////////////////////////////
			if (pres.getIntHeader("p") == 11) {
				// Error replies carry their text as the parcel message, which becomes the
				// exception message.
				String msg = String.valueOf(pres.getMessage());
				
				// 예외 정보 또한 패킷파셀 포맷이다.
				
				throw new PacketException(msg);
			}

			// ////////////////////////////////////////////////////////////////////////////////
			// 8. 응답 처리
			// /////////////////////////////////////////////////////////////////////////////////
			ret = pres.getMessage();

		} catch (Throwable t) {
			// rethrow never returns; the throw keyword only lets the compiler accept it as the end
			// of the block.
			throw rethrow(t);
		} finally {
			// Closing the outermost non-null wrapper also closes the streams it wraps; the inner
			// one is closed only when the wrapper was never created.
			closeQuietly(dos != null ? dos : eos);
			closeQuietly(iis != null ? iis : eis);
		}

		return ret;
	}
	
	/**
	 * 지정한 경로의 응답을 텍스트로 읽어 반환한다. 실패하면 null.
	 */
	public String invokeHttp(String key, String encoding) {

		URLConnection conn = null;
		BufferedReader in = null;

		StringBuilder resp = new StringBuilder();

		try {
			
			// The key is appended directly to the base path, so it must begin with a slash.
			String url = ("http://ap.tnkfactory.com/tnk") + key;
			
			conn = (new URL(url)).openConnection();
			conn.setConnectTimeout(REQUEST_CONNECT_TIMEOUT);
			conn.setReadTimeout(REQUEST_READ_TIMEOUT);

			// ////////////////////////////////////////////////////////////////////////////////
			// 6. 응답 데이터 입력
			// /////////////////////////////////////////////////////////////////////////////////
			in = new BufferedReader(new InputStreamReader(conn.getInputStream(), encoding));

			String line;
			while ((line = in.readLine()) != null) {
				// Every line, including the last, gets a trailing newline, so an empty body yields
				// "" and a one-line body "x" yields "x\n".
				resp.append(line).append("\n");
			}
			in.close();

		} catch (Exception e) {
			
			Logger.e("invokeHttp() error " + e.toString());
			closeQuietly(in);
			// Any failure, including a bad encoding name, is logged and reported as null rather
			// than thrown.
			return null;
			
		}
		
		return resp.toString();
	}

	/**
	 * A null argument is ignored and an IOException from close is swallowed, so cleanup never
	 * masks the original exception.
	 */
	private static void closeQuietly(Closeable c) {
		if (c == null) {
			return;
		}
		try {
			c.close();
		} catch (IOException ignored) {
		}
	}

	// 검사 예외를 감싸지 않고 그대로 다시 던진다.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The unchecked cast to T is erased at runtime, so the original Throwable, checked or not,
		// propagates as it is without being declared.
		throw (T) thrown;
	}

}
