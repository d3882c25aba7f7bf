/*
 * Sends HTTP GET and POST requests with HttpURLConnection, logs each status and any 200 body
 * through Logger, and returns a status or result code, with -1 whenever an exception is caught.
 * installTrustAll and installTrustAllSsl replace the process-wide HttpsURLConnection defaults with
 * a hostname verifier and a trust manager. Both delegate to the platform's own defaults and affect
 * only connections opened afterwards. The request helpers share readStream and keep no state
 * between calls.
 */
package auth

import log.Logger
import org.json.JSONObject
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.security.KeyManagementException
import java.security.KeyStore
import java.security.NoSuchAlgorithmException
import java.security.SecureRandom
import java.security.cert.X509Certificate
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

class HttpUtil2 {

    /**
     * Captures the default verifier when the object is initialised, which happens during companion
     * setup, before installTrustAllSsl swaps the default.
     */
    object PlatformHostnameVerifier : HostnameVerifier {
        private val platformVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()

        override fun verify(hostname: String?, session: SSLSession?): Boolean {
            // Delegating to itself would recurse without end, so in that case every host is
            // rejected.
            if (platformVerifier === this) {
                return false
            }
            return platformVerifier.verify(hostname, session)
        }
    }



    companion object {

         val hostnameVerifier: HostnameVerifier = PlatformHostnameVerifier

         val trustManagers = arrayOf(PlatformTrustManager())

         /**
          * Every method forwards to the platform default X509 trust manager, so certificate chains
          * are judged exactly as that default would judge them.
          */
         class PlatformTrustManager : X509TrustManager {
            // A null KeyStore makes the factory use the platform default trust store; first()
            // throws if the factory yields no X509TrustManager.
            private val platformTrustManager: X509TrustManager = run {
                val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
                factory.init(null as KeyStore?)
                factory.trustManagers.filterIsInstance<X509TrustManager>().first()
            }

            override fun checkClientTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                platformTrustManager.checkClientTrusted(chain, authType)
            }

            override fun checkServerTrusted(chain: Array<out X509Certificate>?, authType: String?) {
                platformTrustManager.checkServerTrusted(chain, authType)
            }

            override fun getAcceptedIssuers(): Array<X509Certificate> = platformTrustManager.acceptedIssuers

        }

        /**
         * Failures are printed and swallowed. The hostname verifier is set first, so a failure
         * during SSLContext setup leaves it installed while the old socket factory stays in place.
         */
        fun installTrustAll() {
            try {
                installTrustAllSsl()
            } catch (e : Exception) {
                e.printStackTrace()
            }
        }

        @Throws(KeyManagementException::class, NoSuchAlgorithmException::class)
        fun installTrustAllSsl() {
            HttpsURLConnection.setDefaultHostnameVerifier(hostnameVerifier)
            // Only trust managers are supplied; the resulting factory becomes the default for
            // HttpsURLConnection instances created afterwards.
            val sslc = SSLContext.getInstance("TLS")
            sslc.init(null, trustManagers, SecureRandom())
            HttpsURLConnection.setDefaultSSLSocketFactory(sslc.socketFactory)
        }

        /**
         * Returns the status code, or -1 if anything throws; the body is read and logged only for
         * 200.
         */
        fun httpGet(url : String) : Int {
            try {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "GET"
                connection.setRequestProperty("Content-Type", "application/json")
                connection.connect()
                val responseCode = connection.responseCode
                Logger.log("http get response code -> $responseCode")
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    Logger.log("http get result -> " + readStream(inputStream))
                }
                connection.disconnect()
                return responseCode
            } catch (e : Exception) {
                e.printStackTrace()
            }
            return -1
        }

        /**
         * Keys go into the body as-is and only values are URL-encoded, in map iteration order. For
         * example {a="x y", b="1"} gives a=x+y&b=1, and a null or empty map sends an empty body.
         */
        fun httpPostForm(url : String, params: Map<String, String>?) : Int {
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                var postData: StringBuilder = StringBuilder()
                var index = 0
                params?.entries?.forEach {
                    if (index > 0) {
                        postData.append("&")
                    }
                    val data  = "%s=%s".format(it.key, URLEncoder.encode(it.value, "utf-8"))
                    postData.append(data)
                    ++index
                }

                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.doInput = true
                connection.useCaches = false
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                connection.connect()
                val outputStream = DataOutputStream(connection.outputStream)
                // toByteArray() uses UTF-8, and the body is written and closed before responseCode
                // is requested, which completes the exchange.
                outputStream.write(postData.toString().toByteArray())
                outputStream.flush()
                outputStream.close()

                val responseCode = connection.responseCode
                Logger.log("http post response code -> $responseCode")
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    Logger.log("http post result -> " + readStream(inputStream))
                }
                return responseCode
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                connection?.disconnect()
            }
            return -1
        }

        /**
         * A 200 reply is parsed as JSON and its integer "code" field is returned in place of the
         * status, so callers get either that code or a non-200 status. A body that is not JSON or
         * lacks "code" yields -1.
         */
        fun httpPostJson(url : String, json : String) : Int {
            var connection: HttpURLConnection? = null
            try {
                Logger.log("http post params -> $json")
                connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                connection.doInput = true
                connection.useCaches = false
                connection.setRequestProperty("Content-Type", "application/json")
                connection.connect()
                val outputStream = DataOutputStream(connection.outputStream)
                outputStream.write(json.toByteArray())
                outputStream.flush()
                outputStream.close()

                val responseCode = connection.responseCode
                Logger.log("http post response code -> $responseCode")
                if (responseCode == HttpURLConnection.HTTP_OK) {
                    val inputStream = connection.inputStream
                    val body = readStream(inputStream)
                    Logger.log("http post result -> " + body)
                    val json = JSONObject(body)
                    return json.getInt("code")
                }
                return responseCode
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                connection?.disconnect()
            }
            return -1
        }

        @Throws(IOException::class)
        fun readStream(inputStream: InputStream): String {
            val bufferedReader = BufferedReader(InputStreamReader(inputStream, "utf-8"))
            val response = StringBuilder()
            do {
                val line = bufferedReader.readLine() ?: break
                response.append(line)
            } while (true)
            return response.toString().trim()
        }
    }
}
