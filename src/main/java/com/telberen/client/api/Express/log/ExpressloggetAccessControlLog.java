/*
 * Builds a POST request that queries access-control log records and decodes the reply into a list
 * of record entries. Filters and paging values travel in the JSON body taken from data, while
 * urlParam and urlPathParam hold only placeholder fields, so build() passes an empty query string
 * and an empty path suffix to buildExpressApi. Callers fill data before build(); the Response from
 * createResponse later parses the reply into ResponseData.records.
 */
package com.telberen.client.api.Express.log;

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
* Get express access log information.
* log.getAccessControlLog
**/
public class ExpressloggetAccessControlLog extends ExpressApiRequest {
    /**
     * Query conditions
     */
	public static class RequestData {
			/**
			 * Query type, 0: Query all, 1: Fuzzy query name, 2: Fuzzy query card number, 3: indexing query note card number is required
			 */
			public String queryType;
			/**
			 * Name
			 */
			public String personName;
			/**
			 * Card number (example value (1234))
			 */
			public String cardNum;
			/**
			 * Query start time
			 */
			public String beginTime;
			/**
			 * Query end time
			 */
			public String endTime;
			/**
			 * Page number to find
			 */
			public String page;
			/**
			 * Page size
			 */
			public String pagesize;
			/**
			 * Behavior type
			 */
			public String subeventType;
			/**
			 * Events
			 */
			public String eventType;
			/**
			 * Department id, for example (1000)
			 */
			public String departmentId;
			/**
			 * Query channel id
			 */
			public List<String> channelIds = new ArrayList<String>();
			/**
			 * Keyword query
			 */
			public String keyWord;
			/**
			 * person Id (用户Id)
			 */
			public String personNum;
		};
    /**
     * Every filter is a String or a list of Strings, so paging values are sent as JSON strings,
     * for example "page":"1"; Gson leaves out fields still null, so a fresh RequestData serializes
     * as {"channelIds":[]}.
     */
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
	 * Same reflection walk as in getUrlPathParam, but producing name=value pairs; it finds only
	 * the two placeholder fields here and returns "".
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
					// An int field holding 5 would fall to the last branch and give "5", while a
					// List<String> gets a trailing comma after its last item.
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

					// The first pair gets no leading "&" and each later one does, so two fields
					// give "a=1&b=2".
					if (!url.equals(""))
						url += String.format("&%s=%s", name, sVal);
					else
						url = String.format("%s=%s", name, sVal);
				}

			} catch (Exception e) {
				// The cause is dropped, so the message alone tells which builder failed.
				throw new RuntimeException("getUrlParam invocation has error");
			}

		}
		return url;
	}
	
	/**
	 * Skips the placeholders, then adds "/value" for each non-empty String and each non-empty
	 * List<String> item; here nothing remains, so the suffix is "".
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
				// A null list item makes the equals call throw, which ends up here.
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return pathparam;
	}
	private boolean isDefauleField(String name) {
        if(name.equals("_nouse") || name.equals("hasFieldOf_nouse"))
            return true;
        else
            return false;
    }

	@Override
        public boolean build(){
            Gson gson = new Gson();
            // POST carries the serialized filters as the body; the query string and path, both
            // empty here, are computed at this moment from the holders.
            return buildExpressApi("POST", getUrlParam(), getUrlPathParam(), "Express.log.getAccessControlLog", gson.toJson(data));
         }
	@Override
         public TelberenResponse createResponse(){
             return new Response();
         }
	 public static class ResponseData {
		public static class  RecordsElement {
			/**
			 * Alarm code
			 */
			public String alarmCode;
			/**
			 * Building id
			 */
			public String buildingId;
			/**
			 * Car plate number
			 */
			public String carNum;
			/**
			 * Channel number
			 */
			public String channelId;
			/**
			 * Channel name
			 */
			public String channelName;
			/**
			 * The name of the access device
			 */
			public String deviceName;
			/**
			 * Event classification
			 */
			public String eventType;
			/**
			 * First name
			 */
			public String firstName;
			/**
			 * In: access, out: departure, unknown: unknown
			 */
			public String inOut;
			/**
			 * Last name
			 */
			public String lastName;
			/**
			 * person id
			 */
			public String personId;
			/**
			 * Room Id
			 */
			public String roomId;
			/**
			 * layered id
			 */
			public String stageId;
			/**
			 * Event sub-classification
			 */
			public String subeventType;
			/**
			 * Event timestamp
			 */
			public String time;
			/**
			 * Unit id
			 */
			public String unitId;
		};

/**
 * Gson uses the no-arg constructor, so a reply without a records key leaves this empty list in
 * place instead of null.
 */
public List<RecordsElement> records = new ArrayList<RecordsElement>();
    };
   public static class Response extends ExpressApiResponse {
        /**
         * Stays null until parseData succeeds.
         */
        public ResponseData data;
       @Override
        public void parseData(String s) {
            Gson gson = new Gson();
            try {
                this.data = gson.fromJson(s, ResponseData.class);
            } catch (JsonParseException e) {
                // On malformed JSON the trace is printed and data keeps its earlier value, so
                // callers check it for null before reading records.
                e.printStackTrace();
            }
        }
    };
}
