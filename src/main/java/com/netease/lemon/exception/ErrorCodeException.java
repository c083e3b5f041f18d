/*
 * Unchecked exception carrying an integer code set by its only constructor and read back with
 * getCode.
 */
package com.netease.lemon.exception;

public class ErrorCodeException extends RuntimeException{

	private int code = 3;
	
	
	public ErrorCodeException(int code){
		this.code = code;
	}


	public int getCode() {
		return code;
	}
	
	
}
