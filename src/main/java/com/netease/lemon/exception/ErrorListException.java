/*
 * Unchecked exception holding an integer code and a list of strings, both given at construction;
 * only the code has a getter.
 */
package com.netease.lemon.exception;

import java.util.List;

public class ErrorListException extends RuntimeException{
	private int code;
	private List<String> items;
	public ErrorListException(int code, List<String> items){
		this.code=code;
		this.items=items;
	}
	public int getCode() {
		return code;
	}
}
