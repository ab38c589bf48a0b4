/*
 * Carries one API call in either direction. Before sending, mParams holds request fields, toXml
 * wraps them under an api_value root together with the function name, and makeRequest posts that
 * XML to the path API_MAP gives for mFunction. After the reply arrives, parsor fills an instance:
 * result, error and err_code set the status fields, and every other child of api_value goes into
 * mParams, where the result_* accessors read it. CXMLApiTask parses into a fresh instance, so
 * request fields do not show up among the results.
 */
package com.brabelor.http.task;

import com.brabelor.http.CSyncApi;
import com.brabelor.http.execption.ParsingException;
import com.brabelor.http.execption.RequestException;
import com.brabelor.http.util.RedLog;

import java.io.InputStream;
import java.net.URI;
import java.sql.Date;
import java.util.Enumeration;
import java.util.Hashtable;

import lombok.SneakyThrows;

import org.apache.http.HttpEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.utils.URIUtils;
import org.apache.http.entity.StringEntity;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

public class CXMLApiParams {
	public String mFunction;
	protected Hashtable mParams;
	public boolean mSucceed = false;  
	public int mErrorCode = 0;
	public String mErrorMsg;
	public String mUrl;
	public String loginString;

	public void SetSession() {
	}

	public boolean isFunction(String name) {
		return mFunction.equals(name);
	}

	public CXMLApiParams() {
		mParams = new Hashtable();
	}

	
	public Hashtable getParams() {
		return mParams;
	}

	public Boolean isSuccess() {
		return mSucceed;
	}

	@SneakyThrows
	protected HttpUriRequest makeRequest() {
		if (mParams == null) {
			throw new RequestException("no Request Param" );
		}

		URI uri;
			uri = URIUtils.createURI(null, CSyncApi.API_HOST, CSyncApi.API_PORT, (String)CSyncApi.API_MAP.get( mFunction ), null, null);



		HttpPost req = new HttpPost(uri);
		String packetXml = toXml();

		HttpEntity body;
		body = new StringEntity(packetXml, "UTF-8");
		req.setEntity(body);
		req.setHeader("Connection", "Keep-Alive");
		req.setHeader("Accept-Charset", "UTF-8");
		req.setHeader("Content-Type", "multipart/formed-data");
		return req;
	}

	public HttpUriRequest makeRequestRes() throws RequestException {
		try {
			return makeRequest();
		} catch (Exception e) {
				throw new RequestException(e);
		}
	}

	/**
	 * Reads the reply in one pass of pull events, and only start tags nested inside api_value
	 * count as result fields. Example:
	 * <api_value><result>true</result><point>120</point></api_value> sets mSucceed to true and
	 * stores point=120. A field that contains child elements makes nextText throw, and parsorRes
	 * reports that as a parse failure.
	 */
	@SneakyThrows
	protected void parsor(HttpEntity data) {
		
			XmlPullParserFactory parserCreator;
			
				parserCreator = XmlPullParserFactory.newInstance();
				XmlPullParser parser = parserCreator.newPullParser();

				InputStream inputStream = data.getContent();
				parser.setInput(inputStream, "UTF-8");
				// api_value 태그 안의 값만 결과로 읽음
				boolean inApiValue = false;
				int parserEvent = parser.getEventType();
				while (parserEvent != XmlPullParser.END_DOCUMENT) {	
					String tag = parser.getName();
					switch (parserEvent) {
						case XmlPullParser.START_TAG:
							if (tag.equals("api_value")) {
								inApiValue = true;
							}
							else if(inApiValue){
								// nextText leaves the parser on this field's end tag, and the
								// loop's next() steps past it, so the END_TAG branch never sees
								// that tag; it only acts on api_value anyway.
								setResult(tag, parser.nextText());
							}
							break;
						case XmlPullParser.END_TAG:
							if (tag.equals("api_value")) {
								inApiValue = false;
							}
							break;
					}
					parserEvent = parser.next();
				}
	}

	@SneakyThrows
	public void parsorRes(HttpEntity data) {
		
			try {
				parsor(data);
			} catch (Exception e) {
				ParsingException ex = new ParsingException(e);
				RedLog.e(ex.toString());
				throw ex;
			}
	}
	
	protected void printLog() {

	}

	/**
	 * Throws if the key is absent or the value is not in yyyy-mm-dd form, as java.sql.Date.valueOf
	 * requires.
	 */
	public Date result_date(String key) {
		return Date.valueOf((String) mParams.get(key));
	}

	public Integer result_int(String key) {
		return Integer.valueOf((String) mParams.get(key));
	}

	public String result_string(String key) {
		return (String) mParams.get(key);
	}

	public String result_string_trim(String key) {
		return ((String) mParams.get(key)).trim();
	}

	public void setParameter(String key, String value) {
		mParams.put(key, value);
	}

	/**
	 * result is compared after trimming, so " true " counts as success, while any other text,
	 * "TRUE" included, counts as failure. A non-numeric err_code throws NumberFormatException out
	 * of parsor.
	 */
	public void setResult(String key, String value) {
		if (key.equals("result")) {
			mSucceed = value.trim().equals("true");
			RedLog.d("debug : setResult result =>" + value );
		} else if (key.equals("error")) {
			mErrorMsg = value;
		} else if (key.equals("err_code")) {
			mErrorCode = Integer.valueOf(value);
		} else if (!key.equals("api_value")) {
			mParams.put(key, value);
		}

	}

	/**
	 * & is replaced first so that the &lt; and &gt; entities added afterwards are not escaped a
	 * second time.
	 */
	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/**
	 * Each key becomes a tag name as it stands, and Hashtable gives no fixed order, so field order
	 * can vary. Example: get_point with user_id=7 gives the XML declaration, then
	 * <api_value><function>get_point</function><user_id>7</user_id></api_value>.
	 */
	public String toXml() {
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
				+ String.format("<api_value><function>%s</function>", mFunction);

		Enumeration enumer = mParams.keys();
		while (enumer.hasMoreElements()) {
			String key = (String) enumer.nextElement();
			xml += String.format("<%s>%s</%s>", key, escapeXml(mParams.get(key)), key);
		}
		xml += "</api_value>";
		
		RedLog.d("XMLApi xml>" + xml );
		
		return xml;
	}
}
