/*
 * Inflates gzip data, from a byte array or a stream, into a String decoded with the platform's
 * default charset, reading 4096 characters at a time.
 */
package com.ixravex.melvora.util;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
    /**
     * Gzip 하고 적용된 데이터 해제
     */
    public static String unzip(byte[] arr) {
        // Any Throwable, including input that is not gzip, is logged and turns into "", so an
        // empty result cannot be told apart from empty content.
        try {
            // 사용될 각종 스트림 선언 및 초기화
            InputStream         inputStream     = new ByteArrayInputStream(arr);
            GZIPInputStream     gzipInputStream = new GZIPInputStream(new BufferedInputStream(inputStream));
            BufferedReader      bufferedReader  = new BufferedReader(new InputStreamReader(gzipInputStream));
            StringBuilder       stringBuilder   = new StringBuilder();

            // 읽어들인 정보를 stringBuilder에 붙인다.
            char[] buffer = new char[4096];
            int read;
            while((read = bufferedReader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, read);
            }

            // 스트림들 종료
            gzipInputStream.close();
            inputStream.close();

            return stringBuilder.toString();
        }
        catch(Throwable e) {
            LogUtil.print(e);
        }

        return "";
    }

    /**
     * Gzip 하고 적용된 데이터 해제
     */
    public static String unzip(InputStream is) {
        // Closing the GZIPInputStream also closes the stream the caller passed in, so that stream
        // cannot be read again after a successful call. Failures return "" as in the byte-array
        // version.
        try {
            // 사용될 각종 스트림 선언 및 초기화
            GZIPInputStream     gzipInputStream = new GZIPInputStream(new BufferedInputStream(is));
            BufferedReader      bufferedReader  = new BufferedReader(new InputStreamReader(gzipInputStream));
            StringBuilder       stringBuilder   = new StringBuilder();

            // 읽어들인 정보를 stringBuilder에 붙인다.
            char[] buffer = new char[4096];
            int read;
            while((read = bufferedReader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, read);
            }

            // 스트림들 종료
            gzipInputStream.close();

            return stringBuilder.toString();
        }
        catch(Throwable e) {
            LogUtil.print(e);
        }

        return "";
    }
}
