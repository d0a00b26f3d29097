/*
 * Wraps a LinkedHashMap, so setting an existing key replaces its value but keeps its first
 * position.
 */
package org.util;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

// Key/value pairs, kept in the order they were set
public class Record {
	private LinkedHashMap<String, String> map = new LinkedHashMap<String, String>();
	
	public void set(String _key, String _value){
		map.put(_key, _value);
	}
	
	public String get(String _key){
		return map.get(_key);
	}
	
	/**
	 * A copy of the keys in insertion order, so changing the list leaves the record untouched.
	 */
	public List<String> getColumn(){
		return new ArrayList<String>(map.keySet());
	}
	
	public String toString(){
		return map.toString();
	}
}
