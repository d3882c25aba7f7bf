/*
 * Builds a parameterless GET request for EVO.ECM.PublicKey and reads a single publicKey string
 * from the reply. All three parameter classes hold only placeholders, so build() passes an empty
 * query, an empty path and a placeholder body to buildExpressApi. createResponse() supplies the
 * Response that parses the reply.
 */
package com.telberen.client.api.EVO.ECM;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.telberen.client.ExpressApiRequest;
import com.telberen.client.ExpressApiResponse;
import com.telberen.client.TelberenResponse;

import java.lang.reflect.Field;
import java.util.List;

public class EVOECMPublicKey extends ExpressApiRequest {
	/**
	 * Gson writes this as _nouse 0 and hasFieldOf_nouse false, the only body content this request
	 * has.
	 */
	public static class RequestData {
		public int _nouse;
		public boolean hasFieldOf_nouse;
	}

	public static class UrlParam {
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
		// Both UrlParam fields are placeholders, so the loop skips each one and returns an empty
		// string.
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

				// String, List<String> and other types would be formatted differently, but no
				// field here reaches this point.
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
		// No path segment can be produced because UrlPathParam holds only skipped names.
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
				// A failed field read surfaces as this unchecked exception and halts build().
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
		// The Gson body is passed even though the method is GET.
		return super.buildExpressApi("GET", this.getUrlParam(), this.getUrlPathParam(), "EVO.ECM.PublicKey",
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
				// The reply is read as a flat object with one expected key. A missing key leaves
				// publicKey null, and a parse failure leaves data unchanged.
				data = gson.fromJson(responseData, ResponseData.class);
			} catch (JsonParseException e) {
				e.printStackTrace();
			}
		}
	}

	public static class ResponseData {
		/**
		 * Filled only from a top-level publicKey key in the reply JSON.
		 */
		public String publicKey;
	}
}
