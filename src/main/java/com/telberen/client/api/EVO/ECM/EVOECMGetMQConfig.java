/*
 * Builds the POST request for EVO.ECM.GetMQConfig, whose only content is a publicKey in the JSON
 * body, and decodes a flat reply of address, password, serverURIs and user. Both URL parameter
 * classes hold only placeholders, so build() passes an empty query and an empty path alongside the
 * Gson body. createResponse() supplies the Response that parses the reply.
 */
package com.telberen.client.api.EVO.ECM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOECMGetMQConfig extends ExpressApiRequest {
	public static class RequestData {
		/**
		 * Gson writes this as a publicKey entry; default Gson omits null fields, so an unset
		 * publicKey sends {}.
		 */
		public String publicKey;
	}

	public static class UrlParam {
		/**
		 * Every field here is excluded by isDefauleField, so getUrlParam returns an empty string.
		 */
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class UrlPathParam {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public RequestData data = new RequestData();
	public UrlPathParam urlPathParam = new UrlPathParam();
	public UrlParam urlParam = new UrlParam();

	@Override
	public String getUrlParam() {
		Field[] fields = this.urlParam.getClass().getFields();
		String param = "";
		for (Field field : fields) {
			String name = field.getName();
			if (isDefauleField(name))
				continue;

			try {
				Object value = field.get(this.urlParam);
				if (value == null) {
					continue;
				}

				String value_str = "";
				String cls_name = field.getGenericType().toString();

				// These format branches apply only to fields that pass the name check, and none do
				// in this class.
				if (cls_name.equals("class java.lang.String")) {
					value_str = (String) value;
				} else if (cls_name.equals("java.util.List<java.lang.String>")) {
					List<String> v_list = (List<String>) value;
					for (String v : v_list) {
						value_str += v + ",";
					}
				} else {
					value_str += value;
				}

				if (!param.equals("")) {
					param = param + String.format("&%s=%s", name, value_str);
				} else {
					param = String.format("%s=%s", name, value_str);
				}
			} catch (Exception e) {
				throw new RuntimeException("getUrlParam invocation has error");
			}
		}
		return param;
	}

	@Override
	public String getUrlPathParam() {
		// Reflects over UrlPathParam, whose two fields are both skipped, so no path segment is
		// added.
		Field[] fields = this.urlPathParam.getClass().getFields();
		String param = "";
		for (Field field : fields) {
			String name = field.getName();
			if (isDefauleField(name))
				continue;
			try {
				Object value = field.get(this.urlPathParam);
				if (value == null) {
					continue;
				}
				String cls_name = field.getGenericType().toString();
				if (cls_name.equals("class java.lang.String")) {
					String pathValue = (String) value;
					if (!pathValue.equals("")) {
						param = param + "/" + value;
					}
				} else if (cls_name.equals("java.util.List<java.lang.String>")) {
					List<String> v_list = (List<String>) value;
					for (String v : v_list) {
						if (v.equals("")) {
							continue;
						}
						param = param + "/" + v;
					}
				}
			} catch (Exception e) {
				// Any failure while reading a field surfaces as this unchecked exception.
				throw new RuntimeException("getPathUrlParam invocation has error");
			}
		}
		return param;
	}

	private boolean isDefauleField(String name) {
		if (name.equals("_nouse") || name.equals("hasFieldOf_nouse")) {
			return true;
		}
		return false;
	}

	@Override
	public boolean build() {
		Gson gson = new Gson();
		// The publicKey travels in the POST body, not in the URL.
		return super.buildExpressApi("POST", this.getUrlParam(), this.getUrlPathParam(), "EVO.ECM.GetMQConfig",
				gson.toJson(this.data));
	}

	@Override
	public TelberenResponse createResponse() {
		return new Response();
	}

	public static class Response extends ExpressApiResponse {
		public ResponseData data;

		@Override
		public void parseData(String responseData) {
			Gson gson = new Gson();
			try {
				// Reply keys map straight onto the four top-level fields, with no code or errMsg
				// wrapper. A missing key leaves its field null, and a parse failure leaves data
				// unchanged.
				data = gson.fromJson(responseData, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * All four values are kept as the strings the server returns, with no splitting of
		 * serverURIs.
		 */
		public String address;
		public String password;
		public String serverURIs;
		public String user;
	}
}
