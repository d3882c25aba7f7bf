/*
 * Builds a GET request for data dictionary entries and decodes the reply into a list of entry
 * records. build() combines a query string from the locale and types fields of urlParam, a path
 * suffix from urlPathParam (empty, as it holds only placeholders) and a JSON body of data's
 * placeholder fields. urlParam must be filled before build(), because the query string is read at
 * that moment; the Response from createResponse later parses the reply.
 */
package com.telberen.client.api.Express.device;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
* 获取文件数据字典
* device.dictionary
**/
public class Expressdevicedictionary extends ExpressApiRequest {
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
    /**
     * Both fields are Strings, so getUrlParam copies them in unchanged, and a field left null is
     * dropped from the query string.
     */
    public static class UrlParam {
			/**
			 * 数据字典语言（默认zh_cn  示例值(en)）
			 */
			public String locale;
			/**
			 * 数据字典类型（同一次查询的多个类型,用","隔开 示例值(EVENT,SUBEVENT,DEVICE_TYPE)）
			 */
			public String types;
		};
    public UrlParam urlParam = new UrlParam();
	
	/**
	 * With locale "en" and types "EVENT,SUBEVENT" this gives "locale=en&types=EVENT,SUBEVENT", or
	 * the pairs swapped, since getFields promises no order; values are inserted as they stand, so
	 * the comma in types passes through.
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

					// The first pair gets no leading "&"; every later pair is prefixed with one.
					if (!url.equals(""))
						url += String.format("&%s=%s", name, sVal);
					else
						url = String.format("%s=%s", name, sVal);
				}

			} catch (Exception e) {
				// Failures such as an illegal access surface as an unchecked exception carrying
				// only this message.
				throw new RuntimeException("getUrlParam invocation has error");
			}

		}
		return url;
	}
	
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
							// A null item in the list throws here and is turned into the exception
							// below.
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
	 * Matching is by name alone, so only the two placeholder fields are skipped.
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
            // The query string and path are computed during this call, so changes to urlParam made
            // after build() do not reach this request.
            return buildExpressApi("GET", getUrlParam(), getUrlPathParam(), "Express.device.dictionary", gson.toJson(data));
         }
	@Override
         public TelberenResponse createResponse(){
             return new Response();
         }
	 public static class ResponseData {
		public static class  DictionariesElement {
			/**
			 * fileDeleteAllow
			 */
			public String allowDelete;
			/**
			 * textbox
			 */
			public String allowEdit;
			/**
			 * FILE_FORMAT
			 */
			public String code;
			/**
			 * webComponent.lightBoxDefine.file_option_rename
			 */
			public String i18nName;
			/**
			 * 1
			 */
			public String id;
			/**
			 * memo
			 */
			public String memo;
			/**
			 * Shockwave Flash File(*.swf)
			 */
			public String name;
			/**
			 * param1
			 */
			public String param1;
			/**
			 * param2
			 */
			public String param2;
			/**
			 * 29
			 */
			public String sort;
			/**
			 * 1
			 */
			public String status;
			/**
			 * FILE_TYPE
			 */
			public String typeCode;
		};

/**
 * Starts as an empty list; Gson creates ResponseData through its no-arg constructor, so a reply
 * without a dictionaries key leaves this list empty rather than null.
 */
public List<DictionariesElement> dictionaries = new ArrayList<DictionariesElement>();
    };
   public static class Response extends ExpressApiResponse {
        public ResponseData data;
       @Override
        public void parseData(String s) {
            Gson gson = new Gson();
            try {
                // Every entry field is a String, so values such as id or sort come back as text.
                this.data = gson.fromJson(s, ResponseData.class);
            } catch (JsonParseException e) {
                // A parse failure only prints the trace, so callers must check data for null
                // afterwards.
                e.printStackTrace();
            }
        }
    };
}
