/*
 * Base for objects sent as HTTP POST data: a subclass puts its fields into a map through
 * fillPostData, and the base turns that map into either a JSON-like string or a map of strings.
 * Both paths use a TreeMap, so keys come out in alphabetical order, and null values are dropped.
 */
package com.ixnezo.base.tv.q2e;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;
import java.util.TreeMap;

/**
 * 
 * data for HTTP POST are created here by inheritance
 * 
 *
 * @deprecated MUST use {@link Map} instead of this!!!
 */
@Deprecated
public abstract class AbstractPostData {
	
	/**
	 * builds data which shall be transfered to server as post data
	 */
	public String getPostData_OLD_STRING() {
		StringBuilder sb = new StringBuilder(100);
		sb.append("{");
		// Example for a PostGame with competition 7, no date and no teams: the keys sort to
		// competition, date, teams and type, and date is skipped, giving {"competition" :7,
		// "teams" :[], "type" :"standard"}.
		Map<String, Object> data  = new TreeMap<String, Object>();
		fillPostData(data);
		int max = data.size();
		int i = 0;
		for (Entry<String, Object> item : data.entrySet()) {
			i++;
			if (item.getValue() != null) {
				sb.append("\"").append(item.getKey()).append("\" :");
				printValue(sb, item.getValue());
				if (i < max) {
					sb.append(", ");
				}
			}
			
		}
		sb.append("}");
		return sb.toString();
	}
	
	public Map<String, String> getPostDataMap() {
		Map<String, Object> data  = new TreeMap<String, Object>();
		fillPostData(data);
		
		Map<String, String> result = new TreeMap<String, String>();
		for (Entry<String, Object> e : data.entrySet()) {
			if (e.getValue() != null) {
				result.put(e.getKey(), e.getValue().toString());
			}
		}
		
		return result;
	}

	/**
	 * Lists and nested post data are written recursively, dates as quoted "yyyy-MM-dd HH:mm:ss",
	 * strings in quotes without escaping, and anything else by toString; null writes nothing.
	 */
	private void printValue(StringBuilder sb, Object data) {
		if (data != null) {
			// special case lists or AbstractPostData or Date or String
			if (data instanceof List) {
				sb.append("[");
				List l = (List) data;
				int max = l.size();
				int i = 0;
				for (Object o : l) {
					printValue(sb, o);
					i++;
					if (i<max) {
						sb.append(", ");
					}
				}
				sb.append("]");
			} else if (data instanceof AbstractPostData) {
				sb.append(((AbstractPostData)data).getPostData_OLD_STRING());
			} else if (data instanceof Date) {
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				sb.append("\"").append(sdf.format((Date) data)).append("\"");
			} else if (data instanceof String) {
				sb.append("\"").append(data.toString()).append("\"");
			} else {
				sb.append(data.toString());
			}
		}
		
	}

	protected abstract void fillPostData(Map<String, Object> data);
	
}
