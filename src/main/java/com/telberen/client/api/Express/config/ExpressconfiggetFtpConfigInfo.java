/*
 * Builds the request for an FTP configuration query and decodes the reply into user name, password
 * and two path strings. build() combines a query string from urlParam, a path suffix from
 * urlPathParam and a JSON body from data, and passes them with GET and the endpoint name to
 * buildExpressApi. All three holders carry only the two placeholder fields, which both reflection
 * walks skip, so the query string and path suffix come out empty.
 */
package com.telberen.client.api.Express.config;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.Iterator;
import java.util.List;

/**
* Get express FTP server configuration information.
* config.getFtpConfigInfo
**/
public class ExpressconfiggetFtpConfigInfo extends ExpressApiRequest {
    /**
     * not use
     */
	public static class RequestData {
			public int _nouse;
			public boolean hasFieldOf_nouse;
		};
    public RequestData data = new RequestData();
    public static class UrlPathParam {
			public int _nouse;
			public boolean hasFieldOf_nouse;
		};
    public UrlPathParam urlPathParam = new UrlPathParam();
    public static class UrlParam {
			public int _nouse;
			public boolean hasFieldOf_nouse;
		};
    public UrlParam urlParam = new UrlParam();
	
	/**
	 * Reads each public field of urlParam by reflection and joins the non-null ones as name=value
	 * pairs; with only placeholder fields here, the result is "".
	 */
	public String getUrlParam() {
		Field[] fields = this.urlParam.getClass().getFields();
		String url = "";
		for (Field field : fields) {
			String name = field.getName();
			if (isDefauleField(name))
				continue;
			try {
				Object fVal = field.get(this.urlParam);
				if (fVal != null) {
					// The generic type string picks the format: a String is used as is, a
					// List<String> becomes each item plus a comma (["a","b"] gives "a,b,"), and
					// any other type goes through string concatenation.
					String string = field.getGenericType().toString();
					String sVal = "";
					if (string.equals("class java.lang.String")) {
						sVal = (String) fVal;
					} else if (string.equals("java.util.List<java.lang.String>")) {
						Iterator iter = ((List) fVal).iterator();
						while( iter.hasNext()) {
							String tmp = (String) iter.next();
							sVal += tmp+",";
						}
					} else {
						sVal = "" + fVal;
					}

					if (!url.equals(""))
						url += String.format("&%s=%s", name, sVal);
					else
						url = String.format("%s=%s", name, sVal);
				}

			} catch (Exception e) {
				// Reflection or cast failures are rethrown unchecked, without the original
				// exception attached.
				throw new RuntimeException("getUrlParam invocation has error");
			}

		}
		return url;
	}
	
	/**
	 * Appends "/" plus each non-empty String or List<String> item, so "x" and ["y",""] give
	 * "/x/y"; fields of other types add nothing.
	 */
	public String getUrlPathParam() {
		Field[] fields = this.urlPathParam.getClass().getFields();
		String pathparam = "";
		for (Field field : fields) {
			String name = field.getName();
			if (isDefauleField(name))
				continue;
			try {
				Object fVal = field.get(this.urlPathParam);
				if (fVal != null) {
					String string = field.getGenericType().toString();
					if (string.equals("class java.lang.String")) {
						if (!((String) fVal).equals(""))

							pathparam += "/" + fVal;
					} else if (string.equals("java.util.List<java.lang.String>")) {
						for (String str : (List<String>) fVal) {
							if (str.equals(""))
								continue;

							pathparam += "/" + str;
						}

					}
				}
			} catch (Exception e) {
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return pathparam;
	}
	/**
	 * Only these two names match, which keeps the placeholders out of the query string and path.
	 */
	private boolean isDefauleField(String name) {
        if(name.equals("_nouse") || name.equals("hasFieldOf_nouse"))
            return true;
        else
            return false;
    }

	@Override
        public boolean build(){
            Gson gson = new Gson();
            // Gson writes every field of data, so the body is
            // {"_nouse":0,"hasFieldOf_nouse":false}.
            return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.config.getFtpConfigInfo", gson.toJson(data));
         }
	@Override
         public TelberenResponse createResponse(){
             return new Response();
         }
	 public static class ResponseData {
        public String userName;
        public String password;
        public String lanPath;
        public String wanPath;
    };
   public static class Response extends ExpressApiResponse {
        public ResponseData data;
       @Override
        public void parseData(String s) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(s, ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed JSON the trace is printed and data keeps its previous value, null
                // for a fresh Response.
                e.printStackTrace();
            }
        }
    };
}
