/*
 * Unchecked exception that may carry a StatusCode; the no-argument constructor leaves it null, so
 * getError can return null.
 */
package com.netease.lemon.exception;

import com.netease.lemon.meta.StatusCode;

public class ErrorException extends RuntimeException {
	private StatusCode error;
	
	public ErrorException(){
		
	}
	
	
	
	public ErrorException(StatusCode error){
		this.error = error;
	}



	public StatusCode getError() {
		return error;
	}
	
	
}
